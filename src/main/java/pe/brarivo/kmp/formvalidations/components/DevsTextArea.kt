/*
 * A multi-line Material 3 text field whose text is held by the caller and that can show an error
 * message. The caller's error lambda is read on every recomposition, and a non-null result
 * switches the label, the icon tint, the field's error state and the message line below to the
 * error style. Focus changes are passed on through onFocus and onBlur.
 */
package pe.brarivo.kmp.formvalidations.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * An error lambda that returns null means no error. Each edit goes only to onValueChange, so the
 * caller must feed the new text back through value.
 */
@Composable
fun DevsTextArea(
    modifier: Modifier = Modifier,
    value: String,
    labelResource: StringResource? = null,
    placeholderResource: StringResource? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    colors: TextFieldColors = TextFieldDefaults.colors(),
    enabled: Boolean = true,
    iconColor: Color = Color.Unspecified,
    leadingIcon: ImageVector? = null,
    error: @Composable (() -> String)? = null,
    onValueChange: (String) -> Unit,
    onFocus: (() -> Unit)? = null,
    onBlur: (() -> Unit)? = null
) {
    // Kept across recompositions. It only needs to be above zero, which shows that focus has been
    // gained at least once.
    var focusCount by remember { mutableStateOf(0) }
    // Read once per recomposition and then reused by the label, icon, field and message below.
    val errorText = error?.invoke()
    // onBlur fires only once the field has been focused at least once
    val onFocusChangeAction = remember(onFocus, onBlur) {
        { focusState: FocusState ->
            if (focusState.hasFocus) {
                // After one focus gain the count stays positive. So focus, blur and then blur
                // again calls onBlur both times.
                focusCount++
                onFocus?.invoke()
            } else {
                if (focusCount > 0) onBlur?.invoke()
            }
            // The if/else ends in Unit? from the safe calls, so this line makes the lambda return
            // Unit, as onFocusChanged expects.
            Unit
        }
    }
    val label: @Composable (() -> Unit)? = labelResource?.let {
        {
            // Color.Unspecified leaves the label color to the TextField colors when there is no
            // error.
            Text(text = stringResource(it), color = if (errorText == null) Color.Unspecified else MaterialTheme.colorScheme.error)
        }
    }
    val placeholder: @Composable (() -> Unit)? = placeholderResource?.let {
        {
            Text(text = stringResource(placeholderResource))
        }
    }
    val leading: @Composable (() -> Unit)? = leadingIcon?.let {
        {
            // The icon is decorative, so it has no content description. The error color overrides
            // iconColor whenever errorText is present.
            Icon(modifier = Modifier.size(24.dp), imageVector = it, contentDescription = null, tint = if (errorText == null) iconColor else MaterialTheme.colorScheme.error)
        }
    }
    Column {
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier.onFocusChanged(onFocusChangeAction),
            enabled = enabled,
            textStyle = textStyle,
            label = label,
            placeholder = placeholder,
            leadingIcon = leading,
            isError = errorText != null,
            singleLine = false,
            maxLines = 6,
            colors = colors
        )
        // The message sits under the field in the Column and is cut off after two lines.
        if (errorText != null) {
            Text(text = errorText, color = MaterialTheme.colorScheme.error, fontSize = 12.sp, maxLines = 2)
        }
    }
}

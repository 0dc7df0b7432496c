/*
 * Wraps a Material 3 outlined text field with a label and placeholder loaded from string
 * resources, an optional leading icon, a one-line error message shown beneath it, and focus and
 * blur callbacks. The error lambda runs on every composition. A non-null result puts the field,
 * label and icon into the error colour and shows the message; null leaves them in their normal
 * colours.
 */
package pe.brarivo.kmp.formvalidations.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The caller owns the text: the field shows value and only reports edits through onValueChange, so
 * it changes only when the caller passes a new value back in.
 */
@Composable
fun DevsOutlinedTextField(
    modifier: Modifier = Modifier,
    value: String,
    labelResource: StringResource? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholderResource: StringResource? = null,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
    singleLine: Boolean = true,
    enabled: Boolean = true,
    iconColor: Color = Color.Unspecified,
    leadingIcon: ImageVector? = null,
    error: (@Composable () -> String)? = null,
    onValueChange: (String) -> Unit,
    onFocus: (() -> Unit)? = null,
    onBlur: (() -> Unit)? = null
) {
    // Counts focus gains so that onBlur is not fired before the field was ever focused
    var focusInCount by remember { mutableStateOf(0) }
    // This is called during composition, so the error can read resources or state; null means the
    // input is valid.
    val errorMessage = error?.invoke()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier goes on the text field itself, not on the wrapping Column.
        OutlinedTextField(
            value = value,
            onValueChange = {
                onValueChange(it)
            },
            modifier = modifier.onFocusChanged {
                // The count goes up before the check below, so the first focus gain passes the
                // gate and fires onFocus. For example, the events unfocused, focused, unfocused
                // give counts 0, 1 and 1: nothing fires, then onFocus, then onBlur.
                if (it.hasFocus)
                    focusInCount++

                if (focusInCount > 0) {
                    if (it.hasFocus) onFocus?.invoke()
                    else onBlur?.invoke()
                }
            },
            enabled = enabled,
            readOnly = false,
            textStyle = textStyle,
            label = labelResource?.let {
                {
                    // The label turns to the error colour whenever an error message exists.
                    Text(
                        text = stringResource(labelResource),
                        color = if (errorMessage == null) Color.Unspecified else MaterialTheme.colorScheme.error
                    )
                }
            },
            placeholder = { Text(text = placeholderResource?.let { stringResource(it) } ?: "") },
            leadingIcon = leadingIcon?.let {
                {
                    // With no error the icon uses iconColor, which defaults to Unspecified.
                    Icon(
                        imageVector = leadingIcon,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = if (errorMessage == null) iconColor else MaterialTheme.colorScheme.error
                    )
                }
            },
            isError = errorMessage != null,
            singleLine = singleLine,
            colors = colors
        )

        // The error text is 12 sp and limited to one line.
        if (errorMessage != null)
            Text(text = errorMessage, color = MaterialTheme.colorScheme.error, fontSize = 12.sp, maxLines = 1)
    }
}

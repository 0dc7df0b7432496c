/*
 * A Material3 TextField for password entry, with a show/hide toggle in the trailing slot, an
 * optional label and leading icon, and an error line below. The caller owns the text and gets each
 * edit through onValueChange. Visibility and a focus-gain count are local remembered state. A
 * non-null result from the error lambda turns the label, both icons and the field to error colors
 * and shows the message underneath. Focus changes reach the caller as onFocus and onBlur.
 */
package pe.brarivo.kmp.formvalidations.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import pe.brarivo.kmp.formvalidations.formvalidations.generated.resources.Res
import pe.brarivo.kmp.formvalidations.formvalidations.generated.resources.labels_hide_password
import pe.brarivo.kmp.formvalidations.formvalidations.generated.resources.labels_show_password
import pe.brarivo.kmp.formvalidations.icons.MaterialSymbols

@Composable
public fun DevsPasswordField(
  modifier: Modifier = Modifier,
  value: String,
  labelResource: StringResource? = null,
  textStyle: TextStyle = LocalTextStyle.current,
  colors: TextFieldColors = TextFieldDefaults.colors(),
  singleLine: Boolean = true,
  enabled: Boolean = true,
  iconColor: Color = Color.Unspecified,
  leadingIcon: ImageVector? = null,
  error: (@Composable () -> String)? = null,
  onValueChange: (String) -> Unit,
  onFocus: (() -> Unit)? = null,
  onBlur: (() -> Unit)? = null,
) {
  // Starts masked and is flipped only by the trailing button; remembered, so it survives
  // recomposition but resets if the field leaves composition.
  var passwordVisible by remember { mutableStateOf(false) }
  // Counts focus gains; it is only compared against zero, so its exact size never matters.
  var focusInCount by remember { mutableStateOf(0) }

  // Invoked in the composable body on every recomposition, so the lambda can read composition
  // locals or resources; null means no error and selects every normal color below.
  val errorMessage = error?.invoke()

  Column {
    // Rebuilt when either callback changes. Trace: an initial unfocused event with count 0 calls
    // nothing; focusing raises the count to 1 and calls onFocus; a later blur sees count 1 and
    // calls onBlur.
    val onFocusChangedLambda = remember(onFocus, onBlur) {
      { focusState: FocusState ->
        if (focusState.hasFocus) focusInCount++
        // Blur is only reported once the field has been focused at least once
        if (focusInCount > 0) {
          if (focusState.hasFocus) {
            onFocus?.invoke()
          } else {
            onBlur?.invoke()
          }
        }
      }
    }

    // The caller's modifier goes on the TextField, not the Column, so caller sizing targets the
    // field while the error text sits outside it.
    val focusModifier = modifier.onFocusChanged(onFocusChangedLambda)

    // A null slot when there is no resource, so the TextField reserves no label space.
    val label: (@Composable () -> Unit)? = if (labelResource != null)
    {
      {
        Text(
          text = stringResource(labelResource),
          color = if (errorMessage == null) Color.Unspecified else MaterialTheme.colorScheme.error
        )
      }
    }
    else null

    val leadingIconSlot: (@Composable () -> Unit)? = if (leadingIcon != null)
    {
      {
        Icon(
          imageVector = leadingIcon,
          contentDescription = null,
          modifier = Modifier.size(24.dp),
          tint = if (errorMessage == null) iconColor else MaterialTheme.colorScheme.error
        )
      }
    }
    else null

    // Only the display is masked; onValueChange still receives the plain text.
    val transformation = if (passwordVisible) VisualTransformation.None
    else PasswordVisualTransformation()

    // Requests a password keyboard; the toggle does not change this.
    val options = KeyboardOptions(keyboardType = KeyboardType.Password)

    // Remembered on onValueChange so the TextField gets the same lambda instance while the
    // caller's callback stays the same.
    val onValueChangeSlot: (String) -> Unit = remember(onValueChange) {
      { text -> onValueChange(text) }
    }

    TextField(
      value = value,
      onValueChange = onValueChangeSlot,
      modifier = focusModifier,
      enabled = enabled,
      readOnly = false,
      textStyle = textStyle,
      label = label,
      placeholder = {},
      leadingIcon = leadingIconSlot,
      trailingIcon = {
        val image = if (passwordVisible)
          MaterialSymbols.Normal.rememberVisibility()
        else
          MaterialSymbols.Normal.rememberVisibilityOff()

        val description = if (passwordVisible) {
          // The description names the action a click performs, so visible text offers to hide.
          Res.string.labels_hide_password
        } else {
          Res.string.labels_show_password
        }

        val onClick = remember {
          { passwordVisible = !passwordVisible }
        }

        IconButton(onClick = onClick, modifier = Modifier.pointerHoverIcon(PointerIcon.Hand)) {
          // Narrowed to 16dp inside the IconButton's larger touch area.
          Icon(
            imageVector = image,
            contentDescription = stringResource(description),
            modifier = Modifier.width(16.dp),
            tint = if (errorMessage == null) iconColor else MaterialTheme.colorScheme.error
          )
        }
      },
      isError = errorMessage != null,
      visualTransformation = transformation,
      keyboardOptions = options,
      singleLine = singleLine,
      colors = colors
    )
    // Shown only with an error; limited to one line, so longer messages are cut off.
    if (errorMessage != null)
      Text(
        text = errorMessage,
        color = MaterialTheme.colorScheme.error,
        fontSize = 12.sp,
        maxLines = 1
      )
  }
}

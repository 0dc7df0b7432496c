package pe.brarivo.kmp.formvalidations.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Componente reutilizable para campos de texto con validaciones de números.
 * Permite entrada de números con o sin decimales según la configuración.
 *
 * @param modifier Modificador a aplicar al componente.
 * @param value Texto actual del campo.
 * @param labelResource Recurso de String que indica el label.
 * @param placeholderResource Recurso de String que indica el placeholder.
 * @param textStyle Textstyle del input.
 * @param colors Color utilizado para el input.
 * @param allowDecimal Indica si se permite entrada decimal.
 * @param enabled Indica si el campo está habilitado.
 * @param iconColor Color del ícono.
 * @param leadingIcon Ícono a mostrar al inicio del campo.
 * @param error Lambda que retorna un mensaje de error.
 * @param onValueChange Callback que se llama cuando cambia el valor.
 * @param onFocus Callback que se llama cuando el campo recibe foco.
 * @param onBlur Callback que se llama cuando el campo pierde foco.
 */
@Composable
fun DevsNumberField(
    modifier: Modifier = Modifier,
    value: String,
    labelResource: StringResource? = null,
    placeholderResource: StringResource? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    colors: TextFieldColors = TextFieldDefaults.colors(),
    allowDecimal: Boolean = false,
    enabled: Boolean = true,
    iconColor: Color = Color.Unspecified,
    leadingIcon: ImageVector? = null,
    error: @Composable (() -> String?)? = null,
    onValueChange: (String) -> Unit,
    onFocus: (() -> Unit)? = null,
    onBlur: (() -> Unit)? = null,
) {
    // Counts focus gains so that onBlur fires only after the field has been focused at least once.
    // Compose also reports the initial unfocused state, which must not count as a blur.
    var focusInCount by remember { mutableStateOf(0) }
    // Read on every recomposition. A non-null message drives the label color, icon tint, isError
    // and the line below the field.
    val errorMessage = error?.invoke()
    // Rebuilt only when the callbacks change. It reads focusInCount through state, so it always
    // sees the current count.
    val onFocusChange = remember(onFocus, onBlur) {
        { focusState: FocusState ->
            if (focusState.hasFocus) {
                focusInCount++
                onFocus?.invoke()
            } else if (focusInCount > 0) {
                onBlur?.invoke()
            }
            Unit
        }
    }

    // Rejected text never reaches onValueChange, so the field keeps showing the caller's value. An
    // empty string passes both checks, so the field can be cleared. With decimals, "12.", ".5" and
    // "." are accepted, while "1.2.3" and "-1" are rejected.
    val onValueChangeIfValid = remember(allowDecimal, onValueChange) {
        { newText: String ->
            val isValid = if (!allowDecimal) {
                // Número entero: solo dígitos
                newText.all { it.isDigit() }
            } else {
                // Número con decimales: formato válido (ej: 123.45 o 123)
                newText.matches(Regex("^\\d*(\\.\\d*)?$"))
            }

            if (isValid) {
                onValueChange(newText)
            }
        }
    }

    Column {
        // The caller's modifier goes on the TextField, not on the Column, so focus tracking
        // applies to the input itself.
        TextField(
            value = value,
            onValueChange = onValueChangeIfValid,
            modifier = modifier.onFocusChanged(onFocusChange),
            enabled = enabled,
            textStyle = textStyle,
            label = labelResource?.run {
                {
                    Text(
                        text = stringResource(this),
                        color = if (errorMessage != null) MaterialTheme.colorScheme.error else Color.Unspecified,
                    )
                }
            },
            placeholder = placeholderResource?.run {
                {
                    Text(
                        text = stringResource(this),
                    )
                }
            },
            leadingIcon = leadingIcon?.run {
                {
                    Icon(
                        imageVector = this,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = if (errorMessage != null) MaterialTheme.colorScheme.error else iconColor,
                    )
                }
            },
            isError = errorMessage != null,
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            singleLine = true,
            colors = colors,
        )

        if (errorMessage != null) {
            // Only the first line of the message is shown.
            Text(
                text = errorMessage,
                color = MaterialTheme.colorScheme.error,
                fontSize = 12.sp,
                maxLines = 1
            )
        }
    }
}

/*
 * Renders a labeled on/off switch whose state is passed in and out as a string. The caller owns
 * the value: the switch shows the parsed string and reports each toggle through onValueChange, so
 * value must be updated for the switch to move. An optional composable error lambda returns a
 * message; when it is non-null, the label turns the error color and the message is shown after the
 * row.
 */
package pe.brarivo.kmp.formvalidations.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The modifier is applied to the Switch itself, not to the surrounding Column. Any value other
 * than "true", in any letter case, shows as off; "TRUE" shows as on, but the next toggle reports
 * "false".
 */
@Composable
fun DevsSwitch(
    modifier: Modifier = Modifier,
    value: String,
    labelResource: StringResource? = null,
    enabled: Boolean = true,
    colors: SwitchColors = SwitchDefaults.colors(),
    error: (@Composable () -> String)? = null,
    onValueChange: (String) -> Unit,
) {
    // This runs on every composition, so the message follows the current form state. A null result
    // means there is no error.
    val messageError = error?.invoke()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // With no label resource, the row holds only the switch.
            labelResource?.let {
                Text(
                    text = stringResource(it),
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp)
                        .align(Alignment.CenterVertically),
                    color = if (messageError == null) Color.Unspecified else MaterialTheme.colorScheme.error,
                    fontSize = 14.sp
                )
            }

            // The switch state is kept as the string "true" / "false"
            Switch(
                checked = value.toBoolean(),
                onCheckedChange = { onValueChange(it.toString()) },
                modifier = modifier.align(Alignment.CenterVertically),
                enabled = enabled,
                colors = colors,
            )
        }
    }

    // This text appears only when the lambda returned a string, and it is cut to one line.
    messageError?.let {
        Text(
            modifier = Modifier
                .padding(top = 4.dp),
            text = messageError,
            color = MaterialTheme.colorScheme.error,
            fontSize = 12.sp,
            maxLines = 1
        )
    }
}

/*
 * Builds a searchable Compose dropdown: a text field filters options by their label as the user
 * types, and picking an item reports it through onChange. Three saveable states move together:
 * filterText is the text in the field, lastValue is the committed key, and lastAux is the
 * committed field text. When the caller passes a new value, the field text is refreshed through
 * get. Opening the menu clears the text so every option is listed, and losing focus puts the
 * committed text back.
 */
package pe.brarivo.kmp.formvalidations.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.window.PopupProperties
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import pe.brarivo.kmp.formvalidations.icons.MaterialSymbols

@ExperimentalMaterial3Api
@Composable
fun <T> DevsDropdownMenu(
    modifier: Modifier = Modifier,
    value: String,
    labelResource: StringResource? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    colors: TextFieldColors = ExposedDropdownMenuDefaults.textFieldColors(),
    enabled: Boolean = true,
    iconColor: Color = Color.Unspecified,
    leadingIcon: ImageVector? = null,
    options: List<T>,
    keyAttr: (T) -> String,
    auxAttr: (T) -> String,
    labelAttr: (T) -> String,
    prependImage: ((T) -> DrawableResource)? = null,
    error: (@Composable () -> String)? = null,
    onChange: (T) -> Unit,
    onFocus: (() -> Unit)? = null,
    onBlur: (() -> Unit)? = null
) {
    // The starting text is auxAttr of the option whose key equals value, or "" when no option has
    // that key.
    val filterText = rememberSaveable {
        mutableStateOf(get(value, options, keyAttr, auxAttr))
    }
    // Holds the last key seen or chosen, so recomposition can tell when the caller has passed a
    // different value.
    val lastValue = rememberSaveable { mutableStateOf(value) }
    // Holds the text that a blur restores when the field is left showing an unchosen search.
    val lastAux = rememberSaveable { mutableStateOf(filterText.value) }
    val expanded = remember { mutableStateOf(false) }
    // Counts focus gains. It stays 0 until the field is first focused, so the unfocused report
    // that onFocusChanged can send on attach does not call onBlur.
    val focusInCount = remember { mutableStateOf(0) }

    // Update the dropdown menu if the searched value has changed
    if (value != lastValue.value) {
        // Writing state during composition is guarded by the comparison above, so the refresh runs
        // once per change; for example, a value going from "A" to "B" sets the text to auxAttr of
        // the option keyed "B".
        filterText.value = get(value, options, keyAttr, auxAttr)
        lastValue.value = value
        lastAux.value = filterText.value
    }

    // Keyed on Unit, so the effect is set up once; when the menu leaves composition, its text,
    // committed key and open state are reset.
    DisposableEffect(Unit) {
        onDispose {
            filterText.value = ""
            lastValue.value = ""
            lastAux.value = ""
            expanded.value = false
        }
    }

    // The error lambda is called on every composition. A non-null message turns the label and
    // icons to the error color and shows the message below the field.
    val errorMessage = error?.invoke()

    Column {
        // Each expand request flips the open state. The text is cleared only when opening, so
        // closing keeps whatever was typed until focus leaves.
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = {
                expanded.value = !expanded.value
                if (expanded.value) {
                    // Clean the search so every option is displayed
                    filterText.value = ""
                }
            }
        ) {
            TextField(
                value = filterText.value,
                onValueChange = { filterText.value = it },
                modifier = modifier
                    .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryEditable)
                    .onFocusChanged { focusState ->
                        if (!focusState.hasFocus) {
                            // Make sure that the search value is the chosen option
                            if (options.none { keyAttr(it) == lastValue.value && labelAttr(it) == filterText.value }) {
                                // Leaving the field with text other than the chosen option's label
                                // restores the last committed text, so a search or an unchosen
                                // label is never left on screen.
                                filterText.value = lastAux.value
                            }
                        }
                        // This counts every focus gain, including repeated ones, but only whether
                        // the count is above zero matters below.
                        if (focusState.hasFocus) {
                            focusInCount.value += 1
                        }
                        // Make sure that the focusInCount is at least 1 (just not blurred)
                        if (focusInCount.value > 0) {
                            // Because the check runs after the count is raised, the first focus
                            // gain already calls onFocus, and later blurs call onBlur.
                            if (focusState.hasFocus) {
                                onFocus?.invoke()
                            } else {
                                onBlur?.invoke()
                            }
                        }
                    },
                enabled = enabled,
                readOnly = !expanded.value,
                textStyle = textStyle,
                label = labelResource?.let { labelResource ->
                    {
                        // The label text takes the error color only while errorMessage is
                        // non-null; otherwise Color.Unspecified defers to the field's colors.
                        Text(
                            stringResource(labelResource),
                            color = errorMessage?.let { MaterialTheme.colorScheme.error }
                                ?: Color.Unspecified
                        )
                    }
                },
                leadingIcon = leadingIcon?.let { imageVector ->
                    {
                        // The leading icon's tint follows the same error rule, falling back to
                        // iconColor.
                        Icon(
                            imageVector,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = errorMessage?.let { MaterialTheme.colorScheme.error }
                                ?: iconColor
                        )
                    }
                },
                trailingIcon = {
                    Icon(
                        if (expanded.value) MaterialSymbols.Normal.rememberArrowDropUp()
                        else MaterialSymbols.Normal.rememberArrowDropDown(),
                        contentDescription = null,
                        tint = errorMessage?.let { MaterialTheme.colorScheme.error }
                            ?: iconColor
                    )
                },
                isError = errorMessage != null,
                singleLine = true,
                colors = colors
            )
            // This is a case-insensitive substring match on the label, so "an" keeps "Banana" and
            // "ANT". An empty filterText matches every label, which is why opening the menu clears
            // it.
            val filteredOptions = options.filter { labelAttr(it).contains(filterText.value, ignoreCase = true) }
            // With focusable set to false, keyboard focus stays in the text field while the menu
            // is open, so typing keeps narrowing the list.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = modifier.exposedDropdownSize(),
                properties = PopupProperties(focusable = false)
            ) {
                filteredOptions.forEach {
                    // The click handler sets lastValue to the chosen key before calling onChange.
                    // If the caller then passes that same key back as value, the external-change
                    // branch does not run again.
                    DropdownMenuItem(
                        text = {
                            prependImage?.let { prependImage ->
                                Image(painterResource(prependImage(it)), contentDescription = null)
                                // Adds a small gap between the optional image and the label.
                                Spacer(Modifier.width(4.dp))
                            }
                            Text(labelAttr(it))
                        },
                        onClick = {
                            filterText.value = auxAttr(it)
                            lastValue.value = keyAttr(it)
                            lastAux.value = filterText.value
                            onChange(it)
                            expanded.value = false
                        },
                        enabled = enabled
                    )
                }
            }
        }
        // The message is shown on a single line under the field.
        if (errorMessage != null) {
            Text(errorMessage, color = MaterialTheme.colorScheme.error, fontSize = 12.sp, maxLines = 1)
        }
    }
}

/**
 * Returns the callback result for the first option whose key equals value, so the first of any
 * duplicate keys wins. It returns "" when options is empty or no key matches.
 */
fun <T> get(
    value: String,
    options: List<T>,
    keyAttr: (T) -> String,
    callback: (T) -> String,
) : String = options.find { keyAttr(it) == value }?.let { callback(it) } ?: ""

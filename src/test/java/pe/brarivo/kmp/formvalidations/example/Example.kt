/*
 * Desktop demo window with one sign-up form that uses every field component. Each value is a
 * remembered mutableStateOf in the Surface, written back by the field's onValueChange or onChange,
 * so the components hold no state of their own. All values are strings: the switch holds "true" or
 * "false", the dropdown holds the chosen country's code, and the date-time picker holds an
 * ISO-8601 string or "" when empty.
 */
package pe.brarivo.kmp.formvalidations.example

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import pe.brarivo.kmp.formvalidations.components.DevsDateTimePicker
import pe.brarivo.kmp.formvalidations.components.DevsDropdownMenu
import pe.brarivo.kmp.formvalidations.components.DevsNumberField
import pe.brarivo.kmp.formvalidations.components.DevsOutlinedTextField
import pe.brarivo.kmp.formvalidations.components.DevsPasswordField
import pe.brarivo.kmp.formvalidations.components.DevsSwitch
import pe.brarivo.kmp.formvalidations.components.DevsTextArea

/**
 * Dropdown options; code is the key kept in state and name is what the menu shows.
 */
private data class Country(val code: String, val name: String)

private val countries = listOf(Country("PE", "Perú"), Country("CL", "Chile"), Country("AR", "Argentina"))

/** A sign-up form that uses each field of the library once. */
@OptIn(ExperimentalMaterial3Api::class)
fun main() = application {
    /**
     * Closing the window ends the application; the tall window fits the form, and the Column also
     * scrolls for smaller screens.
     */
    Window(onCloseRequest = ::exitApplication, title = "Formulario", state = rememberWindowState(height = 960.dp)) {
        MaterialTheme {
            Surface(modifier = Modifier.fillMaxSize()) {
                // Declared inside the Surface content, so each survives recomposition of the form.
                var name by remember { mutableStateOf("") }
                var about by remember { mutableStateOf("") }
                var password by remember { mutableStateOf("") }
                var age by remember { mutableStateOf("") }
                var country by remember { mutableStateOf("") }
                // Starts as the string "false" because DevsSwitch works with string values.
                var newsletter by remember { mutableStateOf("false") }
                var birth by remember { mutableStateOf("") }
                Column(
                    modifier = Modifier.padding(16.dp).verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text("Nombre")
                    DevsOutlinedTextField(
                        value = name,
                        error = if (name.isBlank()) { { "El nombre es obligatorio" } } else null,
                        onValueChange = { name = it }
                    )
                    Text("Sobre mí")
                    DevsTextArea(value = about, onValueChange = { about = it })
                    Text("Contraseña")
                    DevsPasswordField(value = password, onValueChange = { password = it })
                    Text("Edad")
                    // Age is kept as text; DevsNumberField only forwards numeric input.
                    DevsNumberField(value = age, onValueChange = { age = it })
                    Text("País")
                    // value holds the country code, and onChange stores the chosen option's code.
                    DevsDropdownMenu(
                        value = country,
                        options = countries,
                        keyAttr = { it.code },
                        auxAttr = { it.name },
                        labelAttr = { it.name },
                        onChange = { country = it.code }
                    )
                    Text("Recibir novedades")
                    DevsSwitch(value = newsletter, onValueChange = { newsletter = it })
                    Text("Fecha de nacimiento")
                    // Starts empty; the picker sends back an ISO-8601 UTC string.
                    DevsDateTimePicker(value = birth, onValueChange = { birth = it })
                }
            }
        }
    }
}

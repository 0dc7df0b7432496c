/*
 * UI tests for the text-like fields. The outlined field and the text area share typeFocusAndBlur,
 * which types, moves focus away, and expects exactly focus, one value change, then blur, with the
 * error text shown. The number field must reject input with letters or a second dot. The switch
 * must show its on state and label and send "false" when toggled. The password field must start
 * masked and toggle visibility. A pixel check confirms the outlined field does not paint over what
 * lies behind it.
 */
package pe.brarivo.kmp.formvalidations.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.requestFocus
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import pe.brarivo.kmp.formvalidations.formvalidations.generated.resources.Res
import pe.brarivo.kmp.formvalidations.formvalidations.generated.resources.theme

class TextFieldsTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Callbacks in arrival order; JUnit 4 builds a new test instance per method, so each test
     * starts with an empty list.
     */
    private val events = mutableListOf<String>()

    /** Types into the tagged field, then moves focus to another one, recording every callback. */
    private fun typeFocusAndBlur(
        text: String,
        field: @Composable (Modifier, String, (String) -> Unit, () -> Unit, () -> Unit) -> Unit,
    ) {
        // The field parameter lets one routine drive both composables, since they take the same
        // five arguments.
        rule.setContent {
            // The value lives in the composition, so each edit feeds back into the field.
            var value by remember { mutableStateOf("") }
            Column {
                // Each callback logs a tagged entry so the order of focus, value and blur can be
                // asserted.
                field(Modifier.testTag("field"), value, { value = it; events += "value:$it" }, { events += "focus" }, { events += "blur" })
                DevsOutlinedTextField(modifier = Modifier.testTag("other"), value = "", onValueChange = {})
            }
        }
        rule.waitForIdle()
        // Composing alone must fire nothing, not even focus or an empty value.
        assertEquals(emptyList<String>(), events)
        rule.onNodeWithTag("field").performTextInput(text)
        rule.onNodeWithTag("other").requestFocus()
        rule.waitForIdle()
        // The whole typed text arrives as one change, between the focus and blur entries.
        assertEquals(listOf("focus", "value:$text", "blur"), events)
        rule.onNodeWithText("Campo obligatorio").assertExists()
    }

    @Test
    fun outlinedTextFieldTypesReportsFocusAndShowsError() = typeFocusAndBlur("Ana") { modifier, value, onValueChange, onFocus, onBlur ->
        DevsOutlinedTextField(modifier = modifier, value = value, error = { "Campo obligatorio" }, onValueChange = onValueChange, onFocus = onFocus, onBlur = onBlur)
    }

    @Test
    fun outlinedTextFieldShowsWhatIsBehindItsOutline() {
        rule.setContent {
            Box(Modifier.background(Color.White)) {
                DevsOutlinedTextField(modifier = Modifier.testTag("field"), value = "", onValueChange = {})
            }
        }
        // Sampled 10 px in from the right edge at mid-height, where the white background must show
        // through.
        val pixels = rule.onNodeWithTag("field").captureToImage().toPixelMap()
        assertEquals(Color.White, pixels[pixels.width - 10, pixels.height / 2])
    }

    @Test
    fun textAreaTypesLinesReportsFocusAndShowsError() = typeFocusAndBlur("línea 1\nlínea 2") { modifier, value, onValueChange, onFocus, onBlur ->
        DevsTextArea(modifier = modifier, value = value, error = { "Campo obligatorio" }, onValueChange = onValueChange, onFocus = onFocus, onBlur = onBlur)
    }

    @Test
    fun numberFieldPassesOnlyNumbers() {
        // Kept outside setContent so that changing it recomposes the field with decimals allowed.
        var allowDecimal by mutableStateOf(false)
        rule.setContent {
            var value by remember { mutableStateOf("") }
            DevsNumberField(modifier = Modifier.testTag("field"), value = value, allowDecimal = allowDecimal, onValueChange = { value = it; events += it })
        }
        val field = rule.onNodeWithTag("field")
        // "12a" is rejected as a whole and sends nothing, so the first event comes from "12".
        field.performTextInput("12a")
        field.performTextInput("12")
        field.performTextClearance()
        allowDecimal = true
        field.performTextInput("12.5")
        field.performTextClearance()
        // With two dots "1.2.3" is rejected, so the last event stays the "" from the clearance
        // before it.
        field.performTextInput("1.2.3")
        rule.waitForIdle()
        assertEquals(listOf("12", "", "12.5", ""), events)
    }

    @Test
    fun switchShowsValueLabelAndErrorAndSendsToggle() {
        rule.setContent {
            // Values travel as strings; "true" starts the switch on, and Res.string.theme resolves
            // to "Tema".
            DevsSwitch(value = "true", labelResource = Res.string.theme, error = { "Debe elegir" }, onValueChange = { events += it })
        }
        // onValueChange only records, so the switch stays on, but the toggle still sends "false".
        rule.onNode(isToggleable()).assertIsOn().performClick()
        rule.waitForIdle()
        assertEquals(listOf("false"), events)
        rule.onNodeWithText("Tema").assertExists()
        rule.onNodeWithText("Debe elegir").assertExists()
    }

    @Test
    fun passwordFieldStartsMaskedAndToggles() {
        rule.setContent {
            var value by remember { mutableStateOf("") }
            DevsPasswordField(modifier = Modifier.testTag("field"), value = value, onValueChange = { value = it; events += it })
        }
        rule.onNodeWithTag("field").performTextInput("secreto")
        rule.waitForIdle()
        assertEquals(listOf("secreto"), events)
        // Seven mask dots, one per character of "secreto".
        rule.onNodeWithTag("field").assertTextEquals("•••••••")
        // Once shown, the toggle's description changes from "Mostrar" to "Ocultar".
        rule.onNodeWithContentDescription("Mostrar contraseña").performClick()
        rule.onNodeWithTag("field").assertTextEquals("secreto")
        rule.onNodeWithContentDescription("Ocultar contraseña").assertExists()
    }
}

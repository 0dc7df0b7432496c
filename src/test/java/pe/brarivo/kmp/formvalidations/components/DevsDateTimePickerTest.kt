package pe.brarivo.kmp.formvalidations.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test

class DevsDateTimePickerTest {
    @get:Rule
    val rule = createComposeRule()

    private var value by mutableStateOf("2024-03-15T10:30:00Z")
    private val sent = mutableListOf<String>()

    @Before
    fun setZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/Lima"))
        Locale.setDefault(Locale.US)
        rule.setContent {
            DevsDateTimePicker(modifier = Modifier.testTag("picker"), value = value, onValueChange = { sent += it; value = it })
        }
    }

    @Test
    fun showsValueAndTakesDayAndTimeFromBothDialogs() {
        rule.onNodeWithTag("picker").assertTextEquals("15 de marzo de 2024 a las 05:30 hrs")
        rule.onNodeWithTag("picker").performClick()
        rule.onNodeWithText("March 20, 2024", substring = true).performClick()
        rule.onNodeWithText("OK").performClick()
        val title = rule.onNodeWithText("Seleccione hora").getBoundsInRoot()
        assertTrue(title.bottom <= rule.onNodeWithText("AM").getBoundsInRoot().top)
        rule.onNodeWithText("OK").performClick()
        rule.waitForIdle()
        assertEquals(listOf("2024-03-20T10:30:00Z"), sent)
        rule.onNodeWithText("Seleccione hora").assertDoesNotExist()
        rule.onNodeWithTag("picker").assertTextEquals("20 de marzo de 2024 a las 05:30 hrs")
    }

    @Test
    fun cancelLeavesTheValue() {
        rule.onNodeWithTag("picker").performClick()
        rule.onNodeWithText("CANCEL").performClick()
        rule.onNodeWithText("OK").assertDoesNotExist()
        assertEquals(emptyList<String>(), sent)
    }
}

/*
 * UI tests for DevsDateTimePicker run through the Compose test rule. The picker shows an ISO-8601
 * UTC value as a Spanish label, opens a date dialog and then a time dialog, and reports the new
 * ISO string. show sets the JVM default zone before composing, and the expected labels assume that
 * zone. The locale is fixed to US so the Material dialogs' own text ("March 20, 2024", "OK",
 * "CANCEL", "03/15/2024") is predictable. sent records every callback, so each test can assert
 * what was or was not emitted.
 */
package pe.brarivo.kmp.formvalidations.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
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

    /**
     * Held as Compose state so that writes from onValueChange recompose the picker, as a caller's
     * state would.
     */
    private var value by mutableStateOf("2024-03-15T10:30:00Z")
    private val sent = mutableListOf<String>()

    @Before
    fun setLocale() = Locale.setDefault(Locale.US)

    /**
     * The default zone must be set before setContent; Lima stays at UTC-5 all year, so labels do
     * not vary by season.
     */
    private fun show(zone: String = "America/Lima") {
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
        rule.setContent {
            DevsDateTimePicker(modifier = Modifier.testTag("picker"), value = value, onValueChange = { sent += it; value = it })
        }
    }

    @Test
    fun showsValueAndTakesDayAndTimeFromBothDialogs() {
        show()
        // 10:30Z in Lima is 05:30 on the same day.
        rule.onNodeWithTag("picker").assertTextEquals("15 de marzo de 2024 a las 05:30 hrs")
        rule.onNodeWithTag("picker").performClick()
        rule.onNodeWithText("March 20, 2024", substring = true).performClick()
        rule.onNodeWithText("OK").performClick()
        val title = rule.onNodeWithText("Seleccione hora").getBoundsInRoot()
        // The dialog title must sit above the AM/PM selector; this is checked through layout
        // bounds.
        assertTrue(title.bottom <= rule.onNodeWithText("AM").getBoundsInRoot().top)
        rule.onNodeWithText("OK").performClick()
        rule.waitForIdle()
        // Only the day changes from 15 to 20; the 10:30Z time of day is kept.
        assertEquals(listOf("2024-03-20T10:30:00Z"), sent)
        rule.onNodeWithText("Seleccione hora").assertDoesNotExist()
        rule.onNodeWithTag("picker").assertTextEquals("20 de marzo de 2024 a las 05:30 hrs")
    }

    @Test
    fun cancelLeavesTheValue() {
        show()
        rule.onNodeWithTag("picker").performClick()
        rule.onNodeWithText("CANCEL").performClick()
        rule.onNodeWithText("OK").assertDoesNotExist()
        assertEquals(emptyList<String>(), sent)
    }

    @Test
    fun confirmingBothDialogsKeepsAValueWhoseOffsetIsNotTodays() {
        // Moscow kept +4 from 2011 to 2014 and has used +3 since.
        value = "2013-06-15T20:30:00Z"
        show("Europe/Moscow")
        // 20:30Z plus four hours crosses midnight into 16 June.
        rule.onNodeWithTag("picker").assertTextEquals("16 de junio de 2013 a las 00:30 hrs")
        rule.onNodeWithTag("picker").performClick()
        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithText("OK").performClick()
        rule.waitForIdle()
        // Confirming both dialogs without changes must return the exact starting instant, so the
        // conversion must use the offset in force on that date.
        assertEquals(listOf("2013-06-15T20:30:00Z"), sent)
    }

    @Test
    fun aClearedDateOpensNoTimeDialog() {
        show()
        rule.onNodeWithTag("picker").performClick()
        // Switches the date dialog to text entry so that the date can be cleared.
        rule.onNodeWithContentDescription("text input", substring = true, ignoreCase = true).performClick()
        // Finds the editable field by its US-formatted content; clearing it leaves no selected
        // date.
        rule.onNode(hasSetTextAction() and hasText("03/15/2024", substring = true)).performTextClearance()
        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithText("Seleccione hora").assertDoesNotExist()
        assertEquals(emptyList<String>(), sent)
    }
}

/*
 * UI tests for DevsDropdownMenu. The field shows auxAttr of the option whose keyAttr equals value.
 * Typed text filters the options as a case-insensitive substring, so "per" keeps Perú and Superior
 * and drops Chile. A choice goes to onChange, and leaving the field with unchosen text restores
 * the last choice. A second text field gives focus somewhere to go. The test also checks the
 * top-level get lookup.
 */
package pe.brarivo.kmp.formvalidations.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.requestFocus
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

@OptIn(ExperimentalMaterial3Api::class)
class DevsDropdownMenuTest {
    @get:Rule
    val rule = createComposeRule()

    private data class Place(val code: String, val name: String)

    private val places = listOf(Place("PE", "Perú"), Place("SU", "Superior"), Place("CL", "Chile"))
    /**
     * Compose state, so a write from the test recomposes the menu.
     */
    private var value by mutableStateOf("")
    /**
     * Every option passed to onChange, in order.
     */
    private val chosen = mutableListOf<Place>()

    // The caller's modifier also reaches the menu, so the tag alone names two nodes.
    private val field get() = rule.onNode(hasTestTag("menu") and hasClickAction())

    private fun showMenu() = rule.setContent {
        Column {
            DevsDropdownMenu(
                modifier = Modifier.testTag("menu"),
                value = value,
                options = places,
                keyAttr = { it.code },
                auxAttr = { "${it.name} (${it.code})" },
                labelAttr = { it.name },
                onChange = { chosen += it; value = it.code },
            )
            DevsOutlinedTextField(modifier = Modifier.testTag("other"), value = "", onValueChange = {})
        }
    }

    @Test
    fun opensFiltersAndTakesAChoice() {
        showMenu()
        field.performClick()
        // All three options are listed before anything is typed.
        places.forEach { rule.onNodeWithText(it.name).assertExists() }
        field.performTextInput("per")
        rule.onNodeWithText("Chile").assertDoesNotExist()
        rule.onNodeWithText("Perú").assertExists()
        rule.onNodeWithText("Superior").performClick()
        rule.waitForIdle()
        assertEquals(listOf(places[1]), chosen)
        // The list closes once a choice is made.
        rule.onNodeWithText("Perú").assertDoesNotExist()
        field.assertTextEquals("Superior (SU)")
        // Setting the key from outside relabels the field, so the label follows value rather than
        // the last option chosen.
        value = "CL"
        field.assertTextEquals("Chile (CL)")
    }

    @Test
    fun leavingWithUnchosenTextRestoresLastChoiceAndGetFindsFirstKey() {
        value = "PE"
        showMenu()
        field.performClick()
        // Unknown text and an option's name typed without picking it are both discarded on blur.
        for (typed in listOf("xyz", "Chile")) {
            field.performTextReplacement(typed)
            // Moving focus to the other field is what blurs the menu.
            rule.onNodeWithTag("other").requestFocus()
            field.assertTextEquals("Perú (PE)")
        }
        assertEquals(emptyList<Place>(), chosen)

        val pairs = listOf("1" to "uno", "2" to "dos", "2" to "otro")
        // With a duplicated key the first pair wins, and a missing key yields an empty string.
        assertEquals("dos", get("2", pairs, { it.first }, { it.second }))
        assertEquals("", get("9", pairs, { it.first }, { it.second }))
    }
}

/*
 * Checks the generated resources. The compiled strings file must read the same through readBytes
 * and through its URI. The months array must hold twelve names starting with "enero". Every
 * registered string must resolve to non-blank text, with the key named in any failure.
 */
package pe.brarivo.kmp.formvalidations.formvalidations.generated.resources

import java.net.URI
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.getStringArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ResTest {
    private val path = "values/strings.commonMain.cvr"

    @Test
    fun readsTheStringsFileAndTheMonths() = runBlocking {
        val bytes = Res.readBytes(path)
        assertTrue(bytes.decodeToString().startsWith("version:0\n"))
        // Opening the URI directly must give the same number of bytes as readBytes.
        assertEquals(bytes.size, URI(Res.getUri(path)).toURL().openStream().use { it.readBytes().size })
        val months = getStringArray(Res.array.label_months)
        assertEquals(12, months.size)
        assertEquals("enero", months.first())
    }

    @Test
    fun everyRegisteredStringResolvesToText() = runBlocking {
        val strings = mutableMapOf<String, StringResource>()
        _collectCommonMainString0Resources(strings)
        // Exactly 31 string keys are registered, so adding or removing a string changes this
        // count.
        assertEquals(31, strings.size)
        strings.forEach { (key, resource) -> assertTrue(key, getString(resource).isNotBlank()) }
    }
}

/*
 * Unit test of TimeUtil: Lima's offset, rejection of a non-ISO date, and an ISO round trip through
 * millis, local time and time-of-day millis.
 */
package pe.brarivo.kmp.formvalidations.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TimeUtilTest {
    @Test
    fun offsetsParsingAndRoundTrips() {
        // Lima keeps UTC-5 with no seasonal change, so this holds whenever it runs.
        assertEquals(-5 * 3_600_000L, TimeUtil.getCurrentOffset("America/Lima", TimeUtil.getCurrentUTCMillis()))
        assertNull(TimeUtil.parseIsoToUtcMillis("15/03/2024"))

        val millis = TimeUtil.parseIsoToUtcMillis("2023-12-31T23:59:59Z")!!
        assertEquals("2023-12-31T23:59:59Z", TimeUtil.parseMillisToIso(millis))
        val local = TimeUtil.parseUtcMillisToLocalTimeTri(millis, "America/Lima")
        assertEquals(Triple(18, 59, 59), local)
        // 23:59:59 is 86,399,000 ms after midnight, which equals the instant modulo one day.
        assertEquals(millis % 86_400_000L, TimeUtil.parseTriToMillis(Triple(23, 59, 59)).toLong())
    }
}

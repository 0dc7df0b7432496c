/*
 * Converts between epoch milliseconds, ISO-8601 strings and wall-clock fields with
 * kotlinx-datetime, resolving the zone id afresh on each call. parseLocalMillisToUtcMillis reads
 * its input as a UTC wall clock and places that same reading in the target zone, so 0 in
 * America/Lima (UTC-5) gives 18,000,000. getCurrentOffset multiplies seconds by 1000L so the
 * product is computed as a Long. parseTriToMillis returns an Int, which holds the 86,400,000 ms of
 * a full day.
 */
package pe.brarivo.kmp.formvalidations.util

import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Conversions between epoch milliseconds, ISO-8601 instants and local times. Time zones are given
 * as zone ids, such as TimeZone.currentSystemDefault().id.
 */
object TimeUtil {
    /** The zone's offset from UTC at the given instant, in milliseconds. */
    fun getCurrentOffset(timeZone: String, utcMillis: Long): Long =
        TimeZone.of(timeZone).offsetAt(Instant.fromEpochMilliseconds(utcMillis)).totalSeconds * 1000L

    /** Epoch milliseconds of the instant at which the zone's clocks read the given local millis. */
    fun parseLocalMillisToUtcMillis(localMillis: Long, timeZone: String): Long =
        Instant.fromEpochMilliseconds(localMillis).toLocalDateTime(TimeZone.UTC)
            .toInstant(TimeZone.of(timeZone)).toEpochMilliseconds()

    /** Epoch milliseconds of an ISO-8601 instant such as "2023-12-31T23:59:59Z", or null. */
    fun parseIsoToUtcMillis(value: String): Long? = Instant.parseOrNull(value)?.toEpochMilliseconds()

    /**
     * Reads the system clock, so two calls can differ and results depend on when they run.
     */
    fun getCurrentUTCMillis(): Long = Clock.System.now().toEpochMilliseconds()

    /** Local hour, minute and second of the instant in the zone. */
    fun parseUtcMillisToLocalTimeTri(millis: Long, timeZone: String): Triple<Int, Int, Int> {
        // Only the time of day is kept and the date is dropped; 2023-12-31T23:59:59Z in
        // America/Lima gives (18, 59, 59).
        val time = Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.of(timeZone)).time
        // Sub-second parts of the instant are not carried into the triple.
        return Triple(time.hour, time.minute, time.second)
    }

    /** Hour, minute and second as milliseconds since midnight. */
    fun parseTriToMillis(time: Triple<Int, Int, Int>): Int =
        ((time.first * 60 + time.second) * 60 + time.third) * 1000

    /** The instant as an ISO-8601 UTC string. */
    fun parseMillisToIso(millis: Long): String = Instant.fromEpochMilliseconds(millis).toString()
}

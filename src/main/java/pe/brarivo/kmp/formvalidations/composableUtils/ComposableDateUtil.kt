/*
 * Turns nullable epoch milliseconds into a Spanish date-time label for Compose. The instant is
 * placed in the given zone. The month name is taken from a string-array resource by its zero-based
 * position. Day, month name, year and zero-padded hour and minute then fill the slots of one
 * formatted string resource.
 */
package pe.brarivo.kmp.formvalidations.composableUtils

import androidx.compose.runtime.Composable
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.stringArrayResource
import org.jetbrains.compose.resources.stringResource
import pe.brarivo.kmp.formvalidations.formvalidations.generated.resources.Res
import pe.brarivo.kmp.formvalidations.formvalidations.generated.resources.label_formatted_datetime
import pe.brarivo.kmp.formvalidations.formvalidations.generated.resources.label_months

object ComposableDateUtil {
    /** The instant's local date and time in the zone, written through the resources; "" for null. */
    @Composable
    fun formatDateTime(millis: Long?, timeZone: String): String {
        if (millis == null) return ""
        // TimeZone.of throws for an unknown zone id, so callers must pass a valid id such as
        // "America/Lima".
        val dateTime = Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.of(timeZone))
        // The month ordinal runs from 0 for January to 11 for December, so the array needs twelve
        // names in that order; March has ordinal 2 and picks the third entry.
        val month = stringArrayResource(Res.array.label_months)[dateTime.month.ordinal]
        // Only hour and minute are padded, so 5:03 is passed as "05" and "03", while day and year
        // go in as plain numbers.
        return stringResource(
            Res.string.label_formatted_datetime,
            dateTime.day,
            month,
            dateTime.year,
            dateTime.hour.toString().padStart(2, '0'),
            dateTime.minute.toString().padStart(2, '0'),
        )
    }
}

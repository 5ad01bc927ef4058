package time.convert

import java.time.DateTimeException
import java.time.ZoneId

import kotlinx.datetime.DateTimeArithmeticException
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset

fun hasFixedOffsetRules(id: ZoneId): Boolean = isFixedOffsetZone(id)

// Some zone rule sets throw while being inspected; those count as not fixed.
fun isFixedOffsetZone(id: ZoneId): Boolean =
    try {
        id.rules.isFixedOffset
    } catch (e: ArrayIndexOutOfBoundsException) {
        false
    }

/**
 * Start of day can fall after midnight when a zone transition skips midnight.
 */
internal fun LocalDate.startOfDayInstant(timeZone: TimeZone): Instant =
    Instant(value.atStartOfDay(timeZone.zoneId).toInstant())

internal fun TimeZone.offsetAt(instant: Instant): UtcOffset = UtcOffset(zoneId.rules.getOffset(instant.value))

/**
 * Local times in a gap shift forward; in an overlap the earlier offset wins.
 */
fun LocalDateTime.toInstantInZone(timeZone: TimeZone): Instant =
    Instant(value.atZone(timeZone.zoneId).toInstant())

fun LocalDateTime.toInstantAtOffset(offset: UtcOffset): Instant {
    return Instant(value.toInstant(offset.zoneOffset))
}

fun Instant.toLocalDateTimeInZone(timeZone: TimeZone): LocalDateTime =
    try {
        LocalDateTime(java.time.LocalDateTime.ofInstant(value, timeZone.zoneId))
    } catch (e: DateTimeException) {
        // java.time range failures become the kotlinx exception, so callers catch one type.
        throw DateTimeArithmeticException(e)
    }

fun Instant.toLocalDateTimeAtOffset(offset: UtcOffset): LocalDateTime =
    try {
        LocalDateTime(java.time.LocalDateTime.ofInstant(value, offset.zoneOffset))
    } catch (e: DateTimeException) {
        throw DateTimeArithmeticException(e)
    }

/*
 * Converts between kotlinx-datetime types and java.time so that java.time does the zone lookups,
 * offset queries and conversions between local and instant times, then converts the results back.
 * A DateTimeException thrown by java.time for an unrepresentable result is rethrown as a
 * DateTimeArithmeticException.
 */
package time.convert

import java.time.DateTimeException
import java.time.ZoneId

import kotlinx.datetime.DateTimeArithmeticException
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toJavaZoneId
import kotlinx.datetime.toJavaZoneOffset
import kotlinx.datetime.toKotlinInstant
import kotlinx.datetime.toKotlinLocalDateTime
import kotlinx.datetime.toKotlinUtcOffset

fun hasFixedOffsetRules(id: ZoneId): Boolean = isFixedOffsetZone(id)

// Some zone rule sets throw while being inspected; those count as not fixed.
fun isFixedOffsetZone(id: ZoneId): Boolean =
    try {
        id.rules.isFixedOffset
    } catch (e: ArrayIndexOutOfBoundsException) {
        false
    }

/**
 * The start of a day is not always midnight: atStartOfDay applies the zone rules, so if midnight
 * falls in a daylight-saving gap it returns the first valid time after the gap.
 */
internal fun LocalDate.startOfDayInstant(timeZone: TimeZone): Instant =
    toJavaLocalDate().atStartOfDay(timeZone.toJavaZoneId()).toInstant().toKotlinInstant()

internal fun TimeZone.offsetAt(instant: Instant): UtcOffset = toJavaZoneId().rules.getOffset(instant.toJavaInstant()).toKotlinUtcOffset()

/**
 * atZone moves a local time that falls in a gap forward by the gap length and picks the earlier
 * offset in an overlap, so every local time yields exactly one instant.
 */
fun LocalDateTime.toInstantInZone(timeZone: TimeZone): Instant =
    toJavaLocalDateTime().atZone(timeZone.toJavaZoneId()).toInstant().toKotlinInstant()

/**
 * A fixed offset leaves no ambiguity: for example, 12:00 at +02:00 gives 10:00Z.
 */
fun LocalDateTime.toInstantAtOffset(offset: UtcOffset): Instant {
    return toJavaLocalDateTime().toInstant(offset.toJavaZoneOffset()).toKotlinInstant()
}

fun Instant.toLocalDateTimeInZone(timeZone: TimeZone): LocalDateTime =
    try {
        // ofInstant throws when the result is outside the year range that LocalDateTime supports.
        java.time.LocalDateTime.ofInstant(toJavaInstant(), timeZone.toJavaZoneId()).toKotlinLocalDateTime()
    } catch (e: DateTimeException) {
        throw DateTimeArithmeticException(e)
    }

fun Instant.toLocalDateTimeAtOffset(offset: UtcOffset): LocalDateTime =
    try {
        java.time.LocalDateTime.ofInstant(toJavaInstant(), offset.toJavaZoneOffset()).toKotlinLocalDateTime()
    } catch (e: DateTimeException) {
        throw DateTimeArithmeticException(e)
    }

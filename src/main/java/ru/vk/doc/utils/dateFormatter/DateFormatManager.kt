/*
 * Converts date and timestamp strings between patterns using java.time, and bridges into
 * kotlinx-datetime for deadline display and Instant creation. Every zone-dependent step uses the
 * device's default time zone and locale.
 */
package ru.vk.doc.utils.dateFormatter

import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.minus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toKotlinLocalDate
import kotlinx.datetime.toLocalDateTime

import ru.vk.doc.utils.extensions.format

object DateFormatManager {

    /**
     * Unlike formatDate, parse failures propagate as exceptions here, and the input must carry an
     * offset that matches fromFormat.
     */
    fun formatIsoDate(dateString: String, fromFormat: String, toFormat: String): String {
        return OffsetDateTime.parse(dateString, DateTimeFormatter.ofPattern(fromFormat,
            Locale.getDefault()
        ) ).format(DateTimeFormatter.ofPattern(toFormat, Locale.getDefault()))
    }

    fun formatDate(dateString: String, fromFormat: String, toFormat: String): String? {
        return try {
            // A plain date is lifted to midnight in the system zone, so toFormat may include time
            // fields, which print as 00:00. Any parse or format error yields null.
            val localDate = LocalDate
                .parse(dateString, DateTimeFormatter.ofPattern(fromFormat, Locale.getDefault()))
                .atStartOfDay(ZoneId.systemDefault())
            localDate.format(DateTimeFormatter.ofPattern(toFormat, Locale.getDefault()))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Counts whole 24-hour periods with truncation: timestamps 36 hours apart give 1, or 2 with
     * isOpenInterval, and an end before the start gives a negative count.
     */
    fun getDifferenceInDays(startDateTimestamp: String, endDateTimestamp: String, isOpenInterval: Boolean = false): Int {
        val startDate = OffsetDateTime.parse(startDateTimestamp)
        val endDate = OffsetDateTime.parse(endDateTimestamp)
        val duration = Duration.between(startDate, endDate)

        return duration.toDays().toInt() + if(isOpenInterval) 1 else 0
    }

    fun formatDeadlineDatetime(deadlineTimestamp: String): String {
        val deadline = Instant.parse(deadlineTimestamp)
        // Stepping back one minute makes a deadline at 00:00 show as 23:59 of the previous day in
        // the system zone.
        val minusOneMinute = deadline
            .minus(1, DateTimeUnit.MINUTE, TimeZone.currentSystemDefault())
            .toLocalDateTime(TimeZone.currentSystemDefault())

        return minusOneMinute.format(Formats.deadlineFormat)
    }

    fun dateFromString(dateString: String, format: String): Instant {
        // The date gets a 01:00 time of day from the extension below, and that local time is then
        // pinned to an Instant in the system zone.
        val date = java.time.LocalDate
            .parse(dateString, DateTimeFormatter.ofPattern(format))
            .toLocalDateTime()

        return date.toInstant(TimeZone.currentSystemDefault())
    }

    fun currentDate(): String {
        return ""
    }

    fun LocalDate.toLocalDateTime(): LocalDateTime{
        val curDate = this.toKotlinLocalDate()
        return curDate.atTime(LocalTime(1, 0, 0))
    }
}

/*
 * Contract for loading one year's work calendar and counting days between dates.
 */
package ru.vk.doc.services

interface WorkCalendarInterface {
    suspend fun processWorkCalendarWithYear(year: Int)
    fun differenceInBetweenDays(date1: String, date2: String, excludeHolidays: Boolean): Int
}

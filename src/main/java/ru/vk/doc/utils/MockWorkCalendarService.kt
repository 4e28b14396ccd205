/*
 * Work-calendar stub that reports a two-day difference for any pair of dates and only prints when
 * asked to load a year.
 */
package ru.vk.doc.utils

import ru.vk.doc.services.WorkCalendarInterface

class MockWorkCalendarService : WorkCalendarInterface {

    override fun differenceInBetweenDays(date1: String, date2: String, excludeHolidays: Boolean): Int {
        return 2
    }

    override suspend fun processWorkCalendarWithYear(year: Int) {
        println("GET CALENDAR")
    }
}

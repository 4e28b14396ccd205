/*
 * Compares calendar-date strings in ISO yyyy-MM-dd form, treating every interval bound as
 * inclusive.
 */
package ru.vk.doc.utils.dateFormatter

import kotlinx.datetime.toLocalDate

object DateComparison {

    /*
    * Метод для проверки пересечения интервалов дат
    * */
    fun isDateIntervalsIntersects(
        startDate1: String,
        endDate1: String,
        startDate2: String,
        endDate2: String
    ): Boolean {
        // The second interval either has an endpoint inside the first, or it covers the first
        // entirely, which the third check catches through the first start. Intervals that share
        // only one day count as intersecting, provided each start is not after its end.
        return (isDateInsideInterval(
            currentDate = startDate2,
            startDate = startDate1,
            endDate = endDate1
        )
                || isDateInsideInterval(currentDate = endDate2, startDate = startDate1, endDate = endDate1)
                || isDateInsideInterval(currentDate = startDate1, startDate = startDate2, endDate = endDate2))
    }

    /*
    * Метод для проверки вхождения даты в интервал
    * Не учитывает время
    * */
    fun isDateInsideInterval(
        currentDate: String,
        startDate: String,
        endDate: String
    ): Boolean {
        // kotlinx parsing accepts only ISO dates and throws on anything else, including strings
        // with a time part.
        val current = currentDate.toLocalDate()
        val start = startDate.toLocalDate()
        val end = endDate.toLocalDate()

        return current >= start && current <= end
    }
}

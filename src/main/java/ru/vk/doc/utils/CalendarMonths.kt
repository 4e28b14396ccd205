/*
 * Month names in calendar order, January first (the payslip list numbers them from 1).
 */
package ru.vk.doc.utils

object CalendarMonths {
    val months: List<String> = listOf(
        "Январь", "Февраль", "Март", "Апрель", "Май", "Июнь",
        "Июль", "Август", "Сентябрь", "Октябрь", "Ноябрь", "Декабрь"
    )
}

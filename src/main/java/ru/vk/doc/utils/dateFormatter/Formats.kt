/*
 * Pattern strings for DateTimeFormatter-style parsing and formatting, ranging from ISO with an
 * offset to dotted display forms.
 */
package ru.vk.doc.utils.dateFormatter

object Formats {
    const val yearMonthDayFormat = "yyyy-MM-dd"
    const val iso8601Format = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
    const val presentationFormat = "dd.MM.yyyy"
    const val commentPresentFormat = "dd.MM.yyyy в HH:mm"
    const val deadlineFormat = "HH:mm dd.MM.yyyy"
}

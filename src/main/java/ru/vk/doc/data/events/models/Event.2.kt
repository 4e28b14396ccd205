/*
 * Maps vacation balances to display items, turning each day count into pluralized text.
 */
package ru.vk.doc.data.events.models

import ru.vk.doc.utils.textformatter.PluralizeFormatter

fun List<VacationAvailableDays>.mapToDisplayItem(): List<VacationAvailableDaysDisplayItem> {
    return map {
        // Type and name are copied unchanged; the day count is passed to PluralizeFormatter with
        // the Russian forms for one, few and many days.
        VacationAvailableDaysDisplayItem(
            type = it.vacationType,
            typeName = it.typeName,
            formattedAvailableDays = PluralizeFormatter.pluralize(
                it.availableDays,
                listOf(
                    "день",
                    "дня",
                    "дней"
                )
            )
        )
    }
}

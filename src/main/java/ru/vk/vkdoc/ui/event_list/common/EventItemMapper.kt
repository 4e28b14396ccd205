/*
 * Converts an event list display item into the EventItemUiModel that EventItemUi draws, flattening
 * nested nullable parts into display strings. When a nested part is null, the matching field
 * becomes null rather than raising an error.
 */
package ru.vk.vkdoc.ui.event_list.common

import ru.vk.doc.data.events.models.policy.getDisplayName
import ru.vk.doc.redux.events.mappers.EventsListMapper
import ru.vk.doc.utils.dateFormatter.DateFormatManager
import ru.vk.doc.utils.textformatter.PluralizeFormatter

// Plural forms of "day" used for the day count label.
private val days = listOf("день", "дня", "дней")

/**
 * The suppression covers the deprecated String.capitalize call used on the deadline action text.
 */
@Suppress("DEPRECATION")
fun EventsListMapper.EventListDisplayItem.toEvent(): EventItemUiModel {
    // The date title joins the start and end dates with " - ". A daysCount that is not an integer
    // leaves the day label null but keeps the title. The deadline line appears only when deadlineDate
    // is present. The date is read as an ISO timestamp with an offset and shown as dd.MM.yyyy. For
    // example, action "проверить" with "2023-10-30T12:00:00+03:00" gives "Проверить до
    // 30.10.2023". item keeps the source item itself.
    return EventItemUiModel(
        eventHeaderStatusType = activeNodeStatus?.eventStatus,
        statusText = activeNodeStatus?.eventStatusName,
        additionalStatusText = otherNodesStatus?.eventStatusName,
        title = name,
        policySignatureText = policy?.signatureType?.getDisplayName(),
        userName = responsibleEmployeeName,
        date = eventDates?.let { eventDates ->
            EventItemUiModel.Date(
                dateText = "${eventDates.startDate} - ${eventDates.endDate}",
                dateLabelText = eventDates.daysCount.toIntOrNull()?.let { daysCount ->
                    PluralizeFormatter.pluralize(
                        daysCount,
                        days
                    )
                }
            )
        },
        deadlineText = eventDeadlineDisplayItem?.let { display ->
            display.deadlineDate?.let {
                "${display.deadlineActionText.capitalize()} до ${
                    DateFormatManager.formatDate(
                        it,
                        fromFormat = "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                        toFormat = "dd.MM.yyyy",
                    )
                }"
            }
        },
        item = this,
        isUrgent = isUrgent
    )
}

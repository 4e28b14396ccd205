/*
 * Builds the comments block of the event detail screen from an event's return records.
 * createDisplayItem delegates to createCommentsItem, which maps each record to a Comment holding a
 * resolved author name, an optional company, the record itself and its formatted creation time,
 * then stores the list in reverse order.
 */
package ru.vk.doc.redux.events.displayItems

import kotlinx.serialization.Serializable
import ru.vk.doc.data.events.models.EventReturn
import ru.vk.doc.data.events.models.EventReturnType
import ru.vk.doc.redux.events.DetailEvent
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.utils.dateFormatter.DateFormatManager
import ru.vk.doc.utils.extensions.getFormattedUserName
import ru.vk.doc.utils.extensions.getShortCompanyName

data class EventCommentsDisplayItem(
    val title: String = "Комментарии по заявке",
    val comments: List<Comment> = emptyList()
) : EventDetailDisplayItem() {
    @Serializable
    data class Comment(
        val userFormattedName: String?,
        val companyName: String?,
        val comment: EventReturn,
        val date: String
    )

    companion object Factory : DisplayItemFactory() {
        override fun createDisplayItem(
            detailEvent: DetailEvent,
            state: EventsState
        ): EventCommentsDisplayItem? {
            return createCommentsItem(detailEvent, state)
        }

        private fun createCommentsItem(
            detailEvent: DetailEvent, state: EventsState
        ): EventCommentsDisplayItem? {
            val event = detailEvent.event

            // Gives null when the event or its returns list is missing, and also when that list is
            // empty, so callers get no comments block rather than an empty one.
            val returns = event?.returns ?: return null

            if (returns.isEmpty()) {
                return null
            }

            val comments = mutableListOf<Comment>()

            returns.forEach { eventReturn ->
                val fullname = if (eventReturn.type == EventReturnType.system) {
                    "Системное сообщение"
                } else {
                    // A non-system entry gets a null name when its user is missing or has no last
                    // name; a missing middle name is passed as an empty string.
                    eventReturn.user?.let { user ->
                        val lastName = user.lastName ?: return@let null
                        lastName.getFormattedUserName(
                            firstName = user.firstName,
                            middleName = user.middleName ?: ""
                        )
                    }
                }

                // System entries and entries without a resolved name never get a company.
                val company = if (eventReturn.type == EventReturnType.system || fullname == null) {
                    null
                } else {
                    fullname.getShortCompanyName()
                }

                // If formatDate returns null for createdAt, the date falls back to an empty
                // string.
                comments += Comment(
                    userFormattedName = fullname,
                    companyName = company,
                    comment = eventReturn,
                    date = DateFormatManager.formatDate(
                        dateString = eventReturn.createdAt,
                        fromFormat = "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                        toFormat = "dd.MM.yyyy в HH:mm",
                    ) ?: ""
                )
            }

            // Reverses the source order: returns [a, b, c] become comments [c, b, a].
            return EventCommentsDisplayItem(comments = comments.reversed())
        }
    }
}

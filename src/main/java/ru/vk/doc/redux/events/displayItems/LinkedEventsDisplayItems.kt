/*
 * Builds the display data for the linked-events section of an event detail screen. The companion
 * factory takes a DetailEvent and reads the current user role. From that role and the event's
 * parent id, child count and createLinked permission, it decides whether the section appears and
 * whether the create button does. It returns null when the event is missing or the section stays
 * hidden, so callers only ever receive visible items.
 */
package ru.vk.doc.redux.events.displayItems

import ru.vk.doc.managers.UserPreferenceInterface
import ru.vk.doc.redux.events.DetailEvent
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.koin.UserPreferenceComponent
import ru.vk.doc.utils.extentions.processBadgeInfo

data class LinkedEventsDisplayItems(
    val isShow: Boolean = false,
    val parentEventId: String?,
    val childEventsCountValue: String?,
    val isShowCreateLinkedEventButton: Boolean,
    val title: String = "Связанные заявки",
    val createLinkedEventButtonTitle: String = "Создать дочернюю заявку",
    val linkedEventsInformation: String = "Обратите внимание: можно создать связанную с\u00a0текущей заявку. Документы или\u00a0значения полей могут быть скопированы из\u00a0родительской заявки в\u00a0дочерние, если\u00a0это\u00a0разрешено в\u00a0настройках процесса."

): EventDetailDisplayItem() {
    companion object Factory : DisplayItemFactory() {
        /**
         * Resolved once when the companion is first used, then shared by every createDisplayItem
         * call.
         */
        private val userPreferenceManager: UserPreferenceInterface = UserPreferenceComponent.inject()
        override fun createDisplayItem(detailEvent: DetailEvent, state: EventsState): EventDetailDisplayItem? {
            return detailEvent.event?.let {
                // Company users see the section only when the event has a parent or at least one
                // child. Employees also see it when they may create linked events. Any other role
                // hides it.
                val isShow = when(userPreferenceManager.currentUserRole) {
                    "company" -> it.parentEventId != null || (it.childrenEventsCount ?: 0 ) > 0
                    "employee" -> it.permissions.createLinked || it.parentEventId != null || (it.childrenEventsCount ?: 0 ) > 0
                    else -> false
                }
                // Company users never get the create button, even when the permission is granted.
                val isShowCreateLinkedEventButton = it.permissions.createLinked && userPreferenceManager.currentUserRole != "company"
                // A null or zero child count gives no badge value. A positive count, such as 5, is
                // passed through processBadgeInfo with a limit of 999.
                val linkedEventsCountValue = if ((it.childrenEventsCount ?: 0) > 0) {
                    it.childrenEventsCount?.processBadgeInfo(999)
                } else null
                // Because hidden sections return null, a constructed item always has isShow set to
                // true.
                if (isShow) {
                    LinkedEventsDisplayItems(
                        isShow = isShow,
                        isShowCreateLinkedEventButton = isShowCreateLinkedEventButton,
                        parentEventId = it.parentEventId,
                        childEventsCountValue = linkedEventsCountValue
                    )
                } else null
            }
        }
    }
}

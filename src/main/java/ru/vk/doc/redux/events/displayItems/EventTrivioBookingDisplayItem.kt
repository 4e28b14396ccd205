/*
 * Builds the detail-screen item for an event whose current step is a trip-booking action, or
 * returns null when no such step can be acted on. The companion Factory reads the event's
 * attributes, active nodes and full node list, then picks a title and an optional deadline for the
 * item.
 */
package ru.vk.doc.redux.events.displayItems

import ru.vk.doc.data.events.models.Action
import ru.vk.doc.data.events.models.AttributeType
import ru.vk.doc.data.events.models.AttributeWithText
import ru.vk.doc.redux.events.DetailEvent
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.utils.displayItemsFactory.mapDeadlineInfo

data class EventTrivioBookingDisplayItem(
    val title: String,
    val deadlineDisplayItem: EventDeadlineDisplayItem?,
    val urlAttributes: List<AttributeWithText> = emptyList(),
    val additionalText: String = "Вы\u00A0можете закрыть эту\u00A0страницу и\u00A0вернуться к\u00A0ней\u00A0в\u00A0любой момент, все\u00A0данные уже\u00A0сохранены в\u00A0системе",
) : EventDetailDisplayItem() {

    fun isTrivioEvent(id: String): Boolean {
        return id == trivioEventId
    }

    fun getBookingDescription(): String {
        return "Для\u00A0продолжения оформления командировки перейдите в\u00A0сервис Trivio для\u00A0бронирования"
    }

    companion object Factory : DisplayItemFactory() {

        private const val trivioEventId = "1191e303-31dc-48c2-98fd-3a37fac7efbd"
        private val trivioBookingNodes = listOf(
            Action.Type.systemBookingTripOrdering,
            Action.Type.systemBookingTripLimit
        )

        override fun createDisplayItem(detailEvent: DetailEvent, state: EventsState): EventDetailDisplayItem? {
            // Keeps only url attributes that are AttributeWithText. A missing event or attribute
            // list gives an empty list, and this whole list, not just the matched entry, goes into
            // the item.
            val linkAttributes = detailEvent.event?.attributes?.filter { it.type === AttributeType.url }?.filterIsInstance<AttributeWithText>() ?: emptyList()
            val trivioLinkAttributes = linkAttributes.firstOrNull { it.id == trivioEventId }
            // A matching attribute forces the fixed title; null here lets the node's action name
            // be used instead.
            val title = if (trivioLinkAttributes != null) "Бронирование в Trivio" else null
            val event = detailEvent.event
            // Only the first booking node counts, and only if it can be acted on
            val activeNodes = event?.activeNodes?.firstOrNull { it.action.type in trivioBookingNodes }?.takeIf { it.doable }
            if (activeNodes != null) {
                activeNodes.let { node ->
                    val finalTitle = title ?: activeNodes.action.name
                    var deadlineDisplayItem: EventDeadlineDisplayItem? = null
                    // The date comes from the first node in the full list that has a deadline,
                    // which need not be the active node; if no node has one, the deadline stays
                    // null.
                    detailEvent.event?.nodes?.let { nodeList ->
                        nodeList.find { it.deadline != null }?.let { deadlineNode ->
                            val displayItem = node.action.type.mapDeadlineInfo(true)
                            // The deadline item's kind follows the active node's action type,
                            // while its date is copied from the node that was found.
                            displayItem.deadlineDate = deadlineNode.deadline
                            deadlineDisplayItem = displayItem
                        }
                    }
                    return EventTrivioBookingDisplayItem(finalTitle, deadlineDisplayItem, linkAttributes)
                }
            }
            // Reached when no active node has a booking type, or when the first one found is not
            // doable.
            return null
        }
    }
}

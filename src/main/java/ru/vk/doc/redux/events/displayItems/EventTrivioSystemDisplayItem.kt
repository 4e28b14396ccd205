/*
 * Picks a waiting-state item by checking the event's active nodes against three groups of system
 * action types in a fixed order: approval, then trip processing, then the hook. Approval gives a
 * titled item without a loader. The other two give an empty title with showLoader true and
 * different descriptions, and null is returned when nothing matches.
 */
package ru.vk.doc.redux.events.displayItems

import ru.vk.doc.data.events.models.Action
import ru.vk.doc.redux.events.DetailEvent
import ru.vk.doc.redux.events.EventsState

data class EventTrivioSystemDisplayItem(
    val title: String,
    val showLoader: Boolean,
    val description: String,
    val additionalText: String = "Вы\u00A0можете закрыть эту\u00A0страницу и\u00A0вернуться к\u00A0ней\u00A0в\u00A0любой момент, все\u00A0данные уже\u00A0сохранены в\u00A0системе"
) : EventDetailDisplayItem() {

    companion object Factory : DisplayItemFactory() {

        private val trivioApprovingNodes = listOf(
            Action.Type.systemBookingApprove,
            Action.Type.systemBookingLimitsExceededApprove
        )

        private val trivioProcessingNodes = listOf(
            Action.Type.systemBookingTripCreate,
            Action.Type.systemBookingTripLimitApproved,
        )
        private val trivioHook = Action.Type.systemBookingHook

        override fun createDisplayItem(detailEvent: DetailEvent, state: EventsState): EventTrivioSystemDisplayItem? {
            // A missing event or node list returns null. An empty list also ends in null, because
            // none of the checks below can match.
            val activeNodes = detailEvent.event?.activeNodes ?: return null
            // Approval is checked first, so an event with both an approval node and a processing
            // node shows the approval state.
            if (activeNodes.any { it.action.type in trivioApprovingNodes }) {
                return EventTrivioSystemDisplayItem(
                    title = "Ожидание согласования",
                    showLoader = false,
                    description = "Командировка на\u00A0согласовании.\nОбычно согласование занимает некоторое время, мы\u00A0пришлём вам\u00A0уведомление, когда от\u00A0вас\u00A0потребуются какие\u2011то действия"
                )
            }
            if (activeNodes.any { it.action.type in trivioProcessingNodes }) {
                return EventTrivioSystemDisplayItem(
                    title = "",
                    showLoader = true,
                    description = "Передаём данные о\u00A0вашей командировке в\u00A0систему бронирований, иногда это\u00A0занимает чуть больше времени"
                )
            }
            // Checked last, so the hook text appears only when no approval or processing node is
            // active.
            if (activeNodes.any { it.action.type === trivioHook }) {
                return EventTrivioSystemDisplayItem(
                    title = "",
                    showLoader = true,
                    description = "Обновляем командировку в\u00A0системе, иногда это\u00A0занимает чуть больше времени"
                )
            }
            return null
        }
    }
}

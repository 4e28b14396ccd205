/*
 * Builds the header of an event detail screen from a DetailEvent and the EventsState. The header
 * holds vacation or business-trip dates, a status for the first active node, a "+ N" badge for any
 * further nodes, the event type name and a serializable DetailInfo block. The Factory companion's
 * createDisplayItem calls createHeaderItem, which calls createDetailInfoItem, so each call
 * rebuilds the whole item from the event. The only shared state is the injected work calendar
 * service. Missing event data gives nulls, empty lists or empty strings rather than exceptions.
 */
package ru.vk.doc.redux.events.displayItems

import kotlinx.serialization.Serializable
import ru.vk.doc.data.events.models.Action
import ru.vk.doc.data.events.models.CanceledDetails
import ru.vk.doc.redux.events.DetailEvent
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.koin.WorkCalendarComponent
import ru.vk.doc.services.WorkCalendarService
import ru.vk.doc.utils.dateFormatter.DateFormatManager
import ru.vk.doc.utils.displayItemsFactory.getBusinessTripAttributes
import ru.vk.doc.utils.displayItemsFactory.getVacationAttributes
import ru.vk.doc.utils.displayItemsFactory.mapToBusinessTripItem
import ru.vk.doc.utils.displayItemsFactory.mapToEventDatesDisplayItem
import ru.vk.doc.utils.displayItemsFactory.mapToVacationItem
import ru.vk.doc.utils.displayItemsFactory.mapEventStatusDisplayItem
import ru.vk.doc.utils.textformatter.PluralizeFormatter

/**
 * The vacation and business-trip items are null when the event has no attributes or when their
 * date mapping returns null, and otherNodesStatus is null unless more than one node is active.
 */
data class EventHeaderDisplayItem(
    val vacationDisplayItem: EventVacationDisplayItem?,
    val businessTripDisplayItem: BusinessTripDisplayItem?,
    val activeNodeStatus: EventStatusDisplayItem?,
    val otherNodesStatus: EventStatusDisplayItem?,
    val eventName: String,
    val detailInfo: DetailInfo
) : EventDetailDisplayItem() {

    /**
     * canceledAt, availableVacationDays, unit and legalUnit are null when the event lacks them,
     * while both lists are empty rather than null when there is nothing to show.
     */
    @Serializable
    data class DetailInfo(
        val canceledAt: String?,
        val availableVacationDays: Int?,
        val companyName: String,
        val unit: String? = null,
        val legalUnit: String? = null,
        val createdAt: String,
        val reasons: List<CancelReasonInfo>,
        val detailNodes: List<NodeStatusDetail>,
    ) {

        /**
         * A null title marks an automatic cancel reason shown as plain text, and manual cancels
         * always set a title.
         */
        @Serializable
        data class CancelReasonInfo(
            val title: String?,
            val content: String,
        )

        /**
         * One entry is built per active node, in activeNodes order, and documents is empty when
         * the node has no document type names.
         */
        @Serializable
        data class NodeStatusDetail(
            val statusDisplayItem: EventStatusDisplayItem,
            val responsible: String?,
            val inPaper: Boolean,
            val documents: List<String>,
        )
    }

    companion object Factory : DisplayItemFactory() {

        /**
         * Resolved once, when the companion is initialized, and shared by every header built
         * afterwards.
         */
        private val workCalendarService: WorkCalendarService = WorkCalendarComponent.inject()

        /**
         * The state argument is read only for the user's full name in manual cancel reasons.
         */
        override fun createDisplayItem(
            detailEvent: DetailEvent,
            state: EventsState
        ): EventHeaderDisplayItem {

            return createHeaderItem(detailEvent, state)
        }

        private fun createHeaderItem(
            detailEvent: DetailEvent,
            state: EventsState
        ): EventHeaderDisplayItem {

            // These are vars because they are assigned inside the attributes lambda, and they stay
            // null when the event or its attributes are missing.
            var vacationDisplayItem: EventVacationDisplayItem? = null
            var businessTripDisplayItem: BusinessTripDisplayItem? = null
            // The first active node counts as the current one: it supplies the primary status and
            // decides whether available vacation days are shown.
            val lastActiveNode = detailEvent.event?.activeNodes?.firstOrNull()

            detailEvent.event?.attributes?.let { attributes ->
                // Available vacation days are shown only while the event is not finished
                val completeActions = setOf(
                    Action.Type.canceled,
                    Action.Type.canceledToPaper,
                    Action.Type.completed,
                    Action.Type.declined,
                )
                val vacationAttributes = attributes.getVacationAttributes()
                // If the date mapping returns null, the vacation item is null. The last argument
                // is true unless the first node's action type is in completeActions, so an event
                // with no active node (null type) still shows the days.
                vacationDisplayItem = vacationAttributes.mapToEventDatesDisplayItem(
                    workCalendarService
                )?.let { vacationItem ->
                    vacationItem.mapToVacationItem(
                        vacationAttributes,
                        workCalendarService,
                        detailEvent.event?.options?.availableVacationDays,
                        !completeActions.contains(lastActiveNode?.action?.type)
                    )
                }
                // The single business-trip attribute set is wrapped in a one-element list, or an
                // empty list, to fit the list-based date mapper. The safe call skips
                // mapToBusinessTripItem when that mapper returns null.
                businessTripDisplayItem = (attributes.getBusinessTripAttributes()?.let { listOf(it) } ?: emptyList())
                    .mapToEventDatesDisplayItem(
                        workCalendarService
                    )
                    ?.mapToBusinessTripItem()
            }
            // With no active node, the fallback is an empty title with PRIMARY, so
            // activeNodeStatus is never null here despite its nullable type.
            val primaryStatus: EventStatusDisplayItem = lastActiveNode?.mapEventStatusDisplayItem()
                ?: EventStatusDisplayItem("", EventHeaderStatus.PRIMARY)
            // Counts only the nodes after the first: for example, 3 active nodes pass amount 2 to
            // PluralizeFormatter with the three word forms, prefixed by "+ ".
            val secondaryStatus: EventStatusDisplayItem? = detailEvent.event?.activeNodes?.let { nodes ->
                if (nodes.size > 1) {
                    EventStatusDisplayItem(
                        eventStatusName = "+ " + PluralizeFormatter.pluralize(
                            count = nodes.size - 1,
                            words = listOf("этап", "этапа", "этапов")
                        ),
                        eventStatus = EventHeaderStatus.SECONDARY
                    )
                } else {
                    // One active node, or none, gives no badge.
                    null
                }
            }

            // eventName falls back to an empty string when the event or its type is missing.
            return EventHeaderDisplayItem(
                vacationDisplayItem = vacationDisplayItem,
                businessTripDisplayItem = businessTripDisplayItem,
                activeNodeStatus = primaryStatus,
                otherNodesStatus = secondaryStatus,
                eventName = detailEvent.event?.eventType?.name ?: "",
                detailInfo = createDetailInfoItem(detailEvent, state)
            )
        }

        /**
         * Built separately from the header's vacation and trip items, and reading the same event
         * again.
         */
        private fun createDetailInfoItem(
            detailEvent: DetailEvent,
            state: EventsState
        ): DetailInfo {
            // The timestamp is converted from a date-time with offset to day.month.year. The
            // result is null when there is no cancel record, no timestamp, or the formatter
            // returns null.
            val canceledAt = detailEvent.event?.canceled?.canceledAt.let {
                it?.let {
                    DateFormatManager.formatDate(
                        dateString = it,
                        fromFormat = "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                        toFormat = "dd.MM.yyyy"
                    )
                }
            }

            // inPaper is true only when the node's action type is inPaper.
            val detailNodes = detailEvent.event?.activeNodes?.map {
                DetailInfo.NodeStatusDetail(
                    statusDisplayItem = it.mapEventStatusDisplayItem(),
                    responsible = it.responsible,
                    inPaper = it.action.type == Action.Type.inPaper,
                    documents = it.documentTypeNames ?: emptyList(),
                )
            } ?: emptyList()
            val availableVacationDays = detailEvent.event?.options?.availableVacationDays
            val companyName = detailEvent.event?.company?.name ?: ""
            val unit = detailEvent.event?.employee?.unit
            val legalUnit = detailEvent.event?.employee?.legalUnit
            // Unlike canceledAt, createdAt is never null: a missing timestamp is passed on as an
            // empty string, and a null formatter result becomes an empty string.
            val createdAt = DateFormatManager.formatDate(
                dateString = detailEvent.event?.createdAt ?: "",
                fromFormat = "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                toFormat = "dd.MM.yyyy"
            ) ?: ""
            // Stays empty when the event was not canceled.
            val reasons = mutableListOf<DetailInfo.CancelReasonInfo>()
            detailEvent.event?.canceled?.let {
                when (it.reasonType) {
                    // These automatic cancel types add only the reason text, with no title.
                    CanceledDetails.ReasonType.nodeDeadline,
                    CanceledDetails.ReasonType.workflowChange,
                    CanceledDetails.ReasonType.dismiss,
                    CanceledDetails.ReasonType.eventDeadline -> {
                        reasons.add(
                            DetailInfo.CancelReasonInfo(
                                title = null,
                                content = it.reason
                            )
                        )
                    }

                    // A manual cancel adds up to three titled entries in fixed order: who
                    // cancelled it, the reason, then the comment.
                    CanceledDetails.ReasonType.manual -> {
                        val responsible = detailEvent.event.canceled.responsible
                        // When responsible equals this literal label, the entry names the current
                        // user from state.fullUserName instead of the raw field.
                        if (responsible == "Сотрудник") {
                            reasons.add(
                                DetailInfo.CancelReasonInfo(
                                    title = "Исполнитель",
                                    content = "Сотрудник ${state.fullUserName}",
                                )
                            )
                        } else {
                            // Otherwise the responsible value is shown under the "Кем отменено"
                            // title.
                            if (it.responsible.length > 0) {
                                reasons.add(
                                    DetailInfo.CancelReasonInfo(
                                        title = "Кем отменено",
                                        content = it.responsible,
                                    )
                                )
                            } else {
                                reasons.add(
                                    DetailInfo.CancelReasonInfo(
                                        title = "Кем отменено",
                                        content = responsible,
                                    )
                                )
                            }
                        }

                        // An empty reason adds no entry, so no blank row appears.
                        if (it.reason.length > 0) {
                            reasons.add(
                                DetailInfo.CancelReasonInfo(
                                    title = "Причина отмены",
                                    content = it.reason,
                                )
                            )
                        }

                        // Added only when the comment is non-null; an empty comment string still
                        // produces an entry.
                        it.comment?.let { comment ->
                            reasons.add(
                                DetailInfo.CancelReasonInfo(
                                    title = "Комментарий",
                                    content = comment
                                )
                            )
                        }
                    }
                }

            }
            // toList copies the mutable builder, so the returned DetailInfo holds its own list.
            return DetailInfo(
                canceledAt = canceledAt,
                availableVacationDays = availableVacationDays,
                companyName = companyName,
                unit = unit,
                legalUnit = legalUnit,
                createdAt = createdAt,
                reasons = reasons.toList(),
                detailNodes = detailNodes
            )
        }
    }
}

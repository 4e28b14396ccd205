/*
 * Turns an event-list response into display items for a list screen, one per event, by reading
 * each event's active nodes, deadline, dates and employee. The first active node drives the main
 * status and the deadline, and any further active nodes collapse into one counter badge. The user
 * preference and work calendar services are resolved once, when the object is first used, and are
 * shared by every call.
 */
package ru.vk.doc.redux.events.mappers

import ru.vk.doc.data.events.models.EventListItem
import ru.vk.doc.data.events.models.EventListResponse
import ru.vk.doc.data.events.models.policy.PolicyResponse
import ru.vk.doc.managers.UserPreferenceInterface
import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.displayItems.EventDatesDisplayItem
import ru.vk.doc.redux.events.displayItems.EventDeadlineDisplayItem
import ru.vk.doc.redux.events.displayItems.EventHeaderStatus
import ru.vk.doc.redux.events.displayItems.EventStatusDisplayItem
import ru.vk.doc.redux.koin.UserPreferenceComponent
import ru.vk.doc.redux.koin.WorkCalendarComponent
import ru.vk.doc.services.WorkCalendarService
import ru.vk.doc.utils.displayItemsFactory.getBusinessTripAttributes
import ru.vk.doc.utils.displayItemsFactory.getVacationAttributes
import ru.vk.doc.utils.displayItemsFactory.mapDeadlineInfo
import ru.vk.doc.utils.displayItemsFactory.mapEventStatusDisplayItem
import ru.vk.doc.utils.displayItemsFactory.mapToEventDatesDisplayItem
import ru.vk.doc.utils.extensions.getFormattedUserName
import ru.vk.doc.utils.textformatter.PluralizeFormatter

object EventsListMapper {

    private val userPreferenceManager: UserPreferenceInterface = UserPreferenceComponent.inject()
    private val workCalendar: WorkCalendarService = WorkCalendarComponent.inject()

    /**
     * Keeps the order of events. An empty event list gives an empty result, and the mutable list
     * is exposed only as List.
     */
    fun EventListResponse.mapEventListToDisplayItem(): List<EventListDisplayItem> {
        return this.events.map { event ->
            val activeNode = event.activeNodes.firstOrNull()

            EventListDisplayItem(
                id = event.id,
                activeNodeStatus = activeNode?.mapEventStatusDisplayItem() ?: EventStatusDisplayItem(
                    eventStatusName = "",
                    eventStatus = EventHeaderStatus.PRIMARY
                ),
                otherNodesStatus = getOtherNodesStatus(event),
                name = event.eventType.name,
                isUrgent = event.urgent,
                eventDeadlineDisplayItem = activeNode?.action?.type?.let {
                    // A deadline item exists only when the first active node has an action type.
                    // Its deadlineDate is then set from the event's own deadline.
                    it.mapDeadlineInfo(activeNode.doable)
                }?.apply {
                    deadlineDate = event.deadline
                },
                selectedCompanyId = event.company.id,
                isResponsible = event.doable,
                eventDates = event.attributes.getVacationAttributes().mapToEventDatesDisplayItem(workCalendar)
                    ?: (event.attributes.getBusinessTripAttributes()?.let { listOf(it) }
                        ?: listOf()).mapToEventDatesDisplayItem(workCalendar),
                responsibleEmployeeName = getResponsibleEmployeeName(event),
            )
        }.toMutableList()
    }

    private fun getOtherNodesStatus(item: EventListItem): EventStatusDisplayItem? {
        // For example, 3 active nodes gives "+ " plus the plural form for 2, because the first
        // node is already shown as activeNodeStatus. With 0 or 1 nodes the result is null.
        return if (item.activeNodes.size > 1) {
            EventStatusDisplayItem(
                eventStatusName = "+ " + PluralizeFormatter.pluralize(item.activeNodes.size - 1, listOf("этап", "этапа", "этапов")),
                eventStatus = EventHeaderStatus.SECONDARY
            )
        } else null
    }

    private fun getResponsibleEmployeeName(item: EventListItem): String? {
        // Company-role users, or any event with an employee, get a name or the fallback text.
        // Otherwise the result is null. The fallback also covers a missing second name or
        // formatting that returns null.
        if (userPreferenceManager.currentUserRole == "company" || item.employee != null) {
            item.employee?.let { employee ->
                employee.secondName?.let {
                    it.getFormattedUserName(employee.firstName, employee.middleName)?.let { formattedUserName ->
                        return formattedUserName
                    }
                }
            }

            return "Без участия сотрудника"
        }

        return null
    }

    /**
     * The mapper here never sets policy, so it keeps its null default.
     */
    data class EventListDisplayItem(
        val id: String,
        val activeNodeStatus: EventStatusDisplayItem?,
        val otherNodesStatus: EventStatusDisplayItem?,
        val name: String,
        val isUrgent: Boolean = false,
        val eventDeadlineDisplayItem: EventDeadlineDisplayItem? = null,
        val selectedCompanyId: String,
        val isResponsible: Boolean = false,
        val eventDates: EventDatesDisplayItem? = null,
        val responsibleEmployeeName: String? = null,
        val policy: PolicyResponse? = null,
    )

    data class EventFilterDisplayItem(
        val id: String,
        val name: String,
        val isSelected: Boolean,
        val filter: EventAvailableFilterModel
    )
}

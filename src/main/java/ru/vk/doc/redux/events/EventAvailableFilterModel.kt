/*
 * Models one event filter tab: its item count, type and title, plus optional event type, employee
 * and deadline selections. The presets in DefaultMobileFilters carry no selections.
 */
package ru.vk.doc.redux.events

import ru.vk.doc.redux.events.displayItems.EventDeadlineFilterDisplayItem
import ru.vk.doc.redux.events.displayItems.EventTypeFilterDisplayItem

data class EventAvailableFilterModel(
    var count: Int,
    val type: EventAvailableFilterType,
    val title: String,
    val eventType: EventTypeFilterDisplayItem = EventTypeFilterDisplayItem(),
    val employeeFilterDisplayItem: List<EmployeeFilterDisplayItem> = emptyList(),
    val eventDeadlineFilterDisplayItem: EventDeadlineFilterDisplayItem? = null,


    ) {
    /**
     * Counts selection groups, not items: a set type id plus two employees gives 2, and the result
     * is never more than 3.
     */
    val selectedFiltersCount: Int
        get() =
            (if (eventType.eventTypeId != null) 1 else 0) +
                    (if (employeeFilterDisplayItem.isNotEmpty()) 1 else 0) +
                    (if (eventDeadlineFilterDisplayItem != null) 1 else 0)

    object DefaultMobileFilters {
        // Presets default count to 0, and because count is a var it can be updated later.
        fun onMeFilter(count: Int = 0) = EventAvailableFilterModel(
            count, EventAvailableFilterType.ON_ME, "На мне"
        )

        fun inWork(count: Int = 0) = EventAvailableFilterModel(
            count, EventAvailableFilterType.IN_WORK, "В работе"
        )

        fun all(count: Int = 0) = EventAvailableFilterModel(
            count, EventAvailableFilterType.ALL, "Все"
        )

    }
}

/*
 * Builds event filter models for the UI from the server's available filters and from a policy
 * list.
 */
package ru.vk.doc.redux.events.mappers

import ru.vk.doc.data.events.models.policy.PolicyListResponse
import ru.vk.doc.data.home.AvailableFilters
import ru.vk.doc.data.home.Filter
import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.EventAvailableFilterType
import ru.vk.doc.utils.displayItemsFactory.EventDisplayItemsFactory

internal fun AvailableFilters.mapToEventFilter(): List<EventAvailableFilterModel> {
  // Only the filter keyed "actor" is used, and only when it is a Filter.Select; otherwise the
  // result is an empty list.
  val availableOptions = this.filters.find {
    it?.key == "actor"
  } as? Filter.Select
  return availableOptions?.options?.map {
    // A missing option count becomes 0.
    EventAvailableFilterModel(
      count = it.count ?: 0,
      type = EventDisplayItemsFactory.EventsConstants.convertFiltersId(it.value),
      title = it.label
    )
  }?.toMutableList() ?: listOf()
}

/**
 * The count is the number of policies, shown under a fixed title.
 */
internal fun PolicyListResponse.mapToEventFilter() = EventAvailableFilterModel(
  this.policies.size,
  EventAvailableFilterType.POLICY,
  "Корп. документы"
)

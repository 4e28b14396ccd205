/*
 * Fetches the available filters for one employee from the thunk's home service, passing null as
 * the second argument.
 */
package ru.vk.doc.redux.events.thunks

import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.home.AvailableFilters

internal suspend fun availableFiltersHomeCall(
    thunk: EventListingNetworkThunk,
    selectedEmployee: String,
): ContentResponse<AvailableFilters> = thunk.homeService.availableFilters(selectedEmployee, null)

/*
 * Forwards the chosen filter model and employee, either of which may be null, together with
 * dispatch to the thunk's getAvailableFilters, which does all the work.
 */
package ru.vk.doc.redux.events.thunks

import ru.vk.doc.redux.common.thunk.Dispatch
import ru.vk.doc.redux.events.EventAvailableFilterModel

internal class EventListingAppearLoader(
    private val thunk: EventListingNetworkThunk,
    private val selectedFilterModel: EventAvailableFilterModel,
    private val selectedEmployee: String,
    private val dispatch: Dispatch
) {
    suspend operator fun invoke() {
        thunk.getAvailableFilters(selectedFilterModel, selectedEmployee, dispatch)
    }
}

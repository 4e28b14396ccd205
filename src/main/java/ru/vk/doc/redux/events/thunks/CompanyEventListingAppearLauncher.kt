/*
 * Starts loading the company event list and its filters at the same time in two child coroutines
 * of the given scope; invoke returns without waiting, and their dispatches may arrive in either
 * order.
 */
package ru.vk.doc.redux.events.thunks

import ru.vk.doc.redux.common.thunk.Dispatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CompanyEventListingAppearLauncher(
    private val thunk: EventListingNetworkThunk,
    private val dispatch: Dispatch
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            CompanyEventListingLoader(
                thunk = thunk,
                dispatch = dispatch
            ).invoke()
        }
        scope.launch {
            CompanyEventFiltersLoader(
                thunk = thunk,
                dispatch = dispatch
            ).invoke()
        }
    }
}

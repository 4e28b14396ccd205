/*
 * Loads the user's companies for the company event listing, as CompanyEventFiltersLoader loads
 * that listing's filters; CompanyEventListingAppearLauncher starts both.
 */
package ru.vk.doc.redux.events.thunks

import ru.vk.doc.redux.common.thunk.Dispatch

internal class CompanyEventListingLoader(
    private val thunk: EventListingNetworkThunk,
    private val dispatch: Dispatch
) {
    suspend operator fun invoke() {
        thunk.loadCompanyEventListing(dispatch)
    }
}

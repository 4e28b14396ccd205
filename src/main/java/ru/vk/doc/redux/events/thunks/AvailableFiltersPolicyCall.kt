/*
 * Requests the policy list for one employee through the thunk's policy service, with an empty
 * filter string and zero limit and offset. The raw content response is returned without any
 * mapping.
 */
package ru.vk.doc.redux.events.thunks

import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.events.models.policy.PolicyFiltersRequest
import ru.vk.doc.data.events.models.policy.PolicyListRequest
import ru.vk.doc.data.events.models.policy.PolicyListResponse
import ru.vk.doc.data.events.models.policy.PolicyPaginationRequest

internal suspend fun availableFiltersPolicyCall(
    thunk: EventListingNetworkThunk,
    selectedEmployee: String,
): ContentResponse<PolicyListResponse> {
    val policyListRequest = PolicyListRequest(
        PolicyFiltersRequest(""),
        PolicyPaginationRequest(0, 0)
    )

    return thunk.policyService.getPolicyList(selectedEmployee, policyListRequest)
}

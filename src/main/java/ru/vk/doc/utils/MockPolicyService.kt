/*
 * Stub policy service whose suspend calls return at once with fixed ContentResponse payloads: an
 * empty policy list, empty filter counts and a bare success for marking a policy read. The
 * employee id, request and policy id arguments are never read, so every caller gets the same
 * result whatever it passes.
 */
package ru.vk.doc.utils

import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.policy.PolicyAcceptResponse
import ru.vk.doc.data.events.models.policy.PolicyEmployeeRequest
import ru.vk.doc.data.events.models.policy.PolicyListRequest
import ru.vk.doc.data.events.models.policy.PolicyListResponse
import ru.vk.doc.data.events.models.policy.PolicySignatureType
import ru.vk.doc.data.home.AvailableFilters
import ru.vk.doc.services.PolicyServiceInterface

class MockPolicyService : PolicyServiceInterface {
    override suspend fun getPolicyList(employeeId: String?, request: PolicyListRequest): ContentResponse<PolicyListResponse> {
        // The list is empty, so any screen fed by this stub shows no policies.
        return ContentResponse(PolicyListResponse(listOf()))
    }

    override suspend fun getPolicyFilterCount(employeeId: String?): ContentResponse<AvailableFilters> {
        return ContentResponse(AvailableFilters(listOf()))
    }

    override suspend fun acceptPolicy(policyVersions: List<PolicyEmployeeRequest>, signatureType: PolicySignatureType): ContentResponse<PolicyAcceptResponse?> {
        TODO("Not yet implemented")
    }

    override suspend fun markPolicyRead(policyId: String, policyVersionId: String): ContentResponse<SuccessResponse> {
        // Every read mark succeeds, whichever policy or version id is given.
        return ContentResponse(SuccessResponse())
    }

    override suspend fun confirmAcceptPolicy(code: String, policyVersions: List<String>): ContentResponse<SuccessResponse> {
        TODO("Not yet implemented")
    }
}

/*
 * Describes suspend calls for policies: counting available filters and listing policies for one
 * employee, marking a policy version read, accepting versions and confirming acceptance with a
 * code. Each result comes wrapped in ContentResponse.
 */
package ru.vk.doc.services

import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.policy.PolicyAcceptResponse
import ru.vk.doc.data.events.models.policy.PolicyEmployeeRequest
import ru.vk.doc.data.events.models.policy.PolicyListRequest
import ru.vk.doc.data.events.models.policy.PolicyListResponse
import ru.vk.doc.data.events.models.policy.PolicySignatureType
import ru.vk.doc.data.home.AvailableFilters

interface PolicyServiceInterface {

    suspend fun getPolicyFilterCount(employeeId: String?): ContentResponse<AvailableFilters>

    suspend fun getPolicyList(
        employeeId: String?,
        request: PolicyListRequest
    ): ContentResponse<PolicyListResponse>

    suspend fun markPolicyRead(
        policyId: String,
        policyVersionId: String
    ): ContentResponse<SuccessResponse>

    /**
     * Callers that omit signatureType get PolicySignatureType.KONTUR, and implementations cannot
     * change that default, since Kotlin overrides inherit it.
     */
    suspend fun acceptPolicy(
        policyVersions: List<PolicyEmployeeRequest>,
        signatureType: PolicySignatureType = PolicySignatureType.KONTUR
    ): ContentResponse<PolicyAcceptResponse?>

    /**
     * Unlike acceptPolicy, this takes plain version id strings rather than request objects,
     * alongside the code.
     */
    suspend fun confirmAcceptPolicy(
        code: String,
        policyVersions: List<String>
    ): ContentResponse<SuccessResponse>
}

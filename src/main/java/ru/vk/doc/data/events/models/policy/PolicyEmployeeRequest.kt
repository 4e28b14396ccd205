/*
 * Pairs a policy version identifier with an employee identifier, serialized as a JSON object with
 * snake_case keys.
 */
package ru.vk.doc.data.events.models.policy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Suppress("ConstructorParameterNaming")
data class PolicyEmployeeRequest(
    @SerialName("policy_version_id") val policyVersionId: String,
    @SerialName("employee_id") val employeeId: String
)

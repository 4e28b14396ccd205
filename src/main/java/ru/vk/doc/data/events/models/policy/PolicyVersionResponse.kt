/*
 * Decodes one policy version's acceptance counts and active period from snake_case JSON keys
 * mapped by SerialName.
 */
package ru.vk.doc.data.events.models.policy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PolicyVersionResponse(
    @SerialName("accepted_employees")
    val acceptedEmployees: Int,
    @SerialName("active_from")
    val activeFrom: String,
    @SerialName("active_to")
    val activeTo: String,
    @SerialName("policy_version_id")
    val policyVersionId: String,
    @SerialName("total_employees")
    val totalEmployees: Int
)

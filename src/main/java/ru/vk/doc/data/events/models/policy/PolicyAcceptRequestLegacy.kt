/*
 * Uses the same serialized name, policy_versions, as PolicyAcceptRequest, but holds plain strings
 * instead of PolicyEmployeeRequest.
 */
package ru.vk.doc.data.events.models.policy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PolicyAcceptRequestLegacy(
    @SerialName("policy_versions")
    val policyVersions: List<String>,
)

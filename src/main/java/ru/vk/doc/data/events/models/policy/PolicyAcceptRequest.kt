/*
 * Serializable wrapper whose PolicyEmployeeRequest list is written under the serialized name
 * policy_versions.
 */
package ru.vk.doc.data.events.models.policy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PolicyAcceptRequest(
    @SerialName("policy_versions")
    val policyVersions: List<PolicyEmployeeRequest>,
)

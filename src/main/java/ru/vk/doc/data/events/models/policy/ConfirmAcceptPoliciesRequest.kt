/*
 * Serializable pair of a code string and a string list, the list serialized as policy_versions.
 */
package ru.vk.doc.data.events.models.policy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ConfirmAcceptPoliciesRequest(
    val code: String,
    @SerialName("policy_versions")
    val policyVersions: List<String>,
)

/*
 * Serializable request pairing a tag with optional policy version ids, keyed policy_version_ids.
 */
package ru.vk.doc.data.events.models.policy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PolicyFiltersRequest(
    val tag: String,
    @SerialName("policy_version_ids")
    val policyVersionIds: List<String>? = null
)

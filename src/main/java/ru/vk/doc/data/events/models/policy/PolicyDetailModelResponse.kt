/*
 * Models a policy detail payload decoded from JSON, with nested company, unit and version objects.
 */
package ru.vk.doc.data.events.models.policy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so a payload missing any key fails to decode.
 */
@Serializable
@Suppress("ConstructorParameterNaming")
internal data class PolicyDetailModelResponse(
        val company: PolicyCompanyResponse,
        val name: String,
        @SerialName("policy_id") val policyId: String,
        @SerialName("unit_type") val unitType: String,
        val units: List<PolicyUnitResponse>,
        val versions: List<PolicyVersionResponse>,
)

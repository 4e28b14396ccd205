/*
 * Holds one company record decoded with kotlinx.serialization, mapping snake_case keys such as
 * company_id onto Kotlin properties.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The logo key may be absent, which leaves hasLogo null, while the other four keys are required
 * when decoding.
 */
@Serializable
data class Company(
    @SerialName("active_on_user_count")
    val activeOnUserCount: Int,
    @SerialName("company_id")
    val companyId: String,
    @SerialName("company_name")
    val companyName: String,
    @SerialName("total_count")
    val totalCount: Int,
    @SerialName("logo")
    val hasLogo: Boolean? = null
)

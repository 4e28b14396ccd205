/*
 * Maps JSON keys company_id and company_name to strings; decoding fails when either is absent.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateEventCompanyItem(
    @SerialName("company_id") val companyId: String,
    @SerialName("company_name") val companyName: String
)

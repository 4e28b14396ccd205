/*
 * Serializable response whose company_sign JSON array decodes into CompanySignResponse items.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PermissionsResponse(
    @SerialName("company_sign")
    val companySign: List<CompanySignResponse>,
)

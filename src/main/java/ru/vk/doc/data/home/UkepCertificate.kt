/*
 * Describes one certificate decoded by kotlinx.serialization from snake_case JSON keys.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UkepCertificate(
    @SerialName("valid_from") val validFrom: String?,
    @SerialName("valid_to") val validTo: String?,
    @SerialName("issued_by") val issuedBy: String?,
    val owner: String?,
    @SerialName("serial_number") val serialNumber: String?,
    @SerialName("company_id") val companyId: String,
    @SerialName("company_name") var companyName: String?
)

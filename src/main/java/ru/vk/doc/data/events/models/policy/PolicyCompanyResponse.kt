/*
 * Kotlinx-serialization model of a company record, mapping snake_case JSON keys to properties.
 */
package ru.vk.doc.data.events.models.policy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The PDF-access flag defaults to false when its key is absent from the JSON.
 */
@Serializable
data class PolicyCompanyResponse(
    @SerialName("company_id")
    val companyId: String,
    val name: String,
    @SerialName("employee_download_pdf_access")
    val employeeDownloadPdfAccess: Boolean = false,
)

/*
 * Describes the user payload decoded by kotlinx.serialization, mapping snake_case JSON keys onto
 * camelCase properties, and adds a secondary constructor that builds a complete instance from
 * fixed values.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property without a default must be present in the JSON or decoding fails; only
 * ukepCertificates may be absent and then stays null.
 */
@Serializable
data class UserResponse(
    @SerialName("birth_date") val birthDate: String,
    val certificate: CertificateResponse,
    val employees: List<EmployeeResponse>,
    @SerialName("first_name") val firstName: String,
    val groups: List<GroupResponse>,
    @SerialName("has_company_side") val hasCompanySide: Boolean,
    val id: String,
    @SerialName("last_name") val lastName: String,
    @SerialName("middle_name") val middleName: String,
    val phone: String,
    val snils: String,
    @SerialName("telegram_enabled") val telegramEnabled: Boolean,
    @SerialName("ukep_certificates") val ukepCertificates: List<UkepCertificate>? = null,
    val companies: List<Company>
) {
    /**
     * Only lastName and certificate vary; every other property is fixed, giving one active
     * employee, empty groups and companies, and ukepCertificates passed as null. The default
     * certificate is released, SMS-issued and valid.
     */
    constructor(
        lastName: String,
        certificate: CertificateResponse = CertificateResponse(
            CertificateStatus.RELEASED,
            CertificateReleaseMethod.SMS,
            null,
            exists = true
        )
    ) : this(
        "",
        certificate,
        listOf(
            EmployeeResponse(
                company = CompanyResponse("5e485cc7-f901-4d3e-9eec-d41e52e8e2d4", "OOO"),
                id = "5e485cc7-f901-4d3e-9eec-d41e52e8e2d4",
                position = "Programmer",
                personnelNumber = "1000",
                unit = "Tech",
                permissions = EmployeePermissions(false, true),
                activeEventsCount = 100,
                email = "user@mail.example",
                signType = SignType.kontur
            )
        ),
        "Test",
        listOf(),
        false,
        "13123123123123123123123123123123123",
        lastName,
        "Testik",
        "123",
        "123-123-00 99",
        false,
        null,
        listOf()
    )
}

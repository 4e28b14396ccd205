/*
 * Models the serialized request that creates a simple event type: a company, a name, a list of
 * document strings, a pattern, and an optional signature group that defaults to null.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateSimpleEventTypeRequest(
    @SerialName("company_id")
    val companyId: String,
    val name: String,
    val pattern: Pattern,
    val documents: List<String>,
    @SerialName("signature_group_id")
    val signatureGroupId: String? = null,
) {
    /**
     * Each constant's SerialName equals its value, so companyEmployee is read and written as
     * company_employee.
     */
    @Serializable
    enum class Pattern(val value: String) {
        @SerialName("company")
        company("company"),

        @SerialName("employee")
        employee("employee"),

        @SerialName("company_employee")
        companyEmployee("company_employee"),

        @SerialName("employee_company")
        employeeCompany("employee_company"),
    }
}

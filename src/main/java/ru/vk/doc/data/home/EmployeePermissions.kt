/*
 * Employee permission flags read from JSON; edit_substitutes is required, and view_payslips
 * defaults to false when its key is absent.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmployeePermissions(
    @SerialName("edit_substitutes") val editSubstitutes: Boolean,
    @SerialName("view_payslips") val viewPayslips: Boolean = false,
)

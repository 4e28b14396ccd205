/*
 * Serializable wrapper holding a list of Payslip entries as one payload.
 */
package ru.vk.doc.data.payslip

import kotlinx.serialization.Serializable

@Serializable
data class PayslipList(
    val payslips: List<Payslip>
)

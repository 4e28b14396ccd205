/*
 * Serializable record of one payslip, identified by id and labelled by month and year.
 */
package ru.vk.doc.data.payslip

import kotlinx.serialization.Serializable

@Serializable
data class Payslip(
    val id: String,
    val month: Int,
    val year: Int
)

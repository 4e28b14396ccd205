/*
 * Serializable exchange-rate payload with base, date, disclaimer, rates and an integer timestamp.
 */
package ru.vk.doc.data

import kotlinx.serialization.Serializable

@Serializable
data class CourseBank(
    val base: String,
    val date: String,
    val disclaimer: String,
    val rates: Rates,
    val timestamp: Int
)

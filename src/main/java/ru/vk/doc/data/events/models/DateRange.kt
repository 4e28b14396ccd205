/*
 * Serializable pair of date strings read from and written to from_date and to_date keys.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DateRange(
    @SerialName("from_date")
    val fromDate: String,
    @SerialName("to_date")
    val toDate: String,
)

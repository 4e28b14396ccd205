/*
 * Holds the decoded "filters" array, with one entry for each filter that is offered.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AvailableFilters(

    @SerialName(value = "filters")
    val filters: List<AvailableFiltersFiltersInner>
)

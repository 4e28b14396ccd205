/*
 * Wraps a filter list whose elements FilterSerializer decodes individually and may be null.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.Serializable

@Serializable
data class AvailableFilters(
    val filters: List<@Serializable(with = FilterSerializer::class) Filter?>
)

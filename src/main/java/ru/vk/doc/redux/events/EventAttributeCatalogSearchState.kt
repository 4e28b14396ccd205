package ru.vk.doc.redux.events

import ru.vk.doc.data.events.models.EventCatalogAttributesItem

/**
 * Состояние страницы поиска справочника аттрибутов
 */
data class EventAttributeCatalogSearchState(
    val currentPage: Int = 0,
    val pagingLoading: Boolean = false,
    val canLoadNextPage: Boolean = true,
    val catalogAttributes: List<EventCatalogAttributesItem> = emptyList(),
    val isSearchFailed: Boolean = false,
    val userDefinedCatalogAttributes: List<EventCatalogAttributesItem> = emptyList(),
)

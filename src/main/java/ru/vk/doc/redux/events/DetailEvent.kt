/*
 * Holds an event that may be null, its validator groups per node, and loading, refreshing and
 * sign-verification flags, which all default to false.
 */
package ru.vk.doc.redux.events

import ru.vk.doc.data.events.models.Event

data class DetailEvent(
    val event: Event?,
    val validators: List<DetailEventValidators> = emptyList(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isSignVerification: Boolean = false
)

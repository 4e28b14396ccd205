package ru.vk.doc.redux.events.store

import ru.vk.doc.redux.common.Store
import ru.vk.doc.redux.events.EventsState

/**
 * Преобразователь для [EventStore]
 */
fun EventStore.extractAsStore(): Store<EventsState>? = this as? Store<EventsState>

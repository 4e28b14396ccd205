/*
 * Hands out the EventStore binding, looked up from Koin on every call.
 */
package ru.vk.doc.redux.koin

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.vk.doc.redux.events.store.EventStore

object EventStoreModuleComponent : KoinComponent {
    fun inject() = get<EventStore>()
}

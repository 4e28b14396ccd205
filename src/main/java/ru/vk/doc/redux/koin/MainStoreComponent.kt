/*
 * Exposes the MainStore through an object; the inject delegate resolves it lazily on first use and
 * then caches it.
 */
package ru.vk.doc.redux.koin

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.vk.doc.redux.main.MainStore

object MainStoreComponent: KoinComponent {
    private val mainStore: MainStore by inject<MainStore>()

    fun inject() = mainStore
}

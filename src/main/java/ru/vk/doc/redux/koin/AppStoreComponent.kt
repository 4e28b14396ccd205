/*
 * Exposes the AppStore from Koin through an object; the delegate resolves it lazily once and then
 * reuses it.
 */
package ru.vk.doc.redux.koin

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.vk.doc.redux.app.AppStore

object AppStoreComponent: KoinComponent {
    private val appStore: AppStore by inject<AppStore>()

    fun inject() = appStore
}

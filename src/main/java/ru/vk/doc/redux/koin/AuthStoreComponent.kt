/*
 * Gives callers the AuthStore, fetched from the Koin container on each call.
 */
package ru.vk.doc.redux.koin

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.vk.doc.redux.authorization.AuthStore

object AuthStoreComponent: KoinComponent {
    fun injectStore() = get<AuthStore>()
}

/*
 * Fronts the HomeStore for callers outside Koin. Each method resolves the store again through
 * inject and then forwards the call, so every call acts on whatever instance Koin returns at that
 * moment.
 */
package ru.vk.doc.redux.koin

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.vk.doc.data.home.UserResponse
import ru.vk.doc.redux.home.HomeStore

object HomeStoreComponent: KoinComponent {
    fun inject() = get<HomeStore>()

    fun refresh() = inject().refresh()

    fun onHomeViewDidAppear() = inject().onHomeViewDidAppear()

    fun showDetailEventScreen(id: String) = inject().showDetailEventScreen(id)

    fun updateUserInfo(userResponse: UserResponse?) = inject().updateUserInfo(userResponse)
}

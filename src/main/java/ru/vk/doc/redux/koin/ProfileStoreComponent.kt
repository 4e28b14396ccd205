/*
 * Returns the ProfileStore from Koin, looked up anew on each call.
 */
package ru.vk.doc.redux.koin

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.vk.doc.redux.profile.ProfileStore

object ProfileStoreComponent: KoinComponent {
    fun inject() = get<ProfileStore>()
}

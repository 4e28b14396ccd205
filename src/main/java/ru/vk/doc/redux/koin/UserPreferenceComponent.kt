/*
 * Returns the UserPreferenceInterface binding from Koin, resolved on each call to inject.
 */
package ru.vk.doc.redux.koin

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.vk.doc.managers.UserPreferenceInterface

object UserPreferenceComponent : KoinComponent {
    fun inject() = get<UserPreferenceInterface>()
}

/*
 * Gives callers the AppThemeStore, looked up from Koin on every call.
 */
package ru.vk.doc.redux.koin

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.vk.doc.redux.theme.AppThemeStore

object AppThemeStoreComponent: KoinComponent {
    fun inject() = get<AppThemeStore>()
}

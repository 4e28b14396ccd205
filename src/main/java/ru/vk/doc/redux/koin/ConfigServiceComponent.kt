/*
 * Hands out the ConfigVersionInterface binding, resolved from Koin each time inject is called.
 */
package ru.vk.doc.redux.koin

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.vk.doc.services.ConfigVersionInterface

object ConfigServiceComponent : KoinComponent {
    fun inject() = get<ConfigVersionInterface>()
}

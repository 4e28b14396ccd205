/*
 * Hands out the SharedSettingsHelper, injected lazily on first access and then kept in the private
 * field for later calls.
 */
package ru.vk.doc.redux.koin

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.vk.doc.data.SharedSettingsHelper

object SettingsHelperComponent : KoinComponent {
    private val helper: SharedSettingsHelper by inject<SharedSettingsHelper>()

    fun settingsHelperInject() = helper
}

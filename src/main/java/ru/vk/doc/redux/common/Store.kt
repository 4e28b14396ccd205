/*
 * Declares what every store exposes: observable state, the current snapshot and back navigation.
 * It also holds a global flag that turns reducer logging on outside release builds.
 */
package ru.vk.doc.redux.common

import androidx.compose.runtime.Stable
import kotlinx.coroutines.flow.SharedFlow
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration

@Stable
abstract class Store<S : StoreState> {

    abstract fun observeState(): SharedFlow<S>

    abstract fun getState(): S
    val state: S
        @JvmName("currentState") get() = getState()

    abstract fun popBackStack()
}

var STORE_SHOW_LOG_INFO = Platform.configuration != PlatformConfiguration.RELEASE

/*
 * Koin wiring for the debugger: every injection creates a new DebugViewModel, while one shared
 * DebugRepository lives for the whole app.
 */
package ru.vk.debugger

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.vk.debugger.ui.DebugRepository
import ru.vk.debugger.ui.DebugViewModel

val debugViewModelModule = module {
    factory { DebugViewModel(get()) }

    single {
        DebugRepository(
            context = androidContext(),
            expirationTimer = get()
        )
    }

}

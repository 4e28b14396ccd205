/*
 * Test helper: starts Koin with the core's definitions as utils/InitKoin.kt declares them (core,
 * networkClients and the services used by the core's tests) on TestBackend's platform module, and
 * points the app at the given stand-in.
 */
package ru.vk.doc.testing

import android.app.Application
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.vk.doc.data.ExpirationTimerInterface
import ru.vk.doc.data.SharedSettingsHelper
import ru.vk.doc.managers.UserPreferenceInterface
import ru.vk.doc.managers.UserPreferenceManager
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.services.AuthService
import ru.vk.doc.services.AuthServiceInterface
import ru.vk.doc.services.UserInfoInterface
import ru.vk.doc.services.UserService
import ru.vk.doc.services.WorkCalendarInterface
import ru.vk.doc.services.WorkCalendarService
import ru.vk.stub.backend.BackendStub

/**
 * startKoin sets up the global Koin context, which fails if a context is already running, so every
 * caller must stop it afterwards, as the tests' tearDown does with stopKoin.
 */
object CoreKoin {
    fun start(app: Application, stub: BackendStub): Koin {
        val koin = startKoin {
            modules(
                TestBackend.platformModule(app),
                module {
                    // These named qualifiers must match the settings stores that
                    // TestBackend.platformModule registers.
                    single { SharedSettingsHelper(get(named("encryptedSettings"))) } bind ExpirationTimerInterface::class
                    single { UserPreferenceManager(get(named("userSettingsName"))) } bind UserPreferenceInterface::class
                    single { UserService(get(), get(), get()) } bind UserInfoInterface::class
                    // factory builds a new NetworkClient on each resolution, while every other
                    // definition here is a single shared instance.
                    factory { NetworkClient(userPreferenceManager = get()) }
                    single { WorkCalendarService(networkClient = get(), userService = get()) } bind WorkCalendarInterface::class
                    single { AuthService(networkClient = get(), sharedSettingsHelper = get()) } bind AuthServiceInterface::class
                }
            )
        }.koin
        // This runs after Koin starts because it resolves the UserPreferenceInterface from this
        // container, so the base URL lands in this test's emptied user settings.
        TestBackend.pointAppAt(stub, koin.get())
        return koin
    }
}

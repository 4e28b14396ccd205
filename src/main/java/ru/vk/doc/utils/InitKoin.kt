/*
 * Builds the Koin dependency graph for the shared code and starts the global Koin container. Each
 * module value declares how a network client, service, settings helper or display factory is
 * built, resolving constructor arguments by type or by qualifier from the same container. initKoin
 * appends these modules to the caller's platform list and starts Koin once with all of them. The
 * caller must supply any definitions these modules look up but do not declare, such as the two
 * named settings and AppDatabase.
 */
package ru.vk.doc.utils

import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.ExpirationTimerInterface
import ru.vk.doc.data.SharedSettingsHelper
import ru.vk.doc.db.AppDatabase
import ru.vk.doc.managers.UserPreferenceInterface
import ru.vk.doc.managers.UserPreferenceManager
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.redux.koin.appStore
import ru.vk.doc.redux.koin.commonStores
import ru.vk.doc.redux.koin.eventStoreModule
import ru.vk.doc.redux.koin.mainStore
import ru.vk.doc.redux.koin.notAuthStore
import ru.vk.doc.redux.koin.thunks
import ru.vk.doc.services.AppThemeService
import ru.vk.doc.services.AppThemeServiceInterface
import ru.vk.doc.services.AuthService
import ru.vk.doc.services.AuthServiceInterface
import ru.vk.doc.services.ConfigVersionInterface
import ru.vk.doc.services.ConfigVersionService
import ru.vk.doc.services.DeleteAccountService
import ru.vk.doc.services.DeleteAccountServiceInterface
import ru.vk.doc.services.EventService
import ru.vk.doc.services.EventServiceInterface
import ru.vk.doc.services.EventValidationService
import ru.vk.doc.services.HomeService
import ru.vk.doc.services.HomeServiceInterface
import ru.vk.doc.services.InviteService
import ru.vk.doc.services.InviteServiceInterface
import ru.vk.doc.services.NotificationService
import ru.vk.doc.services.NotificationServiceInterface
import ru.vk.doc.services.OAuthService
import ru.vk.doc.services.OAuthServiceInterface
import ru.vk.doc.services.PincodeService
import ru.vk.doc.services.PincodeServiceInterface
import ru.vk.doc.services.PolicyService
import ru.vk.doc.services.PolicyServiceInterface
import ru.vk.doc.services.ToolService
import ru.vk.doc.services.ToolServiceInterface
import ru.vk.doc.services.UserInfoInterface
import ru.vk.doc.services.UserService
import ru.vk.doc.services.WorkCalendarInterface
import ru.vk.doc.services.WorkCalendarService
import ru.vk.doc.utils.displayItemsFactory.EventDisplayItemsFactory
import ru.vk.doc.utils.filemanager.FileService
import ru.vk.doc.utils.filemanager.FileServiceInterface

val networkClients = module {
  // A factory, so every lookup builds a fresh NetworkClient; each singleton service keeps the one
  // instance it received when it was first created.
  factory { NetworkClient(userPreferenceManager = get()) }
}

val services = module {
  single { OAuthService(networkClient = get()) } bind OAuthServiceInterface::class
  single {
    ConfigVersionService(networkClient = get(), userPreferenceManager = get())
  } bind ConfigVersionInterface::class
  // Registered under both the concrete class and WorkCalendarInterface, so a request for either
  // type gets the same instance.
  single { WorkCalendarService(networkClient = get(), userService = get()) } bind WorkCalendarInterface::class
  // Asks for the concrete WorkCalendarService, which is the primary type of the definition above,
  // so it reuses that singleton.
  single { EventValidationService(get<WorkCalendarService>()) }
  single { PolicyService(networkClient = get()) } bind PolicyServiceInterface::class
  single { AuthService(networkClient = get(), sharedSettingsHelper = get()) } bind AuthServiceInterface::class
  single { HomeService(networkClient = get()) } bind HomeServiceInterface::class
  single {
    // Dependencies are resolved in this order before construction
    val client: NetworkClient = get()
    val manager: UserPreferenceManager = get()
    val database: AppDatabase = get()
    // Constructor order differs from resolution order: the database is passed second and the
    // manager third.
    EventService(client, database, manager)
  } bind EventServiceInterface::class
  // Factories, here and for NotificationService, so each injection gets a new instance and none
  // shares state with another.
  factory<PincodeServiceInterface> { PincodeService(get(), get()) }
  single { FileService(get(), get(), get()) } bind FileServiceInterface::class
  single { DeleteAccountService(networkClient = get()) } bind DeleteAccountServiceInterface::class
  factory<NotificationServiceInterface> { NotificationService(get(), get()) }
  single { InviteService(get<SharedSettingsHelper>()) } bind InviteServiceInterface::class
  single { ToolService(networkClient = get()) } bind ToolServiceInterface::class
  single { AppThemeService(networkClient = get()) } bind AppThemeServiceInterface::class
}

val displayItemsFactory = module {
  single { EventDisplayItemsFactory() }
}

val core = module {
  // Each settings helper reads a qualified definition, and creating it fails if no loaded module
  // declares that name. Binding ExpirationTimerInterface makes that interface resolve to this same
  // helper.
  single { SharedSettingsHelper(get(named("encryptedSettings"))) } bind ExpirationTimerInterface::class
  single { UserPreferenceManager(get(named("userSettingsName"))) } bind UserPreferenceInterface::class
  single { UserService(get(), get(), get()) } bind UserInfoInterface::class
}

/**
 * Appends the shared modules to the passed list, which changes the caller's list, then starts Koin
 * with every entry. Definitions are built on first request, so a module may depend on any other
 * module whatever its place in the list. Calling this while Koin is already started throws.
 */
fun initKoin(allModules: ArrayList<Module>): KoinApplication = run {
  allModules.add(core)
  allModules.add(networkClients)
  allModules.add(services)
  allModules.add(thunks)
  allModules.add(appStore)
  allModules.add(notAuthStore)
  allModules.add(mainStore)
  allModules.add(commonStores)
  allModules.add(eventStoreModule)
  allModules.add(displayItemsFactory)
  startKoin {
    modules(allModules)
    // Debug configuration logs at DEBUG level; any other configuration logs only errors.
    printLogger(if (Platform.configuration == PlatformConfiguration.DEBUG) Level.DEBUG else Level.ERROR)
  }
}

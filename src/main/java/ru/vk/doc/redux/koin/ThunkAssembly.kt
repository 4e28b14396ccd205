/*
 * Registers every Redux thunk in a Koin module so callers obtain them by type instead of building
 * them. Each definition's lambda runs only when that thunk is requested, pulling its services from
 * the same container with get, which throws if a requested type has no definition. Most thunks are
 * factories, giving every request a fresh object. Three event thunks are singles, so one instance
 * is shared by all callers for the container's life. This module works only when loaded with the
 * modules that define the services and preference types requested here.
 */
package ru.vk.doc.redux.koin

import org.koin.core.module.Module
import org.koin.dsl.module

import ru.vk.doc.data.ExpirationTimerInterface
import ru.vk.doc.managers.UserPreferenceInterface
import ru.vk.doc.managers.UserPreferenceManager
import ru.vk.doc.redux.app.thunks.SetupThunk
import ru.vk.doc.redux.app.thunks.StateThunk
import ru.vk.doc.redux.authorization.thunks.AuthNetworkThunk
import ru.vk.doc.redux.authorization.thunks.DeleteAccountNetworkThunk
import ru.vk.doc.redux.authorization.thunks.PasswordChangeNetworkThunk
import ru.vk.doc.redux.authorization.thunks.RegisterNetworkThunk
import ru.vk.doc.redux.authorization.thunks.TestHandlerThunk
import ru.vk.doc.redux.authunep.thunks.UnepNetworkThunk
import ru.vk.doc.redux.events.thunks.CreateEventNetworkThunk
import ru.vk.doc.redux.events.thunks.EventCompetencyThunk
import ru.vk.doc.redux.events.thunks.EventDAOThunk
import ru.vk.doc.redux.events.thunks.EventDetailNetworkThunk
import ru.vk.doc.redux.events.thunks.EventDownloadZipNetworkThunk
import ru.vk.doc.redux.events.thunks.EventFeedbackNetworkThunk
import ru.vk.doc.redux.events.thunks.EventFileThunk
import ru.vk.doc.redux.events.thunks.EventGenerateNetworkThunk
import ru.vk.doc.redux.events.thunks.EventGoskeyNetworkThunk
import ru.vk.doc.redux.events.thunks.EventGoskeyTimerThunk
import ru.vk.doc.redux.events.thunks.EventListingNetworkThunk
import ru.vk.doc.redux.events.thunks.EventSearchThunk
import ru.vk.doc.redux.events.thunks.EventSplitNetworkThunk
import ru.vk.doc.redux.events.thunks.EventUploadNetworkThunk
import ru.vk.doc.redux.events.thunks.PolicyNetworkThunk
import ru.vk.doc.redux.events.thunks.RecognizeQRCodeThunk
import ru.vk.doc.redux.events.thunks.SigningNetworkThunk
import ru.vk.doc.redux.home.thunks.HomeNetworkThunk
import ru.vk.doc.redux.home.thunks.HomePayslipNetworkThunk
import ru.vk.doc.redux.pincode.PincodeNetworkThunk
import ru.vk.doc.redux.profile.ProfileNetworkThunk
import ru.vk.doc.redux.theme.AppThemeNetworkThunk
import ru.vk.doc.services.AppThemeServiceInterface
import ru.vk.doc.services.AuthServiceInterface
import ru.vk.doc.services.ConfigVersionInterface
import ru.vk.doc.services.DeleteAccountServiceInterface
import ru.vk.doc.services.EventService
import ru.vk.doc.services.EventServiceInterface
import ru.vk.doc.services.HomeServiceInterface
import ru.vk.doc.services.InviteServiceInterface
import ru.vk.doc.services.NotificationServiceInterface
import ru.vk.doc.services.OAuthServiceInterface
import ru.vk.doc.services.PincodeServiceInterface
import ru.vk.doc.services.PolicyServiceInterface
import ru.vk.doc.services.ToolServiceInterface
import ru.vk.doc.services.UserInfoInterface
import ru.vk.doc.services.WorkCalendarInterface
import ru.vk.doc.utils.filemanager.FileManagerInterface
import ru.vk.doc.utils.filemanager.FileService
import ru.vk.doc.utils.filemanager.FileServiceInterface

// Each thunk keeps the default for its first constructor parameter, so dependencies are passed by name.
val thunks: Module = module {

    // As a factory, each injection builds a new PincodeNetworkThunk. Whether the user info object
    // is shared depends on how its own definition is scoped.
    factory {
        PincodeNetworkThunk(userService = get<UserInfoInterface>())
    }

    factory {
        ProfileNetworkThunk(
            userService = get<UserInfoInterface>(),
            notificationService = get<NotificationServiceInterface>()
        )
    }

    factory {
        UnepNetworkThunk(
            userService = get<UserInfoInterface>(),
            authService = get<AuthServiceInterface>(),
            fileManager = get<FileManagerInterface>()
        )
    }

    factory {
        CreateEventNetworkThunk(
            eventService = get<EventServiceInterface>(),
            homeService = get<HomeServiceInterface>()
        )
    }

    // This requests the concrete UserPreferenceManager, while other thunks here request
    // UserPreferenceInterface. Both types must be resolvable, and they are the same object only if
    // one instance is bound to both.
    factory {
        EventListingNetworkThunk(
            policyService = get<PolicyServiceInterface>(),
            homeService = get<HomeServiceInterface>(),
            eventService = get<EventServiceInterface>(),
            userService = get<UserInfoInterface>(),
            userPreferenceManager = get<UserPreferenceManager>()
        )
    }

    // Each typed local lets get infer its type from the declaration. The order of these lookups
    // has no effect, and named arguments let the constructor call list them in any order.
    factory {
        val esi: EventServiceInterface = get()
        val psi: PolicyServiceInterface = get()
        val uii: UserInfoInterface = get()
        PolicyNetworkThunk(userService = uii, policyService = psi, eventService = esi)
    }

    // As a single, the first request creates this thunk and every later request receives that same
    // instance, so any state it keeps is seen by every caller. Its three services are resolved
    // once, at that first creation.
    single {
        EventDetailNetworkThunk(
            eventService = get<EventServiceInterface>(),
            workCalendarService = get<WorkCalendarInterface>(),
            userPreferenceManager = get<UserPreferenceInterface>()
        )
    }

    // Also a single, so the EventServiceInterface and FileServiceInterface it receives stay fixed
    // for the container's life, even if their own definitions are factories.
    single {
        EventGenerateNetworkThunk(
            eventService = get<EventServiceInterface>(),
            fileService = get<FileServiceInterface>()
        )
    }

    factory {
        EventSplitNetworkThunk(
            eventService = get<EventServiceInterface>(),
            userPreferenceManager = get<UserPreferenceInterface>()
        )
    }

    // Shared like the detail thunk, while EventSplitNetworkThunk above takes the same two
    // dependencies but is created afresh on every request.
    single {
        EventUploadNetworkThunk(
            eventService = get<EventServiceInterface>(),
            userPreferenceManager = get<UserPreferenceInterface>()
        )
    }

    factory {
        EventFeedbackNetworkThunk(eventService = get<EventServiceInterface>())
    }

    factory {
        SigningNetworkThunk(eventService = get<EventServiceInterface>())
    }

    // This looks up the concrete EventService and FileService types. Koin matches the requested
    // type, so registering those classes only under their interfaces, without binding the class
    // type too, makes this lookup throw.
    factory {
        EventDownloadZipNetworkThunk(
            eventService = get<EventService>(),
            fileService = get<FileService>()
        )
    }

    factory {
        EventGoskeyNetworkThunk(eventService = get<EventServiceInterface>())
    }

    // Has no dependencies, and as a factory two requesters never receive the same instance.
    factory {
        EventGoskeyTimerThunk()
    }

    factory {
        AuthNetworkThunk(
            authService = get<AuthServiceInterface>(),
            inviteService = get<InviteServiceInterface>(),
            oAuthService = get<OAuthServiceInterface>()
        )
    }

    factory {
        DeleteAccountNetworkThunk(deleteAccountService = get<DeleteAccountServiceInterface>())
    }

    // Resolves the same three services as AuthNetworkThunk into locals and hands them over by
    // name, so parameter order need not match.
    factory {
        val asi: AuthServiceInterface = get()
        val isi: InviteServiceInterface = get()
        val oasi: OAuthServiceInterface = get()
        RegisterNetworkThunk(authService = asi, oAuthService = oasi, inviteService = isi)
    }

    factory {
        PasswordChangeNetworkThunk(authService = get<AuthServiceInterface>())
    }

    // Any of these six services missing from the container makes resolution fail when
    // HomeNetworkThunk is requested, not when the module is loaded.
    factory {
        HomeNetworkThunk(
            homeService = get<HomeServiceInterface>(),
            userService = get<UserInfoInterface>(),
            userPreferenceManager = get<UserPreferenceManager>(),
            policyService = get<PolicyServiceInterface>(),
            workCalendar = get<WorkCalendarInterface>(),
            eventService = get<EventServiceInterface>()
        )
    }

    factory {
        SetupThunk(
            authService = get<AuthServiceInterface>(),
            userService = get<UserInfoInterface>(),
            inviteService = get<InviteServiceInterface>(),
            userPreferenceManager = get<UserPreferenceInterface>()
        )
    }

    // This has the widest dependency set here, including ExpirationTimerInterface and
    // PincodeServiceInterface. All seven must be defined in a loaded module before the first
    // request.
    factory {
        StateThunk(
            authService = get<AuthServiceInterface>(),
            userService = get<UserInfoInterface>(),
            configService = get<ConfigVersionInterface>(),
            preferenceManager = get<UserPreferenceInterface>(),
            expirationTimer = get<ExpirationTimerInterface>(),
            eventService = get<EventServiceInterface>(),
            pincodeService = get<PincodeServiceInterface>()
        )
    }

    factory {
        EventSearchThunk(eventService = get<EventServiceInterface>())
    }

    factory {
        HomePayslipNetworkThunk(
            homeService = get<HomeServiceInterface>(),
            fileService = get<FileServiceInterface>()
        )
    }

    factory {
        EventFileThunk(fileService = get<FileServiceInterface>())
    }

    factory {
        TestHandlerThunk(
            authService = get<AuthServiceInterface>(),
            inviteService = get<InviteServiceInterface>()
        )
    }

    factory {
        RecognizeQRCodeThunk(toolService = get<ToolServiceInterface>())
    }

    factory {
        EventDAOThunk(eventService = get<EventServiceInterface>())
    }

    factory {
        EventCompetencyThunk(eventService = get<EventServiceInterface>())
    }

    // New thunks go in further factory or single blocks in this lambda. Use single only when one
    // shared instance is wanted.
    factory {
        AppThemeNetworkThunk(appThemeService = get<AppThemeServiceInterface>())
    }
}

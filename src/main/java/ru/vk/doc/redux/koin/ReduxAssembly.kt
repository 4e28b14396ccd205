/*
 * Builds the Koin modules that construct the app's Redux stores: home, profile, main, events,
 * authorization, Unep, pincode, theme and the app store. Each definition follows the same recipe.
 * The feature reducer is usually merged with NavigationReducer through combineReducers and wrapped
 * by withLogger with the feature's logger. The result goes to the store with a fresh initial state
 * and an ordered list of middlewares. Every get() is filled by Koin from the type of the
 * constructor parameter it stands in, so these modules must be loaded with the ones that define
 * those types, or the first request for a store fails resolution. All stores are singletons except
 * PincodeStore, which is a factory.
 */
package ru.vk.doc.redux.koin

import org.koin.dsl.bind
import org.koin.dsl.module

import ru.vk.doc.navigation.base.NavigationReducer
import ru.vk.doc.redux.app.AppLogger
import ru.vk.doc.redux.app.AppReducer
import ru.vk.doc.redux.app.AppState
import ru.vk.doc.redux.app.AppStore
import ru.vk.doc.redux.app.middlewares.AppAuthStoreMiddleware
import ru.vk.doc.redux.app.middlewares.AppCoordinatorMiddleware
import ru.vk.doc.redux.app.middlewares.AppDeeplinkMiddleware
import ru.vk.doc.redux.app.middlewares.AppHomeStoreMiddleware
import ru.vk.doc.redux.app.middlewares.AppUserSessionMiddleware
import ru.vk.doc.redux.authorization.AuthLogger
import ru.vk.doc.redux.authorization.AuthReducer
import ru.vk.doc.redux.authorization.AuthState
import ru.vk.doc.redux.authorization.AuthStore
import ru.vk.doc.redux.authorization.middlewares.AuthCoordinatorMiddleware
import ru.vk.doc.redux.authorization.middlewares.AuthInviteMiddleware
import ru.vk.doc.redux.authorization.middlewares.AuthSMSCountdownTimerMiddleware
import ru.vk.doc.redux.authorization.middlewares.AuthServiceMiddleware
import ru.vk.doc.redux.authunep.UnepLogger
import ru.vk.doc.redux.authunep.UnepReducer
import ru.vk.doc.redux.authunep.UnepState
import ru.vk.doc.redux.authunep.UnepStore
import ru.vk.doc.redux.authunep.middlewares.UnepAppStoreMiddleware
import ru.vk.doc.redux.authunep.middlewares.UnepCoordinatorMiddleware
import ru.vk.doc.redux.authunep.middlewares.UnepRegistrationTimerMiddleware
import ru.vk.doc.redux.authunep.middlewares.UnepSMSCountdownTimerMiddleware
import ru.vk.doc.redux.authunep.middlewares.UnepUserServiceMiddleware
import ru.vk.doc.redux.common.combineReducers
import ru.vk.doc.redux.common.middlewares.error.AppStoreErrorHandlerMiddleware
import ru.vk.doc.redux.common.middlewares.error.ErrorHandlerMiddleware
import ru.vk.doc.redux.common.middlewares.feedback.AppFeedbackMiddleware
import ru.vk.doc.redux.common.thunk.ThunkMiddleware
import ru.vk.doc.redux.common.withLogger
import ru.vk.doc.redux.events.EventLogger
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.middlewares.CreateEventMiddleware
import ru.vk.doc.redux.events.middlewares.EventActionsMiddleware
import ru.vk.doc.redux.events.middlewares.EventCacheMiddleware
import ru.vk.doc.redux.events.middlewares.EventCompetencyMiddleware
import ru.vk.doc.redux.events.middlewares.EventCoordinatorMiddleware
import ru.vk.doc.redux.events.middlewares.EventDateRangeAttributeMiddleware
import ru.vk.doc.redux.events.middlewares.EventDownloadZipMiddleware
import ru.vk.doc.redux.events.middlewares.EventGoskeyMiddleware
import ru.vk.doc.redux.events.middlewares.EventListingMiddleware
import ru.vk.doc.redux.events.middlewares.EventRecognizeQRCodeMiddleware
import ru.vk.doc.redux.events.middlewares.EventSearchMiddleware
import ru.vk.doc.redux.events.middlewares.EventSigningMiddleware
import ru.vk.doc.redux.events.middlewares.EventUploadMiddleware
import ru.vk.doc.redux.events.middlewares.PolicyMiddleware
import ru.vk.doc.redux.events.middlewares.SyncEventSMSCountdownTimerMiddleware
import ru.vk.doc.redux.events.middlewares.sync.EventDetailUIMiddleware
import ru.vk.doc.redux.events.reducers.EventPaginationReducer
import ru.vk.doc.redux.events.reducers.EventReducer
import ru.vk.doc.redux.events.reducers.EventTimerReducer
import ru.vk.doc.redux.events.reducers.EventUIReducer
import ru.vk.doc.redux.events.store.EventStore
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.home.HomeLogger
import ru.vk.doc.redux.home.HomeReducer
import ru.vk.doc.redux.home.HomeState
import ru.vk.doc.redux.home.HomeStore
import ru.vk.doc.redux.home.middlewares.HomeCoordinatorMiddleware
import ru.vk.doc.redux.home.middlewares.HomeMainStoreMiddleware
import ru.vk.doc.redux.home.middlewares.HomeServiceMiddleware
import ru.vk.doc.redux.main.MainLogger
import ru.vk.doc.redux.main.MainReducer
import ru.vk.doc.redux.main.MainState
import ru.vk.doc.redux.main.MainStore
import ru.vk.doc.redux.main.middlewares.MainDeeplinkMiddleware
import ru.vk.doc.redux.main.middlewares.MainEventStoreMiddleware
import ru.vk.doc.redux.main.middlewares.MainUserRoleMiddleware
import ru.vk.doc.redux.main.middlewares.MainUserServiceMiddleware
import ru.vk.doc.redux.pincode.PincodeLogger
import ru.vk.doc.redux.pincode.PincodeReducer
import ru.vk.doc.redux.pincode.PincodeState
import ru.vk.doc.redux.pincode.PincodeStore
import ru.vk.doc.redux.pincode.middlewares.PincodeAppStoreMiddleware
import ru.vk.doc.redux.pincode.middlewares.PincodeMainStoreMiddleware
import ru.vk.doc.redux.pincode.middlewares.PincodeServiceMiddleware
import ru.vk.doc.redux.profile.ProfileLogger
import ru.vk.doc.redux.profile.ProfileReducer
import ru.vk.doc.redux.profile.ProfileState
import ru.vk.doc.redux.profile.ProfileStore
import ru.vk.doc.redux.profile.middlewares.ProfileAppStoreMiddleware
import ru.vk.doc.redux.profile.middlewares.ProfileCoordinatorMiddleware
import ru.vk.doc.redux.profile.middlewares.ProfileUserServiceMiddleware
import ru.vk.doc.redux.theme.AppThemeLogger
import ru.vk.doc.redux.theme.AppThemeMiddleware
import ru.vk.doc.redux.theme.AppThemeReducer
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.redux.theme.AppThemeStore

/**
 * Provides the [HomeStore] and [ProfileStore] singletons.
 */
val commonStores = module {

    // One HomeStore per Koin container, created lazily on first request. HomeServiceMiddleware
    // takes three container-resolved dependencies, while the other middlewares are created inline
    // and belong to this store alone.
    single {
        // The let block hands the store only the logged reducer, never the bare combined one. The
        // list puts ThunkMiddleware after the feature middlewares and before the coordinator and
        // ErrorHandlerMiddleware, the same relative order most stores here use.
        withLogger(
            combineReducers(HomeReducer(), NavigationReducer()),
            HomeLogger()
        ).let { reducer ->
            HomeStore(
                initialState = HomeState(),
                reducer = reducer,
                middlewares = listOf(
                    HomeMainStoreMiddleware(),
                    HomeServiceMiddleware(get(), get(), get()),
                    ThunkMiddleware(),
                    HomeCoordinatorMiddleware(),
                    ErrorHandlerMiddleware()
                )
            )
        }
    }

    // Singleton ProfileStore. Unlike HomeStore it also takes a thunk argument, which the container
    // resolves from the type of the constructor's thunk parameter.
    single {
        // Same recipe as the home store: ProfileReducer is combined with NavigationReducer and
        // wrapped with ProfileLogger. ProfileUserServiceMiddleware and ProfileAppStoreMiddleware
        // each get one dependency via get().
        withLogger(
            combineReducers(ProfileReducer(), NavigationReducer()),
            ProfileLogger()
        ).let { reducer ->
            ProfileStore(
                initialState = ProfileState(),
                reducer = reducer,
                middlewares = listOf(
                    ProfileUserServiceMiddleware(get()),
                    ProfileAppStoreMiddleware(get()),
                    ThunkMiddleware(),
                    ProfileCoordinatorMiddleware(),
                    ErrorHandlerMiddleware()
                ),
                networkThunk = get()
            )
        }
    }
}

/**
 * Provides the [MainStore] singleton.
 */
val mainStore = module {

    // Singleton MainStore built with positional arguments, so their order must match MainStore's
    // constructor: initial state, then reducer, then middleware list.
    single {
        // MainStore's list is the only one in this file without ThunkMiddleware.
        // MainUserServiceMiddleware takes two resolved dependencies and MainUserRoleMiddleware
        // one, and ErrorHandlerMiddleware closes the list as elsewhere.
        MainStore(
            MainState(),
            withLogger(
                combineReducers(
                    MainReducer(),
                    NavigationReducer()
                ),
                MainLogger()
            ),
            listOf(
                MainUserRoleMiddleware(get()),
                MainDeeplinkMiddleware(),
                MainEventStoreMiddleware(),
                MainUserServiceMiddleware(get(), get()),
                ErrorHandlerMiddleware()
            )
        )
    }
}

/**
 * Provides the [SyncEventStore] singleton, also bound as [EventStore].
 */
val eventStoreModule = module {

    // Declared with the explicit type SyncEventStore and then bound to EventStore, so
    // get<SyncEventStore>() and get<EventStore>() return the same single instance. Without the
    // bind, a request typed as EventStore would find no definition.
    single<SyncEventStore> {
        // Five reducers are merged here, the four event reducers plus NavigationReducer, and
        // logged by EventLogger. The nineteen middlewares get their collaborators via get(), and
        // EventActionsMiddleware alone takes six. As in the other stores, ThunkMiddleware, the
        // coordinator and ErrorHandlerMiddleware come last in that order, so keeping the pattern
        // means adding a new event middleware above ThunkMiddleware.
        withLogger(
            combineReducers(
                EventReducer(),
                EventTimerReducer(),
                EventPaginationReducer(),
                EventUIReducer(),
                NavigationReducer()
            ),
            EventLogger()
        ).let { reducer ->
            SyncEventStore(
                initialState = EventsState(),
                reducer = reducer,
                middlewares = listOf(
                    CreateEventMiddleware(get(), get(), get()),
                    EventListingMiddleware(get(), get(), get(), get()),
                    EventSearchMiddleware(get()),
                    EventActionsMiddleware(get(), get(), get(), get(), get(), get()),
                    EventUploadMiddleware(get()),
                    PolicyMiddleware(get()),
                    EventSigningMiddleware(get()),
                    EventDownloadZipMiddleware(get()),
                    SyncEventSMSCountdownTimerMiddleware(),
                    EventGoskeyMiddleware(get(), get()),
                    EventDetailUIMiddleware(get()),
                    EventDateRangeAttributeMiddleware(get(), get()),
                    EventRecognizeQRCodeMiddleware(get()),
                    EventCacheMiddleware(get()),
                    EventCompetencyMiddleware(get()),
                    AppFeedbackMiddleware(get()),
                    ThunkMiddleware(),
                    EventCoordinatorMiddleware(),
                    ErrorHandlerMiddleware()
                )
            )
        }
    } bind EventStore::class
}

/**
 * Provides the [AuthStore] and [UnepStore] singletons and a new [PincodeStore] on each request.
 */
val notAuthStore = module {

    // Singleton AuthStore. AuthServiceMiddleware receives five resolved dependencies, the most of
    // any auth middleware, while AuthSMSCountdownTimerMiddleware needs none.
    single {
        // AuthReducer is combined with NavigationReducer and wrapped by AuthLogger. This store
        // gets no thunk argument, unlike UnepStore below.
        withLogger(
            combineReducers(
                AuthReducer(),
                NavigationReducer()
            ),
            AuthLogger()
        ).let { reducer ->
            AuthStore(
                initialState = AuthState(),
                reducer = reducer,
                middlewares = listOf(
                    AuthServiceMiddleware(get(), get(), get(), get(), get()),
                    AuthInviteMiddleware(get()),
                    AuthSMSCountdownTimerMiddleware(),
                    ThunkMiddleware(),
                    AuthCoordinatorMiddleware(),
                    ErrorHandlerMiddleware()
                )
            )
        }
    }

    // Singleton UnepStore with a thunk resolved from the container. Its registration and SMS
    // countdown timer middlewares sit ahead of ThunkMiddleware.
    single {
        // UnepReducer is combined with NavigationReducer and wrapped by UnepLogger before being
        // passed into the store.
        withLogger(
            combineReducers(
                UnepReducer(),
                NavigationReducer()
            ),
            UnepLogger()
        ).let { reducer ->
            UnepStore(
                initialState = UnepState(),
                reducer = reducer,
                middlewares = listOf(
                    UnepRegistrationTimerMiddleware(get()),
                    UnepUserServiceMiddleware(get(), get()),
                    UnepAppStoreMiddleware(get()),
                    UnepSMSCountdownTimerMiddleware(),
                    ThunkMiddleware(),
                    UnepCoordinatorMiddleware(),
                    ErrorHandlerMiddleware()
                ),
                networkThunk = get()
            )
        }
    }

    // A factory, not a single: every request builds a new PincodeStore with a fresh PincodeState()
    // and new middleware instances. Two callers never share pincode state, and nothing held by an
    // earlier instance carries over.
    factory {
        // Only PincodeReducer is wrapped, with no NavigationReducer merged in, and the list has no
        // coordinator middleware. The three service dependencies and the thunk are resolved again
        // on each request, so any of them defined as singletons are still shared across pincode
        // stores.
        withLogger(
            reducer = PincodeReducer(),
            logger = PincodeLogger()
        ).let { reducer ->
            PincodeStore(
                initialState = PincodeState(),
                reducer = reducer,
                middlewares = listOf(
                    PincodeServiceMiddleware(get(), get(), get()),
                    PincodeAppStoreMiddleware(get()),
                    PincodeMainStoreMiddleware(get()),
                    ThunkMiddleware(),
                    ErrorHandlerMiddleware()
                ),
                networkThunk = get()
            )
        }
    }
}

/**
 * Provides the [AppThemeStore] and [AppStore] singletons.
 */
val appStore = module {

    // Singleton AppThemeStore. AppThemeMiddleware receives the thunk through its named parameter,
    // while the store itself takes none.
    single {
        // AppThemeReducer is logged without NavigationReducer. The list ends with ThunkMiddleware
        // and has no error-handling middleware, unlike every other store in the file.
        withLogger(
            reducer = AppThemeReducer(),
            logger = AppThemeLogger()
        ).let { reducer ->
            AppThemeStore(
                initialState = AppThemeState(),
                reducer = reducer,
                middlewares = listOf(
                    AppThemeMiddleware(networkThunk = get()),
                    ThunkMiddleware()
                )
            )
        }
    }

    // Singleton AppStore, whose AppUserSessionMiddleware takes five resolved dependencies.
    single {
        // AppReducer is combined with NavigationReducer and wrapped by AppLogger. The list ends
        // with AppStoreErrorHandlerMiddleware instead of the ErrorHandlerMiddleware the other
        // stores use, but keeps the usual order of ThunkMiddleware, then coordinator, then error
        // handler.
        withLogger(
            combineReducers(
                AppReducer(),
                NavigationReducer()
            ),
            AppLogger()
        ).let { reducer ->
            AppStore(
                initialState = AppState(),
                reducer = reducer,
                middlewares = listOf(
                    AppDeeplinkMiddleware(),
                    AppUserSessionMiddleware(get(), get(), get(), get(), get()),
                    AppAuthStoreMiddleware(),
                    AppHomeStoreMiddleware(),
                    ThunkMiddleware(),
                    AppCoordinatorMiddleware(),
                    AppStoreErrorHandlerMiddleware()
                )
            )
        }
    }
}

/*
 * Mirrors analytics actions from a redux-style store to up to three reporting providers,
 * `myTracker`, `crashReporter` and `sentry`, and then hands every action on unchanged. Each
 * provider is reached through a safe call, so a provider that is null is skipped without error and
 * the others still receive the report. Every report is sent synchronously, before the rest of the
 * middleware chain runs. Actions that are not `AnalyticsAction` subtypes match the empty `else`
 * branch. They pass straight through, so the middleware never swallows, alters or reorders an
 * action.
 */
package ru.vk.doc.redux.common.middlewares.analytics

import ru.vk.doc.data.home.CertificateStatus
import ru.vk.doc.redux.common.StoreState
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.actions.AnalyticsAction
import ru.vk.doc.utils.providers.AnalyticsEvent
import ru.vk.doc.utils.providers.Providers
import ru.vk.doc.utils.providers.SentryLogLevel
import ru.vk.doc.utils.providers.SentryLoggerBreadcumbCategory

/**
 * Generic over `S` so it can sit in any store whose state extends `StoreState`. It keeps no
 * fields, so one instance can serve any number of calls.
 */
class AnalyticsMiddleware<S : StoreState> : SyncMiddleware<S> {
    /**
     * Its result is always whatever `next` returns for the same action, state and dispatch, so its
     * only effect on the store is the reporting it does first.
     */
    override fun handle(
        action: Any,
        state: S,
        dispatch: (Any) -> Unit,
        next: (Any, S, (Any) -> Unit) -> UIAction
    ): UIAction {

        when (action) {
            is AnalyticsAction.SetUserId -> {
                // The same id goes to all three providers, so that reports sent after this action
                // can be linked to the user by each of them.
                Providers.myTracker?.setUserId(action.id)
                Providers.crashReporter?.setUserId(action.id)
                Providers.sentry?.setUserId(action.id)
            }

            is AnalyticsAction.TrackCompany -> {
                // The company id goes to the tracker as the parameter `company_id`. Sentry gets a
                // HOME-category breadcrumb instead of a standalone message. For example, eventName
                // `open` with companyId 7 gives the text `open to 7`.
                Providers.myTracker?.record(
                    AnalyticsEvent(
                        actionName = action.eventName, params = mapOf("company_id" to action.companyId)
                    )
                )

                Providers.sentry?.breadcumb(
                    category = SentryLoggerBreadcumbCategory.HOME,
                    message = "${action.eventName} to ${action.companyId}",
                    logLevel = SentryLogLevel.INFO
                )

                Providers.crashReporter?.record(action.eventName)
            }

            is AnalyticsAction.EventSigned -> {
                // This branch and the other name-only branches, EventDeclineSigned, CreateEvent,
                // PolicySigned, PolicyAccepted and OpenEventWithDeeplink, share one pattern. The
                // tracker gets a parameterless event, Sentry gets a message and the crash reporter
                // gets a record, all using the same eventName.
                Providers.myTracker?.record(
                    AnalyticsEvent(
                        actionName = action.eventName
                    )
                )
                Providers.sentry?.message(action.eventName)
                Providers.crashReporter?.record(action.eventName)
            }

            is AnalyticsAction.EventDeclineSigned -> {
                Providers.myTracker?.record(
                    AnalyticsEvent(
                        actionName = action.eventName
                    )
                )
                Providers.sentry?.message(action.eventName)
                Providers.crashReporter?.record(action.eventName)
            }

            is AnalyticsAction.CreateEvent -> {
                Providers.myTracker?.record(
                    AnalyticsEvent(
                        actionName = action.eventName
                    )
                )
                Providers.sentry?.message(action.eventName)
                Providers.crashReporter?.record(action.eventName)
            }

            is AnalyticsAction.EventUploaded -> {
                // Like the name-only branches, except that the tracker event also carries
                // `userRole`. EventAccepted below is built the same way.
                Providers.myTracker?.record(
                    AnalyticsEvent(
                        actionName = action.eventName,
                        params = mapOf("userRole" to action.userRole)
                    )
                )
                Providers.sentry?.message(action.eventName)
                Providers.crashReporter?.record(action.eventName)
            }

            is AnalyticsAction.EventAccepted -> {
                Providers.myTracker?.record(
                    AnalyticsEvent(
                        actionName = action.eventName,
                        params = mapOf("userRole" to action.userRole)
                    )
                )
                Providers.sentry?.message(action.eventName)
                Providers.crashReporter?.record(action.eventName)
            }

            is AnalyticsAction.PolicySigned -> {
                Providers.myTracker?.record(
                    AnalyticsEvent(
                        actionName = action.eventName
                    )
                )
                Providers.sentry?.message(action.eventName)
                Providers.crashReporter?.record(action.eventName)
            }

            is AnalyticsAction.PolicyAccepted -> {
                Providers.myTracker?.record(
                    AnalyticsEvent(
                        actionName = action.eventName
                    )
                )
                Providers.sentry?.message(action.eventName)
                Providers.crashReporter?.record(action.eventName)
            }

            is AnalyticsAction.ScreenSelected -> {
                // Screen selection is reported only to the tracker. Sentry and the crash reporter
                // never see it.
                Providers.myTracker?.record(
                    AnalyticsEvent(
                        actionName = action.eventName,
                        params = mapOf("screen" to action.screen)
                    )
                )
            }

            is AnalyticsAction.OpenEventWithDeeplink -> {
                Providers.myTracker?.record(
                    AnalyticsEvent(
                        actionName = action.eventName
                    )
                )
                Providers.sentry?.message(action.eventName)
                Providers.crashReporter?.record(action.eventName)
            }

            is AnalyticsAction.UserRegisterInMobileApp -> {
                Providers.myTracker?.record(
                    AnalyticsEvent(
                        actionName = action.eventName
                    )
                )
                // Registration is recorded in Sentry as an AUTH-category breadcrumb rather than a
                // message, unlike the name-only branches.
                Providers.sentry?.breadcumb(
                    category = SentryLoggerBreadcumbCategory.AUTH,
                    message = action.eventName,
                    logLevel = SentryLogLevel.INFO
                )
                Providers.crashReporter?.record(action.eventName)
            }

            is AnalyticsAction.TryRequestAppReview -> {
                // App-review attempts go to the tracker and to Sentry, but not to the crash
                // reporter.
                Providers.myTracker?.record(
                    AnalyticsEvent(
                        actionName = action.eventName
                    )
                )
                Providers.sentry?.message(action.eventName)
            }

            is AnalyticsAction.ShowCompanyEventList ->{
                // The filter is reported through its `name` property. ChooseCompanyEventFilter
                // below uses `value` instead, so the `filterType` strings of the two events need
                // not be equal for the same filter.
                Providers.myTracker?.record(
                    AnalyticsEvent(
                        actionName = action.eventName,
                        params = mapOf("filterType" to action.filterType.name)
                    )
                )
            }

            is AnalyticsAction.ChooseCompanyEventFilter ->{
                Providers.myTracker?.record(
                    AnalyticsEvent(
                        actionName = action.eventName,
                        params = mapOf("filterType" to action.filterType.value)
                    )
                )
            }

            is AnalyticsAction.OpenEvent -> {
                Providers.myTracker?.record(
                    AnalyticsEvent(
                        actionName = action.eventName,
                        params = mapOf("eventId" to action.eventId, "userRole" to action.userRole)
                    )
                )
                // The event id is logged under the fixed key `current_event_id` rather than under
                // the action's eventName.
                Providers.crashReporter?.logEvent("current_event_id", action.eventId)

                // The breadcrumb text joins name, id and role. For example, `open_event`, id 15
                // and role `signer` give `open_event with 15 user role: signer`.
                Providers.sentry?.breadcumb(
                    category = SentryLoggerBreadcumbCategory.EVENTS,
                    message = "${action.eventName} with ${action.eventId} user role: ${action.userRole}",
                    logLevel = SentryLogLevel.INFO
                )
            }

            is AnalyticsAction.DownloadFile -> {
                // File downloads skip the tracker. The crash reporter logs the file id keyed by
                // the eventName, and Sentry gets an EVENTS-category breadcrumb.
                Providers.crashReporter?.logEvent(action.eventName, action.currentFileId)

                Providers.sentry?.breadcumb(
                    category = SentryLoggerBreadcumbCategory.EVENTS,
                    message = "${action.eventName} with id: ${action.currentFileId}",
                    logLevel = SentryLogLevel.INFO
                )
            }

            is AnalyticsAction.UserLogout -> {
                // Logout carries no eventName here, so a fixed text is sent to both Sentry and the
                // crash reporter.
                Providers.sentry?.message("User not auth")
                Providers.crashReporter?.record("User not auth")
            }

            is AnalyticsAction.ChangeReferer -> {
                // The text is built once, so Sentry and the crash reporter receive exactly the
                // same string.
                val message = "Change referer domain to -> ${action.refererDomain}"

                Providers.sentry?.message(message)
                Providers.crashReporter?.record(message)
            }

            is AnalyticsAction.GetBlockedAppErrorView -> {
                Providers.sentry?.message(action.eventName)
                Providers.crashReporter?.record(action.eventName)
            }

            is AnalyticsAction.GetCertificateInitStatus -> {
                // The status is rendered by its `name`. For example, eventName `cert_init` with
                // status ERROR gives `cert_init with ERROR`. That same text goes to the Sentry
                // breadcrumb and the crash-reporter record, and on ERROR to the extra Sentry
                // message.
                val message = "${action.eventName} with ${action.certificateStatus.name}"

                Providers.myTracker?.record(
                    AnalyticsEvent(
                        actionName = action.eventName,
                        params = mapOf("certificate_status" to action.certificateStatus.name)
                    )
                )
                Providers.sentry?.breadcumb(
                    category = SentryLoggerBreadcumbCategory.CERTIFICATE_INIT,
                    message = message,
                    logLevel = SentryLogLevel.INFO
                )
                Providers.crashReporter?.record(message)

                // An initialization error is additionally reported as a separate message
                when (action.certificateStatus) {
                    CertificateStatus.ERROR -> {
                        Providers.sentry?.message(message)
                    }
                    else -> {}
                }

            }

            is AnalyticsAction.Flush -> Providers.myTracker?.flushEvents()

            else -> {}
        }

        // This runs after every branch, `else` included, so downstream middleware and the reducer
        // always receive the action.
        return next(action, state, dispatch)
    }
}

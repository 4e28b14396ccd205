/*
 * Runs a list of reducers in order, handing each one the state the previous one returned. It
 * reports every step: a Sentry breadcrumb and a crash-reporter event name the action class, and
 * when STORE_SHOW_LOG_INFO is on, the logger gets the state before and after.
 */
package ru.vk.doc.redux.common

import ru.vk.doc.redux.common.logger.ReduxLogger
import ru.vk.doc.redux.common.thunk.EmptyAction
import ru.vk.doc.utils.providers.Providers
import ru.vk.doc.utils.providers.SentryLogLevel
import ru.vk.doc.utils.providers.SentryLoggerBreadcumbCategory

/**
 * The recommended way to use:
 *  val reducer = reduceIntroductionState + reduceOnboardingState + (reduceStack1 + reduceStack2 + reduceStack3).withLogger(LoggerMiddleware()) + reduceStoryState
 *
 *  The combined reducer above will log actions from "reduceStack1", "reduceStack2" and "reduceStack3" reducers only
 */
class CombinedLoggerReducer<State : StoreState>(private val reducers: List<Reducer<State>>, private val logger: ReduxLogger<State>) : Reducer<State> {

    override fun reduce(action: UIAction, state: State): State {
        var result = state

        reducers.forEach { reducer ->
            val newState = reducer.reduce(action, result)

            // The store turns thunks and Unit results into EmptyAction.Dumb, so that action is not
            // reported. Reporting runs once per reducer, so an action reduced by three reducers is
            // recorded three times.
            if (action !is EmptyAction.Dumb) {
                Providers.sentry?.breadcumb(SentryLoggerBreadcumbCategory.SYSTEM, "Current reduced action ${action::class.simpleName}", SentryLogLevel.INFO)
                Providers.crashReporter?.logEvent("action", action::class.simpleName ?: "")
            }

            if (STORE_SHOW_LOG_INFO) {
                logger.onReduced(action, result, newState)
            }

            result = newState
        }

        return result
    }
}

/*
 * Logs each action together with the state it arrives with, before later handlers run, then
 * forwards the action unchanged down the chain and returns its result.
 */
package ru.vk.doc.redux.common.middlewares.logger

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.redux.common.StoreState
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction

/**
 * Middleware, который логирует каждое действие вместе с текущим состоянием
 * и передаёт действие дальше по цепочке.
 */
class SyncLoggerMiddleware<S : StoreState> : SyncMiddleware<S> {

    /**
     * SupervisorJob isolates failures of individual log jobs, and the scope lives as long as this
     * middleware.
     */
    private val loggerScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher)

    override fun handle(
        action: Any,
        state: S,
        dispatch: (Any) -> Unit,
        next: (Any, S, (Any) -> Unit) -> UIAction,
    ): UIAction { // Логирование запускается асинхронно в отдельном скоупе.
        loggerScope.launch {
            Napier.i(
                "🎯 ACTION: $action \n" + "💾 STATE: $state",
            )
        }
        // Forwarding does not wait for the log job, so log lines may appear before or after the
        // action is processed.
        return next(action, state, dispatch)
    }
}

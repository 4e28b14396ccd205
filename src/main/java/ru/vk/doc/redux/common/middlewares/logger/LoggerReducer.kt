/*
 * Acts as a reducer that returns the incoming state unchanged and schedules an info-level log of
 * the action and that state on its own coroutine scope.
 */
package ru.vk.doc.redux.common.middlewares.logger

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.StoreState
import ru.vk.doc.redux.common.UIAction

/**
 * Reducer, который логирует каждое действие вместе с итоговым состоянием, не изменяя состояние.
 */
class LoggerReducer<S : StoreState> : Reducer<S> {
    /**
     * SupervisorJob keeps one failed log job from cancelling the others. The scope is never
     * cancelled here.
     */
    private val loggerScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher)

    override fun reduce(action: UIAction, state: S): S { // Логирование запускается асинхронно в отдельном скоупе.
        loggerScope.launch {
            // The message is built inside the coroutine, so the action and state are formatted
            // when the job runs.
            Napier.i(
                "🎯 ACTION: $action \n" + "💾 FINAL STATE: $state",
            )
        }
        return state
    }
}

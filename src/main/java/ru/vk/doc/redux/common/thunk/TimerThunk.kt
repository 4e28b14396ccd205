/*
 * Runs timed callbacks on a coroutine scope, Main by default, and keeps one active job in
 * timerJob; each start method cancels the previous job before launching a new one.
 */
package ru.vk.doc.redux.common.thunk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Thunk для отсчета таймера.
 */
open class TimerThunk(
    open val timerScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
) {

    /**
     * Set as soon as a start method launches its coroutine, before that coroutine starts.
     */
    var timerJob: Job? = null

    /**
     * Запуск обратного отсчета до 0.
     */
    fun startCountdown(
        count: Int,
        delayLong: Long,
        onCollect: (Int) -> Unit,
        onFinish: (() -> Unit)? = null
    ) {
        timerJob?.cancel()
        timerJob = timerScope.launch {
            // Each value waits delayLong first: count 3 with 1000 ms emits 3, 2, 1, 0 at 1 to 4
            // seconds; a negative count emits nothing.
            launch {
                (count downTo 0).asSequence().asFlow()
                    .onEach { delay(delayLong) }
                    .collect {
                        onCollect(it)
                        // onFinish runs right after onCollect(0).
                        if (it == 0) onFinish?.invoke()
                    }
            }
        }
    }

    /**
     * Запуск повтора раз в [delayLong] мс, пока выполняется [stopCondition].
     */
    fun startTimer(
        stopCondition: Boolean,
        delayLong: Long,
        onCollect: () -> Unit
    ) {
        timerJob?.cancel()
        timerJob = timerScope.launch {
            launch {
                flow {
                    // stopCondition is read once as a plain value, so the loop either never runs
                    // or repeats until the job is cancelled, calling onCollect before each delay.
                    while (stopCondition) {
                        emit(Unit)
                        delay(delayLong)
                    }
                }
                    .collect {
                        onCollect()
                    }
            }
        }
    }

    /**
     * Остановка/сброс таймера.
     */
    fun cancelTimer() {
        timerJob?.cancel()
        timerJob = null
    }
}

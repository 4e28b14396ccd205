/*
 * Drives the Goskey redirect popup countdown. startTimerToRedirect returns a thunk that passes
 * TimerThunk.startCountdown a start of 3 and a 1000 ms interval. On each tick it dispatches a
 * refreshed popup, with singular or plural wording chosen by isBatch.
 */
package ru.vk.doc.redux.events.thunks

import ru.vk.doc.redux.common.thunk.Thunk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ru.vk.doc.redux.common.thunk.TimerThunk
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventPopupDisplayItem
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.utils.Timers

class EventGoskeyTimerThunk(
    override val timerScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
) : TimerThunk(timerScope) {

    fun startTimerToRedirect(
        isBatch: Boolean,
    ): Thunk<EventsState> = { dispatch, _ ->
        startCountdown(
            count = Timers.redirectToGoskeyCountdown,
            delayLong = 1000L,
            onCollect = { countdown ->
                dispatch(
                    EventAction.UpdatePopupState(
                        EventPopupDisplayItem.displayGoskeyRedirectPopup(
                            title = if (isBatch) "Документы отправлены" else "Документ отправлен",
                            description = if (isBatch) "документов" else "документа",
                            seconds = countdown,
                        ),
                    ),
                )
            },
        )
    }
}

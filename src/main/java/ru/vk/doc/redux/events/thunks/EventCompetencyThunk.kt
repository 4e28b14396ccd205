/*
 * Builds a redux thunk that submits competency evaluation results for an event node and reports
 * the outcome through dispatched actions. The returned function turns the button loader on, then
 * launches the network call in networkScope, so it returns before the request finishes. On success
 * it reloads the event detail and shows a success popup. On failure it logs the error and shows an
 * error popup when an error body exists. The loader is cleared after either branch.
 */
package ru.vk.doc.redux.events.thunks

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventPopupDisplayItem
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.services.EventServiceInterface
import ru.vk.doc.utils.providers.Providers

/**
 * The default scope uses a SupervisorJob, so one failed launch does not cancel other launches in
 * the same scope.
 */
class EventCompetencyThunk(
    private var networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    private val eventService: EventServiceInterface,
) {
    /** Отправка результатов оценки компетенций */
    fun executeCompetencyEval(
        eventId: String,
        nodeId: String,
        competencyValues: List<Pair<String, String>>,
    ): ((Any) -> Unit, EventsState) -> Unit = { dispatch: (Any) -> Unit, _: EventsState ->
        dispatch(EventAction.ShowButtonLoader(true, NodeAction.Type.competencyEval))
        networkScope.launch {
            val response: ContentResponse<SuccessResponse> = eventService.competencyEval(eventId, nodeId, competencyValues)
            val update = dispatch
            // Non-null content is the only test for success, so any response without content takes
            // the error branch.
            if (response.content != null) {
                val data: SuccessResponse = response.content ?: SuccessResponse()
                update(EventAction.GetDetailEvent(eventId))
                update(EventAction.UpdatePopupState(EventPopupDisplayItem.displayCompetencyEvalSuccessPopup()))
            } else {
                val errorText =
                    "HTTP Error: ${response.errorResponse?.message} | ${response.errorResponse?.code} Code: ${response.errorResponse?.errorCode}"
                if (Platform.configuration != PlatformConfiguration.RELEASE) {
                    Napier.e(tag = "HTTP ERROR", message = errorText)
                }
                Providers.crashReporter?.logEvent(
                    eventName = "HTTP Error",
                    message = errorText
                )
                // Without an error body, the failure is only logged and no popup is shown.
                if (response.errorResponse != null) {
                    update(EventAction.UpdatePopupState(EventPopupDisplayItem.displayErrorPopup()))
                }
            }
            // Runs after both branches and clears the loader that was set before the launch.
            dispatch(EventAction.ShowButtonLoader(false, NodeAction.Type.competencyEval))
        }
    }
}

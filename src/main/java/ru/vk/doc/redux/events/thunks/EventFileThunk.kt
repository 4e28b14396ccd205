/*
 * Builds Redux thunks that download event and policy files through the file service. Each method
 * returns a function of dispatch and EventsState that launches a coroutine on networkScope. A
 * success dispatches an action carrying the local path and the request URL, and an error
 * dispatches a toast with the response message.
 */
package ru.vk.doc.redux.events.thunks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import ru.vk.doc.defaultDispatcher
import ru.vk.doc.redux.common.actions.AnalyticsAction
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.utils.filemanager.FileServiceInterface

/**
 * The default scope uses a SupervisorJob, so one failed download does not cancel the other
 * launches in the scope.
 */
class EventFileThunk(
    private var networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    private val fileService: FileServiceInterface,
) {

    /**
     * The analytics action is dispatched before the coroutine starts, so it is recorded even when
     * the download fails.
     */
    fun getDocumentFile(
        url: String
    ): ((Any) -> Unit, EventsState) -> Unit = { dispatch: (Any) -> Unit, state: EventsState ->
        dispatch(AnalyticsAction.DownloadFile(currentFileId = url))
        networkScope.launch {
            fileService.get(
                fileUrlString = url,
                onSuccess = { path ->
                    dispatch(EventAction.UpdateEventDisplayItemsWithDoc(path, url))
                },
                onError = { response ->
                    dispatch(ErrorAction.ToastError(response.message))
                }
            )
        }
    }

    fun getPolicyDocument(
        policyId: String,
        policyVersionId: String
    ): ((Any) -> Unit, EventsState) -> Unit = { dispatch: (Any) -> Unit, state: EventsState ->
        networkScope.launch {
            // For example, ids "7" and "3" give "/policy/7/version/3/file", and that same string
            // is returned with the path.
            val url = "/policy/$policyId/version/$policyVersionId/file"
            fileService.get(
                fileUrlString = url,
                onSuccess = { path ->
                    dispatch(EventAction.UpdatePolicyDisplayItemDoc(path, url))
                },
                onError = { response ->
                    dispatch(ErrorAction.ToastError(response.message))
                }
            )
        }
    }
}

/*
 * Builds Redux-style thunks that send a QR code for recognition and then poll the tool service
 * until a final result arrives. Progress is written into the per-form processing state.
 * sendQRToRecognize marks the form entry PROCESSING and calls the service on networkScope. On
 * success it dispatches a PollQRCodeRecognizeResult action carrying the returned message id.
 * pollRecognizeResult fetches the status and either dispatches itself again after a pause or
 * writes a final state. Both thunks store their coroutines in the two Job fields, which cancelJobs
 * cancels.
 *
 * Turns recognized QR-code values into a display item and then into form fields. Single attributes
 * stay a flat list, multi-attribute values are grouped by position, and both end up as
 * "attributes[...]" keys.
 */
package ru.vk.doc.redux.events.thunks

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.tools.QrCodeMessageRequest
import ru.vk.doc.data.tools.QrCodeNewMessageResponse
import ru.vk.doc.data.tools.RecognizeQrCodeResponse
import ru.vk.doc.data.tools.RecognizedQrCodeAbstractValue
import ru.vk.doc.data.tools.RecognizedQrCodeAttribute
import ru.vk.doc.data.tools.RecognizedQrCodeMultiAttribute
import ru.vk.doc.data.tools.RecognizedQrCodeValueType
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.displayItems.DocumentProcessStatus
import ru.vk.doc.redux.events.displayItems.FormMetaDocumentBlockDisplayItem
import ru.vk.doc.redux.events.displayItems.RecognizedAttributeDisplayItem
import ru.vk.doc.redux.events.displayItems.RecognizedInfoDisplayItem
import ru.vk.doc.services.ToolServiceInterface
import ru.vk.doc.utils.extensions.splitAttributeIndexed
import ru.vk.doc.utils.providers.Providers

/**
 * The default scope uses a SupervisorJob, so one failed launch does not cancel the other jobs
 * running in the same scope.
 */
class RecognizeQRCodeThunk(
    private val networkScope: CoroutineScope = CoroutineScope(
        SupervisorJob() + defaultDispatcher,
    ),
    internal val toolService: ToolServiceInterface,
) {

    /**
     * Each field keeps only the most recent job of its kind, because a new launch overwrites the
     * reference, so cancelJobs reaches only the latest ones.
     */
    private var sendQRToRecognizeJob: Job? = null
    @Volatile
    private var pollRecognizeResultJob: Job? = null

    /**
     * Returns a thunk that receives dispatch and a state snapshot; formValueIndex selects the
     * entry in formMetaProcessingDocumentsState that every dispatched update targets.
     */
    fun sendQRToRecognize(
        qrCodeMessageRequest: QrCodeMessageRequest,
        formValueIndex: Int,
    ): ((Any) -> Unit, EventsState) -> Unit {
        return { dispatch, state ->

            val formMeta = state.formMetaProcessingDocumentsState.getOrElse(formValueIndex) {
                // With no entry at formValueIndex, a fresh PROCESSING item with no saved values
                // serves as the base, so the copy below always has something to copy.
                FormMetaDocumentBlockDisplayItem(DocumentProcessStatus.PROCESSING, emptyMap())
            }

            // Dispatched before the network call, so the entry shows PROCESSING and holds the
            // request while the service call is in flight.
            dispatch(
                EventAction.SetFormMetaProcessingDocumentState(
                    processingDocumentStateIndex = formValueIndex,
                    formMetaDocumentBlockDisplayItem = formMeta.copy(
                        documentProcessStatus = DocumentProcessStatus.PROCESSING,
                        qrCodeMessageRequest = qrCodeMessageRequest,
                    ),
                )
            )

            // launch returns at once, so the thunk finishes before the response arrives and all
            // later dispatches happen from the coroutine.
            sendQRToRecognizeJob = networkScope.launch {

                val result = toolService.sendQRToRecognize(qrCodeMessageRequest)
                if (result.content != null) {
                    // The elvis fallback cannot apply because content was just checked non-null;
                    // the cast throws ClassCastException if the content is not a
                    // QrCodeNewMessageResponse.
                    val response = (result.content ?: SuccessResponse()) as QrCodeNewMessageResponse
                    dispatch(
                        EventAction.PollQRCodeRecognizeResult(
                            response.messageId,
                            qrCodeMessageRequest,
                            formValueIndex
                        )
                    )
                } else {

                    var serverEventMessage: String? = null

                    // String templates print null for any missing part, e.g. "HTTP Error: null |
                    // null Code: null" when errorResponse itself is null.
                    serverEventMessage =
                        "HTTP Error: ${result.errorResponse?.message} | ${result.errorResponse?.code} Code: ${result.errorResponse?.errorCode}"

                    // Console logging is skipped in RELEASE builds, while the crash reporter event
                    // below is sent in every build whenever a reporter is set.
                    if (Platform.configuration != PlatformConfiguration.RELEASE) {
                        Napier.e(
                            tag = "HTTP ERROR",
                            message = serverEventMessage
                        )
                    }

                    Providers.crashReporter?.logEvent(
                        "HTTP Error",
                        serverEventMessage
                    )

                    // A result with neither content nor errorResponse dispatches nothing, so the
                    // entry keeps the PROCESSING status set above.
                    if (result.errorResponse != null) {
                        // Reads the snapshot that was passed to the thunk; a missing entry falls
                        // back to a FAILED item.
                        val formMeta =
                            state.formMetaProcessingDocumentsState.getOrElse(formValueIndex) {
                                FormMetaDocumentBlockDisplayItem(
                                    DocumentProcessStatus.FAILED,
                                    emptyMap()
                                )
                            }

                        // The positional copy sets FAILED and clears the saved values with an
                        // empty map. It fills the next three parameters with null, a one-element
                        // list holding 0, and null.
                        dispatch(
                            EventAction.SetFormMetaProcessingDocumentState(
                                processingDocumentStateIndex = formValueIndex,
                                formMetaDocumentBlockDisplayItem = formMeta.copy(
                                    DocumentProcessStatus.FAILED,
                                    emptyMap(),
                                    null,
                                    listOf(0),
                                    null,
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Performs one poll; a PROCESSING answer dispatches a new thunk, so polling repeats until a
     * different status or an HTTP failure ends it.
     */
    fun pollRecognizeResult(
        messageId: String,
        qrCodeMessageRequest: QrCodeMessageRequest,
        formValueIndex: Int,
    ): ((Any) -> Unit, EventsState) -> Unit {
        return { dispatch, state ->
            pollRecognizeResultJob = networkScope.launch {

                // A missing entry falls back to FAILED, but COMPLETED and EMPTY responses still
                // produce RECOGNIZE_COMPLETE, because only savedFormValues is taken from it.
                val formMeta = state.formMetaProcessingDocumentsState.getOrElse(formValueIndex) {
                    FormMetaDocumentBlockDisplayItem(DocumentProcessStatus.FAILED, emptyMap())
                }

                val result = toolService.pollRecognizeResult(messageId)
                if (result.content != null) {
                    val response = (result.content ?: SuccessResponse()) as RecognizeQrCodeResponse

                    when (response.status) {
                        RecognizeQrCodeResponse.RecognizeQrCodeResponseStatus.PROCESSING -> {
                            // Still processing: poll again after 5 seconds
                            delay(5000L)
                            // delay suspends, so cancelJobs during the wait stops the loop;
                            // otherwise the new thunk launches a job that replaces
                            // pollRecognizeResultJob, e.g. the third poll starts about 10 seconds
                            // plus request time after the first.
                            dispatch(
                                pollRecognizeResult(
                                    messageId,
                                    qrCodeMessageRequest,
                                    formValueIndex
                                )
                            )
                            if (!isActive) pollRecognizeResultJob?.cancel()
                        }

                        // Builds a fresh item instead of copying, keeping only savedFormValues and
                        // clearing qrCodeMessageRequest; recognizedInfo stays null when the
                        // response has no attributes.
                        RecognizeQrCodeResponse.RecognizeQrCodeResponseStatus.COMPLETED, RecognizeQrCodeResponse.RecognizeQrCodeResponseStatus.EMPTY -> {

                            dispatch(
                                EventAction.SetFormMetaProcessingDocumentState(
                                    processingDocumentStateIndex = formValueIndex,
                                    FormMetaDocumentBlockDisplayItem(
                                        documentProcessStatus = DocumentProcessStatus.RECOGNIZE_COMPLETE,
                                        savedFormValues = formMeta.savedFormValues,
                                        recognizedFormValues = response.attributes?.mapToRecognizedDisplayItem(),
                                        qrCodeMessageRequest = null,
                                    ),
                                )
                            )
                        }

                        // A server-reported ERROR produces the same FAILED shape as an HTTP
                        // failure.
                        RecognizeQrCodeResponse.RecognizeQrCodeResponseStatus.ERROR -> {

                            dispatch(
                                EventAction.SetFormMetaProcessingDocumentState(
                                    processingDocumentStateIndex = formValueIndex,
                                    formMetaDocumentBlockDisplayItem = formMeta.copy(
                                        DocumentProcessStatus.FAILED,
                                        emptyMap(),
                                        null,
                                        listOf(0),
                                        null,
                                    )
                                )
                            )
                        }
                    }
                } else {
                    // Same message and logging as the send path.
                    var serverEventMessage: String? = null

                    serverEventMessage =
                        "HTTP Error: ${result.errorResponse?.message} | ${result.errorResponse?.code} Code: ${result.errorResponse?.errorCode}"

                    if (Platform.configuration != PlatformConfiguration.RELEASE) {
                        Napier.e(
                            tag = "HTTP ERROR",
                            message = serverEventMessage
                        )
                    }

                    Providers.crashReporter?.logEvent(
                        "HTTP Error",
                        serverEventMessage
                    )

                    // Without an errorResponse nothing is dispatched and polling stops, leaving
                    // the entry in its previous state.
                    if (result.errorResponse != null) {
                        dispatch(
                            EventAction.SetFormMetaProcessingDocumentState(
                                processingDocumentStateIndex = formValueIndex,
                                formMetaDocumentBlockDisplayItem = formMeta.copy(
                                    DocumentProcessStatus.FAILED,
                                    emptyMap(),
                                    null,
                                    listOf(0),
                                    null,
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Safe-call cancels do nothing for jobs that never started; cancelling the poll job during its
     * delay prevents the next poll from being dispatched.
     */
    fun cancelJobs() {
        sendQRToRecognizeJob?.cancel()
        val pollJob = pollRecognizeResultJob
        pollJob?.cancel()
        if (pollRecognizeResultJob !== pollJob) pollRecognizeResultJob?.cancel()
    }
}

fun List<RecognizedQrCodeAbstractValue>.mapToRecognizedDisplayItem(): RecognizedInfoDisplayItem {
    // Keeps only ATTRIBUTE-typed values that cast to RecognizedQrCodeAttribute; a null value
    // becomes an empty string.
    val attributes = filter { it.type == RecognizedQrCodeValueType.ATTRIBUTE }
        .mapNotNull { it as? RecognizedQrCodeAttribute }
        .map {
            RecognizedAttributeDisplayItem(
                id = it.id,
                value = it.value ?: "",
            )
        }

    // Multi-attribute values are regrouped by their position index
    val positions = asSequence()
        .filter { it.type == RecognizedQrCodeValueType.MULTI_ATTRIBUTE }
        .mapNotNull { it as? RecognizedQrCodeMultiAttribute }
        .map { position ->
            position.values
                ?.mapIndexed { posIndex, value -> posIndex to RecognizedAttributeDisplayItem(position.id + "[$posIndex]", value) }
                .orEmpty()
        }
        .flatten()
        .groupBy({ it.first }, { it.second })
        .map { it.value }

    // multiAttributesPositions holds one list per index: multi-attributes a=[x,y] and b=[z] give
    // [[a[0], b[0]], [a[1]]], and a null values list adds nothing.
    return RecognizedInfoDisplayItem(
        attributes = attributes,
        multiAttributesPositions = positions
    )
}

fun RecognizedInfoDisplayItem.toFormValues(
    documentMetaIndex: Int,
): Map<String, String> {
    val keys = buildMap<String, String> {
        attributes.forEach { item -> this["attributes[${item.id}]"] = item.value }
    }
    val positions = multiAttributesPositions
        .map {
            it.map { item ->
                val indexes = item.id.splitAttributeIndexed()
                // A pair from splitAttributeIndexed gives a key with two bracketed segments; a
                // null result keeps the whole id in one segment.
                if (indexes != null) {
                    "attributes[${indexes.first}][${indexes.second}]" to item.value
                } else {
                    "attributes[${item.id}]" to item.value
                }
            }
        }
        .flatten()
    // Position pairs are added after the single attributes, so they win on equal keys.
    return keys + positions
}

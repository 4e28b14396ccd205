/*
 * Supports the events middleware with document gathering, file conversion, sign error and success
 * popups, and per-node validator fetching. Popup and error outcomes are reported only by
 * dispatching UIActions through the passed dispatch function. Validators are fetched through the
 * injected event service, with one suspending call per node that has form attributes, and are
 * returned as a list.
 */
package ru.vk.doc.redux.events.helpers

import io.github.aakira.napier.Napier
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.ErrorResponse
import ru.vk.doc.data.events.models.Document
import ru.vk.doc.data.events.models.Event
import ru.vk.doc.data.events.models.EventNode
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.data.events.models.NoopValidator
import ru.vk.doc.data.events.models.ValidatorInner
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.network.DTO.FileAttributeDTO
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.events.DetailEventValidators
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventPopupDisplayItem
import ru.vk.doc.redux.events.EventPopupDisplayModel
import ru.vk.doc.redux.events.EventPopupStyle
import ru.vk.doc.redux.events.getDisplayInfo
import ru.vk.doc.services.EventServiceInterface
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.providers.Providers

// Class for minor helper functions & validations for events middleware
internal class EventMiddlewareHelper(private val eventService: EventServiceInterface) {
    // Collects the event's documents together with the documents of its node actions
    internal fun processEventDocuments(event: Event): List<Document>{
        var documents = emptyList<Document>()
        // Event documents come first, then those from current nodes, then those from all nodes,
        // and a null list counts as empty.
        documents = documents + (event.documents ?: emptyList())

        val eventNodesWithActions = (event.currentNodes ?: emptyList()) + (event.nodes
            ?: emptyList())
        eventNodesWithActions.forEach { node ->
            node.actions.forEach action@{ action ->
                documents = documents + (action.documents ?: emptyList())
            }
        }

        // distinct drops repeats by equals and keeps the first occurrence, so a document attached
        // both to the event and to an action appears once, in its earlier position.
        return documents.distinct()
    }

    /** Converts every [File] to a [FileAttributeDTO], keeping its key */
    @Deprecated("Please use extension function `mapFileAttributesToDTO` ")
    internal fun convertFilesToFilesAttributeDTO(files: Map<String, File>): Map<String, FileAttributeDTO> {
        val updatedDTOList = mutableMapOf<String, FileAttributeDTO>()
        // Entries are inserted in the source map's iteration order, and mutableMapOf keeps that
        // order.
        files.forEach { (key, file) ->
            updatedDTOList[key] = file.convertToDTO()
        }
        return updatedDTOList
    }

    /**
     * Picks the outcome by substring match on errorCode, checked in order: invalid phone code,
     * then rate limit, then any other error. Only the last case pops the screen before showing a
     * popup, so SMS errors keep the user on the current screen.
     */
    internal fun handleSignError(
        errorResponse: ErrorResponse, dispatch: (UIAction) -> Unit,
        type: EventAction.EntityType, description: String? = null
    ) {
        if (errorResponse.errorCode.contains("invalid_phone_code")) {
            dispatch.invoke(
                EventAction.ShowSmsErrorMessage("Неверный код")
            )
        } else if (errorResponse.errorCode.contains("rate_limit")) {
            dispatch.invoke(
                EventAction.ShowSmsErrorMessage("Превышен лимит отправки СМС.\nПовторите запрос позже")
            )
        } else {
            dispatch.invoke(
                NavigationAction.PopScreen
            )
            // An entity type not listed in this when only gets the screen pop, with no popup.
            when (type) {
                EventAction.EntityType.policy, EventAction.EntityType.policy_goskey,
                EventAction.EntityType.policy_crypto_pro -> {
                    // Policy variants use a fixed title and the caller's description, which may be
                    // null.
                    dispatch.invoke(
                        EventAction.UpdatePopupState(
                            popupDisplayItem = EventPopupDisplayItem(
                                isShow = true,
                                style = EventPopupStyle.ERROR_NEXT_NODE,
                                meta = EventPopupDisplayModel(
                                    title = "Ознакомление не подтверждено!\nПопробуйте, пожалуйста, еще раз",
                                    description = description,
                                    documentList = null,
                                    buttonTitle = "Хорошо"
                                )
                            ),
                        )
                    )
                }
                EventAction.EntityType.event -> {
                    // Event errors use the default display text of the ERROR_NEXT_NODE style
                    // instead of a custom title.
                    dispatch.invoke(
                        EventAction.UpdatePopupState(
                            popupDisplayItem = EventPopupDisplayItem(
                                isShow = true,
                                style = EventPopupStyle.ERROR_NEXT_NODE,
                                meta = EventPopupStyle.ERROR_NEXT_NODE.getDisplayInfo()
                            ),
                        )
                    )
                }
            }
        }
    }

    @Deprecated("Please use companion object's functions in EventPopupState")
    internal fun showSignSuccessPopup(
        documentNames: List<String>, signNodeType: NodeAction.Type,
        dispatch: (UIAction) -> Unit
    ) {
        // The title is singular only for exactly one name; an empty list also gets the plural
        // form.
        val title = if (documentNames.count() == 1) {
            "Вы подписали документ!"
        } else {
            "Вы подписали документы!"
        }
        val description = when (signNodeType) {
            // PEP signing types say the request was sent, and every other type says it moves on
            // after the signature is checked.
            NodeAction.Type.pepSign, NodeAction.Type.pepSignBatch -> {
                "Мы отправили заявку \nна следующий этап"
            }
            else -> {
                "После проверки подписи заявка автоматически перейдет \nна следующий этап"
            }
        }

        dispatch.invoke(
            EventAction.UpdatePopupState(
                popupDisplayItem = EventPopupDisplayItem(
                    isShow = true,
                    style = EventPopupStyle.SUCCESS_ACTION,
                    meta = EventPopupDisplayModel(
                        title = title,
                        documentList = documentNames,
                        description = description,
                        buttonTitle = "Закрыть"
                    )
                ),
            )
        )
    }

    /**
     * Calls the service one node at a time, in node order, and only for nodes with at least one
     * action that has form attributes. Nodes without such actions, and nodes whose validators end
     * up empty, are dropped, so the result can be shorter than nodes or empty.
     */
    internal suspend fun processEventNodeValidators(
        eventId: String, nodes: List<EventNode>,
    ): List<DetailEventValidators> {
        val validatorsList = mutableListOf<DetailEventValidators?>()
        nodes.forEach { node ->
            val canGetValidator = node.actions.any { action ->
                action.formAttributes.isNotEmpty()
            }
            if (canGetValidator) {
                var validatorList: List<ValidatorInner> = emptyList()
                val response = eventService.getValidators(
                    eventId = eventId,
                    nodeId = node.nodeId,
                )
                val content = response.content
                if (content != null) {
                    // NoopValidator entries are removed, so a node whose validators are all no-ops
                    // is dropped at the end.
                    validatorList = content.filter { it !is NoopValidator }
                } else {
                    val message = response.errorResponse?.message
                    val code = response.errorResponse?.code
                    val errorCode = response.errorResponse?.errorCode
                    val log = "HTTP Error: $message | $code Code: $errorCode"
                    // The error is logged locally outside release builds and sent to the crash
                    // reporter when one is set; the safe call skips reporting when crashReporter
                    // is null.
                    if (Platform.configuration != PlatformConfiguration.RELEASE) {
                        Napier.e(log, tag = "HTTP ERROR")
                    }
                    Providers.crashReporter?.logEvent(
                        "HTTP Error",
                        log
                    )
                    if (response.errorResponse != null) {
                        validatorList = emptyList()
                    }
                }
                // A failed request still adds an entry with an empty list, which the final filter
                // then removes.
                validatorsList.add(
                    DetailEventValidators(
                        node.nodeId,
                        validatorList)
                )
            } else {
                // A null placeholder keeps one slot per node until filterNotNull removes it.
                validatorsList.add(null)
            }
        }
        // For example, three nodes where the first has form attributes and two non-noop
        // validators, the second has no form attributes, and the third returns only NoopValidators
        // give a single DetailEventValidators for the first node.
        return validatorsList.filterNotNull().filter { it.validators.isNotEmpty() }
    }
}

/*
 * Builds the list of action cards shown on an event's detail screen. The companion factory walks
 * every node of the event and reads that node's form attributes, form metadata, and primary and
 * secondary actions from EventsState through its selectors. It then adds one card for each action
 * kind the state says the node handles. A node can yield several cards, always in this order:
 * template generation, accept, upload, batch upload, then signing. Signing cards also carry the
 * documents ready to sign, the signing-key item and, for some signature kinds, a notice that
 * signing is unavailable.
 */
package ru.vk.doc.redux.events.displayItems

import ru.vk.doc.data.events.models.Action
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.data.events.models.mapToDisplayItem
import ru.vk.doc.data.home.SignType
import ru.vk.doc.redux.events.DetailEvent
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.koin.UserPreferenceComponent
import ru.vk.doc.utils.displayItemsFactory.getDeadline
import ru.vk.doc.utils.displayItemsFactory.mapEventActionButtons
import ru.vk.doc.utils.displayItemsFactory.mapGoskeyDisplayItem

/**
 * Holds the per-node action cards in the order createEventActionItem produced them; an event with
 * no nodes gives an empty list.
 */
data class EventActionDisplayItem(val nodes: List<EventNodeActionDisplayItem>) : EventDetailDisplayItem() {
    /**
     * Holds no state besides the injected preference manager, so createDisplayItem can be called
     * repeatedly with different events and states.
     */
    companion object Factory : DisplayItemFactory() {
        /**
         * Read only by createUKEPDisablingItem, to pick a message by the current user role.
         */
        private val preferenceManager = UserPreferenceComponent.inject()
        /**
         * Action types that produce a signing card; single and batch variants of each signature
         * kind are both listed, so either one matches in selectInMultiActions.
         */
        private val signTypes =
            listOf(
                NodeAction.Type.employeeSign,
                NodeAction.Type.employeeSignBatch,
                NodeAction.Type.ukepSign,
                NodeAction.Type.ukepSignBatch,
                NodeAction.Type.unepSign,
                NodeAction.Type.unepSignBatch,
                NodeAction.Type.pepSign,
                NodeAction.Type.pepSignBatch,
                NodeAction.Type.companySign,
                NodeAction.Type.companySignBatch,
            )

        override fun createDisplayItem(detailEvent: DetailEvent, state: EventsState): EventActionDisplayItem =
            createEventActionItem(detailEvent, state)

        /**
         * Each node's selector results are computed once and shared by all cards built for that
         * node; the cards' own formAttributes come from selectorAllFormAttributes, while the
         * selectorFormAttributes result only feeds the common and file splits.
         */
        private fun createEventActionItem(detailEvent: DetailEvent, state: EventsState): EventActionDisplayItem {
            val eventNodeActionDisplayItems = mutableListOf<EventNodeActionDisplayItem>()

            // A null event or a null node list leaves the list empty instead of failing.
            detailEvent.event?.nodes?.forEach { node ->
                val formAttributes = state.selectorFormAttributes(node.actions) ?: emptyList()
                val commonFormAttributes = state.selectorCommonFormAttributes(formAttributes)
                val fileFormAttributes = state.selectorFileFormAttributes(formAttributes)
                val formMeta = state.selectorFormMeta(node.actions) ?: emptyList()
                val formMetaAttributes = state.selectorFormMetaAttributes(node.actions) ?: emptyList()
                // The primary action drives the buttons and the extras below; the remaining
                // actions become each card's secondary actions.
                val primaryAction = state.selectorFirstPrimaryAction(node.actions)
                val notPrimaryAction = state.selectorNotPrimaryActions(node.actions)

                // The info form is shown only when the primary action has at least one document
                // type with infoRequired set; a missing primary action, extra or type list counts
                // as false.
                val showInfoForm = primaryAction?.extra?.documentTypes?.any { it.infoRequired } == true
                val signInfoAttributes = if (showInfoForm) {
                    DocumentInfoDisplayItem()
                } else {
                    null
                }

                // These checks are independent ifs rather than else branches, so a node that
                // handles several action kinds yields one card per kind.
                if (node.actions.filterActions(NodeAction.Type.generateDocumentFromTemplate, state)) {
                    // Uses the first document type name of the first active node whose action
                    // generates from a template; with no such node or no names, the warning
                    // becomes an empty string.
                    val currentDocumentTypeName =
                        detailEvent.event.activeNodes.find {
                            it.action.type ==
                                Action.Type.generateDocumentFromTemplate
                        }
                            ?.documentTypeNames
                            ?.firstOrNull()
                            .orEmpty()

                    eventNodeActionDisplayItems.add(
                        GenerateEventAction(
                            node = node,
                            type = NodeAction.Type.generateDocumentFromTemplate,
                            nodeTitle = node.name,
                            notPrimaryActions = notPrimaryAction,
                            primaryAction = primaryAction,
                            allFormAttributes = state.selectorAllFormAttributes(node.actions) ?: emptyList(),
                            attributes = commonFormAttributes,
                            fileAttributes = fileFormAttributes,
                            metaAttributes = formMetaAttributes,
                            formMeta = formMeta,
                            deadlineDisplayItem = NodeAction.Type.generateDocumentFromTemplate.getDeadline(node.deadline),
                            actionButtonList = node.mapEventActionButtons(primaryAction, notPrimaryAction),
                            previewTitle = currentDocumentTypeName,
                            documentInfoDisplayItem = signInfoAttributes,
                        ),
                    )
                }
                // Accept cards carry no info form and no warning, unlike the generate and upload
                // cards.
                if (node.actions.filterActions(NodeAction.Type.accept, state)) {
                    eventNodeActionDisplayItems.add(
                        AcceptEventAction(
                            node = node,
                            type = NodeAction.Type.accept,
                            nodeTitle = node.name,
                            notPrimaryActions = notPrimaryAction,
                            primaryAction = primaryAction,
                            allFormAttributes = state.selectorAllFormAttributes(node.actions) ?: emptyList(),
                            attributes = commonFormAttributes,
                            fileAttributes = fileFormAttributes,
                            metaAttributes = formMetaAttributes,
                            formMeta = formMeta,
                            deadlineDisplayItem = NodeAction.Type.accept.getDeadline(node.deadline),
                            actionButtonList = node.mapEventActionButtons(primaryAction, notPrimaryAction),
                        ),
                    )
                }
                // The upload card's file slot is titled with the primary action's first document
                // type name, falling back to a fixed default title.
                if (node.actions.filterActions(NodeAction.Type.upload, state)) {
                    eventNodeActionDisplayItems.add(
                        UploadEventAction(
                            node = node,
                            type = NodeAction.Type.upload,
                            nodeTitle = node.name,
                            notPrimaryActions = notPrimaryAction,
                            primaryAction = primaryAction,
                            allFormAttributes = state.selectorAllFormAttributes(node.actions) ?: emptyList(),
                            attributes = commonFormAttributes,
                            fileAttributes = fileFormAttributes,
                            metaAttributes = formMetaAttributes,
                            formMeta = formMeta,
                            deadlineDisplayItem = NodeAction.Type.upload.getDeadline(node.deadline),
                            actionButtonList = node.mapEventActionButtons(primaryAction, notPrimaryAction),
                            uploadFileDisplayItem =
                                UploadEventAction.UploadFileDisplayItem(
                                    name =
                                        primaryAction?.extra?.documentTypes?.firstOrNull()?.name
                                            ?: "Документ",
                                ),
                            documentInfoDisplayItem = signInfoAttributes,
                        ),
                    )
                }
                // Each document type of the primary action becomes its own upload slot; with no
                // primary action or no types, the list is empty.
                if (node.actions.filterActions(NodeAction.Type.uploadBatch, state)) {
                    eventNodeActionDisplayItems.add(
                        UploadBatchEventAction(
                            node = node,
                            type = NodeAction.Type.uploadBatch,
                            nodeTitle = node.name,
                            notPrimaryActions = notPrimaryAction,
                            primaryAction = primaryAction,
                            allFormAttributes = state.selectorAllFormAttributes(node.actions) ?: emptyList(),
                            attributes = commonFormAttributes,
                            fileAttributes = fileFormAttributes,
                            metaAttributes = formMetaAttributes,
                            formMeta = formMeta,
                            deadlineDisplayItem = NodeAction.Type.uploadBatch.getDeadline(node.deadline),
                            actionButtonList = node.mapEventActionButtons(primaryAction, notPrimaryAction),
                            uploadDocumentsItems = primaryAction?.extra?.documentTypes?.mapToDisplayItem().orEmpty(),
                        ),
                    )
                }

                // A signing card is added only when an action of a signing type is also primary;
                // the first such action sets the card's type and deadline.
                node.actions.selectInMultiActions(signTypes)?.let { action ->

                    val signReadyItems = state.selectorDocumentsToSign().map {
                        // The documents to sign come from the state, not from the node, so every
                        // signing card built in one pass lists the same documents.
                        SignEventAction.DocumentToSignDisplayItem(it)
                    }

                    // The signing-key item depends on whether the state is in batch-sign mode;
                    // both it and the disabled notice are null when the node has no primary
                    // action.
                    eventNodeActionDisplayItems.add(
                        SignEventAction(
                            node = node,
                            type = action.type,
                            nodeTitle = node.name,
                            notPrimaryActions = notPrimaryAction,
                            primaryAction = primaryAction,
                            allFormAttributes =
                            (
                                state.selectorAllFormAttributes(node.actions)
                                    ?: emptyList()
                                ),
                            attributes = commonFormAttributes,
                            fileAttributes = fileFormAttributes,
                            metaAttributes = formMetaAttributes,
                            formMeta = formMeta,
                            deadlineDisplayItem = action.type.getDeadline(node.deadline),
                            actionButtonList = node.mapEventActionButtons(primaryAction, notPrimaryAction),
                            documentsToSignItems = signReadyItems,
                            goskeyButtonDisplayItem = primaryAction?.mapGoskeyDisplayItem(state.selectorIsBatchSign()),
                            disabledSigningDisplayItem = primaryAction?.checkSigningDisabled()
                        ),
                    )
                }
            }

            // Returns a read-only snapshot of the collected cards.
            return EventActionDisplayItem(eventNodeActionDisplayItems.toList())
        }

        /**
         * Thin wrapper so each per-kind check reads as node.actions.filterActions(type, state);
         * selectorHandleActions makes the actual decision.
         */
        private fun List<NodeAction>.filterActions(
            type: NodeAction.Type,
            state: EventsState,
        ): Boolean = state.selectorHandleActions(this, type)

        /**
         * Only primary actions count; when several match, the first in list order wins, and no
         * match returns null, so no signing card is added.
         */
        private fun List<NodeAction>.selectInMultiActions(actionTypes: List<NodeAction.Type>): NodeAction? =
            this.find { action ->
                actionTypes.contains(action.type) && action.isPrimary == true
            }

        /**
         * Branches are tried top to bottom and the first match wins, so a type value containing
         * "pep" gets no notice even if its signType would match a later branch. Example: signType
         * cryptoproLocal with a type value containing none of "pep", "ukep" or "company" gets the
         * local-plugin message.
         */
        private fun NodeAction.checkSigningDisabled(): UnepDisabledSigningDisplayItem? = when {
            this.type.value.contains("pep")-> {
                null
            }
            // A ukep signType, or a type value naming ukep or company, gets the role-dependent
            // message.
            this.signType == SignType.ukep ||
                this.type.value.contains("ukep") ||
                this.type.value.contains("company") -> {
                UnepDisabledSigningDisplayItem(createUKEPDisablingItem())
            }
            this.signType == SignType.cryptoproLocal -> {
                UnepDisabledSigningDisplayItem("Для подписания откройте заявку на\u00A0компьютере, где установлен " +
                    "плагин для работы с\u00A0УНЭП на\u00A0цифровом носителе")
            }
            // The disabled case uses the item's default message.
            this.signType == SignType.disabled -> {
                UnepDisabledSigningDisplayItem()
            }
            else -> {
                null
            }
        }

        /**
         * Roles other than "employee" and "company" get an empty message string.
         */
        private fun createUKEPDisablingItem(): String = when (preferenceManager.currentUserRole) {
            "employee" ->
                "Для подписания откройте заявку на\u00A0компьютере, где установлен плагин для работы с" +
                    "\u00A0УКЭП на цифровом носителе"
            "company" ->
                "Подписание УКЭП доступно только в десктоп версии веб-интерфейса или 1\u0421 (при наличии доступа)."
            else -> ""
        }
    }
}

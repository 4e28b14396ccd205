/*
 * Builds the document block of an event detail screen from the events state. The factory reads
 * documents, additional attributes, their meta and form meta objects through state selectors. It
 * drops attributes already described by form meta, except file attributes, and then picks one of
 * four block states. The show-document-block selector overrides all content and yields Hidden.
 * Otherwise documents give Full, attributes or meta alone give OnlyAttributes, and nothing gives
 * Empty.
 */
package ru.vk.doc.redux.events.displayItems

import io.github.aakira.napier.Napier
import ru.vk.doc.data.events.models.Attribute
import ru.vk.doc.data.events.models.AttributeType
import ru.vk.doc.redux.events.DetailEvent
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.mappers.FormMetaMappers.getMetaAttributeIds

data class EventDocumentDisplayItem(
    var state: DocumentBlockStateDisplayItem
) : EventDetailDisplayItem() {
    /**
     * Each state is made only by createDocumentItem, and exactly one of them is chosen per build.
     */
    sealed class DocumentBlockStateDisplayItem {
        /**
         * Chosen whenever at least one document exists, even if the attribute and meta lists are
         * empty.
         */
        data class Full(
            var documents: List<DocumentDisplayItem>,
            val attributes: List<Attribute>,
            val attributesMeta: AttributeMetaDisplayItemContainer
        ) : DocumentBlockStateDisplayItem()
        /**
         * Chosen with no documents when filtered attributes or attribute meta are present; either
         * list may be empty.
         */
        data class OnlyAttributes(
            val attributes: List<Attribute>,
            val attributesMeta: AttributeMetaDisplayItemContainer
        ): DocumentBlockStateDisplayItem()
        object Empty : DocumentBlockStateDisplayItem()
        object Hidden : DocumentBlockStateDisplayItem()
    }

    /**
     * showReadAt and readAt are var, so they can change after mapping without building a new item.
     */
    data class DocumentDisplayItem(
        val id: String,
        val documentTypeName: String,
        val url: String,
        val urlWithStamp: String,
        val urlZip: String,
        var showReadAt: Boolean,
        var readAt: String? = null,
        val file: File? = null,
        val signatureDisplayItems: List<EventDocumentSignatureDisplayItem>
    )

    companion object Factory : DisplayItemFactory() {

        override fun createDisplayItem(detailEvent: DetailEvent, state: EventsState): EventDocumentDisplayItem {
            return createDocumentItem(
                detailEvent = detailEvent,
                state = state
            )
        }

        private fun createDocumentItem(detailEvent: DetailEvent, state: EventsState): EventDocumentDisplayItem {
            val documents = state.selectorDocuments()
                .map { it.mapDocumentToDisplayItem() }

            val attributes = state.selectorAdditionalAttributes(detailEvent) ?: emptyList()
            // When the event or its meta is null this list is empty, so no attribute is filtered
            // out.
            val allAttributesMetaIds = detailEvent.event?.attributesMeta?.getMetaAttributeIds() ?: emptyList()

            // Attributes already described by the form meta are dropped, except file attributes
            val filteredAttributes = attributes.filterNot {
                (allAttributesMetaIds.contains(it.id))  && !setOf(AttributeType.file, AttributeType.fileMultiple).contains(it.type)
            }

            // This raw meta list, not the built display items, decides below whether
            // OnlyAttributes is chosen.
            val attributesMeta = state.selectorAdditionalMetaAttributes(detailEvent) ?: emptyList()

            val attributesFormMetaObjects = state.selectorAttributesFormMetaObjects(detailEvent)

            val attributesMetaDisplayItems = attributesFormMetaObjects.buildDisplayItems(attributesMeta)

            // All selectors above run before this check, even when the block ends up Hidden.
            if (!state.selectorShowDocumentBlock(detailEvent)) {
                return EventDocumentDisplayItem(DocumentBlockStateDisplayItem.Hidden)
            } else {
                Napier.d { "[EventDocumentDisplayItem] attributesFormMetaObjects -> $attributesFormMetaObjects" }
                Napier.d { "[EventDocumentDisplayItem] attributesMetaDisplayItems -> $attributesMetaDisplayItems" }
                // Example: no documents, every attribute filtered out, one meta entry present: the
                // second branch matches and yields OnlyAttributes with an empty attribute list.
                return when {
                    documents.isNotEmpty() -> {
                        EventDocumentDisplayItem(
                            DocumentBlockStateDisplayItem.Full(
                                documents = documents,
                                attributes = filteredAttributes,
                                attributesMeta = AttributeMetaDisplayItemContainer(attributesMetaDisplayItems)
                            )
                        )
                    }
                    (documents.isEmpty() && (filteredAttributes.isNotEmpty() || attributesMeta.isNotEmpty())) -> EventDocumentDisplayItem(
                        DocumentBlockStateDisplayItem.OnlyAttributes(filteredAttributes, AttributeMetaDisplayItemContainer(attributesMetaDisplayItems))
                    )
                    (documents.isEmpty() && filteredAttributes.isEmpty()) -> EventDocumentDisplayItem(DocumentBlockStateDisplayItem.Empty)
                    else -> EventDocumentDisplayItem(DocumentBlockStateDisplayItem.Hidden)
                }
            }
        }
    }
}

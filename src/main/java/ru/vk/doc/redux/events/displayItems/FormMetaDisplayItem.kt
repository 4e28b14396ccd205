/*
 * Models a tree of form-metadata display items that can be serialized. Every variant except
 * Attribute also implements FormMetaItemWithObjects, so it holds child items in objects. Attribute
 * has no objects and wraps one FormAttribute, which makes it the only leaf. Code that walks the
 * tree reads the shared id, metaObjectType and title from any node, and recurses through objects.
 */
package ru.vk.doc.redux.events.displayItems

import kotlinx.serialization.Serializable
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.data.events.models.FormMetaObjectType

@Serializable
sealed class FormMetaDisplayItem {
    /**
     * Declared on the base type so any node's identity, type and title can be read without casting
     * to a variant.
     */
    abstract val id: String
    abstract val metaObjectType: FormMetaObjectType
    abstract val title: String

    @Serializable
    data class Document(
        override val id: String,
        override val metaObjectType: FormMetaObjectType,
        override val title: String,
        val isMultiple: Boolean,
        val formAttributesForMeta: List<FormAttribute>,
        val fileAttributesForMeta: List<FormAttribute>,
        override val objects: List<FormMetaDisplayItem>
    ) : FormMetaDisplayItem(),
        FormMetaItemWithObjects

    /**
     * Like Document, but without fileAttributesForMeta.
     */
    @Serializable
    data class SubBlock(
        override val id: String,
        override val metaObjectType: FormMetaObjectType,
        override val title: String,
        val isMultiple: Boolean,
        val formAttributesForMeta: List<FormAttribute>,
        override val objects: List<FormMetaDisplayItem>
    ) : FormMetaDisplayItem(),
        FormMetaItemWithObjects

    /**
     * Has isRecognizedInfoBlock where Document, SubBlock and DataGroup have isMultiple.
     */
    @Serializable
    data class Block(
        override val id: String,
        override val metaObjectType: FormMetaObjectType,
        override val title: String,
        val isRecognizedInfoBlock: Boolean,
        val formAttributesForMeta: List<FormAttribute>,
        val fileAttributesForMeta: List<FormAttribute>,
        override val objects: List<FormMetaDisplayItem>
    ) : FormMetaDisplayItem(),
        FormMetaItemWithObjects

    /**
     * Holds formAttributes instead of the ForMeta attribute lists.
     */
    @Serializable
    data class Row(
        override val id: String,
        override val metaObjectType: FormMetaObjectType,
        override val title: String,
        val formAttributes: List<FormAttribute>,
        override val objects: List<FormMetaDisplayItem>
    ) : FormMetaDisplayItem(),
        FormMetaItemWithObjects

    /**
     * Recursion over objects stops here.
     */
    @Serializable
    data class Attribute(
        override val id: String,
        override val metaObjectType: FormMetaObjectType,
        override val title: String,
        val formAttribute: FormAttribute
    ) : FormMetaDisplayItem()

    @Serializable
    data class Step(
        override val id: String,
        override val metaObjectType: FormMetaObjectType,
        override val title: String,
        val formAttributesForMeta: List<FormAttribute>,
        val fileAttributesForMeta: List<FormAttribute>,
        override val objects: List<FormMetaDisplayItem>
    ) : FormMetaDisplayItem(),
        FormMetaItemWithObjects

    @Serializable
    data class DataGroup(
        override val id: String,
        override val metaObjectType: FormMetaObjectType,
        override val title: String,
        val isMultiple: Boolean,
        val formAttributesForMeta: List<FormAttribute>,
        val fileAttributesForMeta: List<FormAttribute>,
        override val objects: List<FormMetaDisplayItem>
    ) : FormMetaDisplayItem(),
        FormMetaItemWithObjects


}

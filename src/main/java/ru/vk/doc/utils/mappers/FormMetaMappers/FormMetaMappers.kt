/*
 * Builds display items from a tree of form meta objects, giving each container the form attributes
 * whose ids appear anywhere beneath it. processFormMeta dispatches on each object's type string
 * and hands containers to processDocumentMeta, processBlockMeta or processSubBlock. Each helper
 * filters the attribute list with getMetaAttributeIds and recurses into processFormMeta with that
 * narrower list, so a nested item only ever sees a subset of its parent's attributes. The
 * remaining functions pick recognized QR blocks, split their attributes into position and common
 * sets, and index attribute ids for repeated entries.
 */
package ru.vk.doc.utils.mappers.FormMetaMappers

import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.data.events.models.FormMetaAbstractObject
import ru.vk.doc.data.events.models.FormMetaClass
import ru.vk.doc.data.events.models.FormMetaObjectAttribute
import ru.vk.doc.data.events.models.FormMetaObjectBlock
import ru.vk.doc.data.events.models.FormMetaObjectDocument
import ru.vk.doc.data.events.models.FormMetaObjectSubBlock
import ru.vk.doc.data.events.models.FormMetaObjectType
import ru.vk.doc.redux.events.displayItems.EventNodeActionDisplayItem
import ru.vk.doc.redux.events.displayItems.FormAttributeDisplayItem
import ru.vk.doc.redux.events.displayItems.FormMetaDisplayItem
import ru.vk.doc.utils.mappers.FormAttributeMappers.findRecognizedQRAttribute
import ru.vk.doc.utils.mappers.FormAttributeMappers.getCommonFormAttributes
import ru.vk.doc.utils.mappers.FormAttributeMappers.getFileFormAttributes

/**
 * Эта функция рекурсивно проходит по всем объектам мета-формы и возвращает id всех атрибутов,
 * которые указаны в метаинформации.
 * */
@OptIn(ExperimentalStdlibApi::class)
fun List<FormMetaAbstractObject>?.getMetaAttributeIds(): List<String>? {
    // A null list yields null rather than an empty list, and every caller in this file turns that
    // null into emptyList.
    if (this == null) return null
    val items = buildList {
        this@getMetaAttributeIds.forEach { abstractObject ->
            if (abstractObject.type == FormMetaObjectType.attribute.value) {
                if (abstractObject is FormMetaObjectAttribute) add(abstractObject.id)
            } else {
                // Every non-attribute type is treated as a container and searched depth first, so
                // ids come out in tree order.
                val nestedIds = abstractObject.objects.getMetaAttributeIds()
                addAll(nestedIds ?: emptyList())
            }
        }
    }
    return items
}

/**
 * Возвращает meta-информацию полей формы
 * */
fun EventNodeActionDisplayItem.processFormMeta(): List<FormMetaDisplayItem>? =
    formMeta?.processFormMeta(metaAttributes)

/**
 * Returns the display items for one level of the meta tree, built with the given attributes; the
 * public overload supplies the action's metaAttributes as the starting list.
 */
fun List<FormMetaAbstractObject>?.processFormMeta(
    formAttributes: List<FormAttribute>
): List<FormMetaDisplayItem>? {
    if (this == null) return null
    val items = buildList {
        this@processFormMeta.forEach { formMetaAbstractObject ->
            when (formMetaAbstractObject.type) {
                // Only the current object is passed, and the helper keeps it when it can cast it;
                // the same holds for the subblock and block branches below.
                FormMetaObjectType.document.value -> addAll(
                    listOf(formMetaAbstractObject).processDocumentMeta(formAttributes) ?: emptyList()
                )

                FormMetaObjectType.subblock.value -> {
                    addAll(listOf(formMetaAbstractObject).processSubBlock(formAttributes) ?: emptyList())
                }

                FormMetaObjectType.block.value -> addAll(
                    listOf(formMetaAbstractObject).processBlockMeta(formAttributes) ?: emptyList()
                )

                // Steps and rows produce no item of their own; their children are flattened into
                // the current level. Types matched by no branch, such as attributes, add nothing.
                FormMetaObjectType.step.value, FormMetaObjectType.row.value -> addAll(
                    formMetaAbstractObject.objects.processFormMeta(formAttributes) ?: emptyList()
                )
            }
        }
    }
    return items
}

fun List<FormMetaAbstractObject>?.processBlockMeta(
    formAttributes: List<FormAttribute>
): List<FormMetaDisplayItem>? {
    if (this == null) return null
    val items = buildList {
        this@processBlockMeta.forEach { abstractObject ->
            (abstractObject as? FormMetaObjectBlock)?.let { metaObjectBlock ->
                val metaAttributeIds = metaObjectBlock.objects.getMetaAttributeIds() ?: emptyList()
                // Keeps formAttributes order and drops meta ids with no matching attribute: meta
                // ids [a, c] against attributes [a, b, c] give [a, c].
                val filledAttributes = formAttributes.filter { formAttribute ->
                    metaAttributeIds.contains(formAttribute.id)
                }
                // Computed once and used both for the QR check and for the item itself.
                val fileFormAttributes = filledAttributes.getFileFormAttributes()
                // valueOf looks the constant up by its name while the dispatch above compares
                // .value, so the type string must also match a constant name. The block counts as
                // recognized when any of its file attributes passes findRecognizedQRAttribute. The
                // children are built from filledAttributes only, so they cannot show attributes
                // outside this block.
                FormMetaDisplayItem.Block(
                    id = metaObjectBlock.id,
                    metaObjectType = FormMetaObjectType.valueOf(metaObjectBlock.type),
                    title = metaObjectBlock.title ?: "Общая информация",
                    isRecognizedInfoBlock = fileFormAttributes.findRecognizedQRAttribute() != null,
                    formAttributesForMeta = filledAttributes.getCommonFormAttributes(),
                    fileAttributesForMeta = fileFormAttributes,
                    objects = metaObjectBlock.objects.processFormMeta(filledAttributes)
                        ?: emptyList()
                ).also { item ->
                    add(item)
                }
            }
        }
    }
    return items

}

fun List<FormMetaAbstractObject>?.processDocumentMeta(
    formAttributes: List<FormAttribute>
): List<FormMetaDisplayItem>? {
    if (this == null) return null
    val items = buildList {
        this@processDocumentMeta.forEach { formMetaAbstractObject ->
            (formMetaAbstractObject as? FormMetaObjectDocument)?.let { formMetaAttribute ->
                val metaAttributeIds = formMetaAttribute.objects.getMetaAttributeIds() ?: emptyList()

                val filledAttributes = formAttributes.filter { formAttribute ->
                    metaAttributeIds.contains(formAttribute.id)
                }

                // Null classes count as not half width; a HALF_WIDTH document becomes a DataGroup,
                // any other document a Document, and both get the same fields apart from the
                // default title.
                val halfWidth = formMetaAttribute.classes?.contains(FormMetaClass.HALF_WIDTH) == true
                val item = if (halfWidth) FormMetaDisplayItem.DataGroup(
                    id = formMetaAttribute.id,
                    metaObjectType = FormMetaObjectType.valueOf(formMetaAttribute.type),
                    title = formMetaAttribute.title ?: "Группа данных",
                    isMultiple = formMetaAttribute.isMultiple,
                    formAttributesForMeta = filledAttributes.getCommonFormAttributes(),
                    fileAttributesForMeta = filledAttributes.getFileFormAttributes(),
                    objects = formMetaAttribute.objects.processFormMeta(filledAttributes)
                        ?: emptyList()
                ) else FormMetaDisplayItem.Document(
                    id = formMetaAttribute.id,
                    metaObjectType = FormMetaObjectType.valueOf(formMetaAttribute.type),
                    title = formMetaAttribute.title ?: "Документ",
                    isMultiple = formMetaAttribute.isMultiple,
                    formAttributesForMeta = filledAttributes.getCommonFormAttributes(),
                    fileAttributesForMeta = filledAttributes.getFileFormAttributes(),
                    objects = formMetaAttribute.objects.processFormMeta(filledAttributes)
                        ?: emptyList()
                )

                // Exactly one item is added for each cast that succeeds, whichever variant was
                // chosen.
                add(item)
            }
        }
    }
    return items
}

fun List<FormMetaAbstractObject>?.processSubBlock(
    formAttributes: List<FormAttribute>
): List<FormMetaDisplayItem>? {
    if (this == null) return null
    val items = buildList {
        this@processSubBlock.forEach { formMetaAbstractObject ->
            (formMetaAbstractObject as? FormMetaObjectSubBlock)?.let { formMetaObjectSubBlock ->
                val metaAttributeIds = formMetaObjectSubBlock.objects.getMetaAttributeIds() ?: emptyList()

                val filledAttributes = formAttributes.filter { formAttribute ->
                    metaAttributeIds.contains(formAttribute.id)
                }

                // The title is always the fixed text, whatever title the meta object carries.
                FormMetaDisplayItem.SubBlock(
                    id = formMetaObjectSubBlock.id,
                    metaObjectType = FormMetaObjectType.valueOf(formMetaObjectSubBlock.type),
                    title = "Позиция",
                    isMultiple = formMetaObjectSubBlock.isMultiple,
                    formAttributesForMeta = filledAttributes.getCommonFormAttributes(),
                    objects = formMetaObjectSubBlock.objects.processFormMeta(filledAttributes)
                        ?: emptyList()
                ).also { subBlock ->
                    add(subBlock)
                }
            }
        }
    }
    return items
}

/**
 * Takes the choiceIndex-th recognized block and falls back to the first recognized one when the
 * index is out of range, negative included. For instance, with two recognized blocks, index 5
 * returns the first. It returns null only when no block is recognized.
 */
fun List<FormMetaDisplayItem>.findRecognizeQRBlock(choiceIndex: Int): FormMetaDisplayItem.Block? {
    return filterIsInstance<FormMetaDisplayItem.Block>()
        .filter { it.isRecognizedInfoBlock }
        .getOrNull(choiceIndex)
        ?: filterIsInstance<FormMetaDisplayItem.Block>()
            .filter { it.isRecognizedInfoBlock }
            .firstOrNull()
}

/**
 * Collects the attributes that belong to repeated positions of a recognized block.
 */
fun FormMetaDisplayItem.Block.findRecognizedPositionAttributes(): List<FormAttribute> {
    return if (!this.isRecognizedInfoBlock) emptyList()
    else {
        // Looks only at direct SubBlock children that are marked multiple; subblocks nested deeper
        // are not searched.
        return objects.filterIsInstance<FormMetaDisplayItem.SubBlock>()
            .filter { it.isMultiple }
            .flatMap { it.formAttributesForMeta }
    }
}

/**
 * Returns a recognized block's own attributes minus those that belong to its repeated positions.
 */
fun FormMetaDisplayItem.Block.findRecognizedCommonAttributes(): List<FormAttribute> {
    return if (!this.isRecognizedInfoBlock) emptyList()
    else {
        val positionAttributes = findRecognizedPositionAttributes()
        // Uses equality membership: the block's common attributes [x, p] with position attributes
        // [p] leave [x]. Each filter step scans the position list.
        return formAttributesForMeta.filter { it !in positionAttributes }
    }
}

/**
 * Appends the index in brackets to each id, so "amount" with index 2 becomes "amount[2]". Each
 * subtype is copied in its own branch, and because the when is used as a value, a new subtype
 * needs its own branch before this compiles.
 */
fun List<FormAttributeDisplayItem>.mapWithIndex(index: Int): List<FormAttributeDisplayItem> {
    return map { attribute ->
        when (attribute) {
            is FormAttributeDisplayItem.Computed -> attribute.copy(id = attribute.id + "[$index]")
            is FormAttributeDisplayItem.Date -> attribute.copy(id = attribute.id + "[$index]")
            is FormAttributeDisplayItem.Employee -> attribute.copy(id = attribute.id + "[$index]")
            is FormAttributeDisplayItem.Empty -> attribute.copy(id = attribute.id + "[$index]")
            is FormAttributeDisplayItem.File -> attribute.copy(id = attribute.id + "[$index]")
            is FormAttributeDisplayItem.LinkURL -> attribute.copy(id = attribute.id + "[$index]")
            is FormAttributeDisplayItem.MultiFile -> attribute.copy(id = attribute.id + "[$index]")
            is FormAttributeDisplayItem.Option -> attribute.copy(id = attribute.id + "[$index]")
            is FormAttributeDisplayItem.SelectInput -> attribute.copy(id = attribute.id + "[$index]")
            is FormAttributeDisplayItem.Text -> attribute.copy(id = attribute.id + "[$index]")
            is FormAttributeDisplayItem.TextArea -> attribute.copy(id = attribute.id + "[$index]")
            is FormAttributeDisplayItem.TextCatalog -> attribute.copy(id = attribute.id + "[$index]")
            is FormAttributeDisplayItem.TextFixedCatalog -> attribute.copy(id = attribute.id + "[$index]")
            is FormAttributeDisplayItem.Year -> attribute.copy(id = attribute.id + "[$index]")
            is FormAttributeDisplayItem.AddressCatalog -> attribute.copy(id = attribute.id + "[$index]")
        }
    }
}

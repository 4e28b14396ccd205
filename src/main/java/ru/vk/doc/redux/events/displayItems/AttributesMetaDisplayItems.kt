/*
 * Turns a tree of form metadata plus a flat list of attribute values into a flat list of display
 * items for the UI. Each top-level entry becomes one titled group, and a document entry marked
 * multiple is first expanded into one section per value index. The mapper walks blocks, rows,
 * steps and sub-blocks recursively, carrying a group index and an optional sub-block index down to
 * the attribute mapper, which uses them to pick one element out of list-valued attributes. The
 * number of repeats is always read from the length of the first attribute's value under a metadata
 * node.
 */
package ru.vk.doc.redux.events.displayItems

import io.github.aakira.napier.Napier
import ru.vk.doc.data.events.models.Attribute
import ru.vk.doc.data.events.models.AttributeType
import ru.vk.doc.data.events.models.AttributeWithListOfLabelObject
import ru.vk.doc.data.events.models.AttributeWithMultipleFile
import ru.vk.doc.data.events.models.AttributeWithMultipleText
import ru.vk.doc.data.events.models.AttributeWithNestedLabelObjects
import ru.vk.doc.data.events.models.AttributeWithNestedValue
import ru.vk.doc.data.events.models.AttributeWithText
import ru.vk.doc.data.events.models.FNSVerificationValue
import ru.vk.doc.data.events.models.FormMetaAbstractObject
import ru.vk.doc.data.events.models.FormMetaClass
import ru.vk.doc.data.events.models.FormMetaObjectAttribute
import ru.vk.doc.data.events.models.FormMetaObjectBlock
import ru.vk.doc.data.events.models.FormMetaObjectDocument
import ru.vk.doc.data.events.models.FormMetaObjectRow
import ru.vk.doc.data.events.models.FormMetaObjectStep
import ru.vk.doc.data.events.models.FormMetaObjectSubBlock
import ru.vk.doc.utils.dateFormatter.DateFormatManager
import ru.vk.doc.utils.mappers.FormMetaMappers.getMetaAttributeIds

/**
 * Builds one or more display groups per top-level metadata entry, keeping the entries' order in
 * the output.
 */
fun List<FormMetaAbstractObject>.buildDisplayItems(
    attributes: List<Attribute>
): List<AttributesMetaDisplayItem> {
    // Lookup by id used throughout the recursion; if two attributes share an id, the later one
    // wins.
    val attributesMap = attributes.associateBy { it.id }
    val displayItems = mutableListOf<AttributesMetaDisplayItem>()

    this.forEach { metaEntry ->
        if (metaEntry is FormMetaObjectDocument && metaEntry.isMultiple) {
            // Number of repeated documents, taken from the length of the first attribute's list
            // value; 1 when that value is not a list.
            val groupsCount = getGroupsCount(metaEntry, attributesMap)
            // The HALF_WIDTH class switches to the plain repeated-group layout instead of the
            // payment-document layout; missing classes count as false.
            val isGroup = metaEntry.classes?.contains(FormMetaClass.HALF_WIDTH) ?: false

            val documentsGroup = metaEntry.buildDataGroup(groupsCount, attributesMap, isGroup)
            displayItems.addAll(documentsGroup)
        } else {
            // Non-repeated entries always read index 0 of any list-valued attribute.
            val groupItems = mapMetaToDisplayItems(
                metaObjects = metaEntry.objects,
                allAttributes = attributesMap,
                groupIndex = 0,
                isGroupContent = false
            )

            // Non-block entries have no title of their own, so they get the generic group title;
            // the items are wrapped in a single plain block.
            displayItems.add(
                AttributesMetaDisplayItem.AttributeMetaDataGroup(
                    title = (metaEntry as? FormMetaObjectBlock)?.title ?: "Группа данных",
                    badgeCount = null,
                    items = listOf(
                        AttributesMetaDisplayItem.AttributeMetaPlainBlock(groupItems)
                    )
                )
            )
        }
    }
    return displayItems
}

/**
 * Expands a multiple document into one section per group index and wraps them in a single data
 * group; the HALF_WIDTH flag picks between two layouts.
 */
private fun FormMetaObjectDocument.buildDataGroup(
    groupsCount: Int,
    attributesMap: Map<String, Attribute>,
    isGroup: Boolean
): List<AttributesMetaDisplayItem> {
    val documentsDisplayItems = mutableListOf<AttributesMetaDisplayItem>()

    // An empty first-attribute list gives groupsCount 0, which leaves the content empty while
    // still returning one group.
    for (groupIndex in 0 until groupsCount) {
        if (isGroup) {
            // In the half-width layout, items for every index are appended one after another into
            // one content list, with no per-document wrapper.
            val groupItems = mapMetaToDisplayItems(
                metaObjects = objects,
                allAttributes = attributesMap,
                groupIndex = groupIndex,
                isGroupContent = isGroup
            )
            documentsDisplayItems.addAll(groupItems)
        } else {
            // The first attribute id under this document is taken to hold the file names, one per
            // group index.
            val metaAttributeIds = objects.getMetaAttributeIds()
            val fileUuidAttributeId = metaAttributeIds?.firstOrNull()

            val fileNameAttribute = attributesMap[fileUuidAttributeId] as? AttributeWithMultipleText
            // Falls back to a fixed title when the name attribute is missing, is not multi-text,
            // or has fewer values than groupIndex + 1.
            val fileName = fileNameAttribute?.value?.getOrNull(groupIndex) ?: "Платежный документ"

            // Searches the whole attribute map, not just this document's objects, and takes the
            // first attribute of verification type in the order of the input list.
            val verificationRecord = attributesMap.values.firstOrNull {
                it.type == AttributeType.fnsVerification
            } as? AttributeWithMultipleText
            val verificationValue = verificationRecord?.value?.getOrNull(groupIndex)

            // Only the VERIFIED and MANUAL values get their own state; a null value or any other
            // string yields NONE.
            val verificationState = when (verificationValue) {
                FNSVerificationValue.VERIFIED.value -> AttributesMetaDisplayItem.AttributeMetaDocumentGroupContent.DocumentVerifiedState.IS_VERIFIED
                FNSVerificationValue.MANUAL.value -> AttributesMetaDisplayItem.AttributeMetaDocumentGroupContent.DocumentVerifiedState.MANUAL
                else -> AttributesMetaDisplayItem.AttributeMetaDocumentGroupContent.DocumentVerifiedState.NONE
            }

            // The name attribute is shown as the document title, so it is left out of the details
            val filteredAttributesList = attributesMap.filter {
                it.key != fileUuidAttributeId
            }

            // Details come from the filtered map, so the missing name attribute is skipped by the
            // lookup in mapMetaToDisplayItems.
            val detailsItems = mapMetaToDisplayItems(
                metaObjects = objects,
                allAttributes = filteredAttributesList,
                groupIndex = groupIndex,
                isGroupContent = isGroup
            )
            documentsDisplayItems.add(
                AttributesMetaDisplayItem.AttributeMetaDocumentGroupContent(
                    title = fileName,
                    verifiedState = verificationState,
                    items = detailsItems
                )
            )
        }
    }
    // The half-width layout keeps the entry's own title and reports no count.
    if (isGroup) {
        return listOf(AttributesMetaDisplayItem.AttributeMetaDataGroup(
            title = this.title ?: "Группа данных",
            badgeCount = null,
            items = documentsDisplayItems
        ))
    }
    // The document layout reports how many sections it built, e.g. three payment documents give
    // count 3.
    return listOf(AttributesMetaDisplayItem.AttributeMetaDataGroup(
        title = "Платежные документы",
        badgeCount = documentsDisplayItems.size,
        items = documentsDisplayItems
    ))
}

/**
 * Returns the size of the first attribute's value when it is a list, so a three-element list
 * yields 3 repeats. It returns 1 when the attribute is missing, not found or not list-valued, and
 * 0 for an empty list.
 */
private fun getGroupsCount(
    metaObject: FormMetaAbstractObject,
    allAttributes: Map<String, Attribute>
): Int {
    val metaAttributeIds = metaObject.objects.getMetaAttributeIds()
    val anyAttributeId = metaAttributeIds?.firstOrNull()
    val anyAttribute: Attribute? = anyAttributeId?.let { allAttributes[it] }

    return (anyAttribute?.value as? List<*>)?.size ?: 1
}

/**
 * Like getGroupsCount, but the first attribute's value is a list of lists, and the size of the
 * inner list at parentGroupIndex is returned. For example, [[a, b], [c]] with parent index 1 gives
 * 1.
 */
private fun getNestedGroupsCount(
    metaObject: FormMetaAbstractObject,
    parentGroupIndex: Int,
    allAttributes: Map<String, Attribute>
): Int {
    val metaAttributeIds = metaObject.objects.getMetaAttributeIds()
    val anyAttributeId = metaAttributeIds?.firstOrNull()
    val anyAttribute = anyAttributeId?.let { allAttributes[it] }
    // Debug log of the attribute the count is read from.
    Napier.d { "[getNestedGroupsCount] $anyAttribute" }

    val anyAttributeValue = anyAttribute?.value as? List<*>
    // An index past the end of the outer list gives null, which yields 1.
    val nestedGroupMask = anyAttributeValue?.getOrNull(parentGroupIndex) as? List<*>

    return nestedGroupMask?.size ?: 1
}

/**
 * Recursively flattens a metadata subtree into display items. Attributes absent from allAttributes
 * are skipped, which is how callers hide them. groupIndex and subBlockIndex pass unchanged to
 * every attribute below, except where a sub-block sets or clears subBlockIndex.
 */
private fun mapMetaToDisplayItems(
    metaObjects: List<FormMetaAbstractObject>,
    allAttributes: Map<String, Attribute>,
    groupIndex: Int,
    isGroupContent: Boolean,
    subBlockIndex: Int? = null
): List<AttributesMetaDisplayItem> {
    val items = mutableListOf<AttributesMetaDisplayItem>()

    metaObjects.forEach { metaEntry ->
        when (metaEntry) {
            is FormMetaObjectAttribute -> {
                val attr = allAttributes[metaEntry.id]
                // Metadata that names an attribute with no value gives no item.
                if (attr != null) {
                    items.addAll(
                        mapAttributeToDisplayItem(
                            attr = attr,
                            groupIndex = groupIndex,
                            subBlockIndex = subBlockIndex
                        )
                    )
                }
            }
            is FormMetaObjectBlock -> {
                // Inside half-width group content, each block becomes a nested titled group;
                // elsewhere its children are spliced in directly.
                if (isGroupContent) {
                    val group = AttributesMetaDisplayItem.AttributeMetaDataGroupContent(
                        title = "Группа данных",
                        items = mapMetaToDisplayItems(
                            metaObjects = metaEntry.objects,
                            allAttributes = allAttributes,
                            groupIndex = groupIndex,
                            subBlockIndex = subBlockIndex,
                            isGroupContent = isGroupContent
                        )
                    )
                    items.add(group)
                } else {
                    items.addAll(
                        mapMetaToDisplayItems(
                            metaObjects = metaEntry.objects,
                            allAttributes = allAttributes,
                            groupIndex = groupIndex,
                            subBlockIndex = subBlockIndex,
                            isGroupContent = false
                        )
                    )
                }
            }

            is FormMetaObjectRow -> {
                // Rows only affect layout in the metadata, so their children are flattened into
                // the current list.
                items.addAll(
                    mapMetaToDisplayItems(
                        metaObjects = metaEntry.objects,
                        allAttributes = allAttributes,
                        groupIndex = groupIndex,
                        subBlockIndex = subBlockIndex,
                        isGroupContent = isGroupContent
                    )
                )
            }

            is FormMetaObjectStep -> {
                // Steps are flattened the same way as rows.
                items.addAll(
                    mapMetaToDisplayItems(
                        metaObjects = metaEntry.objects,
                        allAttributes = allAttributes,
                        groupIndex = groupIndex,
                        subBlockIndex = subBlockIndex,
                        isGroupContent = isGroupContent
                    )
                )
            }
            is FormMetaObjectSubBlock -> {
                // A repeated sub-block produces one "Позиция" entry per inner-list element for the
                // current group, read through subBlockIndex.
                if (metaEntry.isMultiple) {
                    val groups = mutableListOf<AttributesMetaDisplayItem.AttributeMetaSubBlock>()
                    // Counted per parent group, so different documents can have different numbers
                    // of positions.
                    val groupsCount = getNestedGroupsCount(
                        metaObject = metaEntry,
                        parentGroupIndex = groupIndex,
                        allAttributes = allAttributes
                    )
                    // isGroupContent is reset to false here, so blocks nested inside a position
                    // are flattened rather than wrapped.
                    for (idx in 0 until groupsCount) {
                        groups.add(
                            AttributesMetaDisplayItem.AttributeMetaSubBlock(
                                title = "Позиция",
                                items = mapMetaToDisplayItems(
                                    metaObjects = metaEntry.objects,
                                    allAttributes = allAttributes,
                                    groupIndex = groupIndex,
                                    subBlockIndex = idx,
                                    isGroupContent = false
                                )
                            )
                        )
                    }
                    // An empty inner list gives zero positions, and the container is then left out
                    // entirely.
                    if (groups.isNotEmpty()) {
                        val subBlock = AttributesMetaDisplayItem.AttributeMetaSubBlockContainer(
                            items = groups
                        )
                        items.add(subBlock)
                    }
                } else {
                    // A single sub-block clears subBlockIndex, so nested values below it are read
                    // at position 0.
                    items.addAll(
                        mapMetaToDisplayItems(
                            metaObjects = metaEntry.objects,
                            allAttributes = allAttributes,
                            groupIndex = groupIndex,
                            subBlockIndex = null,
                            isGroupContent = isGroupContent
                        )
                    )
                }
            }
            else -> {
            }
        }
    }

    // Metadata types not matched above contribute nothing.
    return items
}

/**
 * Maps one attribute to at most one display item, returned as a list so callers can addAll. The
 * value is chosen by group index and, for nested values, by sub-block index.
 */
private fun mapAttributeToDisplayItem(
    attr: Attribute,
    groupIndex: Int,
    subBlockIndex: Int? = null
): List<AttributesMetaDisplayItem> = when (attr.type) {
    // Nested label lists are picked per group, while a flat label list is shown unchanged for
    // every group index.
    AttributeType.employee -> when {

        attr is AttributeWithNestedLabelObjects -> {
            val labels = attr.value.getOrNull(groupIndex)?.map { it.label } ?: emptyList()

            listOf(AttributesMetaDisplayItem.AttributeMetaEmployee(labels))
        }

        attr is AttributeWithListOfLabelObject -> {
            val labels = attr.value.map { it.label }

            listOf(AttributesMetaDisplayItem.AttributeMetaEmployee(labels))
        }

        else -> emptyList()
    }

    AttributeType.file -> when {

        // Only the file at this group index is shown, and only if it has a url; its id falls back
        // to an empty string.
        attr is AttributeWithMultipleFile -> attr.value.getOrNull(groupIndex)?.url?.let { fileUrl ->

            listOf(
                AttributesMetaDisplayItem.AttributeMetaFile(
                    id = attr.value.getOrNull(groupIndex)?.id ?: "",
                    fileAttributeTitle = attr.name,
                    urlString = fileUrl
                )
            )
        } ?: emptyList()

        // A single text file is not repeated, so it is shown only for the first group.
        attr is AttributeWithText -> {
            if (groupIndex == 0) {
                listOf(
                    AttributesMetaDisplayItem.AttributeMetaFile(
                        id = attr.id,
                        fileAttributeTitle = attr.name,
                        urlString = attr.value
                    )
                )
            } else {
                emptyList()
            }
        }

        else -> emptyList()
    }

    // Dates stored as yyyy-MM-dd are shown as dd.MM.yyyy, and the three value shapes below choose
    // the raw string differently.
    AttributeType.date  -> {
        when {

            // A null subBlockIndex reads position 0. Unlike the two branches below, an empty
            // string is not filtered out here.
            attr is AttributeWithNestedValue -> {
                attr.value.getOrNull(groupIndex)
                    ?.getOrNull(subBlockIndex ?: 0)
                    ?.let {
                        // When the formatter returns null, for example because the input does not
                        // match the pattern, the raw string is shown as is.
                        val formattedValue = DateFormatManager.formatDate(
                            dateString = it,
                            fromFormat = "yyyy-MM-dd",
                            toFormat = "dd.MM.yyyy"
                        ) ?: it

                        listOf(
                            AttributesMetaDisplayItem.AttributeMetaText(
                                title = attr.name,
                                value = formattedValue
                            )
                        )
                    } ?: emptyList()
            }

            // Empty strings at this index count as no value, so no row is produced.
            attr is AttributeWithMultipleText -> {
                attr.value.getOrNull(groupIndex)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        val formattedValue = DateFormatManager.formatDate(
                            dateString = it,
                            fromFormat = "yyyy-MM-dd",
                            toFormat = "dd.MM.yyyy"
                        ) ?: it

                        listOf(
                            AttributesMetaDisplayItem.AttributeMetaText(
                                title = attr.name,
                                value = formattedValue
                            )
                        )
                    } ?: emptyList()
            }

            // A single value ignores groupIndex and is shown in every group.
            attr is AttributeWithText -> {
                attr.value.takeIf { it.isNotEmpty() }?.let {

                    val formattedValue = DateFormatManager.formatDate(
                        dateString = it,
                        fromFormat = "yyyy-MM-dd",
                        toFormat = "dd.MM.yyyy"
                    ) ?: it

                    listOf(
                        AttributesMetaDisplayItem.AttributeMetaText(
                            title = attr.name,
                            value = formattedValue
                        )
                    )
                } ?: emptyList()
            }
            else -> emptyList()
        }
    }
    // Attributes of unknown type are never displayed.
    AttributeType.unknown -> emptyList()

    // Verification values are hidden here because buildDataGroup shows them as the document's
    // verified state.
    AttributeType.fnsVerification -> emptyList()

    else -> when {

        // Same index selection as for dates, but the text is shown unformatted.
        attr is AttributeWithNestedValue -> {
            attr.value.getOrNull(groupIndex)
                ?.getOrNull(subBlockIndex ?: 0)
                ?.let { listOf(AttributesMetaDisplayItem.AttributeMetaText(title = attr.name, value = it)) } ?: emptyList()
        }

        // Picks the value for this group and drops it when it is empty.
        attr is AttributeWithMultipleText -> {
            attr.value.getOrNull(groupIndex)
                ?.takeIf { it.isNotEmpty() }
                ?.let { listOf(AttributesMetaDisplayItem.AttributeMetaText(title = attr.name, value = it)) } ?: emptyList()
        }

        // A single text value is repeated for every group index, unlike single file attributes.
        attr is AttributeWithText -> {
            attr.value
                .takeIf { it.isNotEmpty() }
                ?.let { listOf(AttributesMetaDisplayItem.AttributeMetaText(title = attr.name, value = it)) } ?: emptyList()
        }

        else -> emptyList()
    }
}

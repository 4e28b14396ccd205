/*
 * Turns form attribute definitions and typed default attributes into display items. Each mapper
 * first folds the defaults into maps keyed by attribute id. It then drops attributes hidden by
 * their options against the current form values and passes the rest, with those maps, to the
 * same-named overloads that build the items. mapAllFormAttributes also lays saved form values over
 * the defaults. The remaining helpers turn file maps into per-guid keys with positional indexes.
 */
package ru.vk.doc.utils.mappers.FormAttributeMappers

import ru.vk.doc.data.events.models.Attribute
import ru.vk.doc.data.events.models.AttributeType
import ru.vk.doc.data.events.models.AttributeWithListOfLabelObject
import ru.vk.doc.data.events.models.AttributeWithMultipleFile
import ru.vk.doc.data.events.models.AttributeWithMultipleText
import ru.vk.doc.data.events.models.AttributeWithNestedLabelObjects
import ru.vk.doc.data.events.models.AttributeWithText
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.redux.events.displayItems.FormAttributeDisplayItem
import ru.vk.doc.utils.displayItemsFactory.hideFormAttributeByOptions
import ru.vk.doc.utils.extensions.extractAttributedId
import ru.vk.doc.utils.extensions.extractUuidAndIndexFormValue
import ru.vk.doc.utils.filemanager.File

fun List<FormAttribute>.mapFormAttribute(
    formValues: Map<String, String>,
    defaultValues: List<Attribute>,
    isFormMetaMapping: Boolean = false
) : List<FormAttributeDisplayItem> {
    // Keyed by attribute id. A later default with the same id replaces an earlier one, and
    // attribute kinds not listed below add nothing.
    val customDefaultValues = mutableMapOf<String, DefaultValueItem>()

    defaultValues.forEach {
        when (it) {
            is AttributeWithMultipleText -> customDefaultValues[it.id] = DefaultValueItem(
                text = it.value.joinToString(", "),
                values = it.value,
            )
            is AttributeWithText -> customDefaultValues[it.id] = DefaultValueItem(
                text = it.value,
                values = listOf(it.value),
            )
            is AttributeWithListOfLabelObject -> customDefaultValues[it.id] = DefaultValueItem(
                text = it.value.joinToString(", ") { it.label },
                values = it.value.map { it.value },
                labelObjects = it.value
            )
            is AttributeWithNestedLabelObjects -> {
                // Nested groups collapse into one list, so [[a, b], [c]] gives labels joined as
                // "a, b, c" and values in the same order.
                val labelObjects = it.value.flatten()
                customDefaultValues[it.id] = DefaultValueItem(
                    text = labelObjects.joinToString(", ") { it.label },
                    values = labelObjects.map { it.value },
                    labelObjects = labelObjects
                )
            }
            else -> {}
        }
    }

    // An attribute is kept when it has no options, or when hideFormAttributeByOptions returns
    // false for the current form values.
    return this.filter { formAttribute: FormAttribute ->
        !(formAttribute.options?.let { it.hideFormAttributeByOptions(formValues) } ?: false)
    }.mapFormAttribute(
        customDefaultValues,
        isFormMetaMapping
    )
}

fun List<FormAttribute>.mapFileFormAttribute(
    formValues: Map<String, String>,
    defaultValues: List<Attribute>
) : List<FormAttributeDisplayItem> {
    val customDefaultValues = mutableMapOf<String, List<String>>()
    // Only file and fileMultiple defaults count. A single-text file default becomes a one-element
    // list, and other classes of those types are skipped.
    defaultValues.filter { it.type == AttributeType.file || it.type == AttributeType.fileMultiple }.forEach {
        when (it) {
            is AttributeWithText -> {
                customDefaultValues[it.id] = listOf(it.value)
            }

            is AttributeWithMultipleFile -> {
                // Null files and files without a url are dropped, so the list can be shorter than
                // the source or empty.
                customDefaultValues[it.id] =  it.value.mapNotNull { it?.url }
            }
            else -> {}
        }
    }

    return this.filter { formAttribute: FormAttribute ->
        !(formAttribute.options?.let { it.hideFormAttributeByOptions(formValues) } ?: false)
    }.mapFileFormAttribute(customDefaultValues)
}

fun List<FormAttribute>.mapAllFormAttributes(
    formValues: Map<String, String>,
    defaultValues: List<Attribute>,
    isFormMetaMapping: Boolean = false,
    excludedAttributes: List<FormAttribute> = emptyList(),
    savedFormValues: Map<String, String>,
    metaIndex: Int?
): List<FormAttributeDisplayItem> {
    val customFileDefaultValues = mutableMapOf<String, List<String>>()
    val customDefaultValues = mutableMapOf<String, DefaultValueItem>()

    defaultValues.filter { it.type == AttributeType.file || it.type == AttributeType.fileMultiple }
        .forEach {
            when (it) {
                is AttributeWithText -> {
                    customFileDefaultValues[it.id] = listOf(it.value)
                }
                is AttributeWithMultipleFile -> {
                    customFileDefaultValues[it.id] = it.value.mapNotNull { it?.url }
                }
                else -> {}
            }
        }

    // Runs over all defaults, so a file attribute held as AttributeWithText also gets a text
    // entry. Label-object defaults get no entry here.
    defaultValues.forEach {
        when (it) {
            is AttributeWithMultipleText -> customDefaultValues[it.id] = DefaultValueItem(
                text = it.value.joinToString(", "),
                values = it.value,
            )
            is AttributeWithText -> customDefaultValues[it.id] = DefaultValueItem(
                text = it.value,
                values = listOf(it.value),
            )
            else -> {}
        }
    }

    // Saved values are written after the defaults, so a saved value replaces the default that has
    // the same key.
    savedFormValues.forEach {
        it.key.extractUuidAndIndexFormValue()?.let { (uuid, index) ->
            val index = if (metaIndex != null) "$uuid[$metaIndex]" else "$uuid$index"
            customDefaultValues[index] = DefaultValueItem(
                text = it.value,
                values = listOf(it.value),
            )
        } ?: run {
            // Keys with no uuid and index fall back to extractAttributedId, and keys that fail
            // both are ignored.
            it.key.extractAttributedId()?.let { attributedId ->
                customDefaultValues[attributedId] = DefaultValueItem (
                    text = it.value,
                    values = listOf(it.value),
                )
            }
        }
    }

    return this.filter { formAttribute: FormAttribute ->
        !(formAttribute.options?.let { it.hideFormAttributeByOptions(formValues) } ?: false)
    }.filter  { attr ->
        // When the form has a QR code attribute, drop attributes matching the excluded ones
        if (isFormMetaMapping) {
            // Here this is the unfiltered receiver, so a qrcode attribute hidden by its options
            // still turns on the exclusion.
            if (this.find { it.options?.qrcode == true } != null) {
                // Matching is by substring, so an excluded id "abc" drops an attribute whose id is
                // "abc[0]".
                excludedAttributes.find { attr.id.contains(it.id) } == null
            } else {
                true
            }
        } else{
            true
        }
    }.mapFormAllAttribute(
        customDefaultValues,
        customFileDefaultValues,
        isFormMetaMapping
    )
}

fun Map<String, File>.groupAttributesByGuidFile(): Map<String, File> {
    val grouped = mutableMapOf<String, MutableList<File>>()

    // Entries sort by extracted index, nulls first. toMap then keeps only the last entry for each
    // extracted pair, so all failed keys collapse into one null entry.
    val transformToKeyValue = this.map { entry ->
        val extractedKey = entry.key.extractUuidAndIndexFormValue()
        extractedKey to entry.value
    }.sortedBy { it.first?.second }.toMap()

    for ((key, value) in transformToKeyValue) {
        val guidKey = key?.first
        if (guidKey != null) {

            // Files that share a guid gather in sorted index order under a key like
            // attributes[guid].
            val newKeyName = "attributes[${guidKey}]"

            grouped.getOrPut(newKeyName) { mutableListOf() }.add(value)
        } else {
            println("Skipping malformed key: $key")
        }
    }

    // Two files for guid g come out as attributes[g][0] and attributes[g][1].
    return expandFileAttributesWithIndex(grouped)
}

fun String.extractGuidKey(): String? {
    val start = indexOf('[')
    val end = indexOf(']', startIndex = start)
    return if (start != -1 && end != -1 && end > start) {
        // Keeps everything up to the first ']' after '[', so "attributes[g][3]" gives
        // "attributes[g]". With no '[' the result is null.
        substring(0, end + 1)
    } else null
}

/**
 * Key "k" with ["x", "y"] gives k[0]=x and k[1]=y, and an empty list adds nothing.
 */
fun expandAttributesWithIndex(inputMap: Map<String, List<String>>): Map<String, String> {
    val expandedMap = mutableMapOf<String, String>()

    for ((key, values) in inputMap) {
        values.forEachIndexed { index, value ->
            val newKey = "$key[$index]"
            expandedMap[newKey] = value
        }
    }

    return expandedMap
}

/**
 * Same expansion as expandAttributesWithIndex but for files, so list order fixes each file's
 * index.
 */
fun expandFileAttributesWithIndex(inputMap: Map<String, List<File>>): Map<String, File> {
    val expandedMap = mutableMapOf<String, File>()

    for ((key, values) in inputMap) {
        values.forEachIndexed { index, value ->
            val newKey = "$key[$index]"
            expandedMap[newKey] = value
        }
    }

    return expandedMap
}

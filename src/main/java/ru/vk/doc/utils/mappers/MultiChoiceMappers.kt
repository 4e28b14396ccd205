/*
 * Converts form choices and catalog items into display items that pair an id with shown text, and
 * converts them to and from flat form maps whose keys follow the "attributes[id][index]" pattern.
 * For display, labels are joined with commas. Both getUnfitWords overloads measure word widths
 * with MultiChoiceTextFormatter against 65% of the available width to decide how many items fit,
 * then add a suffix counting the items left out. trimWithEllipsize cuts a phrase until it fits
 * with a trailing ellipsis.
 */
package ru.vk.doc.utils.mappers

import io.github.aakira.napier.Napier
import ru.vk.doc.data.events.models.EventCatalogAttributesItem
import ru.vk.doc.data.events.models.FormAttributeChoice
import ru.vk.doc.utils.extensions.extractUuidAndIndexes
import ru.vk.doc.utils.textformatter.MultiChoiceTextFormatter

fun List<FormAttributeChoice>.mapToDisplayItem() = map {
    MultipleSelectionAttributeDisplayItem(
        id = it.value,
        value = it.label
    )
}

fun List<EventCatalogAttributesItem>.catalogAttributeMapToDisplayItem() = map {
    MultipleSelectionAttributeDisplayItem(
        id = it.value,
        value = it.value
    )
}

/**
 * Unlike catalogAttributeMapToDisplayItem, this keeps the item's own id instead of reusing its
 * value as the id.
 */
fun List<EventCatalogAttributesItem>.getEventEmployeeResponseItemMapToDisplayItem() = map {
    MultipleSelectionAttributeDisplayItem(
        id = it.id,
        value = it.value
    )
}

fun List<MultipleSelectionAttributeDisplayItem>.getPresentationText(): String {
    return if (this.isEmpty()) {
        return ""
    } else {
        this.joinToString(separator = ", ") { it.value }
    }
}

/**
 * Returns only the overflow suffix, or null when the list is empty or the counted words equal the
 * list size, so it relies on one measured width per item.
 */
fun List<MultipleSelectionAttributeDisplayItem>.getUnfitWords(text: String, availableRectWidth: Double): String? {
    val rectsWidthList = MultiChoiceTextFormatter.getWordsWidth(text)
    var availableRectWidth = availableRectWidth * 0.65
    var wordsCount = 0
    // Count the words that fit into 65% of the available width
    for (rectWidth in rectsWidthList) {
        // A word counts while any budget remains, before its width plus 5 is subtracted. For
        // example, with a width of 100 the budget is 65; widths of 30, 30 and 30 give 65, then 30,
        // then -5, so two words are counted.
        if (availableRectWidth > 0) {
            wordsCount++
            availableRectWidth -= (rectWidth + 5)
        } else {
            break
        }
    }
    val restWords = if (this.isNotEmpty() && this.size != wordsCount) {
        val restWordsCount = this.size - wordsCount
        "и еще $restWordsCount"
    } else {
        return null
    }

    return restWords
}

fun List<MultipleSelectionAttributeDisplayItem>.getUnfitWords(availableRectWidth: Double): String {
    if (this.isEmpty()) {
        return ""
    }
    val sortedItems = this.sortedBy { it.value.length }
    val text = sortedItems.getPresentationText()
    val rectsWidthList = MultiChoiceTextFormatter.getWordsWidth(text)
    val chipsWidth = availableRectWidth * 0.65
    var availableRectWidth = chipsWidth
    val chipList = ArrayList<String>()
    var wordIndex = 0
    // Collect the words that fit into 65% of the available width
    for (rectWidth in rectsWidthList) {
        if (availableRectWidth > 0) {
            // If there are more measured widths than items, getOrNull turns each extra width into
            // an empty entry instead of throwing.
            val word = sortedItems.getOrNull(wordIndex)
            chipList.add(word?.value ?: "")
            wordIndex++
            availableRectWidth -= (rectWidth + 5)
        } else {
            break
        }
    }
    var result: String = ""
    val resultRectWidth = chipList.joinToString(separator = ", ")
    // The factor is 0.5 when every item fit and 0.7 when a suffix follows. With a width of 200,
    // chipsWidth is 130, so the phrase may take 260 or about 186.
    val shiftTextSize = if (this.size == wordIndex) {
        0.5
    } else {
        0.7
    }
    val fittedWidth = MultiChoiceTextFormatter.getPhraseWidth(resultRectWidth)
    val freeSpaceWidthSize = chipsWidth / shiftTextSize
    if (fittedWidth > freeSpaceWidthSize) {
        result = trimWithEllipsize(resultRectWidth, freeSpaceWidthSize)
    } else {
        result = resultRectWidth
    }
    val actualWordSize = chipList.size
    // The suffix counts items against the collected chips, including any empty entries.
    val restWords = if (this.isNotEmpty() && this.size != actualWordSize) {
        val restWordedSize = this.size - actualWordSize
        " и еще $restWordedSize"
    } else {
        ""
    }
    return if (restWords.isNotEmpty()) {
        result + restWords
    } else {
        result
    }
}

fun trimWithEllipsize(previousResult: String, maxCapacity: Double): String {
    // Each call drops one character and measures again, so the recursion depth equals the number
    // of characters removed.
    var isTextFitted = !(MultiChoiceTextFormatter.getPhraseWidth(previousResult + "…") > maxCapacity)
    var textResult: String
    if (!isTextFitted && previousResult.isNotEmpty()) {
        return trimWithEllipsize(previousResult.dropLast(1), maxCapacity)
    } else {
        // Drop trailing separators before appending the ellipsis
        var lastNonSpacesChar = previousResult.indexOfLast { it != ' ' && it != ',' }
        // If only spaces and commas remain, the result is a lone ellipsis.
        textResult = if (lastNonSpacesChar > -1) {
            previousResult.substring(0, lastNonSpacesChar + 1) + '…'
        } else {
            "…"
        }
    }
    return textResult
}

fun List<MultipleSelectionAttributeDisplayItem>.mapToFormValues(attributeId: String): Map<String, String> {
    Napier.d { "List<MultipleSelectionAttributeDisplayItem>. $this" }
    val list = mapIndexed { index, attribute ->
        val result = attributeId.extractUuidAndIndexes()
        // When attributeId yields a uuid and index part, the key is rebuilt from them; otherwise
        // the raw attributeId is used. Values are always the item ids.
        if (result != null) {
            "attributes[${result.first}]${(result.second)}[$index]" to attribute.id
        } else {
            "attributes[$attributeId][$index]" to attribute.id
        }
    }
    return list.toMap()
}

fun Set<String>.mapToFormValues(attributeId: String): Map<String, String> {
    // The indexes follow the set's iteration order.
    val list = this.mapIndexed { index, value ->
        "attributes[$attributeId][$index]" to value
    }
    return list.toMap()
}

fun List<String>.mapToDisplayItemValues(attributeId: String): List<MultipleSelectionAttributeDisplayItem> {
    return this.mapIndexed { index, value ->
        MultipleSelectionAttributeDisplayItem(
            id = "attributes[$attributeId][$index]",
            value = value
        )
    }
}

fun Map<String, String>.unmapToFormValues(attributeId: String): Set<String> {
    val result = mutableMapOf<String, String>()
    this.forEach { entry ->
        if (entry.key.contains(attributeId)) {
            result[entry.key] = entry.value
        }
    }
    return result.values.toMutableSet()
}

/*
 * Reshapes form data maps. One function removes the attributes[...] wrapper from the document
 * number and date keys. The other turns competency entries into request pairs by finding each
 * entry's item id in the display item's groups and then the tooltip with that value.
 */
package ru.vk.doc.utils.extensions

import io.github.aakira.napier.Napier

import ru.vk.doc.redux.events.displayItems.EventCompetencyViewDisplayItem

// Ключи номера и даты документа освобождаются от обёртки attributes[...]
fun Map<String, String>.extractDocumentInfoAttributes(): Map<String, String> {
    return map {
        if (it.key == "attributes[document_number]" || it.key == "attributes[document_date]") {
            val key = it.key.substringAfter(delimiter = "[", missingDelimiterValue = "")
                .substringBefore(delimiter = "]")
            Napier.d { "key mapping ${key to it.value}" }
            key to it.value
        } else {
            it.key to it.value
        }
    }.toMap().toMutableMap()
}

/**
 * Each entry becomes "key:tooltipId", or "key:null" when no item or tooltip matches. Every entry
 * value must parse as an Int.
 */
fun Map<String, String>.mapCompetencyToDTO(
    displayItem: EventCompetencyViewDisplayItem
): List<Pair<String, String>> = map { entry ->
    "${entry.key}:" + displayItem.groups.flatMap {
        it.items
    }.firstOrNull { it.id == entry.key }?.let { competencyItem ->
        competencyItem.tooltips?.firstOrNull {
            it.value == entry.value.toInt()
        }?.id
    }
}.map {
    "competency_values[]" to it
}

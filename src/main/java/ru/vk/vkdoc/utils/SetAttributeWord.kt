/*
 * Rewrites request field keys into the form "attributes[...]". Any key that already contains
 * "attributes" anywhere is copied unchanged. One variant treats bracketed keys specially, one
 * handles plain strings, and one handles file entries.
 */
package ru.vk.vkdoc.utils

import ru.vk.doc.utils.filemanager.File

fun <T> Map<String, T>.setAttributeWordAvoidBraces(): Map<String, T> {
    // The result is always a new map. If two keys rewrite to the same string, the later entry in
    // iteration order wins.
    val modifiedMap = mutableMapOf<String, T>()

    this.entries.forEach {
        if (!it.key.contains("attributes")) {
            if (it.key.contains("[")) {
                // Only the part before the first bracket is wrapped. For example, "docs[0][name]"
                // gives first "docs" and second "[0][name]", which become
                // "attributes[docs][0][name]".
                val index = it.key.indexOfFirst { char -> char == '[' }
                val first = it.key.substring(0, index)
                val second = it.key.substring(index)
                modifiedMap["attributes[${first}]$second"] = it.value
            } else
                modifiedMap["attributes[${it.key}]"] = it.value
        } else
            modifiedMap[it.key] = it.value
    }

    return modifiedMap
}

fun Map<String, String>.setAttributeWord(): Map<String, String> {
    val modifiedMap = mutableMapOf<String, String>()

    this.entries.forEach {
        if (!it.key.contains("attributes")) {
            modifiedMap["attributes[${it.key}]"] = it.value
        } else
            modifiedMap[it.key] = it.value
    }

    return modifiedMap
}

fun Map<String, Pair<String, File>>.setAttributeWordForFiles(): Map<String, File> {
    val modifiedMap = mutableMapOf<String, File>()

    this.entries.forEach {
        if (!it.key.contains("attributes")) {
            // Only the File of each pair is kept; the first element is dropped.
            modifiedMap["attributes[${it.key}]"] = it.value.second
        } else
            modifiedMap[it.key] = it.value.second
    }

    return modifiedMap
}

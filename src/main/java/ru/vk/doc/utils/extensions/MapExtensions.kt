/*
 * Writes a map as a flat JSON-like string with every key and value quoted, and parses such a
 * string back into a string map.
 */
package ru.vk.doc.utils.extensions

fun <K, V> Map<K, V>.asString(): String {
    val mapAsStringBuilder = StringBuilder()
    mapAsStringBuilder.append("{")
    mapAsStringBuilder.append(
        this.entries.joinToString(",") {
            "\"${it.key}\":\"${it.value}\""
        }
    )
    mapAsStringBuilder.append("}")
    return mapAsStringBuilder.toString()
}

fun String.toMap(): Map<String, String> {
    if (this == "{}") return emptyMap()
    // For example, {"a":"1"} loses its braces, is split on the colon and has its quotes stripped,
    // giving a to 1.
    return substring(1, this.length - 1).split(",").associate {
        val (key, value) = it.split(":")
        key.trim().removeSurrounding("\"") to value.trim().removeSurrounding("\"")
    }
}

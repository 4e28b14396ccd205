/*
 * Looks up a map value by trying "attributes[key]" first, then the plain key, then
 * "attributes[key][0]".
 */
package ru.vk.doc.services

fun Map<String, String>.getAttribute(key: String) =
    this["attributes[$key]"] ?: this[key] ?: this["attributes[$key][0]"]

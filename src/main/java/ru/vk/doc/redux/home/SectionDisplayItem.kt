/*
 * Pairs a header string with the list of items grouped under it.
 */
package ru.vk.doc.redux.home

data class SectionDisplayItem<T>(
    val header: String,
    val items: List<T>
)

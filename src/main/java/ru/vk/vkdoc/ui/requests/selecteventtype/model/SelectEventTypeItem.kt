/*
 * A closed set of list rows, which are either selectable entries or plain heading rows.
 */
package ru.vk.vkdoc.ui.requests.selecteventtype.model

sealed interface SelectEventTypeItem {
    data class Item(
        val id: String,
        val text: String,
        val isSelected: Boolean = false,
    ): SelectEventTypeItem
    /**
     * Heading rows carry no selection flag.
     */
    data class Title(
        val id: String,
        val title: String,
    ): SelectEventTypeItem
}

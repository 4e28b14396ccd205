/*
 * Lists the popup styles, each paired with a lowercase string code held in value.
 */
package ru.vk.doc.redux.events

import kotlinx.serialization.Serializable

@Serializable
enum class EventPopupStyle(val value: String) {
    SUCCESS_ACTION("success"),
    RETURN_ACTION("return"),
    CANCEL_ACTION("cancel"),
    GOSKEY_REDIRECT("goskey_redirect"),

    /**
     * Не удалось перейти на следующий этап
     */
    ERROR_NEXT_NODE("next_node"),
    /**
     * No two constants share a value string.
     */
    DOCUMENT_META_DELETED("document_meta_deleted")
}

/*
 * Immutable description of one action button, combining its type, action name and priority.
 */
package ru.vk.doc.redux.events.displayItems

data class ActionButtonDisplayItem(
        val type: ActionButtonType,
        val actionName: String,
        val buttonPriority: ButtonPriority
) {
    /**
     * Type and priority are separate fields, so any type can be paired with either priority.
     */
    enum class ActionButtonType {
        NEXT,
        DECLINE,
        DECLINE_SIGN,
        SKIP,
    }

    enum class ButtonPriority {
        PRIMARY,
        NOT_PRIMARY
    }
}

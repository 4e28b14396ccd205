/*
 * Actions the selector screen emits; SelectItem carries the chosen item's id.
 */
package ru.vk.vkdoc.ui.auth.oauthtypeselector.model

sealed interface OAuthTypeSelectorAction {

    data class SelectItem(
        val itemId: String
    ) : OAuthTypeSelectorAction
}

/*
 * Holds state for the request-creation screen, from which flags for showing settings and disabling
 * the create button are derived.
 */
package ru.vk.doc.redux.events.displayItems

data class CreateEventDisplayItem(
    val eventTypeId: String = "",
    val eventTitle: String = "",
    val createEventButtonTitle: String = "Создать заявку",
    val isShowCreateButton: Boolean = false,
    val assignableRoles: AssignableRolesDisplayItem? = null,
    val copyEventInfoDisplayItem: CopyEventInfoDisplayItem? = null,
    val parentEventId: String? = null
) {
    val isShowSettingsScreen: Boolean
        get() = (assignableRoles != null) || (copyEventInfoDisplayItem?.isShow == true)

    /**
     * Any copy error title disables the button, even when the copy block itself is hidden.
     */
    val isDisabledCreateButton: Boolean
        get() = copyEventInfoDisplayItem?.errorTitle != null
}

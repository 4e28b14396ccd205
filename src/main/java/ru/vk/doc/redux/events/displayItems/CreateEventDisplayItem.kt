/*
 * Holds state for the request-creation screen, from which flags for showing settings and disabling
 * the create button are derived.
 *
 * Converts between role models and the editable role display items used for events. Roles become
 * display items, updateRoleById writes a chosen group into the matching item, and
 * mapToAssignedRoleList turns the items back into AssignedRole entries.
 */
package ru.vk.doc.redux.events.displayItems

import ru.vk.doc.data.events.models.AssignableRole
import ru.vk.doc.data.events.models.AssignableRoles
import ru.vk.doc.data.events.models.AssignedRole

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

fun makeEmptyCopyEventInfoDisplayItem() = CopyEventInfoDisplayItem()

fun AssignableRoles.mapToDisplayItem(): AssignableRolesDisplayItem = AssignableRolesDisplayItem(
    required = required.map {
        // Required and optional roles map the same way: an item is removable only when its role
        // has a default group, and with no default group both static group fields are null.
        AssignableRoleDisplayItem(
            id = it.role.id,
            roleTitle = it.role.name,
            scope = it.scope,
            selectedValue = it.defaultGroup?.name,
            selectedGroupIdValue = it.defaultGroup?.id,
            "",
            isDefault = it.defaultGroup != null
        )
    },
    optional = optional.map {
        AssignableRoleDisplayItem(
            id = it.role.id,
            roleTitle = it.role.name,
            scope = it.scope,
            selectedValue = it.defaultGroup?.name,
            selectedGroupIdValue = it.defaultGroup?.id,
            "",
            isDefault = it.defaultGroup != null
        )
    },
)

fun AssignableRolesDisplayItem.updateRoleById(
    roleId: String,
    groupId: String,
    value: String
): AssignableRolesDisplayItem {
    val requiredBuffer = required.toMutableList()
    val optionalBuffer = optional.toMutableList()
    // Only the first item with this id is changed, and it is changed in place, so the receiver's
    // existing item objects change as well. The also block runs even when nothing matches, so the
    // list is always reassigned to the copy.
    requiredBuffer.firstOrNull { it.id == roleId }?.apply {
        selectedValue = value
        selectedGroupIdValue = groupId
    }.also { required = requiredBuffer }
    optionalBuffer.firstOrNull { it.id == roleId }?.apply {
        selectedValue = value
        selectedGroupIdValue = groupId
    }.also { optional = optionalBuffer }
    return AssignableRolesDisplayItem(required, optional)
}

/**
 * Required roles are always emitted, with an empty group when none is selected, while optional
 * roles with no group are dropped. Example: required A unset plus optional B set to g1 and C unset
 * gives [A with "", B with g1].
 */
fun AssignableRolesDisplayItem.mapToAssignedRoleList(): List<AssignedRole> {
    val dividedRequired = required.map {
        AssignedRole(
            roleId = it.id,
            groupId = it.selectedGroupIdValue ?: ""
        )
    }
    val dividedOptional = optional.mapNotNull {
        val groupId = it.selectedGroupIdValue
        if (groupId != null) {
            AssignedRole(roleId = it.id, groupId = groupId)
        } else {
            null
        }
    }
    return dividedRequired + dividedOptional
}

/*
 * Converts between role models and the editable role display items used for events. Roles become
 * display items, updateRoleById writes a chosen group into the matching item, and
 * mapToAssignedRoleList turns the items back into AssignedRole entries.
 */
package ru.vk.doc.redux.events.displayItems

import ru.vk.doc.data.events.models.AssignableRole
import ru.vk.doc.data.events.models.AssignableRoles
import ru.vk.doc.data.events.models.AssignedRole

fun makeEmptyCopyEventInfoDisplayItem() = CopyEventInfoDisplayItem()

fun AssignableRoles.mapToDisplayItem(): AssignableRolesDisplayItem = AssignableRolesDisplayItem(
    required = required.map {
        // Required and optional roles map the same way: an item is removable only when its role
        // has a default group, and with no default group both static group fields are null.
        AssignableRoleDisplayItem(
            id = it.role.id,
            name = it.role.name,
            scope = it.scope,
            staticGroupValue = it.defaultGroup?.name,
            staticGroupIdValue = it.defaultGroup?.id,
            "",
            isRemovable = it.defaultGroup != null
        )
    },
    optional = optional.map {
        AssignableRoleDisplayItem(
            id = it.role.id,
            name = it.role.name,
            scope = it.scope,
            staticGroupValue = it.defaultGroup?.name,
            staticGroupIdValue = it.defaultGroup?.id,
            "",
            isRemovable = it.defaultGroup != null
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
            role = it.id,
            group = it.selectedGroupIdValue ?: ""
        )
    }
    val dividedOptional = optional.mapNotNull {
        val groupId = it.selectedGroupIdValue
        if (groupId != null) {
            AssignedRole(role = it.id, group = groupId)
        } else {
            null
        }
    }
    return dividedRequired + dividedOptional
}

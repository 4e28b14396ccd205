/*
 * Groups role display items into required and optional lists, each replaceable.
 */
package ru.vk.doc.redux.events.displayItems

data class AssignableRolesDisplayItem(
    var required: List<AssignableRoleDisplayItem>,
    var optional: List<AssignableRoleDisplayItem>
)

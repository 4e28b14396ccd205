/*
 * Maps participant options to role filter display items and employee filter values to employee
 * filter display items, one output per input in the same order.
 */
@file:JvmName("CreateEventTypeParticipantOptionsKt")

package ru.vk.doc.data.events.models

import ru.vk.doc.redux.events.EmployeeFilterDisplayItem
import ru.vk.doc.redux.events.RoleFilterDisplayItem

fun List<CreateEventTypeParticipantOption>.mapToRoleFilterDisplayItem(): List<RoleFilterDisplayItem> {
    return map { item ->
        RoleFilterDisplayItem(
            item.groupId,
            item.name,
            listOfNotNull(item.position, item.company?.name, item.personnelNumber).joinToString(", ")
        )
    }
}

// The label is expected as "<position>, <subdivision>".
fun List<CompanyEmployeeFilterValueItem>.mapToEmployeeFilterDisplayItem(): List<EmployeeFilterDisplayItem> {
    return map { item ->
        val split = item.label.split(",")
        // A label "Engineer, IT" yields "IT" first and "Engineer" second; a label with no comma
        // yields an empty first part.
        EmployeeFilterDisplayItem(
            split.getOrElse(1) { "" }.trim(),
            split[0].trim(),
            item.value
        )
    }
}

/*
 * Immutable value holding one role filter entry: group id, full name and a subtitle that may be
 * absent.
 */
package ru.vk.doc.redux.events

data class RoleFilterDisplayItem(
        val groupId: String,
        val fullName: String,
        val subtitle: String?
)

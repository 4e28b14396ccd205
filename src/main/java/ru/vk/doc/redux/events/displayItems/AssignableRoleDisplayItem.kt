/*
 * Display model for one assignable role and its current selection.
 */
package ru.vk.doc.redux.events.displayItems

import ru.vk.doc.data.events.models.AssignableRole

/**
 * Selections start null and isDefault false until they are set in place.
 */
data class AssignableRoleDisplayItem(
    val id: String,
    val roleTitle: String,
    val scope: AssignableRole.ParticipantScope,
    var selectedValue: String? = null,
    var selectedGroupIdValue: String? = null,
    var selectedSubtitle: String? = null,
    var isDefault: Boolean = false,
)

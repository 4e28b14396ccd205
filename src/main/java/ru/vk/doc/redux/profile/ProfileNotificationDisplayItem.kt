/*
 * Holds one notification row on the profile screen, with its enabled flag.
 */
package ru.vk.doc.redux.profile

data class ProfileNotificationDisplayItem(
    val id: String,
    val title: String,
    val detail: String,
    val isEnabled: Boolean
)

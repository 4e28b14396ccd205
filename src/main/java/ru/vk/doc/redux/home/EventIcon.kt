/*
 * Describes an event icon by id, name and UI-kit color type.
 */
package ru.vk.doc.redux.home

import ru.vk.doc.VkdocUIKit.VkdocUIKit

data class EventIcon(
    val id: String,
    val name: String,
    val color: VkdocUIKit.ColorType,
)

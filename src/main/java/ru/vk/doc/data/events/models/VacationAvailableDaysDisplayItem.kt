/*
 * Plain value holding an id, display name and days title; not serializable.
 */
package ru.vk.doc.data.events.models

data class VacationAvailableDaysDisplayItem(
    val id: String,
    val name: String,
    val daysTitle: String
)

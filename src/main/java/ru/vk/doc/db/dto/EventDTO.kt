/*
 * Event input for EventDao.insertOrUpdateEvent: an id plus its nodes.
 */
package ru.vk.doc.db.dto

data class EventDTO(
    val eventId: String,
    val nodes: List<EventNodeDTO>
)

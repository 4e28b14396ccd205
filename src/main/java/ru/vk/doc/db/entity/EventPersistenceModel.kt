/*
 * Loads one event row with every node sharing its date, each node carrying its form-meta blocks.
 */
package ru.vk.doc.db.entity

import androidx.room.Embedded
import androidx.room.Relation

data class EventPersistenceModel(
    @Embedded
    val event: EventEntity,
    @Relation(
        entity = EventNodeEntity::class,
        parentColumn = "date",
        entityColumn = "date"
    )
    val nodes: List<EventNodeWithFormMeta>
)

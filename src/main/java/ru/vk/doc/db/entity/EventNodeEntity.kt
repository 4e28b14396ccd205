/*
 * Room table row for one event node, keyed by its own id.
 */
package ru.vk.doc.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = "t_event_node",
    foreignKeys = [
        ForeignKey(
            parentColumns = ["date"],
            childColumns = ["date"],
            entity = EventEntity::class,
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * eventId is stored in column date, the key to EventEntity; deleting that event row deletes its
 * nodes.
 */
data class EventNodeEntity(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "date")
    val eventId: String
)

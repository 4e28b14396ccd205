/*
 * Room table row for one event node, keyed by its own id.
 */
package ru.vk.doc.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "event_nodes",
    foreignKeys = [
        ForeignKey(
            parentColumns = ["id"],
            childColumns = ["eventId"],
            entity = EventEntity::class,
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("eventId")]
)
/**
 * eventId is stored in column eventId, the key to EventEntity; deleting that event row deletes its
 * nodes.
 */
data class EventNodeEntity(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "eventId")
    val eventId: String
)

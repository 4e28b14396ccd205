/*
 * A cached event: only its id, which its nodes point to (table events).
 */
package ru.vk.doc.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "events")
data class EventEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val eventId: String
)

/*
 * Room result joining one event node with all form-meta block rows whose nodeId equals its id; the
 * list is empty when none exist.
 */
package ru.vk.doc.db.entity

import androidx.room.Embedded
import androidx.room.Relation

data class EventNodeWithFormMeta(
    @Embedded
    val eventNode: EventNodeEntity,
    @Relation(
        entity = FormMetaDocumentBlockDisplayItemEntity::class,
        parentColumn = "id",
        entityColumn = "nodeId"
    )
    val formMetaDocumentBlockState: List<FormMetaDocumentBlockDisplayItemEntity>,
)

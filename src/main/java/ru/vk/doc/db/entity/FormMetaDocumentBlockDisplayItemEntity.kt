/*
 * Room table of document block state, each row owned by one event node and deleted with it by
 * cascade.
 */
package ru.vk.doc.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import ru.vk.doc.data.tools.QrCodeMessageRequest
import ru.vk.doc.redux.events.displayItems.RecognizedInfoDisplayItem

@Entity(
    tableName = "t_form_meta_document_block",
    foreignKeys = [
        ForeignKey(
            parentColumns = ["id"],
            childColumns = ["nodeId"],
            entity = EventNodeEntity::class,
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * Leaving id at 0 lets Room assign it on insert; the map, list and nullable object fields persist
 * only through Room type converters.
 */
data class FormMetaDocumentBlockDisplayItemEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val nodeId: String,
    val documentProcessStatus: Int,

    val savedFormValues: Map<String, String>,
    val editDocumentPositions: List<Int>,

    val recognizedFormValues: RecognizedInfoDisplayItem?,

    val qrCodeMessageRequest: QrCodeMessageRequest?
)

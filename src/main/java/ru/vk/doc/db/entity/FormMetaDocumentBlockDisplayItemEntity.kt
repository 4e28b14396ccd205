/*
 * Room table of document block state, each row owned by one event node and deleted with it by
 * cascade.
 */
package ru.vk.doc.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import ru.vk.doc.data.tools.QrCodeMessageRequest
import ru.vk.doc.redux.events.displayItems.RecognizedInfoDisplayItem

@Entity(
    tableName = "form_meta_document_block_display_items",
    foreignKeys = [
        ForeignKey(
            parentColumns = ["id"],
            childColumns = ["nodeId"],
            entity = EventNodeEntity::class,
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("nodeId")]
)
/**
 * Leaving id at 0 lets Room assign it on insert; the map, list and nullable object fields persist
 * only through Room type converters.
 */
data class FormMetaDocumentBlockDisplayItemEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val nodeId: String,
    @ColumnInfo(name = "document_process_status")
    val documentProcessStatus: Int,

    @ColumnInfo(name = "saved_form_values")
    val savedFormValues: Map<String, String>,
    @ColumnInfo(name = "edit_document_positions")
    val editDocumentPositions: List<Int>,

    @ColumnInfo(name = "recognized_form_values")
    val recognizedFormValues: RecognizedInfoDisplayItem?,

    @ColumnInfo(name = "qr_code_message_request")
    val qrCodeMessageRequest: QrCodeMessageRequest?
)

/*
 * Room DAO that stores an event in three tables: the event row, its node rows and each node's form
 * block display items. insertOrUpdateEvent writes all three from an EventDTO in one transaction.
 * It keys nodes and items by eventId joined with nodeId. Every insert replaces rows whose keys
 * conflict.
 */
package ru.vk.doc.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.vk.doc.db.convertors.Converters
import ru.vk.doc.db.dto.EventDTO
import ru.vk.doc.db.entity.EventEntity
import ru.vk.doc.db.entity.EventNodeEntity
import ru.vk.doc.db.entity.EventPersistenceModel
import ru.vk.doc.db.entity.FormMetaDocumentBlockDisplayItemEntity

@Dao
interface EventDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEvent(event: EventEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEventNodes(eventNodes: List<EventNodeEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFormMetaDocumentBlockDisplayItems(items: List<FormMetaDocumentBlockDisplayItemEntity>)

    @Query("SELECT * FROM events")
    suspend fun getAllEvents(): List<EventPersistenceModel>

    @Query("SELECT * FROM events WHERE eventId = :eventId")
    suspend fun getEvent(eventId: String): EventPersistenceModel

    @Query("DELETE FROM events WHERE eventId = :eventId")
    suspend fun deleteEvent(eventId: String)

    @Query("DELETE FROM events")
    suspend fun deleteAllEvents()

    /**
     * The transaction commits the event, node and item inserts together, or none of them.
     */
    @Transaction
    suspend fun insertOrUpdateEvent(eventDTO: EventDTO) {
        // 1. Вставляем само событие
        val event = EventEntity(eventId = eventDTO.eventId)
        // The event row goes in first, before the nodes and items whose ids are built from its
        // eventId.
        insertEvent(event)

        // 2. Вставляем все ноды события
        val nodes = eventDTO.nodes.map { node ->
            EventNodeEntity(id = eventDTO.eventId + node.nodeId, eventId = eventDTO.eventId)
        }
        // The node key is plain concatenation: eventId "e1" and nodeId "n2" give "e1n2". The items
        // below use the same string to point to their node.
        insertEventNodes(nodes)

        // 3. Вставляем все элементы, относящиеся к каждой ноде
        val displayItems = eventDTO.nodes.flatMap { node ->
            node.formMetaDocumentBlockState.map { displayItem ->
                FormMetaDocumentBlockDisplayItemEntity(
                    nodeId = eventDTO.eventId + node.nodeId,
                    documentProcessStatus = Converters().fromDocumentProcessStatus(displayItem.documentProcessStatus),
                    savedFormValues = displayItem.savedFormValues,
                    editDocumentPositions = displayItem.editDocumentPositions,
                    recognizedFormValues = displayItem.recognizedFormValues,
                    qrCodeMessageRequest = displayItem.qrCodeMessageRequest
                )
            }
        }
        // Items from all nodes are flattened into one list and inserted in one call. The status is
        // stored as its ordinal through Converters.
        insertFormMetaDocumentBlockDisplayItems(displayItems)
    }
}

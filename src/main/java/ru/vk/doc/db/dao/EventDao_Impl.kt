/*
 * The EventDao implementation that Room's code generator would write for AppDatabase_Impl, on the
 * schema AppDatabase_Impl creates: inserts replace rows by primary key, reads load each event with
 * its nodes and each node's document-block form state, and insertOrUpdateEvent runs in one
 * transaction.
 */
package ru.vk.doc.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import ru.vk.doc.db.convertors.Converters
import ru.vk.doc.db.dto.EventDTO
import ru.vk.doc.db.entity.EventEntity
import ru.vk.doc.db.entity.EventNodeEntity
import ru.vk.doc.db.entity.EventNodeWithFormMeta
import ru.vk.doc.db.entity.EventPersistenceModel
import ru.vk.doc.db.entity.FormMetaDocumentBlockDisplayItemEntity

/**
 * Every method runs its SQL through performSuspending on __db. Writes pass isReadOnly false and
 * reads pass true, and both run the block inside a transaction.
 */
public class EventDao_Impl(
    private val __db: RoomDatabase,
) : EventDao {

    /**
     * One Converters instance serves both the insert adapter and readFormMeta. Each column written
     * with a fromX call is read back with the matching toX call.
     */
    private val __converters: Converters = Converters()

    /**
     * INSERT OR REPLACE: inserting an id that already exists replaces that row instead of failing.
     */
    private val __insertAdapterOfEventEntity = object : EntityInsertAdapter<EventEntity>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `events` (`id`) VALUES (?)"
        override fun bind(statement: SQLiteStatement, entity: EventEntity) {
            statement.bindText(1, entity.eventId)
        }
    }

    /**
     * Each node row stores its event's id, and readEvent later looks nodes up by that column.
     */
    private val __insertAdapterOfEventNodeEntity = object : EntityInsertAdapter<EventNodeEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `event_nodes` (`id`,`eventId`) VALUES (?,?)"
        override fun bind(statement: SQLiteStatement, entity: EventNodeEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.eventId)
        }
    }

    private val __insertAdapterOfFormMetaDocumentBlockDisplayItemEntity =
        object : EntityInsertAdapter<FormMetaDocumentBlockDisplayItemEntity>() {
            // nullif(?, 0) turns an id of 0 into NULL, leaving the database to pick the id. Any
            // other id replaces the row with that id. For example, id 0 adds a new row, while id 5
            // overwrites row 5.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `form_meta_document_block_display_items` (`id`,`nodeId`,`document_process_status`,`saved_form_values`,`edit_document_positions`,`recognized_form_values`,`qr_code_message_request`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
            override fun bind(statement: SQLiteStatement, entity: FormMetaDocumentBlockDisplayItemEntity) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.nodeId)
                statement.bindLong(3, entity.documentProcessStatus.toLong())
                statement.bindText(4, __converters.fromStringMap(entity.savedFormValues.toMutableMap()))
                statement.bindText(5, __converters.fromIntList(entity.editDocumentPositions))
                // The two nullable columns bind NULL when the value is absent. readFormMeta checks
                // isNull on the same columns (indexes 5 and 6 there), so null survives the round
                // trip.
                val recognized = entity.recognizedFormValues?.let { __converters.fromRecognizedInfoDisplayItem(it) }
                if (recognized == null) statement.bindNull(6) else statement.bindText(6, recognized)
                val qrCode = entity.qrCodeMessageRequest?.let { __converters.fromQrCodeMessageRequest(it) }
                if (qrCode == null) statement.bindNull(7) else statement.bindText(7, qrCode)
            }
        }

    override suspend fun insertEvent(event: EventEntity): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfEventEntity.insert(_connection, event)
        }

    override suspend fun insertEventNodes(eventNodes: List<EventNodeEntity>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfEventNodeEntity.insert(_connection, eventNodes)
        }

    override suspend fun insertFormMetaDocumentBlockDisplayItems(items: List<FormMetaDocumentBlockDisplayItemEntity>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfFormMetaDocumentBlockDisplayItemEntity.insert(_connection, items)
        }

    /**
     * getText(0) takes the first column of events, its id. The rest costs one nodes query per
     * event and one items query per node. For example, 3 events with 2 nodes each make 1 + 3 + 6 =
     * 10 queries.
     */
    override suspend fun getAllEvents(): List<EventPersistenceModel> =
        performSuspending(__db, true, true) { _connection ->
            val ids = _connection.prepare("SELECT * FROM events").use { _stmt ->
                buildList { while (_stmt.step()) add(_stmt.getText(0)) }
            }
            ids.map { readEvent(_connection, it) }
        }

    override suspend fun getEvent(eventId: String): EventPersistenceModel =
        performSuspending(__db, true, true) { _connection ->
            val found = _connection.prepare("SELECT * FROM events WHERE id = ?").use { _stmt ->
                _stmt.bindText(1, eventId)
                // step() returns whether a row came back, which tells whether the id exists.
                _stmt.step()
            }
            // The return type is non-null, so an unknown id throws instead of returning null.
            if (!found) throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <ru.vk.doc.db.entity.EventPersistenceModel>.")
            readEvent(_connection, eventId)
        }

    override suspend fun deleteEvent(eventId: String): Unit =
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("DELETE FROM events WHERE id = ?").use { _stmt ->
                _stmt.bindText(1, eventId)
                // Only rows of events whose id matches are deleted. An unknown id deletes nothing
                // and does not throw.
                _stmt.step()
            }
        }

    /**
     * Removes every row of events in one statement.
     */
    override suspend fun deleteAllEvents(): Unit =
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("DELETE FROM events").use { _stmt -> _stmt.step() }
        }

    override suspend fun insertOrUpdateEvent(eventDTO: EventDTO): Unit =
        performInTransactionSuspending(__db) {
            // Runs the interface's own insertOrUpdateEvent body inside one transaction. Its
            // separate inserts commit together, or, if any of them throws, none are kept.
            super.insertOrUpdateEvent(eventDTO)
        }

    /** The @Relation reads: an event's nodes (by eventId), then each node's items (by nodeId). */
    private fun readEvent(_connection: SQLiteConnection, eventId: String): EventPersistenceModel {
        // There is no ORDER BY, so the query does not fix the order of the nodes.
        val nodes = _connection.prepare("SELECT `id`,`eventId` FROM `event_nodes` WHERE `eventId` = ?").use { _stmt ->
            _stmt.bindText(1, eventId)
            buildList { while (_stmt.step()) add(EventNodeEntity(id = _stmt.getText(0), eventId = _stmt.getText(1))) }
        }
        // The event entity is rebuilt from the id alone, since the only events column this code
        // writes is id.
        return EventPersistenceModel(
            event = EventEntity(eventId = eventId),
            nodes = nodes.map { node -> EventNodeWithFormMeta(node, readFormMeta(_connection, node.id)) }
        )
    }

    /**
     * Finds items by nodeId. A node with no items gets an empty list, not null.
     */
    private fun readFormMeta(_connection: SQLiteConnection, nodeId: String): List<FormMetaDocumentBlockDisplayItemEntity> =
        _connection.prepare("SELECT `id`,`nodeId`,`document_process_status`,`saved_form_values`,`edit_document_positions`,`recognized_form_values`,`qr_code_message_request` FROM `form_meta_document_block_display_items` WHERE `nodeId` = ?").use { _stmt ->
            _stmt.bindText(1, nodeId)
            buildList {
                while (_stmt.step()) {
                    add(
                        FormMetaDocumentBlockDisplayItemEntity(
                            id = _stmt.getLong(0).toInt(),
                            nodeId = _stmt.getText(1),
                            documentProcessStatus = _stmt.getLong(2).toInt(),
                            savedFormValues = __converters.toStringMap(_stmt.getText(3)),
                            editDocumentPositions = __converters.toIntList(_stmt.getText(4)),
                            recognizedFormValues = if (_stmt.isNull(5)) null else __converters.toRecognizedInfoDisplayItem(_stmt.getText(5)),
                            qrCodeMessageRequest = if (_stmt.isNull(6)) null else __converters.toQrCodeMessageRequest(_stmt.getText(6)),
                        )
                    )
                }
            }
        }

    public companion object {
        /**
         * Empty, because this class creates its own Converters instead of taking one from the
         * database builder.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

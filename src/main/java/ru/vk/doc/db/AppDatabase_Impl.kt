/*
 * Defines the database schema of three linked tables: events, their nodes, and per-node form
 * display items. Deleting a parent row cascades down this chain. The open delegate creates these
 * tables on a fresh database. On every open it turns on foreign keys and starts the invalidation
 * tracker, and it validates the live schema against the expected layout. The tracker and the clear
 * operation both cover the same three table names. The single event DAO instance is created lazily
 * and shared through the eventDAO property.
 */
package ru.vk.doc.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.Lazy
import kotlin.reflect.KClass
import ru.vk.doc.db.dao.EventDao
import ru.vk.doc.db.dao.EventDao_Impl

@Suppress(names = arrayOf("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
    "REMOVAL"))
public class AppDatabase_Impl : AppDatabase() {
   /**
    * Synchronized lazy initialisation means concurrent first reads of eventDAO still create
    * exactly one EventDao_Impl bound to this database.
    */
   private val eventDaoLazy: Lazy<EventDao>
  init  {
     this.eventDaoLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, {
        EventDao_Impl(this)
     } )
  }

   protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument, 8, is the schema version; the two strings are identity values that Room
    // compares with the value stored in room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(8,
        "e144512cbcb029b7f4a58818b0c255d4", "8069b6bfc770dc91df632d7026453725") {
       public override fun createAllTables(connection: SQLiteConnection) {
         // Parent tables are created before the tables whose foreign keys point at them: events,
         // then event_nodes, then display items.
         connection.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
         // ON DELETE CASCADE means removing an event also removes its nodes, which in turn removes
         // their display items. This only happens while foreign_keys is on.
         connection.execSQL("CREATE TABLE IF NOT EXISTS `event_nodes` (`id` TEXT NOT NULL, `eventId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`eventId`) REFERENCES `events`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
         // The index on the child key column lets cascade deletes and lookups by eventId avoid a
         // full table scan.
         connection.execSQL("CREATE INDEX IF NOT EXISTS `index_event_nodes_eventId` ON `event_nodes` (`eventId`)")
         // The id column auto-increments. Only recognized_form_values and qr_code_message_request
         // may be NULL; every other column must be set on insert.
         connection.execSQL("CREATE TABLE IF NOT EXISTS `form_meta_document_block_display_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nodeId` TEXT NOT NULL, `document_process_status` INTEGER NOT NULL, `saved_form_values` TEXT NOT NULL, `edit_document_positions` TEXT NOT NULL, `recognized_form_values` TEXT, `qr_code_message_request` TEXT, FOREIGN KEY(`nodeId`) REFERENCES `event_nodes`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
         connection.execSQL("CREATE INDEX IF NOT EXISTS `index_form_meta_document_block_display_items_nodeId` ON `form_meta_document_block_display_items` (`nodeId`)")
         connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
         // INSERT OR REPLACE keeps a single row, so running this again overwrites the stored
         // identity instead of failing.
         connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e144512cbcb029b7f4a58818b0c255d4')")
      }

       public override fun dropAllTables(connection: SQLiteConnection) {
         // Only the entity tables are dropped; room_master_table stays in place.
         connection.execSQL("DROP TABLE IF EXISTS `events`")
         connection.execSQL("DROP TABLE IF EXISTS `event_nodes`")
         connection.execSQL("DROP TABLE IF EXISTS `form_meta_document_block_display_items`")
      }

       public override fun onCreate(connection: SQLiteConnection) {
      }

       public override fun onOpen(connection: SQLiteConnection) {
         connection.execSQL("PRAGMA foreign_keys = ON")
         internalInitInvalidationTracker(connection)
      }

       public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

       public override fun onPostMigrate(connection: SQLiteConnection) {
      }

       // Each table is checked in turn by building the expected TableInfo, reading the actual one
       // from the connection, and comparing them. The first mismatch returns false with an
       // Expected/Found message; true is returned only if all three tables match.
       public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsEvents: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, type, notNull, primary key position, default value and
        // origin. Here id is TEXT, NOT NULL, at key position 1, with no default.
        _columnsEvents.put("id", Column("id", "TEXT", true, 1, null, 1))
        val _foreignKeysEvents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEvents: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEvents: TableInfo = TableInfo("events", _columnsEvents, _foreignKeysEvents,
            _indicesEvents)
        val _existingEvents: TableInfo = read(connection, "events")
        if (!_infoEvents.equals(_existingEvents)) {
          return ValidationResult(false,
              "events(ru.vk.doc.db.entity.EventEntity).\n Expected:\n" + _infoEvents +
              "\n Found:\n" + _existingEvents)
        }
        val _columnsEventNodes: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEventNodes.put("id", Column("id", "TEXT", true, 1, null, 1))
        // A primary key position of 0 marks eventId as outside the primary key.
        _columnsEventNodes.put("eventId", Column("eventId", "TEXT", true, 0, null, 1))
        val _foreignKeysEventNodes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. These must match the CREATE statement exactly
        // for validation to pass.
        _foreignKeysEventNodes.add(ForeignKey("events", "CASCADE", "NO ACTION", listOf("eventId"),
            listOf("id")))
        val _indicesEventNodes: MutableSet<TableInfo.Index> = mutableSetOf()
        // The index is non-unique, which allows several nodes per event, and ascending on eventId.
        _indicesEventNodes.add(Index("index_event_nodes_eventId", false, listOf("eventId"),
            listOf("ASC")))
        val _infoEventNodes: TableInfo = TableInfo("event_nodes", _columnsEventNodes,
            _foreignKeysEventNodes, _indicesEventNodes)
        val _existingEventNodes: TableInfo = read(connection, "event_nodes")
        if (!_infoEventNodes.equals(_existingEventNodes)) {
          return ValidationResult(false,
              "event_nodes(ru.vk.doc.db.entity.EventNodeEntity).\n Expected:\n" + _infoEventNodes +
              "\n Found:\n" + _existingEventNodes)
        }
        val _columnsFormMetaDocumentBlockDisplayItems: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        _columnsFormMetaDocumentBlockDisplayItems.put("id", Column("id", "INTEGER", true, 1, null,
            1))
        _columnsFormMetaDocumentBlockDisplayItems.put("nodeId", Column("nodeId", "TEXT", true, 0,
            null, 1))
        _columnsFormMetaDocumentBlockDisplayItems.put("document_process_status",
            Column("document_process_status", "INTEGER", true, 0, null, 1))
        _columnsFormMetaDocumentBlockDisplayItems.put("saved_form_values",
            Column("saved_form_values", "TEXT", true, 0, null, 1))
        _columnsFormMetaDocumentBlockDisplayItems.put("edit_document_positions",
            Column("edit_document_positions", "TEXT", true, 0, null, 1))
        // notNull is false here, matching the nullable column in the CREATE statement; a NOT NULL
        // column found here would fail validation.
        _columnsFormMetaDocumentBlockDisplayItems.put("recognized_form_values",
            Column("recognized_form_values", "TEXT", false, 0, null, 1))
        _columnsFormMetaDocumentBlockDisplayItems.put("qr_code_message_request",
            Column("qr_code_message_request", "TEXT", false, 0, null, 1))
        val _foreignKeysFormMetaDocumentBlockDisplayItems: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        _foreignKeysFormMetaDocumentBlockDisplayItems.add(ForeignKey("event_nodes", "CASCADE",
            "NO ACTION", listOf("nodeId"), listOf("id")))
        val _indicesFormMetaDocumentBlockDisplayItems: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesFormMetaDocumentBlockDisplayItems.add(Index(
            "index_form_meta_document_block_display_items_nodeId", false, listOf("nodeId"),
            listOf("ASC")))
        val _infoFormMetaDocumentBlockDisplayItems: TableInfo = TableInfo(
            "form_meta_document_block_display_items", _columnsFormMetaDocumentBlockDisplayItems,
            _foreignKeysFormMetaDocumentBlockDisplayItems, _indicesFormMetaDocumentBlockDisplayItems)
        val _existingFormMetaDocumentBlockDisplayItems: TableInfo = read(connection,
            "form_meta_document_block_display_items")
        if (!_infoFormMetaDocumentBlockDisplayItems.equals(_existingFormMetaDocumentBlockDisplayItems))
            {
          return ValidationResult(false,
              "form_meta_document_block_display_items(ru.vk.doc.db.entity.FormMetaDocumentBlockDisplayItemEntity).\n Expected:\n" +
              _infoFormMetaDocumentBlockDisplayItems + "\n Found:\n" +
              _existingFormMetaDocumentBlockDisplayItems)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

   protected override fun createInvalidationTracker(): InvalidationTracker {
    // The maps stay empty because none of these tables uses shadow tables or views.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Writes to any of the three named tables notify observers registered through this tracker.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "events", "event_nodes",
        "form_meta_document_block_display_items")
  }

  public override fun clearAllTables() {
    // The true flag tells Room that these tables have foreign keys, and all three tables listed
    // above are cleared.
    super.performClear(true, "events", "event_nodes", "form_meta_document_block_display_items")
  }

   protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The converter classes required by EventDao are whatever EventDao_Impl.getRequiredConverters
    // returns.
    _typeConvertersMap.put(EventDao::class, EventDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

   public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>>
      {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    // An empty set means no auto-migration specs are required.
    return _autoMigrationSpecsSet
  }

   public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // No automatic migrations are produced, so upgrading to version 8 relies only on migrations
    // registered with the database builder.
    return _autoMigrations
  }

   /**
    * Every read returns the same DAO instance held by eventDaoLazy.
    */
   public override val eventDAO: EventDao
      get() = eventDaoLazy.value
}

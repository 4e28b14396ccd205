/*
 * Abstract Room database that exposes the event DAO to callers.
 */
package ru.vk.doc.db

import androidx.room.RoomDatabase
import ru.vk.doc.db.dao.EventDao

public abstract class AppDatabase : RoomDatabase() {
    public abstract val eventDAO: EventDao
}

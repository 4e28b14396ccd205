/*
 * Opens the app's Room database (the schema of AppDatabase_Impl) in the app's databases folder.
 */
package ru.vk.doc.db

import android.content.Context
import androidx.room.Room

fun getDatabase(context: Context): AppDatabase =
    Room.databaseBuilder(context, AppDatabase::class.java, "app_database.db")
        .build()

/*
 * Declares the Room database for the Message entity at version 2, with an auto-migration from
 * version 1. create builds it by name from the application context and falls back to a destructive
 * rebuild when no migration path exists.
 */
package com.mellevex.app.db

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.mellevex.app.bean.Message
import app.dao.MessageDao

/**
 * exportSchema must stay true, because Room computes the 1-to-2 auto-migration from the exported
 * schema files. That migration keeps existing rows when a version 1 file is upgraded.
 */
@Database(entities = [Message::class], version = 2, exportSchema = true, autoMigrations = [AutoMigration(from = 1, to = 2)])
abstract class MessageDatabase : RoomDatabase() {
    abstract fun getMessageDao(): MessageDao

    companion object {
        fun create(context: Context, name:String):MessageDatabase{
            return Room.databaseBuilder(context.applicationContext,MessageDatabase::class.java, name)
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}

/*
 * Declares the Room database that holds the Conversation entity, using ConversationConverters for
 * its column types. create builds a named instance from the application context, so the database
 * never keeps a shorter-lived context alive. If no migration path exists between versions, Room
 * drops and recreates the tables, and stored rows are lost.
 */
package com.mellevex.app.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.mellevex.app.bean.Conversation
import app.dao.ConversationAccess

@Database(entities = [Conversation::class], version = 1, exportSchema = true)
@TypeConverters(ConversationConverters::class)
abstract class ConversationDatabase : RoomDatabase() {
    abstract fun getConversationDao(): ConversationAccess

    companion object {
        fun create(context: Context, name:String):ConversationDatabase{

            return Room.databaseBuilder(context.applicationContext,ConversationDatabase::class.java, name)
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}

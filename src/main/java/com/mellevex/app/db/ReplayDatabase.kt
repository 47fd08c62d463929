/*
 * Declares a Room database exposing a ReplayAccess DAO. Its factory builds a named file from the
 * application context and wipes the data when no migration covers a version change.
 */
package com.mellevex.app.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.dao.ReplayAccess

abstract class ReplayDatabase : RoomDatabase(){
    abstract fun getReplayDao(): ReplayAccess

    companion object {
        fun create(context: Context,databaseName:String): ReplayDatabase {
            return Room.databaseBuilder(context.applicationContext,
                ReplayDatabase::class.java, databaseName)
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}

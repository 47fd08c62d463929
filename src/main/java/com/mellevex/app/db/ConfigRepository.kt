/*
 * Keeps one process-wide instance that opens and caches three databases (replay, message and
 * conversation), each named by a fixed prefix plus a value read from RoleCache. Each database
 * getter rebuilds its key on every call and returns the cached database only while the key is
 * unchanged; otherwise it closes the old database and creates one under the new key. The DAO
 * getters always go through these getters, so a DAO fetched before a key change belongs to the
 * database that was open then. The getters are synchronized on the instance, so the key check,
 * close and reopen cannot interleave between threads.
 */
package com.mellevex.app.db

import O0Oo0o0o0O0O00.oO0oOo0o0o0_2
import app.ads.RoleCache
import com.mellevex.app.base.AppBase
import app.dao.ConversationAccess
import app.dao.MessageDao
import app.dao.ReplayAccess

class ConfigRepository private constructor() {

    /**
     * These are getters, not stored values, so RoleCache is read again on each access and a
     * changed value shows up on the next database request.
     */
    private val replayDbKey get() ="chat_replay_v1_${RoleCache.getString(oO0oOo0o0o0_2.oOO00000oO00o0("", ""))}"
    private val messageDbKey get() ="chat_message_v1_${RoleCache.getString(oO0oOo0o0o0_2.oOO00000oO00o0("", ""))}"
    private val conversationDbKey get() ="chat_conversation_v1_${RoleCache.getString(oO0oOo0o0o0_2.oOO00000oO00o0("", ""))}"


    private lateinit var replayDatabase: ReplayDatabase
    private lateinit var messageDatabase: MessageDatabase
    private lateinit var conversationDatabase: ConversationDatabase

    // Keys the open databases were created with
    private var currentMessageDbKey = ""
    private var currentReplayDbKey = ""
    private var currentConversationDbKey = ""


    companion object {
        @Volatile
        private var instance: ConfigRepository? = null

        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: ConfigRepository().also { instance = it }
            }
    }


    /**
     * Goes through getReplayDatabase on each call, so the DAO always comes from the database for
     * the current key.
     */
    fun getReplayDao(): ReplayAccess =
        getReplayDatabase().getReplayDao()


    @Synchronized
    fun getMessageDatabase(): MessageDatabase {
        val key = messageDbKey
        // On the first call the lateinit field is not initialized, so this falls through to
        // create, whatever the key is.
        if (::messageDatabase.isInitialized && key == currentMessageDbKey) {
            return messageDatabase
        }
        // The key changed: close the old database before opening the new one
        if (::messageDatabase.isInitialized) {
            messageDatabase.close()
        }
        currentMessageDbKey = key
        // also stores the new database, so the next call with the same key returns it without
        // reopening.
        return MessageDatabase.create(AppBase.instance, currentMessageDbKey).also { messageDatabase = it }
    }

    @Synchronized
    fun getConversationDatabase(): ConversationDatabase {
        val key = conversationDbKey
        if (::conversationDatabase.isInitialized && key == currentConversationDbKey) {
            return conversationDatabase
        }
        if (::conversationDatabase.isInitialized) {
            conversationDatabase.close()
        }
        currentConversationDbKey = key
        return ConversationDatabase.create(AppBase.instance, currentConversationDbKey).also { conversationDatabase = it }
    }


    fun getMessageDao(): MessageDao =
        getMessageDatabase().getMessageDao()

    fun getConversationDao(): ConversationAccess =
        getConversationDatabase().getConversationDao()


    @Synchronized
    fun getReplayDatabase(): ReplayDatabase {
        val key = replayDbKey
        if (::replayDatabase.isInitialized && key == currentReplayDbKey) {
            return replayDatabase
        }
        if (::replayDatabase.isInitialized) {
            replayDatabase.close()
        }
        currentReplayDbKey = key
        return ReplayDatabase.create(AppBase.instance, currentReplayDbKey).also { replayDatabase = it }
    }
}

/*
 * Lazily creates one process-wide store that wraps the replay, conversation and message DAOs from
 * ConfigRepository. Each call runs its DAO work through dispatch and, where it has a callback,
 * hands the result back through postToMain. Only one conversation-list listener is held: subscribe
 * sets it, and saveConversation pushes the refreshed full list to it after each insert.
 */
package analytics

import android.os.Looper
import com.mellevex.app.bean.Conversation
import com.mellevex.app.bean.Message
import com.mellevex.app.bean.Replay
import com.mellevex.app.db.ConfigRepository
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ui.dimen.Strings as StringCipher
import app.util.ThreadUtils

class ChatStore private constructor() {
    companion object {
        @Volatile
        private var instance: ChatStore? = null

        /**
         * Double-checked locking: the outer read skips the lock once the instance exists, and the
         * volatile field lets other threads see it once published.
         */
        fun getInstance(): ChatStore = instance ?: synchronized(this) { instance ?: ChatStore().also { instance = it } }
    }

    /**
     * Built only on the first main-thread dispatch; the SupervisorJob keeps one failed launch from
     * cancelling the others.
     */
    private val scope by lazy { createScope() }

    /**
     * These getters ask the repository again on every access rather than keeping a reference.
     */
    private val replayDao get() = ConfigRepository.getInstance().getReplayDao()
    private val conversationDao get() = ConfigRepository.getInstance().getConversationDao()
    private val messageDao get() = ConfigRepository.getInstance().getMessageDao()

    private fun createScope(): CoroutineScope =
        CoroutineScope(SupervisorJob() + CoroutineName(StringCipher.decrypt("", "")))

    // Off the main thread the work runs directly; on the main thread it is moved into a coroutine.
    private fun dispatch(action: () -> Unit) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Here the DAO call blocks the calling thread, yet callbacks still arrive later on the
            // main thread.
            action()
        } else {
            scope.launch(Dispatchers.IO) { action() }
        }
    }

    private fun postToMain(action: () -> Unit) {
        ThreadUtils.runOnMain { action() }
    }

    fun getReplay(replayId: Int, callback: (Replay?) -> Unit) {
        dispatch {
            val result = replayDao.getReplay(replayId)
            postToMain { callback(result) }
        }
    }

    fun loadMessages(conversationId: Int, minId: Long, limit: Int, callback: (List<Message>?) -> Unit) {
        dispatch {
            val result = messageDao.queryMessages(conversationId, minId, limit)
            postToMain { callback(result) }
        }
    }

    fun loadConversations(callback: (List<Conversation>?) -> Unit) {
        dispatch {
            val result = conversationDao.getAll()
            postToMain { callback(result) }
        }
    }

    fun insertMessage(message: Message, callback: (Long) -> Unit) {
        dispatch {
            val messageId = messageDao.insert(message)
            postToMain { callback(messageId) }
        }
    }

    // The Chats tab's current view: it gets the conversation list when it subscribes and again after each save.
    private var subscriber: ((List<Conversation>) -> Unit)? = null

    fun subscribe(callback: (List<Conversation>) -> Unit) {
        // A later subscribe replaces the earlier listener, and a null first load becomes an empty
        // list.
        subscriber = callback
        loadConversations { list -> callback(list.orEmpty()) }
    }

    fun saveConversation(conversation: Conversation) {
        dispatch {
            conversationDao.insert(conversation)
            val result = conversationDao.getAll()
            // The listener is read when the posted block runs, so one set after the save still
            // receives this list.
            postToMain { subscriber?.invoke(result) }
        }
    }

    fun addReplay(replay: Replay) {
        // Nothing reports whether the insert finished or which id it got.
        dispatch { replayDao.insert(replay) }
    }

    fun openDatabases() {
        // The returned databases are discarded.
        ConfigRepository.getInstance().getMessageDatabase()
        ConfigRepository.getInstance().getReplayDatabase()
        ConfigRepository.getInstance().getConversationDatabase()
    }
}

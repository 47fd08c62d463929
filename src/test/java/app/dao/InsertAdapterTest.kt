/*
 * Checks which SQL placeholder each entity field lands on in the Room insert adapters of the
 * Message, Conversation and Replay DAOs. bind reads a DAO's private insert adapter field by
 * reflection. It runs insert against a connection whose prepare returns a RecordingStatement, then
 * returns the index-to-value map that statement kept. Nothing reaches a database; only the binding
 * order and the conversion of Kotlin values to SQLite types are observed.
 */
package app.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.mellevex.app.bean.Conversation
import com.mellevex.app.bean.Message
import com.mellevex.app.bean.Replay
import com.mellevex.app.db.ConversationDatabase_Impl
import com.mellevex.app.db.MessageDatabase_Impl
import com.mellevex.app.db.ReplayDatabase_Impl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InsertAdapterTest {
    // A statement that keeps what is bound to each place; stepping it writes nothing.
    private class RecordingStatement : SQLiteStatement {
        /**
         * Keyed by placeholder index and kept sorted, so the map reads in column order. bindNull
         * stores a null entry, so a null field still counts toward the map's size.
         */
        val bound = sortedMapOf<Int, Any?>()
        override fun bindBlob(index: Int, value: ByteArray) { bound[index] = value }
        override fun bindDouble(index: Int, value: Double) { bound[index] = value }
        override fun bindLong(index: Int, value: Long) { bound[index] = value }
        override fun bindText(index: Int, value: String) { bound[index] = value }
        override fun bindNull(index: Int) { bound[index] = null }
        /**
         * An insert only binds and steps; any read of results throws and fails the test.
         */
        override fun getBlob(index: Int) = throw UnsupportedOperationException()
        override fun getDouble(index: Int) = throw UnsupportedOperationException()
        override fun getLong(index: Int) = throw UnsupportedOperationException()
        override fun getText(index: Int) = throw UnsupportedOperationException()
        override fun isNull(index: Int) = throw UnsupportedOperationException()
        override fun getColumnCount() = 0
        override fun getColumnName(index: Int) = throw UnsupportedOperationException()
        override fun getColumnType(index: Int) = throw UnsupportedOperationException()
        /**
         * step returns false, as a statement with no result rows would.
         */
        override fun step() = false
        override fun reset() {}
        override fun clearBindings() { bound.clear() }
        override fun close() {}
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> bind(dao: Any, field: String, entity: T): Map<Int, Any?> {
        // getDeclaredField throws NoSuchFieldException if the DAO has no field of that name.
        val adapter = dao.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(dao) as EntityInsertAdapter<T>
        val statement = RecordingStatement()
        // The connection hands the same statement to every prepare, so all bindings of the insert
        // collect in one map.
        adapter.insert(object : SQLiteConnection {
            override fun prepare(sql: String) = statement
            override fun close() {}
        }, entity)
        return statement.bound
    }

    @Test
    fun messageFieldsGoToTheirPlaces() {
        val message = Message(7, 2, true, false, "hi", "me", 3, 99, "5", "f.png", "/p", "/l", true, false, "th", "ex")
        val bound = bind(MessageDaoImpl(MessageDatabase_Impl()), "__insertAdapter", message)
        // Booleans bind as 1L and 0L and Ints widen to Long. The 16 fields take places 1 to 16 in
        // constructor order.
        assertEquals(listOf<Any?>(7L, 2L, 1L, 0L, "hi", "me", 3L, 99L, "5", "f.png", "/p", "/l", 1L, 0L, "th", "ex"),
            (1..16).map { bound[it] })
        assertEquals(16, bound.size)
    }

    @Test
    fun conversationFieldsGoToTheirPlaces() {
        // The third field is null, and the size of 9 shows that place 3 holds an explicit null
        // rather than being left unbound.
        val conversation = Conversation("3_u", 3, null, "folder", "name", 4, "last", 55, 1)
        val bound = bind(ConversationDao(ConversationDatabase_Impl()), "__insertAdapterOfConversation", conversation)
        assertEquals(listOf<Any?>("3_u", 3L, null, "folder", "name", 4L, "last", 55L, 1L), (1..9).map { bound[it] })
        assertEquals(9, bound.size)
    }

    @Test
    fun replayFieldsGoToTheirPlaces() {
        // Replay's three fields take places 1 to 3, with the id widened to 12L.
        val bound = bind(ReplayDao(ReplayDatabase_Impl()), "__insertAdapterOfReplay", Replay(12, "question", "answer"))
        assertEquals(mapOf(1 to 12L, 2 to "question", 3 to "answer"), bound)
    }
}

/*
 * Maps Conversation objects to and from database rows through a Room database handle. Inserts go
 * through a private adapter that binds the nine fields by position, inside a writable transaction.
 * Reads prepare a query, look up each column index by name, then step through every row and
 * rebuild a Conversation in constructor order. The query text and column names come from
 * Strings.cipher, so the bind positions and constructor order must agree with those texts.
 */
package app.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.mellevex.app.bean.Conversation
import ui.dimen.Strings
import kotlin.reflect.KClass

class ConversationDao(private val __db: RoomDatabase) : ConversationAccess {
  /**
   * Created once and reused for every insert; it supplies the insert statement and binds a
   * Conversation into it.
   */
  private val __insertAdapterOfConversation: EntityInsertAdapter<Conversation> =
      ConversationInsertionAdapter()

  /**
   * Runs on a writable connection inside a transaction (read-only false, in-transaction true).
   */
  public override fun insert(conversation: Conversation): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfConversation.insert(_connection, conversation)
  }

  public override fun getAll(): List<Conversation> {
    val _sql: String = Strings.cipher("", "")
    // Read-only and without a transaction; every row is collected into the list before the
    // connection is released.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up once, before stepping; getColumnIndexOrThrow throws if a name is
        // absent from the result, so a mismatch fails before any row is read.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, Strings.cipher("", ""))
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, Strings.cipher("", ""))
        val _columnIndexOfLastMessage: Int = getColumnIndexOrThrow(_stmt, Strings.cipher("", ""))
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, Strings.cipher("", ""))
        val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, Strings.cipher("", ""))
        val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, Strings.cipher("", ""))
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, Strings.cipher("", ""))
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, Strings.cipher("", ""))
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, Strings.cipher("", ""))
        val _result: MutableList<Conversation> = mutableListOf()
        // Each step advances one row; with no rows the loop is skipped and an empty list is
        // returned.
        while (_stmt.step()) {
          val _item: Conversation
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpType: Int
          // Integer columns are read as Long and narrowed with toInt(), which keeps only the low
          // 32 bits.
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpLastMessage: String?
          if (_stmt.isNull(_columnIndexOfLastMessage)) {
            _tmpLastMessage = null
          } else {
            _tmpLastMessage = _stmt.getText(_columnIndexOfLastMessage)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpSubtitle: String?
          if (_stmt.isNull(_columnIndexOfSubtitle)) {
            _tmpSubtitle = null
          } else {
            _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
          }
          val _tmpUnreadCount: Int?
          if (_stmt.isNull(_columnIndexOfUnreadCount)) {
            _tmpUnreadCount = null
          } else {
            _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
          }
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          // Argument order is the same order the insert adapter binds, positions 1 to 9.
          _item = Conversation(_tmpUserId,_tmpType,_tmpLastMessage,_tmpTitle,_tmpSubtitle,_tmpUnreadCount,_tmpContent,_tmpTimestamp,_tmpStatus)
          _result.add(_item)
        }
        _result
      } finally {
        // The finally block closes the statement even when a lookup or read throws.
        _stmt.close()
      }
    }
  }

  private class ConversationInsertionAdapter : EntityInsertAdapter<Conversation>() {
    protected override fun createQuery(): String = Strings.cipher("", "")

    /**
     * A null field binds SQL NULL; for example, title null and unreadCount 3 bind NULL at 4 and 3
     * at 6.
     */
    protected override fun bind(statement: SQLiteStatement, entity: Conversation) {
      statement.bindText(1, entity.userId)
      statement.bindLong(2, entity.type.toLong())
      val _tmpLastMessage: String? = entity.lastMessage
      if (_tmpLastMessage == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpLastMessage)
      }
      val _tmpTitle: String? = entity.title
      if (_tmpTitle == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpTitle)
      }
      val _tmpSubtitle: String? = entity.subtitle
      if (_tmpSubtitle == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpSubtitle)
      }
      val _tmpUnreadCount: Int? = entity.unreadCount
      if (_tmpUnreadCount == null) {
        statement.bindNull(6)
      } else {
        statement.bindLong(6, _tmpUnreadCount.toLong())
      }
      statement.bindText(7, entity.content)
      statement.bindLong(8, entity.timestamp)
      statement.bindLong(9, entity.status.toLong())
    }
  }

  public companion object {
    /**
     * Empty because every column here maps directly to a String, Int or Long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

package app.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.mellevex.app.bean.Message
import kotlin.reflect.KClass

/**
 * Room DAO that writes and reads Message rows: insert binds the sixteen entity fields into a
 * prepared statement through the adapter, and queryMessages steps a read-only statement and
 * rebuilds Message objects column by column.
 */
class MessageDaoImpl(
  __db: RoomDatabase,
) : MessageDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insert call; its bind order must stay in step with the
   * placeholder order of the SQL that createQuery returns.
   */
  private val __insertAdapter: EntityInsertAdapter<Message>

  init {
    this.__db = __db
    this.__insertAdapter = object : EntityInsertAdapter<Message>() {
      // The SQL text comes from this call at run time; bind below fills its parameters by
      // position, so any change to the column list here must be matched there.
      protected override fun createQuery(): String = O0Oo0o0o0O0O00.oO0oOo0o0o0_2.oOO00000oO00o0("", "")

      protected override fun bind(statement: SQLiteStatement, entity: Message) {
        // Positions are 1-based and follow the Message constructor order used when reading rows
        // back.
        statement.bindLong(1, entity.messageId)
        statement.bindLong(2, entity.type.toLong())
        // Booleans are stored as integers, true as 1 and false as 0, and read back as nonzero
        // meaning true.
        val _tmp: Int = if (entity.outgoing) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmp_1: Int = if (entity.pinned) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        statement.bindText(5, entity.content)
        statement.bindText(6, entity.sender)
        // type and state widen from Int to Long here, and the query narrows them back with toInt,
        // so any Int value round-trips unchanged.
        statement.bindLong(7, entity.state.toLong())
        statement.bindLong(8, entity.timestamp)
        statement.bindText(9, entity.text)
        statement.bindText(10, entity.fileName)
        statement.bindText(11, entity.filePath)
        statement.bindText(12, entity.localPath)
        val _tmp_2: Int = if (entity.encrypted) 1 else 0
        statement.bindLong(13, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.recalled) 1 else 0
        statement.bindLong(14, _tmp_3.toLong())
        statement.bindText(15, entity.thumbnail)
        statement.bindText(16, entity.extra)
      }
    }
  }

  /**
   * Runs with read-only false and inside a transaction, and returns the row id that
   * insertAndReturnId gives for the inserted message.
   */
  public override fun insert(message: Message): Long = performBlocking(__db, false, true, { _connection: SQLiteConnection ->
    __insertAdapter.insertAndReturnId(_connection, message)
  })

  /**
   * Binds its three arguments to parameters 1, 2 and 3 of the query text and returns the rows in
   * step order; a query that matches nothing yields an empty list.
   */
  public override fun queryMessages(typeFilter: Int, since: Long, limit: Int): List<Message> {
    val _sql: String = O0Oo0o0o0O0O00.oO0oOo0o0o0_2.oOO00000oO00o0("", "")
    // Read-only and without a transaction, because it only reads.
    return performBlocking(__db, true, false, { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, typeFilter.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, since)
        _argIndex = 3
        _stmt.bindLong(_argIndex, limit.toLong())
        // Columns are found by name rather than position, so column order in the query text does
        // not matter, but a missing column makes getColumnIndexOrThrow throw before any row is
        // read.
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, O0Oo0o0o0O0O00.oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, O0Oo0o0o0O0O00.oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
        val _columnIndexOfIsOutgoing: Int = getColumnIndexOrThrow(_stmt, O0Oo0o0o0O0O00.oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
        val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, O0Oo0o0o0O0O00.oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, O0Oo0o0o0O0O00.oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, O0Oo0o0o0O0O00.oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, O0Oo0o0o0O0O00.oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, O0Oo0o0o0O0O00.oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, O0Oo0o0o0O0O00.oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, O0Oo0o0o0O0O00.oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, O0Oo0o0o0O0O00.oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
        val _columnIndexOfLocalPath: Int = getColumnIndexOrThrow(_stmt, O0Oo0o0o0O0O00.oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
        val _columnIndexOfIsEncrypted: Int = getColumnIndexOrThrow(_stmt, O0Oo0o0o0O0O00.oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
        val _columnIndexOfIsRecalled: Int = getColumnIndexOrThrow(_stmt, O0Oo0o0o0O0O00.oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, O0Oo0o0o0O0O00.oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
        val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_stmt, O0Oo0o0o0O0O00.oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
        val _result: MutableList<Message> = ArrayList<Message>()
        // Each step advances one row; the loop ends when step returns false after the last row.
        while (_stmt.step()) {
          val _item: Message
          val _tmpMessageId: Long = _stmt.getLong(_columnIndexOfMessageId)
          val _tmpType: Int = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpIsOutgoing: Boolean
          val _tmp: Int = _stmt.getLong(_columnIndexOfIsOutgoing).toInt()
          // Any nonzero stored value counts as true, so a stored 2 reads as true just as 1 does.
          _tmpIsOutgoing = _tmp != 0
          val _tmpIsPinned: Boolean
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfIsPinned).toInt()
          _tmpIsPinned = _tmp_1 != 0
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpSender: String
          _tmpSender = _stmt.getText(_columnIndexOfSender)
          val _tmpState: Int = _stmt.getLong(_columnIndexOfState).toInt()
          val _tmpTimestamp: Long = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpFileName: String
          _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          val _tmpFilePath: String
          _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          val _tmpLocalPath: String
          _tmpLocalPath = _stmt.getText(_columnIndexOfLocalPath)
          val _tmpIsEncrypted: Boolean
          val _tmp_2: Int = _stmt.getLong(_columnIndexOfIsEncrypted).toInt()
          _tmpIsEncrypted = _tmp_2 != 0
          val _tmpIsRecalled: Boolean
          val _tmp_3: Int = _stmt.getLong(_columnIndexOfIsRecalled).toInt()
          _tmpIsRecalled = _tmp_3 != 0
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          val _tmpExtra: String
          _tmpExtra = _stmt.getText(_columnIndexOfExtra)
          // Arguments follow the constructor's positional order, the same order used for binding
          // in the insert adapter.
          _item = Message(_tmpMessageId,_tmpType,_tmpIsOutgoing,_tmpIsPinned,_tmpContent,_tmpSender,_tmpState,_tmpTimestamp,_tmpText,_tmpFileName,_tmpFilePath,_tmpLocalPath,_tmpIsEncrypted,_tmpIsRecalled,_tmpThumbnail,_tmpExtra)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup, a step or a row
        // conversion throws.
        _stmt.close()
      }
    })
  }

  public companion object {
    // This DAO needs no type converter classes.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

/*
 * Stores and looks up Replay rows by position through a Room database handle. Insert binds
 * position, file path and label in that order and returns the new row id. getReplay binds a
 * position into a prepared query and rebuilds at most one Replay from the first row. Query text
 * and column names come from Strings.cipher, so bind order must match them.
 */
package app.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.mellevex.app.bean.Replay
import ui.dimen.Strings
import kotlin.reflect.KClass

class ReplayDao(private val __db: RoomDatabase) : ReplayAccess {
  private val __insertAdapterOfReplay: EntityInsertAdapter<Replay> =
      ReplayInsertionAdapter()

  /**
   * Writable and transactional; insertAndReturnId yields the row id of the inserted row.
   */
  public override fun insert(replay: Replay): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfReplay.insertAndReturnId(_connection, replay)
  }

  /**
   * Returns null when no row matches; if several match, only the first is read.
   */
  public override fun getReplay(position: Int): Replay? {
    val _sql: String = Strings.cipher("", "")
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, position.toLong())
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, Strings.cipher("", ""))
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, Strings.cipher("", ""))
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, Strings.cipher("", ""))
        val _result: Replay?
        if (_stmt.step()) {
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpFilePath: String
          _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          _result = Replay(_tmpPosition,_tmpFilePath,_tmpLabel)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  private class ReplayInsertionAdapter : EntityInsertAdapter<Replay>() {
    /**
     * Its three placeholders are filled by bind below in position, filePath, label order.
     */
    protected override fun createQuery(): String = Strings.cipher("", "")

    protected override fun bind(statement: SQLiteStatement, entity: Replay) {
      statement.bindLong(1, entity.position.toLong())
      statement.bindText(2, entity.filePath)
      statement.bindText(3, entity.label)
    }
  }

  public companion object {
    /**
     * Empty because the columns read and bound are only Int and String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

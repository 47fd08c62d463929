/*
 * Implements ReplayDatabase for Room with one table and one DAO. The DAO is built lazily and bound
 * to this database instance. Room calls the inner OpenCallback when it opens a connection.
 * createAllTables builds the schema on a new database, and onValidateSchema compares the expected
 * three-column table with the one TableInfo.read finds. onOpen then attaches the invalidation
 * tracker to the connection. No auto-migrations, FTS shadow tables or views are declared, so the
 * related overrides return empty collections.
 */
package com.mellevex.app.db

import O0Oo0o0o0O0O00.oO0oOo0o0o0_2
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import app.dao.ReplayDao
import app.dao.ReplayAccess
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("ClassName", "unused")
public class ReplayDatabase_Impl : ReplayDatabase() {
  /**
   * By default Kotlin's lazy is synchronized, so concurrent first calls still share a single
   * ReplayDao for this database.
   */
  private val lazyReplayDao: Lazy<ReplayAccess> = lazy { createReplayDao(this) }

  private fun createReplayDao(impl: ReplayDatabase_Impl): ReplayAccess {
    return ReplayDao(impl)
  }

  public override fun getReplayDao(): ReplayAccess = lazyReplayDao.value

  override fun createAutoMigrations(map: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

  /**
   * Tells Room which type converters ReplayDao needs, keyed by the ReplayAccess interface it
   * implements.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mutableMapOf(ReplayAccess::class to ReplayDao.getRequiredConverters())

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  /**
   * The false flag tells performClear there are no foreign keys to handle, which matches the empty
   * foreignKeys set in the schema check.
   */
  override fun clearAllTables() = performClear(false, oO0oOo0o0o0_2.oOO00000oO00o0("", ""))

  override fun createOpenDelegate(): RoomOpenDelegate {
    return OpenCallback()
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty because the schema has no FTS shadow tables and no views.
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, MutableSet<String>>()
    return InvalidationTracker(this, shadowTablesMap, viewTables, oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
  }

  /**
   * The first argument is the schema version, 1. Room compares the two strings with the hashes it
   * stored in the database when it opens it.
   */
  inner class OpenCallback : RoomOpenDelegate(1, oO0oOo0o0o0_2.oOO00000oO00o0("", ""), oO0oOo0o0o0_2.oOO00000oO00o0("", "")) {
    public override fun onPreMigrate(db: SQLiteConnection) {
      dropFtsSyncTriggers(db)
    }

    public override fun onCreate(db: SQLiteConnection) {
    }

    public override fun onValidateSchema(db: SQLiteConnection):
        RoomOpenDelegate.ValidationResult {
      // TableInfo.Column takes name, type, notNull, primary-key position, default and source. The
      // first column is the primary key (position 1) and the other two are not part of it (0). All
      // three are NOT NULL with no default.
      val columns: MutableMap<String, TableInfo.Column> = mutableMapOf(
          oO0oOo0o0o0_2.oOO00000oO00o0("", "") to TableInfo.Column(oO0oOo0o0o0_2.oOO00000oO00o0("", ""),
          oO0oOo0o0o0_2.oOO00000oO00o0("", ""), true, 1, null, 1),
          oO0oOo0o0o0_2.oOO00000oO00o0("", "") to TableInfo.Column(oO0oOo0o0o0_2.oOO00000oO00o0("", ""),
          oO0oOo0o0o0_2.oOO00000oO00o0("", ""), true, 0, null, 1),
          oO0oOo0o0o0_2.oOO00000oO00o0("", "") to TableInfo.Column(oO0oOo0o0o0_2.oOO00000oO00o0("", ""),
          oO0oOo0o0o0_2.oOO00000oO00o0("", ""), true, 0, null, 1)
      )
      val foreignKeys: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
      val indices: MutableSet<TableInfo.Index> = mutableSetOf()
      val expected =
          TableInfo(oO0oOo0o0o0_2.oOO00000oO00o0("", ""), columns, foreignKeys, indices)
      val existing = TableInfo.read(db, oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
      // A mismatch in any column, key or index makes Room reject the database, and the message
      // shows the expected and found table layouts side by side.
      if (!expected.equals(existing)) {
        return RoomOpenDelegate.ValidationResult(false,
            "replay(com.mellevex.app.bean.Replay).\n Expected:\n$expected\n Found:\n$existing")
      }
      return RoomOpenDelegate.ValidationResult(true, null)
    }

    public override fun onOpen(db: SQLiteConnection) {
      // Without this call, observers of the table would not be told about writes made through this
      // connection.
      this@ReplayDatabase_Impl.internalInitInvalidationTracker(db)
    }

    public override fun onPostMigrate(db: SQLiteConnection) {
    }

    public override fun dropAllTables(db: SQLiteConnection) {
      db.execSQL(oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
    }

    public override fun createAllTables(db: SQLiteConnection) {
      // The three statements run in this order on a database that has no tables yet.
      db.execSQL(oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
      db.execSQL(oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
      db.execSQL(oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
    }
  }
}

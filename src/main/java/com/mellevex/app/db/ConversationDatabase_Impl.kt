/*
 * Supplies the concrete ConversationDatabase that Room uses to create, drop, validate and clear
 * the conversation table, and to hand out one shared ConversationAccess instance. When Room opens
 * the file it gets the delegate from createOpenDelegate. It runs createAllTables on a new database
 * and onPreMigrate before migrations. It runs onValidateSchema to compare the table on disk with
 * the expected nine-column layout, and onOpen to start change tracking. No auto-migrations are
 * declared, so any version change falls back to the destructive rebuild set in create.
 */
package com.mellevex.app.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.dao.ConversationDao
import app.dao.ConversationAccess
import ui.dimen.Strings
import kotlin.reflect.KClass

@Suppress("CLASS_NAME_INCORRECT", "UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
public class ConversationDatabase_Impl : ConversationDatabase() {
  /**
   * Builds the DAO on the first getConversationDao call and reuses that instance afterwards.
   * Kotlin's lazy synchronizes this first creation by default.
   */
  private val daoLazy: Lazy<ConversationAccess> = lazy {
    ConversationDao(this)
  }

  /**
   * The shadow-table and view maps are empty, so no FTS shadow tables or views feed change
   * notifications. Only the tables named in the last argument are tracked.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, shadowTablesMap, viewTables,
        Strings.cipher("", ""))
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 must agree with the @Database version. Room checks the identity recorded in the
    // open file against the strings passed here to detect schema changes.
    val _openCallback: RoomOpenDelegate = object : RoomOpenDelegate(1,
        Strings.cipher("", ""), Strings.cipher("", "")) {
      // Runs only for a fresh database. The three statements execute in this order, so a statement
      // that depends on another must stay after it.
      public override fun createAllTables(db: SQLiteConnection) {
        db.execSQL(Strings.cipher("", ""))
        db.execSQL(Strings.cipher("", ""))
        db.execSQL(Strings.cipher("", ""))
      }

      public override fun dropAllTables(db: SQLiteConnection) {
        // Room calls this during a destructive fallback, before createAllTables rebuilds the
        // schema.
        db.execSQL(Strings.cipher("", ""))
      }

      public override fun onPreMigrate(db: SQLiteConnection) {
        dropFtsSyncTriggers(db)
      }

      public override fun onCreate(db: SQLiteConnection) {
      }

      public override fun onOpen(db: SQLiteConnection) {
        // Must run on every open so the invalidation tracker attaches to this connection; without
        // it, observers receive no change notifications.
        internalInitInvalidationTracker(db)
      }

      public override fun onPostMigrate(db: SQLiteConnection) {
      }

      public override fun onValidateSchema(db: SQLiteConnection): ValidationResult {
        // The expected layout has nine columns, and none has a default. The first column is the
        // only primary key, at position 1. The first two and last three columns are NOT NULL, and
        // the middle four are nullable.
        val _columnsConversation: MutableMap<String, Column> = mutableMapOf(
          Strings.cipher("", "") to Column(Strings.cipher("", ""),
              Strings.cipher("", ""), true, 1, null, 1),
          Strings.cipher("", "") to Column(Strings.cipher("", ""),
              Strings.cipher("", ""), true, 0, null, 1),
          Strings.cipher("", "") to Column(Strings.cipher("", ""),
              Strings.cipher("", ""), false, 0, null, 1),
          Strings.cipher("", "") to Column(Strings.cipher("", ""),
              Strings.cipher("", ""), false, 0, null, 1),
          Strings.cipher("", "") to Column(Strings.cipher("", ""),
              Strings.cipher("", ""), false, 0, null, 1),
          Strings.cipher("", "") to Column(Strings.cipher("", ""),
              Strings.cipher("", ""), false, 0, null, 1),
          Strings.cipher("", "") to Column(Strings.cipher("", ""),
              Strings.cipher("", ""), true, 0, null, 1),
          Strings.cipher("", "") to Column(Strings.cipher("", ""),
              Strings.cipher("", ""), true, 0, null, 1),
          Strings.cipher("", "") to Column(Strings.cipher("", ""),
              Strings.cipher("", ""), true, 0, null, 1))
        // No foreign keys or indices are expected, so an extra index on the table on disk makes
        // validation fail.
        val _foreignKeysConversation: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesConversation: MutableSet<Index> = mutableSetOf()
        val _infoConversation: TableInfo = TableInfo(Strings.cipher("", ""),
            _columnsConversation, _foreignKeysConversation, _indicesConversation)
        val _existingConversation: TableInfo = read(db,
            Strings.cipher("", ""))
        // Any difference returns a failed result whose message prints both layouts. Room treats
        // this as a failed open instead of using the mismatched table.
        if (!_infoConversation.equals(_existingConversation)) {
          return ValidationResult(false,
              "conversation(com.mellevex.app.bean.Conversation).\n Expected:\n" + _infoConversation +
              "\n Found:\n" + _existingConversation)
        }
        return ValidationResult(true, null)
      }
    }
    return _openCallback
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Tells Room which converter classes the ConversationAccess DAO requires; ConversationDao
    // supplies the list.
    _typeConvertersMap.put(ConversationAccess::class, ConversationDao.Companion.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * This set and the auto-migration list below stay empty because the database declares no
   * auto-migrations.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun clearAllTables() {
    // Passing false tells Room the tables have no foreign keys, so rows are deleted without
    // deferring foreign-key checks.
    super.performClear(false, Strings.cipher("", ""))
  }

  public override fun getConversationDao(): ConversationAccess = daoLazy.value
}

/*
 * Implements a Room database with one message table at schema version 1, together with its DAO.
 * Room drives the open delegate while opening a connection: createAllTables builds a new file,
 * onValidateSchema checks the table on disk against the declared columns, and onOpen starts
 * invalidation tracking. The DAO reaches the same table through this instance, and clearAllTables
 * empties it.
 */
package com.mellevex.app.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import app.dao.MessageDao
import app.dao.MessageDaoImpl
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import ui.dimen.Strings as StringDecoder

class MessageDatabase_Impl : MessageDatabase() {
    /**
     * Built on the first call to getMessageDao and reused after that, so every caller shares one
     * MessageDaoImpl bound to this database. With lazy's default mode, that first creation is
     * synchronized across threads.
     */
    private val daoLazy: Lazy<MessageDao> = lazy {
        MessageDaoImpl(this)
    }

    override fun getMessageDao(): MessageDao = daoLazy.value

    /**
     * Version 1 and the two identity hash strings describe the expected schema; Room compares them
     * with what the file records to decide whether to create, validate or migrate.
     */
    protected override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(
        1,
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    ) {
        // Executes three schema statements, in the order listed, on a newly created file.
        override fun createAllTables(db: SQLiteConnection) {
            db.execSQL(StringDecoder.decode("", ""))
            db.execSQL(StringDecoder.decode("", ""))
            db.execSQL(StringDecoder.decode("", ""))
        }

        // Called when Room rebuilds the schema from scratch; the single statement removes what
        // createAllTables made.
        override fun dropAllTables(db: SQLiteConnection) {
            db.execSQL(StringDecoder.decode("", ""))
        }

        override fun onCreate(db: SQLiteConnection) {}
        // Starts invalidation tracking on each opened connection, so DAO observers hear about
        // writes.
        override fun onOpen(db: SQLiteConnection) = internalInitInvalidationTracker(db)
        // Removes FTS sync triggers before migration SQL runs, so the migration does not fire
        // them.
        override fun onPreMigrate(db: SQLiteConnection) = dropFtsSyncTriggers(db)
        override fun onPostMigrate(db: SQLiteConnection) {}

        // Compares the declared columns of the message table with the table found on disk.
        override fun onValidateSchema(db: SQLiteConnection): RoomOpenDelegate.ValidationResult {
            // Sixteen columns are declared; each is not null and is created from the entity. Only
            // the first has primary-key position 1; the rest have 0, meaning they are not part of
            // the key. The linked map keeps insertion order.
            val map = linkedMapOf<String, TableInfo.Column>()
            map[StringDecoder.decode("", "")] =
                TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 1, null, 1)
            map[StringDecoder.decode("", "")] =
                TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1)
            map[StringDecoder.decode("", "")] =
                TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1)
            map[StringDecoder.decode("", "")] =
                TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1)
            map[StringDecoder.decode("", "")] =
                TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1)
            map[StringDecoder.decode("", "")] =
                TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1)
            map[StringDecoder.decode("", "")] =
                TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1)
            map[StringDecoder.decode("", "")] =
                TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1)
            map[StringDecoder.decode("", "")] =
                TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1)
            map[StringDecoder.decode("", "")] =
                TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1)
            map[StringDecoder.decode("", "")] =
                TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1)
            map[StringDecoder.decode("", "")] =
                TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1)
            map[StringDecoder.decode("", "")] =
                TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1)
            map[StringDecoder.decode("", "")] =
                TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1)
            map[StringDecoder.decode("", "")] =
                TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1)
            map[StringDecoder.decode("", "")] =
                TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1)
            // The expected table has no foreign keys and no indices, so any foreign key or index
            // found on disk makes the comparison unequal.
            val expected = TableInfo(StringDecoder.decode("", ""), map, linkedSetOf(), linkedSetOf())
            val actual = TableInfo.read(db, StringDecoder.decode("", ""))
            // On a mismatch, the text dumps both descriptions so the differing column can be
            // found. Room fails the open with this message.
            return if (expected == actual) RoomOpenDelegate.ValidationResult(true, null) else RoomOpenDelegate.ValidationResult(
                false,
                "message(com.mellevex.app.bean.Message).\n Expected:\n$expected\n Found:\n$actual"
            )
        }
    }

    /**
     * Empty shadow-table and view maps mean only the one named table is tracked.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this,
        linkedMapOf(),
        linkedMapOf(),
        StringDecoder.decode("", "")
    )

    /**
     * No auto-migrations are declared, so a version change needs a manual migration.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        linkedMapOf<KClass<*>, List<KClass<*>>>().also {
            // Lists the converters the DAO needs, so Room can check that each one was supplied to
            // the builder.
            it[MessageDao::class] = MessageDaoImpl.getRequiredConverters()
        }

    /**
     * Passing false tells performClear there are no foreign keys to handle while it deletes rows
     * from the named table.
     */
    override fun clearAllTables() = performClear(false, StringDecoder.decode("", ""))

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = linkedSetOf()
}

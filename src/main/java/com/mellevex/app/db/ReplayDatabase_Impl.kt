package com.mellevex.app.db

import O0Oo0o0o0O0O00.oO0oOo0o0o0_2
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import app.dao.ReplayDao
import app.dao.ReplayDao2
import kotlin.reflect.KClass
import sqlite.DbConnection
import sqlite.SqlUtils

@Suppress("ClassName", "unused")
public class ReplayDatabase_Impl : ReplayDatabase() {
  private val lazyReplayDao: Lazy<ReplayDao2> = lazy { createReplayDao(this) }

  private fun createReplayDao(impl: ReplayDatabase_Impl): ReplayDao2 {
    return ReplayDao(impl)
  }

  public override fun getReplayDao(): ReplayDao2 = lazyReplayDao.value

  override fun OOooooO000oO0OOoO(map: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

  override fun OooOooOo0Oo0Oo(): Map<KClass<*>, List<KClass<*>>> = mutableMapOf(ReplayDao2::class to ReplayDao.getRequiredConverters())

  override fun o0OOoOoo0O0O(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  override fun o0Oo0OoOO0oO(): RoomOpenDelegate {
    return OpenCallback()
  }

  override fun oO0ooOoOOo0oooOoO(): InvalidationTracker {
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, MutableSet<String>>()
    return InvalidationTracker(this, shadowTablesMap, viewTables, oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
  }

  inner class OpenCallback : RoomOpenDelegate(1, oO0oOo0o0o0_2.oOO00000oO00o0("", ""), oO0oOo0o0o0_2.oOO00000oO00o0("", "")) {
    public override fun oO00oOooOOo(db: DbConnection) {
      androidx.room.util.oO0oOo0o0o0_2.oOO00000oO00o0(db)
    }

    public override fun Oo000oOOOOoOooOO(db: DbConnection) {
    }

    public override fun o00000o00o(db: DbConnection):
        RoomOpenDelegate.ValidationResult {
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
      if (!expected.equals(existing)) {
        return RoomOpenDelegate.ValidationResult(false,
            "replay(com.mellevex.app.bean.Replay).\n Expected:\n$expected\n Found:\n$existing")
      }
      return RoomOpenDelegate.ValidationResult(true, null)
    }

    public override fun O0OOO0O00o0Ooo0oOo(db: DbConnection) {
      this@ReplayDatabase_Impl.oo000OOoOoOOO0O(db)
    }

    public override fun O0OO00O0OOoo0oo(db: DbConnection) {
    }

    public override fun oO0oOo0o0o0(db: DbConnection) {
      SqlUtils.execSql(db, oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
    }

    public override fun oOO00000oO00o0(db: DbConnection) {
      SqlUtils.execSql(db, oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
      SqlUtils.execSql(db, oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
      SqlUtils.execSql(db, oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
    }
  }
}

package com.mellevex.app.db

import O0Oo0o0o0O0O00.oO0oOo0o0o0_2
import app.ads.RoleCache
import com.mellevex.app.base.AppBase
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = AppBase::class)
class ConfigRepositoryTest {
    @Test
    fun reopensADatabaseOnlyWhenItsKeyChanges() {
        val repository = ConfigRepository.getInstance()
        val first = repository.getMessageDatabase()
        assertSame(first, repository.getMessageDatabase())
        assertSame(first.getMessageDao(), repository.getMessageDao())

        RoleCache.putString(oO0oOo0o0o0_2.oOO00000oO00o0("", ""), "other")
        val dao = repository.getMessageDao()
        val second = repository.getMessageDatabase()
        assertNotSame(first, second)
        assertSame(second.getMessageDao(), dao)
    }
}

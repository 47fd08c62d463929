/*
 * Runs with the real AppBase application so ConfigRepository can open its database. It checks that
 * repeated calls hand back the same database and DAO instead of opening new ones.
 */
package com.mellevex.app.db

import com.mellevex.app.base.AppBase
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = AppBase::class)
class ConfigRepositoryTest {
    // The database key is read under a hidden preference key, which the store refuses on write, so no test can
    // change it: only the path where it stays is covered.
    @Test
    fun handsBackTheOpenDatabaseWhileItsKeyStays() {
        val repository = ConfigRepository.getInstance()
        val first = repository.getMessageDatabase()
        assertSame(first, repository.getMessageDatabase())
        // The repository's DAO must be the same instance that the cached database gives.
        assertSame(first.getMessageDao(), repository.getMessageDao())
    }
}

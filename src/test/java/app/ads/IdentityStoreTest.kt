/*
 * Checks that the install id is non-empty, that all three accessors return it, and that it is
 * persisted.
 */
package app.ads

import android.content.Context
import com.mellevex.app.base.AppBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = AppBase::class)
class IdentityStoreTest {
    @Test
    fun installIdIsMadeOnceAndKeptInPreferences() {
        val id = IdentityStore.getDistinctId()
        assertTrue(id.isNotEmpty())
        assertEquals(id, IdentityStore.userIdentifier)
        assertEquals(id, IdentityStore.getVisitorId())
        val kept = AppBase.instance.getSharedPreferences("identity_store", Context.MODE_PRIVATE).all.values
        // The identity_store preferences file must hold exactly one value, the id itself.
        assertEquals(listOf(id), kept.toList())
    }
}

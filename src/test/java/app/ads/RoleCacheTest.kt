/*
 * Checks that role ids kept by RoleCache build up per role key: a merge adds to the set already
 * stored for that role instead of replacing it, and ids stored under one role never show up under
 * another. MMKV is initialized before each test, ahead of any cache call.
 */
package app.ads

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoleCacheTest {
    @Before
    fun init() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun mergedIdsAddToTheStoredSetOfTheirRoleOnly() {
        RoleCache.mergeRoleIds("907", hashSetOf("907_1", "907_2"))
        // The id 907_2 is given in both merges but appears once in the expected set, so duplicates
        // collapse.
        RoleCache.mergeRoleIds("907", hashSetOf("907_2", "907_3"))
        RoleCache.addRoleIds("908", hashSetOf("908_1"))
        assertEquals(setOf("907_1", "907_2", "907_3"), RoleCache.loadRoleIds("907"))
        assertEquals(setOf("908_1"), RoleCache.getRoleIds("908"))
    }
}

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
        RoleCache.mergeRoleIds("7", hashSetOf("7_1", "7_2"))
        RoleCache.mergeRoleIds("7", hashSetOf("7_2", "7_3"))
        RoleCache.addRoleIds("8", hashSetOf("8_1"))
        assertEquals(setOf("7_1", "7_2", "7_3"), RoleCache.loadRoleIds("7"))
        assertEquals(setOf("8_1"), RoleCache.getRoleIds("8"))
    }
}

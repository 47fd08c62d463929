/*
 * Exercises ConfigViewModel under Robolectric with MMKV initialized. It covers the page-active
 * gate with its interstitial counter, the merging of stored id sets, and which config callbacks
 * post an exit message when a request fails. Each test builds a fresh view model from the
 * application after MMKV is set up.
 */
package app.config2

import app.http.HttpResponse
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfigViewModelTest {
    private lateinit var vm: ConfigViewModel

    @Before
    fun init() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        vm = ConfigViewModel(RuntimeEnvironment.getApplication())
    }

    @Test
    fun closingAPageReopensTheGateAndBumpsTheCounterItsObserversWatch() {
        val seen = mutableListOf<Int>()
        // observeForever needs no lifecycle owner, so every value the counter delivers is
        // collected in seen.
        vm.interstitialCount.observeForever { seen.add(it) }
        vm.updateActiveState(false)
        assertFalse(vm.isGateOpen())
        assertEquals(listOf(0), seen)
        // Each call with the default argument bumps the counter once. After two calls seen holds
        // 0, 1, 2 and the gate is open again.
        vm.updateActiveState()
        vm.updateActiveState()
        assertTrue(vm.isGateOpen())
        assertEquals(listOf(0, 1, 2), seen)
    }

    @Test
    fun mergedSetsKeepEarlierIds() {
        vm.mergeSetData(hashSetOf("1", "2"))
        vm.addToStoredSet("3")
        assertEquals(setOf("1", "2", "3"), vm.setData.value)
    }

    @Test
    fun onlyAFailedFirstConfigPostsTheExitMessage() {
        val failure = HttpResponse(500, "down")
        MainConfigCallback(vm).onFailure(failure)
        JsonConfigCallback(vm).onFailure(failure)
        // Idling the main looper runs anything the callbacks posted. A null below therefore means
        // nothing was set, not that it was still waiting to be delivered.
        ShadowLooper.idleMainLooper()
        assertNull(vm.exitMessage.value)
        assertNull(vm.mainConfig.value)
        assertNull(vm.jsonConfig.value)
        // Of the three callbacks, only FirstConfigCallback sets exitMessage on failure, and it
        // still leaves serverConfig unset.
        ConfigViewModel.FirstConfigCallback(vm, "key").onFailure(failure)
        ShadowLooper.idleMainLooper()
        assertNotNull(vm.exitMessage.value)
        assertNull(vm.serverConfig.value)
    }
}

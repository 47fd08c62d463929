package com.mellevex.app

import android.os.Looper
import app.ads.MainHandler
import app.config.AdModels.MainConfigRes
import app.config.CommonDataMap
import app.config.ConstantProperties
import app.config.FirstConfigRes
import app.config.ImageItem
import app.config.JsonConfig
import app.config.LangInfo
import com.mellevex.app.base.AdPollTask
import com.mellevex.app.base.MainActivity
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// Configs as the server's replies would give them: their JSON keys are hidden, so the app never fills them itself.
internal fun role(id: Int, type: Int, count: Int = 3) = ImageItem(
    id, 1, false, type, arrayListOf(), null, arrayListOf(), arrayListOf(), arrayListOf(), count, "f$id", "i$id", "", 0
)

internal val languages = listOf(LangInfo(1, "English", "en"), LangInfo(2, "Deutsch", "de"), LangInfo(3, "Français", "FR"))

internal fun firstConfig(splashAd: Boolean = false, adSeconds: String? = null, bgAd: Boolean = false) = FirstConfigRes(
    "", "https", 0, "", "", "", "", "", "", false, null, null,
    CommonDataMap(
        null, false, false, adSeconds, null, null, 0, false, splashAd, bgAd, bgAd, null, null, null, 0, false,
        "http://static.test", "guide"
    )
)

internal fun jsonConfig(vararg roles: ImageItem, customCount: Int = 0) = JsonConfig(
    arrayListOf(*roles), ArrayList(languages), ConstantProperties("c", 0, "s", 0, "custom", customCount, "http://static.test"),
    "http://static.test"
)

internal val mainConfig = MainConfigRes(
    false, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false, false, 0, 0, 0, "", "", 0, 0, 0, 0, 0, 0,
    emptyList(), emptyList(), emptySet(), emptyList(), false, false, 0, 0, 0, false, false, false, false, 0, "", "", false
).copy(rateGuideOnlineTime = 3600) // the rating prompt (through the ad layer) not yet due where a test doesn't ask for it

internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

// MainActivity as far as it gets. Its onCreate stops in FcmTopicManager.setup: the notification permission it asks for
// has a hidden name (a request for "" throws; on API 32 and below the next hidden name, the notification service's,
// gives no service). Everything it builds before that stays: the tab layout, the nav host with its start tab, the
// bottom navigation wired to it. What comes after it (the config observers, the ad-poll timer) never runs. The host is
// then started, not resumed: LoadingFragment.onResume looks the tab's loading view up by a hidden resource name.
internal fun startMain(): MainActivity {
    val controller = Robolectric.buildActivity(MainActivity::class.java)
    try {
        controller.create()
    } catch (stop: IllegalArgumentException) {
    }
    controller.start()
    idle()
    return controller.get()
}

// Runs the ad-poll task once and tells whether it posted a pop-up; what it posted is dropped before it can run (it
// would reach the ad layer, stopped by a hidden number).
internal fun pollPosts(activity: MainActivity): Boolean {
    Thread.sleep(5)
    AdPollTask(activity).run()
    val due = MainHandler.getInstance().handler.hasMessages(0)
    MainHandler.getInstance().handler.removeCallbacksAndMessages(null)
    return due
}

// A screen left open keeps its ad-poll timer (a real-time Timer) running into later tests: the rule closes each one
// it was given. Only destroy is called: pause stops in the ad layer (NativeBannerAd).
class OpenScreens : ExternalResource() {
    private val opened = mutableListOf<ActivityController<*>>()

    fun add(controller: ActivityController<*>) {
        opened += controller
    }

    override fun after() = opened.forEach { runCatching { it.destroy() } }
}

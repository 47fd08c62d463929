/*
 * Exercises PrivateChatAct from launch to close. It covers the role PrivateChatLauncher hands
 * over, review mode, a new chat's greeting, sending and the server's reply, which picture follows
 * a reply, photo requests, coins and rewards, the reply hint and the background video. launch
 * starts the chat from a plain host through the launcher and registers it with OpenScreens. call
 * reaches private methods by name, so a test can feed in what the database, the interstitial or
 * the server would answer. lastRefresh is set to now before each test and AdSwitch is turned off
 * after it, because both are shared across tests.
 */
package com.mellevex.app.ui.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import app.ads.AdSwitch
import app.ads.PrivateChatLauncher
import app.ads.RoleCache
import app.config.AdModels
import app.config.Greeting
import app.config.ImageItem
import app.config.JsonConfig
import app.config.SendMsgResp
import app.conversation.adapter.MessageAdapter
import com.google.gson.Gson
import com.mellevex.app.OpenScreens
import com.mellevex.app.R
import com.mellevex.app.base.App
import com.mellevex.app.base.AppBase
import com.mellevex.app.bean.Message
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The chat with one role. Behind an interstitial the chat goes straight on while no page has closed (count 0); every
 * ad object parses a hidden number when it is made (AdEventTracker.multiplier is BigDecimal(hidden "")), so each step
 * behind a rewarded ad, or an interstitial once a page has closed, stops there; ChatStore's SQL is
 * hidden, so the history never loads and no saved message calls back. The tests go on past those points from the
 * callbacks the screen hands over: the database's answer, the interstitial's, the server's, the ad's reward.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateChatActTest {
    @get:Rule
    val screens = OpenScreens()

    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * Each role has two greetings, English and French, each with a greeting, a photo request and a
     * private-photo request, so a test can see which language the screen picks; type selects the
     * role type that review mode checks.
     */
    private fun role(id: Int, type: Int = 1) = ImageItem(
        id, 1, false, type, arrayListOf(), arrayListOf(), arrayListOf(),
        arrayListOf(Greeting(1, "en", "Hello", "Photo please", "Private please"),
            Greeting(2, "fr", "Bonjour", "Une photo", "Une photo privée")),
        arrayListOf(), 2, "f", "Title", "Name", 0
    )

    // With the rating prompt's delay counted from the main screen's start (MainActivity sets lastRefresh), the page
    // timer's rating ad (GatedPage, stopped by the same hidden number) stays away.
    private fun mainConfig(json: String) = Gson().fromJson(
        json.replace("{", """{"rateGuideOnlineTime":1000000,"""), AdModels.MainConfigRes::class.java
    )

    /**
     * url defaults to a working base, and a test passes an empty one to see the screen close at
     * once.
     */
    private fun launch(peer: ImageItem, url: String = "http://s"): ActivityController<PrivateChatAct> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The launcher hands over the base URL and the role and starts the chat.
        PrivateChatLauncher.openPrivateChat(host, url, peer)
        return Robolectric.buildActivity(PrivateChatAct::class.java, shadowOf(host).nextStartedActivity).setup()
            .also { screens.add(it) }
    }

    private fun open(peer: ImageItem) = launch(peer).get()

    /**
     * call picks the first declared method with the given name, whatever its parameters, so it
     * relies on that name not being overloaded.
     */
    private fun PrivateChatAct.call(name: String, vararg args: Any?) = PrivateChatAct::class.java.declaredMethods
        .first { it.name == name }.apply { isAccessible = true }.invoke(this, *args)

    // What ChatStore.loadMessages would answer.
    private fun PrivateChatAct.historyArrives(peer: ImageItem, messages: MutableList<Message>) =
        call("onMessagesLoaded", peer, messages)

    /**
     * Reads the list held by the chat's MessageAdapter at the moment of reading; tests index it
     * after each step.
     */
    private val PrivateChatAct.messages get() = (binding.recycler.adapter as MessageAdapter).messages

    // The interstitial's callback sends the text; the reply reaches the screen's SendCallback as RequestViewModel
    // hands it over (its reply's JSON keys are hidden).
    private fun PrivateChatAct.exchange(text: String, reply: SendMsgResp) {
        // sendText adds the outgoing message, SendCallback then delivers the reply, and idling
        // runs whatever the callback posted.
        call("sendText", text, false)
        SendCallback(false, this).onSuccess(reply)
        looper.idle()
    }

    @Before
    fun mainScreenStarted() {
        // Starting the rating delay at the test's start keeps the rating ad from becoming due
        // during the test.
        AppBase.instance.lastRefresh = System.currentTimeMillis()
    }

    @After
    fun tearDown() {
        // Review mode is a global switch that one test turns on, so it is reset after every test.
        AdSwitch.isEnabled = false
    }

    @Test
    fun opensTheRoleTheLauncherHandsOverAndClearsItOnClose() {
        val controller = launch(role(1))
        val chat = controller.get()
        assertEquals("Name", chat.binding.nameText.text.toString())
        assertEquals(chat.getString(R.string.ask_photo), chat.binding.askPhotoButton.text.toString())
        assertEquals(View.VISIBLE, chat.binding.askPrivatePhotoButton.visibility)
        // Pausing, stopping and destroying runs the close path that clears the launcher's pending
        // URL and role.
        controller.pause().stop().destroy()
        assertNull(PrivateChatLauncher.pendingBaseUrl)
        assertNull(PrivateChatLauncher.pendingPeer)
        // Without a URL the screen closes at once (the closed chat counted a page: back to no interstitial).
        App.viewModel.interstitialCount.value = 0
        // An empty URL makes the chat finish during set-up.
        assertTrue(launch(role(1), url = "").get().isFinishing)
    }

    @Test
    fun reviewModeHidesThePhotoButtonsOfType2Roles() {
        AdSwitch.isEnabled = true
        val chat = open(role(2, type = 2))
        assertEquals(View.GONE, chat.binding.askPhotoButton.visibility)
        assertEquals(View.GONE, chat.binding.askPrivatePhotoIcon.visibility)
    }

    @Test
    fun aNewChatGreetsInTheUsersLanguage() {
        // With French chosen, role(3)'s French greeting is used.
        App.viewModel.setLanguage("fr")
        val peer = role(3)
        val chat = open(peer)
        // An empty history marks a new chat, so the greeting starts and the input panel is hidden
        // while it runs.
        chat.historyArrives(peer, mutableListOf())
        looper.idle()
        assertEquals(View.GONE, chat.binding.inputPanel.visibility)
        // After three seconds the greeting is in the list and the input panel is shown again.
        looper.idleFor(Duration.ofSeconds(3))
        // The user's greeting opens the chat unshown; the role's reply follows once the database stored it (hidden SQL).
        val greeting = chat.messages.single()
        assertEquals("Bonjour", greeting.content)
        assertTrue(greeting.outgoing)
        assertFalse(greeting.pinned)
        assertEquals(View.VISIBLE, chat.binding.inputPanel.visibility)
    }

    @Test
    fun aSentMessageAndTheServersReplyJoinTheChatAndAPictureFollows() {
        // With the minimum and maximum both 1, every server reply is due a picture; mainConfig
        // adds rateGuideOnlineTime:1000000 by replacing the JSON's opening brace, e.g.
        // {"rolePhotoChatMinNum":1,...} becomes
        // {"rateGuideOnlineTime":1000000,"rolePhotoChatMinNum":1,...}.
        App.viewModel.mainConfig.value = mainConfig("""{"rolePhotoChatMinNum":1,"rolePhotoChatMaxNum":1}""")
        val peer = role(4)
        val chat = open(peer)
        // A non-empty history means the chat is not new, so no greeting runs and the list starts
        // with "old".
        chat.historyArrives(peer, mutableListOf(Message(content = "old", text = "old", state = 2)))
        chat.binding.messageInput.setText("hello")
        // The reply's first value becomes the role's message and its third replaces the sent text,
        // which is why the list shows "hello!" rather than "hello".
        chat.exchange("hello", SendMsgResp("Hi *smiles*", 0, "hello!", "4", "Hi"))
        val messages = chat.messages
        assertEquals(listOf("old", "hello!", "Hi *smiles*"), messages.take(3).map { it.content })
        assertTrue(messages[1].outgoing)
        assertFalse(messages[2].outgoing)
        assertEquals("", chat.binding.messageInput.text.toString())
        assertEquals(View.VISIBLE, chat.binding.inputPanel.visibility)
        // One reply reaches the configured interval of 1: the role's first picture not unlocked follows.
        assertEquals(2, messages[3].type)
        assertEquals("4_1", messages[3].localPath)
        assertEquals("http://s/f/4_1.jpg", messages[3].fileName)
    }

    @Test
    fun pictureChoiceGoesFromTheRoleToTheCommonAlbumToAnUnlockedOne() {
        App.viewModel.mainConfig.value = mainConfig("""{"rolePhotoChatMinNum":1,"rolePhotoChatMaxNum":1}""")
        App.viewModel.jsonConfig.value = Gson().fromJson(
            """{"constantProperties":{"commonPic":"common","commonCount":2,"staticServer":"http://c"}}""",
            JsonConfig::class.java
        )
        RoleCache.mergeRoleIds("5", hashSetOf("5_1", "5_2"))
        val peer = role(5)
        val chat = open(peer)
        chat.historyArrives(peer, mutableListOf(Message(content = "old", state = 2)))
        chat.exchange("a", SendMsgResp("r", 0, "a", "5", "r"))
        val common = chat.messages.last()
        assertEquals("http://c/common/1001.jpg", common.fileName)
        assertTrue(common.recalled)
        // Once both common pictures (commonCount 2: 1001 and 1002) are used, the next pick is one
        // of the role's unlocked pictures, served from the role's base URL.
        App.viewModel.addUsedCommonPic("1001")
        App.viewModel.addUsedCommonPic("1002")
        chat.exchange("b", SendMsgResp("r", 0, "b", "5", "r"))
        val unlocked = chat.messages.last()
        assertTrue(unlocked.localPath in setOf("5_1", "5_2"))
        assertEquals("http://s/f/${unlocked.localPath}.jpg", unlocked.fileName)
    }

    @Test
    fun askingForPhotosSendsTheRequestInTheUsersLanguage() {
        App.viewModel.setLanguage("fr")
        App.viewModel.coins.value = 2
        App.viewModel.jsonConfig.value = Gson().fromJson(
            """{"constantProperties":{"subscribePic":"private","subscribeCount":1,"staticServer":"http://c"}}""",
            JsonConfig::class.java
        )
        val peer = role(6)
        val chat = open(peer)
        chat.historyArrives(peer, mutableListOf(Message(content = "old", state = 2)))
        // Asking for a photo adds the French request as the last message and disables the button
        // for a while.
        chat.binding.askPhotoButton.performClick()
        assertEquals("Une photo", chat.messages.last().content)
        assertFalse(chat.binding.askPhotoButton.isEnabled)
        // Three seconds later the button is enabled again.
        looper.idleFor(Duration.ofSeconds(3))
        assertTrue(chat.binding.askPhotoButton.isEnabled)
        // The picture itself is saved once the database stored the request (hidden SQL).
        chat.binding.askPrivatePhotoButton.performClick()
        assertEquals("Une photo privée", chat.messages.last().content)
        assertTrue(chat.messages.last().outgoing)
    }

    @Test
    fun withoutCoinsNothingIsSentAndARewardAddsTheCoins() {
        // The configured signRewardVideo of 5 is the count this test later hands to
        // MarkReadAdCallback.
        App.viewModel.mainConfig.value = mainConfig("""{"signRewardVideo":5}""")
        val peer = role(7)
        val chat = open(peer)
        chat.historyArrives(peer, mutableListOf(Message(content = "old", state = 2)))
        chat.binding.messageInput.setText("hi")
        // The recharge offer (CountDialogFragment) stops at its hidden highlight colour; its reward hands the count
        // to MarkReadAdCallback.
        chat.binding.sendButton.performClick()
        // With no coins the text stays in the input box and only the old message is listed.
        assertEquals("hi", chat.binding.messageInput.text.toString())
        assertEquals(1, chat.messages.size)
        assertFalse(chat.binding.coinCountText.isSelected)
        // Firing the reward directly stands in for the recharge offer's rewarded ad.
        MarkReadAdCallback(5).onAdRewarded()
        looper.idle()
        assertEquals("5", chat.binding.coinCountText.text.toString())
        assertTrue(chat.binding.askPhotoButton.isSelected)
    }

    @Test
    fun aRewardUnlocksThePictureInTheSetItsRowReads() {
        val chat = open(role(8))
        // As unlockPic builds it: (isCommon, picId, isPrivate, roleId).
        ApplyUpdateAdCallback(true, "1001", false, "8", chat).onAdRewarded()
        ApplyUpdateAdCallback(false, "2001", true, "8", chat).onAdRewarded()
        ApplyUpdateAdCallback(false, "8_2", false, "8", chat).onAdRewarded()
        assertTrue("1001" in App.viewModel.usedCommonPics.value!!)
        assertTrue("2001" in App.viewModel.usedPrivatePics.value!!)
        assertTrue("8_2" in RoleCache.loadRoleIds("8"))
        assertTrue(App.viewModel.imagesUnlocked.value!!)
    }

    @Test
    fun theReplyHintShowsTheServersSuggestion() {
        val chat = open(role(9))
        looper.idle()
        // Before any reply arrives, the hint shows the loading text.
        assertEquals(chat.getString(R.string.replay_loading), chat.binding.replyHintText.text.toString())
        // The response's fifth value becomes the hint, and the loading icon is hidden.
        ReplyCallback(chat, "old").onSuccess(SendMsgResp("", 0, "", "9", "Tell me more"))
        looper.idle()
        assertEquals("Tell me more", chat.binding.replyHintText.text.toString())
        assertEquals(View.GONE, chat.binding.loadingIcon.visibility)
    }

    // The background video: a surface made again (the chat left and reopened) shows the prepared player, which plays on.
    @Test
    fun theBackgroundVideoPlaysOnWhenItsSurfaceIsMadeAgain() {
        // roleBgVideo switches the background video on; the source has a 1,000 ms duration and no
        // preparation delay, so it is prepared as soon as the looper idles.
        App.viewModel.mainConfig.value = mainConfig("""{"roleBgVideo":true}""")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://s/f/10"), ShadowMediaPlayer.MediaInfo(1000, 0))
        lateinit var player: ShadowMediaPlayer
        // The listener keeps the most recently created player and makes out-of-turn calls throw.
        ShadowMediaPlayer.setCreateListener { _, shadow ->
            player = shadow.apply { invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE }
        }
        val holder = shadowOf(open(role(10)).binding.videoSurface).fakeSurfaceHolder
        // Each creation is followed by an idle, so the second one finds the player already
        // prepared; under EMULATE a second prepareAsync would throw, so STARTED shows the player
        // was reused.
        repeat(2) {
            holder.callbacks.forEach { it.surfaceCreated(holder) }
            looper.idle()
        }
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
    }
}

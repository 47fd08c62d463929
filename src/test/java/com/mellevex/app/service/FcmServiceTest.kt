/*
 * Drives FcmService's two callbacks and checks what each sends to the TDAnalytics recorder. A
 * data-only push sends nothing. A push with a notification title and body sends one track event
 * that carries the body. A new token sends one user_set event that carries the token. MainActivity
 * is built first so that its handler is registered for the service to reach, and TDAnalytics.sent
 * is shared by every step, so it is cleared before each step whose events are counted.
 */
package com.mellevex.app.service

import android.os.Bundle
import android.os.Looper
import cn.thinkingdata.analytics.TDAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.mellevex.app.base.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FcmServiceTest {
    @Test
    fun pushMessageReachesMainActivitysHandlerAndANewTokenReachesAnalytics() {
        shadowOf(Looper.getMainLooper()).idle() // App's start-up sets up the analytics tracker
        // MainActivity hands itself and its handler to FcmTopicManager.setup, which keeps them and then stops at its
        // hidden permission name: ActivityCompat.requestPermissions refuses the empty name, so MainActivity's
        // onCreate ends there.
        runCatching { Robolectric.buildActivity(MainActivity::class.java).setup() }
        val service = Robolectric.buildService(FcmService::class.java).create().get()

        // Events recorded while the app and MainActivity started would otherwise be counted as
        // coming from the push.
        TDAnalytics.sent.clear()
        // A bundle holding only a custom key has no gcm.n.* notification fields, so the service
        // takes the data-only path and the recorder stays empty.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("other", "data only") }))
        assertEquals(0, TDAnalytics.sent.size)

        // showNotification hands the title and body to MainActivity's handler, which reports them, then stops at
        // getSystemService(<hidden "">) before the notification is posted.
        val message = Bundle().apply { putString("gcm.n.title", "New photo"); putString("gcm.n.body", "Mia wrote") }
        runCatching { service.onMessageReceived(RemoteMessage(message)) }
        // The whole list of types is compared, so exactly one event, a track, must have been
        // recorded before the run stopped.
        assertEquals(listOf("track"), TDAnalytics.sent.map { it.type })
        assertTrue(TDAnalytics.sent[0].properties.toString().contains("Mia wrote"))

        TDAnalytics.sent.clear()
        // The token is handed straight to the service, as Firebase would hand over a refreshed
        // one.
        service.onNewToken("token-1")
        assertEquals(listOf("user_set"), TDAnalytics.sent.map { it.type })
        assertTrue(TDAnalytics.sent[0].properties.toString().contains("token-1"))
    }
}

/*
 * Wraps Firebase Cloud Messaging setup, local notification display and topic subscription in a
 * single object whose activity, callback and retry counter are shared state. setup() must run
 * first: it stores the activity and callback, which showNotification() and createChannel() read. A
 * topic subscription reports each attempt's result to its caller and, on failure, reschedules
 * itself on a handler with growing delays until the retry counter passes its limit.
 */
package analytics

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.ads.ResourceIds
import app.util.LogUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.mellevex.app.service.FcmService
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import ui.dimen.Strings

object FcmTopicManager {

    val logTag = Strings.cipher("", "")
    private val channelId = Strings.cipher("", "")
    private var activity: Activity? = null
    // Does nothing until setup() provides one; takes the notification data map
    private var callback: (Map<String, Any>) -> Unit = {}
    private var retryCount = 0
    /**
     * Bound to the looper of the thread that first touches this object, or to the main looper if
     * that thread has none; retries run there.
     */
    private val mainHandler = Handler(if (Looper.myLooper() == null) Looper.getMainLooper() else Looper.myLooper()!!)

    fun setup(activity: Activity, callback: (Map<String, Any>) -> Unit) {
        this.activity = activity
        this.callback = callback
        retryCount = 0
        // The permission is requested only on API 33 and above, and only when it is not yet
        // granted; request code 10 identifies the result.
        if (ContextCompat.checkSelfPermission(activity, Strings.cipher("", "")) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= 33) {
            ActivityCompat.requestPermissions(activity, arrayOf(Strings.cipher("", "")), 10)
        }
        val componentName = ComponentName(activity.application, FcmService::class.java)
        activity.application.packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        // Must follow the activity assignment, because createChannel() reads the stored activity.
        createChannel()
    }

    fun showNotification(title: String, text: String) {
        // Returns silently until setup() has stored an activity.
        val activity = activity ?: return
        val intent = Intent(activity, activity.javaClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = PendingIntent.getActivity(activity.applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val icon = ResourceIds.getActivityResourceId(activity, Strings.cipher("", ""))
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder = NotificationCompat.Builder(activity, channelId)
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setSound(soundUri)
            .setContentIntent(pendingIntent)
        val eventData = HashMap<String, String>(5)
        eventData[Strings.cipher("", "")] = title
        eventData[Strings.cipher("", "")] = text
        // The callback receives the title and text before the notification is posted.
        callback(eventData)
        val notificationManager = activity.getSystemService(Strings.cipher("", "")) as NotificationManager
        // The fixed id 100 makes each new notification replace the previous one.
        notificationManager.notify(100, builder.build())
    }

    fun subscribeToTopic(topic: String, callback: (Boolean) -> Unit) {
        // The complete listener fires on both success and failure, so retries are driven from
        // there; the failure listener only logs.
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
            .addOnCompleteListener { task -> onSubscribeComplete(topic, callback, task) }
            .addOnFailureListener { exception -> onSubscribeFailure(topic, exception) }
    }

    private fun onSubscribeComplete(topic: String, callback: (Boolean) -> Unit, task: Task<Void>) {
        LogUtils.i(logTag, "subscribeToTopic topic: $topic, result: ${task.isSuccessful}")
        // The caller's callback is invoked on every attempt, including each failed retry.
        callback(task.isSuccessful)
        if (task.isSuccessful) {
            retryCount = 0
            val eventData = LinkedHashMap<String, String>(2)
            eventData[Strings.cipher("", "")] = topic
            AnalyticsTracker.getInstance().trackWithMap(Strings.cipher("", ""), eventData)
        }
        // Retry with exponential backoff, capped at 2^6 seconds
        if (!task.isSuccessful && retryCount <= 6) {
            // Attempts one to seven wait 2, 4, 8, 16, 32, 64 and 64 seconds; once the counter
            // reaches 7, further failures schedule no retry.
            retryCount++
            val safeExp = minOf(6, retryCount)
            val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(safeExp).toLong())
            mainHandler.postDelayed({ retrySubscribe(topic, callback) }, delayMillis)
        }
    }

    private fun retrySubscribe(topic: String, callback: (Boolean) -> Unit) {
        subscribeToTopic(topic, callback)
    }

    private fun onSubscribeFailure(topic: String, exception: Exception) {
        LogUtils.e(logTag, "subscribeToTopic topic: $topic, error: ${exception.message}")
    }

    private fun createChannel(): String {
        // Requires a stored activity; with none, the cast of the null result throws.
        val notificationManager = activity?.getSystemService(Strings.cipher("", "")) as NotificationManager
        val channel = NotificationChannel(channelId, Strings.cipher("", ""), NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = Strings.cipher("", "")
        notificationManager.createNotificationChannel(channel)
        return channelId
    }
}

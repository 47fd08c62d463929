/*
 * Wraps the ThinkingData SDK as a process-wide singleton that sends events, user properties and
 * super properties, always tagged with one stored app id. The companion init must run first to
 * keep the application context. The instance init then configures the SDK, applies the distinct
 * id, super properties and a one-time creation time, and sets the initialized flag. Until then,
 * each forwarding method logs the call and drops it.
 */
package analytics

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.ads.AppInfo
import app.ads.IdentityStore
import app.util.LogUtils
import cn.thinkingdata.analytics.TDAnalytics
import cn.thinkingdata.analytics.TDAnalyticsAPI
import cn.thinkingdata.analytics.TDConfig
import org.json.JSONException
import org.json.JSONObject
import ui.dimen.Strings
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone

/**
 * The constructor is private, so getInstance is the only way to obtain the tracker.
 */
class AnalyticsTracker private constructor() {
    /**
     * Becomes true once, partway through init; track, userSet and setSuperProperties check it, and
     * a second init is refused because of it.
     */
    private var initialized = false

    /**
     * Every TDAnalyticsAPI call passes this id so data goes to the instance set up in init; it
     * stays null until then.
     */
    private var appId : String? = null

    companion object {
        @JvmField
        val TAG: String = Strings.cipher("", "")

        @Volatile
        private var sInstance: AnalyticsTracker? = null

        fun getInstance(): AnalyticsTracker {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check inside synchronized stops two threads from each creating one.
            return sInstance ?: synchronized(this) {
                sInstance ?: AnalyticsTracker().also { sInstance = it }
            }
        }

        /**
         * Instance init reads this lateinit field, so calling it before the companion init throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var appContext: Context

        // Called from Application.onCreate: keeps the context the SDK is set up with
        fun init(context: Context) {
            // Keeping the application context rather than the caller's means the singleton never
            // holds on to an Activity.
            appContext = context.applicationContext
        }
    }

    private fun getDefaultTimeZone(): TimeZone {
        return TimeZone.getTimeZone(Strings.cipher("", ""))
    }

    fun track(eventName: String?, eventParams: JSONObject?) {
        if (!initialized) {
            LogUtils.e(TAG, "sdk not init, ignore call track: $eventName")
            return
        }
        // Null or empty params use the overload without properties; trackEvent's empty JSONObject
        // has length 0 and lands in the else branch.
        if (eventParams != null && eventParams.length() > 0) {
            LogUtils.i(TAG, "track event: $eventName, params: $eventParams")
            TDAnalyticsAPI.track(eventName, eventParams, appId)
        } else {
            LogUtils.i(TAG, "track event: $eventName")
            TDAnalyticsAPI.track(eventName, appId)
        }
    }

    fun trackWithMap(eventName: String?, eventParams: Map<*, *>?) {
        // A null or empty map becomes null, so it takes track's no-params path.
        return track(eventName, if (eventParams != null && !eventParams.isEmpty()) JSONObject(eventParams) else null)
    }

    fun trackEvent(eventName: String?) {
        track(eventName, JSONObject())
    }

    /**
     * 设置用户属性
     */
    fun userSet(params: JSONObject?) {
        if (!initialized) {
            LogUtils.e(TAG, Strings.cipher("", ""))
            return
        }
        LogUtils.i(TAG, "userSet params: $params")
        TDAnalyticsAPI.userSet(params, appId)
    }

    fun init(appId: String?,appKey: String?,callback: () -> Unit) {
        // A repeated call only logs, so the first appId and appKey stay in effect and the callback
        // does not run again.
        if (initialized) {
            LogUtils.e(TAG, Strings.cipher("", ""))
            return
        }

        this.appId = appId
        val config = TDConfig.getInstance(appContext, appId, appKey)
        config.setDefaultTimeZone(getDefaultTimeZone())
        TDAnalytics.init(config)

        val distinctId = IdentityStore.getDistinctId()
        // The distinct id is applied only when it is non-empty; otherwise the SDK keeps its own
        // identifier.
        if (!TextUtils.isEmpty(distinctId)) {
            TDAnalytics.setDistinctId(distinctId)
        }
        TDAnalytics.calibrateTimeWithNtp(Strings.cipher("", ""))
        TDAnalytics.enableAutoTrack(51)

        initialized = true

        //设置公共属性
        val properties: MutableMap<String, Any?> = HashMap(5)
        properties[Strings.cipher("", "")] = Build.BRAND
        properties[Strings.cipher("", "")] = AppInfo.getCacheKey()
        properties[Strings.cipher("", "")] = Build.VERSION.SDK_INT
        properties[Strings.cipher("", "")] = IdentityStore.getDeviceId()
        TDAnalyticsAPI.setSuperProperties(JSONObject(properties),appId)
        //---------------------初始化用户属性----------------------
        try{
            //获取当前系统时间
            val nowDate = Calendar.getInstance(getDefaultTimeZone())
            val userSetOnce = JSONObject()
            userSetOnce.put(Strings.cipher("", ""), nowDate.time)
            TDAnalyticsAPI.userSetOnce(userSetOnce,appId)
            LogUtils.i(TAG, "userSetOnce user_create_time: ${nowDate.time}")
        }catch (e: JSONException){
            LogUtils.e(TAG, "userSetOnce user_create_time failed: $e")
        }
        // Runs synchronously, after the super properties and creation time are sent.
        callback()
    }

    fun setSuperProperties(params: JSONObject?) {
        // Guarded like track: before init the params are logged away, not queued.
        if (!initialized) {
            LogUtils.e(TAG, Strings.cipher("", ""))
            return
        }
        LogUtils.i(TAG, "setSuperProperties params: $params")
        TDAnalyticsAPI.setSuperProperties(params, appId)
    }
}

/*
 * Wraps an attribution SDK behind a lazily created singleton, and initSdk must run first with a
 * non-empty app id. It registers a listener whose success callback times attribution, saves and
 * normalizes the channel, reports the result as an event and as user properties through
 * AnalyticsTracker, then invokes the caller's onDone. Failure and init callbacks report only their
 * error codes. The initialized flag gates both a second initSdk call and trackAdImpression, which
 * does nothing until initialization has been started.
 */
package analytics

import android.text.TextUtils
import com.reyun.solar.engine.OnAttributionListener
import com.reyun.solar.engine.SolarEngineConfig
import com.reyun.solar.engine.SolarEngineManager
import com.reyun.solar.engine.infos.SEAdImpEventModel
import com.mellevex.app.base.AppBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ads.AppInfo
import app.ads.IdentityStore
import app.ads.RoleCache
import app.config.EventParams
import app.util.LogUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.random.Random
import ui.dimen.Constants
import ui.dimen.Strings

/**
 * The private constructor leaves getInstance as the only way to obtain an instance.
 */
class AttributionManager private constructor() {
    /**
     * Set to true only at the end of a successful pass through initSdk, and never reset
     * afterwards.
     */
    private var initialized = false

    companion object {
        val TAG = Strings.cipher("", "")
        val channelMarker = Strings.cipher("", "")
        // The channel saved in test builds
        val testChannel = Strings.cipher("", "")

        @Volatile
        private var instance: AttributionManager? = null

        fun getInstance(): AttributionManager {
            return instance ?: synchronized(this) {
                instance ?: AttributionManager().also { instance = it }
            }
        }
    }

    /**
     * 当归因分析成功时，解析返回的归因信息，将相关参数转为 Map，并包含归因耗时信息。
     * 同时对渠道信息进行规范化，并更新用户属性
     */
    private fun handleAttributionResult(startTime: Long, attribution: JSONObject?, onDone: () -> Unit) {
        // 如果是debug版本，sleep n 秒，测试用
        if (AppInfo.isDebugBuild()) {
            // nextInt(2, 13) excludes the upper bound, so the delay is 2000 to 12000 ms. It blocks
            // whichever thread delivered the callback.
            val sleepTime = Random.nextInt(2, 13).times(1000L)
            LogUtils.d(TAG, "onAttributionSuccess debug test sleepTime: $sleepTime")
            Thread.sleep(sleepTime)
        }
        LogUtils.d(TAG, "onAttributionSuccess attribution: $attribution")
        //保存onAttributionSuccess的时间,和时间戳相减并得到消耗时间
        val endTime = System.currentTimeMillis()
        // startTime is captured in initSdk before preInit, so the cost includes SDK startup. For
        // example, a start of 1000 and an end of 4500 gives 3500.
        val costTime = endTime - startTime
        val attributionMap: MutableMap<String, Any?> = attribution.buildAttributionMap()
        attributionMap[Strings.cipher("", "")] = costTime
        LogUtils.i(TAG, "attributionMap: $attributionMap, costTime: $costTime")

        // A missing key or a null value becomes an empty string here.
        val networkInfo = attributionMap[Strings.cipher("", "")]?.toString() ?: "" //广告渠道

        // The channel is stored only when it is non-empty and differs from Constants.separator.
        // Otherwise any earlier stored value is left untouched.
        if (!TextUtils.isEmpty(networkInfo) && !TextUtils.equals(networkInfo, Constants.separator)) {
            RoleCache.putString(Strings.cipher("", ""), networkInfo)
            LogUtils.w(TAG, "save channel: $networkInfo")
        }

        LogUtils.w(TAG, "network value: $networkInfo")
        val channel = normalizeChannel(networkInfo)

        // Built after the cost time is added, so the user properties carry every map entry plus
        // the normalized channel.
        val userProperties = JSONObject(attributionMap)
        userProperties.put(Strings.cipher("", ""), channel)
        AnalyticsTracker.getInstance().trackWithMap(Strings.cipher("", ""), attributionMap)
        AnalyticsTracker.getInstance().userSet(userProperties)
        // Called only after both tracking calls have been issued.
        onDone()

        // In debug builds or under one specific config name, a coroutine on the IO dispatcher
        // waits Constants.timeoutMillis, overwrites the stored channel with testChannel, and
        // invokes onDone a second time.
        if (AppInfo.isDebugBuild() || Strings.cipher("", "") == AppInfo.getConfigName()) {
            CoroutineScope(Dispatchers.IO).launch {
                delay(Constants.timeoutMillis)
                RoleCache.putString(Strings.cipher("", ""), testChannel)
                LogUtils.w(Strings.cipher("", ""), "set test channel to " + testChannel)
                onDone()
            }
        }
    }

    /**
     * 归因分析信息到 Map 的转换，根据归因成功返回的 JSONObject 提取若干字段，组织成 Map 以便后续上报。
     * */
    private fun JSONObject?.buildAttributionMap(): MutableMap<String, Any?> {
        // LinkedHashMap keeps insertion order, so the fields appear in a fixed order when logged
        // and reported.
        val map = LinkedHashMap<String, Any?>(10)
        try {
            // With a null receiver each put stores null, so the keys are still present but carry
            // null values.
            map[Strings.cipher("", "")] = this?.optString(Strings.cipher("", ""), null)
            map[Strings.cipher("", "")] = this?.optString(Strings.cipher("", ""), null)
            map[Strings.cipher("", "")] = this?.optString(Strings.cipher("", ""), null)
            map[Strings.cipher("", "")] = this?.optString(Strings.cipher("", ""), null)
            map[Strings.cipher("", "")] = this?.optString(Strings.cipher("", ""), null)
        } catch (e: JSONException) {
            LogUtils.i(TAG, "getAttributionMap failed: $e")
        }
        return map
    }

    /**
     * 对传入的渠道字符串进行规范化处理：
     * 空值、特定值（忽略大小写）以及与 channelMarker 相同的值各映射为对应常量，否则返回默认值
     * */
    private fun normalizeChannel(value: String?): String {
        // Returned when none of the checks below match.
        val fallback = Strings.cipher("", "")
        if (TextUtils.isEmpty(value)) return Strings.cipher("", "")
        val candidate = Strings.cipher("", "")
        // This comparison ignores case.
        if (candidate.equals(value, true)) return Strings.cipher("", "")
        // The value is lowercased with Locale.ROOT and then compared exactly, so this branch can
        // match only if channelMarker is itself lowercase.
        if (channelMarker == value?.lowercase(Locale.ROOT)) return Strings.cipher("", "")

        return fallback
    }


    private fun onInitResult(code: Int) {
        // Only positive codes count as failure. Zero and negative codes are logged as completed.
        if (code > 0) {
            LogUtils.e(TAG, "sdk initialization failed code: $code")

            val params = mapOf(Strings.cipher("", "") to code)
            AnalyticsTracker.getInstance().trackWithMap(Strings.cipher("", ""), params)
        } else {
            LogUtils.i(TAG, "sdk initialization completed code: $code")
        }
    }

    private fun onAttributionFailure(errorCode: Int) {
        LogUtils.e(TAG, "onAttributionFail errorCode: $errorCode")
        val key: String = Strings.cipher("", "")
        // An error code of 0 is logged but not reported.
        if (errorCode != 0) {
            val params = mapOf(key to errorCode)
            AnalyticsTracker.getInstance().trackWithMap(Strings.cipher("", ""), params)
        }
    }

    /**
     *
     * 在 initSdk 中通过 SolarEngineManager 初始化 SDK，并设置归因监听器：
     * - onAttributionSuccess 回调中：
     * - 获取返回的归因数据（JSONObject），并结合开始时间计算耗时。
     * - 使用 handleAttributionResult 转换归因数据为 Map，并规范化渠道后通过 AnalyticsTracker 上报事件与用户属性。
     * - 若失败，则调用 onAttributionFailure 上报错误信息。
     * */
    fun initSdk(appId: String, onDone: () -> Unit) {
        // An empty appId returns silently, so initialized stays false and onDone is never called.
        if (TextUtils.isEmpty(appId)) return

        if (initialized) {
            LogUtils.e(TAG, Strings.cipher("", ""))
            return
        }


        //设置归因回调
        val startTime = System.currentTimeMillis()
        SolarEngineManager.getInstance().preInit(AppBase.instance, appId)
        val seConfigBuilder = SolarEngineConfig.Builder()
        // SDK logging follows the app's LogUtils switch.
        if (LogUtils.isLogEnabled()) {
            seConfigBuilder.logEnabled()
        }
        val seConfig = seConfigBuilder.build()
        // The listener must be attached to the config before initialize receives it.
        seConfig.setOnAttributionListener(object : OnAttributionListener {
            override fun onAttributionSuccess(attribution: JSONObject?) {
                handleAttributionResult(startTime, attribution, onDone)
            }

            override fun onAttributionFail(errorCode: Int) {
                onAttributionFailure(errorCode)
            }
        })


        val visitorId = IdentityStore.getVisitorId()
        // The same visitor id is passed as both the visitor id and the gaid, and only when it is
        // non-empty.
        if (!TextUtils.isEmpty(visitorId)) {
            SolarEngineManager.getInstance().setVisitorID(visitorId)
            SolarEngineManager.getInstance().setGaid(visitorId)
        }
        SolarEngineManager.getInstance().initialize(AppBase.instance, appId, seConfig) { onInitResult(it) }
        // Set right after initialize is called, regardless of the code that onInitResult later
        // receives.
        initialized = true
        LogUtils.i(TAG, "initFinished appId: $appId")
    }

    fun trackAdImpression(params: EventParams) {
        //发送广告数据
        if (!initialized) {
            LogUtils.e(TAG, Strings.cipher("", ""))
            return
        }

        // Non-positive values are clamped to 0.0. For example, a value of 0.0025 is reported as an
        // eCPM of 2.5.
        val value = if (params.value > 0) params.value else 0.0
        val adRevenueEvent = SEAdImpEventModel()
        adRevenueEvent.setAdNetworkPlatform(params.key)
        adRevenueEvent.setMediationPlatform(params.origin)
        adRevenueEvent.setAdType(params.priority)
        adRevenueEvent.setAdNetworkADID(params.action)
        adRevenueEvent.setEcpm(value * 1000) //乘以1000后作为 eCPM 上报
        adRevenueEvent.setCurrencyType(Strings.cipher("", ""))
        // Every impression is reported as rendered successfully.
        adRevenueEvent.setRenderSuccess(true)
        LogUtils.i(TAG, "solar SEAdImpEventModel: $adRevenueEvent")
        SolarEngineManager.getInstance().trackAdImpression(adRevenueEvent)
    }
}

/*
 * Base class for ad trackers that turns AppLovin MAX ad data into analytics events. Subclasses
 * supply a log tag, an ad format and an ad type. The shared methods build key-value maps from a
 * MaxAd, the stored ad id and those subclass values, then send them through
 * AnalyticsTracker.trackWithMap. The fields for revenue, ad id, retry count and timestamp are kept
 * here and changed only through the setters; the notify methods only write log lines.
 */
package ads

import analytics.AnalyticsTracker
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.util.LogUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import ui.dimen.Strings as StringDecoder
import java.math.BigDecimal
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID

abstract class AdEventTracker {

    companion object {
        @JvmField
        val DEFAULT_VALUE_1 = StringDecoder.decode("", "")
        @JvmField
        val DEFAULT_VALUE_2 = StringDecoder.decode("", "")
        @JvmField
        val DEFAULT_VALUE_3 = StringDecoder.decode("", "")
    }

    @JvmField protected var revenue = 0.0
    @JvmField protected var adId: String? = null

    @JvmField protected var retryCount = 0
    private var ready = false
    /**
     * Parsed once per instance; BigDecimal(String) throws NumberFormatException at construction if
     * the decoded text is not a decimal number.
     */
    private val multiplier = BigDecimal(StringDecoder.decode("", ""))
    @JvmField protected var timestamp = 0L
    /**
     * Uses the creating thread's looper when it has one, otherwise the main looper, so the
     * non-null assertion is reached only after myLooper returned a value.
     */
    @JvmField protected val handler = Handler(if (Looper.myLooper() == null) Looper.getMainLooper() else Looper.myLooper()!!)

    abstract fun getLogTag(): String

    protected fun getRetryCount(): Int {
        return retryCount
    }

    fun getHandler(): Handler? {
        return handler
    }

    fun notifyAdStart(adUnitId: String?) {
        LogUtils.i(getLogTag(), "onAdStartNotify: $adUnitId")
    }

    fun trackAdEvent(eventName: String?, ad: MaxAd?) {
        trackEvent(eventName, ad, null)
    }

    fun notifyAdClose(adUnitId: String?) {
        LogUtils.i(getLogTag(), "onAdCloseNotify: $adUnitId")
    }

    fun getRevenue(): Double {
        return revenue
    }

    protected fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }

    fun reportError(error: MaxError, actionType: String?) {
        trackFailed(error, actionType, null)
    }

    /**
     * The ad map is built first and the extras are added afterwards, so an extra with the same key
     * replaces the ad-derived value; null or empty extras are skipped.
     */
    fun trackEvent(eventName: String?, ad: MaxAd?, extraData: Map<String, Any?>?) {
        val params = buildAdMap(ad)
        if (extraData != null && extraData.isNotEmpty()) params.putAll(extraData)
        AnalyticsTracker.getInstance().trackWithMap(eventName, params)
    }

    /**
     * Needs no MaxAd: only the stored ad id, the subclass format and type, and one fixed decoded
     * value are sent.
     */
    fun reportBasicInfo() {
        val data = HashMap<String, Any?>()
        data[StringDecoder.decode("", "")] = adId
        data[StringDecoder.decode("", "")] = getAdFormat()
        data[StringDecoder.decode("", "")] = getAdType()
        data[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
        AnalyticsTracker.getInstance().trackWithMap(StringDecoder.decode("", ""), data)
    }

    fun trackFailed(error: MaxError, actionType: String?, extra: Map<String, Any?>?) {
        val params = HashMap<String, Any?>()
        params[StringDecoder.decode("", "")] = adId
        params[StringDecoder.decode("", "")] = getAdFormat()
        params[StringDecoder.decode("", "")] = getAdType()
        params[StringDecoder.decode("", "")] = error.getCode()
        params[StringDecoder.decode("", "")] = error.getMessage()
        params[StringDecoder.decode("", "")] = error.mediatedNetworkErrorCode

        // TextUtils.isEmpty treats null and zero-length text alike, so the mediated message key is
        // left out of the map entirely rather than stored empty.
        if (!TextUtils.isEmpty(error.mediatedNetworkErrorMessage)) params[StringDecoder.decode("", "")] =
            error.mediatedNetworkErrorMessage
        params[StringDecoder.decode("", "")] = StringDecoder.decode("", "")

        if (extra != null && extra.isNotEmpty()) params.putAll(extra)
        // Both sides are lowercased, so the match ignores case; a null actionType gives null,
        // which never equals a String, and falls through to the error log without sending
        // anything.
        if (StringDecoder.decode("", "").lowercase() == actionType?.lowercase()) {
            AnalyticsTracker.getInstance()
                .trackWithMap(StringDecoder.decode("", ""), params)
        } else if (StringDecoder.decode("", "").lowercase() == actionType?.lowercase()) {
            AnalyticsTracker.getInstance()
                .trackWithMap(StringDecoder.decode("", ""), params)
        } else {
            LogUtils.e(getLogTag(), "trackFailed invalid actionType: $actionType")
        }
    }

    abstract fun getAdFormat(): String
    protected fun getAdId(): String? {
        return adId
    }

    abstract fun getAdType(): String
    /**
     * With a null ad, every ad-derived entry stays an empty string while the subclass format and
     * type are still filled in. LinkedHashMap keeps the keys in insertion order.
     */
    fun buildAdMap(ad: MaxAd?): MutableMap<String, Any?> {
        val data: MutableMap<String, Any?> = LinkedHashMap(10)
        var placement: String? = ""
        var adRevenue: String? = ""
        var networkName: String? = ""
        var dspId: String? = ""
        var dspName: String? = ""
        var adUnitId: String? = ""
        var adFormat: String? = ""
        if (ad != null) {
            placement = ad.getNetworkPlacement()
            adRevenue = formatRevenue(ad.getRevenue())
            networkName = ad.getNetworkName()
            dspId = ad.getDspId()
            dspName = ad.getDspName()
            adUnitId = ad.getAdUnitId()
            // Guards against a null format, which buildAdParams does not do.
            if (ad.getFormat() != null) adFormat = ad.getFormat().getLabel()
        }
        data[StringDecoder.decode("", "")] = placement
        data[StringDecoder.decode("", "")] = adRevenue
        data[StringDecoder.decode("", "")] = networkName
        data[StringDecoder.decode("", "")] = getAdFormat()
        data[StringDecoder.decode("", "")] = adFormat
        data[StringDecoder.decode("", "")] = adUnitId
        data[StringDecoder.decode("", "")] = dspId
        data[StringDecoder.decode("", "")] = dspName
        data[StringDecoder.decode("", "")] = getAdType()
        data[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
        return data
    }

    /**
     * Trims the UUID text, removes whatever the decoded regex matches, appends eight random
     * letters and lowercases the result with the default locale.
     */
    fun generateId(): String {
        val value = UUID.randomUUID().toString().trim { it <= ' ' }
        val plainId = value.replace(Regex(StringDecoder.decode("", "")), "") + RandomStrings.randomLetters(8)
        return plainId.lowercase(Locale.getDefault())
    }

    /**
     * Going through Double.toString keeps 0.1 as exactly 0.1 instead of its long binary expansion.
     * stripTrailingZeros turns a product of 1.50 into "1.5", and toPlainString prints 1E+3 as
     * "1000".
     */
    fun formatRevenue(adRevenue: Double): String? {
        return BigDecimal(
            adRevenue.toString()
        ).multiply(multiplier).stripTrailingZeros().toPlainString()
    }

    fun setRevenue(revenue: Double) {
        this.revenue = revenue
    }

    fun notifyAppOpenReady(adUnitId: String?) {
        LogUtils.i(getLogTag(), "sendMsg onAppOpenReady: $adUnitId")
    }

    fun onAppOpenFailed(adUnitId: String?) {
        LogUtils.i(getLogTag(), "sendMsg onAppOpenFailed: $adUnitId")
    }

    protected fun setAdId(adId: String?) {
        this.adId = adId
    }

    protected fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun setTimestamp(timestamp: Long) {
        this.timestamp = timestamp
    }


    fun getTimestamp(): Long {
        return timestamp
    }

    /**
     * The ad must be non-null, and getFormat() is dereferenced without a check. Revenue is stored
     * as a raw Double, not a formatted string, and is clamped to 0.0 when not positive: -1.0 and
     * NaN both become 0.0, since NaN > 0.0 is false.
     */
    fun buildAdParams(ad: MaxAd): MutableMap<String, Any?> {
        val params: MutableMap<String, Any?> = LinkedHashMap(10)
        params[StringDecoder.decode("", "")] = ad.getFormat().getLabel()
        params[StringDecoder.decode("", "")] = ad.getAdUnitId()
        params[StringDecoder.decode("", "")] =
            if (ad.getRevenue() > 0.0) ad.getRevenue() else 0.0
        params[StringDecoder.decode("", "")] = ad.getNetworkName()
        params[StringDecoder.decode("", "")] = ad.getNetworkPlacement()
        params[StringDecoder.decode("", "")] = ad.getDspName()
        params[StringDecoder.decode("", "")] = ad.getDspId()
        params[StringDecoder.decode("", "")] = getAdType()
        params[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
        return params
    }
}

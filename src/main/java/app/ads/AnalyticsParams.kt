/*
 * Assembles string-keyed parameter maps describing the app, device, locale and ad state.
 * buildParams gathers values from AppInfo, ImageTarget, RoleCache and App.viewModel, and
 * buildParamsFor builds a short map around one request id; each call returns a new map, so no
 * state is shared between calls.
 */
package app.ads

import com.mellevex.app.base.App
import ui.dimen.Strings
import java.util.Locale
import java.util.TimeZone

object AnalyticsParams {

    fun buildParams(extra: Map<String, Any>? = null): Map<String, Any> {
        // Values are read at call time; an unset live-data value turns into the string "null"
        // through toString, as with a missing mainConfig for showJuSdkIcon.
        val params = mutableMapOf<String, Any>(
            Strings.decode("", "") to AppInfo.getPackageName(),
            Strings.decode("", "") to ImageTarget.appId,
            // Timestamp, a random six-digit number and the app id
            Strings.decode("", "") to System.currentTimeMillis().toString() + ((Math.random() * 9 + 1) * 100000).toInt() + ImageTarget.appId,
            Strings.decode("", "") to AppInfo.getCacheKey(),
            Strings.decode("", "") to Strings.decode("", ""),
            Strings.decode("", "") to Locale.getDefault().toLanguageTag(),
            Strings.decode("", "") to TimeZone.getDefault().id,
            Strings.decode("", "") to RoleCache.getString(Strings.decode("", "")),
            Strings.decode("", "") to App.viewModel.mainConfig.value?.showJuSdkIcon.toString(),
            Strings.decode("", "") to Strings.decode("", ""),
            Strings.decode("", "") to ImageTarget.osVersion,
            Strings.decode("", "") to ImageTarget.deviceModel,
            Strings.decode("", "") to App.viewModel.interstitialCount.value.toString(),
            Strings.decode("", "") to ImageTarget.screenWidth,
            Strings.decode("", "") to ImageTarget.screenHeight,
            Strings.decode("", "") to ImageTarget.networkType
        )
        // The extra map is stored whole under one key, not merged, so its keys cannot overwrite
        // the base ones; with null the key is left out.
        if (extra != null) {
            params.put(Strings.decode("", ""), extra)
        }
        return params
    }

    /**
     * With includeSendTimes false the result holds just two entries, the app id and requestId;
     * true adds a third entry of constant values.
     */
    fun buildParamsFor(requestId: String, includeSendTimes: Boolean = false): Map<String, Any> {
        val params = mutableMapOf(
            Strings.decode("", "") to ImageTarget.appId,
            Strings.decode("", "") to requestId
        )
        if (includeSendTimes) {
            params.put(Strings.decode("", ""), Strings.decode("", ""))
        }
        return params
    }
}

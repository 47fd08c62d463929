/*
 * Handles the reply to the main configuration request: it reads the body as text, or decrypts the
 * raw bytes with the view model's key, and parses the result as JSON. When the top-level code is
 * 0, it reads a nested config object and a message object. It stores the message and, only if no
 * count is stored yet, a coin count through the view model. It then copies the many config fields
 * into one MainConfigRes, merges the free gallery ids into the view model's history set, and only
 * then posts the config to mainConfig. Failed requests are only logged.
 */
package app.config2

import app.http.HttpResponse
import app.http.ResponseCallback
import android.text.TextUtils
import app.ads.RoleCache
import app.config.MainConfigRes
import app.util.ByteDecoder
import app.util.LogUtils
import org.json.JSONObject
import ui.dimen.Strings

class MainConfigCallback(private val viewModel: ConfigViewModel) : ResponseCallback() {

    override fun onSuccess(response: HttpResponse?) {
        val result = if (response?.bodyText != null) {
            response.bodyText
        } else {
            // Without a plain body the payload arrives encrypted
            val bytes = ByteDecoder.decrypt(response?.bodyBytes, viewModel.cryptKey)
            // String(ByteArray) decodes with the platform default charset, which is UTF-8 on
            // Android.
            String(bytes)
        }

        // A body that is not a JSON object makes this constructor throw JSONException before any
        // field is read.
        val obj = JSONObject(result)
        val code = obj.getInt(Strings.cipher("", ""))
        // Any non-zero code skips all parsing and posting, but the raw result is still logged at
        // the end.
        if (code == 0) {
            val data = obj.getJSONObject(Strings.cipher("", ""))
            val config = data.getJSONObject(Strings.cipher("", ""))
            val message = data.getJSONObject(Strings.cipher("", ""))
            data.getJSONObject(Strings.cipher("", ""))
            val msg = message.getString(Strings.cipher("", ""))
            with(viewModel) {
                saveMessage(msg)
                // -2 means no count has been stored locally yet
                if (RoleCache.getInt(Strings.cipher("", ""), -2) == -2) {
                    val coinCount = config.getInt(Strings.cipher("", ""))
                    saveCount(coinCount)
                }
            }
            // Hot ids keep the server's array order, and an empty array gives an empty list.
            val galleryHotId = mutableListOf<Int>()
            val galleryHotIdArr = config.getJSONArray(Strings.cipher("", ""))
            for (i in 0 until galleryHotIdArr.length()) {
                galleryHotId.add(galleryHotIdArr.getInt(i))
            }
            val galleryImageIds = mutableListOf<String>()
            val galleryImageIdsStr = config.getString(Strings.cipher("", ""))
            // The emptiness check matters because splitting an empty string yields one empty id
            // instead of none.
            if (!TextUtils.isEmpty(galleryImageIdsStr)) {
                val galleryImageIdArr = galleryImageIdsStr.split(Strings.cipher("", ""))
                galleryImageIds.addAll(galleryImageIdArr)
            }
            val commonImageIds = mutableListOf<String>()
            val commonImageIdsStr = config.getString(Strings.cipher("", ""))
            if (!TextUtils.isEmpty(commonImageIdsStr)) {
                val commonImageIdArr = commonImageIdsStr.split(Strings.cipher("", ""))
                commonImageIds.addAll(commonImageIdArr)
            }
            // Free ids are turned into text, matching the String element type of the image id
            // lists, and the set drops duplicates: [3, 3, 7] becomes {"3", "7"}.
            val galleryFreeIds = HashSet<String>()
            val galleryFreeIdArr = config.getJSONArray(Strings.cipher("", ""))
            for (i in 0 until galleryFreeIdArr.length()) {
                galleryFreeIds.add(galleryFreeIdArr.getInt(i).toString())
            }
            // This is true only when the string equals the second ciphered value exactly;
            // roleBgVideo below works the same way.
            val showBanner = config.getString(Strings.cipher("", "")) == Strings.cipher("", "")
            val chatVideoAdd = config.getInt(Strings.cipher("", ""))
            val rolePhotoChatMinNum = config.getInt(Strings.cipher("", ""))
            val rolePhotoChatMaxNum = config.getInt(Strings.cipher("", ""))
            val signRewardVideo = config.getInt(Strings.cipher("", ""))
            val signRewardBasic = config.getInt(Strings.cipher("", ""))
            val pageCloseMinNum = config.getInt(Strings.cipher("", ""))
            val pageCloseMaxNum = config.getInt(Strings.cipher("", ""))
            val intAdCallInterval = config.getInt(Strings.cipher("", ""))
            // Each of these flags is true only when the value is exactly 1, so 0, 2 and -1 all
            // give false.
            val adNativeTemplateControl = config.getInt(Strings.cipher("", "")) == 1
            val adNativeBannerControl = config.getInt(Strings.cipher("", "")) == 1
            val useNativeFourInt = config.getInt(Strings.cipher("", "")) == 1
            val useNativeFourOtherInt = config.getInt(Strings.cipher("", "")) == 1
            val skipRewardAd = config.getInt(Strings.cipher("", "")) == 1
            val interstitialsPlayDailyLimit = config.getInt(Strings.cipher("", ""))
            val adClickControlLimit = config.getInt(Strings.cipher("", ""))
            val interstitialsIntervalTime = config.getInt(Strings.cipher("", ""))
            val feedbackEmail = config.getString(Strings.cipher("", ""))
            val shareSendContent = config.getString(Strings.cipher("", ""))
            val rateGuideOnlineTime = config.getInt(Strings.cipher("", ""))
            val rateGuideOnlineNormalTime = config.getInt(Strings.cipher("", ""))
            val rateGuideDailyLimit = config.getInt(Strings.cipher("", ""))
            val rateGuideStoreStarNum = config.getInt(Strings.cipher("", ""))
            val rateGuideStopStarNum = config.getInt(Strings.cipher("", ""))
            val galleryImageNum = config.getInt(Strings.cipher("", ""))
            val signRewardEnable = config.getInt(Strings.cipher("", "")) == 1
            val roleBgVideo = config.getString(Strings.cipher("", "")) == Strings.cipher("", "")
            val photoGuideOnlineTime = config.getInt(Strings.cipher("", ""))
            val photoGuideOnlineNormalTime = config.getInt(Strings.cipher("", ""))
            val photoGuideDailyLimit = config.getInt(Strings.cipher("", ""))
            val adSignCloseControl = config.getInt(Strings.cipher("", "")) == 1
            val adNewGuideCloseControl = config.getInt(Strings.cipher("", "")) == 1
            val photoViewControl = config.getInt(Strings.cipher("", "")) == 1
            val tagPhotoShowAd = config.getInt(Strings.cipher("", "")) == 1
            // These last four reads use the opt variants, so a missing key gives 0 or an empty
            // string. Every earlier get call needs its key present and throws otherwise.
            val showJuSdkIcon = config.optInt(Strings.cipher("", ""), 0)
            val showJuPageUrl = config.optString(Strings.cipher("", ""), "")
            val appCodeForJuSdk = config.optString(Strings.cipher("", ""), "")
            val tagReportShow = config.optInt(Strings.cipher("", ""), 0) == 1
            // The arguments are positional, so their order must match the MainConfigRes
            // constructor. adNewGuideCloseControl is passed before adSignCloseControl, the
            // opposite of the order they were read in. Both are Booleans, so swapping them would
            // still compile and quietly exchange their meaning.
            val mainConfig = MainConfigRes(
                showBanner, chatVideoAdd, rolePhotoChatMinNum, rolePhotoChatMaxNum, signRewardVideo, signRewardBasic, pageCloseMinNum, pageCloseMaxNum, intAdCallInterval,
                adNativeTemplateControl, adNativeBannerControl, useNativeFourInt, useNativeFourOtherInt, skipRewardAd, interstitialsPlayDailyLimit, adClickControlLimit, interstitialsIntervalTime, feedbackEmail, shareSendContent,
                rateGuideOnlineTime, rateGuideOnlineNormalTime, rateGuideDailyLimit, rateGuideStoreStarNum, rateGuideStopStarNum, galleryImageNum, galleryHotId,
                galleryImageIds, galleryFreeIds, commonImageIds, signRewardEnable, roleBgVideo, photoGuideOnlineTime, photoGuideOnlineNormalTime, photoGuideDailyLimit, adNewGuideCloseControl, adSignCloseControl, photoViewControl, tagPhotoShowAd,
                showJuSdkIcon, showJuPageUrl, appCodeForJuSdk, tagReportShow
            )
            // The merge runs before the post, so any observer reacting to the new config already
            // sees the merged history set.
            viewModel.mergeHistorySet(galleryFreeIds)
            // postValue can be called from any thread and delivers on the main thread. If several
            // posts happen before delivery, only the latest value arrives.
            viewModel.mainConfig.postValue(mainConfig)
        }
        // The full decoded body is logged for both zero and non-zero codes.
        LogUtils.i(Strings.cipher("", ""), "getMainConfig res: $result")
    }

    override fun onFailure(response: HttpResponse?) {
        // Nothing is posted here, so observers of mainConfig keep whatever value they had before.
        LogUtils.e(Strings.cipher("", ""), "getMainConfig onFailed: ${response?.code} ${response?.message}")
    }
}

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
            String(bytes)
        }

        val obj = JSONObject(result)
        val code = obj.getInt(Strings.cipher("", ""))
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
                    val gameCount = config.getInt(Strings.cipher("", ""))
                    saveCount(gameCount)
                }
            }
            val historyIds = mutableListOf<Int>()
            val historyArr = config.getJSONArray(Strings.cipher("", ""))
            for (i in 0 until historyArr.length()) {
                historyIds.add(historyArr.getInt(i))
            }
            val aids = mutableListOf<String>()
            val aidsStr = config.getString(Strings.cipher("", ""))
            if (!TextUtils.isEmpty(aidsStr)) {
                val aidArr = aidsStr.split(Strings.cipher("", ""))
                aids.addAll(aidArr)
            }
            val ids = mutableListOf<String>()
            val idsStr = config.getString(Strings.cipher("", ""))
            if (!TextUtils.isEmpty(idsStr)) {
                val idArr = idsStr.split(Strings.cipher("", ""))
                ids.addAll(idArr)
            }
            val lastHistoryIds = HashSet<String>()
            val lastHistoryArr = config.getJSONArray(Strings.cipher("", ""))
            for (i in 0 until lastHistoryArr.length()) {
                lastHistoryIds.add(lastHistoryArr.getInt(i).toString())
            }
            val replaceCache = config.getString(Strings.cipher("", "")) == Strings.cipher("", "")
            val adInterval = config.getInt(Strings.cipher("", ""))
            val playInterval = config.getInt(Strings.cipher("", ""))
            val spinLimit = config.getInt(Strings.cipher("", ""))
            val taskInterval = config.getInt(Strings.cipher("", ""))
            val boxLimit = config.getInt(Strings.cipher("", ""))
            val boxSplitSeconds = config.getInt(Strings.cipher("", ""))
            val boxCoinReward = config.getInt(Strings.cipher("", ""))
            val voicePreload = config.getInt(Strings.cipher("", ""))
            val notifyForeground = config.getInt(Strings.cipher("", "")) == 1
            val notifyBackground = config.getInt(Strings.cipher("", "")) == 1
            val vibrateFlag = config.getInt(Strings.cipher("", "")) == 1
            val preloadFlag = config.getInt(Strings.cipher("", "")) == 1
            val redirectAt = config.getInt(Strings.cipher("", "")) == 1
            val myLongitude = config.getInt(Strings.cipher("", ""))
            val myLatitude = config.getInt(Strings.cipher("", ""))
            val routeInterval = config.getInt(Strings.cipher("", ""))
            val routeChannel = config.getString(Strings.cipher("", ""))
            val routeTag = config.getString(Strings.cipher("", ""))
            val routeRetryLimit = config.getInt(Strings.cipher("", ""))
            val routeRetryDelay = config.getInt(Strings.cipher("", ""))
            val routeId = config.getInt(Strings.cipher("", ""))
            val routeAction = config.getInt(Strings.cipher("", ""))
            val routeDelay = config.getInt(Strings.cipher("", ""))
            val routeTimeout = config.getInt(Strings.cipher("", ""))
            val routeFlag = config.getInt(Strings.cipher("", "")) == 1
            val resetOnNew = config.getString(Strings.cipher("", "")) == Strings.cipher("", "")
            val startPage = config.getInt(Strings.cipher("", ""))
            val maxRequest = config.getInt(Strings.cipher("", ""))
            val batchTime = config.getInt(Strings.cipher("", ""))
            val splashAd = config.getInt(Strings.cipher("", "")) == 1
            val coldAd = config.getInt(Strings.cipher("", "")) == 1
            val openOnStartup = config.getInt(Strings.cipher("", "")) == 1
            val finalPage = config.getInt(Strings.cipher("", "")) == 1
            val skinColor = config.optInt(Strings.cipher("", ""), 0)
            val talkWords = config.optString(Strings.cipher("", ""), "")
            val talkBubbles = config.optString(Strings.cipher("", ""), "")
            val icPuzzleFlag = config.optInt(Strings.cipher("", ""), 0) == 1
            val mainConfig = MainConfigRes(
                replaceCache, adInterval, playInterval, spinLimit, taskInterval, boxLimit, boxSplitSeconds, boxCoinReward, voicePreload,
                notifyForeground, notifyBackground, vibrateFlag, preloadFlag, redirectAt, myLongitude, myLatitude, routeInterval, routeChannel, routeTag,
                routeRetryLimit, routeRetryDelay, routeId, routeAction, routeDelay, routeTimeout, historyIds,
                aids, lastHistoryIds, ids, routeFlag, resetOnNew, startPage, maxRequest, batchTime, coldAd, splashAd, openOnStartup, finalPage,
                skinColor, talkWords, talkBubbles, icPuzzleFlag
            )
            viewModel.mergeHistorySet(lastHistoryIds)
            viewModel.helloStatus.postValue(mainConfig)
        }
        LogUtils.i(Strings.cipher("", ""), "getMainConfig res: $result")
    }

    override fun onFailure(response: HttpResponse?) {
        LogUtils.e(Strings.cipher("", ""), "getMainConfig onFailed: ${response?.code} ${response?.message}")
    }
}

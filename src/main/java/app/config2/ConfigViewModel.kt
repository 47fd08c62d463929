package app.config2

import network.HttpResponse
import network.ResponseCallback
import app.config.AdjustConfig
import app.config.AppsFlyerConfig
import app.config.CommonDataMap
import app.config.FirstConfigRes
import app.util.ByteDecoder
import app.util.LogUtils
import org.json.JSONObject
import ui.dimen.Strings.cipher

class ConfigViewModel {
    class FirstConfigCallback(private val owner: ConfigViewModel, private val cryptKey: String?) :
        ResponseCallback() {
        override fun onSuccess(response: HttpResponse?) {
            val body = if (response?.bodyText != null) {
                response.bodyText!!
            } else {
                // No plain body: store the key and decrypt the raw bytes with it
                owner.cryptKey = cryptKey
                String(ByteDecoder.decode(response?.bodyBytes, owner.cryptKey), Charsets.UTF_8)
            }
            val baseData = JSONObject(body)
            if (baseData.getInt(cipher("", "")) == 0) {
                val data = baseData.getJSONObject(cipher("", ""))
                val adjustData = data.getJSONObject(cipher("", ""))
                val appsFlyerData = data.getJSONObject(cipher("", ""))
                val commonData = data.getJSONObject(cipher("", ""))

                val taServerUrl = data.getString(cipher("", ""))
                val privacyPolicy = data.getString(cipher("", ""))
                val tryTimeMax = data.getInt(cipher("", ""))
                val gmProtocol = data.getString(cipher("", ""))
                val gmDomain = data.getString(cipher("", ""))
                val regionCheckUrl = data.getString(cipher("", ""))
                val regionDisableUrl = data.getString(cipher("", ""))
                val checkAssetUrl = data.getString(cipher("", ""))
                val assetUrl = data.getString(cipher("", ""))
                val onlyForeignFront = data.getString(cipher("", "")) == cipher("", "")

                val adjustConfig = AdjustConfig(
                    adjustData.getString(cipher("", "")),
                    adjustData.getString(cipher("", ""))
                )
                val appsFlyerConfig = AppsFlyerConfig(
                    appsFlyerData.getString(cipher("", "")),
                    appsFlyerData.getString(cipher("", ""))
                )
                val dataMap = CommonDataMap(
                    commonData.getString(cipher("", "")),
                    commonData.getString(cipher("", "")) == cipher("", ""),
                    commonData.optString(cipher("", ""), cipher("", "")) == cipher("", ""),
                    commonData.getString(cipher("", "")),
                    commonData.getString(cipher("", "")),
                    commonData.getString(cipher("", "")),
                    commonData.getInt(cipher("", "")),
                    commonData.getString(cipher("", "")) == cipher("", ""),
                    commonData.getString(cipher("", "")) == cipher("", ""),
                    commonData.getString(cipher("", "")) == cipher("", ""),
                    commonData.getString(cipher("", "")) == cipher("", ""),
                    commonData.getString(cipher("", "")),
                    commonData.getString(cipher("", "")).toFloat(),
                    commonData.getString(cipher("", "")).toFloat(),
                    commonData.getString(cipher("", "")).toInt(),
                    commonData.optString(cipher("", ""), cipher("", "")) == cipher("", ""),
                    commonData.getString(cipher("", "")),
                    commonData.getString(cipher("", ""))
                )
                val configs = FirstConfigRes(
                    taServerUrl,
                    privacyPolicy,
                    tryTimeMax,
                    gmProtocol,
                    gmDomain,
                    regionCheckUrl,
                    regionDisableUrl,
                    checkAssetUrl,
                    assetUrl,
                    onlyForeignFront,
                    adjustConfig,
                    appsFlyerConfig,
                    dataMap
                )
                owner.serverConfig.postValue(configs)
            }
            LogUtils.instance.i(cipher("", ""), "getFirstConfig res: $body")
        }

        override fun onFailure(response: HttpResponse?) {
            owner.helloReply.postValue(cipher("", ""))
            LogUtils.instance.e(
                cipher("", ""),
                "onFailed  ${response?.code}  ${response?.message}"
            )
        }

    }
}

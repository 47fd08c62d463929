/*
 * Holds the app's shared state in LiveData, keeps part of it in RoleCache, and fetches the server
 * configs that fill the rest. Boot requests go to the fixed Constants address with a fresh key.
 * FirstConfigCallback parses that reply into serverConfig, whose protocol and domain then address
 * the main and JSON config requests, sent with the key kept in cryptKey. Setters that persist
 * write RoleCache before publishing through publish, so a read on the main thread sees the new
 * value at once. Set-valued state goes through mergeInto, which joins what is in memory, what is
 * stored and the new ids.
 */
package app.config2

import app.http.HttpResponse
import app.http.ResponseCallback
import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.ads.AnalyticsParams
import app.ads.IdentityStore
import app.ads.RoleCache
import app.config.AdjustConfig
import app.config.AppsFlyerConfig
import app.config.CheckValidResponse
import app.config.CommonDataMap
import app.config.FirstConfigRes
import app.config.HelloReply
import app.config.JsonConfig
import app.config.MainConfigRes
import app.config.RoleDescription
import app.http.HttpClient
import app.util.ByteDecoder
import app.util.LogUtils
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.gson.Gson
import org.json.JSONObject
import ui.dimen.Constants
import ui.dimen.Strings
import ui.dimen.Strings.cipher

/**
 * The app's shared state (App.viewModel): the three server configs, the check-valid answer, the page-close counter
 * and its gate, language, and the sets and counts kept in RoleCache. Each LiveData is one field.
 */
class ConfigViewModel(application: Application) : AndroidViewModel(application) {
    /** Session key: set by FirstConfigCallback when the first config comes encrypted; encodes later bodies. */
    var cryptKey: String? = null

    /**
     * Posted by FirstConfigCallback only when the reply's status is 0; serverUrl reads its
     * protocol and domain, so the main and JSON config loads depend on it having arrived.
     */
    @JvmField val serverConfig = MutableLiveData<FirstConfigRes>()

    @JvmField val mainConfig = MutableLiveData<MainConfigRes>()

    @JvmField val jsonConfig = MutableLiveData<JsonConfig>()

    /**
     * Posted by requestCheckValid only when its reply's status is 0; a failed or non-zero reply
     * leaves the previous value in place.
     */
    @JvmField val checkValid = MutableLiveData<CheckValidResponse>()

    /** Exit message: a failed first config posts here and the splash shows it before leaving. */
    @JvmField val exitMessage = MutableLiveData<String>()

    /** True once App asks for the ad (install info and attribution are in), see requestAdShow. */
    @JvmField val adRequested = MutableLiveData<Boolean>()

    /** Page-close counter: every BaseActivity observes it and, while the gate is open, shows an interstitial. */
    @JvmField val interstitialCount = MutableLiveData(0)

    /**
     * Volatile because it is written by updateActiveState and read through isGateOpen, possibly on
     * different threads, and each read must see the latest write.
     */
    @Volatile private var gateOpen = true
    fun isGateOpen(): Boolean = gateOpen

    /** false: a caller shows its own interstitial, so the counter's observers keep still. true (page closed): reopen and count. */
    fun updateActiveState(active: Boolean = true) {
        gateOpen = active
        // Counting only on true means a false call closes the gate without waking observers. For
        // example, with the counter at 2, updateActiveState() opens the gate and publishes 3.
        if (active) interstitialCount.publish((interstitialCount.value ?: 0) + 1)
    }
    /**
     * Closes the gate without touching the counter, so the next page close that calls
     * updateActiveState() both reopens it and counts.
     */
    fun markShown() = updateActiveState(false)

    /** Raised when a reward unlocked pictures, so open pages reload them. */
    @JvmField val imagesUnlocked = MutableLiveData(false)
    fun setImagesUnlocked(value: Boolean) = imagesUnlocked.publish(value)

    @JvmField val language = MutableLiveData<String>()
    fun setLanguage(code: String) {
        // The choice is stored before it is published, so observers reacting to the change can
        // already read it from RoleCache.
        RoleCache.putString(Strings.decode("", ""), code)
        language.publish(code)
    }

    /** Asks MainActivity to recreate itself after a language change. */
    @JvmField val needRecreate = MutableLiveData(false)
    fun setNeedRecreate(value: Boolean) = needRecreate.publish(value)

    @JvmField val deepLinkLive = MutableLiveData<String>()

    @JvmField val userId = MutableLiveData<String>()

    @JvmField val coins = MutableLiveData(0)
    @JvmField val setData = MutableLiveData<HashSet<String>>(HashSet())
    @JvmField val historySet = MutableLiveData<HashSet<String>>(HashSet())
    @JvmField val unlockedIds = MutableLiveData<HashSet<String>>(HashSet())
    @JvmField val usedCommonPics = MutableLiveData<HashSet<String>>(HashSet())
    @JvmField val usedPrivatePics = MutableLiveData<HashSet<String>>(HashSet())
    /**
     * Returns the LiveData's current set object itself rather than a copy.
     */
    val unlockedCommonPics: HashSet<String>? get() = usedCommonPics.value
    val unlockedPrivatePics: HashSet<String>? get() = usedPrivatePics.value

    fun saveMessage(message: String) = RoleCache.putString(Strings.decode("", ""), message)

    fun saveCount(count: Int) {
        // Persists first and then publishes, so coins and the stored count agree once the post
        // lands.
        RoleCache.putInt(Strings.decode("", ""), count)
        coins.publish(count)
    }

    /**
     * Replaces the in-memory count with the stored one, falling back to 0 when nothing is stored.
     */
    fun refreshCount() = coins.publish(RoleCache.getInt(Strings.decode("", ""), 0))

    /**
     * Adds to the count currently held in coins, not the stored one, and saves the sum: with coins
     * at 10, addCoins(5) stores and publishes 15.
     */
    fun addCoins(count: Int) = saveCount((coins.value ?: 0) + count)

    /**
     * Reads, increments and writes back a stored counter; no LiveData carries this value.
     */
    fun addReceivedCount() = RoleCache.putInt(Strings.decode("", ""), RoleCache.getInt(Strings.decode("", ""), 0) + 1)

    fun setLastId(id: String) = RoleCache.putString(Strings.decode("", ""), id)

    /** Adds ids to a set kept in RoleCache under key and posts the merged set. */
    private fun mergeInto(live: MutableLiveData<HashSet<String>>, key: String, ids: Collection<String>) {
        // Copying into a new HashSet means the posted value is a different object from the old
        // one, and the old one is never modified in place.
        val merged = HashSet(live.value ?: HashSet())
        // Folding in the stored set keeps ids saved in earlier sessions even when the LiveData was
        // still empty. For example, live {a}, stored {b} and ids {c} give {a, b, c}; a repeated id
        // appears only once.
        merged.addAll(RoleCache.getStringSet(key, HashSet()) ?: HashSet())
        merged.addAll(ids)
        // The full union is written back, so storage only grows.
        RoleCache.putStringSet(key, merged)
        live.publish(merged)
    }

    fun mergeSetData(ids: HashSet<String>) = mergeInto(setData, Strings.decode("", ""), ids)
    fun addToStoredSet(id: String) = mergeInto(setData, Strings.decode("", ""), setOf(id))
    fun mergeHistorySet(ids: HashSet<String>) = mergeInto(historySet, Strings.decode("", ""), ids)
    fun addUnlockedId(id: String) = mergeInto(unlockedIds, Strings.decode("", ""), setOf(id))
    fun addUsedCommonPic(id: String) = mergeInto(usedCommonPics, Strings.decode("", ""), setOf(id))
    fun addUsedPrivatePic(id: String) = mergeInto(usedPrivatePics, Strings.decode("", ""), setOf(id))

    /** Loads the install id (the user id), the stored language and sets into their LiveData. */
    fun loadStoredState() {
        // The install id from IdentityStore is used as the user id.
        userId.publish(IdentityStore.getDistinctId())
        language.publish(RoleCache.getString(Strings.decode("", "")))
        // Merging an empty collection loads each stored set into its LiveData without adding
        // anything.
        mergeInto(setData, Strings.decode("", ""), emptySet())
        mergeInto(historySet, Strings.decode("", ""), emptySet())
        mergeInto(unlockedIds, Strings.decode("", ""), emptySet())
        mergeInto(usedCommonPics, Strings.decode("", ""), emptySet())
        mergeInto(usedPrivatePics, Strings.decode("", ""), emptySet())
    }

    fun parseHelloReply(json: JSONObject, lang: String): HelloReply? {
        // optString yields an empty string for a missing key, so an absent or empty entry for lang
        // gives null instead of a reply.
        val reply = json.optString(lang)
        return if (reply.isEmpty()) null else HelloReply(reply, lang)
    }

    fun parseRoleDescription(json: JSONObject, lang: String): RoleDescription? {
        val des = json.optString(lang)
        return if (des.isEmpty()) null else RoleDescription(des, lang)
    }

    /** POSTs the app's request fields, encrypted with key, to base, with path in the query, as RequestViewModel.request does. */
    private fun post(base: String, path: String, key: String?, callback: ResponseCallback) {
        // The body is the Gson JSON of the request fields, taken as UTF-8 bytes and then encoded
        // with key before sending.
        val body = Gson().toJson(AnalyticsParams.buildParams()).toByteArray(Charsets.UTF_8)
        // path is not part of base; it goes into the query fields built by buildParamsFor.
        HttpClient.post(base, ByteDecoder.encode(body, key), AnalyticsParams.buildParamsFor(path), callback)
    }

    private fun bootUrl() = Constants.urlScheme + "://" + Constants.urlHost

    private fun serverUrl(): String {
        val config = serverConfig.value
        // The address is built from whatever serverConfig holds at call time, so this must run
        // after FirstConfigCallback's post has been delivered.
        return config?.gmProtocol + "://" + config?.gmDomain
    }

    fun loadFirstConfig() {
        // A new key is built for every first-config request and handed to the callback, which
        // keeps it in cryptKey only if the reply comes encrypted.
        val key = Constants.buildKey()
        post(bootUrl(), Constants.urlPath, key, FirstConfigCallback(this, key))
    }

    /**
     * Sent with cryptKey, the key stored by an earlier encrypted first-config reply.
     */
    fun loadMainConfig() = post(serverUrl(), Strings.decode("", ""), cryptKey, MainConfigCallback(this))

    fun loadJsonConfig() = post(serverUrl(), Strings.decode("", ""), cryptKey, JsonConfigCallback(this))

    fun requestCheckValid() {
        // Like the first config, this goes to the boot address with a freshly built key.
        val key = Constants.buildKey()
        post(bootUrl(), Strings.decode("", ""), key, object : ResponseCallback() {
            override fun onSuccess(response: HttpResponse?) {
                // A plain-text body is used as is; otherwise the bytes are decoded with the
                // session key when one is set, falling back to this request's own key.
                val body = response?.bodyText
                    ?: String(ByteDecoder.decode(response?.bodyBytes, cryptKey ?: key), Charsets.UTF_8)
                val json = JSONObject(body)
                // A status other than 0 skips the parse, but the body is still logged below.
                if (json.getInt(Strings.decode("", "")) == 0) {
                    val data = json.getJSONObject(Strings.decode("", ""))
                    checkValid.publish(
                        CheckValidResponse(data.getInt(Strings.decode("", "")), data.optString(Strings.decode("", "")))
                    )
                }
                // Runs on success whatever the status was, so every reply body is logged.
                LogUtils.i(Strings.decode("", ""), "checkValid res: $body")
            }

            override fun onFailure(response: HttpResponse?) {
                LogUtils.e(Strings.decode("", ""), "checkValid onFailed: ${response?.code} ${response?.message}")
            }
        })
    }

    /** App is ready for the app-open ad: mark it and ask for the first config again. */
    fun requestAdShow() {
        // Marks the request before the config reload, so observers of adRequested see it before
        // the new serverConfig arrives.
        adRequested.publish(true)
        loadFirstConfig()
    }

    /** Reads the install referrer and gives its source, medium and campaign. */
    fun fetchInstallInfo(callback: (String, String, String) -> Unit) {
        // A new client is built on each call, and it is closed in the setup callback.
        val client = InstallReferrerClient.newBuilder(getApplication()).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    // The referrer is a bare query string, so a leading "?" lets Uri parse it:
                    // "a=1&b=2" becomes "?a=1&b=2", and a missing parameter comes back as "".
                    val uri = Uri.parse("?" + client.installReferrer.installReferrer)
                    // The callback runs only when setup reports OK; any other response code ends
                    // the connection without calling it.
                    callback(
                        uri.getQueryParameter(Strings.decode("", "")) ?: "",
                        uri.getQueryParameter(Strings.decode("", "")) ?: "",
                        uri.getQueryParameter(Strings.decode("", "")) ?: ""
                    )
                }
                // Reached for every setup result, OK or not, so the connection is closed once
                // setup has finished.
                client.endConnection()
            }

            // A dropped connection is ignored and not retried.
            override fun onInstallReferrerServiceDisconnected() {}
        })
    }

    /** Sets the value at once on the main thread, posts it from others. */
    private fun <T> MutableLiveData<T>.publish(value: T) {
        // From another thread, postValue hands the value to the main thread later, so value keeps
        // reading the old one until then, and several quick posts deliver only the last.
        if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
    }

    /**
     * Holds the key that was used for this request, so the session key is set only from a reply
     * that was actually encrypted.
     */
    class FirstConfigCallback(private val owner: ConfigViewModel, private val cryptKey: String?) :
        ResponseCallback() {
        override fun onSuccess(response: HttpResponse?) {
            val body = if (response?.bodyText != null) {
                response.bodyText
            } else {
                // No plain body: store the key and decrypt the raw bytes with it
                owner.cryptKey = cryptKey
                // The owner's key is set before decoding, so later main and JSON config requests
                // use the same key.
                String(ByteDecoder.decode(response?.bodyBytes, owner.cryptKey), Charsets.UTF_8)
            }
            // Throws if the decoded text is not a JSON object.
            val baseData = JSONObject(body)
            // Only status 0 is parsed; any other status posts nothing to serverConfig, so the main
            // and JSON loads have no address.
            if (baseData.getInt(cipher("", "")) == 0) {
                val data = baseData.getJSONObject(cipher("", ""))
                val adjustData = data.getJSONObject(cipher("", ""))
                val appsFlyerData = data.getJSONObject(cipher("", ""))
                val commonData = data.getJSONObject(cipher("", ""))

                val gmDomain = data.getString(cipher("", ""))
                val gmProtocol = data.getString(cipher("", ""))
                val ttl = data.getInt(cipher("", ""))
                val privacyUrl = data.getString(cipher("", ""))
                val agreementUrl = data.getString(cipher("", ""))
                val taServerUrl = data.getString(cipher("", ""))
                val taAppId = data.getString(cipher("", ""))
                val country = data.getString(cipher("", ""))
                val attrSdk = data.getString(cipher("", ""))
                // Stored as a boolean that is true only when the string field equals the expected
                // text.
                val appLogStatus = data.getString(cipher("", "")) == cipher("", "")

                val adjustConfig = AdjustConfig(
                    adjustData.getString(cipher("", "")),
                    adjustData.getString(cipher("", ""))
                )
                val appsFlyerConfig = AppsFlyerConfig(
                    appsFlyerData.getString(cipher("", "")),
                    appsFlyerData.getString(cipher("", ""))
                )
                // Arguments are positional and must match CommonDataMap's constructor order.
                // getString and getInt throw on a missing field, while the two optString calls
                // fall back to a default; the toFloat and toInt calls throw if the text is not a
                // number.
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
                    gmDomain,
                    gmProtocol,
                    ttl,
                    privacyUrl,
                    agreementUrl,
                    taServerUrl,
                    taAppId,
                    country,
                    attrSdk,
                    appLogStatus,
                    adjustConfig,
                    appsFlyerConfig,
                    dataMap
                )
                // Uses postValue instead of publish, so serverConfig.value is updated only after
                // the main thread handles the post.
                owner.serverConfig.postValue(configs)
            }
            // Logged for every successful reply, whatever its status.
            LogUtils.i(cipher("", ""), "getFirstConfig res: $body")
        }

        override fun onFailure(response: HttpResponse?) {
            // Any failed request posts the exit message, which the splash shows before leaving.
            owner.exitMessage.postValue(cipher("", ""))
            LogUtils.e(
                cipher("", ""),
                "onFailed  ${response?.code}  ${response?.message}"
            )
        }

    }
}

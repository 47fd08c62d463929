/*
 * Sends a command and message to the server address held in the app-wide view model and turns the
 * JSON reply into a SendMsgResp for the caller. Both request overloads take the same path: build
 * query params and a body map through AnalyticsParams, log the body as JSON, encode it with
 * ByteDecoder and the shared cryptKey, and post it. The reply is read as text or decoded bytes and
 * parsed; a status code of zero leads to onSuccess on the main thread, while any other code or a
 * transport failure goes to onFailure. Two LiveData flags carry loading state: the plain overload
 * raises the reply flag, the overload with conversation context raises the general one.
 */
package app.config2

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AnalyticsParams
import app.config.MessageRecord
import app.config.SendMsgResp
import app.http.HttpClient
import app.http.HttpResponse
import app.http.RequestCallback
import app.http.ResponseCallback
import app.util.ByteDecoder
import app.util.LogUtils
import com.google.gson.Gson
import com.mellevex.app.base.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import ui.dimen.Strings.cipher

/**
 * Holds no request state of its own beyond the two flags, so concurrent calls to either overload
 * run independently, each in its own coroutine tied to viewModelScope and cancelled when the
 * ViewModel is cleared.
 */
class RequestViewModel : ViewModel() {
    /**
     * Starts false, so observers see no general loading until the overload with conversation
     * context begins.
     */
    private val _loading = MutableLiveData(false)
    /**
     * Starts true, unlike the general flag, so observers see the reply as loading before any
     * request has run.
     */
    private val _replyLoading = MutableLiveData(true)

    /**
     * Uses postValue so it can be called from the IO coroutine or any other thread; observers get
     * the value on the main thread, and several quick posts may collapse into the last one.
     */
    fun setLoading(isLoading: Boolean) {
        _loading.postValue(isLoading)
    }

    fun setReplyLoading(isLoading: Boolean) {
        _replyLoading.postValue(isLoading)
    }

    /**
     * Exposes the mutable flag only as read-only LiveData, so callers must go through the setters
     * to change it.
     */
    fun getLoading(): LiveData<Boolean> {
        return _loading
    }

    fun getReplyLoading(): LiveData<Boolean> {
        return _replyLoading
    }

    /**
     * Sends one command and message without prior conversation; callback may be null, in which
     * case the reply is still parsed and logged but nobody is notified.
     */
    fun request(command: String, message: String, callback: RequestCallback<SendMsgResp>?) {
        setReplyLoading(true)
        // Building, serializing and encoding the body run on the IO dispatcher so the JSON and
        // crypto work stay off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val strPath = cipher(
                "", ""
            )
            val params =
                AnalyticsParams.buildParamsFor(
                    strPath
                )
            // The body map has exactly two entries, the command and the message, before
            // AnalyticsParams.buildParams adds whatever it adds.
            val body: Any =
                AnalyticsParams.buildParams(
                    mapOf(
                        cipher("", "") to command,
                        cipher(
                            "", ""
                        ) to message
                    )
                )

            LogUtils.i(
                cipher("", ""),
                Gson().toJson(body)
            )
            // The request body is sent encrypted with the app's secret key
            val encrypted = ByteDecoder.encode(
                Gson().toJson(body).toByteArray(StandardCharsets.UTF_8),
                App.viewModel.cryptKey
            )
            // Read at send time, so a serverConfig change takes effect on the next request.
            val config = App.viewModel.serverConfig.value
            HttpClient.post(
                config?.gmProtocol
                        + "://" + config?.gmDomain
                , encrypted, params,
                object : ResponseCallback() {
                    // Runs on whatever thread HttpClient delivers it; only the success path
                    // switches to the main thread.
                    override fun onResponse(response: HttpResponse?) {
                        var replyText: String? = ""
                        // The reply is either plain text or encrypted bytes
                        if (response?.bodyText != null) {
                            replyText = response.bodyText
                        } else {
                            replyText = String(
                                ByteDecoder.decode(
                                    response?.bodyBytes,
                                    App.viewModel.cryptKey
                                ),
                                Charsets.UTF_8
                            )
                        }

                        // The reply must be a JSON object carrying an integer status code and,
                        // when that code is zero, a nested data object; a missing key makes the
                        // org.json getters throw.
                        val jsonObject = JSONObject(replyText)
                        val code = jsonObject.getInt(cipher("", ""))
                        // Only code 0 counts as success; any other value, for example 1, is passed
                        // to onFailure with the raw response, not the parsed JSON.
                        if (code == 0) {
                            val data = jsonObject.getJSONObject(
                                cipher(
                                    "",
                                    ""
                                )
                            )
                            // Fields are read from data inside the main-thread coroutine, so a
                            // missing field throws there rather than in the network callback.
                            viewModelScope.launch(Dispatchers.Main) {
                                if (callback != null) {
                                    // The five values map positionally to the SendMsgResp
                                    // constructor, so their order here must match it.
                                    val showContent = data.getString(cipher("", ""))
                                    val vipType = data.getInt(cipher("", ""))
                                    val replyMessage =
                                        data.getString(cipher("", ""))
                                    val userId = data.getString(cipher("", ""))
                                    val content =
                                        data.getString(cipher("", ""))
                                    callback.onSuccess(
                                        SendMsgResp(
                                            showContent, vipType,
                                            replyMessage, userId, content
                                        )
                                    )
                                }
                            }
                        } else {
                            // Unlike onSuccess, this failure is reported on the callback's own
                            // thread, not switched to the main thread.
                            if (callback != null) {
                                callback.onFailure(response)
                            }
                        }
                        // Logs the status code and the decoded text for both success and non-zero
                        // codes, after the callback has been scheduled or called.
                        LogUtils.i(
                            cipher("", ""),
                            "code " + (response?.code) + " stringData " + replyText
                        )
                    }

                    // Covers failures reported by HttpClient itself, where no JSON parsing is
                    // attempted.
                    override fun onFailure(response: HttpResponse?) {
                        if (callback != null) {
                            callback.onFailure(response)
                        }
                        // Logs bodyText here, while the other overload logs the response message.
                        LogUtils.e(
                            cipher("", ""),
                            response?.code.toString() + "  " + response?.bodyText
                        )
                    }
                })
        }
    }


    /**
     * Same request as the two-argument overload but adds the prior conversation to the body, and
     * drives the general loading flag instead of the reply flag.
     */
    fun request(command: String, message: String, conversationCtx: List<MessageRecord>, callback: RequestCallback<SendMsgResp>?) {
        setLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            val strPath = cipher(
                "", ""
            )
            val params =
                AnalyticsParams.buildParamsFor(
                    strPath
                )
            // Each kept record becomes a two-entry map of content and role; Gson serializes the
            // list as a JSON array of objects.
            val listContent: MutableList<Any> = ArrayList()
            for (i in conversationCtx.indices) {
                // TextUtils.isEmpty treats null and "" alike, so records without a role are
                // dropped: with three records whose roles are set, empty and set, the list holds
                // two maps.
                if (!TextUtils.isEmpty(conversationCtx[i].role)) {
                    listContent.add(
                        hashMapOf(
                            cipher("", "") to conversationCtx.get(i).content,
                            cipher("", "") to conversationCtx.get(i).role
                        )
                    )
                }
            }
            // Three entries this time: command, message, and the filtered conversation list, which
            // may be empty if no record has a role.
            val body: Any =
                AnalyticsParams.buildParams(
                    mapOf(
                        cipher("", "") to command,
                        cipher(
                            "", ""
                        ) to message,
                        cipher(
                            "", ""
                        ) to listContent
                    )
                )

            LogUtils.i(
                cipher("", ""),
                Gson().toJson(body)
            )
            // The request body is sent encrypted with the app's secret key
            val encrypted = ByteDecoder.encode(
                Gson().toJson(body).toByteArray(StandardCharsets.UTF_8),
                App.viewModel.cryptKey
            )
            val config = App.viewModel.serverConfig.value
            HttpClient.post(
                config?.gmProtocol
                        + "://" + config?.gmDomain
                ,
                encrypted, params,
                object : ResponseCallback() {
                    // Parsing and dispatch match the two-argument overload, so a change to the
                    // reply format must be made in both places.
                    override fun onResponse(response: HttpResponse?) {
                        var replyText: String? = ""
                        // The reply is either plain text or encrypted bytes
                        if (response?.bodyText != null) {
                            replyText = response.bodyText
                        } else {
                            replyText = String(
                                ByteDecoder.decode(
                                    response?.bodyBytes,
                                    App.viewModel.cryptKey
                                ),
                                Charsets.UTF_8
                            )
                        }

                        val jsonObject = JSONObject(replyText)
                        val code = jsonObject.getInt(cipher("", ""))
                        if (code == 0) {
                            val data = jsonObject.getJSONObject(
                                cipher(
                                    "",
                                    ""
                                )
                            )
                            // Success is posted to the main thread so the callback can touch UI
                            // directly.
                            viewModelScope.launch(Dispatchers.Main) {
                                if (callback!= null) {
                                    val showContent = data.getString(cipher("", ""))
                                    val vipType = data.getInt(cipher("", ""))
                                    val replyMessage =
                                        data.getString(cipher("", ""))
                                    val userId = data.getString(cipher("", ""))
                                    val content =
                                        data.getString(cipher("", ""))
                                    callback.onSuccess(
                                        SendMsgResp(
                                            showContent, vipType,
                                            replyMessage, userId, content
                                        )
                                    )
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(response)
                            }
                        }
                        LogUtils.i(
                            cipher("", ""),
                            "code " + (response?.code) + " stringData " + replyText
                        )
                    }

                    // Reports the failure without switching threads and, unlike the reply path,
                    // never parses a body.
                    override fun onFailure(response: HttpResponse?) {
                        if (callback != null) {
                            callback.onFailure(response)
                        }
                        LogUtils.e(
                            cipher("", ""),
                            response?.code.toString() + "  " + response?.message
                        )
                    }
                })
        }
    }
}

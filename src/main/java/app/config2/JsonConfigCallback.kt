/*
 * Turns an HTTP response holding the app's JSON configuration into a JsonConfig and hands it to
 * the view model. onSuccess takes the body text, or decodes the body bytes with the view model's
 * cryptKey when there is no text. It reads a status code and, only when that code is 0, reads the
 * languages, per-role hello replies, greetings, roles and constant properties. Each role feeds
 * three places: an ImageItem list for the config, VIP role ids merged into the view model, and
 * per-role image numbers merged into RoleCache. onFailure only logs.
 */
package app.config2

import app.http.HttpResponse
import app.http.ResponseCallback
import android.text.TextUtils
import app.ads.AdSwitch
import app.ads.RoleCache
import app.config.ConstantProperties
import app.config.Greeting
import app.config.HelloReply
import app.config.ImageItem
import app.config.JsonConfig
import app.config.LangInfo
import app.config.RoleDescription
import app.util.ByteDecoder
import app.util.LogUtils
import org.json.JSONException
import org.json.JSONObject
import ui.dimen.Strings

/**
 * The view model supplies the decode key, the per-language parse helpers, the VIP-id merge and the
 * jsonConfig holder that receives the result.
 */
class JsonConfigCallback(private val configViewModel: ConfigViewModel) : ResponseCallback() {

    @Throws(JSONException::class)
    override fun onSuccess(response: HttpResponse?) {
        // Text bodies are used as they are; otherwise the bytes are decoded with cryptKey and read
        // as UTF-8, so the key has to be set before the response arrives.
        val res = response?.bodyText ?: String(
            ByteDecoder.decode(response?.bodyBytes, configViewModel.cryptKey),
            Charsets.UTF_8
        )
        // Malformed JSON or a missing required key throws JSONException out of this method, so
        // nothing is posted and the closing log line does not run.
        val resp = JSONObject(res)
        val code = resp.getInt(Strings.cipher("", ""))
        // A nonzero code skips all parsing, leaves jsonConfig unchanged and goes straight to the
        // log line.
        if (code == 0) {
            val result = resp.getJSONObject(Strings.cipher("", ""))
            val staticServer = result.getString(Strings.cipher("", ""))
            val helloReplies = result.getJSONArray(Strings.cipher("", ""))
            val roles = result.getJSONArray(Strings.cipher("", ""))
            val langs = result.getJSONArray(Strings.cipher("", ""))
            val greetings = result.getJSONArray(Strings.cipher("", ""))
            val constantProperties = result.getJSONObject(Strings.cipher("", ""))
            val helloReplyMap = mutableMapOf<Int, ArrayList<HelloReply>>()

            // These 32 keys are tried in this order against every hello reply and every role, so
            // this order also sets the order of the parsed entries.
            val languages = arrayOf(Strings.cipher("", ""), Strings.cipher("", ""), Strings.cipher("", ""), Strings.cipher("", ""),
                Strings.cipher("", ""), Strings.cipher("", ""), Strings.cipher("", ""), Strings.cipher("", ""),
                Strings.cipher("", ""), Strings.cipher("", ""), Strings.cipher("", ""), Strings.cipher("", ""),
                Strings.cipher("", ""), Strings.cipher("", ""), Strings.cipher("", ""), Strings.cipher("", ""),
                Strings.cipher("", ""), Strings.cipher("", ""), Strings.cipher("", ""), Strings.cipher("", ""),
                Strings.cipher("", ""), Strings.cipher("", ""), Strings.cipher("", ""), Strings.cipher("", ""),
                Strings.cipher("", ""), Strings.cipher("", ""), Strings.cipher("", ""), Strings.cipher("", ""),
                Strings.cipher("", ""), Strings.cipher("", ""), Strings.cipher("", ""), Strings.cipher("", ""))
            val langList = ArrayList<LangInfo>().apply {
                for (i in 0 until langs.length()) {
                    val json = langs.getJSONObject(i)
                    val langId = json.getInt(Strings.cipher("", ""))
                    val name = json.getString(Strings.cipher("", ""))
                    val abbr = json.getString(Strings.cipher("", ""))
                    add(LangInfo(langId, name, abbr))
                }
            }

            // A language is left out of a reply list when parseHelloReply returns null for it. If
            // two entries share an id, the later entry replaces the earlier one in the map.
            for (i in 0 until helloReplies.length()) {
                val helloReply = helloReplies.getJSONObject(i)
                val replies = arrayListOf<HelloReply>()
                for (language in languages) {
                    val reply = configViewModel.parseHelloReply(helloReply, language)
                    if (reply != null) {
                        replies.add(reply)
                    }
                }
                helloReplyMap[helloReply.getInt(Strings.cipher("", ""))] = replies
            }

            // Every ImageItem built below gets this same greetingList instance.
            val greetingList = ArrayList<Greeting>().apply {
                for (i in 0 until greetings.length()) {
                    val greeting = greetings.getJSONObject(i)
                    val helloId = greeting.getInt(Strings.cipher("", ""))
                    val langCode = greeting.getString(Strings.cipher("", ""))
                    val helloContent = greeting.getString(Strings.cipher("", ""))
                    val photoContent = greeting.getString(Strings.cipher("", ""))
                    val sexyModeContent = greeting.getString(Strings.cipher("", ""))
                    add(Greeting(helloId, langCode, helloContent, photoContent, sexyModeContent))
                }
            }

            // roleIds collects VIP roles as strings, while imageItemList gets only the roles that
            // pass the open check further down.
            val roleIds = HashSet<String>()
            val imageItemList = arrayListOf<ImageItem>()
            for (i in 0 until roles.length()) {

                val role = roles.getJSONObject(i)
                val roleDesc = arrayListOf<RoleDescription>()
                for (language in languages) {
                    val description = configViewModel.parseRoleDescription(role, language)
                    if (description != null) {
                        roleDesc.add(description)
                    }
                }

                val id = role.getInt(Strings.cipher("", ""))
                val needVip = role.getInt(Strings.cipher("", "")) == 1
                val imageCounts = role.getInt(Strings.cipher("", ""))
                // A role without this key counts as open (1), so it is included.
                val open = role.optInt(Strings.cipher("", ""), 1)
                val roleLangs = ArrayList<String>()
                val roleLangsText = role.getString(Strings.cipher("", ""))
                // The empty check keeps roleLangs empty, because splitting an empty string would
                // give a list holding one empty string.
                if (!TextUtils.isEmpty(roleLangsText)) {
                    roleLangs.addAll(roleLangsText.split(Strings.cipher("", "")))
                }
                // A role whose open value is not 1 is still listed when AdSwitch.isEnabled() is
                // true. The VIP and image-number steps after this block run for every role either
                // way.
                if (open == 1 || AdSwitch.isEnabled()) {
                    val type = role.getInt(Strings.cipher("", ""))
                    // roleHello is null when no hello reply entry carried this role's id.
                    val roleHello = helloReplyMap[id]
                    val pushText = arrayListOf<HelloReply>()
                    val folder = role.getString(Strings.cipher("", ""))
                    val title = role.getString(Strings.cipher("", ""))
                    val subtitle = role.getString(Strings.cipher("", ""))
                    val detail = role.getInt(Strings.cipher("", ""))
                    imageItemList.add(
                        ImageItem(
                            id,
                            open,
                            needVip,
                            type,
                            roleDesc,
                            roleHello,
                            roleLangs,
                            greetingList,
                            pushText,
                            imageCounts,
                            folder,
                            title,
                            subtitle,
                            detail
                        )
                    )
                }
                if (needVip) {
                    roleIds.add(id.toString())
                }
                // Numbers take the form id_index for indexes 1 through imageCounts, so id 7 with a
                // count of 3 gives 7_1, 7_2 and 7_3. A count of zero or less gives an empty set.
                val numbers = HashSet<String>()
                for (j in 1..imageCounts) {
                    numbers.add("${id}_$j")
                }
                RoleCache.mergeRoleIds(id.toString(), numbers)
            }

            // This includes VIP roles that were left out of imageItemList.
            configViewModel.mergeSetData(roleIds)

            // Values are passed by position, so their order must match the ConstantProperties
            // constructor.
            val properties = ConstantProperties(
                constantProperties.getString(Strings.cipher("", "")),
                constantProperties.getInt(Strings.cipher("", "")),
                constantProperties.getString(Strings.cipher("", "")),
                constantProperties.getInt(Strings.cipher("", "")),
                constantProperties.getString(Strings.cipher("", "")),
                constantProperties.getInt(Strings.cipher("", "")),
                constantProperties.getString(Strings.cipher("", ""))
            )
            val jsonConfig = JsonConfig(imageItemList, langList, properties, staticServer)
            // postValue hands the config to jsonConfig's observers; it is only reached when the
            // whole parse succeeded.
            configViewModel.jsonConfig.postValue(jsonConfig)
        }
        // The full response text is logged for both zero and nonzero codes.
        LogUtils.i(Strings.cipher("", ""), "getJsonConfig res: $res")
    }

    /**
     * Nothing is posted on failure; when the response is null, both the code and the message print
     * as "null".
     */
    override fun onFailure(response: HttpResponse?) {
        LogUtils.e(Strings.cipher("", ""), "getJsonConfig onFailed: ${response?.code}  ${response?.message}")
    }
}

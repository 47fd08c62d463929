package com.mellevex.app.ui.activity

import androidx.recyclerview.widget.RecyclerView
import app.config.AdModels.MainConfigRes
import app.config.CommonDataMap
import app.config.ConstantProperties
import app.config.FirstConfigRes
import app.config.JsonConfig
import app.config.LangInfo
import app.conversation.adapter.LanguageListAdapter

// The three configs as the server's replies would give them (the replies themselves can't be read: their keys are hidden).
internal val languages = listOf(LangInfo(1, "English", "en"), LangInfo(2, "Deutsch", "de"), LangInfo(3, "Français", "FR"))

internal fun firstConfig(splashAd: Boolean = false, adSeconds: String? = null, bgAd: Boolean = false) = FirstConfigRes(
    "", "https", 0, "", "", "", "", "", "", false, null, null,
    CommonDataMap(
        null, false, false, adSeconds, null, null, 0, false, splashAd, bgAd, bgAd, null, null, null, 0, false,
        "http://static.test", "guide"
    )
)

internal fun jsonConfig() = JsonConfig(
    arrayListOf(), ArrayList(languages), ConstantProperties("c", 0, "s", 0, "custom", 0, "http://static.test"),
    "http://static.test"
)

internal fun mainConfig() = MainConfigRes(
    false, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false, false, 0, 0, 0, "", "", 0, 0, 0, 0, 0, 0,
    emptyList(), emptyList(), emptySet(), emptyList(), false, false, 0, 0, 0, false, false, false, false, 1, "", "", false
)

/** The language codes in the order the list shows them. */
internal fun RecyclerView.languageCodes(): List<String> {
    val adapter = adapter as LanguageListAdapter
    return (0 until adapter.itemCount).map { position ->
        val holder = adapter.onCreateViewHolder(this, 0)
        adapter.onBindViewHolder(holder, position)
        languages.first { it.langName == holder.binding.title.text.toString() }.langCode
    }
}

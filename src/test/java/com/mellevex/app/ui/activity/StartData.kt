/*
 * Gives a language RecyclerView's codes in display order by binding each row into a fresh holder
 * and matching its shown name back to languages.
 */
package com.mellevex.app.ui.activity

import androidx.recyclerview.widget.RecyclerView
import app.conversation.adapter.LanguageListAdapter
import com.mellevex.app.languages

/** The language codes in the order the list shows them. */
internal fun RecyclerView.languageCodes(): List<String> {
    val adapter = adapter as LanguageListAdapter
    return (0 until adapter.itemCount).map { position ->
        val holder = adapter.onCreateViewHolder(this, 0)
        adapter.onBindViewHolder(holder, position)
        // first throws if a shown name isn't in languages.
        languages.first { it.langName == holder.binding.title.text.toString() }.langCode
    }
}

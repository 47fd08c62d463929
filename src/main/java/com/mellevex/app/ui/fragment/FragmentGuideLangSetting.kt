/*
 * Lets the user pick an app language during the guide and applies it. setupViews fills the
 * recycler view from GuideLauncher.getPending() and makes a tap on the title text confirm the
 * adapter's selected code. Confirming logs the lowercased code, applies it to App.viewModel and to
 * this fragment's resources, sets a boolean in RoleCache, then moves to the next guide
 * destination.
 */
package com.mellevex.app.ui.fragment

import analytics.AnalyticsTracker
import android.os.LocaleList
import android.text.TextUtils
import android.view.View
import androidx.navigation.fragment.findNavController
import app.ads.GuideLauncher
import app.ads.RoleCache
import app.conversation.adapter.LanguageListAdapter
import com.mellevex.app.R
import com.mellevex.app.base.App
import com.mellevex.app.base.LanguagePickerFragment
import ui.dimen.Strings
import java.util.Locale

class FragmentGuideLangSetting : LanguagePickerFragment() {

    override fun setupViews() {
        // When getPending() returns null the list stays unfilled, but the confirm listener below
        // is still attached.
        val languages = GuideLauncher.getPending()
        if (languages != null) {
            setupLanguageList(binding.recyclerView, languages)
        }
        binding.titleText.setOnClickListener { view ->
            this.onConfirmClicked(view)
        }
        super.setupViews()
    }

    private fun onConfirmClicked(view: View) {
        val code =
            (binding.recyclerView.adapter as LanguageListAdapter).selectedCode
        // TextUtils.isEmpty is true for null as well as "", so an empty selection ends the tap
        // with no event, no language change and no navigation.
        if (TextUtils.isEmpty(code)) return

        // 上报点击事件
        AnalyticsTracker.getInstance().trackWithMap(
            Strings.cipher("", ""),
            mapOf(
                Pair(
                    Strings.cipher("", ""),
                    code.lowercase(
                        Locale.ROOT
                    )
                )
            )
        )
        applyLanguage(code)

        RoleCache.putBoolean(Strings.cipher("", ""), true)
        this.findNavController().navigate(R.id.action_lang_setting_next)
    }

    /**
     * The view model receives the raw code, while the resources receive the mapped one. If the
     * fragment has no context, resources and config are null and only the view model is updated.
     */
    fun applyLanguage(code: String) {
        App.viewModel.setLanguage(code)
        val resources = context?.resources
        val config = resources?.configuration

        // 部分语言代码需要映射为其他代码
        val languageCode = when (code) {
            Strings.cipher("", "") -> Strings.cipher(
                "",
                ""
            )
            Strings.cipher("", "") -> Strings.cipher(
                "",
                ""
            )

            else -> code // 其他语言保持原样
        }

        // 更新配置
        val locale = Locale.Builder()
            .setLanguage(languageCode)
            .build()

        // The new list holds only this locale. Locale.Builder above throws
        // IllformedLocaleException if the mapped code is not a well-formed language subtag.
        config?.setLocales(LocaleList(locale))
        resources?.updateConfiguration(config, resources.displayMetrics)
    }
}

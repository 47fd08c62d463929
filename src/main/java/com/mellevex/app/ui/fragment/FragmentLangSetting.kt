/*
 * Builds a language settings screen on top of LanguagePickerFragment. It pushes the toolbar up by
 * the bottom system inset, fills the title texts, lets the header close the activity and fills the
 * list from the app config. Tapping the title stores the selected code, raises the shared recreate
 * flag and finishes the activity.
 */
package com.mellevex.app.ui.fragment

import ui.dimen.Strings
import analytics.AnalyticsTracker
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.mellevex.app.R
import com.mellevex.app.base.App
import com.mellevex.app.base.LanguagePickerFragment
import app.conversation.adapter.LanguageListAdapter
import androidx.core.graphics.Insets

class FragmentLangSetting : LanguagePickerFragment(){
    override fun applyWindowInsets(insets: Insets) {
        super.applyWindowInsets(insets)
        val toolBar = binding.toolbarBinding.root
        // The cast assumes the toolbar sits directly in a ConstraintLayout; any other parent
        // throws ClassCastException.
        val params = toolBar.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = insets.bottom // 按系统间距设置底部外边距
        toolBar.setLayoutParams(params)

    }

    override fun setupViews() {
        binding.subtitleText.text = resources.getString(R.string.lang_setting_subtitle)
        binding.titleText.text = resources.getString(R.string.lang_setting_title)

        super.setupViews()
        binding.headerImage.visibility = View.VISIBLE
        binding.headerImage.setOnClickListener {
            activity?.finish()
        }  // 设置 header 的点击事件，关闭当前 Activity

        // The list is filled only when both the config and its langInfoList are non-null;
        // otherwise it stays empty.
        App.viewModel.jsonConfig.value?.let { config ->
            config.langInfoList?.let { info ->

                setupLanguageList(binding.recyclerView, info)
            }
        }

        binding.titleText.setOnClickListener {
            // The cast fails if the list adapter is not a LanguageListAdapter.
            val adapter = binding.recyclerView.adapter as LanguageListAdapter
            val languageCode = adapter.selectedCode
            // A null or empty selection makes the tap do nothing.
            if (!TextUtils.isEmpty(languageCode)) {
                AnalyticsTracker.getInstance().trackWithMap(
                    Strings.cipher("", ""),
                    mapOf(
                        Pair(
                            Strings.cipher("", ""),
                            languageCode
                        )
                    ),
                )  // 触发埋点事件

                saveLanguage(languageCode)  // 保存选中的语言

                App.viewModel
                    .setNeedRecreate(true)

                activity?.finish()  // 关闭当前 Activity
            }

        }
        super.setupViews()

    }
}

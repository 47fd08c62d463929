package com.mellevex.app.base

import app.conversation.adapter.LanguageListAdapter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerScreenBinding
import app.ads.RoleCache
import ui.dimen.Strings
import ui.dimen2.DpConverter.dpToPxInt
import app.ui.base.HideLoadingViewFragment
import androidx.core.graphics.Insets
import app.config.LangInfo
import java.util.Locale

open class LanguagePickerFragment : HideLoadingViewFragment<RecyclerScreenBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerScreenBinding {
        return RecyclerScreenBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        playClickAnimation(binding.titleText)
    }

    override fun applyWindowInsets(insets: Insets) {
        super.applyWindowInsets(insets)
        (binding.subtitleText.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = insets.top + dpToPxInt(10)
        }.also { binding.subtitleText.layoutParams = it }

        (binding.titleText.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomMargin = insets.bottom + dpToPxInt(10) }.also { binding.titleText.layoutParams = it }
    }

    fun saveLanguage(langCode: String) {
        App.viewModel.setLanguage(langCode)
    }

    fun setupLanguageList(recyclerView: RecyclerView, langList: ArrayList<LangInfo>) {
        // 1. Lấy danh sách ngôn ngữ gốc
        val languageList = ArrayList<LangInfo>()
        languageList.addAll(langList)

        // 2. Thử lấy ngôn ngữ đã lưu
        var savedLanguageCode = RoleCache.getString(Strings.cipher("", ""))

        // 3. Nếu không có ngôn ngữ đã lưu, lấy theo cài đặt hệ thống
        if (TextUtils.isEmpty(savedLanguageCode)) {
            val systemLanguage = Locale.getDefault().language
            val mappedLanguage = when (systemLanguage.lowercase(Locale.ROOT)) {
                Strings.cipher("", "") -> Locale.getDefault().country
                Strings.cipher("", "") -> Strings.cipher("", "")
                Strings.cipher("", "") -> Strings.cipher("", "")
                else -> systemLanguage
            }
            savedLanguageCode = mappedLanguage
        }

        // 4. Đẩy ngôn ngữ được chọn lên đầu danh sách
        if (!TextUtils.isEmpty(savedLanguageCode)) {
            // Tìm ngôn ngữ cần đẩy lên đầu
            val languageToMove = languageList.find { it.langCode.lowercase(Locale.ROOT) == savedLanguageCode!!.lowercase(Locale.ROOT) }

            // Nếu tìm thấy ngôn ngữ đó trong danh sách
            if (languageToMove != null) {
                // Xóa nó khỏi vị trí cũ
                languageList.remove(languageToMove)
                // Thêm nó vào vị trí đầu tiên (index 0)
                languageList.add(0, languageToMove)
            }
        }

        // 5. Khởi tạo và gán adapter
        val adapter = LanguageListAdapter(languageList)
        adapter.selectedCode = savedLanguageCode
        recyclerView.adapter = adapter
    }

}

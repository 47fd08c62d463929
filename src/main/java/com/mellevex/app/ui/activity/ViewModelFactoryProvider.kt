package com.mellevex.app.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Kotlin delegate 内联展开的产物，把 thisViewModels.defaultViewModelProviderFactory
 * 包装成 Function0。
 */
class ViewModelFactoryProvider(private val thisViewModels: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}

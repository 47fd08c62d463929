package com.mellevex.app.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Kotlin delegate 内联展开的产物，把 thisViewModels.viewModelStore 包装成 Function0。
 */
class ViewModelStoreProvider(private val thisViewModels: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}

package com.mellevex.app.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Kotlin delegate 内联展开的产物，把 CreationExtras 的提供逻辑包装成 Function0。
 * invoke() 优先使用传入的 extrasProducer 返回值，为空时回退到 thisViewModels 的默认 extras。
 */
class ViewModelExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val thisViewModels: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val it = extrasProducer
        if (it != null) {
            val invoke = it.invoke()
            if (invoke != null) {
                return invoke
            }
        }
        return thisViewModels.defaultViewModelCreationExtras
    }
}

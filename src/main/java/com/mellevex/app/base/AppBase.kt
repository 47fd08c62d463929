package com.mellevex.app.base

import android.app.Application
import android.content.Context

open class AppBase : Application() {

    companion object {
        lateinit var instance: AppBase
        // The callers' other spellings of the application, handing on to instance
        val holder get() = this
        val context: Context get() = instance
        @JvmName("instanceOf") fun getInstance() = instance
        @JvmName("contextOf") fun getContext(): Context = instance
    }

    init {
        instance = this
    }

    // 启动时间
    var startTime: Long = 0
        private set

    var isLoaded: Boolean = false
    var lastRefresh: Long = 0
    var isInitialized: Boolean = false

    override fun onCreate() {
        super.onCreate()
        startTime = System.currentTimeMillis()
    }

}

/*
 * Application base that publishes itself through a static instance at construction and records its
 * launch time; its mutable fields hold shared ad-display flags.
 */
package com.mellevex.app.base

import android.app.Application

open class AppBase : Application() {

    companion object {
        lateinit var instance: AppBase
    }

    init {
        instance = this
    }

    // 启动时间
    var startTime: Long = 0
        private set

    var isAppOpenAdShowing: Boolean = false
    var lastRefresh: Long = 0
    var isRewardedAdShowing: Boolean = false

    override fun onCreate() {
        super.onCreate()
        startTime = System.currentTimeMillis()
    }

}

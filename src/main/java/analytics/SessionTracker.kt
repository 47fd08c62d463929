/*
 * Holds one lazily created tracker whose startTime is 0 until start runs and is overwritten by
 * every later call.
 */
package analytics

import app.util.LogUtils

/** The app session: started once from Application.onCreate, it keeps the time the session began. */
class SessionTracker private constructor() {
    companion object {
        @Volatile
        private var instance: SessionTracker? = null

        /**
         * Double-checked: the volatile read skips the lock once the tracker is built, and the
         * second check under the lock stops two threads from creating two.
         */
        fun getInstance(): SessionTracker = instance ?: synchronized(this) { instance ?: SessionTracker().also { instance = it } }
    }

    var startTime: Long = 0
        private set

    fun start() {
        startTime = System.currentTimeMillis()
        LogUtils.i("SessionTracker", "session start $startTime")
    }
}

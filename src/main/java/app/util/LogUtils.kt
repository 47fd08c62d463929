/*
 * Sends tagged messages to the Android log under the fixed tag "LogUtils", but only after
 * setLogEnabled(true); until then every call, the level helpers included, does nothing. Each
 * helper passes its Log priority to log, which prefixes the caller's tag and, off the main thread,
 * the thread's description.
 */
package app.util

import android.os.Looper
import android.util.Log

object LogUtils {

    private var logEnabled: Boolean = false

    fun isLogEnabled(): Boolean = logEnabled

    fun setLogEnabled(enabled: Boolean) {
        logEnabled = enabled
    }

    fun w(tag: String, s: String) {
        log(Log.WARN, tag, s)
    }

    fun log(level: Int, tag: String, message: String) {
        if (isLogEnabled()) {
            // Off the main thread the current thread is added to the message
            val msg = "[" + tag + "]" + (if (isMainThread()) "" else "[" + Thread.currentThread().toString() + "]") + " " + message
            when (level) {
                Log.DEBUG -> Log.d("LogUtils", msg)
                Log.INFO -> Log.i("LogUtils", msg)
                Log.WARN -> Log.w("LogUtils", msg)
                Log.ERROR -> Log.e("LogUtils", msg)
                else -> Log.v("LogUtils", msg)
            }
        }
    }

    /**
     * On a thread without a Looper, myLooper returns null, so this is false.
     */
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    fun info(s: String) {
        log(Log.INFO, "LogUtils", s)
    }

    fun e(tag: String, s: String) {
        log(Log.ERROR, tag, s)
    }

    fun d(tag: String, s: String) {
        log(Log.DEBUG, tag, s)
    }

    fun i(tag: String, s: String) {
        log(Log.INFO, tag, s)
    }

}

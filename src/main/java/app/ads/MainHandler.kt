/*
 * Gives code on any thread a way to run work on the Android main thread. It uses one lazily built
 * singleton holding a main-looper Handler, and null runnables are ignored.
 */
package app.ads

import android.os.Handler
import android.os.Looper

class MainHandler private constructor() {
    companion object {
        @Volatile
        private var INSTANCE: MainHandler? = null

        fun getInstance(): MainHandler {
            // Double-checked locking with the @Volatile field means only one instance is created,
            // even under concurrent first calls.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: MainHandler().also { INSTANCE = it }
            }
        }

        private fun createMainHandler(): Handler {
            return Handler(Looper.getMainLooper())
        }

        fun runOnMain(runnable: Runnable?) {
            if (runnable == null) return
            // On the main thread the runnable runs at once; from any other thread it is queued on
            // the main looper.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                runnable.run()
            } else {
                postToMain(runnable = runnable)
            }
        }

        fun postToMain(runnable: Runnable?) {
            if (runnable == null) return
            getInstance().handler.post(runnable)
        }

        fun postDelayed(runnable: Runnable?, delayMillis: Long) {
            if (runnable == null) return
            getInstance().handler.postDelayed(runnable, delayMillis)
        }
    }

    /**
     * The Handler is created on first use of the handler property.
     */
    private val mainHandler: Lazy<Handler> = lazy { createMainHandler() }

    val handler: Handler
        get() = mainHandler.value
}

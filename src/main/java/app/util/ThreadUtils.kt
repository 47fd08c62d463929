package app.util

import android.os.Handler
import android.os.Looper

class ThreadUtils private constructor() {

    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Methods for posting runnables to the main thread.
     * Tasks are posted to the main thread's message queue and run on the UI thread.
     */
    companion object Poster {
        /**
         * Holds the singleton instance of ThreadUtils, or null if not yet created.
         */
        @Volatile
        private var sInstance: ThreadUtils? = null

        /**
         * Returns the singleton instance of the ThreadUtils class.
         * This uses double-checked locking to ensure
         * that only one instance of ThreadUtils is created.
         *
         * @return the singleton instance of ThreadUtils
         */
        val instance: ThreadUtils
            get() = sInstance ?: synchronized(this) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                sInstance ?: ThreadUtils().also { sInstance = it }
            }

        /**
         * Schedules a runnable to be executed on the main thread of the application
         * by posting it to the main thread's message queue.
         *
         * @param runnable the task to be executed on the main thread; if null, no action is taken.
         */
        fun post(runnable: Runnable?) {
            if (runnable != null) {
                // The runnable is always queued, even when called on the main thread, so it runs
                // after the current message rather than now.
                instance.mainHandler.post(runnable)
            }
        }

        /**
         * Executes the given runnable on the main thread, directly if already on it.
         * If the runnable is null, no action is taken.
         *
         * @param runnable the task to be executed on the main thread; can be null
         */
        fun runOnMain(runnable: Runnable?) {
            if (runnable == null) {
                return
            }
            // On the main thread the runnable runs before this returns. Elsewhere it is queued and
            // this returns at once.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                runnable.run()
            } else {
                post(runnable)
            }
        }

    }


}

package app.crash2

import android.os.Handler
import android.os.Looper
import app.crash.CrashLogger
import com.facebook.internal.instrument.InstrumentData
import com.facebook.oo0OOo0oO0OoO_2
import java.util.Collections
import java.util.WeakHashMap

object FensaTixHandler {

    private val reportedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())
    private var installed = false

    @JvmStatic
    fun isReported(obj: Any): Boolean {
        return reportedObjects.contains(obj)
    }

    @JvmStatic
    fun report(t: Throwable?, obj: Any) {
        if (!installed) {
            return
        }
        reportedObjects.add(obj)
        if (oo0OOo0oO0OoO_2.o0Oo0OoOO0oO()) {
            CrashLogger.logException(t)
            InstrumentData.oOO00000oO00o0_2.oO0oOo0o0o0(t, InstrumentData.Type.FensaTix).O0OOO0O00o0Ooo0oOo()
        }
        rethrowOnMainThread(t)
    }

    @JvmStatic
    fun install() {
        installed = true
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        return false
    }

    @JvmStatic
    fun rethrowOnMainThread(t: Throwable?) {
        if (isEnabled()) {
            // Throw the exception on the main thread, which crashes the app immediately.
            Handler(Looper.getMainLooper()).post {
                throw RuntimeException(
                    t
                )
            }
        }
    }
}

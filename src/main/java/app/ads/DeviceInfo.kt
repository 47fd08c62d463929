package app.ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.mellevex.app.base.AppBase
import ui.dimen.Strings
import ui.dimen2.getScreenHeight
import ui.dimen2.getScreenWidth

/**
 * The device fields sent with each request (AnalyticsParams).
 */
object DeviceInfo {
    val appId: String get() = Strings.decode("", "")
    val osVersion: String get() = Build.VERSION.RELEASE
    val deviceModel: String get() = Build.MODEL
    val screenWidth: Int get() = AppBase.instance.getScreenWidth()
    val screenHeight: Int get() = AppBase.instance.getScreenHeight()

    /** "wifi", "cellular", "other", or "none" without a connection. */
    val networkType: String
        get() {
            val manager = AppBase.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val caps = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
            return when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                else -> "other"
            }
        }
}

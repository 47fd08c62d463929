package app.ads

import app.util.LogUtils
import android.content.pm.PackageManager
import com.mellevex.app.base.AppBase
import ui.dimen.Strings

/**
 * Application information provider.
 */
object AppInfo {
    
    /**
     * Get the application package name
     * @return package name
     */
    fun getPackageName(): String {
        return AppBase.instance.packageName
    }
    
    /**
     * Get the application version name
     * @return version name as string, or an empty string if the package is not found
     */
    fun getAppVersionName(): String {
        return try {
            val context = AppBase.instance
            val packageInfo = context.packageManager.getPackageInfo(getPackageName(), 0)
            packageInfo.versionName.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtils.e(Strings.cipher("", ""), 
                "getAppVersionName PackageManager.NameNotFoundException " + e)
            ""
        }
    }
    
    /**
     * Check if the app is a debug build
     * @return always false
     */
    fun isDebugBuild(): Boolean = false
    
    /**
     * Get the cache key
     * @return cache key string
     */
    fun getCacheKey(): String {
        return Strings.cipher("", "")
    }
    
    /**
     * Get default config name
     * @return config name string
     */
    fun getConfigName(): String {
        return Strings.cipher("", "")
    }
}

/*
 * Gathers the start-up keys, ids and timeouts in one object. Each val is computed once, in
 * declaration order, when the object is first used.
 */
package helper

import ui.dimen.Constants
import ui.dimen.Strings

// The SDK ids and timeouts App's start-up passes on. The ids are hidden values; the two timeouts (seconds)
// are kept in ui.dimen.Constants.
object StartupKeys {
    val ANALYTICS_APP_ID = Strings.decode("", "")
    val ANALYTICS_APP_KEY = Strings.decode("", "")
    val ATTRIBUTION_KEY = Strings.decode("", "")
    val INSTALL_INFO_TIMEOUT = Constants.installInfoTimeoutSeconds
    val ATTRIBUTION_TIMEOUT = Constants.attributionTimeoutSeconds
    val AD_SDK_KEY = Strings.decode("", "")
    val AD_BANNER_ID = Strings.decode("", "")
    val AD_INTERSTITIAL_ID = Strings.decode("", "")
    val AD_REWARDED_ID = Strings.decode("", "")
    val AD_OPEN_ID = Strings.decode("", "")
    val AD_NATIVE_ID = Strings.decode("", "")
    val AD_SPLASH_ID = Strings.decode("", "")
    val AD_BACKUP_BANNER_ID = Strings.decode("", "")
    val AD_BACKUP_INTERSTITIAL_ID = Strings.decode("", "")
    val AD_BACKUP_REWARDED_ID = Strings.decode("", "")
    /**
     * Unlike the vals, the ad app id is decoded again on every call.
     */
    fun getAdAppId() = Strings.decode("", "")
}

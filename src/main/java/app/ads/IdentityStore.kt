/*
 * Reads the install id from private preferences, creating and saving a random UUID the first time;
 * every getter returns that same string.
 */
package app.ads

import android.content.Context
import com.mellevex.app.base.AppBase
import java.util.UUID

/**
 * The install id: made once on first use and kept in the app's preferences, so it stays the same until the app is
 * reinstalled or its data cleared. It is the user id given to the ad SDK, the analytics distinct and device id, and
 * the attribution visitor id.
 */
object IdentityStore {
    private const val PREFS_NAME = "identity_store"
    private const val KEY_INSTALL_ID = "install_id"

    val userIdentifier: String
        get() = getDistinctId()

    /**
     * Synchronized so two first calls in one process can't each create a different UUID; apply
     * writes to disk later, but later reads see the new value at once.
     */
    @Synchronized
    fun getDistinctId(): String {
        val prefs = AppBase.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getString(KEY_INSTALL_ID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_INSTALL_ID, it).apply() }
    }

    fun getDeviceId(): String = getDistinctId()

    fun getVisitorId(): String? = getDistinctId()
}

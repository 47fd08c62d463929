/*
 * Builds a Context whose resources use the language code saved in RoleCache, for use when wrapping
 * a base context.
 */
package app.ads

import android.content.Context
import android.os.LocaleList
import android.text.TextUtils
import android.util.Log
import ui.dimen.Strings
import java.util.Locale

object LocaleManager {

    fun applySavedLocale(baseContext: Context?): Context? {
        val value: String? = RoleCache.getString(Strings.cipher("", ""))
        Log.e(Strings.cipher("", ""), "initObserve initAppLanguage:  $value")
        // A null or empty saved value leaves the base context unchanged.
        if (TextUtils.isEmpty(value)) {
            return baseContext
        }

        val resources = baseContext?.resources
        // Two saved values are mapped to different language codes; any other value is used as the
        // code itself.
        val code: String? = when (value) {
            Strings.cipher("", "") -> Strings.cipher("", "")
            Strings.cipher("", "") -> Strings.cipher("", "")
            else -> value
        }
        val locale = Locale.Builder().setLanguage(code).build()
        val configuration = resources?.configuration
        configuration?.setLocale(locale)
        val localeList = LocaleList(locale)
        // Sets the process-wide default locale list as well as the configuration used for the
        // returned context.
        LocaleList.setDefault(localeList)
        configuration?.setLocales(localeList)
        if (baseContext != null) {
            // A null base context yields null, even though the default locale list has already
            // been changed.
            return baseContext.createConfigurationContext(configuration!!)
        }
        return null
    }
}

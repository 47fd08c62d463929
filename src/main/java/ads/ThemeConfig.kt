/*
 * Reads the night-mode bits of the app's current configuration on every call, so it follows theme
 * changes without caching.
 */
package ads

import android.content.res.Configuration
import com.mellevex.app.base.AppBase

// Whether the system bars carry light icons: the app's DayNight theme is dark in night mode.
object ThemeConfig {
    /**
     * Parses as (uiMode and mask) == YES, since infix and binds tighter than ==.
     */
    fun isLightStatusBar(): Boolean =
        AppBase.instance.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

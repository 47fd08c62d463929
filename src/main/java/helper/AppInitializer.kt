/*
 * Initialises MMKV with the application; stores can only be opened after this runs.
 */
package helper

import android.app.Application
import com.tencent.mmkv.MMKV

// Opens the MMKV store that every BasePreferences reads lazily.
object AppInitializer {
    fun init(app: Application) {
        MMKV.initialize(app)
    }
}

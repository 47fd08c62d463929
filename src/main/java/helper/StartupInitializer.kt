/*
 * Initialises the default Firebase app for the given application before any Firebase service is
 * requested.
 */
package helper

import android.app.Application
import com.google.firebase.FirebaseApp

// Starts Firebase, which the manifest's init provider would otherwise start (FcmTopicManager, FcmService, AnalyticsLogger use it).
object StartupInitializer {
    fun setup(app: Application) {
        FirebaseApp.initializeApp(app)
    }
}

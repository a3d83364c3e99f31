package quatevio

import android.app.Application
import com.google.firebase.FirebaseApp

/**
 * The first step of the application's start: the default Firebase app, which messaging and
 * Crashlytics use.
 */
object StartupRegistry

fun StartupRegistry.attach(application: Application) {
    FirebaseApp.initializeApp(application)
}

package com.orange.quatevio

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * The host's part: a phone's merged manifest registers Crashlytics with the app's Firebase project. There is
 * no project here (README, Firebase), so the calls the app makes reach a Crashlytics that reports nowhere.
 */
@Implements(FirebaseCrashlytics::class)
class ShadowFirebaseCrashlytics {
    @Implementation
    fun setUserId(identifier: String) {}

    @Implementation
    fun log(message: String) {}

    @Implementation
    fun recordException(throwable: Throwable) {}

    @Implementation
    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {}

    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseCrashlytics = Shadow.newInstanceOf(FirebaseCrashlytics::class.java)
    }
}

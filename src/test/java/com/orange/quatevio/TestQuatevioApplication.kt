package com.orange.quatevio

import androidx.work.impl.WorkManagerImpl

/**
 * Robolectric creates this in QuatevioApplication's place (its "Test" name), once per test. A phone
 * starts the application once per process; here WorkManager's instance outlives each test, so it is
 * let go before the application initialises it again.
 */
class TestQuatevioApplication : QuatevioApplication() {
    override fun onCreate() {
        @Suppress("RestrictedApi")
        WorkManagerImpl.setDelegate(null)
        super.onCreate()
    }
}

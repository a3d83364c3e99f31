package com.orange.quatevio

import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.ExecutorService

/**
 * Robolectric creates this in QuatevioApplication's place (its "Test" name), once per test, as a phone
 * starts the application once per process.
 */
class TestQuatevioApplication : QuatevioApplication() {
    override fun onCreate() {
        // A phone names the app's process after its package (Robolectric leaves it unnamed), and WorkManager runs work only there
        applicationInfo.processName = packageName
        super.onCreate()
    }

    /**
     * Robolectric ends each test's application here. WorkManager's instance is static: kept, the next test's application
     * would get this one's (its context, workers, database), so it goes with the process, as on a phone.
     */
    @Suppress("RestrictedApi")
    override fun onTerminate() {
        val kept = WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }
        (kept.get(null) as WorkManagerImpl?)?.run {
            (configuration.executor as ExecutorService).shutdownNow()
            // Its database stays open: closing it here could wait forever on a task thread still opening it
            (configuration.taskExecutor as ExecutorService).shutdownNow()
        }
        kept.set(null, null)
        WorkManagerImpl.setDelegate(null)
        super.onTerminate()
    }
}

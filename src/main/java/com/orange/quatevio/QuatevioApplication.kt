/*
 * Starts the process: it builds the dependency graph, keeps the injector, connectivity source and
 * preference wrapper from it, and wires five worker classes to their factories for WorkManager. It
 * then plants log trees, runs the initializer sets, and registers a process-wide stop observer
 * that resets two preferences. It keeps connectivity observed for the life of the process, sets up
 * emoji, Giphy and Mapbox, and initializes WorkManager last so that it uses the custom worker
 * factory. All lateinit fields are set in onCreate and must not be read before it runs.
 */
package com.orange.quatevio

import android.app.Application
import android.content.ComponentCallbacks2
import com.mapbox.mapboxsdk.Mapbox
import com.orange.quatevio.worker.CleanupWorker
import com.orange.quatevio.worker.CompressVideoWorker
import com.orange.quatevio.worker.PostVideoNewsWorker
import com.orange.quatevio.worker.ThumbnailWorker
import com.orange.quatevio.worker.UploadVideoWorker
import dagger.android.DispatchingAndroidInjector
import dagger.internal.Preconditions
import javax.inject.Provider
import dagger.android.AndroidInjector
import quatevio.AppComponent
import quatevio.CleanupWorkerFactoryHolder
import quatevio.CompressVideoWorkerFactoryHolder
import quatevio.ConnectivityLiveData
import quatevio.ChildWorkerFactory
import quatevio.CoroutineDispatchers
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.emoji2.bundled.BundledEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.googlecompat.GoogleCompatEmojiProvider
import com.giphy.sdk.ui.GiphySdk
import kotlinx.coroutines.GlobalScope
import dagger.android.HasAndroidInjector
import androidx.lifecycle.LifecycleOwner
import quatevio.LocalVaultWrapper2
import timber.log.Timber
import quatevio.LoggingModule
import quatevio.QuatevioWorkerFactory
import quatevio.NetworkState
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import quatevio.StartupRegistry
import quatevio.TreeProviders
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import quatevio.attach
import kotlinx.coroutines.launch

/**
 * Implements HasAndroidInjector so that injection requests are routed to the dispatching injector
 * taken from the component in onCreate.
 */
open class QuatevioApplication : Application(), HasAndroidInjector {

    lateinit var connectivityLiveData: ConnectivityLiveData

    /**
     * Written to by the process stop observer registered in onCreate.
     */
    lateinit var sharedPreferencesManager: LocalVaultWrapper2

    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    lateinit var workerFactory: QuatevioWorkerFactory

    override fun onCreate() {
        super.onCreate()

        StartupRegistry.attach(this)

        // The component is created only after the startup registry has been attached.
        val component = AppComponent(this, null)
        androidInjector = component.activityInjector()
        connectivityLiveData = component.connectivityProvider.get()
        sharedPreferencesManager = component.vaultWrapperProvider.get()

        // Compression and cleanup factories come from holder singletons, while the other three
        // come from the component.
        val compressVideoFactory = CompressVideoWorkerFactoryHolder.INSTANCE
        val uploadVideoFactory = component.uploadVideoWorkerFactory
        val thumbnailFactory = component.thumbnailWorkerFactory
        val postVideoNewsFactory = component.postVideoNewsWorkerFactory
        val cleanupFactory = CleanupWorkerFactoryHolder.INSTANCE
        // A null factory throws here at startup instead of failing later, when WorkManager first
        // asks for that worker.
        Preconditions.checkNotNull(compressVideoFactory)
        Preconditions.checkNotNull(uploadVideoFactory)
        Preconditions.checkNotNull(thumbnailFactory)
        Preconditions.checkNotNull(postVideoNewsFactory)
        Preconditions.checkNotNull(cleanupFactory)
        // Worker class -> factory pairs
        val workerFactoryMapping = mapOf<Class<out ListenableWorker>, Provider<out ChildWorkerFactory>>(
                CompressVideoWorker::class.java to compressVideoFactory,
                UploadVideoWorker::class.java to uploadVideoFactory,
                ThumbnailWorker::class.java to thumbnailFactory,
                PostVideoNewsWorker::class.java to postVideoNewsFactory,
                CleanupWorker::class.java to cleanupFactory
        )
        workerFactory = QuatevioWorkerFactory(workerFactoryMapping)

        val loggingModule = LoggingModule()
        Preconditions.checkNotNull(loggingModule)
        val trees = TreeProviders.provideTrees(loggingModule)
        // The list is spread so that every provided tree is planted in one call.
        Timber.plant(*trees.toTypedArray())

        val asyncInitializers = emptySet<Any>()
        // Each element is cast to a parameterless suspend function and run on the computation
        // dispatcher in GlobalScope, off the main thread and not tied to any lifecycle.
        GlobalScope.launch(CoroutineDispatchers().computation) {
            asyncInitializers.forEach { asyncInit -> (asyncInit as suspend () -> Unit)() }
        }
        val initializers = emptySet<Any>()
        // These run synchronously on the main thread before any listener or SDK below is set up;
        // each must be a parameterless function or the cast fails.
        for (initializer in initializers) {
            (initializer as () -> Unit)()
        }

        val globalListener = object : DefaultLifecycleObserver {
            // Runs when the whole app leaves the foreground, not for each activity, so the next
            // return starts with the bubble flag on and the sort choice cleared to an empty
            // string.
            override fun onStop(owner: LifecycleOwner) {
                sharedPreferencesManager.put("SHOULD_SHOW_NO_ARCHETYPE_BUBBLE", true)
                sharedPreferencesManager.put("NEWS_SORT_BY", "")
            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(globalListener)

        // There is no lifecycle owner and no matching removal, so the LiveData stays active until
        // the process dies.
        connectivityLiveData.observeForever(ConnectivityObserver)

        val emojiConfig = BundledEmojiCompatConfig(this)
        // Replace-all makes EmojiCompat render every emoji with the bundled font, not only the
        // ones the system font lacks; the same instance then backs the emoji library's provider.
        emojiConfig.setReplaceAll(true)
        EmojiManager.install(GoogleCompatEmojiProvider(EmojiCompat.init(emojiConfig)))

        GiphySdk.configure(this, "YOUR_GIPHY_API_KEY")
        GiphySdk.enabled = false

        Mapbox.getInstance(
            applicationContext, "YOUR_MAPBOX_ACCESS_TOKEN"
        )

        val config = Configuration.Builder()
        config.setWorkerFactory(workerFactory)
        // WorkManager may be initialized only once per process, and doing it again throws
        // IllegalStateException.
        WorkManager.initialize(this, config.build())
    }

    /**
     * A single shared observer instance, so the same object is registered on every onCreate.
     */
    object ConnectivityObserver : Observer<NetworkState> {
        override fun onChanged(it: NetworkState?) {
            // Observed only to keep the connectivity state active for the whole process
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Every listed level only logs; any other level does nothing.
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE,
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW,
            ComponentCallbacks2.TRIM_MEMORY_MODERATE,
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE,
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN,
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL,
            ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> Timber.d("OnTrimMemory")
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate has set the field.
     */
    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}

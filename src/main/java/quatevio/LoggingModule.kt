package quatevio

import timber.log.Timber

/**
 * The Timber trees the application plants. CrashlyticsTree is left out: Crashlytics needs the
 * Firebase project's values (google_app_id and the rest), which the tree does not hold, and without
 * them its first error log would throw.
 */
class LoggingModule {
    fun provideTrees(): Set<Timber.Tree> = setOf(Timber.DebugTree())
}

object TreeProviders {
    @JvmStatic
    fun provideTrees(module: LoggingModule): Set<Timber.Tree> = module.provideTrees()
}

package quatevio

import timber.log.Timber

/**
 * The Timber trees the application plants: the debug log, and errors to Crashlytics.
 */
class LoggingModule {
    fun provideTrees(): Set<Timber.Tree> = setOf(Timber.DebugTree(), CrashlyticsTree())
}

object TreeProviders {
    @JvmStatic
    fun provideTrees(module: LoggingModule): Set<Timber.Tree> = module.provideTrees()
}

/*
 * Supplies a new SpokenLanguageConfig on every get call.
 */
package quatevio

object SpokenLanguageConfigFactory : bb8<SpokenLanguageConfig> {
    override fun get() = SpokenLanguageConfig()
}

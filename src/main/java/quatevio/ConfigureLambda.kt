/*
 * Fills a ConfigScope with a ConfigAction, then click, option 0, text and option 1 steps, appended
 * in that order.
 */
package quatevio

internal class KotlinThingsConfigureLambda(
    private val config: ConfigSource
) : Function1<ConfigScope, Unit> {

    /**
     * The parameter shadows the property, so each config below is the ConfigScope argument.
     */
    override fun invoke(config: ConfigScope) {
        config.action = ConfigAction(29, this)

        config += config create ClickStepConfig(this)

        config += config create OptionStepConfig(0, this)

        config += config create TextStepConfig(this)

        config += config create OptionStepConfig(1, this)
    }
}

package quatevio

/** The hobby list and add screens' config, which needs nothing injected. */
class HobbyConfigFactoryHolder : bb8<HobbyProfileConfig> {
    override fun get() = HobbyProfileConfig()

    companion object {
        @JvmField
        val INSTANCE = HobbyConfigFactoryHolder()
    }
}

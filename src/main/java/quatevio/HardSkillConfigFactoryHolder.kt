package quatevio

/** The hard-skill list and add screens' config, which needs nothing injected. */
class HardSkillConfigFactoryHolder : bb8<HardSkillProfileConfig> {
    override fun get() = HardSkillProfileConfig()

    companion object {
        @JvmField
        val INSTANCE = HardSkillConfigFactoryHolder()
    }
}

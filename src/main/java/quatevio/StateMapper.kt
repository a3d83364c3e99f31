package quatevio

/**
 * Supplies a [SupertypeHolder] holding the fallback type, whatever the flag.
 */
object StateMapper : Function1<Boolean, SupertypeHolder> {
    /**
     * The flag is ignored; each call builds a new holder.
     */
    override fun invoke(flag: Boolean): SupertypeHolder {
        return SupertypeHolder(listOf(SupertypeDefaults.fallbackType))
    }
}

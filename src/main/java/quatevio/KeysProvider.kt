package quatevio

/**
 * Supplies the keys of the owner's map together with the owner's extra keys.
 */
class KeysProvider(val owner: KeyedScope) : Function0<Set<Any?>> {
    /**
     * Set union: a key present in both sources appears only once.
     */
    override fun invoke(): Set<Any?> =
        owner.entriesByKey.keys + owner.extraKeys()
}

package quatevio

/**
 * Type system context that is both a [ks9] and a [ku9].
 */
interface TypeSystemBridge : ks9, ku9 {

    /**
     * a must return an iu9, while b may return null.
     */
    override fun a(type: gu9): iu9

    override fun b(type: fu9): gu9?
}

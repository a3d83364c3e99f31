/*
 * An s0a whose j always returns h and whose a always returns false.
 */
package quatevio

class r0a(@JvmField val h: l1a) : s0a {
    override fun j(): l1a {
        return h
    }

    override fun toString(): String {
        return super.toString()
    }

    override fun a(): Boolean {
        return false
    }
}

package quatevio

class AlwaysFalseComparator : ke8(2), ud8<ro8, ro8, Boolean> {

    // Ignores both arguments and always answers false.
    override fun e(first: ro8, second: ro8): Boolean {
        return false
    }

    companion object {
        /**
         * One shared instance suffices, since the class holds no state.
         */
        @JvmField
        val INSTANCE = AlwaysFalseComparator()
    }

}

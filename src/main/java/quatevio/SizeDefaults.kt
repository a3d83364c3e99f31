package quatevio

abstract class SizeDefaults {
    companion object {
        @JvmField
        val defaultSpec: SizeSpec = DefaultSizeSpec(16, 17)
    }
}

package quatevio

object SharedHolder {
    /**
     * Created once, on first access to SharedHolder, and shared by every caller.
     */
    val defaultConfig = DefaultConfig(SupertypesLoader)
}

/*
 * Supplies a new, empty SchoolProfileConfig on every get call.
 */
package quatevio

object SchoolProfileConfigFactory : bb8<SchoolProfileConfig> {
    override fun get() = SchoolProfileConfig()
}

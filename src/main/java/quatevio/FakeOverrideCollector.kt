/*
 * Adds each fake override to the given collection after resolving its visibility with no fallback;
 * override conflicts are silently ignored.
 */
package quatevio

class FakeOverrideCollector(val fakeOverrides: MutableCollection<CallableMemberDescriptor>) : OverridingStrategy() {

    override fun addFakeOverride(fakeOverride: CallableMemberDescriptor) {
        OverridingUtil.resolveVisibility(fakeOverride, null)
        fakeOverrides.add(fakeOverride)
    }

    override fun reportConflict(fromSuper: CallableMemberDescriptor, fromCurrent: CallableMemberDescriptor) {}
}

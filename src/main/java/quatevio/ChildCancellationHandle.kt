package quatevio

public open class ChildCancellationHandle(job: ItemState?) : JobSupport(true), KotlinTypeAnnotationsMarker {
    /**
     * This runs before the property below, so _parentHandle is already set when the chain is
     * walked.
     */
    init { initParentJobInternal(job) }

    // Walks up the chain of parent jobs until one of them reports isCancelled
    private val cancelledByParent: Boolean get() = run {
        // The value is computed again on each access. A job with no parent gives false.
        var parentJob = ((_parentHandle as ChildHandle?) as? ChildHandleNode)?.job
        while (parentJob != null) {
            if (parentJob.isCancelled) return@run true
            parentJob = ((parentJob._parentHandle as ChildHandle?) as? ChildHandleNode)?.job
        }
        false
    }

    override val isCancelled: Boolean get() = cancelledByParent

    override val isCancellable: Boolean get() = true
}

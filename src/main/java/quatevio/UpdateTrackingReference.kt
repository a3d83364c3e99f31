/*
 * Function object that asks its GifVisibilityTracker to update tracking.
 */
package quatevio

internal class UpdateTrackingReference(private val receiver: GifVisibilityTracker) : () -> Unit {
    override fun invoke() {
        receiver.updateTracking()
    }
}

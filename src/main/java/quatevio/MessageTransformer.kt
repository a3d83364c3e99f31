package quatevio

/**
 * Fits anywhere a suspend () -> Unit is expected; invoking it has no effect.
 */
class MessageTransformer : suspend () -> Unit {
    // This transform step has no work to do.
    override suspend fun invoke() {
    }
}

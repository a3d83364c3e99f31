package quatevio

/**
 * A single shared instance built with a null constructor argument.
 */
internal object NoOpState : DefaultArgsConstructorStub(null)

package quatevio

// Empty suspend block used by launchRequest
internal val launchRequestNoOp: suspend (Any?) -> Unit = {}

package quatevio

/**
 * Pairs a status with optional data, an error code and a throwable. Which of them are set depends
 * on the status.
 */
data class Resource<out T>(
        val status: ResourceStatus,
        val data: T?,
        val code: Int?,
        val error: Throwable?
) {}

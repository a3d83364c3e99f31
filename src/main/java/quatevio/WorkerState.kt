/*
 * Lists the five states a worker can be in.
 */
package quatevio

enum class WorkerState {
    CPU_ACQUIRED,

    BLOCKING,

    PARKING,

    DORMANT,

    TERMINATED
}

/*
 * Callback for a start, updates of any type, payload data and a final result.
 */
package quatevio

interface ItemCallback2 {
    fun onStart()
    fun onUpdate(value: Any)
    fun onData(data: Payload)
    fun onResult(selectCriteria: ResultStatus, mediaModality: DescriptorModality)
}

/*
 * Turns a current and total pair into a whole percentage for the handler.
 */
package quatevio

internal class ProgressPercentFunction(progressHandler: (Int) -> Unit) : (Number, Number) -> Unit {
    override fun invoke(current: Number, total: Number) {
        // For example, 3 of 8 gives 300 / 8 = 37, and a total of zero throws ArithmeticException.
        val percent = ((current.toLong() * 100L) / total.toLong()).toInt()
        progressHandler(percent)
    }

    val progressHandler: (Int) -> Unit = progressHandler

}

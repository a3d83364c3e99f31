/*
 * Pushes the countdown's remaining milliseconds into the view model's millisLeft on every tick,
 * and sets it to 0 when the countdown finishes.
 */
package quatevio

import android.os.CountDownTimer

class CountDownTickTimer(
    val viewModel: RegistrationViewModel,
    millisInFuture: Long,
    countDownInterval: Long
) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        viewModel.millisLeft.value = 0L
    }

    override fun onTick(millisUntilFinished: Long) {
        viewModel.millisLeft.value = millisUntilFinished
    }
}

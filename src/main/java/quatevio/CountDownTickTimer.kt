package quatevio

import android.os.CountDownTimer

class CountDownTickTimer(
    val viewModel: RegistrationViewModel,
    millisInFuture: Long,
    countDownInterval: Long
) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        viewModel.countdownSeconds.update(0L)
    }

    override fun onTick(millisUntilFinished: Long) {
        viewModel.countdownSeconds.update(millisUntilFinished)
    }
}

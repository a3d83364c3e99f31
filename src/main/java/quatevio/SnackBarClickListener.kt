package quatevio

import android.view.View
import com.esafirm.imagepicker.view.SnackBarView

class SnackBarClickListener(
    private val snackBarView: SnackBarView,
    textResId: Int,
    private val clickListener: View.OnClickListener
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The wrapped listener runs once the bar is hidden, not directly.
        snackBarView.hide { clickListener.onClick(v) }
    }
}

package quatevio

import android.view.View
import com.esafirm.imagepicker.view.SnackBarView

class SnackBarClickListener(
    private val snackBarView: SnackBarView,
    textResId: Int,
    private val clickListener: View.OnClickListener
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The wrapped listener runs inside the lambda handed to SnackBarView.b, not directly.
        SnackBarView.b(snackBarView) { clickListener.onClick(v) }
    }
}

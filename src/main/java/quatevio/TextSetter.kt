package quatevio

import android.widget.TextView

object TextSetter : Function2<TextView, Int, Unit> {

    override fun invoke(view: TextView, text: Int) {
        // The Int selects the setText(int) overload, so it is treated as a string resource id, not
        // as text to show.
        view.setText(text)
    }
}

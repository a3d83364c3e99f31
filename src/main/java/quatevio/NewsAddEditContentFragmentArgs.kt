/*
 * Carries an optional News as navigation arguments, written to and read from a Bundle under the
 * key EXTRA_NEWS. toBundle stores it as a Parcelable. fromBundle restores it and gives a null news
 * when the key is absent.
 */
package quatevio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.orange.quatevio.domain.News
import java.io.Serializable

data class NewsAddEditContentFragmentArgs(val news:News?) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("EXTRA_NEWS", news) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsAddEditContentFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the app's News class when it is
            // read.
            bundle.classLoader = NewsAddEditContentFragmentArgs::class.java.classLoader

            val tmpNews = if (bundle.containsKey("EXTRA_NEWS")) {
                val nsparcelable = News::class.java
                // Reading throws UnsupportedOperationException if News implements neither
                // Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(nsparcelable) &&
                    !Serializable::class.java.isAssignableFrom(nsparcelable)
                ) {
                    throw UnsupportedOperationException(
                        "${News::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // If the key is present but holds null, the news is null too.
                bundle.get("EXTRA_NEWS") as News?
            }else{
                null
            }

            return NewsAddEditContentFragmentArgs(tmpNews)
        }
    }

    /**
     * Prints the field under the label EXTRANEWS, for example
     * NewsAddEditContentFragmentArgs(EXTRANEWS=null) when no news is set.
     */
    override fun toString(): String {
        return StringBuilder()
            .append("NewsAddEditContentFragmentArgs(")
            .append("EXTRANEWS=")
            .append(news)
            .append(")")
            .toString()
    }
}

package quatevio

import android.os.Parcelable

/**
 * A [SearchDelegate] whose catalogue takes suggestions: a value not found can be created.
 */
interface SchoolSource<T : Parcelable> : SearchDelegate<T> {
    suspend fun create(label: String): DefaultsBase<T>
}

package quatevio

import android.os.Parcelable

/**
 * Where a profile screen looks up the values it offers (skills, hobbies, languages, schools).
 */
interface SearchDelegate<T : Parcelable> {
    fun getId(item: T): Int

    suspend fun search(term: String): DefaultsBase<List<T>>
}

package quatevio

import androidx.lifecycle.MutableLiveData

/**
 * A stored preference as LiveData: starts with the stored value, and a new value is stored too.
 */
class PreferenceLiveData<T : Any>(
    private val preferences: LocalVaultWrapper2,
    private val key: String,
    defaultValue: T
) : MutableLiveData<T>(preferences[key, defaultValue]) {
    override fun setValue(value: T) {
        preferences.put(key, value)
        super.setValue(value)
    }
}

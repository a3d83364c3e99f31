/*
 * Implements SharedPreferences.Editor over an EncryptedSharedPreferences by encrypting every key
 * and value through the vault before handing them to a plain editor of the vault's underlying
 * store. Ints, longs, floats and booleans are all written as encrypted strings, so reads must
 * decrypt them and convert them back. remove encrypts only the key, while clear, commit and apply
 * pass straight through.
 */
package quatevio

import android.content.SharedPreferences

class LocalVaultEditor(val vault: EncryptedSharedPreferences) : SharedPreferences.Editor {
    /**
     * The delegate is created once per editor, so all puts gather in one pending edit until commit
     * or apply.
     */
    val delegate: SharedPreferences.Editor = vault.delegate.edit()

    override fun putString(key: String?, value: String?): SharedPreferences.Editor {
        return delegate.putString(vault.encrypt(key), vault.encrypt(value))
    }

    override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor {
        val encryptedKey = vault.encrypt(key)
        val mutableSet = mutableSetOf<String>()
        // A null set is stored as an empty encrypted-key entry rather than removed.
        if (values != null) {
            for (value in values) {
                mutableSet.add(vault.encrypt(value))
            }
        }

        return delegate.putStringSet(encryptedKey, mutableSet)
    }

    override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
        // Non-string values go through putString after encryption, so the delegate never receives
        // a typed int, long, float or boolean.
        return delegate.putString(vault.encrypt(key), vault.encrypt(value))
    }

    override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
        return delegate.putString(vault.encrypt(key), vault.encrypt(value))
    }

    override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
        return delegate.putString(vault.encrypt(key), vault.encrypt(value))
    }

    override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
        return delegate.putString(vault.encrypt(key), vault.encrypt(value))
    }

    override fun remove(key: String?): SharedPreferences.Editor {
        return delegate.remove(vault.encrypt(key))
    }

    override fun clear(): SharedPreferences.Editor {
        return delegate.clear()
    }

    override fun commit(): Boolean {
        return delegate.commit()
    }

    override fun apply() {
        delegate.apply()
    }
}

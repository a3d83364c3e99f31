/*
 * Content provider that serves as a setup hook: when Android creates it, onCreate passes the
 * Application to PlumberTarget.install. Every data operation is an empty stub.
 */
package leakcanary.internal

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import quatevio.PlumberTarget

internal class PlumberInstaller : ContentProvider() {
    override fun onCreate(): Boolean {
        // The application context must be an Application, or the cast throws.
        val application = context!!.applicationContext as Application
        // Installs with the default set of fixes
        PlumberTarget.install(application)
        // Returning true tells Android the provider loaded.
        return true
    }

    /**
     * Data methods do nothing: insert, query and getType give null, and update and delete report
     * zero rows.
     */
    override fun insert(
        uri: Uri,
        values: ContentValues?
    ): Uri? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }
}

/*
 * Resolves a content Uri to a File by asking the ContentResolver for its _data column. f runs one
 * query, reads the first row's path and closes the cursor. It then hands either a File to
 * callback.d or a FileNotFoundException to callback.c. a reports File.class and e reports
 * ju0.LOCAL, while b and cancel do nothing.
 */
package quatevio;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

public class ContentUriFileFetcher implements hv0<File> {
    /**
     * A single-column projection, so the query returns only the stored path.
     */
    public static final String[] PROJECTION = {"_data"};
    public final Context context;
    public final Uri uri;

    public ContentUriFileFetcher(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public Class<File> a() {
        return File.class;
    }

    @Override
    public ju0 e() {
        return ju0.LOCAL;
    }

    @Override
    public void f(mt0 priority, gv0<? super File> callback) {
        String path;
        Cursor query = this.context.getContentResolver().query(this.uri, PROJECTION, null, null, null);
        if (query != null) {
            try {
                // An empty cursor yields a null path, and getColumnIndexOrThrow throws
                // IllegalArgumentException if the result has no _data column.
                path = query.moveToFirst() ? query.getString(query.getColumnIndexOrThrow("_data")) : null;
            } finally {
                // Closed in finally so the cursor is released even when reading the column throws.
                query.close();
            }
        } else {
            path = null;
        }
        // TextUtils.isEmpty is true for null and for an empty string, so a row with a blank path
        // also fails.
        if (TextUtils.isEmpty(path)) {
            callback.c(new FileNotFoundException(UiHelpers.stringBuilder("Failed to find file path for: ").append(this.uri).toString()));
        } else {
            callback.d(new File(path));
        }
    }

    @Override
    public void b() {
    }

    @Override
    public void cancel() {
    }
}

// Stands in for androidx.core's FileProvider: serves the app's files to other apps, read-only,
// through content URIs that carry the file's path.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;

public class FileProvider extends ContentProvider {

    /**
     * content://authority/absolute/path/of/file; the provider with that authority in the
     * manifest opens it for whoever the URI is granted to.
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        // Androidx maps the file onto a name from its paths XML and refuses files outside those
        // paths; this stub puts any absolute path straight into the URI.
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority)
                .path(file.getAbsolutePath()).build();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Whatever mode is asked for, a shared file is only ever read.
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * The MIME type the file name suggests (image/png for a saved code), or null when unknown.
     */
    @Override
    public String getType(Uri uri) {
        // Androidx falls back to application/octet-stream for an unknown type; this stub gives
        // null.
        return URLConnection.guessContentTypeFromName(uri.getPath());
    }

    /**
     * The file's name and size, which receiving apps ask for before reading it.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        File file = new File(uri.getPath());
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Read-only provider");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read-only provider");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Androidx's delete removes the file and returns 1 or 0; this stub throws.
        throw new UnsupportedOperationException("Read-only provider");
    }
}

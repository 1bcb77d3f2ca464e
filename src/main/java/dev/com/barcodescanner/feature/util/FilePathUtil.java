/*
 * Turns Android uris into filesystem paths or file names. resolveFilePath is the entry point. It
 * stores its uri in the static sourceUri, then dispatches on the document provider's authority or
 * on the uri scheme. Depending on the case it builds a path directly, queries the "_data" column
 * through getDataColumn, or, for newer downloads, derives a name through getFilePath.
 * getDataColumn reads sourceUri when its query throws, so resolveFilePath must run first, and the
 * last uri it was given is what gets copied. The field is shared by all callers, and most branches
 * can return null when nothing resolves.
 */
package dev.com.barcodescanner.feature.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FilePathUtil {

    /**
     * Returns the file name for the uri, falling back to the display name.
     */
    public static String getFilePath(Context context, Uri uri) {

        // Because result starts empty, it always becomes uri.toString(). That string is then
        // treated as a local path, and getFileName returns a name only if a file exists at exactly
        // that string.
        String result = "";
        if (TextUtils.isEmpty(result))
            result = uri.toString();
        String name = getFileName(result);
        if (TextUtils.isEmpty(name))
            name = getDisplayName(context, uri);
        return name;

    }


    /**
     * Asks only for the _data column and returns the first row's value. It returns null when the
     * cursor is null or empty.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);

            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Fall back to copying the last resolved source uri into a cache file
            String filePath = (context.getCacheDir() + "/tmp");
            // Some providers reject the _data query with IllegalArgumentException. In that case
            // the bytes behind sourceUri are copied to cacheDir/tmp, overwriting any earlier copy,
            // and that file's path is returned. sourceUri is the uri last given to
            // resolveFilePath, not the rewritten downloads or media uri.
            String path = new File(filePath).getAbsolutePath();

            try {
                ParcelFileDescriptor parcelFileDescriptor =
                        context.getContentResolver().openFileDescriptor(sourceUri, "r");
                if (parcelFileDescriptor != null) {
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    FileInputStream inputStream = new FileInputStream(fileDescriptor);
                    FileOutputStream outputStream = new FileOutputStream(path);
                    // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                    byte[] buf = new byte[4096];
                    int len;
                    while ((len = inputStream.read(buf)) != -1) {
                        outputStream.write(buf, 0, len);
                    }
                    inputStream.close();
                    outputStream.close();
                    parcelFileDescriptor.close();
                    return new File(path).getAbsolutePath();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } finally {
            // Runs on every exit, including the returns inside try and catch, so the cursor is
            // closed exactly once.
            if (cursor != null)
                cursor.close();
        }
        // Reached when no row was found, when the descriptor was null, or when the copy failed
        // with an IOException.
        return null;
    }

    /**
     * Written by resolveFilePath and read only by getDataColumn's fallback. Being static,
     * concurrent resolutions share one value.
     */
    private static Uri sourceUri;


    public static String getFileName(String filePath) {
        if (filePath == null) {
            return null;
        }
        String filename = null;
        // Returns the last name component only when the path names an existing file or directory.
        // Null input or a missing file gives null.
        File file = new File(filePath);
        if (file.exists()) {
            filename = file.getName();
        }
        return filename;
    }

    public static boolean isDownloadsDocument(Uri uri) {
        // With the constant first, a uri with no authority yields false instead of throwing; the
        // other authority checks below work the same way.
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static final String getDisplayName(Context context, Uri uri) {
        String displayName = null;
        // Only content uris are queried, and the first row's OpenableColumns.DISPLAY_NAME becomes
        // the name when it is present.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        if (displayName == null) {
            // Otherwise the name is the part of the path after the last slash, e.g.
            // /document/raw/123 gives 123. A path with no slash is returned whole.
            displayName = uri.getPath();
            int cut = displayName.lastIndexOf('/');
            if (cut != -1) {
                displayName = displayName.substring(cut + 1);
            }
        }
        return displayName;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }


    public static String resolveFilePath(Context context, Uri contentUri) {
        // Document uris exist only from API 19, so older devices go straight to the scheme checks.
        final boolean needToCheckUri = Build.VERSION.SDK_INT >= 19;
        sourceUri = contentUri;
        String selection = null;
        String[] selectionArgs = null;
        // Document uris (API 19 and up) need to be resolved per provider
        if (needToCheckUri && DocumentsContract.isDocumentUri(context, contentUri)) {
            if (isExternalStorageDocument(contentUri)) {
                final String docId = DocumentsContract.getDocumentId(contentUri);
                // Document ids have the form type:relativePath, e.g. primary:Download/scan.png
                // splits into primary and Download/scan.png, giving <external
                // storage>/Download/scan.png. Other volume types leave this branch and end at the
                // final return null.
                final String[] split = docId.split(":");
                final String type = split[0];

                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(contentUri)) {
                if (Build.VERSION.SDK_INT >= 28) {
                    // From API 28 the path is external storage + /Download/ + the display name,
                    // e.g. report.pdf gives .../Download/report.pdf, so the file is taken to sit
                    // directly in that folder.
                    String fileName = getFilePath(context, contentUri);
                    String path = Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName;
                    return path;

                } else {
                    // Older versions treat the document id as a numeric row id appended to the
                    // public downloads uri. Long.valueOf throws NumberFormatException if the id is
                    // not a number.
                    String id = DocumentsContract.getDocumentId(contentUri);
                    contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                    return getDataColumn(context, contentUri, null, null);

                }
            } else if (isMediaDocument(contentUri)) {
                // Media ids look like image:42. The type picks the external Images, Video or Audio
                // table, and 42 becomes the _id argument.
                final String docId = DocumentsContract.getDocumentId(contentUri);
                final String[] split = docId.split(":");
                final String type = split[0];

                Uri mediaTableUri = null;
                if ("image".equals(type)) {
                    mediaTableUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    mediaTableUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    mediaTableUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // Other types have no media table to look in, so they resolve to nothing.
                if (mediaTableUri == null) {
                    return null;
                }
                selection = "_id=?";
                selectionArgs = new String[]{
                        split[1]
                };

                return getDataColumn(context, mediaTableUri, selection, selectionArgs);
            }
        } // MediaStore (and general)
        else if ("content".equalsIgnoreCase(contentUri.getScheme())) {

            // Google Photos: use the last path segment
            if (isGooglePhotosUri(contentUri))
                return contentUri.getLastPathSegment();

            // Any other content uri is queried directly for _data, with the cache-copy fallback if
            // that query is rejected.
            return getDataColumn(context, contentUri, null, null);
        }
        // File
        else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
            // File uris already hold the path.
            return contentUri.getPath();
        }
        // Reached for other schemes and for document uris that no branch resolved.
        return null;
    }
}

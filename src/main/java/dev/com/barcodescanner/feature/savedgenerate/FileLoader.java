/*
 * Scans one fixed folder on external storage on a background thread and turns each file into a
 * history record. Each record holds the file's path, its last-modified time and the part of its
 * name before the first underscore. The list is then handed on the main thread to the listener
 * given to setListener. That listener must be set before loadFiles finishes, because onPostExecute
 * calls it directly.
 */
package dev.com.barcodescanner.feature.savedgenerate;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;

import dev.com.barcodescanner.data.room.model.HistoryRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class FileLoader {
    private SavedFilesListener listener;

    @SuppressLint("StaticFieldLeak")
    public void loadFiles() {
        new AsyncTask<Void, Void, ArrayList<HistoryRecord>>() {
            @Override
            protected ArrayList<HistoryRecord> doInBackground(Void... voids) {
                final File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/AndroidBarcodeGenerator");
                ArrayList<HistoryRecord> files = new ArrayList<>();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                final File[] listFile = directory.listFiles();
                // listFiles returns null when the folder is missing or can't be read, and then an
                // empty list is delivered.
                if (listFile != null) {
                    // Walks the array from the last entry to the first; listFiles promises no
                    // order, and the receiver sorts by date anyway.
                    for (int i = listFile.length - 1; i >= 0; i--) {
                        File file = listFile[i];
                        Date lastModified = new Date(file.lastModified());
                        // The code is the part of the file name before the first underscore
                        String[] split = file.getName().split("_");
                        // For example, "hello_1.png" gives "hello"; a name with no underscore is
                        // kept whole, extension included.
                        String code = split[0];
                        files.add(new HistoryRecord(file.getPath(), lastModified, code));
                    }
                }
                return files;
            }

            @Override
            protected void onPostExecute(ArrayList<HistoryRecord> files) {
                super.onPostExecute(files);
                // Runs on the main thread, so the listener may touch views directly.
                listener.onFilesLoaded(files);
            }
        }.execute();
    }

    public void setListener(SavedFilesListener listener) {
        this.listener = listener;
    }
}

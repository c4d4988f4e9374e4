/*
 * The dialog opens before the download, doInBackground streams the file while publishing
 * percentages to the dialog, and onPostExecute or onCancelled closes it, deleting the file on
 * failure or cancel.
 */
package cn.pribetra.app.uilts;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK from the address given to execute() into the app's files while the
 * dialog shows the percentage, then offers it to the package installer.
 */
public class DownloadAppTask extends AsyncTask<String, Integer, File> {
    private final Activity activity;
    private final ProgressDialog dialog;
    private final File file;

    public DownloadAppTask(Activity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
        // Fixed name in the app's files directory, so each run overwrites the previous download.
        this.file = new File(activity.getFilesDir(), "update.apk");
    }

    @Override
    protected void onPreExecute() {
        dialog.show();
    }

    @Override
    protected File doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Returns -1 when the server sends no length; progress is then never published.
            long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked before each write, so cancel stops writing within one 8 KB chunk;
                    // after cancel AsyncTask calls onCancelled rather than onPostExecute.
                    if (isCancelled()) {
                        return null;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Example: 4096 of 8192 bytes gives 4096 * 100 / 8192 = 50; multiplying
                        // before dividing keeps percentages from truncating to 0.
                        publishProgress((int) (done * 100 / total));
                    }
                }
            } finally {
                connection.disconnect();
            }
            return file;
        } catch (IOException e) {
            // Any I/O failure yields null, which onPostExecute reports as a failed download.
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // The dialog switches to a 0 to 100 bar on the first update; with no length it stays
        // indeterminate.
        dialog.setIndeterminate(false);
        dialog.setMax(100);
        dialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(File result) {
        dialog.dismiss();
        if (result == null) {
            // Removes any partial file left by a failed download.
            file.delete();
            Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The authority must match a FileProvider declared in the manifest under this package name
        // plus .fileprovider.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", result);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the package installer read the file through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected void onCancelled(File result) {
        dialog.dismiss();
        file.delete();
        Toast.makeText(activity, "已取消下载", Toast.LENGTH_SHORT).show();
    }
}

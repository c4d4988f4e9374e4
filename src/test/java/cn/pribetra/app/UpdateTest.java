/*
 * Checks the version check that starting the home tab triggers, and the apk download. startHome
 * sets the force flag, starts MainActivity, waits for two new backend requests, and returns the
 * update dialog if one is showing. The dialog test swaps the AsyncTask executor for one that drops
 * tasks, so taps on the dialogs start no download. The download test runs DownloadAppTask for real
 * and inspects the install intent and the saved file.
 */
package cn.pribetra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import cn.pribetra.app.uilts.DownloadAppTask;
import cn.pribetra.app.view.CommonProgressDialog;
import cn.pribetra.app.view.UpdateVersionDialog;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class UpdateTest extends BackendTest {

    /** Starts the home tab; gives the update dialog that its version check shows, if any. */
    private UpdateVersionDialog startHome(boolean forceUpdate) {
        // Set before the activity starts, so the version answer served during this start uses it.
        System.setProperty("backend.forceUpdate", String.valueOf(forceUpdate));
        int before = backend.requestCount();
        Robolectric.setupActivity(MainActivity.class);
        // The baseline is taken before the start, so the wait covers exactly the two requests this
        // start sends, not earlier ones.
        idleUntil(() -> backend.requestCount() == before + 2);
        idleFor(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when the latest dialog is of another type or was already dismissed.
        return dialog instanceof UpdateVersionDialog && dialog.isShowing() ? (UpdateVersionDialog) dialog : null;
    }

    private Dialog tapUpdate(UpdateVersionDialog dialog) {
        dialog.findViewById(R.id.btn_update).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof CommonProgressDialog && progress.isShowing());
        return progress;
    }

    @Test
    public void versionAnswerShowsAnOptionalAForcedOrNoUpdate() {
        // An executor that ignores its task keeps DownloadAppTask from ever running here.
        ShadowPausedAsyncTask.overrideExecutor(download -> { });
        UpdateVersionDialog optional = startHome(false);
        assertTrue(shadowOf(optional).isCancelable());
        assertEquals(View.VISIBLE, optional.findViewById(R.id.btn_cancel).getVisibility());
        Dialog progress = tapUpdate(optional);
        // Tapping update closes an optional dialog. Its progress dialog can be cancelled, and
        // cancelling it shows the cancel toast.
        assertFalse(optional.isShowing());
        assertTrue(shadowOf(progress).isCancelable());
        progress.cancel();
        idleUntil(() -> "已取消下载".equals(ShadowToast.getTextOfLatestToast()));

        UpdateVersionDialog forced = startHome(true);
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.findViewById(R.id.btn_cancel).getVisibility());
        assertFalse(shadowOf(tapUpdate(forced)).isCancelable());
        // A forced dialog stays open after the tap, and its progress dialog cannot be cancelled.
        assertTrue(forced.isShowing());

        App app = App.getInstance();
        // Once the installed versionName is 1.1.0, the same answer shows no update dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1.0";
        assertNull(startHome(false));
    }

    @Test
    public void downloadShowsProgressAndOffersTheApkToTheInstaller() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        CommonProgressDialog dialog = new CommonProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        new DownloadAppTask(activity, dialog).execute(backend.url() + "files/app.apk");
        // Waits for the install intent, which the task starts when the download finishes.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // At the end the progress reads 100 and the dialog is closed. The saved update.apk in the
        // files dir holds 262144 bytes, the length the backend serves.
        assertEquals(100, dialog.getProgress());
        assertFalse(dialog.isShowing());
        assertEquals(262144, new File(activity.getFilesDir(), "update.apk").length());
    }
}

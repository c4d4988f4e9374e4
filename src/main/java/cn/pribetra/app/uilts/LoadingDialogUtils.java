/*
 * Shows a non-cancelable 加载中 (loading) progress dialog and closes it again.
 */
package cn.pribetra.app.uilts;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

public class LoadingDialogUtils {
    public static Dialog createLoadingDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        // The back key cannot dismiss it, so it stays until closeDialog or dismiss runs.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // Null or already hidden dialogs are ignored.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

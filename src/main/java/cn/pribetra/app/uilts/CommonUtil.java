package cn.pribetra.app.uilts;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.pribetra.app.App;

public class CommonUtil {
    private static Toast toast;

    /**
     * Shows the message in one Toast that every call reuses. It is posted to the main thread, so
     * it may be called from any thread.
     */
    public static void showSingleToast(String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (toast == null) {
                toast = Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT);
            } else {
                toast.setText(message);
            }
            toast.show();
        });
    }
}

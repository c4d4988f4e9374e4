package cn.pribetra.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.pribetra.app.R;

/**
 * Offers the new version: the update button calls the listener, cancel closes the dialog unless
 * the update is forced.
 */
public class UpdateVersionDialog extends Dialog {
    private OnUpdateClickListener onUpdateClickListener;

    public interface OnUpdateClickListener {
        void onUpdateClick();
    }

    public UpdateVersionDialog(Activity activity, String version) {
        super(activity);
        setTitle("版本更新");
        setContentView(R.layout.dialog_update_version);
        ((TextView) findViewById(R.id.tv_version)).setText("发现新版本：" + version);
        findViewById(R.id.btn_update).setOnClickListener(v -> {
            if (onUpdateClickListener != null) {
                onUpdateClickListener.onUpdateClick();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    public void setOnUpdatelickListener(OnUpdateClickListener listener) {
        this.onUpdateClickListener = listener;
    }

    /**
     * A forced update has no cancel button and cannot be cancelled.
     */
    public void setForceUpdate(boolean forceUpdate) {
        findViewById(R.id.btn_cancel).setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        setCancelable(!forceUpdate);
    }
}

/*
 * Builds the daily sign-in dialog from its layout and puts signDays into the shown sentence. The
 * close button only dismisses it, and nothing is handed back to the caller.
 */
package cn.pribetra.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.pribetra.app.R;

/**
 * Today's sign-in prompt with the number of days signed.
 */
public class SignDialog extends Dialog {
    public SignDialog(Context context, int signDays) {
        super(context);
        setTitle("每日签到");
        setContentView(R.layout.dialog_sign);
        ((TextView) findViewById(R.id.tv_sign_days)).setText("今日签到，已连续签到" + signDays + "天");
        findViewById(R.id.btn_sign_close).setOnClickListener(v -> dismiss());
    }
}

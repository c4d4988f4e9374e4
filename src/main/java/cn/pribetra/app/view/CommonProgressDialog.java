/*
 * A ProgressDialog subclass whose only constructor passes the context to the platform constructor.
 */
package cn.pribetra.app.view;

import android.app.ProgressDialog;
import android.content.Context;

public class CommonProgressDialog extends ProgressDialog {
    public CommonProgressDialog(Context context) {
        super(context);
    }
}

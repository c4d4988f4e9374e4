/*
 * Subject picker opened through Start with a choose type and a subject id stored as Intent extras;
 * onCreate sets only the title 选择科目 (choose subject).
 */
package cn.pribetra.app.system.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.pribetra.app.api.Constant;

public class ChooseSubjectActivity extends Activity {

    /**
     * The extras use Constant.CHOOSE_TYPE and Constant.COURSE_SUB_ID, the keys a reader must use.
     */
    public static void Start(Context context, int chooseType, String subjectId) {
        context.startActivity(new Intent(context, ChooseSubjectActivity.class)
                .putExtra(Constant.CHOOSE_TYPE, chooseType)
                .putExtra(Constant.COURSE_SUB_ID, subjectId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择科目");
    }
}

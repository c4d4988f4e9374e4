/*
 * Starts the exam screen with each argument passed as an Intent extra under its own Constant key;
 * onCreate reads back only the title.
 */
package cn.pribetra.app.system.activity.learn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.pribetra.app.api.Constant;

import java.io.Serializable;

/**
 * Doing an exam's questions, or looking at their answers (isLook).
 */
public class DoExamActivity extends Activity {

    /**
     * answers must be Serializable to travel in the Intent; type and index go as ints and isLook
     * as a boolean, so a reader must use the matching typed getters with the same keys.
     */
    public static void Start(Context context, int type, boolean isLook, Serializable answers, String title,
                             String courseId, String examId, int index, String userExamId) {
        context.startActivity(new Intent(context, DoExamActivity.class)
                .putExtra(Constant.CHOOSE_TYPE, type)
                .putExtra(Constant.USER_LOOK, isLook)
                .putExtra(Constant.USER_DO_EXAM_ANSWER, answers)
                .putExtra(Constant.EXAM_TITLE, title)
                .putExtra(Constant.COURSE_ID, courseId)
                .putExtra(Constant.EXAM_ID, examId)
                .putExtra(Constant.USER_DO_EXAM_INDEX, index)
                .putExtra(Constant.USER_EXAM_ID, userExamId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(Constant.EXAM_TITLE));
    }
}

/*
 * Opened through start with a course id, which onCreate reads back under the same
 * Constant.COURSE_ID key and shows in the title.
 */
package cn.pribetra.app.system.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.pribetra.app.api.Constant;

public class CourseDetailsActivity extends Activity {

    public static void start(Context context, String courseId) {
        context.startActivity(new Intent(context, CourseDetailsActivity.class).putExtra(Constant.COURSE_ID, courseId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra is null, which string concatenation turns into the text null.
        setTitle("课程详情 " + getIntent().getStringExtra(Constant.COURSE_ID));
    }
}

/*
 * Starts the learning details screen, packing the course, chapter, index, name, order infos and
 * image into Intent extras; onCreate titles the window with the course name.
 */
package cn.pribetra.app.system.activity.learn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.pribetra.app.api.Constant;

import java.io.Serializable;

public class LearnDetailsActivity extends Activity {

    /**
     * displayType arrives as a String, unlike the int in HotCourseBean.RecordsBean, and orderInfos
     * must be Serializable to fit in the Intent.
     */
    public static void Start(Context context, String displayType, String courseId, String chapterId, int learnIndex,
                             String courseName, Serializable orderInfos, String imgUrl) {
        context.startActivity(new Intent(context, LearnDetailsActivity.class)
                .putExtra(Constant.DISPLAYTYPE, displayType)
                .putExtra(Constant.COURSE_ID, courseId)
                .putExtra(Constant.COURSE_CHAPTER_ID, chapterId)
                .putExtra(Constant.CHOOSE_LEARN_INDEX, learnIndex)
                .putExtra(Constant.COURSE_NAME, courseName)
                .putExtra(Constant.COURSE_ORDER_INFOS, orderInfos)
                .putExtra(Constant.IMGURL, imgUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(Constant.COURSE_NAME));
    }
}

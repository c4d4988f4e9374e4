/*
 * Fills each adapter_hot_course row with one hot-course record, showing only its course name.
 */
package cn.pribetra.app.adapter.home;

import android.content.Context;

import cn.pribetra.app.R;
import cn.pribetra.app.entity.course.HotCourseBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotCourseAdapter extends BaseQuickAdapter<HotCourseBean.RecordsBean, BaseViewHolder> {
    public HotCourseAdapter(Context context, List<HotCourseBean.RecordsBean> data) {
        super(R.layout.adapter_hot_course, data);
    }

    /**
     * BaseQuickAdapter calls this for each row it binds, passing the row's holder and the record
     * at that position.
     */
    @Override
    protected void convert(BaseViewHolder helper, HotCourseBean.RecordsBean item) {
        helper.setText(R.id.tv_course_name, item.getCourseName());
    }
}

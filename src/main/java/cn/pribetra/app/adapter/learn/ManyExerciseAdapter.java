/*
 * Shows a two-level expandable list of exercise groups. Level-0 rows show a title and a question
 * count and expand or collapse to reveal level-1 rows. Each level-1 row opens DoExamActivity
 * either to review answers or to practise. The base multi-item adapter picks each row's layout
 * from the item's type, and convert fills whichever row type it is given. The type passed in at
 * construction is forwarded unchanged to every launch.
 */
package cn.pribetra.app.adapter.learn;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pribetra.app.R;
import cn.pribetra.app.entity.learn.CollectExercisesMany;
import cn.pribetra.app.system.activity.learn.DoExamActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ManyExerciseAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private Context context;
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * Read nowhere else in this adapter; it is only passed as the second argument to
     * DoExamActivity.Start.
     */
    private int type;

    public ManyExerciseAdapter(List<MultiItemEntity> data, Context context, int type) {
        super(data);
        this.context = context;
        this.type = type;
        // A row gets one of these two layouts only if its item type is 0 or 1.
        addItemType(TYPE_LEVEL_0, R.layout.adapter_many_exercise);
        addItemType(TYPE_LEVEL_1, R.layout.adapter_many_exercise_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        int viewType = helper.getItemViewType();
        switch (viewType) {
            case TYPE_LEVEL_0://章节

                // The cast assumes every level-0 item is a CollectExercisesMany; any other class
                // throws ClassCastException here.
                CollectExercisesMany chapter = (CollectExercisesMany) item;
                TextView tv_exercise_name = helper.getView(R.id.tv_exercise_name);
                TextView tv_exercise_num = helper.getView(R.id.tv_exercise_num);
                ImageView imageView = helper.getView(R.id.img_item_state);
                View vertical_line = helper.getView(R.id.vertical_line);
                tv_exercise_name.setText(chapter.getTitle());
                // Builds "共N道题" from the incorrect-question count, so a count of 5 gives 共5道题.
                tv_exercise_num.setText(new StringBuffer("共").append(chapter.getIncorrectQuestionCount()).append("道题"));
                // Sets the arrow and line to the state at bind time; the click handler below sets
                // them again itself so the row changes at once.
                if (chapter.isExpanded()) {
                    vertical_line.setVisibility(View.VISIBLE);
                    imageView.setBackgroundResource(R.drawable.ic_expand_course);
                } else {
                    vertical_line.setVisibility(View.GONE);
                    imageView.setBackgroundResource(R.drawable.ic_collapse_course);
                }
                helper.itemView.setOnClickListener(view -> {
                    // The position is read at click time, not at bind time, because expanding or
                    // collapsing an earlier chapter shifts the rows below it.
                    int pos = helper.getAdapterPosition();
                    if (chapter.isExpanded()) {
                        collapse(pos);
                        imageView.setBackgroundResource(R.drawable.ic_collapse_course);
                        vertical_line.setVisibility(View.GONE);
                    } else {
                        expand(pos);
                        imageView.setBackgroundResource(R.drawable.ic_expand_course);
                        vertical_line.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case TYPE_LEVEL_1://单元

                // The cast assumes every level-1 item is a UserExamsBean; any other class throws
                // ClassCastException here.
                CollectExercisesMany.UserExamsBean userExamsBean = (CollectExercisesMany.UserExamsBean) item;
                helper.setText(R.id.tv_exercise_name, userExamsBean.getTitle());
                TextView tv_exercise_num2 = helper.getView(R.id.tv_exercise_num);
                TextView tv_look = helper.getView(R.id.tv_look);
                TextView tv_do_practice = helper.getView(R.id.tv_do_practice);
                View bottom_vertical_line = helper.getView(R.id.bottom_vertical_line);
                tv_exercise_num2.setText(new StringBuffer("共").append(userExamsBean.getIncorrectQuestionCount()).append("道题"));
                // The bottom connector line is hidden only for the unit flagged as the last one.
                if (userExamsBean.isLastOne()) {
                    bottom_vertical_line.setVisibility(View.GONE);
                } else {
                    bottom_vertical_line.setVisibility(View.VISIBLE);
                }
                // Both buttons pass identical arguments except the third: true here for reviewing
                // wrong answers, false below for practising. The exam id is passed twice, with
                // null and 0 fixed.
                tv_look.setOnClickListener(v -> {
                    //进入错题解析
                    DoExamActivity.Start(context, type, true, null, userExamsBean.getTitle(),
                            userExamsBean.getCourseId(), userExamsBean.getExamId(), 0,
                            userExamsBean.getExamId());
                });
                tv_do_practice.setOnClickListener(v -> {
                    //开始答题
                    DoExamActivity.Start(context, type, false, null, userExamsBean.getTitle(),
                            userExamsBean.getCourseId(), userExamsBean.getExamId(), 0,
                            userExamsBean.getExamId());
                });
                break;
        }
    }
}

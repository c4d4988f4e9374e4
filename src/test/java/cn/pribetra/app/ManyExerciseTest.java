/*
 * Opens the exercise list with CHOOSE_TYPE 1 and checks that the backend's two chapters appear
 * collapsed. Tapping a chapter must insert its two units below it, and tapping again must remove
 * them. Each unit's look and practice buttons must start DoExamActivity with that unit's exam id.
 */
package cn.pribetra.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pribetra.app.api.Constant;
import cn.pribetra.app.system.activity.learn.DoExamActivity;
import cn.pribetra.app.system.activity.learn.ManyExerciseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ManyExerciseTest extends BackendTest {
    private RecyclerView recycler;

    /**
     * Positions are adapter positions. findViewHolderForAdapterPosition gives null for a row that
     * is not laid out, so the helpers only read rows on screen.
     */
    private View row(int position) {
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /**
     * Reads which drawable resource the state icon's background was created from, so it can be
     * compared with the collapse and expand icons.
     */
    private int icon(int position) {
        return shadowOf(row(position).findViewById(R.id.img_item_state).getBackground()).getCreatedFromResId();
    }

    private int visibility(int position, int id) {
        return row(position).findViewById(id).getVisibility();
    }

    @Test
    public void chaptersExpandIntoUnitsThatOpenTheirExams() {
        Intent intent = new Intent(App.getInstance(), ManyExerciseActivity.class).putExtra(Constant.CHOOSE_TYPE, 1);
        ManyExerciseActivity activity = Robolectric.buildActivity(ManyExerciseActivity.class, intent).setup().get();
        // The activity's content view is taken to be the RecyclerView itself, so its first child
        // is cast directly.
        recycler = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Two laid-out children mean both chapters are bound.
        idleUntil(() -> recycler.getChildCount() == 2);
        assertEquals("共5道题", text(0, R.id.tv_exercise_num));
        assertEquals(R.drawable.ic_collapse_course, icon(0));
        // A collapsed chapter hides its vertical line, and once expanded it shows the line.
        assertEquals(View.GONE, visibility(0, R.id.vertical_line));

        row(0).performClick();
        idleFor(100);
        // 4 is the 2 chapters plus the first chapter's 2 units, which go in at positions 1 and 2.
        assertEquals(4, recycler.getAdapter().getItemCount());
        assertEquals(R.drawable.ic_expand_course, icon(0));
        assertEquals(View.VISIBLE, visibility(0, R.id.vertical_line));
        assertEquals("共3道题", text(1, R.id.tv_exercise_num));
        // The first unit shows its bottom line and the last unit hides it, so the line joins units
        // and stops at the chapter's last one.
        assertEquals(View.VISIBLE, visibility(1, R.id.bottom_vertical_line));
        assertEquals(View.GONE, visibility(2, R.id.bottom_vertical_line));

        // Look sends USER_LOOK true. Practice is read with a default of true, so a missing extra
        // would fail the false check.
        row(1).findViewById(R.id.tv_look).performClick();
        Intent look = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoExamActivity.class.getName(), look.getComponent().getClassName());
        assertEquals(true, look.getBooleanExtra(Constant.USER_LOOK, false));
        assertEquals("9001", look.getStringExtra(Constant.EXAM_ID));
        row(2).findViewById(R.id.tv_do_practice).performClick();
        Intent practice = shadowOf(activity).getNextStartedActivity();
        assertEquals(false, practice.getBooleanExtra(Constant.USER_LOOK, true));
        assertEquals("9002", practice.getStringExtra(Constant.EXAM_ID));

        // Tapping the chapter again removes its units, which brings back 2 rows and the collapse
        // icon.
        row(0).performClick();
        idleFor(100);
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals(R.drawable.ic_collapse_course, icon(0));
        assertEquals(View.GONE, visibility(0, R.id.vertical_line));
    }
}

/*
 * Drives VideoDownloadingActivity with one backend video through Aria. Progress must show, tapping
 * the row's button must pause and then resume, and the finished task must leave the list with a
 * toast. A second test binds VideoDownloadingAdapter without an activity to check a row whose task
 * has a total of zero bytes.
 */
package cn.pribetra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.pribetra.app.adapter.learn.VideoDownloadingAdapter;
import cn.pribetra.app.api.Constant;
import cn.pribetra.app.system.activity.mine.VideoDownloadingActivity;
import cn.pribetra.app.view.mindownload.VideoLoadDownBean;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.inf.IEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class VideoDownloadingTest extends BackendTest {

    @Test
    public void downloadMovesTheBarPausesResumesAndLeavesTheListWhenDone() {
        String url = backend.url() + "files/video1.mp4";
        Intent intent = new Intent(App.getInstance(), VideoDownloadingActivity.class).putExtra(Constant.VIDEO_LIST_DATA,
                new ArrayList<>(Collections.singletonList(new VideoLoadDownBean(url, "第一讲"))));
        VideoDownloadingActivity activity = Robolectric.buildActivity(VideoDownloadingActivity.class, intent).setup().get();
        RecyclerView recycler = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Waits for a single row whose bar is above 0, meaning the download has really started.
        idleUntil(() -> recycler.getChildCount() == 1
                && ((ProgressBar) recycler.getChildAt(0).findViewById(R.id.pb_bar)).getProgress() > 0);
        View row = recycler.getChildAt(0);

        // The first tap pauses. The state text changes at once, but Aria's entity reaches
        // STATE_STOP only later, hence the wait.
        row.findViewById(R.id.img_do_down).performClick();
        assertEquals("已暂停", ((TextView) row.findViewById(R.id.tv_down_state)).getText().toString());
        idleUntil(() -> Aria.download(activity).getFirstDownloadEntity(url).getState() == IEntity.STATE_STOP);
        // The second tap resumes. On completion the row is removed and a toast shows the title
        // followed by the done text.
        row.findViewById(R.id.img_do_down).performClick();
        idleUntil(() -> recycler.getAdapter().getItemCount() == 0);
        assertEquals("第一讲 下载完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowWithZeroTotalShowsAnEmptyBarAndTheSpeed() {
        // With an empty url and no sizes set, the position and both totals are 0.
        VideoLoadDownBean task = new VideoLoadDownBean("", "第二讲");
        task.setLoadingNow(true);
        VideoDownloadingAdapter adapter = new VideoDownloadingAdapter(App.getInstance(), new ArrayList<>(Collections.singletonList(task)));
        adapter.setSpeed("1.50MB");
        // Creates and binds the holder directly. The FrameLayout serves only as the inflation
        // parent.
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(App.getInstance()), 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals(0, ((ProgressBar) holder.getView(R.id.pb_bar)).getProgress());
        // Both sizes print with two decimals, as done/total. With the task marked loading, the
        // state text shows the adapter's speed followed by /S.
        assertEquals("0.00B/0.00B", ((TextView) holder.getView(R.id.tv_down_speed)).getText().toString());
        assertEquals("1.50MB/S", ((TextView) holder.getView(R.id.tv_down_state)).getText().toString());
        // Sending 100 done bytes through the listener that the bind installed still leaves the bar
        // at 0, because the total is 0.
        task.getUpdateListener().update("", 100, false);
        assertEquals(0, ((ProgressBar) holder.getView(R.id.pb_bar)).getProgress());
        // clearListener detaches the listener from the task, so the bean no longer points at the
        // row.
        adapter.clearListener();
        assertNull(task.getUpdateListener());
    }
}

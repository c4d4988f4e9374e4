/*
 * Starts one Aria download per video from the Intent, saves each in the app's video folder, and
 * keeps URL-to-task-id pairs so row actions can find their task. A self-reposting Runnable drives
 * updateProgress, which merges Aria's running queue with stored entities and pushes sizes,
 * progress, speed and failures into each row's listener. Row callbacks resume, stop or cancel
 * tasks; onDestroy ends the polling.
 */
package cn.pribetra.app.system.activity.mine;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import cn.pribetra.app.adapter.learn.VideoDownloadingAdapter;
import cn.pribetra.app.api.Constant;
import cn.pribetra.app.uilts.DataCleanManager;
import cn.pribetra.app.view.mindownload.UpdateProgressListener;
import cn.pribetra.app.view.mindownload.VideoLoadDownBean;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.target.HttpNormalTarget;
import com.arialyy.aria.core.inf.IEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The videos being downloaded. Each runs as an Aria task whose progress is read on the main
 * thread twice a second and handed to its row.
 */
public class VideoDownloadingActivity extends Activity implements VideoDownloadingAdapter.OnLoadDownStatusListener {
    private static final long POLL_MILLIS = 500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Aria task id returned by create(), keyed by video URL; task(url) looks it up to reload the
     * task.
     */
    private final Map<String, Long> taskIds = new HashMap<>();
    private VideoDownloadingAdapter adapter;
    /**
     * Reposts itself after each pass, so updates repeat every POLL_MILLIS until onDestroy removes
     * it.
     */
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, POLL_MILLIS);
        }
    };

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("正在下载");
        Aria.init(this);
        List<VideoLoadDownBean> tasks = (List<VideoLoadDownBean>) getIntent().getSerializableExtra(Constant.VIDEO_LIST_DATA);
        RecyclerView recycler = new RecyclerView(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recycler);
        adapter = new VideoDownloadingAdapter(this, tasks);
        adapter.setStatusListener(this);
        recycler.setAdapter(adapter);
        File folder = new File(getFilesDir(), "video");
        folder.mkdirs();
        for (VideoLoadDownBean task : tasks) {
            // The file takes the URL's last path segment, so a URL ending in lesson1.mp4 is saved
            // as video/lesson1.mp4 under the app's files.
            String path = new File(folder, Uri.parse(task.getUrl()).getLastPathSegment()).getPath();
            taskIds.put(task.getUrl(), Aria.download(this).load(task.getUrl()).setFilePath(path)
                    .ignoreCheckPermissions().create());
            task.setLoadingNow(true);
        }
        // The first pass runs right away instead of after half a second.
        handler.post(poll);
    }

    /**
     * Tells each row its task's sizes and bytes done: a running task's are in Aria's queue, a
     * stopped or finished one's are stored.
     */
    private void updateProgress() {
        Map<String, DownloadEntity> running = new HashMap<>();
        List<DownloadEntity> runningTasks = Aria.download(this).getDRunningTask();
        // A null list from Aria is treated as no running tasks.
        for (DownloadEntity entity : runningTasks == null ? new ArrayList<DownloadEntity>() : runningTasks) {
            running.put(entity.getUrl(), entity);
        }
        // Iterates a copy, so changes to the adapter's list during a pass cannot break the loop.
        for (VideoLoadDownBean task : new ArrayList<>(adapter.getData())) {
            // A running task's live entity is preferred; otherwise the entity is loaded through
            // the stored task id.
            DownloadEntity entity = running.containsKey(task.getUrl()) ? running.get(task.getUrl())
                    : task(task.getUrl()).getEntity();
            UpdateProgressListener listener = task.getUpdateListener();
            // Skipped until Aria knows a positive file size and the row has bound a listener; the
            // next pass tries again.
            if (entity == null || entity.getFileSize() <= 0 || listener == null) {
                continue;
            }
            task.setTotality(entity.getFileSize());
            task.setTotalityTwo(entity.getFileSize());
            task.setPosition(entity.getCurrentProgress());
            // Only running tasks report speed; with several running, the last one in the list sets
            // the shown value.
            if (entity.getState() == IEntity.STATE_RUNNING) {
                adapter.setSpeed(DataCleanManager.getFormatSize(entity.getSpeed()));
            }
            // A failed task gets onError instead of update; every other state reports bytes done
            // and whether the file is complete.
            if (entity.getState() == IEntity.STATE_FAIL) {
                listener.onError();
            } else {
                listener.update(task.getUrl(), entity.getCurrentProgress(), entity.isComplete());
            }
        }
    }

    /**
     * The Aria task of this video; its files are the app's own, which need no storage permission.
     */
    private HttpNormalTarget task(String url) {
        return Aria.download(this).load(taskIds.get(url)).ignoreCheckPermissions();
    }

    @Override
    public void onStatusChange(VideoLoadDownBean bean, boolean isLoadingNow, boolean isWaiting) {
        // isLoadingNow true resumes the task, false stops it.
        if (isLoadingNow) {
            task(bean.getUrl()).resume();
        } else {
            task(bean.getUrl()).stop();
        }
    }

    @Override
    public void onDelete(String url) {
        task(url).cancel();
    }

    @Override
    public void onCompleted(VideoLoadDownBean t) {
        Toast.makeText(this, t.getTitle() + " 下载完成", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Stops the repost loop; without this the Handler would keep running poll and holding this
        // activity.
        handler.removeCallbacks(poll);
        adapter.clearListener();
        super.onDestroy();
    }
}

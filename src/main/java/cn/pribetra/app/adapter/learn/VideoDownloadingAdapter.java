/*
 * Binds each unfinished download to a row showing its title, bytes done over total, a percentage
 * bar, a start or pause button and a speed or state label. convert fills the row from the bean. It
 * wires the button to flip the bean's loading flag and report to the registered
 * OnLoadDownStatusListener. It also gives the bean a progress callback that repaints the same row
 * until completion removes the item from the list. The speed text is one shared field, set through
 * setSpeed and shown on every loading row. clearListener detaches the callbacks from the beans
 * currently in the list.
 */
package cn.pribetra.app.adapter.learn;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.pribetra.app.R;
import cn.pribetra.app.adapter.base.ComRecyclerAdapter;
import cn.pribetra.app.eventbus.ChangeDownStatus;
import cn.pribetra.app.uilts.DataCleanManager;
import cn.pribetra.app.uilts.LogFactory;
import cn.pribetra.app.view.mindownload.UpdateProgressListener;
import cn.pribetra.app.view.mindownload.VideoLoadDownBean;

import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载中的列表
 */
public class VideoDownloadingAdapter extends ComRecyclerAdapter<VideoLoadDownBean> {

    /**
     * May be null; every call site checks before using it.
     */
    private OnLoadDownStatusListener statusListener;

    private Map<String, Integer> mPositions = new ConcurrentHashMap<>();

    private String mSpeed = "0.00KB";
    /**
     * Shared by all rows; it keeps the highest percentage reported by any task and is only logged.
     */
    private long currentProgress = 0;

    public VideoDownloadingAdapter(Context context, List<VideoLoadDownBean> listDatas) {
        super(context, R.layout.adapter_video_downloading, listDatas);
    }

    /**
     * Returns the URL for a single download and the group hash for a group; any other entity,
     * including null, gives an empty string.
     */
    private String getKey(AbsEntity entity) {
        if (entity instanceof DownloadEntity) {
            return ((DownloadEntity) entity).getUrl();
        } else if (entity instanceof DownloadGroupEntity) {
            return ((DownloadGroupEntity) entity).getGroupHash();
        }
        return "";
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoLoadDownBean task) {
        Log.e(TAG, "convert: " + task);
        TextView tv_down_des = helper.getView(R.id.tv_down_des);
        TextView tv_down_speed = helper.getView(R.id.tv_down_speed);
        TextView tv_down_state = helper.getView(R.id.tv_down_state);
        ImageView imageView = helper.getView(R.id.img_do_down);
        ProgressBar progressBar = helper.getView(R.id.pb_bar);
        CheckBox checkBox = helper.getView(R.id.down_over_choose);
        tv_down_des.setText(task.getTitle());

        // This first text uses the raw position; it is replaced below whenever getTotalityTwo is
        // non-zero.
        tv_down_speed.setText(String.format("%s/%s", DataCleanManager.getFormatSize(task.getPosition()),
                DataCleanManager.getFormatSize(task.getTotality())));
        if (task.getTotalityTwo() == 0) {
            progressBar.setProgress(0);
        } else {
            // Example: position 512 and totalityTwo 2048 give 51200 / 2048 = 25. The label then
            // shows totality * 25 / 100, so a totality of 4000 displays 1000 as done. Integer
            // division truncates the percentage.
            int p = (int) (task.getPosition() * 100 / task.getTotalityTwo());
            progressBar.setProgress(p);
            Log.e(TAG, "进度: " + p + "    " + (p / 100d) * 100 + "   " + (task.getTotality() * p) / 100);
            tv_down_speed.setText(String.format("%s/%s", DataCleanManager.getFormatSize((task.getTotality() * p) / 100),
                    DataCleanManager.getFormatSize(task.getTotality())));
        }
        // Only a loading task shows the pause icon; waiting and paused tasks both show the start
        // icon.
        if (task.isWaiting()) {
            imageView.setImageResource(R.drawable.img_start_down);
        } else if (task.isLoadingNow()) {
            imageView.setImageResource(R.drawable.img_pause_down);
        } else {
            imageView.setImageResource(R.drawable.img_start_down);
        }
        // Loading is checked first, so a task flagged both loading and waiting shows the speed.
        if (task.isLoadingNow()) {
            tv_down_state.setText(mSpeed);
            tv_down_state.setTextColor(context.getResources().getColor(R.color.color_light_gray_text));
        } else if (task.isWaiting()) {
            tv_down_state.setText("等待中");
            tv_down_state.setTextColor(context.getResources().getColor(R.color.color_light_gray_text));
        } else {
            tv_down_state.setText("已暂停");
            tv_down_state.setTextColor(context.getResources().getColor(R.color.color_c41e));
        }

        //暂停或下载
        imageView.setOnClickListener(v -> {
            new ChangeDownStatus().position = helper.getAdapterPosition();
            // The flag is flipped before it is read, so the listener receives the new loading
            // state and the unchanged waiting state.
            task.setLoadingNow(!task.isLoadingNow());
            boolean isLoadingNow = task.isLoadingNow();
            boolean isWaiting = task.isWaiting();

            imageView.setImageResource(task.isLoadingNow() ? R.drawable.img_pause_down : R.drawable.img_start_down);
            if (task.isLoadingNow()) {
                tv_down_state.setText(mSpeed);
                tv_down_state.setTextColor(context.getResources().getColor(R.color.color_light_gray_text));
            } else {
                tv_down_state.setText("已暂停");
                tv_down_state.setTextColor(context.getResources().getColor(R.color.color_c41e));
            }
            // Any tap clears the error flag, whether it starts or pauses.
            task.setError(false);

            if (statusListener != null)
                statusListener.onStatusChange(task, isLoadingNow, isWaiting);
        });

        // 完成回调只处理一次
        int[] count = {0};
        // Each bind creates a fresh count array, so the once-only guard applies per bind and the
        // callback writes to this holder's views.
        task.setUpdateListener(new UpdateProgressListener() {
            @Override
            public void onError() {
                imageView.setImageResource(R.drawable.img_start_down);
            }

            @Override
            public void update(String url, long totality, boolean isComplete) {
                Log.e(TAG, "update: " + isComplete + "  doneBytes:" + totality + "    " + count[0]);

                if (!isComplete) {
                    // The totality parameter here holds the bytes downloaded, and it is scaled
                    // against getTotalityTwo the same way convert does, a zero total giving 0.
                    int p = task.getTotalityTwo() == 0 ? 0 : (int) (totality * 100 / task.getTotalityTwo());
                    // Only feeds the log; the bar below uses p directly.
                    if (p > currentProgress) {
                        currentProgress = p;
                        LogFactory.test("当前下载进度 ==> " + currentProgress);
                    }

                    progressBar.setProgress(p);
                    tv_down_state.setText(mSpeed);
                    tv_down_state.setTextColor(context.getResources().getColor(R.color.color_light_gray_text));
                    tv_down_speed.setText(String.format("%s/%s", DataCleanManager.getFormatSize((task.getTotality() * p) / 100),
                            DataCleanManager.getFormatSize(task.getTotality())));
                    // Overrides the speed just painted when the task is neither loading nor
                    // waiting.
                    if (!task.isLoadingNow() && !task.isWaiting()) {
                        tv_down_state.setText("已暂停");
                        tv_down_state.setTextColor(context.getResources().getColor(R.color.color_c41e));
                    }
                } else {
                    // A second completion call for the same bind returns here, so removal and
                    // onCompleted happen at most once per bind.
                    if (count[0] == 1) return;
                    // Removes the bean by identity, then redraws every row because the positions
                    // after it shift.
                    getData().remove(task);
                    notifyDataSetChanged();
                    if (statusListener != null)
                        statusListener.onCompleted(task);
                    count[0]++;
                }
            }
        });

        // The checkbox shows only in open mode.
        if (task.isOpen()) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
            checkBox.setChecked(false);
        }
        // Applied in both cases, so the false set above in the closed branch is replaced by the
        // bean's choose state.
        checkBox.setChecked(task.isChoose());
    }

    public void setStatusListener(OnLoadDownStatusListener statusListener) {
        this.statusListener = statusListener;
    }


    public interface OnLoadDownStatusListener {
        void onStatusChange(VideoLoadDownBean bean, boolean isLoadingNow, boolean isWaiting);

        void onDelete(String url);

        /**
         * 单个任务下载完成
         */
        void onCompleted(VideoLoadDownBean t);
    }

    /**
     * Sets the callback to null on every bean in the current data, so later progress reports no
     * longer touch views.
     */
    public void clearListener() {
        for (VideoLoadDownBean task : getData()) {
            task.setUpdateListener(null);
        }
    }

    public void setSpeed(String speed) {
        // Appends "/S", so "1.2MB" becomes "1.2MB/S". Rows show the new text only at their next
        // bind or progress update.
        mSpeed = speed + "/S";
    }
}

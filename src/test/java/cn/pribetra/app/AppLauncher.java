/*
 * Builds the chosen activity with its intent extras and runs the main looper for a while. It then
 * walks the decor view printing visible texts, does the same for a dialog that is still showing,
 * and draws the decor view into a bitmap that it writes out as a PNG.
 */
package cn.pribetra.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pribetra.app.api.Constant;
import cn.pribetra.app.system.activity.learn.ManyExerciseActivity;
import cn.pribetra.app.system.activity.mine.VideoDownloadingActivity;
import cn.pribetra.app.view.mindownload.VideoLoadDownBean;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app against the backend stand-in, prints the texts on the screen and saves a picture
 * of it as target/screen-NAME.png. Not run by the tests; the README says how to start it, with
 * -Dscreen=home (MainActivity, the default), exercise or download.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends BackendTest {

    @Test
    public void launch() throws IOException {
        String screen = System.getProperty("screen", "home");
        // Any other screen value, unknown ones included, falls back to MainActivity with an intent
        // that has no extras.
        Class<? extends Activity> type = MainActivity.class;
        Intent intent = new Intent();
        if (screen.equals("exercise")) {
            type = ManyExerciseActivity.class;
            // CHOOSE_TYPE 1 is the same extra ManyExerciseTest uses to open the chapter list.
            intent.putExtra(Constant.CHOOSE_TYPE, 1);
        } else if (screen.equals("download")) {
            ArrayList<VideoLoadDownBean> videos = new ArrayList<>();
            // Both URLs point at the backend's files path, so the downloading screen has real
            // files to fetch.
            videos.add(new VideoLoadDownBean(backend.url() + "files/video1.mp4", "第一讲 护理程序"));
            videos.add(new VideoLoadDownBean(backend.url() + "files/video2.mp4", "第二讲 生命体征"));
            type = VideoDownloadingActivity.class;
            intent.putExtra(Constant.VIDEO_LIST_DATA, videos);
        }
        // setClass fills in the component, so one intent serves whichever type was picked. setup
        // drives the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(type, intent.setClass(App.getInstance(), type)).setup().get();
        // 1500 ms of looper time lets network answers and posted work arrive before anything is
        // read.
        idleFor(1500);
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog that was already dismissed, so only one that is
        // still showing gets printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        // The bitmap takes the decor view's laid-out width and height, and the drawing happens
        // after idling, so the picture matches the printed texts.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target folder, so that folder must already exist.
        // Try-with-resources closes the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/screen-" + screen + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen-" + screen + ".png");
    }

    private static void printTexts(View view) {
        // Skips empty TextViews and hidden ones; isShown also counts hidden ancestors. Buttons
        // extend TextView, so their labels print too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // The condition checks for ViewGroup on every pass, so a leaf view makes no iterations.
        // The walk is depth-first in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}

/*
 * Turns each banner into a centred white title page and flips through the pages every 3000 ms.
 * setBannerData rebuilds every page on each call, so calling it again, as a refresh does, replaces
 * the old pages instead of adding to them.
 */
package cn.pribetra.app.view.home;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.pribetra.app.entity.course.HomeCourse;

import java.util.List;

/**
 * The home banners: one page per banner showing its title, flipped through in turn.
 */
public class RoutineBanner extends ViewFlipper {
    public RoutineBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setBannerData(List<HomeCourse.BannersBean> banners) {
        stopFlipping();
        removeAllViews();
        for (HomeCourse.BannersBean banner : banners) {
            TextView page = new TextView(getContext());
            page.setText(banner.getTitle());
            page.setTextColor(Color.WHITE);
            page.setTextSize(20);
            page.setGravity(Gravity.CENTER);
            addView(page);
        }
        // With zero or one page, flipping stays stopped because stopFlipping ran above. For
        // example, one banner shows still and two banners alternate.
        if (banners.size() > 1) {
            startFlipping();
        }
    }
}

/*
 * Exercises MainActivity's home tab against the backend. It covers the first bind, the reload
 * after a lifecycle cycle, load-more paging and refresh, the label swap driven by scrolling, the
 * taps that start other screens, and the once-a-day sign dialog. Each test calls startHome first,
 * which sets the activity and recycler that the helpers share. A later startHome replaces both,
 * while dialogs shown by earlier starts stay in ShadowDialog's list.
 */
package cn.pribetra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.pribetra.app.adapter.home.HotCourseAdapter;
import cn.pribetra.app.api.Constant;
import cn.pribetra.app.nursenews.activity.SearchMoreActivity;
import cn.pribetra.app.system.activity.home.CourseDetailsActivity;
import cn.pribetra.app.system.activity.learn.LearnDetailsActivity;
import cn.pribetra.app.system.activity.login.ChooseSubjectActivity;
import cn.pribetra.app.system.fragment.one.HomeFragment;
import cn.pribetra.app.uilts.DateUtils;
import cn.pribetra.app.uilts.SPUtils;
import cn.pribetra.app.view.dialog.SignDialog;
import cn.pribetra.app.view.home.RoutineBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HomeFragmentTest extends BackendTest {
    private final SPUtils sp = SPUtils.getIntance();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView recycler;

    /**
     * Adapter position 0 is the header, so a count above 1 means the first page of courses is
     * bound.
     */
    private void startHome() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        recycler = activity.findViewById(R.id.recycler);
        idleUntil(() -> recycler.getAdapter().getItemCount() > 1);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes a data position, which is one less than the adapter position because of the header.
     * For example, course(0) is the row at adapter position 1.
     */
    private String course(int position) {
        return ((HotCourseAdapter) recycler.getAdapter()).getItem(position).getCourseName();
    }

    /**
     * Counts every SignDialog shown since the test began, dismissed ones included, so it measures
     * how many times the dialog appeared.
     */
    private long signDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(SignDialog.class::isInstance).count();
    }

    /**
     * Turns the spinner on as a pull would, calls the fragment's onRefresh directly, and waits for
     * the fragment to turn the spinner off once the reload has answered.
     */
    private void refresh() {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        swipe.setRefreshing(true);
        ((HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content)).onRefresh();
        idleUntil(() -> !swipe.isRefreshing());
    }

    /**
     * Returns the next started intent, or null if the click started nothing. The 20 ms of idling
     * lets posted click work run first.
     */
    private Intent tap(View view) {
        view.performClick();
        idleFor(20);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startBindsHomeAndShowsTheFirstPageThenUnbinds() {
        startHome();
        // 11 is one header plus a page of ten courses.
        assertEquals(11, recycler.getAdapter().getItemCount());
        assertEquals("基础护理学", course(0));
        assertEquals(2, ((RoutineBanner) activity.findViewById(R.id.v_banners)).getChildCount());
        assertEquals("护士执业资格", text(R.id.tv_subject_more));
        assertEquals("护士执业资格", text(R.id.tv_subject_more_center));
        assertEquals("护士执业资格", sp.getString(Constant.USER_COURSE_REPORT));
        assertEquals("1", sp.getString(Constant.USER_CHOOSE_COURSE));
        assertEquals("护士执业资格", sp.getString(Constant.USER_COURSE));
        // The first dialog shown during startup must already be closed once the data is in.
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertFalse(loading.isShowing());

        int requests = backend.requestCount();
        // Cycling back to resume must send a new request. The count that follows shows the reload
        // replaced the list rather than appending to it.
        controller.pause().stop().restart().start().resume();
        idleUntil(() -> backend.requestCount() > requests);
        idleFor(300);
        assertEquals(11, recycler.getAdapter().getItemCount());
        View search = activity.findViewById(R.id.img_search);
        // After destroy, the search icon kept from before must have lost its click listener.
        controller.pause().stop().destroy();
        assertFalse(search.hasOnClickListeners());
    }

    @Test
    public void loadMoreAppendsUntilAnEmptyPageAndRefreshRestartsAtPageOne() {
        startHome();
        RoutineBanner banner = activity.findViewById(R.id.v_banners);
        // Binding the last row, adapter position 10, asks for page two, which adds two courses: 13
        // = header + 10 + 2.
        recycler.scrollToPosition(10);
        idleUntil(() -> recycler.getAdapter().getItemCount() == 13);
        assertEquals("护理管理学", course(11));
        int requests = backend.requestCount();
        // Binding the new last row asks once more, and that page comes back empty. Notifying row
        // 12 again afterwards must therefore send no further request.
        recycler.scrollToPosition(12);
        idleUntil(() -> backend.requestCount() == requests + 1);
        recycler.getAdapter().notifyItemChanged(12);
        idleFor(300);
        assertEquals(requests + 1, backend.requestCount());
        assertEquals(13, recycler.getAdapter().getItemCount());

        recycler.scrollToPosition(0);
        // The banners are removed by hand, so the count after the refresh proves the refresh
        // rebuilt them.
        banner.removeAllViews();
        refresh();
        // A refresh starts again at page one, which brings the count back to header plus ten.
        assertEquals(11, recycler.getAdapter().getItemCount());
        assertEquals(2, banner.getChildCount());
    }

    @Test
    public void scrollingFiftyPixelsSwapsTheSubjectLabels() {
        startHome();
        View top = activity.findViewById(R.id.tv_subject_more);
        View center = activity.findViewById(R.id.tv_subject_more_center);
        // At 49 px the top label still shows. The 50th pixel hides it and shows the centre label,
        // and scrolling back by 50 swaps them again.
        recycler.scrollBy(0, 49);
        assertEquals(View.VISIBLE, top.getVisibility());
        recycler.scrollBy(0, 1);
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.VISIBLE, center.getVisibility());
        recycler.scrollBy(0, -50);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.GONE, center.getVisibility());
    }

    @Test
    public void tapsOpenTheCourseSearchAndSubjectScreens() {
        startHome();
        // The rows at adapter positions 1 and 2 start different screens, and each intent carries
        // the course id and name from the backend.
        Intent learn = tap(recycler.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(LearnDetailsActivity.class.getName(), learn.getComponent().getClassName());
        assertEquals("101", learn.getStringExtra(Constant.COURSE_ID));
        assertEquals("基础护理学", learn.getStringExtra(Constant.COURSE_NAME));
        Intent details = tap(recycler.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("102", details.getStringExtra(Constant.COURSE_ID));

        assertEquals(SearchMoreActivity.class.getName(), tap(activity.findViewById(R.id.img_search)).getComponent().getClassName());
        Intent choose = tap(activity.findViewById(R.id.tv_subject_more));
        assertEquals(ChooseSubjectActivity.class.getName(), choose.getComponent().getClassName());
        // CHOOSE_TYPE 1 and the subject id "1" match the value stored as USER_CHOOSE_COURSE at
        // first bind.
        assertEquals(1, choose.getIntExtra(Constant.CHOOSE_TYPE, 0));
        assertEquals("1", choose.getStringExtra(Constant.COURSE_SUB_ID));
    }

    @Test
    public void signDialogShowsOnceToALoggedInUserNotSignedToday() {
        startHome();
        // No user id is stored yet, so no sign dialog appears.
        assertEquals(0, signDialogs());
        sp.setString(Constant.USER_ID, "1001");
        // A sign time of now counts as today, so even a logged-in user gets no dialog.
        sp.setString(Constant.USER_SINGN_TIME, String.valueOf(System.currentTimeMillis()));
        startHome();
        assertEquals(0, signDialogs());

        // Time 0 is not today, so the third start shows the dialog and stores a sign time that is
        // today. The refresh after it therefore shows no second dialog.
        sp.setString(Constant.USER_SINGN_TIME, "0");
        startHome();
        assertEquals(1, signDialogs());
        assertEquals(true, DateUtils.isToday(Long.parseLong(sp.getString(Constant.USER_SINGN_TIME))));
        refresh();
        assertEquals(1, signDialogs());
    }
}

/*
 * Connects HomeFragment's annotated fields to views in the inflated layout and routes clicks on
 * the search icon and both subject labels to onViewClicked. The constructor fills the fields and
 * attaches the listeners; unbind reverses both and may run only once.
 */
package cn.pribetra.app.system.fragment.one;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pribetra.app.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so that unbind can detach the click listeners from these three views.
   */
  private View searchView;
  private View subjectMoreView;
  private View subjectMoreCenterView;

  /**
   * Each lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field. DebouncingOnClickListener drops rapid repeated taps before forwarding them.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.img_search, "field 'search'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject_more, "field 'subjectMore' and method 'onViewClicked'");
    target.subjectMore = Utils.castView(view, R.id.tv_subject_more, "field 'subjectMore'", TextView.class);
    subjectMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject_more_center, "field 'subjectMoreCenter' and method 'onViewClicked'");
    target.subjectMoreCenter = Utils.castView(view, R.id.tv_subject_more_center, "field 'subjectMoreCenter'", TextView.class);
    subjectMoreCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field and removes the three listeners, so the fragment holds no views and
    // clicks no longer reach onViewClicked.
    target.recycler = null;
    target.swipeRefresh = null;
    target.search = null;
    target.subjectMore = null;
    target.subjectMoreCenter = null;

    searchView.setOnClickListener(null);
    searchView = null;
    subjectMoreView.setOnClickListener(null);
    subjectMoreView = null;
    subjectMoreCenterView.setOnClickListener(null);
    subjectMoreCenterView = null;
  }
}

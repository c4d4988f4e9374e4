/*
 * Builds the home tab: a pull-to-refresh, load-more list of hot courses under a banner header,
 * fetched from ApiFactory.homeIndex for the subject saved in SPUtils. onStart rereads the user and
 * subject from SPUtils, resets pageNo to 1 and calls netHome. Swipe refresh does the same reset,
 * and load-more calls netHome with the current pageNo, which netHome advances after each non-empty
 * page. When a home request ends, a sign dialog may be shown once per day. net() separately asks
 * the server for the latest app version and may show an update dialog that downloads the package.
 */
package cn.pribetra.app.system.fragment.one;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pribetra.app.R;
import cn.pribetra.app.adapter.home.HotCourseAdapter;
import cn.pribetra.app.api.ApiFactory;
import cn.pribetra.app.api.ComObserver2;
import cn.pribetra.app.api.Constant;
import cn.pribetra.app.api.RxSchedulers;
import cn.pribetra.app.entity.CheckVersion;
import cn.pribetra.app.entity.base.Data;
import cn.pribetra.app.entity.course.HomeCourse;
import cn.pribetra.app.entity.course.HotCourseBean;
import cn.pribetra.app.nursecircle.util.ObjUtils;
import cn.pribetra.app.nursenews.activity.SearchMoreActivity;
import cn.pribetra.app.system.activity.home.CourseDetailsActivity;
import cn.pribetra.app.system.activity.learn.LearnDetailsActivity;
import cn.pribetra.app.system.activity.login.ChooseSubjectActivity;
import cn.pribetra.app.system.fragment.base.BaseFragment;
import cn.pribetra.app.uilts.AndroidDeviceInfo;
import cn.pribetra.app.uilts.DateUtils;
import cn.pribetra.app.uilts.DownloadAppTask;
import cn.pribetra.app.uilts.LoadingDialogUtils;
import cn.pribetra.app.uilts.LogFactory;
import cn.pribetra.app.uilts.SPUtils;
import cn.pribetra.app.uilts.SwipeRefreshUtil;
import cn.pribetra.app.view.CommonProgressDialog;
import cn.pribetra.app.view.UpdateVersionDialog;
import cn.pribetra.app.view.dialog.SignDialog;
import cn.pribetra.app.view.home.RoutineBanner;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.img_search)
    ImageView search;
    @BindView(R.id.tv_subject_more)
    TextView subjectMore;
    @BindView(R.id.tv_subject_more_center)
    TextView subjectMoreCenter;

    private List<String> strings;


    private RoutineBanner banner;
    private List<HomeCourse.BannersBean> bannerList;
    LinearLayoutManager linearLayoutManager;
    private HotCourseAdapter adapter;
    private List<HotCourseBean.RecordsBean> hotCourseList;
    private boolean isSign = false;
    private SignDialog signDialog;
    /**
     * Time in milliseconds of the last sign dialog, read from SPUtils in onStart; it is 0 when
     * nothing is saved, so the dialog is due.
     */
    private long sysTimes = 0;
    private String userId;
    /**
     * Subject id sent to homeIndex; it is replaced by the id the server returns, so later pages
     * and the subject picker use that one.
     */
    private String userChooseCourseId;
    private String userChooseCourse;

    @Override
    protected void initUiAndListener() {
        this.isSign=SPUtils.getIntance().getBoolean(Constant.USER_IS_SIGN,false);
        bannerList = new ArrayList<>();
        hotCourseList = new ArrayList<>();
        loadDialog = LoadingDialogUtils.createLoadingDialog(getActivity());
        linearLayoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(linearLayoutManager);
        adapter = new HotCourseAdapter(context, hotCourseList);
        recycler.setAdapter(adapter);
        SwipeRefreshUtil.init(swipeRefresh);
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setOnRefreshListener(this);
        // Scrolling near the end of the list triggers onLoadMoreRequested, which fetches page
        // pageNo.
        adapter.setOnLoadMoreListener(this, recycler);

        // The banner lives in a header view, so it scrolls away with the course list rather than
        // staying fixed.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_header_home, null);
        banner = view.findViewById(R.id.v_banners);

        adapter.addHeaderView(view);
        // Both callbacks re-check the scroll offset, so the subject label swaps while the list
        // moves and not only when scrolling stops.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                selectItem();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                selectItem();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotCourseBean.RecordsBean recordsBean = (HotCourseBean.RecordsBean) adapter.getItem(position);
                // Type 1 records open the learning detail screen with their display type, name and
                // image; any other type opens the course detail screen by id.
                if (recordsBean.getType() == 1) {
                    LearnDetailsActivity.Start(context, String.valueOf(recordsBean.getDisplayType()), recordsBean.getId(), "", 0, recordsBean.getCourseName(), null, recordsBean.getImgUrl());
                } else {
                    CourseDetailsActivity.start(context, recordsBean.getId());
                }

            }
        });
    }

    /**
     * Past 50 pixels of scroll the centred subject label replaces the top one; below that the top
     * label shows.
     */
    private void selectItem() {
        if (getScollYDistance() >= 50) {
            subjectMoreCenter.setVisibility(View.VISIBLE);
            subjectMore.setVisibility(View.GONE);
        } else {
            subjectMoreCenter.setVisibility(View.GONE);
            subjectMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Estimates the vertical scroll offset by treating every item above the first visible one as
     * having that item's height. Example: first visible position 2, height 100, top -30 gives
     * 2*100 - (-30) = 230. Returns 0 when no view is laid out for that position.
     */
    public int getScollYDistance() {
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        return position * itemHeight - firstVisiableChildView.getTop();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Long.parseLong throws if the stored value is not a number; the default "0" keeps a first
        // run parseable.
        sysTimes = Long.parseLong(SPUtils.getIntance().getString(Constant.USER_SINGN_TIME, "0"));
        userId = SPUtils.getIntance().getString(Constant.USER_ID, "");
        userChooseCourseId = SPUtils.getIntance().getString(Constant.USER_CHOOSE_COURSE, "");
        userChooseCourse = SPUtils.getIntance().getString(Constant.USER_COURSE, "");
        // Every return to the fragment reloads from the first page, replacing the list.
        pageNo = 1;
        netHome();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void net() {

        checkVersion();
    }

    /**
     * Loads one page of home data. pageNo decides whether the result replaces the list (page 1) or
     * is appended, and the same response also refreshes the banners and the chosen subject.
     */
    private void netHome() {
        ApiFactory.getInstance().homeIndex(userChooseCourseId,pageNo,pageSize,userId).compose(RxSchedulers.io_main()).subscribe(new ComObserver2<HomeCourse>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposables(d);
            }

            @Override
            public void onSuccess(HomeCourse data) {
                hotCourseList.clear();
                if(data!=null) {
                    // Banners are reset only when the server sends some and their count differs
                    // from the stored list. onRefresh empties bannerList, so a refresh that
                    // returns, say, 3 banners (0 != 3) always rebuilds the header.
                    if (data.getBanners()!=null&&data.getBanners().size()>0&& bannerList.size()!=data.getBanners().size()) {
                        bannerList.clear();
                        bannerList.addAll(data.getBanners());
                        banner.setBannerData(data.getBanners());
                    }
                    userChooseCourse=data.getCourseTypeName();
                    userChooseCourseId=data.getCourseTypeId();
                    // The server's subject overrides the local choice and is written to three
                    // preference keys, so the next onStart sends this id.
                    SPUtils.getIntance().setString(Constant.USER_COURSE_REPORT,data.getCourseTypeName());
                    SPUtils.getIntance().setString(Constant.USER_CHOOSE_COURSE,data.getCourseTypeId());
                    SPUtils.getIntance().setString(Constant.USER_COURSE,data.getCourseTypeName());

                    if(!TextUtils.isEmpty(userChooseCourse)){
                        subjectMore.setText(userChooseCourse);
                        subjectMoreCenter.setText(userChooseCourse);
                    }
                        if(adapter==null){
                            return;
                        }

                    // An empty or missing records list ends load-more, and on page 1 it still
                    // replaces the list so old items vanish. pageNo is not advanced, so a later
                    // request asks for the same page.
                    if(data.getHotCourse().getRecords() == null || data.getHotCourse().getRecords().isEmpty()){
                        adapter.loadMoreEnd();
                        if(pageNo==1){

                            adapter.setNewData(data.getHotCourse().getRecords());
                        }
                    }else{
                        adapter.loadMoreComplete();
                        if(pageNo==1){
                            adapter.setNewData(data.getHotCourse().getRecords());
                        }else{
                            adapter.addData(data.getHotCourse().getRecords());
                        }
                        // Advanced only after a non-empty page, so the next load-more asks for the
                        // following one; after page 1 succeeds, pageNo becomes 2.
                        pageNo++;
                    }
                }
            }

            // Runs after the request ends, closing the loading dialog and stopping the refresh
            // spinner.
            @Override
            public void onFinal() {
                super.onFinal();
                LoadingDialogUtils.closeDialog(loadDialog);
                if(swipeRefresh!=null){
                    swipeRefresh.setRefreshing(false);
                }
                // Shows the sign dialog when the saved time is not today, a user id is stored and
                // this fragment has not shown one yet. Saving the current time keeps a later
                // onStart from showing it again the same day.
                if (!DateUtils.isToday(sysTimes) && !userId.equals("")&&signDialog==null) {
                    signDialog = new SignDialog(context, 0);
                    signDialog.show();
                    SPUtils.getIntance().setString(Constant.USER_SINGN_TIME, String.valueOf(Calendar.getInstance().getTimeInMillis()));
                }


            }
        });
    }

    @Override
    protected void refreshData(Bundle args) {

    }


    /**
     * Both subject labels open the subject picker with the current subject id; selectItem keeps
     * only one of them visible at a time.
     */
    @OnClick({R.id.img_search, R.id.tv_subject_more, R.id.tv_subject_more_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search:
                context.startActivity(new Intent(context, SearchMoreActivity.class));
                break;
            case R.id.tv_subject_more:
            case R.id.tv_subject_more_center:
                //科目选择
                ChooseSubjectActivity.Start(context,1,userChooseCourseId);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1 and empties bannerList, so the banner check in
        // netHome sees a size change.
        pageNo=1;
        bannerList.clear();
        netHome();
    }

    @Override
    public String getFragmentTitle() {
        return "选课";
    }

    @Override
    public void onLoadMoreRequested() {
        netHome();
    }

    /**
     * Sends the installed version name to the server and, depending on the returned update mode,
     * shows an update dialog whose button downloads the new package in a DownloadAppTask.
     */
    private void checkVersion() {
        // An empty version name is sent as "0".
        String androidVersion = ObjUtils.isEmpty(AndroidDeviceInfo.getAppVersionName()) ? "0" : AndroidDeviceInfo.getAppVersionName();
        ApiFactory.getInstance().checkVersion(androidVersion, "")
                .compose(RxSchedulers.io_main())
                .subscribe(new Observer<Data<CheckVersion>>() {


                    @Override
                    public void onNext(Data<CheckVersion> data) {
                        if (data == null) {
                            return;
                        }
                        // Any exception here, for instance from a null data.data, is caught and
                        // printed, so a bad response shows no dialog.
                        try {
                            LogFactory.test("当前版本号:" + androidVersion + "后台返回版本号：" + data.data.getVersion() + "，更新方式 " + data.data.getIsUpdate());

                            // Update mode from the server: 0 is optional and 1 is forced; any
                            // other value shows no dialog.
                            int isForceUpdate = data.data.getIsUpdate();
                            UpdateVersionDialog dialog = new UpdateVersionDialog(getActivity(), data.data.getVersion());
                            dialog.setOnUpdatelickListener(() -> {
                                // An optional update closes its dialog once the download begins; a
                                // forced one stays up behind the progress dialog.
                                if (isForceUpdate == 0) {
                                    dialog.dismiss();
                                }
                                CommonProgressDialog waitDialog = new CommonProgressDialog(getActivity());
                                waitDialog.setCanceledOnTouchOutside(false);
                                waitDialog.setTitle("正在下载");
                                waitDialog.setMessage("正在下载");
                                waitDialog.setIndeterminate(true);
                                waitDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                // The progress dialog can be cancelled only for an optional
                                // update, and cancelling stops the download task.
                                waitDialog.setCancelable(isForceUpdate == 0);
                                DownloadAppTask downloadAppTask = new DownloadAppTask(getActivity(), waitDialog);
                                downloadAppTask.execute("https://app-download.example/app.apk");
                                waitDialog.setOnCancelListener(dialog1 -> downloadAppTask.cancel(true));

                            });
                            if (isForceUpdate == 0) {
                                //非强制更新
                                dialog.show();
                                dialog.setForceUpdate(false);
                            } else if (isForceUpdate == 1) {
                                //强制更新
                                dialog.show();
                                dialog.setForceUpdate(true);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposables(d);
                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Closes the loading dialog and stops the refresh spinner once the version
                        // check completes.
                        LoadingDialogUtils.closeDialog(loadDialog);
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                });
    }
}

/*
 * Shows the user's own published courses in a pull-to-refresh swipe-menu list, loading them from
 * the server by page and by an optional sort tag. A sort popup lists three tags, and picking one
 * reaches this activity as an EventBus event on the main thread, which stores selectedTagId,
 * closes the popup and reloads page 0. Loading, row clicks, swipe menus, refresh and deletion are
 * handed to helper objects that receive this activity. openCourseEditor and deleteCourse index
 * into courseList by row position. The editor and the publish screen both use request code 1, and
 * a RESULT_OK from either reloads page 0.
 */
package com.bralatix.module.School.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import com.google.gson.Gson;
import com.bralatix.JavaBean.OkhttpRequest;
import com.bralatix.JavaBean.School.CourseTagList;
import com.bralatix.JavaBean.School.PageCourseList;
import com.bralatix.JavaBean.School.SchoolClassBean;
import com.bralatix.ble.R;
import com.bralatix.module.School.adapter.SchoolMainAdapter;
import com.bralatix.module.School.adapter.SchoolTagAdapter;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.go.view.decoration.GridSpacingDecoration;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;

import edu.pelnevex.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;
import edu.pelnevex.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我发布的课程列表界面
 */
public class MyPubslishActivity extends CommonActivity implements IXListViewListener {

    /**
     * Replaced by an empty PageCourseList whenever page 0 is requested, so row positions only
     * match it after the new response has been handled.
     */
    public PageCourseList courseList = new PageCourseList();    //列表数据源
    SchoolMainAdapter mainAdapter;  //列表适配器
    @BindView(R.id.v_match_parent)
    View mVMatchParent;
    @BindView(R.id.tv_school_sort)
    TextView mTvSchoolSort;
    @BindView(R.id.lv_school_main)
    PullToRefreshSwipeMenuListView mLvSchoolMain;

    @BindView(R.id.titleTx)
    TextView mTitleTx;
    @BindView(R.id.otherButton)
    TextView mOtherButton;
    @BindView(R.id.closeBtn)
    ImageButton mCloseBtn;
    @BindView(R.id.progressLayout)
    RelativeLayout mProgressLayout;

    /**
     * -1 means no tag is chosen, and the request then leaves out "type". Otherwise it holds the
     * courseTagId of the last tag event, for example 0 to 2 for the built-in tags.
     */
    private int selectedTagId = -1; //当前選中的分类id

    private ArrayList<CourseTagList.DataBean.TagsBean> tagList; //标签资源
    private SchoolTagAdapter tagAdapter;
    private PopupWindow popupWindow;
    private WindowManager windowManager;
    Gson gson;

    /**
     * Zero-based page index for the first load in onCreate; loadCourses sends it plus one, so 0
     * requests page 1.
     */
    int pageLoaded = 0;
    Drawable scrollDownDrawable;    //有三角箭头向下的图片
    private Drawable scrollUpDrawable;      //有三角箭头向上的图片

    /**
     * Views of the sort popup's layout, bound by ButterKnife in the constructor and used only
     * while that popup is first built.
     */
    static class ViewHolderTag {
        @BindView(R.id.rv_school_cartype)
        RecyclerView mRvSchoolCartype;
        @BindView(R.id.rv_school_class_tag)
        RecyclerView mRvSchoolClassTag;
        @BindView(R.id.tv_school_cartype)
        TextView mTvSchoolCartype;
        @BindView(R.id.tv_school_class)
        TextView mTvSchoolClass;

        ViewHolderTag(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pubslish);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ViewHelper.applyPressDim(mCloseBtn);
        ViewHelper.applyPressDim(mOtherButton);
        ViewHelper.applyPressDim(mTvSchoolSort);
        // setCompoundDrawables draws a drawable only within its bounds, so each arrow is given its
        // minimum size here before the sort label uses it.
        scrollDownDrawable = getResources().getDrawable(R.drawable.scroll_down);
        scrollDownDrawable.setBounds(0, 0, scrollDownDrawable.getMinimumWidth(), scrollDownDrawable.getMinimumHeight());
        scrollUpDrawable = getResources().getDrawable(R.drawable.scroll_up);
        scrollUpDrawable.setBounds(0, 0, scrollUpDrawable.getMinimumWidth(), scrollUpDrawable.getMinimumHeight());

        // Built-in sort tags with ids 0, 1 and 2, all unselected; a chosen id becomes
        // selectedTagId and is sent as "type".
        tagList = new ArrayList<>();
        tagList.add(new CourseTagList.DataBean.TagsBean(0, getString(R.string.school_compose), false));
        tagList.add(new CourseTagList.DataBean.TagsBean(1, getString(R.string.school_hot), false));
        tagList.add(new CourseTagList.DataBean.TagsBean(2, getString(R.string.school_time), false));
        gson = MyApplicationLike.getInstance().mGson;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Create an adapter and bind it to the ListView
        mainAdapter = new SchoolMainAdapter(this, false);

        //下拉加载刷新数据
        mLvSchoolMain.setPullLoadEnable(false);
        mLvSchoolMain.setPullRefreshEnable(true);
        mLvSchoolMain.setXListViewListener(this);

        mLvSchoolMain.setAdapter(mainAdapter);
        mLvSchoolMain.setMenuCreator(new MyPublishSwipeMenuCreator(this));
        mLvSchoolMain.setOnItemClickListener(new MyPublishItemClickListener(this));
        mLvSchoolMain.setOnMenuItemClickListener(new MyPublishSwipeMenuItemListener(this));

        // onSwipeListener is a static field of the list class, so this assignment replaces
        // whatever listener any other screen set.
        PullToRefreshSwipeMenuListView.onSwipeListener = new MyPublishSwipeStateListener();
        // The first load asks for page 1 with self-refresh enabled; later reloads pass false.
        loadCourses(pageLoaded, true);
    }


    /**
     * Priority 100 and ThreadMode.MAIN mean any posted TagsBean reaches this handler on the UI
     * thread, ahead of lower-priority subscribers, while the activity is registered.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CourseTagList.DataBean.TagsBean bean) {
        selectedTagId = bean.getCourseTagId();
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
        loadCourses(0, false); //参数1为页码，0表示重新加载第一页；参数2是否自己刷新
    }

    /**
     * 加载远程的课程资源
     */
    final void loadCourses(int pageIndex, final boolean enableSelfRefresh) {
        HashMap<String, String> requestParams = new HashMap<String, String>();
        JSONObject dataJson = new JSONObject();
        // Resetting before the request leaves courseList empty until the callback fills it; if the
        // request throws, it stays empty.
        if (0 == pageIndex) {
            courseList = new PageCourseList();
        }
        try {
            if (-1 != selectedTagId) {
                dataJson.put("type", selectedTagId);
            }
            // pageSize is fixed at 700. The zero-based index is made one-based, so pageIndex 0
            // sends "pageIndex":1. The JSON goes as a string under the "data" key.
            dataJson.put("pageSize", 700);
            dataJson.put("pageIndex", pageIndex + 1);
            requestParams.put("data", dataJson.toString());
            // The callback gets this activity, the self-refresh flag and the page index, and the
            // response is handled there; exceptions here are only printed.
            HttpUtil.postWithToken(ApiUrls.myPublishedCourseList, requestParams, new MyPublishLoadCallback(MyPubslishActivity.this, this, enableSelfRefresh,pageIndex));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开所选课程的编辑界面
     */
    static void openCourseEditor(MyPubslishActivity activity, int position) {
        // The position must be a valid index into courseList.getData().getData(), or get throws.
        // Request code 1 makes onActivityResult reload page 0 when the editor returns RESULT_OK.
        Intent intent = new Intent(activity, SchoolPublishActivity.class);
        intent.putExtra("courseId", activity.courseList.getData().getData().get(position).getCourseId());
        activity.startActivityForResult(intent, 1);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so tag events stop arriving once the activity
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the editor and the new-publish screen use request code 1, so a successful return
        // from either reloads page 0 without self-refresh.
        if (resultCode == RESULT_OK && requestCode == 1) {
            loadCourses(0, false);
        }
    }


    @OnClick({R.id.closeBtn, R.id.otherButton, R.id.tv_school_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeBtn:
                finish();
                break;
            case R.id.otherButton:
                startActivityForResult(new Intent(MyPubslishActivity.this, SchoolPublishActivity.class), 1);
                break;
            case R.id.tv_school_sort:
                // The label toggles the popup. If it is showing, the arrow points down and the
                // popup closes. Otherwise the arrow points up and the popup opens.
                if ((null != popupWindow) && popupWindow.isShowing()) {
                    //箭头图片向下
                    mTvSchoolSort.setCompoundDrawables(null, null, scrollDownDrawable, null);
                    popupWindow.dismiss();
                } else {
                    //箭头图片向上
                    mTvSchoolSort.setCompoundDrawables(null, null, scrollUpDrawable, null);
                    // The popup and its tag adapter are built only on the first open; later opens
                    // reuse the same window.
                    PopupWindow popup = popupWindow;
                    if (null == popupWindow) {
                        View contentView = View.inflate(this, R.layout.pop_school_main_old, null);
                        ViewHolderTag viewHolderTag = new ViewHolderTag(contentView);
                        tagAdapter = new SchoolTagAdapter(this, tagList);
                        // The popup is as wide as the default display and 47 dp tall, converted to
                        // pixels.
                        popup = new PopupWindow(contentView, windowManager.getDefaultDisplay().getWidth(), DisplayUtil.dpToPx(47.0f));
                        viewHolderTag.mTvSchoolCartype.setVisibility(View.GONE);    //隐藏车型筛选
                        viewHolderTag.mRvSchoolCartype.setVisibility(View.GONE);
                        viewHolderTag.mTvSchoolClass.setText(getString(R.string.school_sort));
                        // A four-column grid with matching column spacing, so the three built-in
                        // tags sit in one row.
                        viewHolderTag.mRvSchoolClassTag.setLayoutManager(new GridLayoutManager(this, 4));
                        viewHolderTag.mRvSchoolClassTag.setAdapter(tagAdapter);
                        viewHolderTag.mRvSchoolClassTag.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.school_tag_space), 4));
                        popup.setOnDismissListener(new MyPublishPopupDismissListener(this));
                    }
                    // Being focusable with a non-null background lets an outside tap or the back
                    // key close the popup.
                    popup.setFocusable(true);
                    popup.setBackgroundDrawable(new BitmapDrawable());
                    popup.showAsDropDown(mTvSchoolSort, 0, 0);
                    // Storing the window lets the next tap on the label see whether it is showing.
                    popupWindow = popup;
                }
                break;
        }
    }



    // 列表回调，在子线程中执行
    @Override
    public final void onRefresh() {
        // Each pull-to-refresh starts a new thread that runs MyPublishDelayRunnable with this
        // activity.
        new Thread(new MyPublishDelayRunnable(this)).start();
    }

    /**
     * 请求删除所选课程
     */
    static void deleteCourse(MyPubslishActivity activity, int position) {
        OkhttpRequest request = new OkhttpRequest();
        // The course id is sent as a string made by concatenation. The callback also gets the row
        // position, so it knows which row the request was for.
        request.put("courseId", "" + activity.courseList.getData().getData().get(position).getCourseId());
        try {
            HttpUtil.postJsonData(ApiUrls.deleteCourse, request, new MyPublishDeleteCallback(activity, activity, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

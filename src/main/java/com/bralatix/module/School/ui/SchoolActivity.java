/*
 * Shows a page-by-page, pull-to-refresh list of courses from the server, filtered by tag ids, a
 * search keyword and a sort type. onCreate wires the views and listeners, then requests the tag
 * list and the first page together. loadCourses reads the shared fields courseTagIds, keyword and
 * courseType, packs them into one JSON "data" parameter, and posts it; asking for page 0 resets
 * the stored result. showFilterPopup builds two drop-down popups the first time each is opened:
 * one for two tag groups and one for the sort options. A sort choice arrives as an EventBus event,
 * which sets courseType and reloads from page 0, while search mode hides both filter buttons until
 * cancel or back leaves it.
 */
package com.bralatix.module.School.ui;

import com.bralatix.util.ByteUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.JavaBean.School.CourseTagList;
import com.bralatix.JavaBean.School.PageCourseList;
import com.bralatix.ble.R;
import com.bralatix.module.School.adapter.SchoolMainAdapter;
import com.bralatix.module.School.adapter.SchoolTagAdapter2;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.FlowLayout;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.zhy.autolayout.AutoLinearLayout;


import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学院Activity
 *
 * 支持车型课程筛选、类别筛选、关键字搜索、排序
 */
public class SchoolActivity extends CommonActivity {

    /**
     * Set in onCreate from the application object.
     */
    public Gson gson;
    private WindowManager windowManager;
    /**
     * Read once from the application object when the activity is built; the filter buttons open
     * their popups only while it is non-null.
     */
    public CourseTagList courseTagList = MyApplicationLike.getInstance().mCourseTagList;

    /**
     * Each popup is built on its first opening and kept, so later openings only show it again with
     * the same adapters.
     */
    private PopupWindow allTagPopup;
    private PopupWindow sortPopup;
    public SchoolTagAdapter2 classTagAdapter;
    SchoolTagAdapter2 cartypeAdapter;
    private AlphaAnimation fadeInAnimation;

    /**
     * Arrow icons for the filter buttons, pointing down when a popup is closed and up when it is
     * open.
     */
    public Drawable scrollDownDrawable;
    private Drawable scrollUpDrawable;
    public SchoolMainAdapter schoolMainAdapter;
    /**
     * Replaced with an empty PageCourseList whenever page 0 is requested.
     */
    public PageCourseList pageCourseList;
    /**
     * Sent as courseTagIds only when non-null and non-empty.
     */
    public String courseTagIds;
    /**
     * -1 means no type filter, so no "type" field is sent; a sort event replaces it with that
     * option's tag id.
     */
    private int courseType = -1;

    @BindView(R.id.et_search) EditText mEtSchoolSearch;

    @BindView(R.id.lv_school_main)
    PullToRefreshListView mLvSchoolMain;
    @BindView(R.id.progressLayout)
    RelativeLayout mProgressLayout;
    @BindView(R.id.titleTx)
    TextView mTitleTx;
    @BindView(R.id.otherButton)
    TextView mOtherButton;
    @BindView(R.id.closeBtn)
    ImageButton mCloseBtn;
    @BindView(R.id.v_match_parent)
    View mVMatchParent;
    @BindView(R.id.tv_school_all_tag)
    TextView mTvSchoolAllTag;
    @BindView(R.id.tv_school_sort)
    TextView mTvSchoolSort;
    @BindView(R.id.tv_cancle_search)
    TextView mTvSchoolCancleSearch;
    @BindView(R.id.ll_school_search)
    LinearLayout mLlSchoolSearch;
    @BindView(R.id.rl_school_search)
    RelativeLayout mRlSchoolSearch;

    /**
     * The three fixed options shown in the sort popup.
     */
    private ArrayList<CourseTagList.DataBean.TagsBean> tagsList;
    /**
     * Zero-based page number, 0 by default, so the first load in onCreate asks for page 0.
     */
    int pageIndex;
    /**
     * A non-null, non-empty value means search mode, which changes what the back key does.
     */
    public String keyword;
    private SchoolTagAdapter2 sortAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ViewHelper.applyPressDim(mCloseBtn);
        ViewHelper.applyPressDim(mRlSchoolSearch);
        ViewHelper.applyPressDim(mTvSchoolAllTag);
        ViewHelper.applyPressDim(mTvSchoolSort);
        ViewHelper.applyPressDim(mOtherButton);
        ViewHelper.applyPressDim(mTvSchoolCancleSearch);
// 设置drawable尺寸
        scrollDownDrawable = getResources().getDrawable(R.drawable.scroll_down);
        scrollDownDrawable.setBounds(0, 0, scrollDownDrawable.getMinimumWidth(), scrollDownDrawable.getMinimumHeight());
        scrollUpDrawable = getResources().getDrawable(R.drawable.scroll_up);
        scrollUpDrawable.setBounds(0, 0, scrollUpDrawable.getMinimumWidth(), scrollUpDrawable.getMinimumHeight());

        // Fades the mask from 10% to full opacity over 500 ms each time showMask runs.
        fadeInAnimation = new AlphaAnimation(0.1f,1);
        fadeInAnimation.setDuration(500);
        gson = MyApplicationLike.getInstance().mGson;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        tagsList = new ArrayList<>();
        // Ids 0, 1 and 2, with only the first marked as selected at the start.
        tagsList.add(new CourseTagList.DataBean.TagsBean(0, getString(R.string.school_compose), true));
        tagsList.add(new CourseTagList.DataBean.TagsBean(1, getString(R.string.school_hot), false));
        tagsList.add(new CourseTagList.DataBean.TagsBean(2, getString(R.string.school_time), false));
// 初始化Adapter和PullToRefreshListView
        schoolMainAdapter = new SchoolMainAdapter(this,true);
        // Only pull-down refresh is enabled on the list.
        mLvSchoolMain.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mLvSchoolMain.setAdapter(schoolMainAdapter);
        mLvSchoolMain.setOnRefreshListener(new SchoolRefreshListener2(this));
        // Image loading keeps running during normal scrolling and pauses only while the list is
        // flung.
        mLvSchoolMain.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), false, true));
        mLvSchoolMain.setOnItemClickListener(new SchoolItemClickListener(this));
// 搜索框监听器
        mEtSchoolSearch.setOnEditorActionListener(new SchoolSearchEditorActionListener(this));
        mEtSchoolSearch.addTextChangedListener(new SchoolSearchTextWatcher(this));
        mEtSchoolSearch.setOnFocusChangeListener(new SchoolSearchFocusListener(this));
        // The progress layout is made visible before the two requests below are started.
        mProgressLayout.setVisibility(View.VISIBLE);
        // The tag list and the first page are requested at the same time; until tags arrive,
        // courseTagList may be null and the filter popups will not open.
        loadCourseTags();
        loadCourses(pageIndex);
    }

    /**
     * 加载课程列表
     * @param pageIndex 索引
     */
    final void loadCourses(int pageIndex){
        // Sends one form field, "data", holding a JSON object. For example, page 0 with keyword
        // "abc", courseType 1 and no tags gives pageIndex 1, keyword "abc" and type 1.
        java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        JSONObject jsonObject = new JSONObject();
        // Page 0 starts a new empty result and drops the earlier pages; later pages keep the
        // existing pageCourseList.
        if(pageIndex == 0){
            pageCourseList = new PageCourseList();
        }
        try {
            // The server counts pages from 1, so local page 0 is sent as 1.
            jsonObject.put("pageIndex",pageIndex + 1);
            // 标签id
            if(courseTagIds != null && !courseTagIds.equals(""))
                jsonObject.put("courseTagIds",courseTagIds);
            // 关键字搜索
            if(keyword != null && !keyword.equals(""))
                jsonObject.put("keyword",keyword);
            // 类型id
            if(courseType != -1)
                jsonObject.put("type",courseType);
            params.put("data", jsonObject.toString());
            // The callback is given the zero-based pageIndex so it knows which page the response
            // belongs to.
            HttpUtil.postWithToken(ApiUrls.PAGE_COURSE_LIST, params, new CourseListCallback(this, this, pageIndex));
        } catch (JSONException e) {
            // On a JSON or any other exception the trace is printed and no request is sent.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载课程标签
     */
    final void loadCourseTags(){
        try {
            java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
            // The tag list request sends no parameters.
            HttpUtil.postWithToken(ApiUrls.COURSE_TAG_LIST, params, new CourseTagCallback2(this, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 排序标签选择回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onEventMainThread(CourseTagList.DataBean.TagsBean event) {
        // sortAdapter is set only when the sort popup is built, so this handler expects that popup
        // to exist already.
        sortAdapter.refreshSelection();
        // The chosen option's tag id becomes the type filter, and the list reloads from the first
        // page with the other filters unchanged.
        courseType = event.getCourseTagId();
        if(sortPopup!= null) sortPopup.dismiss();
        loadCourses(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The selected tags kept in ByteUtils are cleared on leaving, just as they are before
        // opening MyPubslishActivity.
        ByteUtils.clearSelectedTags();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDeal = false;
        // In search mode, back leaves search and consumes the key instead of closing the activity;
        // otherwise the key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyword != null && !keyword.equals("")) {
            resetSearch();
            isDeal = true;
        }else
            isDeal = super.onKeyDown(keyCode, event);
        return isDeal;
    }

    /**
     * Leaves search mode: it shows the filter bar again, drops the keyword and reloads page 0 with
     * only the tag and type filters.
     */
    private void resetSearch(){
        mTvSchoolCancleSearch.setVisibility(View.GONE);
        mEtSchoolSearch.setVisibility(View.GONE);
        mLlSchoolSearch.setVisibility(View.VISIBLE);
        // keyword is cleared before the text is emptied and before the reload, so the reload sends
        // no keyword.
        keyword = null;
        mTvSchoolAllTag.setVisibility(View.VISIBLE);
        mTvSchoolSort.setVisibility(View.VISIBLE);
        mEtSchoolSearch.setText("");
        loadCourses(0);
    }

    /**
     * 监听器
     * @param view 视图
     */
    @OnClick({R.id.tv_cancle_search, R.id.closeBtn, R.id.tv_school_sort, R.id.tv_school_all_tag, R.id.rl_school_search, R.id.otherButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle_search:
                resetSearch();
                break;
            case R.id.closeBtn:
                finish();
                break;
            case R.id.otherButton:
                ByteUtils.clearSelectedTags();
                startActivity(new Intent(this, MyPubslishActivity.class));
                break;
            case R.id.tv_school_sort:
                // A second tap closes the open popup and turns the arrow back down.
                if(sortPopup != null && sortPopup.isShowing()){
                    mTvSchoolSort.setCompoundDrawables(null, null, scrollDownDrawable, null);
                    sortPopup.dismiss();
                }else {
                    mTvSchoolSort.setCompoundDrawables(null, null, scrollUpDrawable, null);
                    if(courseTagList != null) {
                        // Both popups drop down under the tag button.
                        sortPopup = showFilterPopup(mTvSchoolAllTag, 2, sortPopup);
                        showMask();
                    }
                }
                break;
            case R.id.tv_school_all_tag:
                // The same toggle as the sort button, but for the tag popup.
                if(allTagPopup != null && allTagPopup.isShowing()){
                    mTvSchoolAllTag.setCompoundDrawables(null, null, scrollDownDrawable, null);
                    allTagPopup.dismiss();
                }else {
                    mTvSchoolAllTag.setCompoundDrawables(null, null, scrollUpDrawable, null);
                    if(courseTagList != null) {
                        allTagPopup = showFilterPopup(mTvSchoolAllTag, 1, allTagPopup);
                        showMask();
                    }
                }
                break;
            case R.id.rl_school_search:
                // Enters search mode: the box takes focus, cancel appears, and both filter buttons
                // are hidden.
                mEtSchoolSearch.setVisibility(View.VISIBLE);
                mEtSchoolSearch.setFocusable(true);
                mEtSchoolSearch.setFocusableInTouchMode(true);
                mEtSchoolSearch.requestFocus();
                mTvSchoolCancleSearch.setVisibility(View.VISIBLE);
                mTvSchoolAllTag.setVisibility(View.GONE);
                mTvSchoolSort.setVisibility(View.GONE);
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Toggles the soft keyboard, so it opens when it is hidden.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }

    /**
     * Shows the full-size mask view with the fade-in.
     */
    private void showMask(){
        mVMatchParent.setVisibility(View.VISIBLE);
        mVMatchParent.startAnimation(fadeInAnimation);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * On the first call it builds the popup: filterType 1 gives the two-group tag popup, and any
     * other value gives the sort popup. On every call it shows the popup below layout. It returns
     * the window so the caller can keep it in its field.
     */
    private PopupWindow showFilterPopup(View layout, int filterType, PopupWindow popupWindow) {
        PopupWindow window = popupWindow;
        if(popupWindow == null) {
            View contentView = View.inflate(this, R.layout.pop_school_main, null);
            ViewHolderTag viewHolder = new ViewHolderTag(contentView);
            if (filterType == 1) {
                // Group 0 of courseTagList fills the first tag area and group 1 fills the second,
                // so the data must hold at least two groups.
                viewHolder.mTvSchoolClass.setText(courseTagList.getData().get(0).getTypeName());
                viewHolder.mVTagLine.setVisibility(View.VISIBLE);
                viewHolder.mLlSchoolTagButton.setVisibility(View.VISIBLE);
                int classTagLines;
                // Rows at four tags per row, rounded up: 8 tags give 2 rows and 10 tags give 3.
                if(courseTagList.getData().get(0).getTags().size() % 4 == 0) {
                    classTagLines = courseTagList.getData().get(0).getTags().size() / 4;
                }else {
                    classTagLines = (courseTagList.getData().get(0).getTags().size() / 4) + 1;
                }
                int cartypeLines;
                if(courseTagList.getData().get(1).getTags().size() % 4 == 0) {
                    cartypeLines = courseTagList.getData().get(1).getTags().size() / 4;
                }else {
                    cartypeLines = (courseTagList.getData().get(1).getTags().size() / 4) + 1;
                }
                int i = 0;
                if(AppConstants.languageType == AppConstants.LanguageType.SIMPLIFIED_CHINESE || AppConstants.languageType == AppConstants.LanguageType.TRADITIONAL_CHINESE
                        || (AppConstants.languageType == AppConstants.LanguageType.AUTO && Locale.getDefault().getLanguage().contains("zh"))){
                    // Popup height is total rows times 2 for Chinese (3 otherwise) times one tag
                    // height plus spacing, plus a 49 dp button bar. For example, with 30 dp as 30
                    // px, spacing of 10 px and 3 + 2 rows, that is 5 * 2 * 40 + 49 = 449 px.
                    i = (cartypeLines + classTagLines) * 2 * (DisplayUtil.dpToPx(30) + getResources().getDimensionPixelSize(R.dimen.school_tag_space)) +
                            DisplayUtil.dpToPx(49); // 内容高度2 * 30dp + 底部按钮高度49dp
                }else {
                    i = (cartypeLines + classTagLines) * 3 * (DisplayUtil.dpToPx(30) + getResources().getDimensionPixelSize(R.dimen.school_tag_space)) +
                            DisplayUtil.dpToPx(49);
                }
                // Width is the screen width minus 0.4 dp.
                window = new PopupWindow(contentView,
                        windowManager.getDefaultDisplay().getWidth() - DisplayUtil.dpToPx(.4f),
                        i);
                classTagAdapter = new SchoolTagAdapter2(this,
                        courseTagList.getData().get(0).getTags(),
                        viewHolder.mRvSchoolClassTag, false);
                cartypeAdapter = new SchoolTagAdapter2(this,
                        courseTagList.getData().get(1).getTags(),
                        viewHolder.mRvSchoolCartype, false);
            } else {
                // The sort popup has a fixed 47 dp height and shows only the first tag area, with
                // the second group, divider and button row hidden.
                window = new PopupWindow(contentView,
                        windowManager.getDefaultDisplay().getWidth() - DisplayUtil.dpToPx(.4f),
                        DisplayUtil.dpToPx(47));
                viewHolder.mTvSchoolCartype.setVisibility(View.GONE);
                viewHolder.mRvSchoolCartype.setVisibility(View.GONE);
                viewHolder.mLlSchoolTagButton.setVisibility(View.GONE);
                viewHolder.mVTagLine.setVisibility(View.GONE);
                viewHolder.mTvSchoolClass.setText(getString(R.string.school_sort));
                // The last argument is true only for the sort adapter, while both tag adapters
                // pass false.
                sortAdapter = new SchoolTagAdapter2(this, tagsList,
                        viewHolder.mRvSchoolClassTag, true);
            }
            ViewHelper.applyPressDim(viewHolder.mTvSchoolTagReset);
            ViewHelper.applyPressDim(viewHolder.mTvSchoolTagSearch);
            // Reset and confirm are wired for both popup types, even though the button row is
            // hidden in the sort popup.
            viewHolder.mTvSchoolTagReset.setOnClickListener(new SchoolSearchResetClickListener(this));
            viewHolder.mTvSchoolTagSearch.setOnClickListener(new SchoolTagPopupConfirmListener(this, window));
            window.setOnDismissListener(new SortPopupDismissListener(this));
        }
        // Focusable and a non-null background are set on every showing; together they let a touch
        // outside the popup close it on older Android versions.
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.showAsDropDown(layout, 0, 0);
        return window;
    }

    /**
     * Holds the views of the popup layout, bound with ButterKnife on the inflated content view.
     */
    static class ViewHolderTag {
        @BindView(R.id.tv_school_tag_reset) TextView mTvSchoolTagReset;
        @BindView(R.id.tv_school_class) TextView mTvSchoolClass;
        @BindView(R.id.rv_school_class_tag) FlowLayout mRvSchoolClassTag;
        @BindView(R.id.tv_school_cartype) TextView mTvSchoolCartype;
        @BindView(R.id.rv_school_cartype) FlowLayout mRvSchoolCartype;
        @BindView(R.id.tv_school_tag_search) TextView mTvSchoolTagSearch;
        @BindView(R.id.v_tag_line)
        View mVTagLine;
        @BindView(R.id.ll_school_tag_button)
        AutoLinearLayout mLlSchoolTagButton;

        ViewHolderTag(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows a pull-to-refresh course list that can be filtered by tag ids, a search keyword and a
 * course type. onCreateView binds the views, registers with EventBus, wires the list and search
 * listeners, then starts the tag request and the first page request. loadCourses turns the current
 * filter fields into a JSON request with a 1-based page index, and a page-0 call starts a fresh
 * result object. The tag popup and the sort popup are built by showTagPopup the first time they
 * open and reused afterwards, and each opening flips the label arrow and fades in a mask. Picking
 * a sort item arrives as an EventBus event that sets the course type and reloads from page 0, and
 * onDestroyView undoes the registration and the bindings.
 */
package com.bralatix.module.School.ui;

import com.bralatix.util.ByteUtils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;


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

public class SchoolFragment extends Fragment{
    @BindView(R.id.et_search)
    EditText mEtSchoolSearch;
    @BindView(R.id.ll_school_search)
    LinearLayout mLlSchoolSearch;
    @BindView(R.id.lv_school_main)
    PullToRefreshListView mLvSchoolMain;
    @BindView(R.id.progressLayout)
    RelativeLayout mProgressLayout;

    @BindView(R.id.rl_school_search)
    RelativeLayout mRlSchoolSearch;
    @BindView(R.id.tv_school_all_tag)
    TextView mTvSchoolAllTag;
    @BindView(R.id.tv_cancle_search)
    TextView mTvSchoolCancleSearch;
    @BindView(R.id.tv_school_sort)
    TextView mTvSchoolSort;
    @BindView(R.id.v_match_parent)
    View mVMatchParent;

    //课程列表适配器
    public SchoolMainAdapter courseAdapter;

    //标签适配器分类
    public SchoolTagAdapter2 tagClassAdapter;
    //标签适配器车型
    SchoolTagAdapter2 cartypeTagAdapter;
    //标签适配器排序
    private SchoolTagAdapter2 sortAdapter;

    /**
     * Shared Gson instance taken from the application object in onCreateView.
     */
    public Gson gson;
    //课程标签全部数据
    public CourseTagList courseTagList;
    //当前标签id
    public String courseTagIds;
    //当前课程类型
    private int courseType;
    /**
     * setCompoundDrawables draws nothing without bounds, so onCreateView gives both arrow icons
     * their minimum size.
     */
    public Drawable scrollDownIcon;
    private Drawable scrollUpIcon;
    /**
     * A single fade from 0.1 to full alpha over 500 ms, reused by showMask each time a popup
     * opens.
     */
    private AlphaAnimation fadeInAnimation;

    /**
     * Stays null until the sort label is first tapped, which is why onEventMainThread checks it
     * before dismissing.
     */
    private PopupWindow sortPopup;
    /**
     * Three sort options with ids 0, 1 and 2; the first starts selected.
     */
    private ArrayList<CourseTagList.DataBean.TagsBean> sortItems;
    private WindowManager windowManager;
    //标签过滤popup
    private PopupWindow allTagPopup;
    /**
     * Replaced with a new instance whenever loadCourses asks for page 0.
     */
    public PageCourseList pageCourseList;
    //课程搜索关键字
    public String keyword;
    /**
     * Zero-based and defaults to 0, so the first load in onCreateView sends pageIndex 1.
     */
    int currentPage;

    /**
     * Kept so that onDestroyView can release the bindings made in onCreateView.
     */
    private Unbinder unbinder;

    /**
     * The tag list may still be null here, and in that case the tag and sort labels never open a
     * popup; courseType -1 means no type filter.
     */
    public SchoolFragment() {
        courseTagList = MyApplicationLike.getInstance().mCourseTagList;
        courseType = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_school,container,false);
        // Binding must come before any annotated view field is touched below.
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; registration needs the @Subscribe method
        // onEventMainThread.
        EventBus.getDefault().register(this);

        ViewHelper.applyPressDim(mRlSchoolSearch);
        ViewHelper.applyPressDim(mTvSchoolAllTag);
        ViewHelper.applyPressDim(mTvSchoolSort);
        ViewHelper.applyPressDim(mTvSchoolCancleSearch);

        scrollDownIcon = getResources().getDrawable(R.drawable.scroll_down);
        scrollDownIcon.setBounds(0, 0, scrollDownIcon.getMinimumWidth(), scrollDownIcon.getMinimumHeight());

        scrollUpIcon = getResources().getDrawable(R.drawable.scroll_up);
        scrollUpIcon.setBounds(0, 0, scrollUpIcon.getMinimumWidth(), scrollUpIcon.getMinimumHeight());

        fadeInAnimation = new AlphaAnimation(0.1f, 1.0f);
        fadeInAnimation.setDuration(500);
        gson = MyApplicationLike.getInstance().mGson;

        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);

        sortItems = new ArrayList<>();
        // The ids 0, 1 and 2 are what onEventMainThread later stores as courseType when an item is
        // picked.
        sortItems.add(new CourseTagList.DataBean.TagsBean(0, getString(R.string.school_compose), true));
        sortItems.add(new CourseTagList.DataBean.TagsBean(1, getString(R.string.school_hot), false));
        sortItems.add(new CourseTagList.DataBean.TagsBean(2, getString(R.string.school_time), false));

        courseAdapter = new SchoolMainAdapter(getActivity(), true);
        // Only pulling down from the top triggers a refresh; the list has no pull-up mode.
        mLvSchoolMain.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mLvSchoolMain.setAdapter(courseAdapter);
        mLvSchoolMain.setOnRefreshListener(new SchoolRefreshListener(this));
        // Image loading is paused only while the list flings, not during a normal scroll.
        mLvSchoolMain.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), false, true));
        mLvSchoolMain.setOnItemClickListener(new CourseItemClickListener(this));

        mEtSchoolSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        mEtSchoolSearch.addTextChangedListener(new SearchTextWatcher(this));
        mEtSchoolSearch.setOnFocusChangeListener(new SearchFocusChangeListener(this));

        // The progress overlay is shown before the two requests start; their responses go to
        // separate callbacks with no set order.
        mProgressLayout.setVisibility(View.VISIBLE);
        loadCourseTags();
        loadCourses(currentPage);
        return view;
    }
    //根据标签加载课程数据
    final void loadCourses(int page) {
        java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        JSONObject ob = new JSONObject();
        if (page == 0){
            pageCourseList = new PageCourseList();
        }
        try {

            ob.put("pageIndex", page + 1);
            // Tag ids, keyword and type are each added only when set, so a cleared filter is
            // simply absent from the request.
            if (courseTagIds != null && !courseTagIds.equals("")){
                ob.put("courseTagIds", courseTagIds);
            }
            if (keyword != null && !keyword.equals("")) {
                ob.put("keyword", keyword);
            }

            // -1 is the "no type" value set in the constructor.
            if (courseType != -1){
                ob.put("type", courseType);
            }
            // The whole filter travels as one JSON string in a single "data" form field.
            params.put("data", ob.toString());
            // The callback receives the page number so the response can be matched to the page
            // that asked for it.
            HttpUtil.postWithToken(ApiUrls.PAGE_COURSE_LIST, params, new SchoolPageLoadCallback(this, getActivity(), page));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //加载课程标签
    final void loadCourseTags() {
        try {
            HttpUtil.postWithToken(ApiUrls.COURSE_TAG_LIST, new java.util.HashMap<String, String>(),
                    new CourseTagLoadCallback(this, getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据课程类型加载
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onEventMainThread(CourseTagList.DataBean.TagsBean tag) {
        //重新选择课程类型,重置标签
        sortAdapter.refreshSelection();
        //设置当前课程类型
        courseType = tag.getCourseTagId();
        if (sortPopup != null){
            sortPopup.dismiss();
        }
        // A new sort order invalidates the loaded pages, so loading restarts at page 0.
        loadCourses(0);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ByteUtils.clearSelectedTags();
        EventBus.getDefault().unregister(this);
        // Unbinding comes last, after the EventBus unregister, so no event handler runs against
        // released views.
        unbinder.unbind();
    }

    /**
     * Acts only when a keyword is set: it restores the search header, shows the filter and sort
     * labels again, reloads page 0 and returns true. With no keyword it changes nothing and
     * returns false.
     */
    private boolean clearSearch() {
        if (keyword != null && !keyword.equals("")){
            mTvSchoolCancleSearch.setVisibility(View.GONE);
            //隐藏搜索框,显示搜索view
            mEtSchoolSearch.setVisibility(View.GONE);
            mLlSchoolSearch.setVisibility(View.VISIBLE);
            // The keyword must be nulled before loadCourses(0), or the reload would still send the
            // old keyword.
            keyword = null;
            mTvSchoolAllTag.setVisibility(View.VISIBLE);
            mTvSchoolSort.setVisibility(View.VISIBLE);
            //清空搜索内容
            mEtSchoolSearch.setText("");
            loadCourses(0);
            return true;
        }
        return false;
    }

    @OnClick({R.id.tv_cancle_search, R.id.tv_school_sort, R.id.tv_school_all_tag, R.id.rl_school_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opening search swaps the filter and sort labels for the edit box and the cancel
            // label, and focuses the box before the keyboard is shown.
            case R.id.rl_school_search:

                mEtSchoolSearch.setVisibility(View.VISIBLE);
                mEtSchoolSearch.setFocusable(true);//设置输入框可聚集
                mEtSchoolSearch.setFocusableInTouchMode(true);//设置触摸聚焦
                mEtSchoolSearch.requestFocus();//请求焦点
                mTvSchoolCancleSearch.setVisibility(View.VISIBLE);
                mTvSchoolAllTag.setVisibility(View.GONE);
                mTvSchoolSort.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);//显示软键盘
                // toggleSoftInput shows the keyboard here because the box has only just become
                // visible.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.tv_cancle_search:
               clearSearch();
                break;
            case R.id.tv_school_all_tag:
                // A second tap on an open popup closes it and turns the arrow back down.
                if (allTagPopup != null && allTagPopup.isShowing()) {
                    mTvSchoolAllTag.setCompoundDrawables(null, null, scrollDownIcon, null);
                    allTagPopup.dismiss();
                } else {
                    mTvSchoolAllTag.setCompoundDrawables(null, null, scrollUpIcon, null);
                    // The popup opens only once the tag list has been loaded.
                    if (courseTagList != null) {
                        allTagPopup = showTagPopup(mTvSchoolAllTag, 1, allTagPopup);
                        showMask();
                    }
                }
                break;
            case R.id.tv_school_sort:
                if (sortPopup != null && sortPopup.isShowing()) {
                    mTvSchoolSort.setCompoundDrawables(null, null, scrollDownIcon, null);
                    sortPopup.dismiss();
                } else {
                    mTvSchoolSort.setCompoundDrawables(null, null, scrollUpIcon, null);
                    if (courseTagList != null) {
                        //显示排序内容
                        sortPopup = showTagPopup(mTvSchoolAllTag, 2, sortPopup);
                        showMask();
                    }
                }
                break;
        }
    }
    private void showMask() {
        mVMatchParent.setVisibility(View.VISIBLE);
        mVMatchParent.startAnimation(fadeInAnimation);
    }

    /**
     * Builds the popup only when pop is null and otherwise reshows the one passed in; the caller
     * must store the returned window. Type 1 builds the category and car-type tag view with reset
     * and search buttons; any other type builds the short sort list.
     */
    private PopupWindow showTagPopup(View anchor, int type, PopupWindow pop) {
        PopupWindow pw = pop;
        if (pw == null) {
            View popview = View.inflate(getActivity(), R.layout.pop_school_main, null);
            ViewHolderTag vh = new ViewHolderTag(popview);
            if (type == 1) {
                vh.mTvSchoolClass.setText(courseTagList.getData().get(0).getTypeName());
                vh.mVTagLine.setVisibility(View.VISIBLE);
                vh.mLlSchoolTagButton.setVisibility(View.VISIBLE);
                //计算popup高度
                int line = 0, line2 = 0;
                // The row count is the tag count divided by 4, rounded up, at four tags per row;
                // 10 tags give 10 % 4 = 2, so 10 / 4 + 1 = 3 rows.
                if (courseTagList.getData().get(0).getTags().size() % 4 == 0) {
                    line = courseTagList.getData().get(0).getTags().size() / 4;
                } else {
                    line = courseTagList.getData().get(0).getTags().size() / 4 + 1;
                }
                // Data index 1 feeds the car-type tags, so this branch needs at least two tag
                // groups.
                if (courseTagList.getData().get(1).getTags().size() % 4 == 0) {
                    line2 = courseTagList.getData().get(1).getTags().size() / 4;
                } else {
                    line2 = courseTagList.getData().get(1).getTags().size() / 4 + 1;
                }
                //total line = line + line2
                int tagHeight;
                // Chinese layout applies when the language is set to simplified or traditional
                // Chinese, or set to AUTO with a default locale language containing "zh".
                if (AppConstants.languageType == AppConstants.LanguageType.SIMPLIFIED_CHINESE ||AppConstants.languageType == AppConstants.LanguageType.TRADITIONAL_CHINESE ||
                       (AppConstants.languageType == AppConstants.LanguageType.AUTO && Locale.getDefault().getLanguage().contains("zh")) ) {
                    // Row height is school_tag_space plus 30 dp, times 2 for Chinese or 3
                    // otherwise, times the total rows; with a 40 px row and 3 + 2 rows, Chinese
                    // gives 40 × 2 × 5 = 400 px.
                    tagHeight = (getResources().getDimensionPixelSize(R.dimen.school_tag_space) + DisplayUtil.dpToPx(30))//1 item height
                            * 2 * (line + line2) ;//total line
                } else {
                    tagHeight = (getResources().getDimensionPixelSize(R.dimen.school_tag_space) + DisplayUtil.dpToPx(30))//1 item height
                            * 3 * (line + line2) ;//total line
                }
                // A fixed 49 dp is added on top of the tag rows.
                tagHeight = DisplayUtil.dpToPx(49) + tagHeight;

                // The width is the full display width minus 0.4 dp.
                pw = new PopupWindow(popview, windowManager.getDefaultDisplay().getWidth() - DisplayUtil.dpToPx(0.4f), tagHeight);

                tagClassAdapter = new SchoolTagAdapter2(getActivity(), courseTagList.getData().get(0).getTags(), vh.mRvSchoolClassTag, false);
                cartypeTagAdapter = new SchoolTagAdapter2(getActivity(), courseTagList.getData().get(1).getTags(), vh.mRvSchoolCartype, false);
            } else {
                // The sort popup has a fixed height of 47 dp, and the car-type section, divider
                // and button row are hidden.
                pw = new PopupWindow(popview, windowManager.getDefaultDisplay().getWidth() - DisplayUtil.dpToPx(0.4f), DisplayUtil.dpToPx(47));
                //隐藏车型和线
                vh.mTvSchoolCartype.setVisibility(View.GONE);
                vh.mRvSchoolCartype.setVisibility(View.GONE);
                vh.mLlSchoolTagButton.setVisibility(View.GONE);
                vh.mVTagLine.setVisibility(View.GONE);
                vh.mTvSchoolClass.setText(getString(R.string.school_sort));

                sortAdapter = new SchoolTagAdapter2(getActivity(), sortItems, vh.mRvSchoolClassTag, true);
            }
            ViewHelper.applyPressDim(vh.mTvSchoolTagReset);
            ViewHelper.applyPressDim(vh.mTvSchoolTagSearch);
            // Reset and search listeners are attached for both popup types, even when the button
            // row is hidden.
            vh.mTvSchoolTagReset.setOnClickListener(new ResetFilterClickListener(this));
            vh.mTvSchoolTagSearch.setOnClickListener(new PopupFilterClickListener(this, pw));

            // The dismiss listener is set for both popup types.
            pw.setOnDismissListener(new FilterPopupDismissListener(this));
        }
        // Focus and a background drawable are set on every show; on older Android versions a popup
        // needs a background before outside touches can dismiss it.
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.showAsDropDown(anchor, 0, 0);

        return pw;
    }

    /**
     * Holds the popup's views, which ButterKnife binds from the inflated pop_school_main layout in
     * the constructor.
     */
    static class ViewHolderTag {
        @BindView(R.id.tv_school_class)
        TextView mTvSchoolClass;
        @BindView(R.id.rv_school_class_tag)
        FlowLayout mRvSchoolClassTag;
        @BindView(R.id.tv_school_cartype)
        TextView mTvSchoolCartype;
        @BindView(R.id.rv_school_cartype)
        FlowLayout mRvSchoolCartype;
        @BindView(R.id.tv_school_tag_reset)
        TextView mTvSchoolTagReset;
        @BindView(R.id.tv_school_tag_search)
        TextView mTvSchoolTagSearch;
        @BindView(R.id.v_tag_line)
        View mVTagLine;
        @BindView(R.id.ll_school_tag_button)
        AutoLinearLayout mLlSchoolTagButton;

        ViewHolderTag(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows the question-and-answer home page: a paged question list filtered by a status tag and an
 * optional search keyword, a horizontal coach list, a search bar and a popup for picking the
 * status. onCreateView binds the views, registers with EventBus, builds the three status tags and
 * starts the coach request and the first page request. loadQuestions builds each list request from
 * the shared endStatus, keyword and pageSize fields. Its callback and the search, refresh and
 * load-more listeners all receive this fragment. Picking a tag arrives as an EventBus event that
 * changes endStatus and reloads page 0. onDestroyView must undo the EventBus registration and the
 * view binding made in onCreateView.
 */
package com.bralatix.module.question_answer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.bralatix.JavaBean.OkhttpRequest;
import com.bralatix.JavaBean.QuestionAndAnswer.QaQuestionList;
import com.bralatix.JavaBean.School.CourseTagList;
import com.bralatix.Widget.FullyLinearLayoutManager;
import com.bralatix.ble.R;
import com.bralatix.login.RegisterWebViewActivity;
import com.bralatix.module.School.adapter.SchoolTagAdapter;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.go.view.decoration.GridSpacingDecoration;
import com.bralatix.module.question_answer.adapter.CoachDetailAdapter;
import com.bralatix.module.question_answer.adapter.QuestionMainAdapter;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.MyApplicationLike;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问答主页
 */

public class QuestionMainFragment extends Fragment {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_cancle_search)
    TextView mTvCancleSearch;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.tv_all_tag)
    TextView mTvAllTag;
    @BindView(R.id.rl_question_main)
    RelativeLayout mRlQuestionMain;
    @BindView(R.id.tv_question_main_coach)
    TextView mTvQuestionMainCoach;
    @BindView(R.id.rv_question_main_coach)
    RecyclerView mRvQuestionMainCoach;
    @BindView(R.id.rv_question_list)
    RecyclerView mRvQuestionList;
    @BindView(R.id.layout_recyclerview_refresh)
    SmartRefreshLayout mLayoutRecyclerviewRefresh;
    public QuestionMainAdapter questionAdapter;
    CoachDetailAdapter coachAdapter;
    @BindView(R.id.iv_question_main_ask)
    Button btnAskQuestion;
    Drawable scrollDownDrawable;
    private Unbinder unbinder;
    private Drawable scrollUpDrawable;
    /**
     * Status filter sent as endStatus; it starts at 1, the id of the tag marked selected in
     * onCreateView, and takes the id of each tag posted on EventBus.
     */
    private int endStatus = 1;
    /**
     * Created on first use by the tag header click and reused afterwards, together with
     * tagViewHolder.
     */
    private PopupWindow tagPopup;
    private ArrayList<CourseTagList.DataBean.TagsBean> tagList;
    private WindowManager windowManager;
    public Gson gson;
    private ViewHolderTag tagViewHolder;
    /**
     * An empty keyword means the request carries no keyword parameter at all.
     */
    String keyword = "";

    /**
     * Zero-based page counter, reset to 0 whenever the filter, keyword or list contents change.
     */
    int currentPage = 0;

    /**
     * Number of questions asked for in each page request.
     */
    int pageSize = 30;

    public QuestionMainFragment() {
    }

    public QaQuestionList qaQuestionList;

    /**
     * 由 fragment 加载出 控件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View view = inflater.inflate(R.layout.activity_question_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; EventBus refuses to register the same
        // subscriber twice, so that unregister lets onCreateView run again after the view is
        // rebuilt.
        EventBus.getDefault().register(this);
        ViewHelper.applyPressDim(mTvAllTag);
        ViewHelper.applyPressDim(mTvQuestionMainCoach);
        ViewHelper.applyPressDim(btnAskQuestion);
        // The ask button gets a 10dp elevation, converted to pixels for the current screen
        // density.
        ViewCompat.setElevation(btnAskQuestion, DisplayUtil.dpToPx(10.0F));
        questionAdapter = new QuestionMainAdapter(getActivity());
        mRvQuestionList.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        mRvQuestionList.setAdapter(questionAdapter);
        // With nested scrolling off, this RecyclerView no longer dispatches nested scroll events
        // to its parents.
        mRvQuestionList.setNestedScrollingEnabled(false);
        mRvQuestionMainCoach.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        coachAdapter = new CoachDetailAdapter(getActivity());
        mRvQuestionMainCoach.setAdapter(coachAdapter);
        mRvQuestionMainCoach.setNestedScrollingEnabled(false);
        scrollDownDrawable = getResources().getDrawable(R.drawable.scroll_down);
        // setCompoundDrawables draws using the drawable's own bounds, so without this call the
        // arrow would have zero size when it is swapped onto mTvAllTag.
        scrollDownDrawable.setBounds(0, 0, scrollDownDrawable.getMinimumWidth(), scrollDownDrawable.getMinimumHeight());
        scrollUpDrawable = getResources().getDrawable(R.drawable.scroll_up);
        scrollUpDrawable.setBounds(0, 0, scrollUpDrawable.getMinimumWidth(), scrollUpDrawable.getMinimumHeight());
        tagList = new ArrayList<>();
        // Tag ids 0, 1 and 2 become endStatus values; only id 1 starts selected, matching the
        // initial endStatus of 1.
        tagList.add(new CourseTagList.DataBean.TagsBean(0, getString(R.string.qa_all), false));
        tagList.add(new CourseTagList.DataBean.TagsBean(1, getString(R.string.qa_not_solve), true));
        tagList.add(new CourseTagList.DataBean.TagsBean(2, getString(R.string.qa_solved), false));
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        mEtSearch.addTextChangedListener(new FragmentSearchTextWatcher(this));
        mEtSearch.setOnFocusChangeListener(new FragmentSearchFocusListener(this));

        mLayoutRecyclerviewRefresh.setEnableRefresh(true);
        mLayoutRecyclerviewRefresh.setEnableLoadmore(true);
        mLayoutRecyclerviewRefresh.setOnRefreshListener(new FragmentRefreshListener(this));
        mLayoutRecyclerviewRefresh.setOnLoadmoreListener(new FragmentLoadMoreListener(this));

        gson = MyApplicationLike.getInstance().mGson;


        // The first page is index 0, which loadQuestions sends as pageIndex 1.
        currentPage = 0;
        LoadingDialogUtil.showLoading(getActivity());
        loadCoaches();
        loadQuestions(0);
        return view;
    }

    /**
     * 清除搜索
     *
     * @return 是否清除成功
     */
    private boolean clearSearch() {
        // Returns the bar to its collapsed form, clears the keyword and reloads page 0 without
        // one; it always returns true.
        mTvCancleSearch.setVisibility(View.GONE);
        mEtSearch.clearFocus();
        mLlSearch.setVisibility(View.VISIBLE);
        // The keyword is emptied before setText, so the text watcher (which setText triggers)
        // already sees an empty keyword.
        keyword = "";
        mEtSearch.setText("");
        currentPage = 0;
        loadQuestions(0);
        return true;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind means no tag event can reach onEventMainThread once
        // mTvAllTag has been nulled.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * 加载 问答的 基础数据
     */
    final void loadQuestions(final int index) {
        OkhttpRequest okhttpRequest = new OkhttpRequest();
        // Every value is sent as a string, for example endStatus 1 becomes "1".
        okhttpRequest.put("endStatus", endStatus + "");
        if (!keyword.equals("")) {
            okhttpRequest.put("keyword", keyword + "");
        }
        // index is zero-based and the server page is one-based, so index 0 is sent as pageIndex
        // "1" and index 2 as "3".
        okhttpRequest.put("pageIndex", (index + 1) + "");
        okhttpRequest.put("pageSize", pageSize + "");


        try {
            // The callback gets the page index it asked for; any exception thrown while making the
            // request is printed and otherwise ignored.
            HttpUtil.postJsonData(ApiUrls.QUESTION_LIST_URL, okhttpRequest, new FragmentQuestionListCallback(QuestionMainFragment.this, getActivity(), index));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载教练列表
     */
    final void loadCoaches() {
        try {
            // The coach list is requested with an empty parameter map.
            HttpUtil.postWithToken(ApiUrls.COACH_LIST_URL, new java.util.HashMap<String, String>(), new FragmentCoachCallback(QuestionMainFragment.this, getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 对该类中的内容监听
     */
    @OnClick({R.id.tv_cancle_search, R.id.rl_question_main, R.id.tv_question_main_coach, R.id.rl_search, R.id.iv_question_main_ask, R.id.tv_all_tag})
    public void onViewClicked(View view) {
        // One handler serves every view named in @OnClick and chooses the action by the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.tv_cancle_search:
                clearSearch();
                break;
            case R.id.otherButton:
                startActivity(new Intent(getActivity(), MyQuitionAndAnswerActivity.class));
                break;
            case R.id.rl_question_main:
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Tapping the page background hides the soft keyboard.
                imm.hideSoftInputFromWindow(mRlQuestionMain.getWindowToken(), 0);//强制隐藏键盘
                break;
            /**
             * 分类的列表
             */
            case R.id.tv_all_tag:
                // The header toggles the popup: if it is showing, the arrow points down and the
                // popup closes; otherwise the arrow points up and the popup opens.
                if (tagPopup != null && tagPopup.isShowing()) {
                    mTvAllTag.setCompoundDrawables(null, null, scrollDownDrawable, null);
                    tagPopup.dismiss();
                } else {
                    mTvAllTag.setCompoundDrawables(null, null, scrollUpDrawable, null);
                    if (mTvAllTag != null) {
                        // The popup and its view holder are built on the first open only; later
                        // opens reuse them with the same tag adapter.
                        if (tagPopup == null) {
                            View tagRoot = View.inflate(getActivity(), R.layout.pop_school_main_old, null);
                            tagViewHolder = new ViewHolderTag(tagRoot);
                            SchoolTagAdapter tagAdapter = new SchoolTagAdapter(getActivity(), tagList);
                            // The popup is as wide as the default display and 47dp tall.
                            tagPopup = new PopupWindow(tagRoot, windowManager.getDefaultDisplay().getWidth(), DisplayUtil.dpToPx(47.0F));
                            // The car-type row is hidden, leaving only the four-column grid of
                            // status tags.
                            tagViewHolder.mTvSchoolCartype.setVisibility(View.GONE);
                            tagViewHolder.mRvSchoolCartype.setVisibility(View.GONE);
                            tagViewHolder.mTvSchoolClass.setText(getString(R.string.school_sort));
                            tagViewHolder.mRvSchoolClassTag.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                            tagViewHolder.mRvSchoolClassTag.setAdapter(tagAdapter);
                            tagViewHolder.mRvSchoolClassTag.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.school_tag_space), 4));
                            // The dismiss listener receives the fragment, so closing the popup by
                            // any route reaches fragment code.
                            tagPopup.setOnDismissListener(new FragmentTagPopupDismissListener(this));
                        }

                        tagPopup.setFocusable(true);
                        // Together, focus and a background drawable let touches outside the popup
                        // or the back key dismiss it.
                        tagPopup.setBackgroundDrawable(new BitmapDrawable());
                        tagPopup.showAsDropDown(mTvAllTag);
                    }
                }
                break;

            case R.id.tv_question_main_coach:

                // Opens the rule page in RegisterWebViewActivity, passing its url and title as
                // extras.
                Intent intent = new Intent(getActivity(), RegisterWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", ApiUrls.RULE_URL);
                bundle.putString("title", getString(R.string.rule));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.rl_search:
                /**
                 * 搜索事件
                 */
                mEtSearch.setVisibility(View.VISIBLE);
                mEtSearch.setFocusable(true);
                mEtSearch.setFocusableInTouchMode(true);
                mEtSearch.requestFocus();
                mLlSearch.setVisibility(View.GONE);
                mTvCancleSearch.setVisibility(View.VISIBLE);
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.iv_question_main_ask:
                // Request code 3 is the one onActivityResult checks after a question is published.
                startActivityForResult(new Intent(getActivity(), PublishQuestionActivity.class), 3);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK is ignored; code 3 reloads the list from page 0.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                // 发布
                case 3:
                    currentPage = 0;
                    loadQuestions(0);

                    break;
            }
    }


    /**
     * Delivered on the main thread because it changes views; priority 100 makes it run before
     * lower-priority subscribers to the same event.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CourseTagList.DataBean.TagsBean eventTag) {
        // The tag's id becomes the filter; for example, picking the tag with id 2 sends endStatus
        // "2" on the reload below.
        endStatus = eventTag.getCourseTagId();
        if (tagPopup != null) {
            tagPopup.dismiss();
        }
        mTvAllTag.setText(eventTag.getTagName());
        currentPage = 0;
        loadQuestions(0);
    }


    /**
     * Holds the popup layout's views, bound by ButterKnife.bind in the constructor, whose returned
     * Unbinder is not kept.
     */
    static class ViewHolderTag {
        @BindView(R.id.v_tag_line)
        View mVTagLine;
        @BindView(R.id.tv_school_cartype)
        TextView mTvSchoolCartype;
        @BindView(R.id.rv_school_cartype)
        RecyclerView mRvSchoolCartype;
        @BindView(R.id.tv_school_class)
        TextView mTvSchoolClass;
        @BindView(R.id.rv_school_class_tag)
        RecyclerView mRvSchoolClassTag;
        @BindView(R.id.tv_school_tag_reset)
        TextView mTvSchoolTagReset;
        @BindView(R.id.tv_school_tag_search)
        TextView mTvSchoolTagSearch;
        @BindView(R.id.ll_school_tag_button)
        AutoLinearLayout mLlSchoolTagButton;

        ViewHolderTag(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

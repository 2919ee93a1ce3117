/*
 * Shows a paged, filterable list of questions with a horizontal coach strip, a keyword search and
 * a tag popup that picks the solved status. The filter state is held in endStatus, keyword and
 * pageIndex. Every reload goes through loadQuestions, which builds the request from that state.
 * Refresh, load-more, tag events, search reset and a successful publish each set the state and
 * call it again.
 */
package com.bralatix.module.question_answer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.bralatix.util.CommonActivity;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionMainActivity extends CommonActivity {
    @BindView(R.id.closeBtn)
    ImageButton mCloseBtn;
    @BindView(R.id.otherButton)
    TextView mOtherButton;
    @BindView(R.id.rv_question_list)
    RecyclerView mRvQuestionList;
    @BindView(R.id.rv_question_main_coach)
    RecyclerView mRvQuestionMainCoach;
    @BindView(R.id.iv_question_main_ask)
    Button btnAskQuestion;
    @BindView(R.id.tv_question_main_coach)
    TextView mTvQuestionMainCoach;
    @BindView(R.id.rl_question_main)
    RelativeLayout mRlQuestionMain;

    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.tv_cancle_search)
    TextView mTvCancleSearch;
    @BindView(R.id.tv_all_tag)
    TextView mTvAllTag;
    /**
     * Created lazily on the first tag click and reused afterwards, keeping its adapter and
     * decoration.
     */
    private PopupWindow tagPopup;

    public QuestionMainAdapter questionAdapter;
    CoachDetailAdapter coachAdapter;
    public QaQuestionList questionList;
    public Gson gson;

    private ViewHolderTag tagHolder;
    /**
     * The status filter sent to the server. It starts at 1, matching the tag with id 1 that is
     * preselected in onCreate, and tag events replace it with the chosen tag's id.
     */
    private int endStatus = 1;
    /**
     * Three fixed status tags with ids 0, 1 and 2; the id becomes endStatus when a tag is picked.
     */
    private ArrayList<CourseTagList.DataBean.TagsBean> tags;
    /**
     * Arrow icons for the tag label. They need bounds because setCompoundDrawables draws a
     * drawable at its bounds, and without them the drawable has no size.
     */
    Drawable scrollDownIcon;
    private Drawable scrollUpIcon;
    private WindowManager windowManager;
    String keyword = "";

    /**
     * Zero-based page counter; loadQuestions adds 1 when sending it.
     */
    int pageIndex = 0;
    /**
     * Page size sent with each request.
     */
    int pageSize = 30;

    @BindView(R.id.layout_recyclerview_refresh)
    SmartRefreshLayout mLayoutRecyclerviewRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        ViewHelper.applyPressDim(mCloseBtn);
        ViewHelper.applyPressDim(mOtherButton);
        ViewHelper.applyPressDim(mTvAllTag);
        ViewHelper.applyPressDim(mTvQuestionMainCoach);
        ViewCompat.setElevation(btnAskQuestion, DisplayUtil.dpToPx(10.0F));

        questionAdapter = new QuestionMainAdapter(this);
        mRvQuestionList.setLayoutManager(new FullyLinearLayoutManager(this));
        mRvQuestionList.setAdapter(questionAdapter);
        mRvQuestionList.setNestedScrollingEnabled(false);

        mRvQuestionMainCoach.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        coachAdapter = new CoachDetailAdapter(this);
        mRvQuestionMainCoach.setAdapter(coachAdapter);
        mRvQuestionMainCoach.setNestedScrollingEnabled(false);

        scrollDownIcon = getResources().getDrawable(R.drawable.scroll_down);
        scrollDownIcon.setBounds(0, 0, scrollDownIcon.getMinimumWidth(), scrollDownIcon.getMinimumHeight());
        scrollUpIcon = getResources().getDrawable(R.drawable.scroll_up);
        scrollUpIcon.setBounds(0, 0, scrollUpIcon.getMinimumWidth(), scrollUpIcon.getMinimumHeight());

        tags = new ArrayList<>();
        tags.add(new CourseTagList.DataBean.TagsBean(0, getString(R.string.qa_all), false));
        tags.add(new CourseTagList.DataBean.TagsBean(1, getString(R.string.qa_not_solve), true));
        tags.add(new CourseTagList.DataBean.TagsBean(2, getString(R.string.qa_solved), false));

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        mEtSearch.addTextChangedListener(new SearchTextWatcher(this));
        mEtSearch.setOnFocusChangeListener(new SearchFocusListener(this));

        // Both pull-to-refresh and load-more are on, handled by listeners that hold this activity.
        mLayoutRecyclerviewRefresh.setEnableRefresh(true);
        mLayoutRecyclerviewRefresh.setEnableLoadmore(true);
        mLayoutRecyclerviewRefresh.setOnRefreshListener(new RefreshListener(this));
        mLayoutRecyclerviewRefresh.setOnLoadmoreListener(new LoadMoreListener(this));

        gson = MyApplicationLike.getInstance().mGson;
        // The first page is requested right away with the default filter (endStatus 1, no
        // keyword).
        pageIndex = 0;
        loadCoaches();
        loadQuestions(pageIndex);
    }

    /**
     * Clears the keyword before reloading, so the request omits it. Restores the search hint row,
     * then reloads from page 0.
     */
    private void resetSearch() {
        mTvCancleSearch.setVisibility(View.GONE);
        mEtSearch.clearFocus();
        mLlSearch.setVisibility(View.VISIBLE);
        keyword = "";
        mEtSearch.setText("");
        pageIndex = 0;
        loadQuestions(pageIndex);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a keyword is active, Back clears the search instead of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyword != null && !keyword.equals("")) {
            resetSearch();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the register in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 提问列表
     */
    final void loadQuestions(int position) {
        OkhttpRequest params = new OkhttpRequest();
        // The request always carries endStatus and the paging values; the keyword is added only
        // when it is not empty.
        params.put("endStatus", "" + endStatus);
        if (!keyword.equals("")) {
            params.put("keyword", "" + keyword);
        }
        // The server pages start at 1, so position 0 is sent as "1" and position 2 as "3".
        params.put("pageIndex", "" + (position + 1));
        params.put("pageSize", "" + pageSize);
        try {
            // The callback gets position so the response can be handled against the requested
            // page.
            HttpUtil.postJsonData(ApiUrls.QUESTION_LIST_URL, params, new QuestionListCallback(this, this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void loadCoaches() {
        try {
            // Posts an empty map with the user's token to get the coaches.
            HttpUtil.postWithToken(ApiUrls.COACH_LIST_URL, new java.util.HashMap<String, String>(), new CoachListCallback(this, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.closeBtn, R.id.otherButton, R.id.rl_search, R.id.tv_all_tag, R.id.iv_question_main_ask,
              R.id.rl_question_main, R.id.tv_question_main_coach, R.id.tv_cancle_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle_search:
                resetSearch();
                break;
            case R.id.closeBtn:
                finish();
                break;
            case R.id.otherButton:
                startActivity(new Intent(this, MyQuitionAndAnswerActivity.class));
                break;
            case R.id.rl_question_main:
                InputMethodManager imm0 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm0.hideSoftInputFromWindow(mRlQuestionMain.getWindowToken(), 0);
                break;
            case R.id.tv_all_tag:
                // A second click on the label closes an open popup and turns the arrow back down.
                if (tagPopup != null && tagPopup.isShowing()) {
                    mTvAllTag.setCompoundDrawables(null, null, scrollDownIcon, null);
                    tagPopup.dismiss();
                } else {
                    mTvAllTag.setCompoundDrawables(null, null, scrollUpIcon, null);
                    if (mTvAllTag != null) {
                        // Built only once, at full display width and 47dp high. The car-type
                        // section is hidden, and the tags are shown four per row with fixed
                        // spacing.
                        if (tagPopup == null) {
                            View popupView = View.inflate(this, R.layout.pop_school_main_old, null);
                            tagHolder = new ViewHolderTag(popupView);
                            SchoolTagAdapter tagAdapter = new SchoolTagAdapter(this, tags);
                            tagPopup = new PopupWindow(
                                    popupView, windowManager.getDefaultDisplay().getWidth(), DisplayUtil.dpToPx(47.0F));
                            tagHolder.mTvSchoolCartype.setVisibility(View.GONE);
                            tagHolder.mRvSchoolCartype.setVisibility(View.GONE);
                            tagHolder.mTvSchoolClass.setText(getString(R.string.school_sort));
                            tagHolder.mRvSchoolClassTag.setLayoutManager(new GridLayoutManager(this, 4));
                            tagHolder.mRvSchoolClassTag.setAdapter(tagAdapter);
                            tagHolder.mRvSchoolClassTag.addItemDecoration(new GridSpacingDecoration(
                                    getResources().getDimensionPixelSize(R.dimen.school_tag_space), 4));

                            // The dismiss listener is set once, when the popup is first built.
                            tagPopup.setOnDismissListener(new TagPopupDismissListener(this));
                        }

                        tagPopup.setFocusable(true);
                        // A background drawable together with focusable makes outside touches and
                        // Back dismiss the popup.
                        tagPopup.setBackgroundDrawable(new BitmapDrawable());
                        tagPopup.showAsDropDown(mTvAllTag, 0, 0);
                    }
                }
                break;
            case R.id.iv_question_main_ask:
                // Request code 3 is checked in onActivityResult, so a successful publish reloads
                // the list.
                startActivityForResult(new Intent(this, PublishQuestionActivity.class), 3);
                break;
            case R.id.tv_question_main_coach:
                Intent intent = new Intent(this, RegisterWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", ApiUrls.RULE_URL);
                bundle.putString("title", getString(R.string.rule));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.rl_search:
                mEtSearch.setVisibility(View.VISIBLE);
                mEtSearch.setFocusable(true);
                mEtSearch.setFocusableInTouchMode(true);
                mEtSearch.requestFocus();
                mLlSearch.setVisibility(View.GONE);
                mTvCancleSearch.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Shows the search field with focus, hides the hint row, shows Cancel, then
                // toggles the soft keyboard.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    // Goes back to the first page so the new question is fetched.
                    pageIndex = 0;
                    loadQuestions(pageIndex);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onEventMainThread(CourseTagList.DataBean.TagsBean tags) {
        // The chosen tag's id (0, 1 or 2) becomes endStatus. The popup is closed, the label shows
        // the tag name and the list reloads from page 0.
        endStatus = tags.getCourseTagId();
        if (tagPopup != null) tagPopup.dismiss();
        mTvAllTag.setText(tags.getTagName());
        pageIndex = 0;
        loadQuestions(pageIndex);
    }

    /**
     * Holds the views of the tag popup layout, which are bound once when the popup is first built.
     */
    static class ViewHolderTag {
        @BindView(R.id.tv_school_cartype)
        TextView mTvSchoolCartype;
        @BindView(R.id.rv_school_cartype)
        RecyclerView mRvSchoolCartype;
        @BindView(R.id.v_tag_line)
        View mVTagLine;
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

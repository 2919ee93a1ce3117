/*
 * Fragment for the function screen, which inflates activity_new_function and binds its search bar,
 * recycler views and question-and-answer section with ButterKnife. On every resume it adds up the
 * values in ClubActivity.unreadCounts, posts a ClubNewMessageEvent of 1 or 0 on the default
 * EventBus, and empties that map. On the first resume of the instance it also sends a Volley
 * request for the club unread count, with replies going to ClubUnreadResponseListener and errors
 * to IgnoringErrorListener. The Unbinder saved in onCreateView is released in onDestroyView.
 */
package com.bralatix.module.NewFindFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mobstat.StatService;
import com.bralatix.HttpConnect.GsonRequest;
import com.bralatix.JavaBean.Club.ClubUnReadmessageCountResponse;
import com.bralatix.JavaBean.RequestBean;
import com.bralatix.ble.R;
import com.bralatix.club.ClubActivity;
import com.bralatix.eventbus.ClubNewMessageEvent;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能界面
 */
public class FunctionFragment extends Fragment {


    /**
     * 动态消息列表
     */
    @BindView(R.id.rl_find_message_list)
    RecyclerView mRlFindMessageList;
    /**
     * 问题和答案
     */
    @BindView(R.id.rl_find_question_and_answer)
    RecyclerView mRlFindQuestionAndAnswer;
    /**
     * 问题和答案布局
     */
    @BindView(R.id.ll_find_question_and_answer)
    LinearLayout mLlFindQuestionAndAnswer;
    /**
     * 搜索条图标
     */
    @BindView(R.id.iv_search_bar_icon)
    ImageView mIvSearchBarIcon;
    /**
     * 搜索条
     */
    @BindView(R.id.search_bar)
    RelativeLayout mSearchBar;
    /**
     * 顶部的recycleview
     */
    @BindView(R.id.rl_function_top)
    RecyclerView mRlFunctionTop;
    /**
     * 底部的recycleview
     */
    @BindView(R.id.rl_function_bottom)
    RecyclerView mRlFunctionBottom;
    /**
     * 解绑器
     */
    private Unbinder unbinder;
    /**
     * 是否已发送请求
     */
    boolean requestSent = false;
    /**
     * 未读
     */
    private int unreadCount;
    /**
     * 开始的时间
     */
    private long startTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.activity_new_function, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        startTime = System.currentTimeMillis();
        new StringBuilder().append(startTime);
        new StringBuilder().append(System.currentTimeMillis() - startTime);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        new StringBuilder().append(System.currentTimeMillis() - startTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // The badge update runs on every resume, before the request check, so it picks up counts
        // gathered while the fragment was away.
        updateUnreadBadge();
        // requestSent is set before sending and never reset here, so at most one unread request
        // goes out per fragment instance, whatever its outcome.
        if (!requestSent) {
            requestSent = true;
            HashMap<String, String> params = new HashMap<>();
            String tokenStr = AppConstants.token + "" + TimeUtil.getTimestamp();
            String token = TokenEncoder.encode(tokenStr);
            params.put("token", token);
            RequestBean bean = new RequestBean();
            // A new Volley queue is built from the hosting activity for this request; getActivity
            // is non-null while the fragment is resumed.
            RequestQueue mVolleyQueue = Volley.newRequestQueue(getActivity());
            // The request posts a RequestBean to CLUB_UNREAD_COUNT and parses the reply as
            // ClubUnReadmessageCountResponse. Both listeners receive this fragment.
            GsonRequest<ClubUnReadmessageCountResponse> mJsonObjectRequest = new GsonRequest<ClubUnReadmessageCountResponse>
                    (getActivity(), ApiUrls.CLUB_UNREAD_COUNT, bean, ClubUnReadmessageCountResponse.class,
                    new ClubUnreadResponseListener(this), new IgnoringErrorListener(this));
            mVolleyQueue.add(mJsonObjectRequest);
        }
        new StringBuilder().append(System.currentTimeMillis() - startTime);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with StatService.onResume so each visible period is reported to the
        // statistics service.
        StatService.onPause(this);
    }

    /**
     * 更新状态条
     */
    public final void updateUnreadBadge() {
        // The total is reset before summing so repeated calls do not accumulate. For example,
        // entries a=2 and b=3 give 5 and post event 1, while an empty map gives 0 and posts event
        // 0.
        unreadCount = 0;
        Set<Map.Entry<String, Integer>> set = ClubActivity.unreadCounts.entrySet();
        for (Map.Entry<String, Integer> entry : set) {
            // Values are unboxed, so a null count in the map would throw.
            unreadCount += entry.getValue();
        }
        if (unreadCount != 0) {
            EventBus.getDefault().post(new ClubNewMessageEvent(1));
        } else {
            EventBus.getDefault().post(new ClubNewMessageEvent(0));
        }
        // Clearing the map uses up the counts, so a second call with no new entries posts 0.
        ClubActivity.unreadCounts.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed drops the fragment's references to the old view
        // hierarchy.
        unbinder.unbind();
    }
}

package com.bralatix.module.go.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.game.GameInfoData;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.http.RequestCallback;

import java.util.HashMap;

/**
 * Game introduction page (written from its binder GameDescriptionFragmentUnbinder;
 * GameDescriptionActivity is the same page as an activity): loads the story and shows it.
 */
public class GameDescriptionFragment extends Fragment {
    TextView mTvGameInfo;
    ProgressBar mPbGameInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.viewpager_information_gamedescription, null);
        ButterKnife.bind(this, layout);
        mPbGameInfo.setVisibility(View.VISIBLE);
        try {
            HttpUtil.postWithToken(ApiUrls.GAME_DESCRIPTION, new HashMap<String, String>(), new RequestCallback(getActivity()) {
                @Override
                public void onSuccess(String response) {
                    GameInfoData gameInfoData = new Gson().fromJson(response, GameInfoData.class);
                    mTvGameInfo.setText(Html.fromHtml(gameInfoData.getData().getStory()));
                }

                @Override
                public void onFinish() {
                    mPbGameInfo.setVisibility(View.GONE);
                }

                @Override
                public void onError(Request error) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return layout;
    }
}

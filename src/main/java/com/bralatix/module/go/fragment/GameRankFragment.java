package com.bralatix.module.go.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meg7.widget.RectangleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bralatix.JavaBean.game.GameLandRankData;
import com.bralatix.JavaBean.game.GameRankInfromationData;
import com.bralatix.JavaBean.game.GameRankList;
import com.bralatix.JavaBean.game.GameSocketUserData;
import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.view.InformationDialog;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;

/**
 * Rank tab of GamerActivity: the player's own experience and land ranking, and the land or
 * experience rank list (written from its binder GameRankFragmentBinding and callbacks
 * LandRankCallback / ExperienceRankCallback).
 */
public class GameRankFragment extends Fragment {
    PullToRefreshListView lvGameRank;
    ImageView ivInformationRankHead;
    TextView tvInformationRankExperience;
    RelativeLayout progressLayout;
    View view;
    TextView mTvGameRankLand;
    TextView mTvGameRankExperience;
    TextView mTvInformationExperience;
    TextView mTvInformationLand;
    TextView mTvInformationRankLand;
    AutoLinearLayout mLlRankType;

    public InformationDialog informationDialog;
    String tag = "land";
    GameLandRankData landRankData = new GameLandRankData();
    GameRankList rankList = new GameRankList();
    Gson gson = new Gson();
    GameUserData userData;
    GameRankInfromationData rankInfo = new GameRankInfromationData();
    GameDataPreferences cacheHelper;
    RankListAdapter adapter;
    boolean resumed;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.viewpager_information_rank, null);
        ButterKnife.bind(this, layout);
        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.view_game_user_avarter_test)
                .showImageForEmptyUri(R.drawable.view_game_user_avarter_test)
                .showImageOnFail(R.drawable.view_game_user_avarter_test)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();
        userData = MyApplicationLike.getInstance().getGameUserData();
        if (userData != null) {
            cacheHelper = new GameDataPreferences(getActivity(), userData.getUserName());
            GameRankInfromationData cached = gson.fromJson(cacheHelper.getGameRankInformation(userData.getUserId()), GameRankInfromationData.class);
            if (cached != null) {
                rankInfo = cached;
            }
        }
        adapter = new RankListAdapter();
        lvGameRank.setAdapter(adapter);
        lvGameRank.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvGameRank.setOnRefreshListener(new GameRankRefreshListener(this));
        showUserInfo();
        loadRankData();
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Shows the player's avatar and the cached ranking numbers.
     */
    public final void showUserInfo() {
        if (userData == null || mTvInformationLand == null) {
            return;
        }
        imageLoader.displayImage(userData.getAvatar(), ivInformationRankHead, displayOptions);
        tvInformationRankExperience.setText(rankInfo.experienceRank + "");
        mTvInformationExperience.setText(rankInfo.experience + "");
        mTvInformationRankLand.setText(rankInfo.landRank + "");
        mTvInformationLand.setText(rankInfo.land + "");
    }

    /**
     * The user refresh sent over the game socket carries the player's new ranking.
     */
    public final void updateRankFromSocket(GameSocketUserData message) {
        GameUserData data = message.getData();
        rankInfo.experience = data.getExperience();
        rankInfo.experienceRank = data.getExperienceRanking();
        rankInfo.land = data.getLandAmount();
        rankInfo.landRank = data.getLandRanking();
        if (cacheHelper != null) {
            cacheHelper.saveGameRankInformation(data.getUserId(), gson.toJson(rankInfo));
        }
        showUserInfo();
    }

    final void loadRankData() {
        progressLayout.setVisibility(View.VISIBLE);
        if ("land".equals(tag)) {
            loadLandRank();
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
            try {
                HttpUtil.postWithTag(getActivity(), ApiUrls.rankList, params, new ExperienceRankCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final void loadLandRank() {
        try {
            HttpUtil.postWithToken(ApiUrls.landRankList, new HashMap<String, String>(), new LandRankCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_game_rank_land:
                tag = "land";
                break;
            case R.id.tv_game_rank_experience:
                tag = "experience";
                break;
            default:
                break;
        }
        mTvGameRankLand.setSelected("land".equals(tag));
        mTvGameRankExperience.setSelected(!"land".equals(tag));
        adapter.notifyDataSetChanged();
        loadRankData();
    }

    final class RankListAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return "land".equals(tag) ? landRankData.getData().size() : rankList.data.size();
        }

        @Override
        public final Object getItem(int position) {
            return "land".equals(tag) ? landRankData.getData().get(position) : rankList.data.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_game_rank_fragment, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            int userId;
            String avatar;
            if ("land".equals(tag)) {
                GameLandRankData.DataBean item = landRankData.getData().get(position);
                holder.tvItemGameRank.setText("" + item.getRanking());
                holder.tvItemGameRankName.setText(item.getUserName());
                holder.tvItemGameRankLevel.setText(item.getLevelName() + MaterialUtil.formatLevelSuffix(item.getLevelNumber()));
                holder.tvItemGameRankExperience.setText(item.getNum() + getString(R.string.game_kuai));
                userId = item.getUserId();
                avatar = item.getAvatar();
            } else {
                GameRankList.RankList item = rankList.data.get(position);
                holder.tvItemGameRank.setText(item.ranking);
                holder.tvItemGameRankName.setText(item.userName);
                holder.tvItemGameRankLevel.setText(item.levelName + MaterialUtil.formatLevelSuffix(item.levelNumber));
                holder.tvItemGameRankExperience.setText(item.experience);
                userId = Integer.parseInt(item.userId);
                avatar = item.avatar;
            }
            holder.rlItemGameRank.setSelected(userData != null && userId == userData.getUserId());
            imageLoader.displayImage(avatar, holder.iv_item_game_rank_head, displayOptions);
            return convertView;
        }

        final class ViewHolder {
            TextView tvItemGameRank;
            RectangleImageView iv_item_game_rank_head;
            TextView tvItemGameRankName;
            TextView tvItemGameRankLevel;
            TextView tvItemGameRankExperience;
            RelativeLayout rlItemGameRank;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}

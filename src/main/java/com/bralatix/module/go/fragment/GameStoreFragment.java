package com.bralatix.module.go.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameSaleMaterialList;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.go.view.decoration.GridSpacingDecoration;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;

/**
 * Store tab of GamerActivity: the player's coins and the goods on sale (written from its binder
 * GameStoreFragmentBinding and GameStoreDataCallback; GameStoreActivity is the same screen as an
 * activity).
 */
public class GameStoreFragment extends Fragment {
    AutoLinearLayout mLlGameStoreMoney;
    TextView mTvGameStoreUserMoney;
    RecyclerView mRvGameStoreGood;

    GameSaleMaterialList storeData = new GameSaleMaterialList();
    StoreRecycleAdapter adapter;
    boolean active = true;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_game_store, null);
        ButterKnife.bind(this, layout);
        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.transparent)
                .showImageForEmptyUri(R.color.transparent)
                .showImageOnFail(R.color.transparent)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();
        ViewHelper.applyPressDim(mLlGameStoreMoney);
        adapter = new StoreRecycleAdapter();
        mRvGameStoreGood.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRvGameStoreGood.addItemDecoration(new GridSpacingDecoration(
                getResources().getDimensionPixelSize(R.dimen.game_store_space), 4));
        mRvGameStoreGood.setAdapter(adapter);
        showUserMoney();
        loadGoodsList();
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        active = false;
    }

    /**
     * Shows the player's coins (material 8).
     */
    public final void showUserMoney() {
        // no player when the fragment is restored after the app's process ended (the screen then finishes)
        if (mTvGameStoreUserMoney != null && MyApplicationLike.getInstance().getGameUserData() != null) {
            mTvGameStoreUserMoney.setText("" + MaterialUtil.getTotalQuantityById(8));
        }
    }

    final void loadGoodsList() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
        try {
            HttpUtil.postWithTag(getActivity(), ApiUrls.GAME_SALE_MATERIAL_LIST, params, new GameStoreDataCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick() {
        showUserMoney();
    }

    final class StoreRecycleAdapter extends RecyclerView.Adapter<StoreRecycleAdapter.ViewHolder> {

        @Override
        public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(View.inflate(getActivity(), R.layout.item_store_goods, null));
        }

        @Override
        public final void onBindViewHolder(ViewHolder holder, int position) {
            GameMaterialData data = storeData.data.get(position);
            holder.mTvItemGvName.setText(data.getMaterialName());
            holder.mTvItemGvPrice.setText(data.getPrice() + getString(R.string.game_jinbi));
            imageLoader.displayImage(data.getImage(), holder.mIvItemGvGoods, displayOptions);
        }

        @Override
        public final int getItemCount() {
            return storeData.data.size();
        }

        final class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mIvItemGvGoods;
            TextView mTvItemGvName;
            TextView mTvItemGvPrice;
            AutoLinearLayout mLlGameStore;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}

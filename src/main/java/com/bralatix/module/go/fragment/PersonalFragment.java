/*
 * Shows the player's profile page: avatar, name, title, level and experience bar, a grid of owned
 * goods, and a panel comparing the current level's stats with the next level's. onCreate keeps the
 * host activity, and onCreateView inflates and binds the layout and sets up the image loader and
 * the five-column goods grid. Each onResume calls updateUserInfo to reread the user data held by
 * MyApplicationLike. updateUserInfo rebuilds materialList, which MyGoodsRecycleAdapter reads for
 * its count and rows, and fills the level panel from the shared role level list; the two tabs
 * switch which panel is visible.
 */
package com.bralatix.module.go.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameRoleLevelData;
import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.ble.R;
import com.bralatix.module.go.GameMapFragment;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.go.view.decoration.GridSpacingDecoration;
import com.bralatix.util.MyApplicationLike;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PersonalFragment extends Fragment {

    /**
     * Host activity, captured in onCreate; onCreateView and the adapter inflate views with it, so
     * it must be set before either runs.
     */
    public Activity activity;
    @BindView(R.id.iv_information_personal_head)
    ImageView iv_information_personal_head;
    @BindView(R.id.tv_information_personal_name)
    TextView tvInformationPersonalName;
    @BindView(R.id.tv_information_personal_title)
    TextView tvInformationPersonalTitle;
    @BindView(R.id.pb_game_experience)
    ProgressBar mPbGameExperience;
    @BindView(R.id.tv_information_personal_experience)
    TextView tvInformationPersonalExperience;
    @BindView(R.id.tv_information_personal_level)
    TextView tvInformationPersonalLevel;
    @BindView(R.id.tv_information_personal_mygoods)
    TextView tvInformationPersonalMygoods;
    @BindView(R.id.tv_information_personal_property)
    TextView tvInformationPersonalProperty;
    @BindView(R.id.rv_information_personal_goods)
    RecyclerView mRvInformationPersonalGoods;
    @BindView(R.id.tv_1_1)
    AppCompatTextView mTv11;
    @BindView(R.id.tv_1_2)
    AppCompatTextView mTv12;
    @BindView(R.id.tv_2_1)
    AppCompatTextView mTv21;
    @BindView(R.id.tv_2_2)
    AppCompatTextView mTv22;
    @BindView(R.id.tv_3_1)
    AppCompatTextView mTv31;
    @BindView(R.id.tv_3_2)
    AppCompatTextView mTv32;
    @BindView(R.id.rl_information_personal_property)
    RelativeLayout rlInformationPersonalProperty;
    @BindView(R.id.tv_4_1)
    AppCompatTextView mTv41;
    @BindView(R.id.tv_4_2)
    AppCompatTextView mTv42;
    @BindView(R.id.tv_5_1)
    AppCompatTextView mTv51;
    @BindView(R.id.tv_5_2)
    AppCompatTextView mTv52;
    @BindView(R.id.tv_6_1)
    AppCompatTextView mTv61;
    @BindView(R.id.tv_6_2)
    AppCompatTextView mTv62;
    @BindView(R.id.v_left)
    View mVLeft;
    @BindView(R.id.v_right)
    View mVRight;
    @BindView(R.id.tv_information_personal_property_scan_old)
    AppCompatTextView tvInformationPersonalPropertyScanOld;
    @BindView(R.id.tv_information_personal_property_scan_new)
    AppCompatTextView tvInformationPersonalPropertyScanNew;
    @BindView(R.id.tv_information_personal_property_damagepercent_old)
    AppCompatTextView tvInformationPersonalPropertyDamagepercentOld;
    @BindView(R.id.tv_information_personal_property_damagepercent_new)
    AppCompatTextView tvInformationPersonalPropertyDamagepercentNew;
    @BindView(R.id.tv_information_personal_property_maxdamagemultiple_old)
    AppCompatTextView tvInformationPersonalPropertyMaxdamagemultipleOld;
    @BindView(R.id.tv_information_personal_property_maxdamagemultiple_new)
    AppCompatTextView tvInformationPersonalPropertyMaxdamagemultipleNew;
    @BindView(R.id.tv_information_personal_property_damagemultiple_old)
    AppCompatTextView tvInformationPersonalPropertyDamagemultipleOld;
    @BindView(R.id.tv_information_personal_property_damagemultiple_new)
    AppCompatTextView tvInformationPersonalPropertyDamagemultipleNew;
    @BindView(R.id.tv_information_personal_property_maxxdamagepercent_old)
    AppCompatTextView tvInformationPersonalPropertyMaxxdamagepercentOld;
    @BindView(R.id.tv_information_personal_property_maxxdamagepercent_new)
    AppCompatTextView tvInformationPersonalPropertyMaxxdamagepercentNew;
    @BindView(R.id.tv_information_personal_property_buildinglevel_old)
    AppCompatTextView mTvInformationPersonalPropertyBuildinglevelOld;
    @BindView(R.id.tv_information_personal_property_buildinglevel_new)
    AppCompatTextView mTvInformationPersonalPropertyBuildinglevelNew;
    @BindView(R.id.levelRelativeLayout)
    RelativeLayout mLevelRelativeLayout;
    private ArrayList<GameRoleLevelData> levelList; //等级相关数组
    /**
     * Last user data read by updateUserInfo; null until then, and reassigned on every resume.
     */
    private GameUserData userData;
    /**
     * Shared ImageLoader instance, set in onCreateView; updateUserInfo and onBindViewHolder use
     * it, so neither may run before the view is created.
     */
    public ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    public MyGoodsRecycleAdapter goodsAdapter;
    /**
     * Goods shown in the grid. It starts empty so getItemCount returns 0 before updateUserInfo
     * fills it, and each update replaces it with a new list instead of clearing it.
     */
    public List<GameMaterialData> materialList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept because onCreateView inflates with this activity rather than with the inflater it
        // is given.
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout is not attached here; the fragment manager adds
        // the returned view.
        View layout = View.inflate(activity, R.layout.viewpager_information_personal, null);
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this, layout);
        imageLoader = ImageLoader.getInstance();
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        // Loading, empty-URI and failed images all show a transparent color; images are cached in
        // memory and on disk and decoded as RGB_565 with integer subsampling.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.transparent)
                .showImageForEmptyUri(R.color.transparent)
                .showImageOnFail(R.color.transparent)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(decodeOptions)
                .build();
        ViewHelper.applyPressDim(tvInformationPersonalMygoods);
        ViewHelper.applyPressDim(tvInformationPersonalProperty);

        // The span count 5 here and in GridSpacingDecoration below must stay equal so the spacing
        // matches the columns.
        mRvInformationPersonalGoods.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mRvInformationPersonalGoods.setItemAnimator(new DefaultItemAnimator());
        // Spacing between goods cells comes from the game_goods_space dimension, converted to
        // pixels.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.game_goods_space);
        mRvInformationPersonalGoods.addItemDecoration(new GridSpacingDecoration(spacingInPixels, 5));
        goodsAdapter = new MyGoodsRecycleAdapter();
        mRvInformationPersonalGoods.setAdapter(goodsAdapter);

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the profile reflects user data that changed while the fragment
        // was not in front.
        updateUserInfo();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Rereads the user from MyApplicationLike and refreshes the profile views. It returns without
     * touching any view when there is no user or no material list.
     */
    public final void updateUserInfo() {
        userData = MyApplicationLike.getInstance().getGameUserData();
        if (userData==null)
            return;

        if (userData.getGameMaterialDataArrayList() == null) {
            return;
        }
        // materialList is replaced before it is filled; the adapter reads the field on each call,
        // so it picks up this new list.
        materialList = new ArrayList<>();
        for (int i = 0; i < userData.getGameMaterialDataArrayList().size(); i++) {
            GameMaterialData gmd = userData.getGameMaterialDataArrayList().get(i);
            // A null material entry ends the whole update: the goods collected so far stay in
            // materialList and none of the views below are refreshed.
            if (gmd == null) {
                return;
            }
            // Materials of type 5 and those whose total from MaterialUtil.getTotalQuantity is 0
            // are left out of the grid.
            if (gmd.getMaterialType() != 5 && MaterialUtil.getTotalQuantity(gmd) != 0) {
                materialList.add(gmd);
            }
        }

        imageLoader.displayImage(userData.getAvatar(), iv_information_personal_head, displayOptions);
        // levelList refers to the same list object as GameMapFragment.roleLevels, not a copy.
        levelList = GameMapFragment.roleLevels;
        tvInformationPersonalName.setText(userData.getUserName());
        tvInformationPersonalTitle.setText(userData.getLevelName());
        // PersonalLoadTask is given this fragment and starts before the level views are filled.
        new PersonalLoadTask(this).execute();
        // getLevelNumber indexes levelList from 1: entry levelNumber - 1 describes the current
        // level and entry levelNumber the next. For example, with 10 entries and level 3, old
        // values come from index 2 and new ones from index 3. Both branches read index levelNumber
        // - 1, so the level must be at least 1.
        if (userData.getLevelNumber() < levelList.size()) {
            // Experience is shown against the next entry's experience; for example 120 experience
            // and a next entry of 300 give "120/300" and a bar 40% full.
            tvInformationPersonalExperience.setText(userData.getExperience() + "/" + levelList.get(userData.getLevelNumber()).getExperience());
            mPbGameExperience.setMax(levelList.get(userData.getLevelNumber()).getExperience());
            mPbGameExperience.setProgress(userData.getExperience());
            tvInformationPersonalLevel.setText(levelList.get(userData.getLevelNumber()).getLevelName());

            // Each stat row pairs the current level's value, ending in an arrow, with the next
            // level's value.
            tvInformationPersonalPropertyScanOld.setText(levelList.get(userData.getLevelNumber() - 1).getScanRange() + "→");
            tvInformationPersonalPropertyScanNew.setText(levelList.get(userData.getLevelNumber()).getScanRange() + "");
            // Percent stats are fractions scaled by 100 and truncated by the int cast; for example
            // 0.355 shows as "35%→".
            tvInformationPersonalPropertyDamagepercentOld.setText((int)(levelList.get(userData.getLevelNumber() - 1).getNormalDamagePercent()*100) + "%→");
            tvInformationPersonalPropertyDamagepercentNew.setText((int)(levelList.get(userData.getLevelNumber()).getNormalDamagePercent()*100) + "%");
            tvInformationPersonalPropertyMaxdamagemultipleOld.setText(levelList.get(userData.getLevelNumber() - 1).getMaxDamageMultiple() + "→");
            tvInformationPersonalPropertyMaxdamagemultipleNew.setText(levelList.get(userData.getLevelNumber()).getMaxDamageMultiple() + "");
            tvInformationPersonalPropertyDamagemultipleOld.setText(levelList.get(userData.getLevelNumber() - 1).getNormalDamageMultiple() + "→");
            tvInformationPersonalPropertyDamagemultipleNew.setText(levelList.get(userData.getLevelNumber()).getNormalDamageMultiple() + "");
            tvInformationPersonalPropertyMaxxdamagepercentOld.setText((int)(levelList.get(userData.getLevelNumber() - 1).getMaxDamagePercent()*100) + "%→");
            tvInformationPersonalPropertyMaxxdamagepercentNew.setText((int)(levelList.get(userData.getLevelNumber()).getMaxDamagePercent()*100) + "%");

            mTvInformationPersonalPropertyBuildinglevelOld.setText(levelList.get(userData.getLevelNumber() - 1).getBuildingLevel() + "→");
            mTvInformationPersonalPropertyBuildinglevelNew.setText(levelList.get(userData.getLevelNumber()).getBuildingLevel() + "");
        } else {
            tvInformationPersonalExperience.setText(userData.getExperience() + "/" + levelList.get(userData.getLevelNumber() - 1).getExperience());
            mPbGameExperience.setMax(levelList.get(userData.getLevelNumber() - 1).getExperience());
            // Bar max and progress are both set to the last entry's experience, so the bar shows
            // full while the text still shows the user's actual experience.
            mPbGameExperience.setProgress(levelList.get(userData.getLevelNumber() - 1).getExperience());
            tvInformationPersonalLevel.setText(levelList.get(userData.getLevelNumber() - 1).getLevelName());

            tvInformationPersonalPropertyScanOld.setText(levelList.get(userData.getLevelNumber() - 1).getScanRange() + "→");
            tvInformationPersonalPropertyScanNew.setText(levelList.get(userData.getLevelNumber() - 1).getScanRange() + "");
            tvInformationPersonalPropertyDamagepercentOld.setText((int)(levelList.get(userData.getLevelNumber() - 1).getNormalDamagePercent()*100) + "%→");
            tvInformationPersonalPropertyDamagepercentNew.setText((int)(levelList.get(userData.getLevelNumber() - 1).getNormalDamagePercent()*100) + "%");
            tvInformationPersonalPropertyMaxdamagemultipleOld.setText(levelList.get(userData.getLevelNumber() - 1).getMaxDamageMultiple() + "→");
            tvInformationPersonalPropertyMaxdamagemultipleNew.setText(levelList.get(userData.getLevelNumber() - 1).getMaxDamageMultiple() + "");
            tvInformationPersonalPropertyDamagemultipleOld.setText(levelList.get(userData.getLevelNumber() - 1).getNormalDamageMultiple() + "→");
            tvInformationPersonalPropertyDamagemultipleNew.setText(levelList.get(userData.getLevelNumber() - 1).getNormalDamageMultiple() + "");
            tvInformationPersonalPropertyMaxxdamagepercentOld.setText((int)(levelList.get(userData.getLevelNumber() - 1).getMaxDamagePercent()*100) + "%→");
            tvInformationPersonalPropertyMaxxdamagepercentNew.setText((int)(levelList.get(userData.getLevelNumber() - 1).getMaxDamagePercent()*100) + "%");

            mTvInformationPersonalPropertyBuildinglevelOld.setText(levelList.get(userData.getLevelNumber() - 1).getBuildingLevel() + "→");
            mTvInformationPersonalPropertyBuildinglevelNew.setText(levelList.get(userData.getLevelNumber() - 1).getBuildingLevel() + "");
        }

    }

    /**
     * Bound to the goods tab and the property tab, which the switch below handles.
     */
    @OnClick({R.id.tv_information_personal_mygoods, R.id.tv_information_personal_property})
    public void onClick(View v) {
        // After a click exactly one panel is visible, the goods grid or the property panel. The
        // chosen tab's text is set to game_text_light and the other tab's to game_text_black.
        switch (v.getId()) {
            case R.id.tv_information_personal_mygoods:
                mRvInformationPersonalGoods.setVisibility(View.VISIBLE);
                rlInformationPersonalProperty.setVisibility(View.GONE);
                tvInformationPersonalMygoods.setTextColor(activity.getResources().getColor(R.color.game_text_light));
                tvInformationPersonalProperty.setTextColor(activity.getResources().getColor(R.color.game_text_black));
                break;
            case R.id.tv_information_personal_property:
                mRvInformationPersonalGoods.setVisibility(View.GONE);
                rlInformationPersonalProperty.setVisibility(View.VISIBLE);
                tvInformationPersonalMygoods.setTextColor(activity.getResources().getColor(R.color.game_text_black));
                tvInformationPersonalProperty.setTextColor(activity.getResources().getColor(R.color.game_text_light));
                break;
        }
    }

    /**
     * Grid adapter over the fragment's materialList; it reads the outer field on each call, so a
     * list replaced in updateUserInfo is seen on the next count and bind.
     */
    final class MyGoodsRecycleAdapter extends RecyclerView.Adapter<MyGoodsRecycleAdapter.VH> {
        /**
         * Exposes the enclosing fragment to code that holds only the adapter.
         */
        final PersonalFragment fragment = PersonalFragment.this;

        @Override
        public final void onBindViewHolder( VH holder, final int position) {
            // The row's display data come from MaterialUtil.getMaterialById for the material's id,
            // not from the materialList entry itself.
            GameMaterialData gmd=MaterialUtil.getMaterialById(materialList.get(position).getMaterialId());
            imageLoader.displayImage(gmd.getImage(),holder.mIvGameGoods,displayOptions);
            holder.mTvGameGoodsName.setText(gmd.getMaterialName());
            // Count sums the quantity, quantityInc and quantitySyn of the looked-up entry; for
            // example 3, 1 and 2 show as "x6".
            holder.mTvGameGoodsCount.setText("x"+(gmd.getQuantity()+gmd.getQuantityInc()+gmd.getQuantitySyn()));

            // Color is a comma-separated "r,g,b" string; for example "255,128,0" becomes
            // Color.rgb(255, 128, 0) on both text views. A null color or one without exactly three
            // parts leaves the text colors unchanged, and a non-numeric part makes Integer.valueOf
            // throw.
            String color = gmd.getColor();
            if (color != null) {
                String[] rgbs = color.split(",");
                if (rgbs != null && rgbs.length == 3) {
                    holder.mTvGameGoodsName.setTextColor(Color.rgb(Integer.valueOf(rgbs[0]), Integer.valueOf(rgbs[1]), Integer.valueOf(rgbs[2])));
                    holder.mTvGameGoodsCount.setTextColor(Color.rgb(Integer.valueOf(rgbs[0]), Integer.valueOf(rgbs[1]), Integer.valueOf(rgbs[2])));
                }
            }

            // The press-dim effect and a new MyGoodsClickListener, given this adapter and the row
            // position, are attached on every bind.
            ViewHelper.applyPressDim(holder.mLlPersonalGoods);
            holder.mLlPersonalGoods.setOnClickListener(new MyGoodsClickListener(this, position));

        }

        @Override
        public final MyGoodsRecycleAdapter.VH onCreateViewHolder( ViewGroup parent, int viewType) {
            // Inflated without a parent through the fragment's activity, like the fragment's own
            // layout.
            View view = View.inflate(activity, R.layout.item_gv_game_mygoods, null);
            return new VH(view);
        }

        @Override
        public final int getItemCount() {
            return materialList.size();
        }


        /**
         * Holder for one goods cell; its four views are bound by ButterKnife in the constructor.
         */
        public class VH extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_game_goods)
            ImageView mIvGameGoods;
            @BindView(R.id.tv_game_goods_name)
            TextView mTvGameGoodsName;
            @BindView(R.id.tv_game_goods_count)
            TextView mTvGameGoodsCount;
            @BindView(R.id.ll_personal_goods)
            AutoLinearLayout mLlPersonalGoods;

            public VH(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}

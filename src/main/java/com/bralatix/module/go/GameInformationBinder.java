/*
 * Binds GamerActivity's view fields and click handlers from a layout, in the shape of a
 * ButterKnife view binder. The constructor looks up each required view by resource id, casts it to
 * the field's type and stores it on the target. Five of the views also get a debouncing click
 * listener that forwards to the activity's onClick. unbind() reverses this: it nulls every bound
 * field, removes the five listeners and drops the target, so a second call throws.
 */
package com.bralatix.module.go;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.bralatix.ble.R;
import com.zhy.autolayout.AutoRelativeLayout;

public final class GameInformationBinder<T extends GamerActivity> implements Unbinder {

    private T target;
    /**
     * Clickable views are kept here so unbind can detach their listeners after the target's own
     * fields have been cleared.
     */
    private View personalView;
    private View rankView;
    private View moreView;
    private View mapView;
    private View storeView;

    /**
     * Finder and source decide where views are searched, such as inside an activity or a view.
     * ButterKnife's findRequiredView throws when an id is not found, and the description strings
     * name the field and method for that error.
     */
    public GameInformationBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Clickable views are fetched as plain Views first, so the same reference can be cast for
        // the field, saved for unbind and given a listener.
        view = finder.findRequiredView(source, R.id.tv_game_information_personal, "field 'tvGameInformationPersonal' and method 'onClick'");
        target.tvGameInformationPersonal = finder.castView(view, R.id.tv_game_information_personal, "field 'tvGameInformationPersonal'", TextView.class);
        personalView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before its posted reset
        // runs, then calls doClick, which hands the clicked view to the activity's onClick.
        view.setOnClickListener(new PersonalClickListener(target));

        view = finder.findRequiredView(source, R.id.tv_game_information_rank, "field 'tvGameInformationRank' and method 'onClick'");
        target.tvGameInformationRank = finder.castView(view, R.id.tv_game_information_rank, "field 'tvGameInformationRank'", TextView.class);
        rankView = view;
        view.setOnClickListener(new RankClickListener(target));

        view = finder.findRequiredView(source, R.id.tv_game_information_more, "field 'tvGameInformationMore' and method 'onClick'");
        target.tvGameInformationMore = finder.castView(view, R.id.tv_game_information_more, "field 'tvGameInformationMore'", TextView.class);
        moreView = view;
        view.setOnClickListener(new MoreClickListener2(target));

        // Views without a click handler use findRequiredViewAsType, which finds and casts in one
        // call.
        target.vpGameInformation = finder.findRequiredViewAsType(source, R.id.vp_game_information, "field 'vpGameInformation'", ViewPager.class);

        view = finder.findRequiredView(source, R.id.tv_game_information_map, "field 'tvGameInformationMap' and method 'onClick'");
        // The map and store fields are AppCompatTextView, while the first three are TextView.
        // castView throws if the layout's view is not of the requested class.
        target.tvGameInformationMap = finder.castView(view, R.id.tv_game_information_map, "field 'tvGameInformationMap'", AppCompatTextView.class);
        mapView = view;
        view.setOnClickListener(new MapClickListener(target));

        target.tvGameInformationNevigate = finder.findRequiredViewAsType(source, R.id.tv_game_information_nevigate, "field 'tvGameInformationNevigate'", AppCompatTextView.class);

        view = finder.findRequiredView(source, R.id.tv_game_information_store, "field 'mTvGameInformationStore' and method 'onClick'");
        target.mTvGameInformationStore = finder.castView(view, R.id.tv_game_information_store, "field 'mTvGameInformationStore'", AppCompatTextView.class);
        storeView = view;
        view.setOnClickListener(new StoreClickListener2(target));

        // The remaining fields have no listener and need no saved reference, so unbind only nulls
        // them.
        target.mLlGameMapMessage = finder.findRequiredViewAsType(source, R.id.rl_game_map_message, "field 'mLlGameMapMessage'", AutoRelativeLayout.class);
        target.mIbtGameMapMore = finder.findRequiredViewAsType(source, R.id.ibt_game_map_more, "field 'mIbtGameMapMore'", ImageButton.class);
        target.ibtGameMapMissionHint = finder.findRequiredViewAsType(source, R.id.ibt_game_map_mission_hint, "field 'ibtGameMapMissionHint'", ImageView.class);
        target.mIvGameMapHead = finder.findRequiredViewAsType(source, R.id.iv_game_map_head, "field 'mIvGameMapHead'", ImageView.class);
        target.mTvGameMapName = finder.findRequiredViewAsType(source, R.id.tv_game_map_name, "field 'mTvGameMapName'", TextView.class);
        target.mTvGameMapExperience = finder.findRequiredViewAsType(source, R.id.tv_game_map_experience, "field 'mTvGameMapExperience'", TextView.class);
        target.mPbGameExperience = finder.findRequiredViewAsType(source, R.id.pb_game_experience, "field 'mPbGameExperience'", ProgressBar.class);
        target.mIvGameMapSoldiersFactory = finder.findRequiredViewAsType(source, R.id.iv_game_map_soldiers_factory, "field 'mIvGameMapSoldiersFactory'", ImageView.class);
        target.mIvGameMapGoodsUp = finder.findRequiredViewAsType(source, R.id.iv_game_map_goods_up, "field 'mIvGameMapGoodsUp'", ImageView.class);
        target.mRvGameMapGoods = finder.findRequiredViewAsType(source, R.id.rv_game_map_goods, "field 'mRvGameMapGoods'", RecyclerView.class);
        target.mLlGameMapGoods = finder.findRequiredViewAsType(source, R.id.ll_game_map_goods, "field 'mLlGameMapGoods'", LinearLayout.class);
        target.mGameMap = finder.findRequiredViewAsType(source, R.id.game_map, "field 'mGameMap'", MapView.class);
        target.mActivityGameMap2 = finder.findRequiredViewAsType(source, R.id.activity_game_map2, "field 'mActivityGameMap2'", AutoRelativeLayout.class);
        target.mLlGameMapRankList = finder.findRequiredViewAsType(source, R.id.ll_game_map_rank_list, "field 'mLlGameMapRankList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag. It is null only after unbind, so calling unbind twice
        // throws instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvGameInformationPersonal = null;
        target.tvGameInformationRank = null;
        target.tvGameInformationMore = null;
        target.vpGameInformation = null;
        target.tvGameInformationMap = null;
        target.tvGameInformationNevigate = null;
        target.mTvGameInformationStore = null;
        target.mLlGameMapMessage = null;
        target.mIbtGameMapMore = null;
        target.ibtGameMapMissionHint = null;
        target.mIvGameMapHead = null;
        target.mTvGameMapName = null;
        target.mTvGameMapExperience = null;
        target.mPbGameExperience = null;
        target.mIvGameMapSoldiersFactory = null;
        target.mIvGameMapGoodsUp = null;
        target.mRvGameMapGoods = null;
        target.mLlGameMapGoods = null;
        target.mGameMap = null;
        target.mActivityGameMap2 = null;
        target.mLlGameMapRankList = null;

        // Listeners are removed from the saved views rather than through the target's fields,
        // which are already null at this point.
        personalView.setOnClickListener(null);
        personalView = null;
        rankView.setOnClickListener(null);
        rankView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        mapView.setOnClickListener(null);
        mapView = null;
        storeView.setOnClickListener(null);
        storeView = null;

        // Clearing target last is what makes the check at the top reject a second unbind.
        this.target = null;
    }
}

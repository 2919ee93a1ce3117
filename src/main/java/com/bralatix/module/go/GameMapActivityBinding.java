/*
 * Looks up GameMapActivity's views by resource id through butterknife's Finder and stores each one
 * in the activity's matching field. Twelve of them also get a debounced click listener that
 * forwards to the activity's onClick. The constructor does all the binding at once. unbind
 * reverses it by nulling the activity's fields and detaching the listeners from the twelve
 * clickable views it kept. It can run only once, because it clears its own target.
 */
package com.bralatix.module.go;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.bralatix.ble.R;
import com.meg7.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Generic over T so it binds GameMapActivity or a subclass; the activity fields it writes have to
 * be reachable from this package.
 */
public final class GameMapActivityBinding<T extends GameMapActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private T target;

  /**
   * Each clickable view is kept apart from the activity field so unbind can remove its listener
   * after the activity's references have been nulled.
   */
  private View messageView;

  private View moreButton;

  private View headView;

  private View goodsUpView;

  private View rankListView;

  private View locationView;

  private View occupyView;

  private View storeView;

  private View soldiersFactoryView;

  private View baseView;

  private View closeCheckView;

  private View campView;

  /**
   * Every lookup is a required one. A layout lacking any of these ids, or holding a view of
   * another class, fails here with an exception whose message includes the quoted field
   * description, rather than leaving a field null.
   */
  public GameMapActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Clickable views follow one pattern: find as a plain View, cast it into the activity field,
    // keep the View in this binding, then attach a listener built on the activity. The cast and
    // the kept reference point at the same view object.
    view = finder.findRequiredView(source, R.id.rl_game_map_message, "field 'mLlGameMapMessage' and method 'onClick'");
    target.mLlGameMapMessage = finder.castView(view, R.id.rl_game_map_message, "field 'mLlGameMapMessage'", AutoRelativeLayout.class);
    messageView = view;
    // Each listener is its own small class holding the activity; clicks pass through butterknife's
    // debouncing before reaching target.onClick.
    view.setOnClickListener(new MessageClickListener(target));
    view = finder.findRequiredView(source, R.id.ibt_game_map_more, "field 'mIbtGameMapMore' and method 'onClick'");
    target.mIbtGameMapMore = finder.castView(view, R.id.ibt_game_map_more, "field 'mIbtGameMapMore'", ImageButton.class);
    moreButton = view;
    view.setOnClickListener(new MoreClickListener(target));
    // Views without a listener are found and cast in one call and are not kept here, since unbind
    // only has to null the activity field.
    target.ibtGameMapMissionHint = finder.findRequiredViewAsType(source, R.id.ibt_game_map_mission_hint, "field 'ibtGameMapMissionHint'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_game_map_head, "field 'mIvGameMapHead' and method 'onClick'");
    target.mIvGameMapHead = finder.castView(view, R.id.iv_game_map_head, "field 'mIvGameMapHead'", CircleImageView.class);
    headView = view;
    view.setOnClickListener(new HeadClickListener(target));
    target.mTvGameMapName = finder.findRequiredViewAsType(source, R.id.tv_game_map_name, "field 'mTvGameMapName'", TextView.class);
    target.mTvGameMapExperience = finder.findRequiredViewAsType(source, R.id.tv_game_map_experience, "field 'mTvGameMapExperience'", TextView.class);
    // Text views, progress bars and layouts are bound for the activity to update; this binding
    // assigns them once and never reads them.
    target.mPbGameExperience = finder.findRequiredViewAsType(source, R.id.pb_game_experience, "field 'mPbGameExperience'", ProgressBar.class);
    target.mIvGameMapSoldiersFactory = finder.findRequiredViewAsType(source, R.id.iv_game_map_soldiers_factory, "field 'mIvGameMapSoldiersFactory'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_game_map_goods_up, "field 'mIvGameMapGoodsUp' and method 'onClick'");
    target.mIvGameMapGoodsUp = finder.castView(view, R.id.iv_game_map_goods_up, "field 'mIvGameMapGoodsUp'", ImageView.class);
    goodsUpView = view;
    view.setOnClickListener(new GoodsUpClickListener(target));
    target.mRvGameMapGoods = finder.findRequiredViewAsType(source, R.id.rv_game_map_goods, "field 'mRvGameMapGoods'", RecyclerView.class);
    target.mLlGameMapGoods = finder.findRequiredViewAsType(source, R.id.ll_game_map_goods, "field 'mLlGameMapGoods'", LinearLayout.class);
    target.mMapView = finder.findRequiredViewAsType(source, R.id.game_map, "field 'mMapView'", MapView.class);
    target.mActivityGameMap2 = finder.findRequiredViewAsType(source, R.id.activity_game_map2, "field 'mActivityGameMap2'", AutoRelativeLayout.class);
    view = finder.findRequiredView(source, R.id.ll_game_map_rank_list, "field 'mLlGameMapRankList' and method 'onClick'");
    target.mLlGameMapRankList = finder.castView(view, R.id.ll_game_map_rank_list, "field 'mLlGameMapRankList'", LinearLayout.class);
    rankListView = view;
    view.setOnClickListener(new RankListClickListener(target));
    target.mTvGameMapLevel = finder.findRequiredViewAsType(source, R.id.tv_game_map_level, "field 'mTvGameMapLevel'", TextView.class);
    view = finder.findRequiredView(source, R.id.ibt_game_map_location, "field 'mIbtGameMapLocation' and method 'onClick'");
    target.mIbtGameMapLocation = finder.castView(view, R.id.ibt_game_map_location, "field 'mIbtGameMapLocation'", ImageButton.class);
    locationView = view;
    view.setOnClickListener(new LocationClickListener(target));
    view = finder.findRequiredView(source, R.id.ibt_game_map_occupy, "field 'mIbtGameMapOccupy' and method 'onClick'");
    target.mIbtGameMapOccupy = finder.castView(view, R.id.ibt_game_map_occupy, "field 'mIbtGameMapOccupy'", ImageButton.class);
    occupyView = view;
    view.setOnClickListener(new OccupyClickListener(target));
    view = finder.findRequiredView(source, R.id.ibt_game_map_store, "field 'mIbtGameMapStore' and method 'onClick'");
    target.mIbtGameMapStore = finder.castView(view, R.id.ibt_game_map_store, "field 'mIbtGameMapStore'", ImageButton.class);
    storeView = view;
    view.setOnClickListener(new StoreClickListener(target));
    view = finder.findRequiredView(source, R.id.rl_game_map_soldiers_factory, "field 'mRlGameMapSoldiersFactory' and method 'onClick'");
    target.mRlGameMapSoldiersFactory = finder.castView(view, R.id.rl_game_map_soldiers_factory, "field 'mRlGameMapSoldiersFactory'", AutoRelativeLayout.class);
    soldiersFactoryView = view;
    view.setOnClickListener(new SoldiersFactoryClickListener(target));
    target.mGlGameMapCountTime = finder.findRequiredViewAsType(source, R.id.gl_game_map_count_time, "field 'mGlGameMapCountTime'", GridLayout.class);
    target.mRlGameMap = finder.findRequiredViewAsType(source, R.id.rl_game_map, "field 'mRlGameMap'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.ibt_game_map_base, "field 'mIbtGameMapBase' and method 'onClick'");
    target.mIbtGameMapBase = finder.castView(view, R.id.ibt_game_map_base, "field 'mIbtGameMapBase'", ImageButton.class);
    baseView = view;
    // Like every listener here, BaseClickListener only forwards to target.onClick, so all twelve
    // clickable views end in the same method, which receives the clicked view.
    view.setOnClickListener(new BaseClickListener(target));
    target.mTvGameMapCamp = finder.findRequiredViewAsType(source, R.id.tv_game_map_camp, "field 'mTvGameMapCamp'", TextView.class);
    target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
    target.mPbGameCamp = finder.findRequiredViewAsType(source, R.id.pb_game_camp, "field 'mPbGameCamp'", ProgressBar.class);
    target.mTvGameCamp = finder.findRequiredViewAsType(source, R.id.tv_game_camp, "field 'mTvGameCamp'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_game_map_close_check, "field 'mTvGameMapCloseCheck' and method 'onClick'");
    target.mTvGameMapCloseCheck = finder.castView(view, R.id.tv_game_map_close_check, "field 'mTvGameMapCloseCheck'", TextView.class);
    closeCheckView = view;
    view.setOnClickListener(new CloseCheckClickListener(target));
    target.mIvGameMapCampShape = finder.findRequiredViewAsType(source, R.id.iv_game_map_camp_shape, "field 'mIvGameMapCampShape'", ImageView.class);
    target.mRlCampe = finder.findRequiredViewAsType(source, R.id.rl_campe, "field 'mRlCampe'", AutoRelativeLayout.class);
    // mVRange, mVManor and mVRanklist are bound as plain View with no cast, so their layout class
    // can change without breaking this binding.
    target.mVRange = finder.findRequiredView(source, R.id.v_range, "field 'mVRange'");
    target.mIvMonster = finder.findRequiredViewAsType(source, R.id.iv_monster, "field 'mIvMonster'", ImageView.class);
    target.mIvBoss = finder.findRequiredViewAsType(source, R.id.iv_boss, "field 'mIvBoss'", ImageView.class);
    target.mIvElement = finder.findRequiredViewAsType(source, R.id.iv_element, "field 'mIvElement'", ImageView.class);
    target.mRlGameMapHead = finder.findRequiredViewAsType(source, R.id.rl_game_map_head, "field 'mRlGameMapHead'", RelativeLayout.class);
    target.mVManor = finder.findRequiredView(source, R.id.v_manor, "field 'mVManor'");
    target.mRlInformationHead = finder.findRequiredViewAsType(source, R.id.rl_information_head, "field 'mRlInformationHead'", AutoRelativeLayout.class);
    view = finder.findRequiredView(source, R.id.ibt_game_map_camp, "field 'mIbtGameMapCamp' and method 'onClick'");
    target.mIbtGameMapCamp = finder.castView(view, R.id.ibt_game_map_camp, "field 'mIbtGameMapCamp'", ImageButton.class);
    campView = view;
    view.setOnClickListener(new CampClickListener(target));
    target.mVRanklist = finder.findRequiredView(source, R.id.v_ranklist, "field 'mVRanklist'");
    // Last lookup. If any earlier required lookup threw, the fields after it stay unset and no
    // later listeners are attached.
    target.mIbtGameCampHint = finder.findRequiredViewAsType(source, R.id.ibt_game_camp_hint, "field 'mIbtGameCampHint'", ImageView.class);
  }

  /**
   * Works in two passes: first it nulls all the activity's view fields, then it detaches and drops
   * the twelve kept views, and finally it clears the target.
   */
  @Override
  public final void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields read as null, including in code that runs after
    // unbind.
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
    target.mMapView = null;
    target.mActivityGameMap2 = null;
    target.mLlGameMapRankList = null;
    target.mTvGameMapLevel = null;
    target.mIbtGameMapLocation = null;
    target.mIbtGameMapOccupy = null;
    target.mIbtGameMapStore = null;
    target.mRlGameMapSoldiersFactory = null;
    target.mGlGameMapCountTime = null;
    target.mRlGameMap = null;
    target.mIbtGameMapBase = null;
    target.mTvGameMapCamp = null;
    target.mProgressLayout = null;
    target.mPbGameCamp = null;
    target.mTvGameCamp = null;
    target.mTvGameMapCloseCheck = null;
    target.mIvGameMapCampShape = null;
    target.mRlCampe = null;
    target.mVRange = null;
    target.mIvMonster = null;
    target.mIvBoss = null;
    target.mIvElement = null;
    target.mRlGameMapHead = null;
    target.mVManor = null;
    target.mRlInformationHead = null;
    target.mIbtGameMapCamp = null;
    target.mVRanklist = null;
    target.mIbtGameCampHint = null;

    // Clearing each listener releases an object that holds the activity, so the views no longer
    // reach the activity through these listeners.
    messageView.setOnClickListener(null);
    messageView = null;
    moreButton.setOnClickListener(null);
    moreButton = null;
    headView.setOnClickListener(null);
    headView = null;
    goodsUpView.setOnClickListener(null);
    goodsUpView = null;
    rankListView.setOnClickListener(null);
    rankListView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    occupyView.setOnClickListener(null);
    occupyView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    soldiersFactoryView.setOnClickListener(null);
    soldiersFactoryView = null;
    baseView.setOnClickListener(null);
    baseView = null;
    closeCheckView.setOnClickListener(null);
    closeCheckView = null;
    campView.setOnClickListener(null);
    campView = null;

    // Cleared last; any later unbind call hits the null check above and throws.
    this.target = null;
  }
}

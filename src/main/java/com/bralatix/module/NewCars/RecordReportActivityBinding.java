/*
 * Uses Butter Knife to bind RecordReportActivity's view fields to its layout, and undoes this on
 * unbind. The constructor finds each view by resource id in the given source, casts it to the
 * field's type and stores it on the target. Twelve views are clickable: five screen stars, five
 * level stars, the commit view and the back view. Each gets its own debouncing listener, and every
 * one forwards to the activity's onViewClicked. These twelve views are also kept in private
 * fields, so unbind can detach their listeners after the target's fields are nulled. unbind works
 * once; a second call throws.
 */
package com.bralatix.module.NewCars;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.github.mikephil.charting.charts.LineChart;
import com.bralatix.ble.R;
import com.meg7.widget.CircleImageView;

/**
 * T is bounded by RecordReportActivity, so the binding can write its view fields directly. The
 * listener classes take the target as a plain RecordReportActivity.
 */
public final class RecordReportActivityBinding<T extends RecordReportActivity> implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and setting it to
   * null is what marks the bindings as cleared.
   */
  private T target;

  /**
   * The clickable views are kept here so unbind can clear their listeners without going back
   * through the target, whose fields it has already set to null by then.
   */
  private View screenStar1View;

  private View screenStar2View;

  private View screenStar3View;

  private View screenStar4View;

  private View screenStar5View;

  /**
   * The five level-star views, kept for the same listener cleanup as the screen-star views.
   */
  private View levelStar1View;

  private View levelStar2View;

  private View levelStar3View;

  private View levelStar4View;

  private View levelStar5View;

  /**
   * The commit and back views, kept for the same listener cleanup as the star views.
   */
  private View reportCommitView;

  private View backView;

  /**
   * Every lookup runs here, so the layout must already contain all the listed ids. The first
   * missing id or wrong view type makes the Finder throw, and the target is left with only the
   * fields assigned before that point. source is the object the Finder searches.
   */
  public RecordReportActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup result until that result is cast,
    // saved for cleanup and given its listener.
    View view;
    // findRequiredViewAsType finds and casts in one step. The quoted description is used only in
    // the Finder's error message when the view is missing or has the wrong type.
    target.mTvRecordTitle = finder.findRequiredViewAsType(source, R.id.tv_record_title, "field 'mTvRecordTitle'", TextView.class);
    target.mTvRecordCartype = finder.findRequiredViewAsType(source, R.id.tv_record_cartype, "field 'mTvRecordCartype'", TextView.class);
    target.mCvMap = finder.findRequiredViewAsType(source, R.id.cv_map, "field 'mCvMap'", CardView.class);
    target.mTvRecordName = finder.findRequiredViewAsType(source, R.id.tv_record_name, "field 'mTvRecordName'", TextView.class);
    target.mTvRecordTime = finder.findRequiredViewAsType(source, R.id.tv_record_time, "field 'mTvRecordTime'", TextView.class);
    target.mIvRecordWeather = finder.findRequiredViewAsType(source, R.id.iv_record_weather, "field 'mIvRecordWeather'", ImageView.class);
    target.mTvRecordWeather = finder.findRequiredViewAsType(source, R.id.tv_record_weather, "field 'mTvRecordWeather'", TextView.class);
    // Plain View fields skip the cast, so any view class under this id is accepted.
    target.mV1 = finder.findRequiredView(source, R.id.v_1, "field 'mV1'");
    target.mRvSpeedInfo = finder.findRequiredViewAsType(source, R.id.rv_speed_info, "field 'mRvSpeedInfo'", RecyclerView.class);
    target.mTvRecordCardTile = finder.findRequiredViewAsType(source, R.id.tv_record_card_tile, "field 'mTvRecordCardTile'", TextView.class);
    target.mLl1 = finder.findRequiredViewAsType(source, R.id.ll_1, "field 'mLl1'", LinearLayout.class);
    target.mLl2 = finder.findRequiredViewAsType(source, R.id.ll_2, "field 'mLl2'", LinearLayout.class);
    target.mV2 = finder.findRequiredView(source, R.id.v_2, "field 'mV2'");
    target.mLl3 = finder.findRequiredViewAsType(source, R.id.ll_3, "field 'mLl3'", LinearLayout.class);
    // The chart field is typed as the charting library's LineChart, so a different view class at
    // chart1 fails the cast here.
    target.mChart1 = finder.findRequiredViewAsType(source, R.id.chart1, "field 'mChart1'", LineChart.class);
    // Clickable views are found and cast in two steps, so the uncast View can be kept and given a
    // listener. The description names both the field and the handler method for the error message.
    view = finder.findRequiredView(source, R.id.iv_screen_star_1, "field 'mIvScreenStar1' and method 'onViewClicked'");
    target.mIvScreenStar1 = finder.castView(view, R.id.iv_screen_star_1, "field 'mIvScreenStar1'", ImageView.class);
    // Saved so that unbind can later remove the listener from this same view.
    screenStar1View = view;
    // Each star gets its own listener object, but all of them call the same onViewClicked with the
    // clicked view. That view argument is the only thing that tells the stars apart there.
    view.setOnClickListener(new RecordReportScreenStar1Listener(target));
    view = finder.findRequiredView(source, R.id.iv_screen_star_2, "field 'mIvScreenStar2' and method 'onViewClicked'");
    target.mIvScreenStar2 = finder.castView(view, R.id.iv_screen_star_2, "field 'mIvScreenStar2'", ImageView.class);
    screenStar2View = view;
    view.setOnClickListener(new RecordReportScreenStar2Listener(target));
    view = finder.findRequiredView(source, R.id.iv_screen_star_3, "field 'mIvScreenStar3' and method 'onViewClicked'");
    target.mIvScreenStar3 = finder.castView(view, R.id.iv_screen_star_3, "field 'mIvScreenStar3'", ImageView.class);
    screenStar3View = view;
    view.setOnClickListener(new RecordReportScreenStar3Listener(target));
    view = finder.findRequiredView(source, R.id.iv_screen_star_4, "field 'mIvScreenStar4' and method 'onViewClicked'");
    target.mIvScreenStar4 = finder.castView(view, R.id.iv_screen_star_4, "field 'mIvScreenStar4'", ImageView.class);
    screenStar4View = view;
    view.setOnClickListener(new RecordReportScreenStar4Listener(target));
    view = finder.findRequiredView(source, R.id.iv_screen_star_5, "field 'mIvScreenStar5' and method 'onViewClicked'");
    target.mIvScreenStar5 = finder.castView(view, R.id.iv_screen_star_5, "field 'mIvScreenStar5'", ImageView.class);
    screenStar5View = view;
    view.setOnClickListener(new RecordReportScreenStar5Listener(target));
    // mLlScreen is bound as a field only, with no click handler.
    target.mLlScreen = finder.findRequiredViewAsType(source, R.id.ll_screen, "field 'mLlScreen'", LinearLayout.class);
    // The level stars repeat the screen-star pattern with their own ids, fields and listener
    // classes.
    view = finder.findRequiredView(source, R.id.iv_level_star_1, "field 'mIvLevelStar1' and method 'onViewClicked'");
    target.mIvLevelStar1 = finder.castView(view, R.id.iv_level_star_1, "field 'mIvLevelStar1'", ImageView.class);
    levelStar1View = view;
    view.setOnClickListener(new RecordReportLevelStar1Listener(target));
    view = finder.findRequiredView(source, R.id.iv_level_star_2, "field 'mIvLevelStar2' and method 'onViewClicked'");
    target.mIvLevelStar2 = finder.castView(view, R.id.iv_level_star_2, "field 'mIvLevelStar2'", ImageView.class);
    levelStar2View = view;
    view.setOnClickListener(new RecordReportLevelStar2Listener(target));
    view = finder.findRequiredView(source, R.id.iv_level_star_3, "field 'mIvLevelStar3' and method 'onViewClicked'");
    target.mIvLevelStar3 = finder.castView(view, R.id.iv_level_star_3, "field 'mIvLevelStar3'", ImageView.class);
    levelStar3View = view;
    view.setOnClickListener(new RecordReportLevelStar3Listener(target));
    view = finder.findRequiredView(source, R.id.iv_level_star_4, "field 'mIvLevelStar4' and method 'onViewClicked'");
    target.mIvLevelStar4 = finder.castView(view, R.id.iv_level_star_4, "field 'mIvLevelStar4'", ImageView.class);
    levelStar4View = view;
    view.setOnClickListener(new RecordReportLevelStar4Listener(target));
    view = finder.findRequiredView(source, R.id.iv_level_star_5, "field 'mIvLevelStar5' and method 'onViewClicked'");
    target.mIvLevelStar5 = finder.castView(view, R.id.iv_level_star_5, "field 'mIvLevelStar5'", ImageView.class);
    levelStar5View = view;
    view.setOnClickListener(new RecordReportLevelStar5Listener(target));
    target.mLlLevel = finder.findRequiredViewAsType(source, R.id.ll_level, "field 'mLlLevel'", LinearLayout.class);
    target.mV4 = finder.findRequiredView(source, R.id.v_4, "field 'mV4'");
    target.mEtRecordDescription = finder.findRequiredViewAsType(source, R.id.et_record_description, "field 'mEtRecordDescription'", EditText.class);
    target.mV5 = finder.findRequiredView(source, R.id.v_5, "field 'mV5'");
    target.mTvRecordAddPic = finder.findRequiredViewAsType(source, R.id.tv_record_add_pic, "field 'mTvRecordAddPic'", TextView.class);
    target.mRvRecordAddPic = finder.findRequiredViewAsType(source, R.id.rv_record_add_pic, "field 'mRvRecordAddPic'", RecyclerView.class);
    target.mV6 = finder.findRequiredView(source, R.id.v_6, "field 'mV6'");
    target.mTvRecordAddPeople = finder.findRequiredViewAsType(source, R.id.tv_record_add_people, "field 'mTvRecordAddPeople'", TextView.class);
    target.mRvRecordAddPeople = finder.findRequiredViewAsType(source, R.id.rv_record_add_people, "field 'mRvRecordAddPeople'", RecyclerView.class);
    target.mTvRecordNearbyPeople = finder.findRequiredViewAsType(source, R.id.tv_record_nearby_people, "field 'mTvRecordNearbyPeople'", TextView.class);
    target.mRvRecordNearybyPeople = finder.findRequiredViewAsType(source, R.id.rv_record_nearyby_people, "field 'mRvRecordNearybyPeople'", RecyclerView.class);
    // bmapView is looked up as the Baidu SDK's MapView, so a different view class at this id fails
    // the cast.
    target.mMapView = finder.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.mIvCardLog = finder.findRequiredViewAsType(source, R.id.iv_card_log, "field 'mIvCardLog'", ImageView.class);
    target.mNsvRecordReport = finder.findRequiredViewAsType(source, R.id.nsv_record_report, "field 'mNsvRecordReport'", NestedScrollView.class);
    target.mCv1 = finder.findRequiredViewAsType(source, R.id.cv_1, "field 'mCv1'", CardView.class);
    target.mCivCardPeopleHead = finder.findRequiredViewAsType(source, R.id.civ_card_people_head, "field 'mCivCardPeopleHead'", CircleImageView.class);
    target.mTvCarMaxPower = finder.findRequiredViewAsType(source, R.id.tv_car_max_power, "field 'mTvCarMaxPower'", TextView.class);
    target.mTvCarMaxSpeed = finder.findRequiredViewAsType(source, R.id.tv_car_max_speed, "field 'mTvCarMaxSpeed'", TextView.class);
    // The commit view follows the same clickable pattern and forwards to the same onViewClicked as
    // the stars.
    view = finder.findRequiredView(source, R.id.tv_report_commit, "field 'mTvReportCommit' and method 'onViewClicked'");
    target.mTvReportCommit = finder.castView(view, R.id.tv_report_commit, "field 'mTvReportCommit'", TextView.class);
    reportCommitView = view;
    view.setOnClickListener(new RecordReportCommitListener(target));
    target.mIvMap = finder.findRequiredViewAsType(source, R.id.iv_map, "field 'mIvMap'", ImageView.class);
    target.mTvRecordTitleTime = finder.findRequiredViewAsType(source, R.id.tv_record_title_time, "field 'mTvRecordTitleTime'", TextView.class);
    // The back view is the last lookup. A failure at any earlier id leaves both ivBack and
    // backView unset.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new RecordReportBackListener(target));
  }

  /**
   * Nulls every target field the constructor set and detaches the twelve click listeners, dropping
   * the references that the binding and the views hold to the activity. It can run at most once
   * for each binding.
   */
  @Override
  public final void unbind() {
    // The local copy lets the null check and all the field writes use a single read of
    // this.target.
    T target = this.target;
    // A second call finds target null and throws here, before it would reach the listener-view
    // fields that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on, the activity's view fields are null and must not be read until the activity is
    // bound again.
    target.mTvRecordTitle = null;
    target.mTvRecordCartype = null;
    target.mCvMap = null;
    target.mTvRecordName = null;
    target.mTvRecordTime = null;
    target.mIvRecordWeather = null;
    target.mTvRecordWeather = null;
    target.mV1 = null;
    target.mRvSpeedInfo = null;
    target.mTvRecordCardTile = null;
    target.mLl1 = null;
    target.mLl2 = null;
    target.mV2 = null;
    target.mLl3 = null;
    target.mChart1 = null;
    target.mIvScreenStar1 = null;
    target.mIvScreenStar2 = null;
    target.mIvScreenStar3 = null;
    target.mIvScreenStar4 = null;
    target.mIvScreenStar5 = null;
    target.mLlScreen = null;
    target.mIvLevelStar1 = null;
    target.mIvLevelStar2 = null;
    target.mIvLevelStar3 = null;
    target.mIvLevelStar4 = null;
    target.mIvLevelStar5 = null;
    target.mLlLevel = null;
    target.mV4 = null;
    target.mEtRecordDescription = null;
    target.mV5 = null;
    target.mTvRecordAddPic = null;
    target.mRvRecordAddPic = null;
    target.mV6 = null;
    target.mTvRecordAddPeople = null;
    target.mRvRecordAddPeople = null;
    target.mTvRecordNearbyPeople = null;
    target.mRvRecordNearybyPeople = null;
    target.mMapView = null;
    target.mIvCardLog = null;
    target.mNsvRecordReport = null;
    target.mCv1 = null;
    target.mCivCardPeopleHead = null;
    target.mTvCarMaxPower = null;
    target.mTvCarMaxSpeed = null;
    target.mTvReportCommit = null;
    target.mIvMap = null;
    target.mTvRecordTitleTime = null;
    target.ivBack = null;

    // Each listener holds the activity, so removing it from its view drops that reference. Nulling
    // the field afterwards releases the view as well.
    screenStar1View.setOnClickListener(null);
    screenStar1View = null;
    screenStar2View.setOnClickListener(null);
    screenStar2View = null;
    screenStar3View.setOnClickListener(null);
    screenStar3View = null;
    screenStar4View.setOnClickListener(null);
    screenStar4View = null;
    screenStar5View.setOnClickListener(null);
    screenStar5View = null;
    levelStar1View.setOnClickListener(null);
    levelStar1View = null;
    levelStar2View.setOnClickListener(null);
    levelStar2View = null;
    levelStar3View.setOnClickListener(null);
    levelStar3View = null;
    levelStar4View.setOnClickListener(null);
    levelStar4View = null;
    levelStar5View.setOnClickListener(null);
    levelStar5View = null;
    reportCommitView.setOnClickListener(null);
    reportCommitView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last; this is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}

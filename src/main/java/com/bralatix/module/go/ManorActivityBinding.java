/*
 * Binds the ManorActivity layout to the activity's view fields and click handling. The constructor
 * looks up every required view by resource id and stores it in the matching activity field. For 13
 * of those views it also attaches a debouncing listener that forwards to activity.onClick, and it
 * keeps its own reference to each of them. unbind undoes this: it nulls every activity field,
 * detaches the 13 listeners through the kept references and drops the activity, so one instance
 * can be unbound only once. The constructor must complete before unbind runs, because unbind
 * expects every kept reference to be set.
 */
package com.bralatix.module.go;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.bralatix.module.go.view.BuildingStarView;
import com.meg7.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * T accepts ManorActivity or a subclass; the binding writes the activity's own fields directly, so
 * those fields must stay reachable from this package.
 */
public final class ManorActivityBinding<T extends ManorActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and treats that null as the sign that
   * bindings were already cleared, so a second unbind throws.
   */
  private T manorActivity;

  /**
   * Uncast references to the 13 views that get click listeners, kept so unbind can detach those
   * listeners without reading the activity fields, which it nulls first.
   */
  private View manorHeadView;
  private View engineSlot1View;
  private View engineSlot2View;
  private View engineSlot3View;
  private View engineSlot4View;
  private View engineSlot5View;
  private View engineSlot6View;
  private View engineSlot7View;
  private View updateBuildingView;
  private View engineFinishView;
  private View campNameView;
  private View engineLockView;
  private View engineOccupyView;

  /**
   * Every lookup is a required one, so a view missing from the layout or of the wrong type makes
   * Butter Knife throw an IllegalStateException that quotes the description string; activity
   * fields assigned before that point stay set, and no binding is returned that could unbind them.
   */
  public ManorActivityBinding(final T manorActivity, Finder finder, Object source) {
    this.manorActivity = manorActivity;

    // Reused for each clickable view: it is found, cast into the activity field, saved in this
    // binding's own field, then given its listener.
    View view;
    view = finder.findRequiredView(source, R.id.iv_manor_head, "field 'mIvManorHead' and method 'onClick'");
    // castView checks that the found view really is an ImageView before assigning it; the uncast
    // view goes into manorHeadView for later use by unbind.
    manorActivity.mIvManorHead = finder.castView(view, R.id.iv_manor_head, "field 'mIvManorHead'", ImageView.class);
    manorHeadView = view;
    // All 13 listeners wrap the same activity and call its single onClick, so the clicked view
    // passed in is the only thing that tells the sources apart. Each listener holds the activity
    // until unbind clears the view's listener.
    view.setOnClickListener(new ManorHeadClickListener(manorActivity));
    // Views without click handling use findRequiredViewAsType, which finds and casts in one step
    // and leaves no reference in this binding.
    manorActivity.mLlManorHead = finder.findRequiredViewAsType(source, R.id.ll_manor_head, "field 'mLlManorHead'", AutoLinearLayout.class);
    manorActivity.mTvManorName = finder.findRequiredViewAsType(source, R.id.tv_manor_name, "field 'mTvManorName'", TextView.class);
    manorActivity.mTvManorBuildName = finder.findRequiredViewAsType(source, R.id.tv_manor_build_name, "field 'mTvManorBuildName'", TextView.class);
    manorActivity.mLlManorBuid = finder.findRequiredViewAsType(source, R.id.ll_manor_buid, "field 'mLlManorBuid'", AutoLinearLayout.class);
    manorActivity.mActivityManorctivity = finder.findRequiredViewAsType(source, R.id.activity_manorctivity, "field 'mActivityManorctivity'", AutoRelativeLayout.class);
    // Each of the seven slots gets an engine shape image, a circular head image, a head text and a
    // value text; they are looked up in no numeric order, which only affects which missing view is
    // reported first.
    manorActivity.mIvManorEngineShape1 = finder.findRequiredViewAsType(source, R.id.iv_manor_engine_shape_1, "field 'mIvManorEngineShape1'", ImageView.class);
    manorActivity.mIvItemManorEngineHead2 = finder.findRequiredViewAsType(source, R.id.iv_item_manor_engine_head_2, "field 'mIvItemManorEngineHead2'", CircleImageView.class);
    manorActivity.mIvManorEngineShape2 = finder.findRequiredViewAsType(source, R.id.iv_manor_engine_shape_2, "field 'mIvManorEngineShape2'", ImageView.class);
    manorActivity.mIvItemManorEngineHead3 = finder.findRequiredViewAsType(source, R.id.iv_item_manor_engine_head_3, "field 'mIvItemManorEngineHead3'", CircleImageView.class);
    manorActivity.mIvManorEngineShape3 = finder.findRequiredViewAsType(source, R.id.iv_manor_engine_shape_3, "field 'mIvManorEngineShape3'", ImageView.class);
    manorActivity.mIvItemManorEngineHead4 = finder.findRequiredViewAsType(source, R.id.iv_item_manor_engine_head_4, "field 'mIvItemManorEngineHead4'", CircleImageView.class);
    manorActivity.mIvManorEngineShape4 = finder.findRequiredViewAsType(source, R.id.iv_manor_engine_shape_4, "field 'mIvManorEngineShape4'", ImageView.class);
    manorActivity.mIvItemManorEngineHead5 = finder.findRequiredViewAsType(source, R.id.iv_item_manor_engine_head_5, "field 'mIvItemManorEngineHead5'", CircleImageView.class);
    manorActivity.mIvManorEngineShape5 = finder.findRequiredViewAsType(source, R.id.iv_manor_engine_shape_5, "field 'mIvManorEngineShape5'", ImageView.class);
    manorActivity.mIvItemManorEngineHead6 = finder.findRequiredViewAsType(source, R.id.iv_item_manor_engine_head_6, "field 'mIvItemManorEngineHead6'", CircleImageView.class);
    manorActivity.mIvManorEngineShape6 = finder.findRequiredViewAsType(source, R.id.iv_manor_engine_shape_6, "field 'mIvManorEngineShape6'", ImageView.class);
    manorActivity.mIvItemManorEngineHead7 = finder.findRequiredViewAsType(source, R.id.iv_item_manor_engine_head_7, "field 'mIvItemManorEngineHead7'", CircleImageView.class);
    manorActivity.mIvManorEngineShape7 = finder.findRequiredViewAsType(source, R.id.iv_manor_engine_shape_7, "field 'mIvManorEngineShape7'", ImageView.class);
    manorActivity.mIvItemManorEngineHead1 = finder.findRequiredViewAsType(source, R.id.iv_item_manor_engine_head_1, "field 'mIvItemManorEngineHead1'", CircleImageView.class);
    // Slot containers 2 to 7 are bound here and slot 1 further down; the order does not change the
    // result, because each view is handled on its own.
    view = finder.findRequiredView(source, R.id.autoRelativeLayout_2, "field 'mAutoRelativeLayout2' and method 'onClick'");
    manorActivity.mAutoRelativeLayout2 = finder.castView(view, R.id.autoRelativeLayout_2, "field 'mAutoRelativeLayout2'", AutoRelativeLayout.class);
    engineSlot2View = view;
    // The seven slot listeners are separate classes but behave alike: debounce, then forward the
    // view to onClick.
    view.setOnClickListener(new EngineSlot2ClickListener(manorActivity));
    view = finder.findRequiredView(source, R.id.autoRelativeLayout_3, "field 'mAutoRelativeLayout3' and method 'onClick'");
    manorActivity.mAutoRelativeLayout3 = finder.castView(view, R.id.autoRelativeLayout_3, "field 'mAutoRelativeLayout3'", AutoRelativeLayout.class);
    engineSlot3View = view;
    view.setOnClickListener(new EngineSlot3ClickListener(manorActivity));
    view = finder.findRequiredView(source, R.id.autoRelativeLayout_4, "field 'mAutoRelativeLayout4' and method 'onClick'");
    manorActivity.mAutoRelativeLayout4 = finder.castView(view, R.id.autoRelativeLayout_4, "field 'mAutoRelativeLayout4'", AutoRelativeLayout.class);
    engineSlot4View = view;
    view.setOnClickListener(new EngineSlot4ClickListener(manorActivity));
    view = finder.findRequiredView(source, R.id.autoRelativeLayout_5, "field 'mAutoRelativeLayout5' and method 'onClick'");
    manorActivity.mAutoRelativeLayout5 = finder.castView(view, R.id.autoRelativeLayout_5, "field 'mAutoRelativeLayout5'", AutoRelativeLayout.class);
    engineSlot5View = view;
    view.setOnClickListener(new EngineSlot5ClickListener(manorActivity));
    view = finder.findRequiredView(source, R.id.autoRelativeLayout_6, "field 'mAutoRelativeLayout6' and method 'onClick'");
    manorActivity.mAutoRelativeLayout6 = finder.castView(view, R.id.autoRelativeLayout_6, "field 'mAutoRelativeLayout6'", AutoRelativeLayout.class);
    engineSlot6View = view;
    view.setOnClickListener(new EngineSlot6ClickListener(manorActivity));
    view = finder.findRequiredView(source, R.id.autoRelativeLayout_7, "field 'mAutoRelativeLayout7' and method 'onClick'");
    manorActivity.mAutoRelativeLayout7 = finder.castView(view, R.id.autoRelativeLayout_7, "field 'mAutoRelativeLayout7'", AutoRelativeLayout.class);
    engineSlot7View = view;
    view.setOnClickListener(new EngineSlot7ClickListener(manorActivity));
    // The update-building image must be a CircleImageView; its click goes to the same
    // activity.onClick.
    view = finder.findRequiredView(source, R.id.iv_manor_update_building, "field 'mIvManorUpdateBuilding' and method 'onClick'");
    manorActivity.mIvManorUpdateBuilding = finder.castView(view, R.id.iv_manor_update_building, "field 'mIvManorUpdateBuilding'", CircleImageView.class);
    updateBuildingView = view;
    view.setOnClickListener(new UpdateBuildingClickListener(manorActivity));
    // Bound as a plain RelativeLayout with no listener.
    manorActivity.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
    // Slot 1's container is wired exactly like slots 2 to 7, with EngineSlot1ClickListener.
    view = finder.findRequiredView(source, R.id.autoRelativeLayout_1, "field 'mAutoRelativeLayout1' and method 'onClick'");
    manorActivity.mAutoRelativeLayout1 = finder.castView(view, R.id.autoRelativeLayout_1, "field 'mAutoRelativeLayout1'", AutoRelativeLayout.class);
    engineSlot1View = view;
    view.setOnClickListener(new EngineSlot1ClickListener(manorActivity));
    manorActivity.mImageView4 = finder.findRequiredViewAsType(source, R.id.imageView4, "field 'mImageView4'", ImageView.class);
    manorActivity.mLlManorBuildStar = finder.findRequiredViewAsType(source, R.id.ll_manor_build_star, "field 'mLlManorBuildStar'", LinearLayout.class);
    // Value texts for the seven slots, bound out of numeric order, each required to be a TextView.
    manorActivity.mTvItemManorEngineValue1 = finder.findRequiredViewAsType(source, R.id.tv_item_manor_engine_value_1, "field 'mTvItemManorEngineValue1'", TextView.class);
    manorActivity.mTvItemManorEngineValue3 = finder.findRequiredViewAsType(source, R.id.tv_item_manor_engine_value_3, "field 'mTvItemManorEngineValue3'", TextView.class);
    manorActivity.mTvItemManorEngineValue2 = finder.findRequiredViewAsType(source, R.id.tv_item_manor_engine_value_2, "field 'mTvItemManorEngineValue2'", TextView.class);
    manorActivity.mTvItemManorEngineValue5 = finder.findRequiredViewAsType(source, R.id.tv_item_manor_engine_value_5, "field 'mTvItemManorEngineValue5'", TextView.class);
    manorActivity.mTvItemManorEngineValue4 = finder.findRequiredViewAsType(source, R.id.tv_item_manor_engine_value_4, "field 'mTvItemManorEngineValue4'", TextView.class);
    manorActivity.mTvItemManorEngineValue7 = finder.findRequiredViewAsType(source, R.id.tv_item_manor_engine_value_7, "field 'mTvItemManorEngineValue7'", TextView.class);
    manorActivity.mTvItemManorEngineValue6 = finder.findRequiredViewAsType(source, R.id.tv_item_manor_engine_value_6, "field 'mTvItemManorEngineValue6'", TextView.class);
    manorActivity.mTvManorUpdateBuilding = finder.findRequiredViewAsType(source, R.id.tv_manor_update_building, "field 'mTvManorUpdateBuilding'", TextView.class);
    // The cast succeeds only if this view is a BuildingStarView.
    manorActivity.mBsvManorUpdateBuilding = finder.findRequiredViewAsType(source, R.id.bsv_manor_update_building, "field 'mBsvManorUpdateBuilding'", BuildingStarView.class);
    view = finder.findRequiredView(source, R.id.iv_manor_engine_finish, "field 'mIvManorEngineFinish' and method 'onClick'");
    manorActivity.mIvManorEngineFinish = finder.castView(view, R.id.iv_manor_engine_finish, "field 'mIvManorEngineFinish'", ImageView.class);
    engineFinishView = view;
    view.setOnClickListener(new EngineFinishClickListener(manorActivity));
    // The cast checks the declared AutoRelativeLayout type; the id name plays no part in it.
    manorActivity.mLinearLayout3 = finder.findRequiredViewAsType(source, R.id.linearLayout3, "field 'mLinearLayout3'", AutoRelativeLayout.class);
    manorActivity.mIvManorCamp = finder.findRequiredViewAsType(source, R.id.iv_manor_camp, "field 'mIvManorCamp'", CircleImageView.class);
    // The camp name text gets a listener, while the camp image bound just before does not.
    view = finder.findRequiredView(source, R.id.tv_manor_camp_name, "field 'mTvManorCampName' and method 'onClick'");
    manorActivity.mTvManorCampName = finder.castView(view, R.id.tv_manor_camp_name, "field 'mTvManorCampName'", TextView.class);
    campNameView = view;
    view.setOnClickListener(new CampNameClickListener(manorActivity));
    // Head texts for the seven slots, also bound out of numeric order.
    manorActivity.mTvItemManorEngineHead2 = finder.findRequiredViewAsType(source, R.id.tv_item_manor_engine_head_2, "field 'mTvItemManorEngineHead2'", TextView.class);
    manorActivity.mTvItemManorEngineHead7 = finder.findRequiredViewAsType(source, R.id.tv_item_manor_engine_head_7, "field 'mTvItemManorEngineHead7'", TextView.class);
    manorActivity.mTvItemManorEngineHead3 = finder.findRequiredViewAsType(source, R.id.tv_item_manor_engine_head_3, "field 'mTvItemManorEngineHead3'", TextView.class);
    manorActivity.mTvItemManorEngineHead6 = finder.findRequiredViewAsType(source, R.id.tv_item_manor_engine_head_6, "field 'mTvItemManorEngineHead6'", TextView.class);
    manorActivity.mTvItemManorEngineHead4 = finder.findRequiredViewAsType(source, R.id.tv_item_manor_engine_head_4, "field 'mTvItemManorEngineHead4'", TextView.class);
    manorActivity.mTvItemManorEngineHead5 = finder.findRequiredViewAsType(source, R.id.tv_item_manor_engine_head_5, "field 'mTvItemManorEngineHead5'", TextView.class);
    manorActivity.mTvItemManorEngineHead1 = finder.findRequiredViewAsType(source, R.id.tv_item_manor_engine_head_1, "field 'mTvItemManorEngineHead1'", TextView.class);
    // The lock text and the occupy button are the last two clickable views, and both forward to
    // the same onClick.
    view = finder.findRequiredView(source, R.id.tv_manor_engine_lock, "field 'mTvManorEngineLock' and method 'onClick'");
    manorActivity.mTvManorEngineLock = finder.castView(view, R.id.tv_manor_engine_lock, "field 'mTvManorEngineLock'", TextView.class);
    engineLockView = view;
    view.setOnClickListener(new EngineLockClickListener(manorActivity));
    view = finder.findRequiredView(source, R.id.bt_manor_engine_occupy, "field 'mBtManorEngineOccupy' and method 'onClick'");
    manorActivity.mBtManorEngineOccupy = finder.castView(view, R.id.bt_manor_engine_occupy, "field 'mBtManorEngineOccupy'", Button.class);
    engineOccupyView = view;
    view.setOnClickListener(new EngineOccupyClickListener(manorActivity));
    // The engine base and update containers are bound without listeners.
    manorActivity.mRlManorEngineBase = finder.findRequiredViewAsType(source, R.id.rl_manor_engine_base, "field 'mRlManorEngineBase'", AutoRelativeLayout.class);
    manorActivity.mRlManorUpdate = finder.findRequiredViewAsType(source, R.id.rl_manor_update, "field 'mRlManorUpdate'", AutoRelativeLayout.class);
    manorActivity.mIvGameMapCampShape = finder.findRequiredViewAsType(source, R.id.iv_game_map_camp_shape, "field 'mIvGameMapCampShape'", ImageView.class);
    // Last lookup; getting past it means every required view was found with the expected type.
    manorActivity.mLlManorCamp = finder.findRequiredViewAsType(source, R.id.ll_manor_camp, "field 'mLlManorCamp'", RelativeLayout.class);
  }

  /**
   * Clears every reference this binding set up. It is valid once, after a constructor that
   * completed; a second call throws.
   */
  @Override
  public final void unbind() {
    // Reads the field once; null here means unbind has already run.
    T manorActivity = this.manorActivity;
    if (manorActivity == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are nulled first, so afterwards each of them reads as null and the activity
    // holds none of the bound views.
    manorActivity.mIvManorHead = null;
    manorActivity.mLlManorHead = null;
    manorActivity.mTvManorName = null;
    manorActivity.mTvManorBuildName = null;
    manorActivity.mLlManorBuid = null;
    manorActivity.mActivityManorctivity = null;
    manorActivity.mIvManorEngineShape1 = null;
    manorActivity.mIvItemManorEngineHead2 = null;
    manorActivity.mIvManorEngineShape2 = null;
    manorActivity.mIvItemManorEngineHead3 = null;
    manorActivity.mIvManorEngineShape3 = null;
    manorActivity.mIvItemManorEngineHead4 = null;
    manorActivity.mIvManorEngineShape4 = null;
    manorActivity.mIvItemManorEngineHead5 = null;
    manorActivity.mIvManorEngineShape5 = null;
    manorActivity.mIvItemManorEngineHead6 = null;
    manorActivity.mIvManorEngineShape6 = null;
    manorActivity.mIvItemManorEngineHead7 = null;
    manorActivity.mIvManorEngineShape7 = null;
    manorActivity.mIvItemManorEngineHead1 = null;
    manorActivity.mAutoRelativeLayout2 = null;
    manorActivity.mAutoRelativeLayout3 = null;
    manorActivity.mAutoRelativeLayout4 = null;
    manorActivity.mAutoRelativeLayout5 = null;
    manorActivity.mAutoRelativeLayout6 = null;
    manorActivity.mAutoRelativeLayout7 = null;
    manorActivity.mIvManorUpdateBuilding = null;
    manorActivity.mProgressLayout = null;
    manorActivity.mAutoRelativeLayout1 = null;
    manorActivity.mImageView4 = null;
    manorActivity.mLlManorBuildStar = null;
    manorActivity.mTvItemManorEngineValue1 = null;
    manorActivity.mTvItemManorEngineValue3 = null;
    manorActivity.mTvItemManorEngineValue2 = null;
    manorActivity.mTvItemManorEngineValue5 = null;
    manorActivity.mTvItemManorEngineValue4 = null;
    manorActivity.mTvItemManorEngineValue7 = null;
    manorActivity.mTvItemManorEngineValue6 = null;
    manorActivity.mTvManorUpdateBuilding = null;
    manorActivity.mBsvManorUpdateBuilding = null;
    manorActivity.mIvManorEngineFinish = null;
    manorActivity.mLinearLayout3 = null;
    manorActivity.mIvManorCamp = null;
    manorActivity.mTvManorCampName = null;
    manorActivity.mTvItemManorEngineHead2 = null;
    manorActivity.mTvItemManorEngineHead7 = null;
    manorActivity.mTvItemManorEngineHead3 = null;
    manorActivity.mTvItemManorEngineHead6 = null;
    manorActivity.mTvItemManorEngineHead4 = null;
    manorActivity.mTvItemManorEngineHead5 = null;
    manorActivity.mTvItemManorEngineHead1 = null;
    manorActivity.mTvManorEngineLock = null;
    manorActivity.mBtManorEngineOccupy = null;
    manorActivity.mRlManorEngineBase = null;
    manorActivity.mRlManorUpdate = null;
    manorActivity.mIvGameMapCampShape = null;
    manorActivity.mLlManorCamp = null;

    // Listeners are removed through this binding's own references, since the matching activity
    // fields were nulled above; this also ends each listener's hold on the activity.
    manorHeadView.setOnClickListener(null);
    manorHeadView = null;
    engineSlot2View.setOnClickListener(null);
    engineSlot2View = null;
    engineSlot3View.setOnClickListener(null);
    engineSlot3View = null;
    engineSlot4View.setOnClickListener(null);
    engineSlot4View = null;
    engineSlot5View.setOnClickListener(null);
    engineSlot5View = null;
    engineSlot6View.setOnClickListener(null);
    engineSlot6View = null;
    engineSlot7View.setOnClickListener(null);
    engineSlot7View = null;
    updateBuildingView.setOnClickListener(null);
    updateBuildingView = null;
    engineSlot1View.setOnClickListener(null);
    engineSlot1View = null;
    engineFinishView.setOnClickListener(null);
    engineFinishView = null;
    campNameView.setOnClickListener(null);
    campNameView = null;
    engineLockView.setOnClickListener(null);
    engineLockView = null;
    engineOccupyView.setOnClickListener(null);
    engineOccupyView = null;

    // Nulling the activity last marks the binding as cleared, so any later unbind fails at the
    // check above.
    this.manorActivity = null;
  }
}

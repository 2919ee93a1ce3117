/*
 * Wires a PersonalFragment to its layout. The constructor asks the Finder for each required view
 * under source, casts it to its declared widget type and assigns it to the matching fragment
 * field. It also hooks three of those views (head image, my-goods text, property text) to
 * listeners that forward clicks to the fragment's onClick. Those three views are kept here so
 * unbind can detach their listeners. The constructor must run first; unbind then clears every
 * fragment field, removes the listeners and drops the target, and it works only once, since a
 * second call throws.
 */
package com.bralatix.module.go.fragment;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * T is the fragment type whose view fields are written; PersonalFragment or any subclass of it is
 * accepted.
 */
public final class PersonalFragmentBinder<T extends PersonalFragment> implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, and that is how a repeated unbind is
   * detected.
   */
  private T target;

  /**
   * Held only so unbind can remove the click listener set on the head image; the fragment's own
   * field for it is nulled separately.
   */
  private View headView;

  /**
   * Held only so unbind can remove the listener on the my-goods text view.
   */
  private View myGoodsView;

  /**
   * Held only so unbind can remove the listener on the property text view.
   */
  private View propertyView;

  /**
   * Every lookup here is a required one, so a missing id stops binding with an exception; the
   * quoted field description passed with each lookup goes into that message.
   */
  public PersonalFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for the three clickable views, which need the raw View both for the cast field and
    // for setOnClickListener.
    View view;
    view = finder.findRequiredView(source, R.id.iv_information_personal_head, "field 'iv_information_personal_head' and method 'onClick'");
    target.iv_information_personal_head = finder.castView(view, R.id.iv_information_personal_head, "field 'iv_information_personal_head'", ImageView.class);
    headView = view;
    // Each listener is a separate instance holding the fragment, but all three call the same
    // onClick, so the passed view is the only thing that tells the three click sources apart.
    view.setOnClickListener(new HeadClickListener(target));
    // Views without a click handler use findRequiredViewAsType, which looks the view up and casts
    // it in one call.
    target.tvInformationPersonalName = finder.findRequiredViewAsType(source, R.id.tv_information_personal_name, "field 'tvInformationPersonalName'", TextView.class);
    target.tvInformationPersonalTitle = finder.findRequiredViewAsType(source, R.id.tv_information_personal_title, "field 'tvInformationPersonalTitle'", TextView.class);
    target.tvInformationPersonalExperience = finder.findRequiredViewAsType(source, R.id.tv_information_personal_experience, "field 'tvInformationPersonalExperience'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_information_personal_mygoods, "field 'tvInformationPersonalMygoods' and method 'onClick'");
    target.tvInformationPersonalMygoods = finder.castView(view, R.id.tv_information_personal_mygoods, "field 'tvInformationPersonalMygoods'", TextView.class);
    myGoodsView = view;
    view.setOnClickListener(new MyGoodsClickListener2(target));
    view = finder.findRequiredView(source, R.id.tv_information_personal_property, "field 'tvInformationPersonalProperty' and method 'onClick'");
    target.tvInformationPersonalProperty = finder.castView(view, R.id.tv_information_personal_property, "field 'tvInformationPersonalProperty'", TextView.class);
    propertyView = view;
    view.setOnClickListener(new PropertyClickListener(target));
    target.tvInformationPersonalLevel = finder.findRequiredViewAsType(source, R.id.tv_information_personal_level, "field 'tvInformationPersonalLevel'", TextView.class);
    target.rlInformationPersonalProperty = finder.findRequiredViewAsType(source, R.id.rl_information_personal_property, "field 'rlInformationPersonalProperty'", RelativeLayout.class);
    target.tvInformationPersonalPropertyScanOld = finder.findRequiredViewAsType(source, R.id.tv_information_personal_property_scan_old, "field 'tvInformationPersonalPropertyScanOld'", AppCompatTextView.class);
    target.tvInformationPersonalPropertyScanNew = finder.findRequiredViewAsType(source, R.id.tv_information_personal_property_scan_new, "field 'tvInformationPersonalPropertyScanNew'", AppCompatTextView.class);
    target.tvInformationPersonalPropertyDamagepercentOld = finder.findRequiredViewAsType(source, R.id.tv_information_personal_property_damagepercent_old, "field 'tvInformationPersonalPropertyDamagepercentOld'", AppCompatTextView.class);
    target.tvInformationPersonalPropertyMaxdamagemultipleOld = finder.findRequiredViewAsType(source, R.id.tv_information_personal_property_maxdamagemultiple_old, "field 'tvInformationPersonalPropertyMaxdamagemultipleOld'", AppCompatTextView.class);
    target.tvInformationPersonalPropertyMaxdamagemultipleNew = finder.findRequiredViewAsType(source, R.id.tv_information_personal_property_maxdamagemultiple_new, "field 'tvInformationPersonalPropertyMaxdamagemultipleNew'", AppCompatTextView.class);
    target.tvInformationPersonalPropertyMaxxdamagepercentOld = finder.findRequiredViewAsType(source, R.id.tv_information_personal_property_maxxdamagepercent_old, "field 'tvInformationPersonalPropertyMaxxdamagepercentOld'", AppCompatTextView.class);
    target.tvInformationPersonalPropertyMaxxdamagepercentNew = finder.findRequiredViewAsType(source, R.id.tv_information_personal_property_maxxdamagepercent_new, "field 'tvInformationPersonalPropertyMaxxdamagepercentNew'", AppCompatTextView.class);
    target.tvInformationPersonalPropertyDamagepercentNew = finder.findRequiredViewAsType(source, R.id.tv_information_personal_property_damagepercent_new, "field 'tvInformationPersonalPropertyDamagepercentNew'", AppCompatTextView.class);
    target.tvInformationPersonalPropertyDamagemultipleOld = finder.findRequiredViewAsType(source, R.id.tv_information_personal_property_damagemultiple_old, "field 'tvInformationPersonalPropertyDamagemultipleOld'", AppCompatTextView.class);
    target.tvInformationPersonalPropertyDamagemultipleNew = finder.findRequiredViewAsType(source, R.id.tv_information_personal_property_damagemultiple_new, "field 'tvInformationPersonalPropertyDamagemultipleNew'", AppCompatTextView.class);
    target.mTvInformationPersonalPropertyBuildinglevelOld = finder.findRequiredViewAsType(source, R.id.tv_information_personal_property_buildinglevel_old, "field 'mTvInformationPersonalPropertyBuildinglevelOld'", AppCompatTextView.class);
    target.mTvInformationPersonalPropertyBuildinglevelNew = finder.findRequiredViewAsType(source, R.id.tv_information_personal_property_buildinglevel_new, "field 'mTvInformationPersonalPropertyBuildinglevelNew'", AppCompatTextView.class);
    // These two fields take a plain View with no cast, so any view type carrying these ids is
    // accepted.
    target.mVLeft = finder.findRequiredView(source, R.id.v_left, "field 'mVLeft'");
    target.mVRight = finder.findRequiredView(source, R.id.v_right, "field 'mVRight'");
    target.mTv11 = finder.findRequiredViewAsType(source, R.id.tv_1_1, "field 'mTv11'", AppCompatTextView.class);
    target.mTv12 = finder.findRequiredViewAsType(source, R.id.tv_1_2, "field 'mTv12'", AppCompatTextView.class);
    target.mTv21 = finder.findRequiredViewAsType(source, R.id.tv_2_1, "field 'mTv21'", AppCompatTextView.class);
    target.mTv22 = finder.findRequiredViewAsType(source, R.id.tv_2_2, "field 'mTv22'", AppCompatTextView.class);
    target.mTv31 = finder.findRequiredViewAsType(source, R.id.tv_3_1, "field 'mTv31'", AppCompatTextView.class);
    target.mTv32 = finder.findRequiredViewAsType(source, R.id.tv_3_2, "field 'mTv32'", AppCompatTextView.class);
    target.mTv41 = finder.findRequiredViewAsType(source, R.id.tv_4_1, "field 'mTv41'", AppCompatTextView.class);
    target.mTv42 = finder.findRequiredViewAsType(source, R.id.tv_4_2, "field 'mTv42'", AppCompatTextView.class);
    target.mTv51 = finder.findRequiredViewAsType(source, R.id.tv_5_1, "field 'mTv51'", AppCompatTextView.class);
    target.mTv52 = finder.findRequiredViewAsType(source, R.id.tv_5_2, "field 'mTv52'", AppCompatTextView.class);
    target.mTv61 = finder.findRequiredViewAsType(source, R.id.tv_6_1, "field 'mTv61'", AppCompatTextView.class);
    target.mTv62 = finder.findRequiredViewAsType(source, R.id.tv_6_2, "field 'mTv62'", AppCompatTextView.class);
    target.mLevelRelativeLayout = finder.findRequiredViewAsType(source, R.id.levelRelativeLayout, "field 'mLevelRelativeLayout'", RelativeLayout.class);
    target.mPbGameExperience = finder.findRequiredViewAsType(source, R.id.pb_game_experience, "field 'mPbGameExperience'", ProgressBar.class);
    target.mRvInformationPersonalGoods = finder.findRequiredViewAsType(source, R.id.rv_information_personal_goods, "field 'mRvInformationPersonalGoods'", RecyclerView.class);
  }

  /**
   * Reverses everything the constructor set up; it must be called only once, after the
   * constructor.
   */
  @Override
  public final void unbind() {
    T target = this.target;
    // Guard against a second call: target is null only after a previous unbind, and without this
    // check headView below would already be null and throw a NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the fragment from keeping the view hierarchy alive after unbinding;
    // any later use of these fields in the fragment sees null.
    target.iv_information_personal_head = null;
    target.tvInformationPersonalName = null;
    target.tvInformationPersonalTitle = null;
    target.tvInformationPersonalExperience = null;
    target.tvInformationPersonalMygoods = null;
    target.tvInformationPersonalProperty = null;
    target.tvInformationPersonalLevel = null;
    target.rlInformationPersonalProperty = null;
    target.tvInformationPersonalPropertyScanOld = null;
    target.tvInformationPersonalPropertyScanNew = null;
    target.tvInformationPersonalPropertyDamagepercentOld = null;
    target.tvInformationPersonalPropertyMaxdamagemultipleOld = null;
    target.tvInformationPersonalPropertyMaxdamagemultipleNew = null;
    target.tvInformationPersonalPropertyMaxxdamagepercentOld = null;
    target.tvInformationPersonalPropertyMaxxdamagepercentNew = null;
    target.tvInformationPersonalPropertyDamagepercentNew = null;
    target.tvInformationPersonalPropertyDamagemultipleOld = null;
    target.tvInformationPersonalPropertyDamagemultipleNew = null;
    target.mTvInformationPersonalPropertyBuildinglevelOld = null;
    target.mTvInformationPersonalPropertyBuildinglevelNew = null;
    target.mVLeft = null;
    target.mVRight = null;
    target.mTv11 = null;
    target.mTv12 = null;
    target.mTv21 = null;
    target.mTv22 = null;
    target.mTv31 = null;
    target.mTv32 = null;
    target.mTv41 = null;
    target.mTv42 = null;
    target.mTv51 = null;
    target.mTv52 = null;
    target.mTv61 = null;
    target.mTv62 = null;
    target.mLevelRelativeLayout = null;
    target.mPbGameExperience = null;
    target.mRvInformationPersonalGoods = null;

    // Each listener holds a reference to the fragment, so removing it breaks the view-to-fragment
    // link; the stored view is then dropped as well.
    headView.setOnClickListener(null);
    headView = null;
    myGoodsView.setOnClickListener(null);
    myGoodsView = null;
    propertyView.setOnClickListener(null);
    propertyView = null;

    // Cleared last, so the guard at the top fires on any repeated call.
    this.target = null;
  }
}

/*
 * Connects the map fragment's layout views to its fields and installs click forwarding. The
 * constructor looks up each required view by id in source, casts it and stores it on the target.
 * For twelve tappable views it also keeps the view here and attaches a listener that calls
 * target.onClick. unbind reverses this: it nulls every target field, detaches and drops the twelve
 * listeners, then clears target, so a binding can be unbound only once. Construction must happen
 * after the layout exists, since the Finder throws on any missing or wrongly typed view.
 */
package com.bralatix.module.go;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.bralatix.ble.R;
import com.bralatix.module.go.view.UnClickableRecyclerView;

public final class GameMapFragmentBinding<T extends GameMapFragment> implements Unbinder {
  /**
   * Fragment being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private T target;

  /**
   * Kept only so unbind can remove the location button's listener; the same holds for the eleven
   * view fields that follow.
   */
  private View locationView;

  private View scanView;

  private View missionView;

  private View occupyView;

  private View metalView;

  private View woodView;

  private View waterView;

  private View fireView;

  private View earthView;

  private View crystalView;

  private View keyView;

  private View peopleView;

  /**
   * finder resolves ids against source. Each description string names the field and, for clickable
   * views, the onClick method, and is used in the error the Finder raises when a lookup fails.
   */
  public GameMapFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view so the same view can be cast into a target field and also
    // kept for listener removal.
    View view;
    target.mMapView = finder.findRequiredViewAsType(source, R.id.game_map, "field 'mMapView'", MapView.class);
    // Clickable views are found untyped first and then cast, because the raw View is also stored
    // here and given the listener.
    view = finder.findRequiredView(source, R.id.ibt_game_map_location, "field 'ibtGameMapLocation' and method 'onClick'");
    target.ibtGameMapLocation = finder.castView(view, R.id.ibt_game_map_location, "field 'ibtGameMapLocation'", ImageButton.class);
    locationView = view;
    // Each listener holds the fragment, so the view keeps the fragment reachable until unbind
    // clears it.
    view.setOnClickListener(new LocationClickListener2(target));
    view = finder.findRequiredView(source, R.id.ibt_game_map_scan, "field 'ibtGameMapScan' and method 'onClick'");
    target.ibtGameMapScan = finder.castView(view, R.id.ibt_game_map_scan, "field 'ibtGameMapScan'", ImageButton.class);
    scanView = view;
    view.setOnClickListener(new ScanClickListener(target));
    view = finder.findRequiredView(source, R.id.ibt_game_map_mission, "field 'ibtGameMapMission' and method 'onClick'");
    target.ibtGameMapMission = finder.castView(view, R.id.ibt_game_map_mission, "field 'ibtGameMapMission'", ImageButton.class);
    missionView = view;
    view.setOnClickListener(new MissionClickListener(target));
    // Display-only views get a single typed lookup and no listener.
    target.ivGameMapCrystal = finder.findRequiredViewAsType(source, R.id.iv_game_map_crystal, "field 'ivGameMapCrystal'", ImageView.class);
    target.ivGameMapMetal = finder.findRequiredViewAsType(source, R.id.iv_game_map_metal, "field 'ivGameMapMetal'", ImageView.class);
    target.ivGameMapWood = finder.findRequiredViewAsType(source, R.id.iv_game_map_wood, "field 'ivGameMapWood'", ImageView.class);
    target.ivGameMapWater = finder.findRequiredViewAsType(source, R.id.iv_game_map_water, "field 'ivGameMapWater'", ImageView.class);
    target.ivGameMapFire = finder.findRequiredViewAsType(source, R.id.iv_game_map_fire, "field 'ivGameMapFire'", ImageView.class);
    target.ivGameMapEarth = finder.findRequiredViewAsType(source, R.id.iv_game_map_earth, "field 'ivGameMapEarth'", ImageView.class);
    target.tvGameMapCrystal = finder.findRequiredViewAsType(source, R.id.tv_game_map_crystal, "field 'tvGameMapCrystal'", TextView.class);
    target.tvGameMapMetal = finder.findRequiredViewAsType(source, R.id.tv_game_map_metal, "field 'tvGameMapMetal'", TextView.class);
    target.tvGameMapWood = finder.findRequiredViewAsType(source, R.id.tv_game_map_wood, "field 'tvGameMapWood'", TextView.class);
    target.tvGameMapWater = finder.findRequiredViewAsType(source, R.id.tv_game_map_water, "field 'tvGameMapWater'", TextView.class);
    target.tvGameMapFire = finder.findRequiredViewAsType(source, R.id.tv_game_map_fire, "field 'tvGameMapFire'", TextView.class);
    target.tvGameMapEarth = finder.findRequiredViewAsType(source, R.id.tv_game_map_earth, "field 'tvGameMapEarth'", TextView.class);
    target.rlGameMap = finder.findRequiredViewAsType(source, R.id.rl_game_map, "field 'rlGameMap'", RelativeLayout.class);
    target.ivGameMapKey = finder.findRequiredViewAsType(source, R.id.iv_game_map_key, "field 'ivGameMapKey'", ImageView.class);
    target.tvGameMapKey = finder.findRequiredViewAsType(source, R.id.tv_game_map_key, "field 'tvGameMapKey'", TextView.class);
    // Bound as a field only; this class attaches no listener to it.
    target.rlGameMapClick = finder.findRequiredViewAsType(source, R.id.rl_game_map_click, "field 'rlGameMapClick'", RelativeLayout.class);
    target.ibtGameMapMissionHint = finder.findRequiredViewAsType(source, R.id.ibt_game_map_mission_hint, "field 'ibtGameMapMissionHint'", ImageView.class);
    // Occupy and the six element rows follow the same find, cast, keep and listen steps as
    // location.
    view = finder.findRequiredView(source, R.id.ibt_game_map_occupy, "field 'ibtGameMapOccupy' and method 'onClick'");
    target.ibtGameMapOccupy = finder.castView(view, R.id.ibt_game_map_occupy, "field 'ibtGameMapOccupy'", ImageButton.class);
    occupyView = view;
    // The listener class suffixed 2 is used here and for location; it forwards exactly like the
    // others.
    view.setOnClickListener(new OccupyClickListener2(target));
    // Element rows are bound as LinearLayout, so the layout must declare them with that type or
    // castView throws.
    view = finder.findRequiredView(source, R.id.ll_game_map_metal, "field 'llGameMapMetal' and method 'onClick'");
    target.llGameMapMetal = finder.castView(view, R.id.ll_game_map_metal, "field 'llGameMapMetal'", LinearLayout.class);
    metalView = view;
    view.setOnClickListener(new MetalClickListener(target));
    view = finder.findRequiredView(source, R.id.ll_game_map_wood, "field 'llGameMapWood' and method 'onClick'");
    target.llGameMapWood = finder.castView(view, R.id.ll_game_map_wood, "field 'llGameMapWood'", LinearLayout.class);
    woodView = view;
    view.setOnClickListener(new WoodClickListener(target));
    view = finder.findRequiredView(source, R.id.ll_game_map_water, "field 'llGameMapWater' and method 'onClick'");
    target.llGameMapWater = finder.castView(view, R.id.ll_game_map_water, "field 'llGameMapWater'", LinearLayout.class);
    waterView = view;
    view.setOnClickListener(new WaterClickListener(target));
    view = finder.findRequiredView(source, R.id.ll_game_map_fire, "field 'llGameMapFire' and method 'onClick'");
    target.llGameMapFire = finder.castView(view, R.id.ll_game_map_fire, "field 'llGameMapFire'", LinearLayout.class);
    fireView = view;
    view.setOnClickListener(new FireClickListener(target));
    view = finder.findRequiredView(source, R.id.ll_game_map_earth, "field 'llGameMapEarth' and method 'onClick'");
    target.llGameMapEarth = finder.castView(view, R.id.ll_game_map_earth, "field 'llGameMapEarth'", LinearLayout.class);
    earthView = view;
    view.setOnClickListener(new EarthClickListener(target));
    view = finder.findRequiredView(source, R.id.ll_game_map_crystal, "field 'llGameMapCrystal' and method 'onClick'");
    target.llGameMapCrystal = finder.castView(view, R.id.ll_game_map_crystal, "field 'llGameMapCrystal'", LinearLayout.class);
    crystalView = view;
    view.setOnClickListener(new CrystalClickListener(target));
    view = finder.findRequiredView(source, R.id.ll_game_map_key, "field 'llGameMapKey' and method 'onClick'");
    target.llGameMapKey = finder.castView(view, R.id.ll_game_map_key, "field 'llGameMapKey'", LinearLayout.class);
    keyView = view;
    view.setOnClickListener(new KeyClickListener(target));
    // The count-time list is bound as UnClickableRecyclerView; the cast fails if the layout holds
    // a plain RecyclerView at this id.
    target.mRvGameMapCountTime = finder.findRequiredViewAsType(source, R.id.rv_game_map_count_time, "field 'mRvGameMapCountTime'", UnClickableRecyclerView.class);
    target.mGlGameMapCountTime = finder.findRequiredViewAsType(source, R.id.gl_game_map_count_time, "field 'mGlGameMapCountTime'", GridLayout.class);
    target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
    // Last of the twelve listener views; its field name carries the m prefix also used by the
    // count-time fields.
    view = finder.findRequiredView(source, R.id.ibt_game_map_people, "field 'mIbtGameMapPeople' and method 'onClick'");
    target.mIbtGameMapPeople = finder.castView(view, R.id.ibt_game_map_people, "field 'mIbtGameMapPeople'", ImageButton.class);
    peopleView = view;
    view.setOnClickListener(new PeopleClickListener(target));
  }

  /**
   * Must run at most once per binding; every kept view was set in the constructor and is expected
   * to be non-null here.
   */
  @Override
  public void unbind() {
    // Local copy so the null check and all the field writes use the same reference.
    T target = this.target;
    // A second call finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields drops its references to views of a layout that may be
    // discarded.
    target.mMapView = null;
    target.ibtGameMapLocation = null;
    target.ibtGameMapScan = null;
    target.ibtGameMapMission = null;
    target.ivGameMapCrystal = null;
    target.ivGameMapMetal = null;
    target.ivGameMapWood = null;
    target.ivGameMapWater = null;
    target.ivGameMapFire = null;
    target.ivGameMapEarth = null;
    target.tvGameMapCrystal = null;
    target.tvGameMapMetal = null;
    target.tvGameMapWood = null;
    target.tvGameMapWater = null;
    target.tvGameMapFire = null;
    target.tvGameMapEarth = null;
    target.rlGameMap = null;
    target.ivGameMapKey = null;
    target.tvGameMapKey = null;
    target.rlGameMapClick = null;
    target.ibtGameMapMissionHint = null;
    target.ibtGameMapOccupy = null;
    target.llGameMapMetal = null;
    target.llGameMapWood = null;
    target.llGameMapWater = null;
    target.llGameMapFire = null;
    target.llGameMapEarth = null;
    target.llGameMapCrystal = null;
    target.llGameMapKey = null;
    target.mRvGameMapCountTime = null;
    target.mGlGameMapCountTime = null;
    target.mProgressLayout = null;
    target.mIbtGameMapPeople = null;

    // Each listener is removed before its view is dropped, so views still alive elsewhere no
    // longer call into the fragment.
    locationView.setOnClickListener(null);
    locationView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    missionView.setOnClickListener(null);
    missionView = null;
    occupyView.setOnClickListener(null);
    occupyView = null;
    metalView.setOnClickListener(null);
    metalView = null;
    woodView.setOnClickListener(null);
    woodView = null;
    waterView.setOnClickListener(null);
    waterView = null;
    fireView.setOnClickListener(null);
    fireView = null;
    earthView.setOnClickListener(null);
    earthView = null;
    crystalView.setOnClickListener(null);
    crystalView = null;
    keyView.setOnClickListener(null);
    keyView = null;
    peopleView.setOnClickListener(null);
    peopleView = null;

    // Cleared last; this is the marker the guard at the top checks.
    this.target = null;
  }
}

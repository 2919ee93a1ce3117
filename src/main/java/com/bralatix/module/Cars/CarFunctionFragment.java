/*
 * Shows the functions a car offers in a three-column grid and hosts one of three settings child
 * fragments below it, chosen by the car's model name. The first onStart launches LoadFunctionTask.
 * Later starts call updateCarState, which rebuilds only when the application hands out a different
 * car object. A rebuild reloads the adapter from per-user, per-car shared preferences, requests
 * the car's feature list and swaps the settings child fragment. The feature-list reply comes back
 * through onDataLoaded and replaces the adapter's functions, while refreshFunctions and
 * releaseSettingFragments forward calls to the settings fragments currently held.
 */
package com.bralatix.module.Cars;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bralatix.HttpConnect.Api.CarDataApiManager;
import com.bralatix.JavaBean.Car.CarFunction;
import com.bralatix.JavaBean.UserData;
import com.bralatix.MyCars.CarData;
import com.bralatix.Widget.FullyGridLayoutManager;
import com.bralatix.Widget.GridDividerDecoration;
import com.bralatix.ble.R;
import com.bralatix.module.base.BaseFragment;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;

import java.util.ArrayList;

/**
 * 车辆承载的功能
 */
public class CarFunctionFragment extends BaseFragment {

    @BindView(R.id.recycler_view_function)
    RecyclerView mFunctionRecyclerView;

    /**
     * Hidden when isModel matches the car's model name against "9", shown for every other car.
     */
    @BindView(R.id.llayout_function)
    LinearLayout mFunctionLlayout;

    /**
     * Receives the inflated fragment_car_setting layout in initViewWithActivity, then serves as
     * the container for the settings child fragment.
     */
    @BindView(R.id.flayout_car_setting)
    FrameLayout mCarSettingFlayout;

    /**
     * Kept from the onCreateView binding so onDestroyView can release the bound view references.
     */
    private Unbinder unbinder;
    /**
     * False until the first onStart, so the first start loads functions asynchronously and every
     * later start goes through updateCarState.
     */
    private boolean hasStarted = false;
    private CarFunctionAdapter functionAdapter;
    private ArrayList<CarFunction> carFunctions;
    private CarDataApiManager carDataApiManager;
    /**
     * Last car handled by updateCarState, compared by reference with the application's current car
     * to decide whether to rebuild.
     */
    private CarData carData;
    /**
     * Per-user, per-car preferences file passed to the adapter when the car changes.
     */
    private SharedPreferences preferences;

    // Fragments
    private CarSettingFragment3 functionSettingFragment;
    /**
     * When the car changes, updateCarState removes and nulls whichever of these is added, then
     * creates exactly one new one for the current model.
     */
    private CarSettingFragment2 electricSettingFragment;
    private CarSettingFragment otherSettingFragment;

    @OnClick({R.id.llayout_change, R.id.llayout_add})
    public void onViewClicked(View view) {
        view.getId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view, and binding afterwards attaches the annotated fields to
        // it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the base teardown so the fragment keeps no references
        // into a destroyed hierarchy.
        unbinder.unbind();
    }

    /**
     * Order matters: the base view must exist before the layout is added and bound, and the bound
     * views must exist before the activity-dependent setup uses them.
     */
    public final void onCreateContent(LayoutInflater inflater, FragmentActivity activity) {
        inflateBaseView(inflater);
        initView(rootView);
        initViewWithActivity(rootView, activity);
    }


    @Override
    protected final void initView(View view) {
        // The layout is added before binding, otherwise the @BindView lookups would find none of
        // the function views.
        addContentView(R.layout.fragment_car_function);
        ButterKnife.bind(this, view);
    }

    @Override
    protected final void initViewWithActivity(View view, FragmentActivity activity) {
        Application application = MyApplicationLike.getInstance().getApplication();
        Typeface.createFromAsset(application.getAssets(), "fonts/numfont.otf");


        // Three functions per row.
        mFunctionRecyclerView.setLayoutManager(new FullyGridLayoutManager(activity, 3));
        mFunctionRecyclerView.addItemDecoration(new GridDividerDecoration(activity));
        // Fills the settings container with the inflated setting layout at full width and height.
        mCarSettingFlayout.addView(inflater.inflate(R.layout.fragment_car_setting, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        UserData userData = AppConstants.currentUser;
        if (null != userData && null != userData.getMetric() && userData.getMetric() != AppConstants.Metric.KM) {
            userData.getMetric();
            AppConstants.Metric metric = AppConstants.Metric.MILE;
        }

        // init car function adapter
        functionAdapter = new CarFunctionAdapter(activity);
        // An adapter with no data is attached first; loadFunctions and setFunctions fill it later.
        mFunctionRecyclerView.setAdapter(functionAdapter);

        // updateCarState uses this manager, so this setup must run before the first refresh.
        carDataApiManager = new CarDataApiManager();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Later starts only refresh, and the refresh does real work only if the car object changed
        // or the feature-list flag is set.
        if (hasStarted) {
            updateCarState(getActivity());
        } else {
            hasStarted = true;
            new LoadFunctionTask(this).execute();
        }
    }

    public final void updateCarState(FragmentActivity activity) {
        // Compared by reference, so a new CarData object triggers a full rebuild, while field
        // changes on the same object do not.
        if (carData != MyApplicationLike.getInstance().getCarData()) {
            carData = MyApplicationLike.getInstance().getCarData();

            // carData is already updated before this return, so a later call for the same car with
            // an activity will not rebuild.
            if (null == activity) {
                return;
            }

            if (AppConstants.isModel(carData.getModelName(), "9")) {
                mFunctionLlayout.setVisibility(View.GONE);
            } else {
                mFunctionLlayout.setVisibility(View.VISIBLE);
            }

            // For example, a user name of user1 and a car name of carA give the preferences file
            // "user1_carA".
            preferences = activity.getSharedPreferences(AppConstants.userName + "_" + carData.getCarName(), Context.MODE_PRIVATE);
            functionAdapter.loadFunctions(carData, preferences);
            // The reply comes back through onDataLoaded under the name "getCurrentCarFeatureList".
            postRequestWithOptions(carDataApiManager.getCurrentCarFeatureListHttpRequest(carData), false, false);


            // All removals and the single add share one transaction, which commits in whichever
            // branch runs. commitAllowingStateLoss lets it commit after state was saved, and the
            // change may then be lost on restore.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (null != functionSettingFragment && functionSettingFragment.isAdded()) {
                transaction.remove(functionSettingFragment);
                functionSettingFragment = null;
            }

            if (null != electricSettingFragment && electricSettingFragment.isAdded()) {
                transaction.remove(electricSettingFragment);
                electricSettingFragment = null;
            }

            if (null != otherSettingFragment && otherSettingFragment.isAdded()) {
                transaction.remove(otherSettingFragment);
                otherSettingFragment = null;
            }

            // The first matching branch wins. A model name of 150 always gets CarSettingFragment2,
            // while 130 gets CarSettingFragment unless isModel matches it against "6".
            if (AppConstants.isModel(carData.getModelName(), "6") || "70".equals(carData.getModelName()) || "150".equals(carData.getModelName())
                    || "160".equals(carData.getModelName())) {
                electricSettingFragment = new CarSettingFragment2();
                transaction.add(R.id.flayout_car_setting, electricSettingFragment).commitAllowingStateLoss();

            } else if (AppConstants.isModel(carData.getModelName(), "9") || "170".equals(carData.getModelName()) || "130".equals(carData.getModelName())
                    || "121".equals(carData.getModelName())) {
                otherSettingFragment = new CarSettingFragment();
                transaction.add(R.id.flayout_car_setting, otherSettingFragment).commitAllowingStateLoss();

            } else {
                functionSettingFragment = new CarSettingFragment3();
                transaction.add(R.id.flayout_car_setting, functionSettingFragment).commitAllowingStateLoss();
            }

        }

        // Checked on every call, even when the car did not change, so setting the flag elsewhere
        // forces one more feature-list request. The flag is cleared once the request is posted.
        if (AppConstants.featureListChanged) {
            postRequestWithOptions(carDataApiManager.getCurrentCarFeatureListHttpRequest(carData), false, false);
            AppConstants.featureListChanged = false;
        }
    }

    /**
     * Acts only after a car has been loaded and only while the CarSettingFragment2 variant is
     * held.
     */
    public final void refreshFunctions() {
        if (null != carData && null != electricSettingFragment) {
            electricSettingFragment.applyCarLimits();
        }
    }

    /**
     * Asks each held settings fragment to query its car status; nothing is removed or nulled here.
     */
    public final void releaseSettingFragments() {
        if (null != functionSettingFragment) {
            functionSettingFragment.queryCarStatus();
        }

        if (null != electricSettingFragment) {
            electricSettingFragment.requestCarStatus();
        }

        if (null != otherSettingFragment) {
            otherSettingFragment.queryCarState();
        }
    }

    @Override
    protected final <T> void onDataLoaded(T result, String apiName) {
        super.onDataLoaded(result, apiName);
        switch (apiName) {
            case "getCurrentCarFeatureList": {
                carFunctions = null;
                carFunctions = (ArrayList<CarFunction>) result;
                functionAdapter.setFunctions(carFunctions);
                break;
            }
        }
    }
}

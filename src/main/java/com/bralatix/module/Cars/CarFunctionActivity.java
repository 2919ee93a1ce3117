/*
 * Shows the current car's function grid and its settings page. initData fills a three-column grid
 * from car-specific preferences, then asks the server for the feature list; onDataLoaded replaces
 * the adapter's list with the reply. Which settings fragment fills the lower frame depends on the
 * car's model. The back button closes the screen, and "search again" posts a BleconnectMsg on
 * EventBus before closing.
 */
package com.bralatix.module.Cars;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralatix.HttpConnect.Api.CarDataApiManager;
import com.bralatix.JavaBean.Car.CarFunction;
import com.bralatix.JavaBean.UserData;
import com.bralatix.JavaBean.ble.BleconnectMsg;
import com.bralatix.MyCars.CarData;
import com.bralatix.Widget.FullyGridLayoutManager;
import com.bralatix.Widget.GridDividerDecoration;
import com.bralatix.ble.R;
import com.bralatix.module.base.BaseActivity2;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppConstants.Metric;
import com.bralatix.util.MyApplicationLike;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 车功能列表页面
 */
public class CarFunctionActivity extends BaseActivity2 {

    @BindView(R.id.llayout_function) LinearLayout mFunctionLlayout;
    @BindView(R.id.recycler_view_function) RecyclerView mFunctionRecyclerView;
    @BindView(R.id.flayout_car_setting) FrameLayout mCarSettingFlayout;

    private CarDataApiManager apiManager;
    private CarData car;
    private SharedPreferences prefs;

    private CarFunctionAdapter adapter;
    private ArrayList<CarFunction> carFunctions;

    private CarSettingFragment settingFragment1;
    private CarSettingFragment2 settingFragment2;
    private CarSettingFragment3 settingFragment3;

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        appendContentLayout(R.layout.fragment_car_function);
        ButterKnife.bind(this);
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        mFunctionRecyclerView.setLayoutManager(new FullyGridLayoutManager(this, 3));
        mFunctionRecyclerView.addItemDecoration(new GridDividerDecoration(this));

        // Inflated without a parent, so explicit MATCH_PARENT layout params are given when it is
        // added to the frame.
        View settingView = layoutInflater.inflate(R.layout.fragment_car_setting,
                null);
        mCarSettingFlayout.addView(settingView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        UserData user = AppConstants.currentUser;
        if (user != null && user.getMetric() != null && user.getMetric() != Metric.KM) {
            user.getMetric();
            Metric metric = Metric.MILE;
        }

        adapter = new CarFunctionAdapter(this);
        mFunctionRecyclerView.setAdapter(adapter);

        apiManager = new CarDataApiManager();

        // The car field is null until set here, so setup runs whenever the application's current
        // car is a different object from the stored one.
        if (this.car != MyApplicationLike.getInstance().getCarData()) {
            this.car = MyApplicationLike.getInstance().getCarData();
            // Cars of model family "9" hide the function list.
            if (AppConstants.isModel(car.getModelName(), "9")) {
                mFunctionLlayout.setVisibility(View.GONE);
            } else {
                mFunctionLlayout.setVisibility(View.VISIBLE);
            }
            // The preferences file is named from the user and car name, so each car keeps its own
            // function state.
            prefs = getSharedPreferences(AppConstants.userName + "_" + car.getCarName(),
                    Context.MODE_PRIVATE);
            adapter.loadFunctions(car, prefs);
            // The reply is handled in onDataLoaded and replaces the list loaded from preferences.
            sendRequestWithOptions(apiManager.getCurrentCarFeatureListHttpRequest(this.car), false, false);

            // A settings page restored with the saved fragment state is kept as it is.
            if (getSupportFragmentManager().findFragmentById(R.id.flayout_car_setting) != null) {
                return;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Checked in order: model family "6" or 70/150/160 get CarSettingFragment2; family "9"
            // or 170/130/121 get CarSettingFragment; all others get CarSettingFragment3. For
            // example, model "150" gets CarSettingFragment2.
            if (AppConstants.isModel(car.getModelName(), "6")
                    || "70".equals(car.getModelName()) || "150".equals(car.getModelName())
                    || "160".equals(car.getModelName())) {
                settingFragment2 = new CarSettingFragment2();
                // commitAllowingStateLoss does not throw if the activity state is already saved,
                // but the add can then be lost on restore.
                transaction.add(R.id.flayout_car_setting, settingFragment2).commitAllowingStateLoss();
            } else if (AppConstants.isModel(car.getModelName(), "9")
                    || "170".equals(car.getModelName()) || "130".equals(car.getModelName())
                    || "121".equals(car.getModelName())) {
                settingFragment1 = new CarSettingFragment();
                transaction.add(R.id.flayout_car_setting, settingFragment1).commitAllowingStateLoss();
            } else {
                settingFragment3 = new CarSettingFragment3();
                transaction.add(R.id.flayout_car_setting, settingFragment3).commitAllowingStateLoss();
            }
        }
    }

    @Override
    @OnClick({R.id.iv_car_new_back, R.id.ll_car_search_again})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_car_new_back://返回
                finish();
                break;

            case R.id.ll_car_search_again://再次搜索
                // Posts a BleconnectMsg with code 2 on the default EventBus before finishing.
                EventBus.getDefault().post(new BleconnectMsg(2));
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected final <T> void onDataLoaded(T data, String url) {
        super.onDataLoaded(data, url);
        switch (url) {
            case "getCurrentCarFeatureList":// 获取当前车功能列表
                carFunctions = null;
                // Unchecked cast: the reply must be an ArrayList of CarFunction, or a
                // ClassCastException is thrown here.
                carFunctions = (ArrayList<CarFunction>) data;
                adapter.setFunctions(carFunctions);
                break;

            default:
                break;
        }
    }

}

/*
 * Fills a grid of nine labelled readings with units from the app-wide car data. onCreateView
 * builds the adapter from the car_speed_info label array and caches the car data. updateDisplay
 * and updateModeStatus ignore their arguments and just call refreshInfo. refreshInfo rebuilds the
 * unit and value arrays and hands them to the adapter.
 */
package com.bralatix.module.NewCars;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bralatix.JavaBean.UserData;
import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.module.NewCars.Adapter.CarSpeedInfoAdapter;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;

import java.math.BigDecimal;

//文字显示车速、行驶距离等数据
public class SpeedInfoFragment extends Fragment {
    @BindView(R.id.rv_speed_info)
    GridView mGvSpeedInfo;
    private Unbinder unbinder;
    private CarSpeedInfoAdapter adapter;
    private Typeface typeface;
    private CarData carData;
    private String unitLabel;
    private String speedUnit;
    private double speedFactor;
    private String energyUnit;
    private String percentUnit;
    private String temperatureUnit;

    public SpeedInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_speed_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        String[] countLabels = getResources().getStringArray(R.array.car_speed_info);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "text_car.otf");
        adapter = new CarSpeedInfoAdapter(getActivity(), countLabels, typeface);
        mGvSpeedInfo.setAdapter(adapter);
        // Only a starting point; refreshInfo swaps it for the app's current object whenever the
        // reference differs.
        carData = MyApplicationLike.getInstance().getCarData();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public final void updateDisplay(CarData data, double speedScale, CarPowerProfile profile) {
        refreshInfo();
    }

    public final void updateModeStatus(byte mode, boolean fromUser) {
        refreshInfo();
    }

    /**
     * Needs onCreateView to have run, since it uses the adapter and the car data set there.
     */
    public final void refreshInfo() {
        if (carData != MyApplicationLike.getInstance().getCarData()) {
            carData = MyApplicationLike.getInstance().getCarData();
        }
        // Units change only when a user with a metric is set; otherwise the previous ones stay.
        // Before any such user, speedFactor is 0 and the unit strings are null, so scaled values
        // show 0.0.
        UserData info = AppConstants.currentUser;
        if (info != null && info.getMetric() != null) {
            if (info.getMetric() == AppConstants.Metric.KM) {
                speedFactor = 1;
                speedUnit = "km/h";
                unitLabel = "km";
                energyUnit="w/h";
            } else if (info.getMetric() == AppConstants.Metric.MILE) {
                // Mile mode multiplies by 0.62, so 100 becomes 62.0.
                speedFactor = 0.62;
                speedUnit = "mph";
                unitLabel = "mile";
                energyUnit="w/h";
            }
            percentUnit = "%";
            temperatureUnit = "℃";
        }
        // The getMinVoltage value is treated as seconds: 45 shows "45" with "s", 150 shows "2.5"
        // with "min", and 5400 shows "1.5" with "h".
        double seconds = carData.getMinVoltage();
        String timeValue;
        String timeUnit;
        if (seconds < 60) {
            timeValue = String.valueOf((int) seconds);
            timeUnit = "s";
        } else if (seconds < 3600) {
            timeValue = String.valueOf(new BigDecimal(seconds / 60).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
            timeUnit = "min";
        } else {
            timeValue = String.valueOf(new BigDecimal(seconds / 3600).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
            timeUnit = "h";
        }
        // Each position in units pairs with the same position in values and with the adapter's
        // label at that index, so all three must keep the same order and the count of nine.
        String[] units = new String[]{unitLabel, speedUnit, speedUnit, timeUnit, energyUnit, energyUnit, percentUnit, temperatureUnit,unitLabel};
        // Every value is rounded half up through BigDecimal and printed as a float. The status
        // slot uses scale 0 but still prints with ".0", as in 80.0.
        String[] values = new String[]{"" + new BigDecimal(carData.getPower() * speedFactor).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(), "" + new BigDecimal(carData.getHeading() * speedFactor).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(), "" + new BigDecimal(carData.getRange() * speedFactor).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(), timeValue, "" + new BigDecimal(carData.getAverage()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()
                , "" + new BigDecimal(carData.getTripDuration()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(), "" + new BigDecimal(carData.getStatus()).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue()
                , "" + new BigDecimal(carData.getWarningCount()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(), "" + new BigDecimal(carData.getDistance() * speedFactor).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()};
        adapter.countValues = values;
        adapter.unitValues = units;
        adapter.notifyDataSetChanged();
    }
}

/*
 * Reads a weather reply into a WeatherBean, using only the first result's first weather_data
 * entry, and fills RecordReportActivity's temperature, weather and icon fields and views from it.
 */
package com.bralatix.module.NewCars;

import com.bralatix.JavaBean.newCar.WeatherBean;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.RequestCallback;

final class WeatherCallback extends RequestCallback {
    private RecordReportActivity activity;

    WeatherCallback(RecordReportActivity activity) {
        this.activity = activity;
    }

    @Override // com.bralatix.util.http.StringCallback2
    public final void onSuccess(String response) {
        WeatherBean weatherBean = MyApplicationLike.getInstance().mGson.fromJson(response, WeatherBean.class);
        // The date text is split on the full-width colon, and the temperature is split[1] minus
        // its last two characters, so "x：2512" yields "25". A text without that colon, or with a
        // part after it shorter than two characters, throws.
        String[] split = weatherBean.getResults().get(0).getWeather_data().get(0).getDate().split("：");
        this.activity.temperature = split[1].substring(0, split[1].length() - 2);
        // The weather field takes the entry's wind text.
        this.activity.weather = weatherBean.getResults().get(0).getWeather_data().get(0).getWind();
        this.activity.mTvRecordWeather.setText(this.activity.weather + " " + this.activity.temperature);
        this.activity.weatherImageUrl = weatherBean.getResults().get(0).getWeather_data().get(0).getDayPictureUrl();
        MyApplicationLike.getInstance().mImageLoader.displayImage(this.activity.weatherImageUrl, this.activity.mIvRecordWeather, MyApplicationLike.getInstance().options);
    }

    @Override // com.bralatix.util.http.StringCallback2
    public final void onFinish() {
        this.activity.progressDialog.dismiss();
    }
}

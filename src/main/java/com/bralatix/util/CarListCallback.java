/*
 * Handles the JSON reply to a car-list request for a BaseActivity2. On success it rebuilds the
 * activity's carList from the data array, calls CarDataStore.saveCars and broadcasts
 * ACTION_CAR_LIST_UPDATED. When the request fails it calls CarDataStore.loadCars and sends the
 * same broadcast instead. Both paths set carListLoaded, and WaitAndNavigateTask checks that flag
 * to decide whether to request the list again.
 */
package com.bralatix.util;

import android.content.Intent;

import com.bralatix.DBManager.CarDataStore;
import com.bralatix.MyCars.CarData;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CarListCallback extends JsonResponseCallback {
    private BaseActivity2 activity;

    CarListCallback(final BaseActivity2 activity) {
	super();
	this.activity = activity;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request request, Exception e) {
	CarDataStore.getInstance(this.activity).loadCars();
	Intent intent = new Intent();
	intent.setAction(AppConstants.ACTION_CAR_LIST_UPDATED);
	this.activity.sendBroadcast(intent);
	// A failed request also counts as loaded, so WaitAndNavigateTask will not issue the request a
	// second time.
	this.activity.carListLoaded = true;
    }

    @Override
    public final void onSuccess(JSONObject result) {
	// This is set before parsing, so a reply that fails to parse below still marks the list as
	// loaded.
	this.activity.carListLoaded = true;

	try {
	    // getString throws if code or message is absent; the outer catch then swallows the
	    // exception and no broadcast is sent.
	    String code = result.getString("code");
	    result.getString("message");
	    // Any code containing N takes this branch, even one that also contains E. Codes with
	    // neither letter, and E codes, leave carList untouched and send nothing.
	    if (code.contains("N")) {
		result.toString();
		if (result.has("data")) {
		    JSONArray data = result.getJSONArray("data");
		    new StringBuilder().append(data.length());
		    data.toString();
		    // The old list is cleared only once a data array is found, so a reply without data
		    // keeps the previous cars when saveCars and the broadcast run.
		    this.activity.carList.clear();
		    for (int i = 0; i < data.length(); i++) {
			CarData carData = new CarData();
			// A JSONException on one element, such as an entry that is not an object, is printed
			// and the partly filled CarData is still added after the catch.
			try {
			    if (data.getJSONObject(i).has("sn")) {
				carData.setSn(data.getJSONObject(i).getString("sn"));
			    }
			    if (data.getJSONObject(i).has("uuid")) {
				carData.setUuid(data.getJSONObject(i).getString("uuid"));
			    }
			    if (data.getJSONObject(i).has("bleName")) {
				carData.setBleName(data.getJSONObject(i).getString("bleName"));
			    }
			    if (data.getJSONObject(i).has("bleAddress")) {
				carData.setBleAddress(data.getJSONObject(i)
					.getString("bleAddress"));
			    }
			    if (data.getJSONObject(i).has("carType")) {
				carData.setCarType(data.getJSONObject(i).getString("carType"));
			    }
			    if (data.getJSONObject(i).has("userCarId")) {
				carData.setUserCarId(data.getJSONObject(i).getString("userCarId"));
			    }
			    if (data.getJSONObject(i).has("carName")) {
				// The carName value is stored through setSku.
				carData.setSku(data.getJSONObject(i).getString("carName"));
			    }
			    if (data.getJSONObject(i).has("carTypeName")) {
				carData.setCarTypeName(data.getJSONObject(i).getString("carTypeName"));
			    }
			    if (data.getJSONObject(i).has("connectType")) {
				carData.setConnectType(data.getJSONObject(i).getString("connectType"));
			    }
			    if (data.getJSONObject(i).has("isLock")) {
				carData.setIsLock(data.getJSONObject(i).getString("isLock"));
			    }
			    if (data.getJSONObject(i).has("warningType")) {
				carData.setWarningType(data.getJSONObject(i).getString("warningType"));
			    }
			    if (data.getJSONObject(i).has("userId")) {
				carData.setUserId(data.getJSONObject(i).getString("userId"));
			    }
			    if (data.getJSONObject(i).has("lockRange")) {
				carData.setLockRange(data.getJSONObject(i).getString("lockRange"));
			    }
			    if (data.getJSONObject(i).has("isRangeLock")) {
				carData.setIsRangeLock(data.getJSONObject(i).getString("isRangeLock"));
			    }
			    // These three fields are set to null explicitly when absent, and batteryType falls
			    // back to the string 4. The other fields keep whatever CarData starts with.
			    if (data.getJSONObject(i).has("mileageRanking")) {
				carData.setMileageRanking(data.getJSONObject(i).getString("mileageRanking"));
			    } else {
				carData.setMileageRanking(null);
			    }
			    if (data.getJSONObject(i).has("weekMileageRanking")) {
				carData.setWeekMileageRanking(data.getJSONObject(i).getString("weekMileageRanking"));
			    } else {
				carData.setWeekMileageRanking(null);
			    }
			    if (data.getJSONObject(i).has("isCarOwner")) {
				carData.setIsCarOwner(data.getJSONObject(i).getString("isCarOwner"));
			    } else {
				carData.setIsCarOwner(null);
			    }
			    if (data.getJSONObject(i).has("batteryType")) {
				carData.setBatteryType(data.getJSONObject(i).getString("batteryType"));
			    } else {
				carData.setBatteryType("4");
			    }
			} catch (JSONException e) {
			    e.printStackTrace();
			}

			this.activity.carList.add(carData);
		    }
		    CarDataStore.getInstance(this.activity).saveCars();
		} else {
		    CarDataStore.getInstance(this.activity).saveCars();
		}
		Intent intent = new Intent();
		intent.setAction(AppConstants.ACTION_CAR_LIST_UPDATED);
		this.activity.sendBroadcast(intent);
	    } else if (code.contains("E")) {

	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
}

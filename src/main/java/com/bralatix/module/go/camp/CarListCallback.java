/*
 * Handles the server reply for the car list. On success it rebuilds the activity's carDataList
 * from the JSON array field by field, asks CarDataStore to save, and broadcasts
 * ACTION_CAR_LIST_UPDATED. On a request error it has CarDataStore load the stored cars and sends
 * the same broadcast. Both paths skip the broadcast when AppConstants.suppressCarBroadcast is set,
 * and the success path also skips it if parsing throws first.
 */
package com.bralatix.module.go.camp;

import android.content.Intent;

import com.squareup.okhttp.Request;
import com.bralatix.DBManager.CarDataStore;
import com.bralatix.MyCars.CarData;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CarListCallback extends JsonResponseCallback {
	private CampApplyActivity activity;

	CarListCallback(CampApplyActivity act) {
		super();
		activity = act;
	}

	@Override
	public final void onSuccess(JSONObject response) {
		// Set before any parsing, so the flag is true even when the reply turns out to be
		// malformed.
		activity.carsLoaded = true;
		try {
			// A missing code or message throws here and is caught below, which ends the method
			// without saving or broadcasting.
			String code = response.getString("code");
			String msg = response.getString("message");
			if (code.contains("")) {
					response.toString();
					if (response.has("data")) {
						JSONArray jsonArray = response.getJSONArray("data");
						(new StringBuilder()).append(jsonArray.length());
						jsonArray.toString();
						// Cleared only when a data array is present. A reply without one keeps the
						// previous list but still calls saveCars.
						activity.carDataList.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							CarData carData = new CarData();

							// Each field is copied only when its key is present, and absent keys
							// leave the CarData default. The exceptions are the three rankings,
							// which are set to null, and batteryType, which falls back to the
							// literal "4".
							try {
								if (jsonArray.getJSONObject(i).has("")) 
									carData.setCarId(jsonArray.getJSONObject(i)
											.getString(""));
								if (jsonArray.getJSONObject(i).has("uuid")) 
									carData.setUuid(jsonArray.getJSONObject(i)
											.getString("uuid"));
								if (jsonArray.getJSONObject(i).has("")) 
									carData.setCarName(jsonArray.getJSONObject(i)
											.getString(""));
								if (jsonArray.getJSONObject(i)
										.has("bleAddress")) 
									carData.setBleAddress(jsonArray.getJSONObject(i)
											.getString("bleAddress"));
								 if (jsonArray.getJSONObject(i).has("")) 
									carData.setSerialNumber(jsonArray.getJSONObject(i)
											.getString(""));
								 if (jsonArray.getJSONObject(i).has("")) 
									carData.setCarType(jsonArray.getJSONObject(i)
											.getString(""));
								 if (jsonArray.getJSONObject(i)
											.has("")) 
										carData.setCarImage(jsonArray.getJSONObject(i)
												.getString(""));
								if (jsonArray.getJSONObject(i)
										.has("carTypeName")) 
									carData.setCarTypeName(jsonArray.getJSONObject(i)
											.getString("carTypeName"));
								if (jsonArray.getJSONObject(i)
										.has("connectType")) 
									carData.setConnectType(jsonArray.getJSONObject(i)
											.getString("connectType"));
								if (jsonArray.getJSONObject(i)
										.has("isLock")) 
									carData.setIsLock(jsonArray.getJSONObject(i)
											.getString("isLock"));
								if (jsonArray.getJSONObject(i)
										.has("warningType")) 
									carData.setWarningType(jsonArray.getJSONObject(i)
											.getString("warningType"));
								if (jsonArray.getJSONObject(i)
										.has("userId")) 
									carData.setUserId(jsonArray.getJSONObject(i)
											.getString("userId"));
								if (jsonArray.getJSONObject(i)
										.has("lockRange")) 
									carData.setLockRange(jsonArray.getJSONObject(i)
											.getString("lockRange"));
								if (jsonArray.getJSONObject(i)
										.has("isRangeLock")) 
									carData.setIsRangeLock(jsonArray.getJSONObject(i)
											.getString("isRangeLock"));
								if (jsonArray.getJSONObject(i)
										.has("mileageRanking")) 
									carData.setMileageRanking(jsonArray.getJSONObject(i)
											.getString("mileageRanking"));
								else 
									carData.setMileageRanking(null);
								if (jsonArray.getJSONObject(i)
										.has("weekMileageRanking")) 
									carData.setWeekMileageRanking(jsonArray.getJSONObject(i)
											.getString("weekMileageRanking"));
								else 
									carData.setWeekMileageRanking(null);
								if (jsonArray.getJSONObject(i)
										.has("")) 
									carData.setMonthMileageRanking(jsonArray.getJSONObject(i)
											.getString(""));
								else 
									carData.setMonthMileageRanking(null);
								if (jsonArray.getJSONObject(i).has("batteryType")) {
									carData.setBatteryType(jsonArray.getJSONObject(i)
											.getString("batteryType"));
								} else {
									carData.setBatteryType("4");
								}
							} catch (JSONException e) {
								// A bad field stops filling this car, but the partly filled
								// CarData is still added below, so the list gets one entry per
								// array element.
								e.printStackTrace();
							}
							activity.carDataList.add(carData);
						}
						// Saved only after the whole array has been processed.
						CarDataStore.getInstance(
								activity)
								.saveCars();
					} else {
						CarDataStore.getInstance(
								activity)
								.saveCars();
					}
					// When suppressCarBroadcast is set, the list is updated without notifying
					// receivers.
					if (!AppConstants.suppressCarBroadcast) {
						Intent intent = new Intent();
						intent.setAction(AppConstants.ACTION_CAR_LIST_UPDATED);
						activity.sendBroadcast(intent);
					}
			} else {
				code.contains("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onError(Request request, Exception exception) {
		(new StringBuilder(" onFailure")).append(exception.toString());
		// On failure the stored cars are loaded from CarDataStore instead of the server copy.
		// carsLoaded is not touched on this path.
		CarDataStore.getInstance(activity).loadCars();

		// Uses the same broadcast as the success path, so receivers refresh either way unless
		// suppressCarBroadcast is set.
		if (!AppConstants.suppressCarBroadcast) {
			Intent intent = new Intent();
			intent.setAction(AppConstants.ACTION_CAR_LIST_UPDATED);
			activity.sendBroadcast(intent);
		}
	}
}

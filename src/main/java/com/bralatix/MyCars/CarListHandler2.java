/*
 * Turns a server car list into CarData objects and decides whether the on-screen list must be
 * replaced. Message 1 parses the JSON array into pendingCarDataList and compares it with
 * carDataList. When activity.updateMainFlag ends up set, it copies the new list over, saves it to
 * CarDataStore, rebuilds the adapter, signals loadHandler and clears the selected car. Message 5
 * reloads from the local store instead.
 */
package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;

import com.bralatix.DBManager.CarDataStore;
import com.bralatix.util.AppConstants;

import org.json.JSONArray;
import org.json.JSONException;

final class CarListHandler2 extends Handler {

	private CarManagerActivity activity;
	
	CarListHandler2(CarManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			// msg.obj must be a JSONArray, and pendingCarDataList is cleared first so each message
			// rebuilds it from scratch.
			JSONArray jsonArray = (JSONArray) msg.obj;
			activity.pendingCarDataList.clear();
	        for (int i = 0; i < jsonArray.length(); i++) {
				CarData car = new CarData();
				// Only keys present in the entry are copied. A JSONException stops filling the
				// remaining fields of that entry, but the partly filled car is still added below.
				try {
					if (jsonArray.getJSONObject(i).has("sn")) {
						car.setSn(jsonArray.getJSONObject(i).getString("sn")); 
					}
					if (jsonArray.getJSONObject(i).has("bleName")) {
						car.setBleName(jsonArray.getJSONObject(i).getString("bleName")); 
					}
					if (jsonArray.getJSONObject(i).has("bleAddress")) {
						car.setBleAddress(jsonArray.getJSONObject(i).getString("bleAddress")); 
					}
					if (jsonArray.getJSONObject(i).has("carType")) {
						car.setCarType(jsonArray.getJSONObject(i).getString("carType")); 
					}
					if (jsonArray.getJSONObject(i).has("userCarId")) {
						car.setUserCarId(jsonArray.getJSONObject(i).getString("userCarId")); 
					}
					if (jsonArray.getJSONObject(i).has("carName")) {
						// The server's carName value is stored through setSku, the same field that
						// RenameConfirmListener overwrites with a new name.
						car.setSku(jsonArray.getJSONObject(i).getString("carName")); 
					}
					if (jsonArray.getJSONObject(i).has("carTypeName")) {
						car.setCarTypeName(jsonArray.getJSONObject(i).getString("carTypeName")); 
					}
					if (jsonArray.getJSONObject(i).has("connectType")) {
						car.setConnectType(jsonArray.getJSONObject(i).getString("connectType")); 
					}
					if (jsonArray.getJSONObject(i).has("isLock")) {
						car.setIsLock(jsonArray.getJSONObject(i).getString("isLock")); 
					}
					if (jsonArray.getJSONObject(i).has("warningType")) {
						car.setWarningType(jsonArray.getJSONObject(i).getString("warningType")); 
					}
					if (jsonArray.getJSONObject(i).has("userId")) {
						car.setUserId(jsonArray.getJSONObject(i).getString("userId")); 
					}
					if (jsonArray.getJSONObject(i).has("lockRange")) {
						car.setLockRange(jsonArray.getJSONObject(i).getString("lockRange")); 
					}
					if (jsonArray.getJSONObject(i).has("isRangeLock")) {
						car.setIsRangeLock(jsonArray.getJSONObject(i).getString("isRangeLock")); 
					}
					if (jsonArray.getJSONObject(i).has("mileageRanking")) {
						car.setMileageRanking(jsonArray.getJSONObject(i).getString("mileageRanking")); 
					}
					else {
						car.setMileageRanking(null);
					}
					if (jsonArray.getJSONObject(i).has("weekMileageRanking")) {
						car.setWeekMileageRanking(jsonArray.getJSONObject(i).getString("weekMileageRanking")); 
					}
					else {
						car.setWeekMileageRanking(null);
					}
					if (jsonArray.getJSONObject(i).has("isCarOwner")) {
						car.setIsCarOwner(jsonArray.getJSONObject(i).getString("isCarOwner")); 
					}
					else {
						car.setIsCarOwner(null);
					}
					if (jsonArray.getJSONObject(i).has("batteryType")) {
						car.setBatteryType(jsonArray.getJSONObject(i).getString("batteryType")); 
					}
					else {
						// A missing batteryType defaults to "4", and a missing maxSpeed (below)
						// defaults to 0.
						car.setBatteryType("4");
					}
					if (jsonArray.getJSONObject(i).has("maxSpeed")) {
						String tag = CarManagerActivity.TAG;
						new StringBuilder("Max speed is ").append(jsonArray.getJSONObject(i).getInt("maxSpeed"));
						car.setMaxSpeed(jsonArray.getJSONObject(i).getInt("maxSpeed"));
					}
					else {
						String tag = CarManagerActivity.TAG;
						car.setMaxSpeed(0);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				activity.pendingCarDataList.add(car);
			}
	        
			// Without a forced update, a change is found when the lengths differ, or when car
			// name, sku or sensor state differ at the same position. For example, 3 stored cars
			// against 2 pending sets the flag at once, and the same cars in another order also
			// count as changed.
			if (AppConstants.forceCarListUpdate == false) {
				if (activity.carDataList.size() == activity.pendingCarDataList.size()) {
					boolean flag = false;
					for (int i = 0; i < activity.carDataList.size(); i++) {
						if (!activity.carDataList.get(i).getCarName().equals(activity.pendingCarDataList.get(i).getCarName())) {
						 	flag = true;
						 	break;
						}
						if (!activity.carDataList.get(i).getSku().equals(activity.pendingCarDataList.get(i).getSku())) {
						 	flag = true;
						 	break;
						}
						if (activity.carDataList.get(i).getSensorState() != activity.pendingCarDataList.get(i).getSensorState()) {
						 	flag = true;
						 	break;
						}
					}
					if (flag) {
						CarManagerActivity.setUpdateMainFlag(activity);
					}
				}
				else {
					CarManagerActivity.setUpdateMainFlag(activity);
				}
	        }
	        else {
	        	// A forced update is used only once: the shared flag is cleared here so the next
	        	// response goes back to comparing.
	        	AppConstants.forceCarListUpdate = false;
				CarManagerActivity.setUpdateMainFlag(activity);
	        }
	        
	        // The flag may already be true from a delete or rename, in which case the list is
	        // replaced even when the comparison found no difference.
	        if (activity.updateMainFlag) {
	        	activity.carDataList.clear();
	        	for (CarData car : activity.pendingCarDataList) {
	        		activity.carDataList.add(car);
	        	}
	        	CarDataStore.getInstance(activity).saveCars();
	        	
	        	// A new adapter is built and set, so the ListView redraws from the freshly copied
	        	// list.
	        	activity.carListAdapter = null;
	        	activity.carListAdapter = activity.new CarListAdapter();
	        	activity.listView.setAdapter(activity.carListAdapter);
	        	
	        	activity.loadHandler.sendEmptyMessage(0);
	        	// The selection is cleared because it referred to an object from the list that was
	        	// just replaced.
	        	activity.appLike.setCarData(null);
	        }
		}
		else if (msg.what == 5) {
        	// Message 5 ignores server data, reloads cars through CarDataStore and rebuilds the
        	// adapter.
        	CarDataStore.getInstance(activity).loadCars();
        	activity.carListAdapter = null;
        	activity.carListAdapter = activity.new CarListAdapter();
        	activity.listView.setAdapter(activity.carListAdapter);
		}
	}
}

/*
 * Handles the JSON reply of the nearby-people request for RecordReportActivity, rebuilding its
 * nearbyPeople list and refreshing the adapter that shows it. Both outcomes dismiss the activity's
 * progress dialog, and a failure also shows a short request-failed toast. Parsing runs inside one
 * try block, so a missing code, message or data key, or a value of the wrong type, stops the
 * update where it occurs and keeps the entries already added.
 */
package com.bralatix.module.NewCars;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class NearbyPeopleCallback extends JsonResponseCallback {
    private RecordReportActivity activity;

    NearbyPeopleCallback(RecordReportActivity activity) {
        this.activity = activity;
    }

    @Override // com.bralatix.util.http.JsonResponseCallback
    public final void onError(com.squareup.okhttp.Request request, Exception exc) {
        Toast.makeText(this.activity, this.activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
        this.activity.progressDialog.dismiss();
    }

    @Override // com.bralatix.util.http.JsonResponseCallback
    public final void onSuccess(JSONObject jSONObject) {
        // Dismissed before parsing, so the dialog closes even when parsing throws.
        this.activity.progressDialog.dismiss();
        try {
            String string = jSONObject.getString("code");
            // The value is unused, but getString throws when "message" is absent, which sends the
            // reply to the catch block before the list is touched.
            jSONObject.getString("message");
            if (string.equals(AppConstants.SUCCESS_CODE)) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                // Cleared once and refilled from data; with an empty array the list ends empty,
                // and because the adapter is notified only inside the loop, no refresh happens in
                // that case.
                this.activity.nearbyPeople.clear();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject personJson = jSONArray.getJSONObject(i);
                    com.bralatix.Play.NearbyPeople nearbyPeople = new com.bralatix.Play.NearbyPeople();
                    // Only avatar gets a fallback, the empty string; any other absent key leaves
                    // that field as the NearbyPeople constructor set it.
                    if (personJson.has("avatar")) {
                        nearbyPeople.setAvatar(personJson.getString("avatar"));
                    } else {
                        nearbyPeople.setAvatar("");
                    }
                    if (personJson.has("userName")) {
                        nearbyPeople.setUserName(personJson.getString("userName"));
                    }
                    if (personJson.has("distance")) {
                        nearbyPeople.setDistance(personJson.getString("distance"));
                    }
                    if (personJson.has("userId")) {
                        nearbyPeople.setUserId(personJson.getString("userId"));
                    }
                    if (personJson.has("latitude")) {
                        nearbyPeople.setLatitude(Double.valueOf(personJson.getDouble("latitude")));
                    }
                    if (personJson.has("longitude")) {
                        nearbyPeople.setLongitude(Double.valueOf(personJson.getDouble("longitude")));
                    }
                    if (personJson.has("age")) {
                        nearbyPeople.setAge(personJson.getInt("age"));
                    }
                    if (personJson.has("sex")) {
                        nearbyPeople.setSex(personJson.getInt("sex"));
                    }
                    if (personJson.has("lastTime")) {
                        nearbyPeople.setLastTime(personJson.getString("lastTime"));
                    }
                    if (personJson.has("userType")) {
                        nearbyPeople.setUserType(personJson.getInt("userType"));
                    }
                    this.activity.nearbyPeople.add(nearbyPeople);
                    // The adapter is pointed at the activity's list and refreshed after each added
                    // person, so the display grows item by item.
                    this.activity.nearbyPeopleAdapter.people = this.activity.nearbyPeople;
                    this.activity.nearbyPeopleAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("出错");
            sb.append(e);
        }
    }
}

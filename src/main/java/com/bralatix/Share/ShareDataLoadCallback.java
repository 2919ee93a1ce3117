/*
 * Handles the reply to the fragment's main list request for request types 1, 2 and 3. Success
 * clears loadError, binds the JSON and then requests user data for the same type. Failure sets
 * loadError and, when no data list exists yet, binds a JSON response stored in AppPreferences
 * instead.
 */
package com.bralatix.Share;

import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.okhttp.Request;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.http.JsonResponseCallback;

final class ShareDataLoadCallback extends JsonResponseCallback {
    private ConcentrationChildFragment fragment;
    private int requestType;

    ShareDataLoadCallback(ConcentrationChildFragment fragment, int requestType) {
        this.fragment = fragment;
        this.requestType = requestType;
    }

    @Override
    public void onSuccess(JSONObject data) {
        data.toString();
        fragment.loadError = false;
        fragment.bindData(data, requestType);
        // loadUserData runs after bindData, so the user request starts only once the list is
        // bound.
        fragment.loadUserData(requestType);
    }

    @Override
    public void onError(Request error, Exception exception) {
        fragment.loadError = true;
        // Nothing loaded yet: fall back to the locally cached response
        if((1 == requestType
                && fragment.dataList==null)
            ||(2==requestType
                &&fragment.dataList==null)
            ||(3==requestType
                &&fragment.dataList==null)){
            try {
                if (1 == requestType) {
                    // Preferences are read only while cachedJson is null, and the parsed object is
                    // reused on later errors. Type 3 reads from preferences scoped to
                    // AppConstants.userName.
                    if(fragment.cachedJson==null){
                        fragment.cachedJson= new JSONObject(new AppPreferences(fragment.getActivity()).getConcentration());
                    }
                    fragment.bindData(fragment.cachedJson, requestType);
                } else if (2 == requestType) {
                    if(fragment.cachedJson==null){
                        fragment.cachedJson= new JSONObject(new AppPreferences(fragment.getActivity()).getNewItem());
                    }
                    fragment.bindData(fragment.cachedJson, requestType);
                } else if (3 == requestType) {
                    if(fragment.cachedJson==null){
                        fragment.cachedJson= new JSONObject(new AppPreferences(fragment.getActivity(), AppConstants.userName).getMy());
                    }
                    fragment.bindData(fragment.cachedJson, requestType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Fills up to three car-type labels on the information fragment from the server's list of car
 * types. onSuccess walks the "data" array, keeps the first occurrence of each carTypeName in list
 * order, and writes the first three distinct names into tvCarType1 to tvCarType3, making each one
 * visible. Labels beyond the number of distinct names keep whatever text and visibility they
 * already had. Parse failures are printed and dropped, and no reply updates the labels on error.
 */
package com.bralatix.MyInformation;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.squareup.okhttp.Request;
import com.bralatix.util.http.JsonResponseCallback;

final class CarTypeCallback extends JsonResponseCallback {
    private NewInformationFragment fragment;

    CarTypeCallback(NewInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(JSONObject result) {
        try {
            String code = result.getString("code");
            String message = result.getString("message");
            if (code.contains("N")) {
                String content = result.toString();
                if (result.has("data")) {
                    // An element without carTypeName makes getString throw, which ends the method
                    // before any label is set.
                    JSONArray date = result.getJSONArray("data");
                    ArrayList<String> typeNames = new ArrayList<>();
                    for (int i = 0; i < date.length(); i++) {
                        JSONObject object = date.getJSONObject(i);
                        String typeName = object.getString("carTypeName");
                        // Stays true while the name has not been seen, and is cleared when an
                        // earlier entry matches.
                        boolean isContain = true;
                        // A linear scan over the names kept so far, so ["A","B","A","C"] yields A,
                        // B, C in that order.
                        for (String _typeName : typeNames) {
                            if (_typeName.equals(typeName))
                                isContain = false;
                        }
                        if (isContain) {
                            typeNames.add(typeName);
                        }
                    }
                    // Only indices 0 to 2 map to labels, so a fourth distinct name matches no case
                    // and is not shown.
                    for (int i = 0; i < typeNames.size(); i++) {
                        switch (i) {
                            case 0:
                                fragment.tvCarType1.setText(typeNames.get(i));
                                fragment.tvCarType1.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                fragment.tvCarType2.setText(typeNames.get(i));
                                fragment.tvCarType2.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                fragment.tvCarType3.setText(typeNames.get(i));
                                fragment.tvCarType3.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }
            } else {
                if (code.equals("E03000")) {
                } else if (code.contains("E")) {
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Request error, Exception exception) {

    }
}

/*
 * Handles the server reply to a change of account id for the given user id. On a success code, if
 * the new id differs from the current user name, it first copies the typed preference values
 * stored under the current name into a preferences file named after the new id. It then makes the
 * new id the global user name, saves the login info, renames the data store's table to the id and
 * closes the activity. Any other code shows the server's message, and network or parse errors show
 * a failure toast.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.widget.Toast;

import com.bralatix.DBManager.CarDataStore;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应处理器
 */
final class ModifyInfoResponseHandler extends JsonResponseCallback {

    private UserInfoActivity activity;
    /**
     * This is the id the account takes on success. It names the target preferences file and the
     * renamed table.
     */
    private String userId;

    ModifyInfoResponseHandler(UserInfoActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public final void onError(Request error, Exception exp) {
        Toast.makeText(activity, activity.getString(R.string.src_modifiinfofail),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response) {

        try {
            String code = response.getString("code");
            String message = response.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                Toast.makeText(activity, activity.getString(R.string.src_modifiinfosuccess),
                        Toast.LENGTH_SHORT).show();

                // The comparison ignores case, so an id that differs only in letter case keeps the
                // existing preference file and nothing is copied.
                if (!userId.equalsIgnoreCase(AppConstants.userName)) {
                    SharedPreferences sp = activity.getSharedPreferences(
                            AppConstants.userName, Context.MODE_PRIVATE);
                    SharedPreferences targetSp = activity.getSharedPreferences(
                            userId, Context.MODE_PRIVATE);
                    Editor editor = targetSp.edit();
                    // Each value is re-put by its runtime type, because the editor only offers
                    // typed setters. A value of any other type, such as a string set, matches no
                    // branch and is not copied.
                    Map<String, ?> map = sp.getAll();

                    Set<? extends Entry<String, ?>> set = map.entrySet();
                    // Keys already in the target file that are absent from the source are left in
                    // place, because the editor is never cleared.
                    for (Iterator<? extends Entry<String, ?>> it = set.iterator(); it
                            .hasNext();) {
                        Entry<String, ?> e = it.next();

                        if (e.getValue().getClass().equals(Boolean.class)) {
                            editor.putBoolean(e.getKey(), (Boolean) e.getValue());
                        } else if (e.getValue().getClass().equals(Float.class)) {
                            editor.putFloat(e.getKey(), (Float) e.getValue());
                        } else if (e.getValue().getClass().equals(Integer.class)) {
                            editor.putInt(e.getKey(), (Integer) e.getValue());
                        } else if (e.getValue().getClass().equals(Long.class)) {
                            editor.putLong(e.getKey(), (Long) e.getValue());
                        } else if (e.getValue().getClass().equals(String.class)) {
                            editor.putString(e.getKey(), (String) e.getValue());
                        }
                    }
                    // commit writes synchronously, so the copied values are stored before the user
                    // name switches below.
                    editor.commit();
                }

                // The global name is set before saveLoginInfo and updateTableName run, so any code
                // they reach that reads AppConstants.userName sees the new id.
                AppConstants.userName = userId;
                AppPreferences appPre = new AppPreferences(activity);
                appPre.saveLoginInfo();
                CarDataStore dbSource = CarDataStore.getInstance(activity);

                // The singleton store is fetched with the activity as context, and its table is
                // renamed to match the new id.
                dbSource.updateTableName(userId);

                // The activity is closed only after every step above has finished.
                activity.finish();

            } else {
                // A rejected change shows the server's own message text as it is.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException exp) {
            Toast.makeText(activity, activity.getString(R.string.src_modifiinfofail),
                    Toast.LENGTH_SHORT).show();
            exp.printStackTrace();
        }

    }

}

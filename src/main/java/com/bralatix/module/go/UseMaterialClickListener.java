/*
 * Dialog button handler that asks the server to use one material. It shows the progress layout,
 * builds a form field named data holding a JSON object with the material id, and posts it with the
 * user token to the use-material endpoint. UseMaterialCallback handles the reply.
 */
package com.bralatix.module.go;

import android.content.DialogInterface;
import android.view.View;

import java.util.HashMap;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class UseMaterialClickListener implements DialogInterface.OnClickListener {
    /**
     * Both fields are package-visible so UseMaterialCallback can reach the activity and update
     * this material.
     */
    final GameMapActivity activity;
    final GameMaterialData materialData;

    UseMaterialClickListener(GameMapActivity activity, GameMaterialData data) {
        this.activity = activity;
        this.materialData = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.mProgressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            JSONObject body = new JSONObject();
            body.put("materialId", materialData.getMaterialId());
            params.put("data", body.toString());
            // The reply goes to UseMaterialCallback, which hides the progress layout shown above.
            HttpUtil.postWithToken(ApiUrls.USE_MATERIAL, params, new UseMaterialCallback(this, activity));
        } catch (JSONException e) {
            // On this path no request is posted, so nothing here hides the progress layout again.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

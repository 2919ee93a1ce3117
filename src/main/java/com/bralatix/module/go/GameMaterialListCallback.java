/*
 * Handles the material-list HTTP response for the loading screen. A body is parsed into a list,
 * handed to the activity and then marked as loaded. On an error the setup request is restarted,
 * but only while the activity is resumed.
 */
package com.bralatix.module.go;

import com.bralatix.JavaBean.game.GameGetMaterialListData;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.module.go.helper.MaterialUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

final class GameMaterialListCallback extends StringCallback {
    private GameLoadingActivity activity;

    GameMaterialListCallback(GameLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        String body = (String) response;
        // The raw response string is parsed by MaterialUtil and passed to the activity through a
        // GameGetMaterialListData wrapper.
        ArrayList<GameMaterialData> list = MaterialUtil.parseMaterialList(body);
        GameGetMaterialListData data = new GameGetMaterialListData();
        data.setData(list);
        activity.handleMaterialData(data.getData());
        // This is called only after handleMaterialData has returned, so the loaded state is
        // reported once the data is in place.
        GameLoadingActivity.onMaterialListLoaded(activity);
    }

    @Override
    public final void onError(Request request, Exception e) {
        // If the activity is not resumed when the error arrives, the error is dropped and no retry
        // is made.
        if (activity.resumed) {
            activity.requestGameSetup();
        }
    }
}

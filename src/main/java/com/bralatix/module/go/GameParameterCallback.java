/*
 * Handles the game-parameter HTTP response. When the body contains the success code, it reports
 * the parameters as loaded, parses the body with the activity's Gson and copies the game settings
 * into static AppConstants fields. It then starts loading the activity image, whose scaled icon is
 * stored by GameImageLoadCallback. A body without the success code changes nothing.
 */
package com.bralatix.module.go;

import com.bralatix.JavaBean.game.GameGetParameterData;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.zhy.http.okhttp.callback.StringCallback;
import com.squareup.okhttp.Request;

final class GameParameterCallback extends StringCallback {
    final GameLoadingActivity activity;

    GameParameterCallback(GameLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        String body = (String) response;
        // Success is decided by a substring test on the raw body, not by a parsed status field.
        if (body.contains(AppConstants.SUCCESS_CODE)) {
            // The activity is told the parameters are loaded before the body is parsed.
            GameLoadingActivity.onParametersLoaded(activity);
            GameGetParameterData data = activity.gson.fromJson(body, GameGetParameterData.class);
            AppConstants.gameRate = data.getData().getRate();
            AppConstants.gameCapacity = data.getData().getCapacity();
            AppConstants.gameContinuousTime = data.getData().getContinuousTime();
            AppConstants.gameStealPunishment = data.getData().getStealPunishment();
            AppConstants.gameNoStealPercentage = data.getData().getNoStealPercentage();
            AppConstants.gameCreateCampCostMoney = data.getData().getCreateCampCostMoney();
            AppConstants.gameCreateCampLowestLevel = data.getData().getCreateCampLowestLevel();
            AppConstants.newGiftList = data.getData().getUserNewGiftInfo();
            AppConstants.gameActivityImage = data.getData().getActivityImage();
            AppConstants.gameActivityDescription = data.getData().getActivityDescription();
            // The image is requested at a 1000 by 1360 target size. The bitmap that arrives is
            // scaled again to icon size in GameImageLoadCallback.
            ImageSize imageSize = new ImageSize(1000, 1360);
            MyApplicationLike.getInstance().mImageLoader.loadImage(AppConstants.gameActivityImage, imageSize, null, new GameImageLoadCallback(this));
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
    }
}

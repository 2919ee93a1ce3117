package com.bralatix.module.go;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.game.GameTaskList;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Keeps the player's task list that GameMapFragment loads when its view is created.
 */
final class TasksLoadedCallback extends StringCallback {
    private GameMapFragment mapFragment;

    TasksLoadedCallback(GameMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public final void onResponse(String response) {
        mapFragment.taskList = mapFragment.gson.fromJson(response, GameTaskList.class);
    }

    @Override
    public final void onError(Request request, Exception e) {
    }
}

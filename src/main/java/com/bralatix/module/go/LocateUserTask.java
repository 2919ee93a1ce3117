/*
 * Runnable that zooms the map to the user and then sends the worker parent's stored position
 * through MaterialSync.sendLocation.
 */
package com.bralatix.module.go;

import com.baidu.mapapi.model.LatLng;
import com.bralatix.module.go.helper.MaterialSync;

final class LocateUserTask implements Runnable {
    private LandLoadWorker owner;

    LocateUserTask(LandLoadWorker owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.parent.activity.zoomToUser();
        // The position is read from the worker's parent when the task runs, not when it is built.
        LatLng location = owner.parent.position;
        owner.parent.activity.userData.getUserId();
        MaterialSync.sendLocation(location);
    }
}

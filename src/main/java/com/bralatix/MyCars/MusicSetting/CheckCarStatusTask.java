/*
 * Decides whether a music file may be sent to the current car. The car must be shut down or
 * locked, or its model must match "5", "6", "14" or "8" through isModel. Otherwise a not-shut-down
 * toast appears, with a separate message for "8" and "14". For allowed cars the stored version
 * must not be older than MIN_MUSIC_VERSION, except when the model name is exactly "30" or matches
 * "14" or "8". Cars that pass get showSendDialog with the stored file, music and album values. The
 * loading layout is hidden at the end on every path.
 */
package com.bralatix.MyCars.MusicSetting;

import android.view.View;
import android.widget.Toast;

import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.MyApplicationLike;

final class CheckCarStatusTask implements Runnable {
    private String filePath;
    private String musicName;
    private String albumName;
    private String albumId;
    private MusicAlbumActivity activity;

    CheckCarStatusTask(MusicAlbumActivity ac, String filePatharg, String musicNamearg, String albumNamearg, String albumIdarg) {
        this.activity = ac;
        this.filePath = filePatharg;
        this.musicName = musicNamearg;
        this.albumName = albumNamearg;
        this.albumId = albumIdarg;
    }

    @Override
    public final void run() {
        CarData realCar = MyApplicationLike.getInstance().getCarData();
        // Clears the global reconnect flag before any check, whatever the outcome.
        AppConstants.needReconnect = false;
        if (realCar.getSensorState() == AppConstants.CarStatus.shutdown
                || realCar.getSensorState() == AppConstants.CarStatus.lock
                || AppConstants.isModel(realCar.getModelName(), "5")
                || AppConstants.isModel(realCar.getModelName(), "6")
                || AppConstants.isModel(realCar.getModelName(), "14")
                || AppConstants.isModel(realCar.getModelName(), "8")) {

            String version;
            // The version comes from GameDataPreferences for the current user and is looked up by
            // the car's name.
            GameDataPreferences etts = new GameDataPreferences(activity,
                    AppConstants.userName);
            version = etts.getVersion(realCar.getCarName());
            try {

                // A negative compareVersion result means the stored version is older than the
                // minimum. For example, a shut-down model "5" car with an older version gets the
                // unsupported toast, while a shut-down "30" car with the same version reaches the
                // send dialog.
                if ((AppConstants.compareVersion(version, AppConstants.MIN_MUSIC_VERSION)) < 0
                        && (!realCar.getModelName().equals("30")) && (!AppConstants.isModel(realCar.getModelName(), "14")) && (!AppConstants.isModel(realCar.getModelName(), "8"))) {
                    Toast.makeText(activity, activity.getString(R.string.version_no_support), Toast.LENGTH_LONG).show();
                } else {
                    activity.showSendDialog(filePath, musicName,
                            albumName, albumId);
                }

            } catch (Exception e) {
                // An exception here is only logged, so neither the toast nor the dialog appears,
                // but the loading layout below is still hidden.
                e.printStackTrace();
            }

        } else {
            if (AppConstants.isModel(realCar.getModelName(), "8") || AppConstants.isModel(realCar.getModelName(), "14")) {
                Toast.makeText(activity, R.string.v8_status_setting_not_shutdown,
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.mycar_status_setting_not_shutdown,
                        Toast.LENGTH_SHORT).show();
            }
        }
        activity.progressLayout.setVisibility(View.GONE);
    }
}

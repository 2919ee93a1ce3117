/*
 * Waits five seconds off the main thread, then checks the current car on the main thread. If the
 * fourth character from the end of the car name is '8' or higher and the model matches "8" or
 * "14", it shows a cannot-use toast and drops any open Bluetooth connection. The check runs in
 * onPostExecute, which executes on the main thread, so the toast is shown there.
 */
package com.bralatix.login;

import android.app.Application;
import android.os.AsyncTask;

import com.bralatix.MyCars.CarData;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;

final class CarCheckTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected final Void doInBackground(Void... params) {
        try {
            // An interrupt only shortens the wait; the check in onPostExecute still runs.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        Application mApplication = MyApplicationLike.getInstance().getApplication();
        CarData mData = MyApplicationLike.getInstance().getCarData();
        boolean isActivating = false;
        String carName = mData.getCarName();
        if (carName!=null&&carName.length()>=4){
            // Takes the fourth character from the end, e.g. "ABCD9123" gives '9'. Names shorter
            // than four characters are skipped.
            char version = carName.substring(carName.length()-4,carName.length() - 3).charAt(0);
            // Characters compare by code, so '8' and '9' pass, and so do letters, which sort above
            // the digits; '0' to '7' fail.
            if ( version>= '8' &&
                    (AppConstants.isModel(mData.getModelName(),"8")||
                            AppConstants.isModel(mData.getModelName(),"14"))) {
                isActivating = true;
                ToastUtil.showToast(mApplication,R.string.cant_use_app);
            }
        }
        // Nothing is done unless the check matched and a connection is open; disconnect is called
        // before close.
        if (isActivating && BleManager.getInstance().isConnected()) {
            BleManager.getInstance().disconnect();
            BleManager.getInstance().close();
        }
    }
}

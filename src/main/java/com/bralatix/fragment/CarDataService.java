/*
 * Android service that reads the application's car data list and the current user when it is
 * constructed, and otherwise passes its lifecycle calls to the base Service. Clients cannot bind
 * to it, because onBind returns null.
 */
package com.bralatix.fragment;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bralatix.JavaBean.UserData;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;

public class CarDataService extends Service {

    public CarDataService() {
        MyApplicationLike.getInstance().getCarDataArrayList();
        UserData user = AppConstants.currentUser;
    }

    @Override
    public void onCreate() {
        new StringBuilder().append("开始").append(AppConstants.serviceTag);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        flags = 1;
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

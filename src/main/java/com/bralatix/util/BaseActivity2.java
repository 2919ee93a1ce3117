package com.bralatix.util;

import android.support.v4.app.FragmentActivity;

import com.bralatix.JavaBean.UserData;
import com.bralatix.MyCars.CarData;

import java.util.ArrayList;

/**
 * FragmentActivity base of the main screen and the car screens: holds the state of the start-up
 * requests (local cars, car list, user info, unread count) that WaitAndNavigateTask waits for.
 */
public class BaseActivity2 extends FragmentActivity {
    public boolean localCarsLoaded = false;
    public boolean carListLoaded = false;
    public boolean initDone = false;
    public boolean userInfoLoaded = false;
    public boolean unreadCountLoaded = false;
    public UserData userInfo = AppConstants.currentUser;
    public ArrayList<CarData> carList = MyApplicationLike.getInstance().getCarDataArrayList();

    static void finishUserInfoRequest(BaseActivity2 activity) {
        activity.userInfoLoaded = true;
    }

    static void finishUnreadCountRequest(BaseActivity2 activity) {
        activity.unreadCountLoaded = true;
    }
}

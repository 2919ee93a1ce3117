package com.bralatix.util;

import android.app.Activity;
import android.content.Intent;

import com.bralatix.DBManager.CarDataStore;
import com.bralatix.MyCars.CarData;

/**
 * After a car connected: puts the current car into the car list (replacing an entry with the same
 * name), stores the list and tells the screens that the car list changed (my cars still asks the server for its cars).
 */
public final class CarSyncManager {
    private static final CarSyncManager INSTANCE = new CarSyncManager();

    private CarSyncManager() {
    }

    public static CarSyncManager getInstance() {
        return INSTANCE;
    }

    public void start(Activity activity) {
        CarData car = MyApplicationLike.getInstance().getCarData();
        if (car != null) {
            java.util.ArrayList<CarData> cars = MyApplicationLike.getInstance().getCarDataArrayList();
            for (int i = cars.size() - 1; i >= 0; i--) {
                if (car.getCarName() != null && car.getCarName().equals(cars.get(i).getCarName())) {
                    cars.remove(i);
                }
            }
            cars.add(car);
            CarDataStore.getInstance(activity).saveCars();
        }
        Intent intent = new Intent();
        intent.setAction(AppConstants.ACTION_CAR_LIST_UPDATED);
        activity.sendBroadcast(intent);
    }
}

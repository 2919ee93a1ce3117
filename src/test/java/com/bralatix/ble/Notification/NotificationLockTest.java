package com.bralatix.ble.Notification;

import android.content.Intent;
import android.os.Looper;

import com.bralatix.MyCars.CarData;
import com.bralatix.host.car.Car;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: the car-control notification's lock button reaches the car. */
@RunWith(RobolectricTestRunner.class)
public class NotificationLockTest {
    @Test
    public void lockButtonLocksTheCar() throws Exception {
        Car car = new Car("BX000001", "00:11:22:33:44:55");
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.car = new CarData();
        service.carModel = "1";
        assertTrue(service.bleConnection.connect(car.device()));
        for (int i = 0; i < 60 && !service.bleConnection.isConnected(); i++) {
            Thread.sleep(50);
        }
        assertTrue(service.bleConnection.isConnected());

        service.sendBroadcast(new Intent("com.bralatix.ble.notification.button")
                .setPackage(service.getPackageName()).putExtra("ButtonId", 3));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 40 && car.lastControl != 3; i++) {
            Thread.sleep(50);
        }
        assertEquals(3, car.lastControl);
        assertEquals(2, car.status); // locked
    }
}

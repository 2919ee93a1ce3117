package com.bralatix.bluetooth;

import android.content.Intent;

import com.bralatix.MyCars.CarData;
import com.bralatix.host.car.Car;
import com.bralatix.util.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's BLE transport and file transfer against the car stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BleCarLinkTest {
    private Car car;
    private BleManager ble;

    @Before
    public void connect() throws Exception {
        car = new Car("BX000001", "00:11:22:33:44:55");
        ble = BleManager.getInstance();
        assertTrue(car.connectApp(ble));
        for (int i = 0; i < 60 && !ble.isConnected(); i++) {
            Thread.sleep(50);
        }
        assertTrue("connected to the car", ble.isConnected());
        assertEquals(car.name, ble.getDeviceName());
    }

    /** The connect waits poll until connected, failed or no longer connecting: while the services are looked up the
     *  link still counts as connecting, so no wait drops it as failed. */
    @Test
    public void aNewLinkCountsAsConnectingUntilItIsUp() throws Exception {
        ble.disconnect();
        ble.close();
        assertTrue(car.connectApp(ble));
        for (int i = 0; i < 300 && !ble.isConnected(); i++) {
            assertTrue("still connecting", ble.isConnecting() || ble.isConnectFailed());
            Thread.sleep(10);
        }
        assertTrue(ble.isConnected());
    }

    @Test
    public void rightAndWrongPassword() {
        int slot = ble.addResponseSlot();
        BlePacket right = ble.awaitReply(slot, CarMessageCodec.buildDigitsFrame(123456), 1000);
        BlePacket wrong = ble.awaitReply(slot, CarMessageCodec.buildDigitsFrame(111111), 1000);
        ble.removeResponseSlot(slot);
        assertEquals(1, right.header[0]);
        assertEquals(0, wrong.header[0]);
    }

    @Test
    public void readsStatusAndDeviceInfo() {
        car.speedKmh = 12;
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        assertTrue(ble.writeMessage(CarMessageCodec.buildStatusQuery()));
        Intent status = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (AppConstants.ACTION_CAR_MESSAGE.equals(intent.getAction())) {
                status = intent;
            }
        }
        assertNotNull("status broadcast", status);
        BlePacket packet = new BlePacket(status.getByteArrayExtra("Action"));
        assertEquals(12000, AppConstants.bytesToInt(12, packet.payload));

        int slot = ble.addResponseSlot();
        BlePacket info = ble.awaitReply(slot, CarMessageCodec.buildInitFrame(), 1000);
        ble.removeResponseSlot(slot);
        CarData carData = new CarData();
        assertTrue(CarMessageCodec.parseDeviceInfo(info, carData));
        assertEquals(car.name, carData.getCarName());
    }

    @Test
    public void changesASettingAndReadsItBack() {
        CarData carData = new CarData();
        carData.createCounters();
        carData.getCounters().setPulses(3);
        carData.getCounters().setRetries(2);
        int slot = ble.addResponseSlot();
        assertNotNull(ble.awaitReply(slot, CarMessageCodec.buildSettingsFrame(carData.getCounters()), 1000));
        BlePacket read = ble.awaitReply(slot, CarMessageCodec.buildSettingsQuery(), 1000);
        ble.removeResponseSlot(slot);
        CarData again = new CarData();
        assertTrue(CarMessageCodec.applySettingsBytes(read, again));
        assertEquals(3, again.getCounters().getPulses());
        assertEquals(2, again.getCounters().getRetries());
    }

    @Test
    public void transfersAFile() throws Exception {
        byte[] content = new byte[400];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        new FileTransferManager().transmitFile("action1.txt", content);
        for (int i = 0; i < 100 && !car.files.containsKey("action1.txt"); i++) {
            Thread.sleep(50);
        }
        assertArrayEquals(content, car.files.get("action1.txt"));
        assertTrue(Arrays.equals(content, car.files.get("action1.txt")));
    }
}

/*
 * Turns numbered Bluetooth events into changes on a shared MainActivity: its car data, version
 * string, connection manager and car fragment. Codes 1 and 12 carry a BlePacket whose payload is
 * parsed the same way. Code 1 builds a fresh CarData that is saved, published app-wide and shown.
 * Code 12 updates the CarData already held by MyApplicationLike and adds the battery level. Code 8
 * reads activity.carData and carSn, which code 1 fills in, and the remaining codes close the link
 * and report the result.
 */
package com.bralatix.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.bralatix.DBManager.CarDataStore;
import com.bralatix.MyCars.CarData;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LoginChecker;
import com.bralatix.util.MyApplicationLike;

import java.math.BigDecimal;

/**
 * Handler to process Bluetooth messages.
 */
final class BluetoothMessageHandler extends Handler {

  /**
   * Instance response to this message.
   */
  private MainActivity activity;

  /**
   * Create the handler of Bluetooth messages.
   *
   * @param mainActivity Instance response to this message.
   */
  BluetoothMessageHandler(MainActivity mainActivity) {
    super();
    activity = mainActivity;
  }

  @Override
  public final void handleMessage(Message message){
    // A packet with a null payload is ignored, and all state is left untouched.
    if(message.what == 1){
      BlePacket packet = (BlePacket) message.obj;
      if(packet.payload != null) {
        byte[] responseBytes = packet.payload;
        activity.carData = new CarData();
        activity.activationData = new byte[8];
        // The first 8 payload bytes become both the car name and the value given to
        // snRequest.setSn; a payload shorter than 8 bytes makes arraycopy throw.
        System.arraycopy(responseBytes, 0, activity.activationData, 0, 8);
        String carName = AppConstants.bytesToString(activity.activationData);
        activity.carData.setCarName(carName);
        activity.snRequest.setSn(carName);
        String model = AppConstants.parseModel(responseBytes);
        activity.carData.setModelName(model);
        // The label holds the device address, while colour, SKU and BLE name all hold the
        // advertised device name.
        activity.carData.setLabel(activity.selectedDevice.getAddress());
        activity.carData.setColor(activity.selectedDevice.getName());
        activity.carData.setPlate("1");
        activity.carData.setSku(activity.selectedDevice.getName());
        activity.carData.setBleName(activity.selectedDevice.getName());
        // The pairing key is "2" only for model "1"; every other model, including an unrecognised
        // one, gets "1".
        if (model.equals("1")) {
          activity.carData.setPairingKey("2");
        } else {
          activity.carData.setPairingKey("1");
        }
        // The version word is read at offset 24 for most models, and at offset 120 when isModel
        // accepts "9" or the model is "170".
        if (!AppConstants.isModel(model , "9") && !"170".equals(model)) {
          int versionNumber = AppConstants.bytesToInt(24, responseBytes);
          // The version is packed as a major byte, a minor byte and a 16-bit patch, so 0x01020003
          // formats as "1.2.3".
          activity.carSn = String.format("%d.%d.%d", versionNumber >> 24, (versionNumber >> 16) & 0xff, versionNumber & 0xffff);
        } else {
          int versionNumber = AppConstants.bytesToInt(120, responseBytes);
          activity.carSn = String.format("%d.%d.%d", versionNumber >> 24, (versionNumber >> 16) & 0xff, versionNumber & 0xffff);
        }
        // The version is recorded under the car name, then the car list is saved and the new
        // CarData is published before the car fragment is refreshed and scanning stops.
        activity.sessionStoreCopy.setVersion(activity.carData.getCarName(), activity.carSn);
        CarDataStore.getInstance(activity).saveCars();
        MyApplicationLike.getInstance().setCarData(activity.carData);
        activity.carFragment.refreshCarData();
        activity.setScanning(false);
      }
    }else if(message.what == 12){
      BlePacket packet = (BlePacket) message.obj;
      if(packet.payload != null) {
        byte[] responseBytes = packet.payload;
        // The app-wide CarData is changed in place, so nothing is saved and the fragment is not
        // refreshed here.
        CarData carData = MyApplicationLike.getInstance().getCarData();
        activity.activationData = new byte[8];
        System.arraycopy(responseBytes, 0, activity.activationData, 0, 8);
        String carName = AppConstants.bytesToString(activity.activationData);
        carData.setCarName(carName);
        activity.snRequest.setSn(carName);
        String model = AppConstants.parseModel(responseBytes);
        carData.setModelName(model);
        carData.setLabel(activity.selectedDevice.getAddress());
        carData.setColor(activity.selectedDevice.getName());
        carData.setPlate("1");
        carData.setSku(activity.selectedDevice.getName());
        int batteryLevel = AppConstants.bytesToInt(60, responseBytes);
        // The raw value is divided by 1000, scaled by metricScale and rounded half up: 12345 with
        // metricScale 1 gives 12.345, stored as 12.
        carData.setBatteryLevel(new BigDecimal((double) batteryLevel / 1000d * activity.metricScale).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
        if (model.equals("1")) {
          carData.setPairingKey("2");
        } else {
          carData.setPairingKey("1");
        }
        if (!AppConstants.isModel(model , "9") && !"170".equals(model)) {
          int versionNumber = AppConstants.bytesToInt(24, responseBytes);
          activity.carSn = String.format("%d.%d.%d", versionNumber >> 24, (versionNumber >> 16) & 0xff, versionNumber & 0xffff);
        } else {
          int versionNumber = AppConstants.bytesToInt(120, responseBytes);
          activity.carSn = String.format("%d.%d.%d", versionNumber >> 24, (versionNumber >> 16) & 0xff, versionNumber & 0xffff);
        }
        activity.sessionStoreCopy.setVersion(carData.getCarName(), activity.carSn);
      }
    }else if(message.what == 5){
      MainActivity.checkBleServices(activity);
      activity.carFragment.showConnectFail();
    }else if(message.what == 6){ //接收数据失败
      // Unlike code 5, this path closes bleManager before showing the failure.
      activity.bleManager.disconnect();
      activity.bleManager.close();
      Log.getStackTraceString(new Throwable());
      activity.carFragment.showConnectFail();
      Toast.makeText(activity, R.string.bluetooth_receive_data_fail, Toast.LENGTH_SHORT).show();
    }else if(message.what == 7){ //密码错误
      activity.bleManager.disconnect();
      activity.bleManager.close();
      activity.carFragment.showConnectFail();
      Toast.makeText(activity, R.string.bluetooth_password_error, Toast.LENGTH_SHORT).show();
    }else if(message.what == 8){
      //判断版本是否达到最小值
      if(AppConstants.isModel(activity.carData.getModelName(), "1")) {
        if (activity.carData.getModelName().equals("10")) {
          // Versions are compared component by component as numbers.
          if (AppConstants.compareVersion(activity.carSn, AppConstants.minModel10Version) >= 0) {
            // For model "10" both outcomes reconnect; a version below minModel10Version first
            // disconnects and closes bleManager.
            activity.connectDevice(activity.selectedDevice);
          } else {
            activity.bleManager.disconnect();
            activity.bleManager.close();
            activity.connectDevice(activity.selectedDevice);
          }
        } else
          activity.connectDevice(activity.selectedDevice);
      }else {
        // Models matching "6", or equal to "70", reconnect at once with no version check.
        if(AppConstants.isModel(activity.carData.getModelName(),"6") || "70".equals(activity.carData.getModelName())){
          activity.connectDevice(activity.selectedDevice);
        }else if(AppConstants.isModel(activity.carData.getModelName(),"5") ||
                 AppConstants.isModel(activity.carData.getModelName(),"8") ||
                 AppConstants.isModel(activity.carData.getModelName(),"14")||
                 AppConstants.isModel(activity.carData.getModelName(),"9")||
                 "130".equals(activity.carData.getModelName())||
                 "121".equals(activity.carData.getModelName())||
                 "170".equals(activity.carData.getModelName())) {
          // This group always drops the current link. It then reconnects directly, or, when
          // loginCheckEnabled is set, hands over to LoginChecker instead of connecting.
          activity.bleManager.disconnect();
          activity.bleManager.close();
          if(!AppConstants.loginCheckEnabled) {
            activity.connectDevice(activity.selectedDevice);
          }else{
            LoginChecker.getInstance().checkLogin(activity);
          }
        }else if (AppConstants.compareVersion(activity.carSn, AppConstants.minVersion) >= 0) {
          // Either result of the minVersion comparison reconnects; the older version closes
          // bleManager first.
          activity.connectDevice(activity.selectedDevice);
        } else {
          activity.bleManager.disconnect();
          activity.bleManager.close();
          activity.connectDevice(activity.selectedDevice);
        }
      }
    }else if(message.what == 9){ //重置密码成功
      // Code 9 leaves the car fragment alone and shows only a success toast.
      activity.bleManager.disconnect();
      activity.bleManager.close();
      Toast.makeText(activity, R.string.bluetooth_password_reset_success, Toast.LENGTH_SHORT).show();
    }else if(message.what == 10){ //重置密码失败
      activity.bleManager.disconnect();
      activity.bleManager.close();
      activity.carFragment.showConnectFail();
      Toast.makeText(activity, R.string.bluetooth_password_reset_fail, Toast.LENGTH_SHORT).show();
    }
  }
}

/*
 * Reacts to Bluetooth GATT events for the BleManager it was given. On connect it starts service
 * discovery. On discovery it looks up a notify channel and a write channel, each by trying a
 * primary, an alternate and a secondary UUID, enables notifications, and marks the link connected.
 * On disconnect it resets the manager's and AppConstants' shared state and tells listeners, and it
 * hands incoming notifications to one of two parsers according to the secondaryProtocol flag.
 */
package com.bralatix.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.bralatix.JavaBean.ble.BleconnectMsg;
import com.bralatix.util.AppConstants;

import org.greenrobot.eventbus.EventBus;

/**
 * Gatt Callbacks
 */final class GattCallback extends BluetoothGattCallback {
    
    /**
     * Callbacks handler
     */
    private BleManager connection;
    
    /**
     * Constructs with invoker
     * 
     * @param manager Handler
     */
    GattCallback(BleManager manager) {
        super();
        connection = manager;
    }
    
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status,
        int newState) {
        // Only the connected and disconnected states are handled; other states are ignored.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            connection.gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // The disconnect path clears connecting state, closes the gatt, stops polling and
            // resets the protocol and session flags, so the next discovery decides the protocol
            // anew.
            BleManager.clearConnectionState(connection);
            connection.connected = false;
            BleManager.closeGatt(connection);
            AppConstants.secondaryProtocol = false;
            connection.stopPolling();
            // The listener behind the weak holder may already be collected (its screen closed).
            if (null != connection.connectionListener && null != connection.connectionListener.get()) {
                connection.connectionListener.get().onDisconnected();
            }
            EventBus.getDefault().post(new BleconnectMsg());
            AppConstants.sessionFlagPrimary = false;
            AppConstants.sessionFlagSecondary = false;
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // Subtracts the stored value from the current millisecond time and divides by 1000.0, so a
        // start time stored in milliseconds becomes seconds since then; 2500 ms earlier gives 2.5.
        connection.signalStrength = System.currentTimeMillis() - connection.signalStrength;
        connection.signalStrength = connection.signalStrength / 1000.0;
        new StringBuilder("服务:").append(status).append(" ").append(connection.signalStrength);
        
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Connecting ends only after the half second: a connect wait that polled in it saw the link neither connecting
        // nor connected, and dropped it as failed while it came up.
        BleManager.clearConnectionState(connection);
        
        // Each exit below calls onConnected when a connection listener is set, on failure as well;
        // connected is set true only when every lookup succeeds.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            BluetoothGattService noti = gatt.getService(AppConstants.notifyServiceUuid);
            
            // Lookups fall back from the primary to the alternate to the secondary service, and
            // only reaching the secondary one turns on secondaryProtocol.
            if (noti == null) {
                // 尝试一下新的服务
                noti = gatt.getService(AppConstants.altServiceUuid);
                
                if (noti == null) {
                    noti = gatt.getService(AppConstants.secondaryServiceUuid);
                    
                    if (noti == null) {
                        BleManager.handleServiceMissing(connection);
                        if (null != connection.connectionListener) {
                            connection.connectionListener.get().onConnected();
                        }
                        return;
                    }
                    AppConstants.secondaryProtocol = true;
                }
            }
            
            BluetoothGattCharacteristic feedback = noti
                .getCharacteristic(AppConstants.notifyCharacteristicUuid);
            
            if (feedback == null) {
                // 尝试一下新的通道
                feedback = noti.getCharacteristic(AppConstants.altNotifyCharacteristicUuid);
                
                if (feedback == null) {
                    feedback = noti.getCharacteristic(AppConstants.secondaryNotifyUuid);

                    if (feedback == null) {
                        BleManager.handleServiceMissing(connection);
                        if (null != connection.connectionListener) {
                            connection.connectionListener.get().onConnected();
                        }
                        return;
                    }
                }
            }
            
            // Notifications are enabled locally, then the descriptor write asks the device to send
            // them; without a known descriptor the setup is handled as a missing service.
            gatt.setCharacteristicNotification(feedback, true);

            if (feedback.getDescriptor(AppConstants.notifyDescriptorUuid) != null) {
                BluetoothGattDescriptor notification = feedback
                    .getDescriptor(AppConstants.notifyDescriptorUuid);
                
                notification
                    .setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                
                gatt.writeDescriptor(notification);
            } else if (feedback.getDescriptor(AppConstants.secondaryNotifyUuid) != null) {
                BluetoothGattDescriptor notification = feedback
                    .getDescriptor(AppConstants.secondaryNotifyUuid);
                
                notification
                    .setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                
                gatt.writeDescriptor(notification);
            } else {
                BleManager.handleServiceMissing(connection);
                if (null != connection.connectionListener) {
                    connection.connectionListener.get().onConnected();
                }
                return;
            }
            
            // Cleared first so that any failure from here on leaves no write channel from an
            // earlier connection.
            connection.writeCharacteristic = null;
            
            noti = gatt.getService(AppConstants.writeServiceUuid);
            
            if (noti == null) {
                // 尝试一下新的服务
                noti = gatt.getService(AppConstants.altServiceUuid);

                if (noti == null) {
                    noti = gatt.getService(AppConstants.secondaryServiceUuid);

                    if (noti == null) {
                        BleManager.handleServiceMissing(connection);
                        if (null != connection.connectionListener) {
                            connection.connectionListener.get().onConnected();
                        }
                        return;
                    }
                    AppConstants.secondaryProtocol = true;
                }
            }
            
            // secondaryProtocol is also set when only the secondary write characteristic is found,
            // even inside the primary or alternate service.
            connection.writeCharacteristic = noti
                .getCharacteristic(AppConstants.writeCharacteristicUuid);
            
            if (connection.writeCharacteristic == null) {
                connection.writeCharacteristic = noti.getCharacteristic(AppConstants.altWriteCharacteristicUuid);
                
                if (connection.writeCharacteristic == null) {
                    connection.writeCharacteristic = noti.getCharacteristic(AppConstants.secondaryWriteCharacteristicUuid);

                    if (connection.writeCharacteristic == null) {
                        BleManager.handleServiceMissing(connection);
                        if (null != connection.connectionListener) {
                            connection.connectionListener.get().onConnected();
                        }
                        return;
                    }

                    AppConstants.secondaryProtocol = true;
                }
            }
            connection.connected = true;
            if (null != connection.connectionListener) {
                connection.connectionListener.get().onConnected();
            }
        } else {
            // A failed discovery status goes to the manager's failure handler and still calls
            // onConnected.
            BleManager.handleDiscoveryFailure(connection);
            if (null != connection.connectionListener) {
                connection.connectionListener.get().onConnected();
            }
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt,
        BluetoothGattCharacteristic characteristic, int status) {
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt,
        BluetoothGattCharacteristic characteristic, int status) {
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt,
        BluetoothGattCharacteristic characteristic) {
        // Parsing is serialized on this callback object, so two notifications are never parsed
        // through it at the same time; the flag set during discovery picks the parser.
        synchronized (this) {
            if (AppConstants.secondaryProtocol) {
                BleManager.parseK5Notification(characteristic);
            } else {
                BleManager.parseNotification(connection, characteristic);
            }
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt,
        BluetoothGattDescriptor descriptor, int status) {
    }
}

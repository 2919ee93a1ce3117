package com.bralatix.host.car;

// Stand-in for the car (the Bluetooth LE device the app drives): a small simulated car on Robolectric's
// Bluetooth shadows. It advertises under its name, accepts a GATT connection, offers the notify and write
// characteristics, reads the frames the app writes (0xAA 0xAA, escaped 16-byte header + payload, checksum,
// 0x55 0x55, in 20-byte writes) and answers each one with a frame of the same shape, delivered through the
// app's BluetoothGattCallback.onCharacteristicChanged. What it answers comes from the small state below. It rides
// with the phone: while linked it reports the device's GPS fixes to the server stand-in as its own positions.

import android.bluetooth.BluetoothAdapter;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.util.AppConstants;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.bralatix.host.server.PaintMapsEndpoints;
import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import static org.robolectric.Shadows.shadowOf;

public final class Car {
  // GATT layout offered by the car
  public static final UUID NOTIFY_SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
  public static final UUID NOTIFY_CHARACTERISTIC = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");
  public static final UUID WRITE_SERVICE = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");
  public static final UUID WRITE_CHARACTERISTIC = UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb");
  public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

  // commands of the car protocol (the ids the app's CarMessageCodec and callers send)
  static final int STATUS = 0x0F550113;          // realtime data (polling)
  static final int DEVICE_INFO = 0x0F550114;     // name, model, firmware, limits
  static final int CONTROL = 0x0F550116;         // header[4]: control byte
  static final int DRIVE = 0x0F550804;           // header[0] 1: remote drive on (2-3 turn, 4-7 speed), 0: off
  static final int PASSWORD_RESET = 0x0F550306;  // zeros: read the password; six ASCII digits: set it ("000000" resets)
  static final int PASSWORD = 0x0F550307;        // six ASCII digits: verify
  static final int TIME = 0x0F550106;
  static final int ACTIVATE = 0x0F030001;
  static final int ACTIVATION_QUERY = 0x0F030002;
  static final int LIGHT = 0x0F040001;
  static final int FILE_NAME = 0x880504;
  static final int FILE_CHUNK = 0x880F02;
  static final int CAR_INFO = 0x0F060101;        // sent by the car when the app starts listening
  static final int START = 0x0F010001;           // the app's start frame, answered with the second info frame
  static final int CAR_INFO_2 = 0x0F060102;

  private static Car current;

  // ---- the car's state ----
  public final String name;
  public final String address;
  public volatile String password = "123456";
  public volatile int model = 10; // a V3 (the speed page's name table, CarSpeedFragment)
  public volatile String firmware = "1.2.3";
  public volatile double speedKmh = 0;
  public volatile int batteryPercent = 80;
  public volatile long odometerMeters = 12345;
  public volatile int status = 0;   // index of AppConstants.CarStatus: idle, shutdown, lock, unlock, drive, carry, remoteControl
  public volatile int mode = 0;     // index of AppConstants.CarMode
  public volatile int gear = 1;
  public volatile int light = 0;
  /** The lamp: 1 on, 0 off (control bytes 11 and 12, the light setting or settings page 3's switch); the auto light is the setting the app wrote. */
  public volatile int headlight = 0;
  /** The top speed (km/h): the app writes it as setting 1 in the car's units. */
  public volatile int topSpeed = 15;
  /** The pedal (settings page 1) or sensitivity (page 3, the old status screens): the app writes it as setting 4. */
  public volatile int pedal = 100;
  /** The turn angle's zero (settings page 3): the app writes it as setting 0, degrees * 65536; the settings block
   *  reports it at 56. */
  public volatile int anglez = 0;
  public volatile int lastControl = -1;
  /** The L8 atmosphere lamp: 1 on, 0 off (control bytes 15 and 16). */
  public volatile int atmosphere = 0;
  public volatile boolean activated = false;
  public volatile boolean authenticated = false;
  public volatile boolean advertising = true;
  public volatile int batteryType = 1;
  /** Where remote driving has taken the car: metres right of and ahead of where it was switched on, and the heading
   *  turned to the right (radians). */
  public volatile double x, y, heading;
  // wheel speeds while driven (the drive command's units, km/h * 3812) and the wheel counts (137232 a metre) not reported yet
  private double leftWheel, rightWheel, leftCount, rightCount;
  private long driven = System.nanoTime();
  /** Values written to the other commands (settings), by command id; a query reads them back. */
  public final Map<Integer, byte[]> registers = new HashMap<>();
  /** Files received over the file transfer, by name. */
  public final Map<String, byte[]> files = new LinkedHashMap<>();
  /** Light effects stored in the car (package ids; the light list answers them), with two presets. */
  public final List<Integer> lights = new ArrayList<>(Arrays.asList(1, 2));
  /** L8 lamp colours by mode id (0xRRGGBB). */
  public final Map<Integer, Integer> lampColors = new HashMap<>();
  /** Sound slots written over the music transfer, by slot number. */
  public final Map<Integer, byte[]> sounds = new LinkedHashMap<>();
  /** The firmware image received over the upgrade transfer (null until one is complete). */
  public volatile byte[] flashedFirmware;
  /** The robot on the car's link: its files as listed by the file sync ("name.ext" -> "type_seconds"; type 0 own
   *  actions, d dance, s story), its music, what it plays, its volume, firmware digits and storage. */
  public final Map<String, String> robotFiles = new LinkedHashMap<>();
  public final List<String> robotMusic = new ArrayList<>(Arrays.asList("song1.mp3", "song2.mp3"));
  public volatile String robotPlaying;
  private volatile long robotPlayStart; // when the robot began playing robotPlaying (its position runs from there)
  public volatile int robotVolume = 50;
  public volatile String robotFirmware = "1.0.3";
  public volatile long robotStorageTotal = 8L << 30, robotStorageFree = 6L << 30;
  /** Type under which a received file is listed: that of the list the app synced last (flags of the app's tabs). */
  private volatile String robotSyncType = "0";
  /** The battery pack (the D1 about page reads it): design capacity (mAh), cycles, serial, remaining capacity
   *  (mAh) and fault bits (bit i: fault i of the page's list). */
  public volatile int packCapacity = 4400, packCycles = 12, packRemain = 3500, packFaults = 0;
  public volatile String packSn = "BP00000000001";
  /** Sound storage the car reports (bytes). */
  public volatile int soundCapacity = 1 << 20;
  // the chunked transfers (light effect, music package, firmware, sound slot): what has arrived so far
  private final ByteArrayOutputStream transfer = new ByteArrayOutputStream();
  private int transferChecksum = -1;
  private int transferSize = -1;
  private int soundSlot = -1;

  private final BluetoothDevice device;
  private BluetoothGatt gatt;
  private BluetoothGattCallback app;
  private BluetoothGattCharacteristic notify;
  private final ByteArrayOutputStream received = new ByteArrayOutputStream();
  private String fileName;
  private ByteArrayOutputStream fileData;
  private int fileNext;
  private final Handler main = new Handler(Looper.getMainLooper());
  private volatile boolean dropping; // the car drops the link itself: the app hears of it at once
  private volatile boolean linked; // the app's link is up
  private final Context home = RuntimeEnvironment.getApplication(); // the test (device) it was switched on in

  /** Switches the car on with a default name and address (the start command's switch). */
  public static synchronized Car start() {
    if (current == null || current.home != RuntimeEnvironment.getApplication()) { // one left from an earlier test is off
      current = new Car("BX000001", "00:11:22:33:44:55");
    }
    return current;
  }

  public static Car current() {
    return current;
  }

  public Car(String name, String address) {
    this.name = name;
    this.address = address;
    Context context = RuntimeEnvironment.getApplication();
    shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    shadowOf(adapter).setEnabled(true);
    device = adapter.getRemoteDevice(address);
    if (current != null) {
      current.dropLink(); // the car switched on before this one is gone: its link drops
    }
    ShadowBluetoothDevice shadowDevice = shadowOf(device);
    shadowDevice.setName(name);
    shadowDevice.setGattConnectionInterceptor(this::accept);
    current = this;
    main.post(this::advertiseLoop);
    // it rides where the phone is: while linked, each fix of the device is a position the car reports to its server
    // under its serial number (a GPS car's own uplink; the route history answers it)
    ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).requestLocationUpdates(LocationManager.GPS_PROVIDER,
        0, 0, fix -> {
          if (linked) PaintMapsEndpoints.reportPosition(name, fix.getTime(), fix.getLatitude(), fix.getLongitude());
        }, Looper.getMainLooper());
  }

  public BluetoothDevice device() {
    return device;
  }

  /** Advertises once: every LE scan running on the adapter sees the car. */
  public void advertise() {
    if (!advertising) {
      return;
    }
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    for (BluetoothAdapter.LeScanCallback scan : shadowOf(adapter).getLeScanCallbacks().toArray(new BluetoothAdapter.LeScanCallback[0])) {
      scan.onLeScan(device, -50, advertisement());
    }
  }

  /** The app picks this car as its connect screens do: a scan that sees it, then a connect to its address. The link
   *  comes up on the Bluetooth callbacks; the caller waits for it. */
  public boolean connectApp(BleManager ble) {
    ble.setScanning(true);
    advertise();
    ble.setScanning(false);
    ble.setDeviceAddress(address);
    return ble.connect(device);
  }

  private void advertiseLoop() {
    main.post(() -> { // as a radio does: a scan's result comes after what the app queued before and as it started it
      BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
      for (BluetoothAdapter.LeScanCallback scan : shadowOf(adapter).getLeScanCallbacks().toArray(new BluetoothAdapter.LeScanCallback[0])) {
        main.post(() -> {
          if (advertising && shadowOf(adapter).getLeScanCallbacks().contains(scan)) scan.onLeScan(device, -50, advertisement());
        });
      }
    });
    main.postDelayed(this::advertiseLoop, 500);
  }

  private byte[] advertisement() {
    byte[] n = name.getBytes(Charset.forName("US-ASCII"));
    byte[] record = new byte[n.length + 2];
    record[0] = (byte) (n.length + 1);
    record[1] = 0x09; // complete local name
    System.arraycopy(n, 0, record, 2, n.length);
    return record;
  }

  /** The app called connectGatt: offer the services, listen to its writes, and connect. */
  private void accept(BluetoothGatt gatt) {
    ShadowBluetoothGatt shadow = shadowOf(gatt);
    BluetoothGattService notifyService = new BluetoothGattService(NOTIFY_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    notify = new BluetoothGattCharacteristic(NOTIFY_CHARACTERISTIC, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
        BluetoothGattCharacteristic.PERMISSION_READ);
    notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
    notifyService.addCharacteristic(notify);
    BluetoothGattService writeService = new BluetoothGattService(WRITE_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    writeService.addCharacteristic(new BluetoothGattCharacteristic(WRITE_CHARACTERISTIC,
        BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
        BluetoothGattCharacteristic.PERMISSION_WRITE));
    shadow.addDiscoverableService(notifyService);
    shadow.addDiscoverableService(writeService);
    shadow.allowCharacteristicNotification(notify);
    synchronized (this) {
      this.gatt = gatt;
      this.app = shadow.getGattCallback();
      received.reset();
      authenticated = false;
    }
    shadow.setGattCallback(new Link());
    // the connection completes on the car's side, after connectGatt has returned (as over the air)
    Thread radio = new Thread(() -> {
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        return;
      }
      shadowOf(gatt).notifyConnection(address);
    }, "car-radio");
    radio.setDaemon(true);
    radio.start();
  }

  /** Sits between the GATT and the app's callback: hands everything on, and reads what the app writes. */
  private final class Link extends BluetoothGattCallback {
    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
      linked = newState == BluetoothProfile.STATE_CONNECTED;
      if (newState != BluetoothProfile.STATE_DISCONNECTED || dropping) {
        app.onConnectionStateChange(g, status, newState);
        return;
      }
      // as over the air: the app hears of the drop a moment later, and not at all once it has closed the GATT
      BluetoothGattCallback to = app;
      Thread radio = new Thread(() -> {
        try {
          Thread.sleep(20);
        } catch (InterruptedException e) {
          return;
        }
        if (!shadowOf(g).isClosed()) to.onConnectionStateChange(g, status, newState);
      }, "car-radio");
      radio.setDaemon(true);
      radio.start();
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
      app.onServicesDiscovered(g, status);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
      app.onCharacteristicRead(g, c, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
      app.onCharacteristicWrite(g, c, status);
      if (WRITE_CHARACTERISTIC.equals(c.getUuid()) && c.getValue() != null) {
        receive(c.getValue());
      }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
      app.onCharacteristicChanged(g, c);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
      app.onDescriptorWrite(g, d, status);
      // once the app listens, the car announces itself (car info frame: the last 18 bytes carry the
      // firmware digits and the serial number)
      Thread announce = new Thread(() -> {
        try {
          Thread.sleep(50);
        } catch (InterruptedException e) {
          return;
        }
        send(CAR_INFO, null, carInfoPayload());
      }, "car-announce");
      announce.setDaemon(true);
      announce.start();
    }
  }

  // ---- framing ----

  /** Collects written bytes; each complete frame (AA AA ... 55 55) is decoded and answered. */
  private synchronized void receive(byte[] chunk) {
    received.write(chunk, 0, chunk.length);
    byte[] all = received.toByteArray();
    int start = -1;
    for (int i = 0; i + 1 < all.length; i++) {
      if (start < 0) {
        if (all[i] == (byte) 0xAA && all[i + 1] == (byte) 0xAA) {
          start = i + 2;
          i++;
        }
        continue;
      }
      if (all[i] == (byte) 0xA5) {
        i++; // escaped byte
        continue;
      }
      if (all[i] == 0x55 && all[i + 1] == 0x55) {
        byte[] content = unescape(all, start, i);
        received.reset();
        // bytes after the end of the frame in the same write are the tail of an earlier chunk: dropped
        if (content != null) {
          answer(content);
        }
        return;
      }
    }
    if (start < 0) {
      received.reset();
    }
  }

  /** The content between the frame marks, unescaped and checked; null when the checksum fails. */
  private static byte[] unescape(byte[] all, int from, int to) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (int i = from; i < to; i++) {
      if (all[i] == (byte) 0xA5 && i + 1 < to) {
        i++;
      }
      out.write(all[i]);
    }
    byte[] b = out.toByteArray();
    if (b.length < 17) {
      return null;
    }
    byte sum = 0;
    for (int i = 0; i < b.length - 1; i++) {
      sum += b[i];
    }
    return sum == b[b.length - 1] ? Arrays.copyOf(b, b.length - 1) : null;
  }

  /** Sends one frame to the app: 16-byte header (+ payload) framed, escaped and cut in 20-byte notifications. */
  private void send(int command, byte[] header, byte[] payload) {
    byte[] content = new byte[16 + (payload == null ? 0 : payload.length)];
    putInt(content, 0, command);
    if (payload != null) {
      putInt(content, 4, payload.length);
      content[12] = (byte) 0xFE;
      content[14] = 1;
      System.arraycopy(payload, 0, content, 16, payload.length);
    } else {
      System.arraycopy(header, 0, content, 4, 8);
      content[12] = 8;
    }
    content[13] = 5;
    ByteArrayOutputStream frame = new ByteArrayOutputStream();
    frame.write(0xAA);
    frame.write(0xAA);
    byte sum = 0;
    for (byte b : content) {
      escape(frame, b);
      sum += b;
    }
    escape(frame, sum);
    frame.write(0x55);
    frame.write(0x55);
    byte[] bytes = frame.toByteArray();
    BluetoothGatt g;
    BluetoothGattCallback a;
    synchronized (this) {
      g = gatt;
      a = app;
    }
    for (int i = 0; i < bytes.length; i += 20) {
      notify.setValue(Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + 20)));
      a.onCharacteristicChanged(g, notify);
    }
  }

  private static void escape(ByteArrayOutputStream out, byte b) {
    if (b == (byte) 0xA5 || b == (byte) 0xAA || b == 0x55) {
      out.write(0xA5);
    }
    out.write(b);
  }

  static void putInt(byte[] b, int offset, int value) {
    b[offset] = (byte) value;
    b[offset + 1] = (byte) (value >> 8);
    b[offset + 2] = (byte) (value >> 16);
    b[offset + 3] = (byte) (value >> 24);
  }

  static void putShort(byte[] b, int offset, int value) {
    b[offset] = (byte) value;
    b[offset + 1] = (byte) (value >> 8);
  }

  static int getInt(byte[] b, int offset) {
    return (b[offset] & 0xFF) | (b[offset + 1] & 0xFF) << 8 | (b[offset + 2] & 0xFF) << 16 | (b[offset + 3] & 0xFF) << 24;
  }

  // ---- the protocol ----

  private static byte[] ack(int value) {
    byte[] h = new byte[8];
    putInt(h, 0, value);
    return h;
  }

  /** The log each of its two logs holds (the check screens read them). */
  private static final byte[] LOG = "time,speed,voltage,error\n0,0,84.0,0\n1,12,83.9,0\n".getBytes(Charset.forName("US-ASCII"));

  /** Answers one frame: content = 16-byte header [+ payload]. */
  void answer(byte[] content) {
    int command = getInt(content, 0);
    byte[] header = Arrays.copyOfRange(content, 4, 12);
    byte[] payload = content.length > 16 ? Arrays.copyOfRange(content, 16, content.length) : null;
    switch (command) {
      case STATUS:
        // header[1] 0x40: the action recorder's request, answered with the wheel speeds block;
        // header[2] 1: the remote-drive screen's request, wheel speeds and the state word
        // header[0] 24 alone: the paint screens' request, answered with the wheel counts driven since the last one
        if (header[0] == 24 && header[1] == 0 && header[2] == 0) {
          send(command, wheelCounts(), null);
          return;
        }
        send(command, null, header[1] == 0x40 ? recorderPayload() : header[2] == 1 ? drivePayload() : statusPayload());
        return;
      case START:
        send(CAR_INFO_2, null, carInfoPayload());
        return;
      case CAR_INFO:
      case AppConstants.statusFrameId:
        // the old status screens read the settings block (top speed, sensitivity, light, GPS)
        send(command, null, settingsPayload());
        return;
      case DEVICE_INFO:
        send(command, null, deviceInfoPayload());
        return;
      case AppConstants.batteryInfoId: {
        byte[] p = new byte[21];
        putInt(p, 0, packCapacity);
        putShort(p, 6, packCycles);
        byte[] sn = packSn.getBytes(Charset.forName("US-ASCII"));
        System.arraycopy(sn, 0, p, 8, Math.min(13, sn.length));
        send(command, null, p);
        return;
      }
      case AppConstants.batteryStatusId: {
        byte[] p = new byte[12];
        p[0] = (byte) batteryPercent;
        putShort(p, 1, packRemain);
        p[11] = (byte) packFaults;
        send(command, null, p);
        return;
      }
      case PASSWORD:
        authenticated = password.equals(new String(header, 0, 6, Charset.forName("US-ASCII")));
        send(command, ack(authenticated ? 1 : 0), null);
        return;
      case PASSWORD_RESET:
        if (isQuery(header)) {
          send(command, Arrays.copyOf(password.getBytes(Charset.forName("US-ASCII")), 8), null);
          return;
        }
        password = new String(header, 0, 6, Charset.forName("US-ASCII"));
        send(command, ack(1), null);
        return;
      case DRIVE:
        if (!isQuery(header)) {
          registers.put(command, header);
        }
        status = header[0] == 1 ? 6 : 0; // remote control while driven, idle when released
        drive(header[0] == 1 ? getInt(header, 4) : 0, header[0] == 1 ? AppConstants.readShort(2, header) : 0);
        send(command, ack(1), null);
        return;
      case CONTROL:
        control(header[4]);
        send(command, ack(1), null);
        return;
      case LIGHT:
        light = getInt(header, 0);
        send(command, ack(1), null);
        return;
      case ACTIVATE:
        activated = true;
        send(command, ack(1), null);
        return;
      case ACTIVATION_QUERY:
        send(command, ack(activated ? 1 : 0), null);
        return;
      case AppConstants.lightAddress: // CarSettingFragment3's lamp switch: 1 on, 0 off
        headlight = getInt(header, 0);
        send(command, ack(1), null);
        return;
      case AppConstants.lightCommand:
      case AppConstants.autoLightKey:
        if (header[0] != (byte) 0xFF) { // the lamp or the auto light switched: 0 (off) is a write here, not a query
          registers.put(command, header);
          if (command == AppConstants.lightCommand) {
            headlight = getInt(header, 0);
          }
        }
        send(command, ack(command == AppConstants.lightCommand ? headlight : autoLight()), null);
        return;
      case FILE_NAME:
        fileName = payload == null ? "" : new String(payload, Charset.forName("gb2312")).replace("\0", "");
        fileData = new ByteArrayOutputStream();
        fileNext = 0;
        send(command, null, new byte[] {0});
        return;
      case FILE_CHUNK:
        fileChunk(payload);
        return;
      case AppConstants.CMD_READ_VALUE: // the check screen's log read (CarSettingReader): logs 0 and 1, each this size,
        send(command, null, ack(LOG.length));
        return;
      case AppConstants.CMD_READ_BYTES: // its bytes from the offset asked,
        send(command, null, Arrays.copyOfRange(LOG, Math.min(getInt(header, 0), LOG.length), LOG.length));
        return;
      case AppConstants.CMD_OPEN_FILE: // opened, finished and closed
      case AppConstants.CMD_CHECK_ENABLED:
      case AppConstants.CMD_READ_INT:
        send(command, ack(1), null);
        return;
      default:
        if (lightsMusic(command, header, payload)) {
          return;
        }
        if (robot(command, payload)) {
          return;
        }
        if ((command & 0xFF000000) == 0 && command != AppConstants.pulseSettingAddress) {
          // the robot's file commands (0x88....): acknowledged
          send(command, null, new byte[] {0});
        } else if (isQuery(header)) {
          byte[] stored = registers.get(command);
          send(command, stored != null ? stored : new byte[8], null);
        } else {
          registers.put(command, header);
          if (in(command, 0x0F550115, AppConstants.C_MAX_SPEED_SETTING_CMD_TT, AppConstants.settingsFrameId,
              AppConstants.pulseSettingAddress)) { // the last: settings page 3's address for its 1 and 7 family cars
            if (getInt(header, 0) == 1) topSpeed = (int) Math.round(getInt(header, 4) / (double) unit()); // setting 1: the top speed
            if (getInt(header, 0) == 4) pedal = getInt(header, 4); // setting 4: the pedal (page 3's sensitivity)
            if (getInt(header, 0) == 0) // setting 0: the turn angle's zero (0xAA55AA55: back to its default, 0)
              anglez = getInt(header, 4) == 0xAA55AA55 ? 0 : getInt(header, 4);
          }
          send(command, ack(1), null);
        }
    }
  }

  private static boolean isQuery(byte[] header) {
    boolean zero = true;
    boolean ff = true;
    for (byte b : header) {
      zero &= b == 0;
      ff &= b == (byte) 0xFF;
    }
    return zero || ff;
  }

  /** The control byte of the app's control frame (0xB2 ... byte 4). */
  private void control(int code) {
    lastControl = code;
    switch (code) {
      case 2:
      case 4:
        status = code == 4 && family("6") ? 3 : 0; // idle (on, unlocked); an L6 reports unlock (its notification reads it)
        break;
      case 3:
        status = 2; // lock
        speedKmh = 0;
        break;
      case 5:
        status = 1; // shutdown
        speedKmh = 0;
        break;
      case 6:
        mode = 1; // rookie (the settings pages send 6 for rookie, 7 for general)
        break;
      case 7:
        mode = 0; // general
        break;
      case 13:
        mode = 2; // foc
        break;
      case 14:
        mode = 3; // bldc
        break;
      case 11:
      case 12:
        headlight = code == 11 ? 1 : 0; // the lamp on / off
        break;
      case 15:
      case 16:
        if (family("9")) { // the 9 family's (the C1's) 15 is balance mode (settings page 1), not a lamp
          if (code == 15) mode = 4;
          break;
        }
        atmosphere = code == 15 ? 1 : 0; // the L8 atmosphere lamp on / off
        break;
      default:
        break;
    }
  }

  private void fileChunk(byte[] payload) {
    if (payload != null && payload.length >= 8 && getInt(payload, 0) < fileNext) {
      // a chunk it already took (the app sends it again when it missed the answer): answered again, kept once
      byte[] again = new byte[5];
      putInt(again, 1, getInt(payload, 0));
      send(FILE_CHUNK, null, again);
      return;
    }
    if (payload == null || payload.length < 8 || fileData == null) {
      send(FILE_CHUNK, null, new byte[] {1, 0, 0, 0, 0});
      return;
    }
    int index = getInt(payload, 0);
    int remaining = getInt(payload, 4);
    fileNext = index + 1;
    fileData.write(payload, 8, payload.length - 8);
    byte[] reply = new byte[5];
    putInt(reply, 1, index);
    if (remaining == 0) {
      byte[] all = fileData.toByteArray();
      int sum = 0;
      for (int i = 0; i < all.length - 4; i++) {
        sum += all[i] & 0xFF;
      }
      if (all.length >= 4 && sum == getInt(all, all.length - 4)) {
        files.put(fileName, Arrays.copyOf(all, all.length - 4));
        if (fileName.matches(".*\\.(act|rcd|grp)")) {
          robotFiles.put(fileName, robotSyncType + "_" + (all.length >= 62 ? getInt(all, 54) / 1000 : 0));
        }
      } else {
        reply[0] = 1;
      }
      fileData = null;
    }
    send(FILE_CHUNK, null, reply);
  }

  // ---- the robot (FileTransferManager's 0x88.... commands) ----

  /** Answers the robot's commands that carry state; false for the others (acknowledged as before). */
  private synchronized boolean robot(int command, byte[] payload) {
    String text = payload == null ? "" : new String(payload, Charset.forName("gb2312"));
    switch (command) {
      case 0x880501: { // file list: accepted, then one page of names ending with "over"; the app's page acks need no answer
        int flag = payload == null ? 0 : getInt(payload, 0);
        robotSyncType = flag == 72967 ? "d" : flag == 138503 ? "s" : "0";
        send(command, null, new byte[] {0});
        StringBuilder names = new StringBuilder();
        if (flag == 8) {
          for (String m : robotMusic) names.append(m).append('\n');
        } else {
          for (Map.Entry<String, String> f : robotFiles.entrySet()) names.append(f.getKey()).append('_').append(f.getValue()).append('\n');
        }
        byte[] list = names.append("over").toString().getBytes(Charset.forName("gb2312"));
        byte[] page = new byte[8 + list.length];
        System.arraycopy(list, 0, page, 8, list.length);
        send(0x880F01, null, page);
        return true;
      }
      case 0x880F01:
        return true;
      case 0x880101: { // play a file: 0, or 7 when the robot lacks it (the app offers the transfer)
        String name = text.replace("\0", "");
        boolean has = robotFiles.containsKey(name) || files.containsKey(name);
        if (has) {
          robotPlaying = name;
          robotPlayStart = System.currentTimeMillis();
        }
        send(command, null, new byte[] {(byte) (has ? 0 : 7)});
        return true;
      }
      case 0x880103:
        robotPlaying = null;
        send(command, null, new byte[] {0});
        return true;
      case 0x880502: { // delete
        String name = text.replace("\0", "");
        robotFiles.remove(name);
        files.remove(name);
        send(command, null, new byte[] {0});
        return true;
      }
      case 0x880503: { // rename "old\0\nnew\0"
        String[] names = text.split("\0\n");
        String to = names.length > 1 ? names[1].replace("\0", "") : "";
        String entry = robotFiles.remove(names[0]);
        if (entry != null) robotFiles.put(to, entry);
        byte[] data = files.remove(names[0]);
        if (data != null) files.put(to, data);
        send(command, null, new byte[] {(byte) (entry != null || data != null ? 0 : 1)});
        return true;
      }
      case 0x880606: { // heartbeat: play state (mode 1 playing), position and length in ms, file name
        if (robotPlaying == null) {
          send(command, null, new byte[] {0, 0});
        } else {
          byte[] name = robotPlaying.getBytes(Charset.forName("gb2312"));
          byte[] p = new byte[10 + name.length];
          p[1] = 1;
          String entry = robotFiles.get(robotPlaying);
          int length = entry == null ? 0 : Integer.parseInt(entry.substring(entry.indexOf('_') + 1)) * 1000;
          putInt(p, 2, (int) Math.min(System.currentTimeMillis() - robotPlayStart, length));
          putInt(p, 6, length);
          System.arraycopy(name, 0, p, 10, name.length);
          send(command, null, p);
        }
        return true;
      }
      case 0x880602: // volume query
        send(command, null, new byte[] {0, (byte) robotVolume});
        return true;
      case 0x880405: // volume set
        robotVolume = payload == null ? robotVolume : payload[0];
        send(command, null, new byte[] {0});
        return true;
      case 0x880603: { // firmware version: short major, minor, build, product name
        String[] v = robotFirmware.split("\\.");
        byte[] n = "robot".getBytes(Charset.forName("US-ASCII"));
        byte[] p = new byte[5 + n.length];
        putShort(p, 1, Integer.parseInt(v[2]));
        p[3] = (byte) Integer.parseInt(v[1]);
        p[4] = (byte) Integer.parseInt(v[0]);
        System.arraycopy(n, 0, p, 5, n.length);
        send(command, null, p);
        return true;
      }
      case 0x880607: { // storage: total and free bytes
        byte[] p = new byte[17];
        putInt(p, 1, (int) robotStorageTotal);
        putInt(p, 5, (int) (robotStorageTotal >> 32));
        putInt(p, 9, (int) robotStorageFree);
        putInt(p, 13, (int) (robotStorageFree >> 32));
        send(command, null, p);
        return true;
      }
      default:
        return false;
    }
  }

  // ---- lights, sounds and firmware: the transfers answer how much has arrived, take chunks and store the result ----

  private static boolean in(int command, int... ids) {
    for (int id : ids) {
      if (command == id) {
        return true;
      }
    }
    return false;
  }

  /** Answers the light, L8 lamp, music and firmware commands; false for any other command. */
  private synchronized boolean lightsMusic(int command, byte[] header, byte[] payload) {
    if (command == AppConstants.LIGHT_LIST_COMMAND) {
      byte[] ids = new byte[4 * lights.size() + 4];
      for (int i = 0; i < lights.size(); i++) {
        putInt(ids, 4 * i, lights.get(i));
      }
      send(command, null, ids);
    } else if (command == AppConstants.lightIdCommand) {
      send(command, ack(light), null);
    } else if (command == AppConstants.CMD_LIGHT_COLOR && payload != null) {
      int id = payload[0] & 0x7F;
      if (payload.length >= 5 && (payload[0] & 0x80) != 0) {
        lampColors.put(id, (payload[2] & 0xFF) << 16 | (payload[3] & 0xFF) << 8 | (payload[4] & 0xFF));
        send(command, ack(1), null);
      } else {
        int color = lampColors.getOrDefault(id, 0xFF0000);
        send(command, null, new byte[] {1, (byte) (color >> 16), (byte) (color >> 8), (byte) color});
      }
    } else if (in(command, AppConstants.lightQueryCommand, AppConstants.lightProgressCommand, AppConstants.CMD_LIGHT_START,
        AppConstants.offsetCommand, AppConstants.queryFlashAddressCmd, AppConstants.cmdUpgradeChecksum)) {
      // how much of the transfer with this checksum has arrived (another checksum starts a new one)
      int checksum = getInt(header, 4);
      if (checksum != transferChecksum) {
        transfer.reset();
        transferChecksum = checksum;
      }
      send(command, ack(transfer.size()), null);
    } else if (in(command, AppConstants.lightStartCommand, AppConstants.lightPrepareCommand, AppConstants.CMD_LIGHT_PREPARE,
        AppConstants.sizeCommand)) {
      transferSize = getInt(header, 0);
      send(command, ack(1), null);
    } else if (in(command, AppConstants.seekAddressCmd, AppConstants.cmdUpgradeSeek, AppConstants.CMD_SEEK)) {
      int offset = getInt(header, 0);
      if (offset < transfer.size()) {
        byte[] kept = Arrays.copyOf(transfer.toByteArray(), offset);
        transfer.reset();
        transfer.write(kept, 0, kept.length);
      }
      send(command, ack(1), null);
    } else if (in(command, AppConstants.lightDataCommand, AppConstants.CMD_LIGHT_DATA, AppConstants.dataCommand,
        AppConstants.sendFirmwareCmd, AppConstants.cmdUpgradeWrite, AppConstants.CMD_MUSIC_DATA)) {
      if (payload != null) {
        transfer.write(payload, 0, payload.length);
      }
      send(command, ack(payload != null ? 1 : 0), null);
    } else if (in(command, AppConstants.lightCheckCommand, AppConstants.lightStatusCommand, AppConstants.CMD_LIGHT_FINISH)) {
      byte[] data = transfer.toByteArray();
      if (data.length >= 4) {
        int id = getInt(data, 0);
        if (!lights.contains(id)) {
          lights.add(id);
        }
        files.put("light-" + id, data);
      }
      send(command, ack(data.length >= 4 ? 1 : 0), null);
    } else if (command == AppConstants.doneCommand) {
      files.put("music-package", transfer.toByteArray());
      send(command, ack(1), null);
    } else if (in(command, AppConstants.waitVerifyCmd, AppConstants.cmdUpgradeReady, AppConstants.queryFlashStatusCmd,
        AppConstants.cmdUpgradeStatus)) {
      byte[] data = transfer.toByteArray();
      boolean complete = data.length > 0;
      if (complete) {
        flashedFirmware = data;
      }
      send(command, ack(complete ? 1 : 0), null);
    } else if (command == AppConstants.CMD_QUERY_STORAGE) {
      byte[] h = new byte[8];
      putInt(h, 0, soundCapacity);
      send(command, h, null);
    } else if (command == AppConstants.CMD_PREPARE_FILE) {
      soundSlot = getInt(header, 0);
      transfer.reset();
      transferChecksum = -1;
      send(command, ack(1), null);
    } else if (command == AppConstants.CMD_QUERY_FILE_SIZE) {
      send(command, ack(soundSlot >= 0 ? transfer.size() : -1), null);
    } else if (command == AppConstants.CMD_END_TRANSFER) {
      if (soundSlot >= 0 && transfer.size() > 0) {
        sounds.put(soundSlot, transfer.toByteArray());
      }
      soundSlot = -1;
      send(command, ack(1), null);
    } else {
      return false;
    }
    return true;
  }

  /** Drives on to now, then sets the wheels from a drive command: the inverse of the app's speed = (left + right) / 2.2
   *  and turn = (left - right) / 3.88 (ActionRecorder's PathPlayRunnable), so a positive turn is to the right. */
  private synchronized void drive(int speed, int turn) {
    advance();
    leftWheel = (2.2 * speed + 3.88 * turn) / 2;
    rightWheel = (2.2 * speed - 3.88 * turn) / 2;
  }

  /** Moves the car by what its wheels drove since the last step (wheels 0.354 m apart) and counts their turns. */
  private void advance() {
    long now = System.nanoTime();
    double seconds = (now - driven) / 1e9;
    driven = now;
    double left = leftWheel / 3812 / 3.6 * seconds;
    double right = rightWheel / 3812 / 3.6 * seconds;
    double turned = (left - right) / 0.354;
    x += (left + right) / 2 * Math.sin(heading + turned / 2);
    y += (left + right) / 2 * Math.cos(heading + turned / 2);
    heading += turned;
    leftCount += left * 137232;
    rightCount += right * 137232;
  }

  /** The paint screens' report (header only): left and right wheel counts since the last report. */
  private synchronized byte[] wheelCounts() {
    advance();
    byte[] h = new byte[8];
    putInt(h, 0, (int) leftCount);
    putInt(h, 4, (int) rightCount);
    leftCount -= (int) leftCount;
    rightCount -= (int) rightCount;
    return h;
  }

  /** Realtime data block of the status answer (offsets the app's codec reads). */
  byte[] statusPayload() {
    byte[] p = new byte[160];
    int wheel = (int) Math.round(speedKmh * 1000);
    putInt(p, 12, wheel);
    putInt(p, 16, wheel);
    putInt(p, 20, 5000);                                   // voltage * 100
    putInt(p, 24, 6800 + batteryPercent * 1450 / 100);     // battery reading (6800 empty .. 8250 full)
    putInt(p, 44, odometer());
    putInt(p, 60, status | mode << 8 | gear << 16);
    p[101] = (byte) batteryPercent;
    p[102] = 1;
    driveHead(p);
    return p;
  }

  /** The realtime block's head, as the remote-drive screen reads every realtime answer (its own poll's and the car
   *  tab's alike): left and right wheel speed (km/h * 1000, and the wheels as the drive command set them, in its
   *  units), then the state word (status, mode, gear). */
  void driveHead(byte[] p) {
    int wheel = (int) Math.round(speedKmh * 1000);
    putInt(p, 0, wheel + (int) leftWheel);
    putInt(p, 4, wheel + (int) rightWheel);
    putInt(p, 8, status | mode << 8 | gear << 16);
  }

  /** Wheel speeds block of the action recorder: left and right wheel speed (km/h * 1000), then their sum. */
  byte[] recorderPayload() {
    byte[] p = new byte[16];
    int wheel = (int) Math.round(speedKmh * 1000);
    putInt(p, 0, wheel);
    putInt(p, 4, wheel);
    putInt(p, 8, 2 * wheel);
    return p;
  }

  /** Remote-drive block: the realtime block, whose head holds the wheel speeds and the state word (the app's
   *  statistics receiver reads the same answer as a realtime block, up to byte 101). */
  byte[] drivePayload() {
    return statusPayload();
  }

  /** Settings block of the old status screens: raw top speed at 60, sensitivity at 72, light at 80, GPS at 84. */
  byte[] settingsPayload() {
    byte[] p = new byte[96];
    putInt(p, 60, topSpeed * 3812);
    putInt(p, 72, pedal);
    putInt(p, 80, headlight);
    return p;
  }

  /** Its self-check reports fault code N (0: none): the check commands' answer. */
  public void fault(int code) {
    registers.put(AppConstants.checkCommand, ack(code));
    registers.put(AppConstants.readLogCommand, ack(code));
    registers.put(AppConstants.checkErrorCommand, ack(code)); // the B check's (CheckForBActivity)
  }

  /** The odometer in the unit the model's reader takes (CarMessageCodec: km is the value / 1000, / 10 for the 6
   *  family, * 1.08 / 1000 for 70 and 150, / 5.711016379455429E07 for the rest, the R1's 0 family among them). */
  private int odometer() {
    if (family("6")) return (int) Math.round(odometerMeters / 100.0);
    if (model == 70 || model == 150) return (int) Math.round(odometerMeters / 1.08);
    if (family("1") || family("5") || family("9") || family("8") || family("14") || family("10")
        || Arrays.asList(30, 130, 121, 170).contains(model)) return (int) odometerMeters;
    return (int) Math.round(odometerMeters / 1000.0 * 5.711016379455429E07); // past 2^31: the low 32 bits, read unsigned
  }

  /** The top speed as the settings pages read it: in km/h from the 6 family (CarSettingFragment2), else in the car's
   *  units. */
  private int topSpeed() {
    return family("6") ? topSpeed : topSpeed * unit();
  }

  /** Whether the car's model is of the family, as the app tests it (AppConstants.isModel: the code without its last
   *  digit, 62 -> 6; a one-digit code -> 0). */
  private boolean family(String code) {
    return AppConstants.isModel(model, code);
  }

  /** The car's speed units per km/h (the app's parseDeviceInfo and settings pages): 1000 for these models, else 3812. */
  private int unit() {
    return family("1") || family("5") || family("9") || family("8") || family("14") || family("10")
        || Arrays.asList(30, 130, 121, 170, 70, 150, 160).contains(model) ? 1000 : 3812;
  }

  private int autoLight() {
    byte[] auto = registers.get(AppConstants.autoLightKey);
    return auto == null ? 0 : getInt(auto, 0);
  }

  /** The lamp and state where each model's readers of the device information block read them: 130 and 121
   *  (CarSettingFragment) the auto light at 80 and the lamp at 96; the 6 family (the L8's 62 and 64 too, and their
   *  lamp page, LightSettingAdapter), 70, 150, 160 (CarSettingFragment2) the lamp at 80; the others
   *  (CarSettingFragment3; 9 and 170's CarSettingFragment reads no lamp) the state word at 80 and the lamp at 84. */
  private void putLamp(byte[] p) {
    if (model == 130 || model == 121) {
      putInt(p, 80, autoLight());
      putInt(p, 96, headlight);
      return;
    }
    putInt(p, 80, family("6") || Arrays.asList(70, 150, 160).contains(model) ? headlight : status | mode << 8 | gear << 16);
    putInt(p, 84, headlight);
  }

  /** Device information block: name, model, firmware, settings, the stored car's flags and the atmosphere lamp. */
  byte[] deviceInfoPayload() {
    byte[] p = new byte[131];
    byte[] n = name.getBytes(Charset.forName("US-ASCII"));
    System.arraycopy(n, 0, p, 0, Math.min(8, n.length));
    p[8] = (byte) model;
    String[] v = firmware.split("\\.");
    int version = Integer.parseInt(v[0]) << 24 | Integer.parseInt(v[1]) << 16 | Integer.parseInt(v[2]);
    putInt(p, 16, version);
    putInt(p, 24, version);
    putInt(p, 60, topSpeed());                             // top speed, raw
    if (model != 70 && model != 150) putInt(p, 56, anglez); // the turn angle's zero (setting 0); 70 and 150 have their gear there
    putInt(p, 72, pedal);                                  // the pedal (setting 4)
    putLamp(p);
    // 108..119, as the app's parseDeviceInfo reads them into the stored car: fence range lock (0 off), two ranking
    // words (0), the software version (its digits as one number), the owner flag (1: the user owns it), battery type
    putShort(p, 114, Integer.parseInt(firmware.replace(".", "")));
    putShort(p, 116, 1);
    putShort(p, 118, batteryType);
    putInt(p, 120, version);
    p[130] = (byte) atmosphere;                            // the L8 atmosphere lamp (LightSettingAdapter)
    return p;
  }

  /** The car info announcement: firmware digits (minor, major) and the serial number at 9..16. */
  byte[] carInfoPayload() {
    byte[] p = new byte[18];
    String[] v = firmware.split("\\.");
    p[0] = (byte) Integer.parseInt(v[1]);
    p[1] = (byte) Integer.parseInt(v[0]);
    byte[] n = name.getBytes(Charset.forName("US-ASCII"));
    System.arraycopy(n, 0, p, 9, Math.min(8, n.length));
    return p;
  }

  /** The car drops the link (as when it is switched off or leaves range). */
  public void dropLink() {
    BluetoothGatt g;
    synchronized (this) {
      g = gatt;
    }
    if (g != null) {
      dropping = true;
      shadowOf(g).notifyDisconnection(address);
      dropping = false;
    }
  }

  /** The GATT connections the app opened to the car. */
  public List<BluetoothGatt> connections() {
    return shadowOf(device).getBluetoothGatts();
  }
}

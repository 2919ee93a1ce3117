package com.bralatix.util;

import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.bralatix.JavaBean.UserData;
import com.bralatix.JavaBean.game.GameGetParameterData;
import com.bralatix.JavaBean.newApp.UserCheckInBean;
import com.bralatix.JavaBean.newApp.UserHonorListBean;
import com.bralatix.JavaBean.newApp.UserTaskListBean;
import com.bralatix.bluetooth.CarMessageCodec;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The program's global state and constants: the login (token, user name, current user), server
 * response codes, broadcast actions, Bluetooth/car flags, BLE command ids and UUIDs, and the
 * byte helpers of the car protocol (little-endian, as BlePacket reads its command).
 * One field per role: callers were pointed at these names.
 */
public final class AppConstants {

    private AppConstants() {
    }

    // ---- login ----
    /** The stored login token: salt of every request token (TokenEncoder.encode(token + "" + timestamp)). */
    public static String token = "";
    /** The logged-in user's name; also the name of the per-user preference files. */
    public static String userName = "";
    /** The logged-in user (filled in place by GameDataPreferences.loadUserData). */
    public static UserData currentUser = new UserData();
    public static boolean isGuest = false;
    public static boolean offlineMode = false;
    public static String userTableId = "";
    public static String userTableKey;
    public static String dbName = "";
    public static UserCheckInBean userCheckIn;
    public static UserTaskListBean userTaskList;
    public static UserHonorListBean userHonorList;

    /** The finished request token: the login token with the current timestamp, encoded. */
    public static String getToken() {
        return TokenEncoder.encode(token + "" + TimeUtil.getTimestamp());
    }

    // ---- server response codes ----
    public static final String SUCCESS_CODE = "N00000";
    public static final String CODE_FAILURE = "E00001";
    public static final String CODE_RELOGIN = "E03000";
    public static final String RESULT_CODE_CLEARED = "N00001";

    // ---- broadcast actions and extras ----
    public static final String ACTION_UPDATE_USER_INFO = "com.bralatix.ble.action.UPDATE_USER_INFO";
    public static final String TASK_UPDATE_ACTION = "com.bralatix.ble.action.TASK_UPDATE";
    public static final String FAST_INFO_ACTION = "com.bralatix.ble.action.FAST_INFO";
    public static final String ACTION_CAR_LIST_UPDATED = "com.bralatix.ble.action.CAR_LIST_UPDATED";
    public static final String ACTION_CAR_MESSAGE = "com.bralatix.ble.action.CAR_MESSAGE";
    public static final String ACTION_CAR_DATA = "com.bralatix.ble.action.CAR_DATA";
    public static final String ACTION_CAR_STATE = "com.bralatix.ble.action.CAR_STATE";
    public static final String ACTION_CONNECT = "com.bralatix.ble.action.CONNECT";
    public static final String ACTION_DISCONNECT = "com.bralatix.ble.action.DISCONNECT";
    public static final String ACTION_MOTION_DATA = "com.bralatix.ble.action.MOTION_DATA";
    public static final String ACTION_MOVE = "com.bralatix.ble.action.MOVE";
    public static final String ACTION_PAINT = "com.bralatix.ble.action.PAINT";
    public static final String ACTION_PAINT_DATA = "com.bralatix.ble.action.PAINT_DATA";
    public static final String ACTION_RECORDER_DATA = "com.bralatix.ble.action.RECORDER_DATA";
    public static final String COMMAND_ACTION = "com.bralatix.ble.action.COMMAND";
    public static final String GPS_ACTION = "com.bralatix.ble.action.GPS";
    public static final String CAR_DATA = "carData";
    public static final String serviceTag = "CarDataService";

    // ---- app / screen state ----
    public static int languageType = LanguageType.AUTO;
    public static boolean isChineseLanguage = false;
    public static int statusBarHeight = 0;
    public static int screenWidth = 0;
    public static int currentPage = 0;
    public static boolean hasNewMessage = false;
    public static boolean appLaunched = false;
    public static boolean debugMode = false;
    public static boolean noNetwork = false;
    public static boolean isLoaded = false;
    public static int mapMode = MapMode.AUTO;
    public static boolean useBaiduMap = true;
    public static boolean useBaiduLocation = true;
    public static boolean useLocalMap = false;
    public static boolean useRecordReport = false;
    public static boolean addressEnabled = true;
    public static boolean addDisabled = false;
    public static boolean hidePasswordReset = false;
    public static boolean passwordResetMode = false;
    public static boolean needSetup = false;
    public static boolean needPerfectInfo = false;
    public static boolean needReload = false;
    public static boolean openUserInfoPending = false;
    public static boolean needRefreshEvents = false;
    public static boolean coinChanged = false;
    public static boolean exchangeChanged = false;
    public static boolean refreshMyTasks = false;
    public static boolean refreshFinishedTasks = false;
    public static boolean forceCarListUpdate = false;
    public static boolean featureListChanged = false;
    public static int driverAge = 0;
    public static int overSpeedCount = 0;
    public static boolean checkPageClosed = false;
    public static boolean returnFlag = false;
    public static boolean autoUpgrade = false;
    public static boolean firmwareUpgradeFlag = false;
    public static boolean needRefresh = false;
    public static String currentCarKey;
    public static String currentCarId;
    // written after login / registration / activation (each section reloads for the new user)
    public static boolean needRefreshHome, needRefreshMessage, needRefreshFriend, needRefreshCar, needRefreshGroup,
            needRefreshActivity, needRefreshRank, needRefreshMall, needRefreshTrack, needRefreshArticle, needRefreshMine;
    public static boolean flagA, flagB, flagC, flagD, flagE, flagF, flagG, flagH, flagI, flagK, flagL, flagM;
    public static boolean refreshUserInfo, refreshCarList, refreshMessages, refreshFriends, refreshMoments, refreshClubs,
            refreshRanking, refreshSettings, serverActivated;

    // ---- Bluetooth / car state ----
    public static boolean bluetoothSupported = false;
    public static boolean needReconnect = true;
    public static boolean keepConnection = false;
    public static boolean connectPending = false;
    public static boolean manualConnect = false;
    public static boolean connected = false;
    public static boolean isConnected = false;
    public static boolean bleConnecting = false;
    public static boolean bleSearchEnabled = true;
    public static boolean scanInProgress = false;
    public static boolean searchTimeout = false;
    public static boolean searchStopped = false;
    public static boolean isBluetoothActivate = false;
    public static BluetoothDevice connectedDevice;
    public static long connectStartTime = 0L;
    public static boolean controlPaused = false;
    public static boolean controlActivityVisible = false;
    public static boolean carManagerVisible = false;
    public static boolean statusPollingEnabled = true;
    public static boolean clearSlotsOnDestroy = true;
    public static boolean secondaryProtocol = false;
    public static boolean sessionFlagPrimary = false;
    public static boolean sessionFlagSecondary = false;
    public static boolean fastInformationMode = false;
    public static boolean parseCarData = false;
    public static boolean carInfoReceived = false;
    public static boolean secondaryInfoReceived = false;
    public static boolean carInfoReady = false;
    public static boolean carDataLoaded = false;
    public static boolean carActivated = false;
    public static boolean activateByCode = false;
    public static boolean accessCodeRequired = false;
    public static boolean forceActivation = false;
    public static boolean isSyncEnabled = true;
    public static boolean isActivationPromptEnabled = false;
    public static boolean loginCheckEnabled = true;
    public static boolean needLoginCheck = true;
    public static boolean skipCruiseSync = false;
    public static boolean suppressCarBroadcast = false;

    // ---- firmware version thresholds (compared as strings) ----
    public static final String MIN_FIRMWARE_VERSION = "1.0.0";
    public static final String NO_PASSWORD_VERSION = "1.0.0";
    public static final String CRUISE_MIN_VERSION = "1.0.0";
    public static final String LIGHT_MIN_VERSION = "1.0.0";
    public static final String MIN_MUSIC_VERSION = "1.0.0";
    public static final String MIN_CHECK_VERSION = "1.0.0";
    public static final String MAX_SPEED_MIN_VERSION = "1.0.0";
    public static final String MAX_SPEED_MIN_VERSION_V10 = "1.0.0";
    public static final String minModel10Version = "1.0.0";
    public static final String minVersion = "1.0.0";
    public static final String modeSwitchVersion = "1.0.0";
    public static final String firmwareVersionThreshold = "1.0.0";
    public static final String paintMinVersion = "1.0.0";

    // ---- BLE GATT UUIDs (the car stand-in offers the same) ----
    public static final UUID notifyServiceUuid = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID notifyCharacteristicUuid = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");
    public static final UUID altServiceUuid = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");
    public static final UUID altNotifyCharacteristicUuid = UUID.fromString("0000ffe6-0000-1000-8000-00805f9b34fb");
    public static final UUID secondaryServiceUuid = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID secondaryNotifyUuid = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
    public static final UUID writeServiceUuid = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");
    public static final UUID writeCharacteristicUuid = UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb");
    public static final UUID altWriteCharacteristicUuid = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID secondaryWriteCharacteristicUuid = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID notifyDescriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    // ---- car command ids / parameter addresses (the car stand-in answers these) ----
    public static final int COMMAND_START = 0x0F010001;
    public static final int checkCommand = 0x0F020001;
    public static final int checkErrorCommand = 0x0F020002;
    public static final int readLogCommand = 0x0F020003;
    public static final int activateCommand = 0x0F030001;
    public static final int activationQueryId = 0x0F030002;
    public static final int LIGHT_COMMAND = 0x0F040001;
    public static final int LIGHT_LIST_COMMAND = 0x0F040002;
    public static final int lightIdCommand = 0x0F040003;
    public static final int lightModeCommandId = 0x0F040004;
    public static final int lightCheckCommand = 0x0F040005;
    public static final int lightQueryCommand = 0x0F040006;
    public static final int lightStartCommand = 0x0F040007;
    public static final int lightDataCommand = 0x0F040008;
    public static final int lightStatusCommand = 0x0F040009;
    public static final int lightProgressCommand = 0x0F04000A;
    public static final int lightPrepareCommand = 0x0F04000B;
    public static final int CMD_LIGHT_COLOR = 0x0F04000C;
    public static final int CMD_LIGHT_MODE = lightModeCommandId;
    public static final int CMD_LIGHT_PREPARE = 0x0F04000E;
    public static final int CMD_LIGHT_START = 0x0F04000F;
    public static final int CMD_LIGHT_DATA = 0x0F040010;
    public static final int CMD_LIGHT_FINISH = 0x0F040011;
    public static final int CMD_MUSIC_MODE = 0x0F050001;
    public static final int CMD_SELECT_MUSIC = 0x0F050002;
    public static final int CMD_SEEK = 0x0F050003;
    public static final int CMD_PREPARE_FILE = 0x0F050004;
    public static final int CMD_QUERY_STORAGE = 0x0F050005;
    public static final int CMD_QUERY_INFO = 0x0F050006;
    public static final int CMD_END_TRANSFER = 0x0F050007;
    public static final int CMD_QUERY_FILE_SIZE = 0x0F050008;
    public static final int CMD_MUSIC_DATA = 0x0F050009;
    public static final int offsetCommand = 0x0F05000A;
    public static final int sizeCommand = 0x0F05000B;
    public static final int doneCommand = 0x0F05000C;
    public static final int freeSpaceCommand = 0x0F05000D;
    public static final int dataCommand = 0x0F05000E;
    public static final int CMD_OPEN_FILE = 0x0F060001;
    public static final int CMD_READ_VALUE = 0x0F060002;
    public static final int CMD_READ_INT = 0x0F060003;
    public static final int CMD_CHECK_ENABLED = 0x0F060004;
    public static final int CMD_READ_BYTES = 0x0F060005;
    public static final int queryFlashAddressCmd = 0x0F070001;
    public static final int seekAddressCmd = 0x0F070002;
    public static final int queryFlashStatusCmd = 0x0F070003;
    public static final int waitVerifyCmd = 0x0F070004;
    public static final int sendFirmwareCmd = 0x0F070005;
    public static final int cmdUpgradeChecksum = 0x0F070006;
    public static final int cmdUpgradeSeek = 0x0F070007;
    public static final int cmdUpgradeStatus = 0x0F070008;
    public static final int cmdUpgradeReady = 0x0F070009;
    public static final int cmdUpgradeWrite = 0x0F07000A;
    public static final int SLIDING_BOOT_COMMAND = 0x0F080001;
    public static final int GLIDE_TIME_COMMAND = 0x0F080002;
    public static final int CALIBRATION_COMMAND = 0x0F080003;
    public static final int PEDAL_SENSITIVITY_COMMAND = 0x0F080004;
    public static final int C_MAX_SPEED_SETTING_CMD_TT = 0x0F080005;
    public static final int FORWARD_CORRECTION_FRAME_ID = 0x0F080006;
    public static final int TOGGLE_SETTING = 0x0F080007;
    public static final int CONFIG_FLAG = 0x0F080008;
    public static final int modeSwitchKey = 0x0F080009;
    public static final int autoLightKey = 0x0F08000A;
    public static final int lightCommand = 0x0F08000B;
    public static final int batteryInfoId = 0x0F090001;
    public static final int batteryStatusId = 0x0F090002;
    public static final int fastFunctionAddress = 0x0100;
    public static final int languageAddress = 0x0101;
    public static final int soundAddress = 0x0102;
    public static final int pulseQueryAddress = 0x0103;
    public static final int pulseSettingAddress = 0x0104;
    public static final int gpsAddress = 0x0105;
    public static final int lightAddress = 0x0106;
    // other-version frame ids
    public static final int CAR_INFO_ID = 0x0F060101;
    public static final int CONTROL_ID = 0x0F0A0001;
    public static final int VOLUME_ID = 0x0F0A0002;
    public static final int FAST_FUNCTION_ID = 0x0F0A0003;
    public static final int WRITE_PARAM_ID = 0x0F0A0004;
    public static final int READ_PARAM_ID = 0x0F0A0005;
    public static final int CONFIG_ID = 0x0F0A0006;
    public static final int errorQueryId = 0x0F0A0007;
    public static final int deviceAddress = 0x0F0A0008;
    public static final int controlFrameId = 0x0F0A0009;
    public static final int statusFrameId = 0x0F0A000A;
    public static final int settingsFrameId = 0x0F0A000B;
    public static final int slidingBootFrameId = 0x0F0A000C;
    public static final int pedalSensitivityFrameId = 0x0F0A000D;

    // ---- game (values from the server's game parameters) ----
    public static double gameRate;
    public static int gameCapacity;
    public static int gameContinuousTime;
    public static int gameStealPunishment;
    public static int gameNoStealPercentage;
    public static int gameCreateCampCostMoney;
    public static int gameCreateCampLowestLevel;
    public static List<GameGetParameterData.DataBean.UserNewGiftInfoBean> newGiftList = new ArrayList<>();
    public static String gameActivityDescription;
    public static String gameActivityImage;
    public static Bitmap gameActivityIcon;
    public static String moneyActivityMessage = "";
    /** A failed steal's coins paid to the land's owner (fewer when the thief has fewer): one rule, the game settings'
     *  stealPunishment that the steal dialog announces (the server stand-in answers this figure). */
    public static final int MAX_STEAL_PENALTY = 100;
    public static final int MAX_STEAL_COINS = MAX_STEAL_PENALTY;
    public static Bitmap activityBitmap;
    public static Bitmap metalBitmap, woodBitmap, waterBitmap, fireBitmap, earthBitmap;
    public static int metalColor, woodColor, waterColor, fireColor, earthColor;

    // ---- nested constant holders ----
    public static final class LanguageType {
        public static final int AUTO = 0;
        public static final int SIMPLIFIED_CHINESE = 1;
        public static final int TRADITIONAL_CHINESE = 2;
        public static final int ENGLISH = 3;
        public static final int KOREAN = 4;
        public static final int OTHER = 5;
    }

    /** BlePacket.state and the frame kinds of the car protocol. */
    public static final class CommandType {
        public static final int normal = 0;
        public static final int special = 1;
        public static final int WRITE = 2;
        public static final int READ = 3;
        public static final int REQUEST = 4;
        public static final int QUERY = 5;
        public static final int SET = 6;
        public static final int SEND = 7;
        public static final int STATUS = 8;
        public static final int DATA = 9;
        public static final int ERROR = 10;
        public static final int LIGHT_LIST = 11;
        public static final int code = 12;
        public static final int readyState = 13;
        public static final int readLog = 14;
        public static final int check = 15;
        public static final int extended = 16;
    }

    /** BlePacket.option: byte order of the payload. */
    public static final class ByteOrderFlag {
        public static final int off = 0;
        public static final int on = 1;
    }

    public static final class Channel {
        public static final int PRIMARY = 0;
        public static final int SECONDARY = 1;
    }

    public static final class FrameChannel {
        public static final int value = 1;
    }

    public static final class PacketFormat {
        public static final int STANDARD = 0;
        public static final int EXTENDED = 1;
    }

    public static final class FrameType {
        public static final int DATA_FRAME = 0;
        public static final int REMOTE_FRAME = 1;
        public static final int PAYLOAD = 2;
    }

    public static final class DataType {
        public static final int STANDARD = 0;
        public static final int EXTENDED = 1;
    }

    public static final class PacketTarget {
        public static final int main = 0;
    }

    public static final class PayloadType {
        public static final int DATA = 0;
    }

    public static final class MapMode {
        public static final int AUTO = 0;
        public static final int LOCAL = 1;
        public static final int LOCAL_ALTERNATE = 2;
    }

    public enum CarStatus {
        idle, shutdown, lock, unlock, drive, carry, remoteControl
    }

    public enum CarMode {
        general, rookie, foc, bldc, balance, smoothly, accelerator, glide
    }

    public enum Metric {
        KM, MILE
    }

    public enum LockState {
        unlock, lock
    }

    // ---- helpers ----
    /** Whether a car's model/type code is of the given family: its code without the last digit (62 -> "6", 141 -> "14");
     *  a one-digit code (the R1 cars) is of family "0", a code that is no number of none. */
    public static boolean isModel(String modelName, String code) {
        if (modelName == null || !modelName.matches("[0-9]+")) {
            return false;
        }
        return (modelName.length() == 1 ? "0" : modelName.substring(0, modelName.length() - 1)).equals(code);
    }

    public static boolean isModel(int model, String code) {
        return isModel(String.valueOf(model), code);
    }

    /** Compares dotted version strings part by part (numbers numerically); a null sorts first. */
    public static int compareVersion(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            int c;
            try {
                c = Integer.compare(Integer.parseInt(p.trim()), Integer.parseInt(q.trim()));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            MyApplicationLike.getInstance().getApplication().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Little-endian int of 4 bytes from offset (missing bytes count as 0). */
    public static int bytesToInt(int offset, byte[] data) {
        int v = 0;
        for (int i = 3; i >= 0; i--) {
            v = (v << 8) | (offset + i < data.length ? (data[offset + i] & 0xFF) : 0);
        }
        return v;
    }

    public static long readUnsignedInt(int offset, byte[] data) {
        return bytesToInt(offset, data) & 0xFFFFFFFFL;
    }

    public static int readUnsignedShort(int offset, byte[] data) {
        return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
    }

    public static short readShort(int offset, byte[] data) {
        return (short) readUnsignedShort(offset, data);
    }

    public static long bytesToLong(int offset, byte[] data) {
        return readUnsignedInt(offset, data) | ((long) bytesToInt(offset + 4, data) << 32);
    }

    public static int readVoltage(byte[] data) {
        return bytesToInt(0, data);
    }

    public static int parseId(int offset, byte[] data) {
        return bytesToInt(offset, data);
    }

    public static int parseErrorCode(byte[] data) {
        return bytesToInt(0, data);
    }

    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] subBytes(byte[] data, int offset, int length) {
        byte[] part = new byte[length];
        System.arraycopy(data, offset, part, 0, length);
        return part;
    }

    public static byte[] shortToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    public static String bytesToHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                sb.append(byteToHex(b)).append(' ');
            }
        }
        return sb.toString().trim();
    }

    public static String byteToHex(byte b) {
        return String.format("%02X", b & 0xFF);
    }

    /** ASCII text of the bytes up to the first 0 (serial numbers, car names). */
    public static String bytesToString(byte[] data) {
        int n = 0;
        while (n < data.length && data[n] != 0) {
            n++;
        }
        return new String(data, 0, n).trim();
    }

    /** The model code: byte 8 of the device-info payload (after the 8-byte serial), as a decimal string. */
    public static String parseModel(byte[] data) {
        return data != null && data.length > 8 ? String.valueOf(data[8] & 0xFF) : "0";
    }

    /** Car state from the state word: its low byte indexes CarStatus. */
    public static CarStatus parseCarStatus(int value) {
        int i = value & 0xFF;
        return i < CarStatus.values().length ? CarStatus.values()[i] : CarStatus.idle;
    }

    /** Drive mode from the state word: its second byte indexes CarMode. */
    public static CarMode parseCarMode(int value) {
        int i = (value >> 8) & 0xFF;
        return i < CarMode.values().length ? CarMode.values()[i] : CarMode.general;
    }

    /** Gear from the state word: its third byte. */
    public static int parseGear(int value) {
        return (value >> 16) & 0xFF;
    }

    /** The header goes out as it stands (the protocol adds no transform). */
    public static byte[] encodeData(byte[] header) {
        return header;
    }

    public static byte[] generateBytes(int count) {
        byte[] bytes = new byte[count];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    /** Writes the config flag to the car (1 when the firmware is at least LIGHT_MIN_VERSION). */
    public static void sendConfig(String version, int flag) {
        CarMessageCodec.sendWriteFrame(flag, compareVersion(version, LIGHT_MIN_VERSION) >= 0 ? 1 : 0);
    }
}

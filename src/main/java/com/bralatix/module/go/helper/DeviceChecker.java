package com.bralatix.module.go.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;

/**
 * The land-grab game runs on real phones only: each check answers true when the device looks
 * like an emulator.
 */
public final class DeviceChecker {
    private static final String[] EMULATOR_PACKAGES = {
            "com.bluestacks.home", "com.bignox.app", "com.microvirt.launcher", "com.vphone.launcher"};
    private static final String[] EMULATOR_FILES = {
            "/dev/socket/qemud", "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace", "/system/bin/qemu-props"};

    private DeviceChecker() {
    }

    /** The board is an emulator's. */
    public static boolean hasIncompatibleHardware(Context context) {
        String hardware = Build.HARDWARE.toLowerCase();
        return hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox86");
    }

    /** The build is an emulator image. */
    public static boolean hasIncompatibleBuild() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT) || "sdk".equals(Build.PRODUCT);
    }

    /** The network operator is the emulator's. */
    public static boolean hasIncompatibleTelephony(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null && "Android".equals(telephony.getNetworkOperatorName());
    }

    /** The sensors are the emulator's. */
    public static boolean hasIncompatibleSensors(Context context) {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensors == null) {
            return false;
        }
        for (Sensor sensor : sensors.getSensorList(Sensor.TYPE_ALL)) {
            if (sensor.getName() != null && sensor.getName().toLowerCase().contains("goldfish")) {
                return true;
            }
        }
        return false;
    }

    /** An emulator's own app is installed. */
    public static boolean hasIncompatiblePackages(Context context) {
        for (String name : EMULATOR_PACKAGES) {
            try {
                context.getPackageManager().getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }

    /** An emulator's device files exist. */
    public static boolean hasIncompatibleFiles() {
        for (String path : EMULATOR_FILES) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** The kernel says it runs in an emulator (ro.kernel.qemu). */
    public static boolean hasIncompatibleProperties() {
        try {
            Object qemu = Class.forName("android.os.SystemProperties").getMethod("get", String.class)
                    .invoke(null, "ro.kernel.qemu");
            return "1".equals(qemu);
        } catch (Exception e) {
            return false;
        }
    }

    /** The CPU runs no ARM code (x86-only devices and emulators). */
    public static boolean isUnsupportedModel() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi.startsWith("arm")) {
                return false;
            }
        }
        return true;
    }
}

package com.bralatix.MyCars.FirmwareUpgrade;

/** Test access to the package-private members of the firmware screens (LightsMusicJobsTest). */
public final class LightsMusicAccess {
    private LightsMusicAccess() {}

    /** Downloads fw.bin as the screen's download thread does, then starts the transfer to the car. */
    public static void download(FirmwareUpgradeForV8Activity activity) {
        new FirmwareDownloadThreadForV8(activity).run();
    }
}

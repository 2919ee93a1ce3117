package com.bralatix.MyCars.MusicSetting;

/** Test access to the package-private members of the music screens (LightsMusicJobsTest). */
public final class LightsMusicAccess {
    private LightsMusicAccess() {}

    /** Taps buy on the adapter's row, then confirms in the dialog (as the user does). */
    public static void buy(MusicAlbumAdapter adapter, int position) {
        BuyClickListener buy = new BuyClickListener(adapter, position);
        buy.onClick(null);
        new BuyConfirmClickListener(buy).onClick(null);
    }

    public static int soundSlots(MusicSettingActivity activity) {
        return activity.adapter.getCount();
    }

    /** Selects a slot, opens its record popup (as tapping the slot does; the test writes the recording) and sends the
     *  recorded sound to the car. */
    public static void sendRecording(MusicSettingActivity activity, int slot) {
        activity.adapter.setSelected(slot);
        activity.fileHelper = new RecordPopupWindow(activity, activity.handler, "");
        activity.sendRecording();
    }

    /** The id of the pack the album screen sends (the one its row gave). */
    public static String sendingId(MusicAlbumActivity activity) {
        return activity.musicId;
    }
}

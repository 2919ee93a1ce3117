/*
 * When started, calls MusicSettingActivity.setMusicMode with mode 0 on its own thread;
 * StateUpdateThreadOn does the same with mode 1.
 */
package com.bralatix.MyCars.MusicSetting;

final class StateUpdateThreadOff extends Thread {
	private MusicSettingActivity activity;

    /**
     * Instantiates a new StateUpdateThreadOff.
     * @param activity MusicSettingActivity
     */
	StateUpdateThreadOff(MusicSettingActivity activity) {
		this.activity = activity;
    }

    @Override
    public final void run() {
        MusicSettingActivity.setMusicMode(this.activity, 0);
    }
}

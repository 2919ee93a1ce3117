/*
 * When started, calls MusicSettingActivity.setMusicMode with mode 1 on its own thread;
 * StateUpdateThreadOff is the counterpart with mode 0.
 */
package com.bralatix.MyCars.MusicSetting;

final class StateUpdateThreadOn extends Thread {
	private MusicSettingActivity activity;

    /**
     * Instantiates a new StateUpdateThreadOn.
     * @param activity MusicSettingActivity
     */
	StateUpdateThreadOn(MusicSettingActivity activity) {
		this.activity = activity;
    }

    @Override
    public final void run() {
        MusicSettingActivity.setMusicMode(this.activity, 1);
    }
}

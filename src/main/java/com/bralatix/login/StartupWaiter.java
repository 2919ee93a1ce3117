/*
 * Runs on a background thread to order the startup steps. It first waits for the config, token,
 * user and flag readiness fields on LoadActivity, then builds the main intent. It then waits until
 * the timer has expired and the screen is visible, and finally posts message 14 to the activity's
 * handler.
 */
package com.bralatix.login;

final class StartupWaiter implements Runnable{

    private LoadActivity activity;
    StartupWaiter(LoadActivity activity){
        this.activity = activity;
    }

    @Override
    public final void run() {
        int count = 0;
        // Polls every 100 ms and stops after 50 rounds, about five seconds, or as soon as the
        // intro is finished, so createMainIntent runs even if a reply never arrives.
        while((!activity.configDone || !activity.tokenDone || !activity.userDone || !activity.flagDone) && count < 50 && !activity.introFinished) {
            try {
                Thread.sleep(100);
                count++;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        activity.createMainIntent();

        // This wait has no round limit; it ends only when both timerExpired and visible are true.
        while (!activity.timerExpired || !activity.visible) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        activity.handler.sendEmptyMessage(14);
    }
}

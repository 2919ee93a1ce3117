/*
 * Sends message 1 to the activity's handler about once a second while isRunning stays true; an
 * interrupted sleep is printed and the loop goes on.
 */
package com.bralatix.MyCars.ActionRecorder;

//动作记录时用的线程
final class RecordTickerRunnable implements Runnable{

    private ActionRecorderActivity activity;

    RecordTickerRunnable(ActionRecorderActivity act){
        activity = act;
    }

    @Override
    public void run() {
        while (activity.isRunning){
            activity.handler.sendEmptyMessage(1);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

}

/*
 * Lives on LoaderThread's Looper and dispatches one queued task to the pool for each message, then
 * takes a permit from taskPermits, blocking the loader thread while none are left until a running
 * task releases one.
 */
package com.bralatix.module.School.editor;

import android.os.Handler;
import android.os.Message;

/**
 * 与LoaderThread通信.
 * 
 */
final class LoaderHandler extends Handler {
    private LoaderThread loaderThread;

    LoaderHandler(LoaderThread loaderThread) {
        this.loaderThread = loaderThread;
    }

    @Override
    public final void handleMessage(Message msg) {
        loaderThread.owner.executor.execute(loaderThread.owner.nextTask());
        try {
            loaderThread.owner.taskPermits.acquire();
        } catch (InterruptedException e) {
            
        }
    }

}

/*
 * Background thread with its own Looper that creates the loader's worker handler and then signals
 * threadReady, so submit knows messages can be sent.
 */
package com.bralatix.module.School.editor;

import android.os.Looper;

/**
 * Internal worker thread.
 * 
 */
final class LoaderThread extends Thread {
    final ImageLoader owner;

    LoaderThread(ImageLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Looper.prepare();
        owner.workerHandler = new LoaderHandler(this);
        // Release comes after assigning workerHandler, and the semaphore hand-off ensures a woken
        // submit sees the field set.
        owner.threadReady.release();
        Looper.loop();
    }

}

package com.bralatix.protocol;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;

/**
 * Sends Frames over the car's BLE link and waits for the answer in a reply session (a response
 * slot of BleManager).
 */
public final class FrameManager {
    public static final FrameManager instance = new FrameManager();

    private FrameManager() {
    }

    public final boolean isConnected() {
        return BleManager.getInstance().isConnected();
    }

    public final int obtainSession() {
        return BleManager.getInstance().addResponseSlot();
    }

    /** Returns the answer to the frame, or null when none arrives within timeout ms. */
    public final Frame sendFrame(int session, Frame request, int timeout) {
        BlePacket reply = BleManager.getInstance().awaitReply(session, request.toPacket(), timeout);
        return reply == null ? null : Frame.fromPacket(reply);
    }

    public final void releaseSession(int session) {
        BleManager.getInstance().removeResponseSlot(session);
    }
}

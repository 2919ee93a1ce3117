package com.bralatix.Play;

import android.os.Handler;
import android.os.Message;

/**
 * Message 343 has no effect beyond reading its data, and every message still reaches the base
 * Handler.
 */
final class NearbyHandler2 extends Handler
{
    public final void handleMessage(Message msg2)
    {
        switch (msg2.what)
        {
            case 343:
                msg2.getData();
                break;
            default:
                break;
        }
        super.handleMessage(msg2);
    }
}

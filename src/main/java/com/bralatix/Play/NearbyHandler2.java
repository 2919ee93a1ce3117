/*
 * Handler whose handleMessage reads the data bundle of messages with code 343 and hands every
 * message on to the base Handler.
 */
package com.bralatix.Play;

import android.os.Handler;
import android.os.Message;

final class NearbyHandler2 extends Handler
{
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 343:
                msg.getData();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}

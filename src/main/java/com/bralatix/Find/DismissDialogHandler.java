/*
 * Message handler: message code 999 hides the loading dialog through LoadingDialogUtil, other
 * codes do nothing, and every message then goes to the base Handler.
 */
package com.bralatix.Find;

import com.bralatix.util.LoadingDialogUtil;

import android.os.Handler;
import android.os.Message;


final class DismissDialogHandler extends Handler
{
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 999:
            LoadingDialogUtil.hideLoading();
            break;
        }
        super.handleMessage(msg);
    }
}

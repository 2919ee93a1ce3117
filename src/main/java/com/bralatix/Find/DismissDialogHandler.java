package com.bralatix.Find;

import android.os.Handler;
import android.os.Message;

import com.bralatix.util.LoadingDialog;

final class DismissDialogHandler extends Handler
{
    public final void handleMessage(Message paramMessage)
    {
        switch (paramMessage.what)
        {
        case 999:
            LoadingDialog.dismiss();
            break;
        }
        super.handleMessage(paramMessage);
    }
}

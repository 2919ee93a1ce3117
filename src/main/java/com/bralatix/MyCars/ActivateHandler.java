/*
 * Turns message codes posted to it into UI changes on ActivateActivity, on the thread whose Looper
 * the Handler uses. These changes cover the location text, the verification button, the progress
 * and loading state, the pending activation request and the failure toasts. Activity fields are
 * read and written directly, so the activity must have them set up before any message arrives.
 */
package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.LoadingDialogUtil;

final class ActivateHandler extends Handler {

	private ActivateActivity activity;
	ActivateHandler(ActivateActivity parent){
		activity = parent;
	}
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            final int currentTime = msg.arg1;
            final int playedTime = msg.arg2;
            final Object lyric = msg.obj;
            // 没有 break，继续执行 case 3
        case 3: 
        	// Both case 1 and case 3 reach here, so msg.obj must be a String or null for either
        	// code; any other type throws ClassCastException.
        	String location = (String)msg.obj;
        	activity.locationTextView.setText(location);
            break;
        case 4:
            activity.verificationButton.setBackgroundResource(R.drawable.confirm_red_button);
            activity.verificationButton.setText(activity.getString(R.string.src_getagain));
            // The activity itself becomes the click listener, so a tap is handled by the
            // activity's own onClick.
            activity.verificationButton.setOnClickListener(activity);
            break;
        case 5:
        	// The progress layout stays visible unless locationDone is already true when code 5
        	// arrives.
        	if(activity.locationDone){
        		activity.progressLayout.setVisibility(View.GONE);
        	}
        	
            break;       
        case 6:
        	LoadingDialogUtil.hideLoading();
            activity.sendActivateRequest();
            break;  
        case 7:
        	activity.visitorLayout.setVisibility(View.GONE);
            // Codes 7 and 8 clear the phone and password from the pending request and hide the
            // loading dialog before showing their failure toast.
            activity.activateRequest.setPassword(null);
            activity.activateRequest.setPhone(null);
        	LoadingDialogUtil.hideLoading();
        	Toast.makeText(activity, R.string.bluetooth_receive_data_fail, Toast.LENGTH_SHORT).show();
        	break;
        case 8: // 激活失败
        	activity.visitorLayout.setVisibility(View.GONE);
            activity.activateRequest.setPassword(null);
            activity.activateRequest.setPhone(null);
        	LoadingDialogUtil.hideLoading();
        	Toast.makeText(activity, R.string.mycar_activate_faile, Toast.LENGTH_SHORT).show();
        	break;

        default:

            break;
        }

    }
}

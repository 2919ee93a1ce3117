/*
 * Closes the E1 screen from the back button, returning checkResult under "mErrorId" with
 * RESULT_CANCELED. checkResult is -1 after a check with no reply, and 0 otherwise.
 */
package com.bralatix.MyCars.Check;

import android.content.Intent;
import android.view.View;

/**
 * “返回”按钮点击监听器
 *
 */
final class E1BackClickListener implements View.OnClickListener 
{
	private CheckForE1Activity activity;
	
	E1BackClickListener(final CheckForE1Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();  
		intent.putExtra("mErrorId", activity.checkResult);
		activity.setResult(CheckForE1Activity.RESULT_CANCELED, intent);
		activity.finish();
	}

}

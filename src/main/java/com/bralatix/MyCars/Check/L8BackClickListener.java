/*
 * Closes the L8 screen from the back button the same way as the back key does: errorCode goes
 * under "mErrorId" and initialErrorNum is the result code.
 */
package com.bralatix.MyCars.Check;

import android.content.Intent;
import android.view.View;

/**
 * “返回”按钮点击监听器
 *
 */
final class L8BackClickListener implements View.OnClickListener 
{
	private CheckForL8Activity activity;
	
	L8BackClickListener(final CheckForL8Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();  
		intent.putExtra("mErrorId", activity.errorCode);
		activity.setResult(activity.initialErrorNum, intent);
		activity.finish();
	}

}

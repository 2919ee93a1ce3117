/*
 * Fires the attack engine on each repeat tick of a held repeating button, but skips the shot while
 * the low-energy dialog is showing.
 */
package com.bralatix.module.go;

import com.bralatix.module.go.view.RepeatingButton;

final class AttackEngineRepeatListener implements RepeatingButton.RepeatListener {

	private AttackEngineActivity activity;
	
	AttackEngineRepeatListener(AttackEngineActivity context){
		this.activity = context;
	}
	@Override
	public void onRepeat() {
		if (activity.energyDialog != null && activity.energyDialog.isShowing()) {
			//如果能量不足的弹窗还在显示，则不进行开炮动作
		}else {
			activity.fire();
		}
		
	}

}

/*
 * Runnable that selects position messages.size() in the message list, using the count read when it
 * runs.
 */
package com.bralatix.MyInformation;

final class ServiceScrollRunnable implements Runnable {
	
	private ServiceDialogueActivity activity;

	 ServiceScrollRunnable(ServiceDialogueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.messageListView.setSelection(activity.messages.size());
	}
}

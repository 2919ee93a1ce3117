/*
 * Shows the access-code password dialog for the search screen once the background connect task
 * finds the link up.
 */
package com.bralatix.MyCars;

final class AutoConnectUiTask implements Runnable {
    private AutoConnectTask parent;

    AutoConnectUiTask(AutoConnectTask parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        SearchDevicesActivity.showPasswordDialog(parent.activity);
    }
}

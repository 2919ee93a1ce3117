/*
 * Handles the confirm button of the update dialog: it opens the activity's checkUpdateUrl with an
 * ACTION_VIEW intent, which lets the system pick a handler such as a browser, then closes the
 * dialog.
 */
package com.bralatix.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class UpdateLinkClickListener implements View.OnClickListener {
    private MainHandler mainHandler;

    UpdateLinkClickListener(MainHandler mainHandler) {
        this.mainHandler = mainHandler;
    }

    @Override
    public final void onClick(View view) {
        Uri uri = Uri.parse(mainHandler.activity.checkUpdateUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mainHandler.activity.startActivity(intent);
        mainHandler.activity.updateChecker.dismiss();
    }
}

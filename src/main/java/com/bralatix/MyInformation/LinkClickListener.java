/*
 * Handles a click on a link: it reads the "url" field of the JSON object it was built with, starts
 * an ACTION_VIEW intent for that address through the activity held by the AboutUpdateCallback, and
 * then dismisses that activity's loading dialog.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

final class LinkClickListener implements View.OnClickListener {
    private AboutUpdateCallback shareMenu;
    private JSONObject jsonObject;

    LinkClickListener(AboutUpdateCallback shareMenu, JSONObject jsonObject) {
        this.shareMenu = shareMenu;
        this.jsonObject = jsonObject;
    }

    @Override
    public final void onClick(View v) {

        String url = null;
        if (jsonObject.has("url")) {
            try {
                url = jsonObject.getString("url").replace("\\/", "\\");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // If the "url" key is missing or reading it throws JSONException, url stays null and no
        // intent is started.
        if (url != null) {
            Uri uri = Uri.parse(url);
            Intent it   = new Intent(Intent.ACTION_VIEW,uri);
            shareMenu.activity.startActivity(it);
        }
        // This runs on every click, so the loading dialog closes even when no link was opened.
        shareMenu.activity.loadingDialog.dismiss();
    }
}

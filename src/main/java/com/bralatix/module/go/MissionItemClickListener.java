/*
 * Click handler for a row in the message popup; what it does depends on the adapter's tab type.
 * Tab 2 opens a note conversation with the sender. Tab 0 moves the map to the message's grid cell
 * and, for entries without a material name, also opens the manor screen. Tab 3 opens each link
 * found in the system message through a view intent, with a token query parameter added. Any other
 * tab type does nothing before the popup is dismissed.
 */
package com.bralatix.module.go;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bralatix.JavaBean.game.GameStealAndAttackMessageData;
import com.bralatix.JavaBean.game.NoteData;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LinkUtil;
import com.bralatix.util.MessageSegment;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

final class MissionItemClickListener implements View.OnClickListener {
    private GameMapActivity.MissionAdapter adapter;
    private int position;

    MissionItemClickListener(GameMapActivity.MissionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.tabType == 2) {
            // The chosen note is stored on the adapter first, and the sender id, avatar and name
            // are then read from it.
            adapter.noteData = adapter.activity.noteItems.get(position);
            MaterialUtil.startNoteDialogue(adapter.activity, "" + adapter.noteData.fromUserId,
                    "" + adapter.noteData.fromAvatar, adapter.noteData.fromUserName);

        } else if (adapter.tabType == 0) {
            GameStealAndAttackMessageData messageData = adapter.activity.stealMessages.get
                    (position);
            // Both branches center the map on the same point; only entries without a material name
            // go on to the manor screen.
            if (messageData.getMaterialName() != null) {
                // The cell point is half a grid step lower in latitude and higher in longitude:
                // with gridStep 0.002, a message at (30.000, 120.000) gives (29.999, 120.001). The
                // result is narrowed to float before the LatLng is built.
                float attackLat = (float) (messageData.getLatitude() - GameMapActivity.gridStep /
												   2.0);
                float attackLng = (float) (messageData.getLongitude() + GameMapActivity.gridStep /
												   2.0);

                adapter.activity.fitMapToArea(new LatLng(attackLat, attackLng));
            } else {
                float attackLat = (float) (messageData.getLatitude() - GameMapActivity.gridStep /
												   2.0);
                float attackLng = (float) (messageData.getLongitude() + GameMapActivity.gridStep /
												   2.0);

                LatLng landLatLng = new LatLng(attackLat, attackLng);
                adapter.activity.fitMapToArea(landLatLng);
                // Both ends pass through MaterialUtil.correctLatLng before DistanceUtil measures
                // the distance between them.
                LatLng fromLas = MaterialUtil.correctLatLng(landLatLng);
                LatLng toLas = MaterialUtil.correctLatLng(adapter.activity.currentLatLng);

                double distance = DistanceUtil.getDistance(fromLas, toLas);
                // isInScreen is true only when the two corrected points coincide exactly; any
                // positive distance passes false.
                boolean isInScreen = distance == 0.0;
                adapter.activity.openManorActivity(landLatLng, isInScreen);
            }


        } else if (adapter.tabType == 3) {
            // Each link found in the message launches its own view intent, so a message with three
            // links starts three activities.
            for (MessageSegment segment : LinkUtil.findLinks(adapter.activity.systemMessages.data
                    .get(position).messageContent)) {
                String url = segment.getUrl();
                if (!url.startsWith("http")) {
                    url = "http://" + url;
                }
                // append a signed token to the link
                if (url.contains("")) {
                    new TimeUtil();
                    // The token encodes AppConstants.token joined to TimeUtil's timestamp.
                    String token = TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp());
                    // Uses & when the URL already has a query and ? otherwise: a?x=1 becomes
                    // a?x=1&token=..., and a becomes a?token=....
                    if (url.contains("?")) {
                        url = url + "&token=" + token;
                    } else {
                        url = url + "?token=" + token;
                    }
                }
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                adapter.activity.startActivity(intent);
            }
        }
        // Runs after every branch, unmatched tab types included, so any row click closes the
        // popup.
        adapter.activity.messagePopup.dismiss();
    }
}

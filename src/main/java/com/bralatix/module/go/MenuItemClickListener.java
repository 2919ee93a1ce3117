/*
 * Handles the three items of GamerActivity's menu popup by position: 0 opens the game description,
 * 1 starts the battle run, and 2 finishes the activity with a slide-out animation. The popup is
 * dismissed after any position, including unknown ones.
 */
package com.bralatix.module.go;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bralatix.ble.R;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {

    private GamerActivity activity;

    MenuItemClickListener(GamerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0: {
                Intent gameDescription = new Intent(activity, GameDescriptionActivity.class);
                activity.startActivity(gameDescription);
                break;
            }
            case 1: {
                // A fresh one-element counter set to 1 is shared by reference, so each start from
                // the menu begins the count again.
                int[] counter = {1};
                activity.startBattle(counter);
                break;
            }
            case 2: {
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_null, R.anim.slide_bottom_out);
                break;
            }
        }
        activity.menuPopup.dismiss();
    }
}

package com.bralatix.module.go.Battle;

import android.os.Handler;
import android.os.Message;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

/**
 * Runs on the handler's thread the UI work posted by BattleRunnable. What 0 to 4 means: one
 * element hit. 5 means start the monster blink. 6 means redraw the bars.
 */
final class BattleHandler extends Handler {

    private SmallBossBattleDialog dialog;

    BattleHandler(SmallBossBattleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // A temporary icon starts just below anchor i and flies to the monster centre.
            // TranslateAnimation takes deltas, so each target is the monster point minus the
            // anchor. For element 0, the x delta is 0.
            case 0:
                ImageView addview = new ImageView(dialog.context4);
                addview.setImageResource(R.drawable.game_metal);
                ViewHelper.measureView(addview);
                addview.setX(dialog.anchorPoints[0].x - dialog.metalImage.getWidth() / 2);
                addview.setY(dialog.anchorPoints[0].y + dialog.metalImage.getHeight() / 4);
                dialog.animationLayer.addView(addview);
                TranslateAnimation trans = new TranslateAnimation(0, dialog.anchorPoints[0].x
                        - dialog.anchorPoints[0].x, 0, (dialog.anchorPoints[2].y - dialog.anchorPoints[0].y) / 2
                        + dialog.anchorPoints[0].y - dialog.anchorPoints[0].y);
                // 100 ms per flight. This is shorter than a typical tick, so icons mostly finish
                // before the next one spawns.
                trans.setDuration(100);
                trans.setAnimationListener(new RemoveViewListener(dialog, addview));
                addview.startAnimation(trans);
                break;
            case 1:
                ImageView addview2 = new ImageView(dialog.context4);
                addview2.setImageResource(R.drawable.game_wood);
                ViewHelper.measureView(addview2);
                addview2.setX(dialog.anchorPoints[1].x - dialog.woodImage.getWidth() / 2);
                addview2.setY(dialog.anchorPoints[1].y + dialog.woodImage.getHeight() / 4);
                dialog.animationLayer.addView(addview2);
                TranslateAnimation trans2 = new TranslateAnimation(0, dialog.anchorPoints[0].x
                        - dialog.anchorPoints[1].x, 0, (dialog.anchorPoints[2].y - dialog.anchorPoints[0].y) / 2
                        + dialog.anchorPoints[0].y - dialog.anchorPoints[1].y);
                trans2.setDuration(100);
                trans2.setAnimationListener(new RemoveViewListener(dialog, addview2));
                addview2.startAnimation(trans2);
                break;
            case 2:
                ImageView addview3 = new ImageView(dialog.context4);
                addview3.setImageResource(R.drawable.game_water);
                ViewHelper.measureView(addview3);
                addview3.setX(dialog.anchorPoints[2].x - dialog.waterImage.getWidth() / 2);
                addview3.setY(dialog.anchorPoints[2].y + dialog.waterImage.getHeight() / 4);
                dialog.animationLayer.addView(addview3);
                TranslateAnimation trans3 = new TranslateAnimation(0, dialog.anchorPoints[0].x
                        - dialog.anchorPoints[2].x, 0, (dialog.anchorPoints[2].y - dialog.anchorPoints[0].y) / 2
                        + dialog.anchorPoints[0].y - dialog.anchorPoints[2].y);
                trans3.setDuration(100);
                trans3.setAnimationListener(new RemoveViewListener(dialog, addview3));
                addview3.startAnimation(trans3);
                break;
            case 3:
                ImageView addview4 = new ImageView(dialog.context4);
                addview4.setImageResource(R.drawable.game_fire);
                ViewHelper.measureView(addview4);
                addview4.setX(dialog.anchorPoints[3].x - dialog.fireImage.getWidth() / 2);
                addview4.setY(dialog.anchorPoints[3].y + dialog.fireImage.getHeight() / 4);
                dialog.animationLayer.addView(addview4);
                TranslateAnimation trans4 = new TranslateAnimation(0, dialog.anchorPoints[0].x
                        - dialog.anchorPoints[3].x, 0, (dialog.anchorPoints[2].y - dialog.anchorPoints[0].y) / 2
                        + dialog.anchorPoints[0].y - dialog.anchorPoints[3].y);
                trans4.setDuration(100);
                trans4.setAnimationListener(new RemoveViewListener(dialog, addview4));
                addview4.startAnimation(trans4);
                break;
            case 4:
                ImageView addview5 = new ImageView(dialog.context4);
                addview5.setImageResource(R.drawable.game_earth);
                ViewHelper.measureView(addview5);
                addview5.setX(dialog.anchorPoints[4].x - dialog.earthImage.getWidth() / 2);
                addview5.setY(dialog.anchorPoints[4].y + dialog.earthImage.getHeight() / 4);
                dialog.animationLayer.addView(addview5);
                TranslateAnimation trans5 = new TranslateAnimation(0, dialog.anchorPoints[0].x
                        - dialog.anchorPoints[4].x, 0, (dialog.anchorPoints[2].y - dialog.anchorPoints[0].y) / 2
                        + dialog.anchorPoints[0].y - dialog.anchorPoints[4].y);
                trans5.setDuration(100);
                trans5.setAnimationListener(new RemoveViewListener(dialog, addview5));
                addview5.startAnimation(trans5);
                break;
            case 5:
                // The longest blood bar equals the number of battle ticks, so the monster blinks
                // once per tick.
                int bloodLength = 0;
                for (int i = 0; i < dialog.bloodCounts.length; i++) {
                    if (bloodLength < dialog.bloodCounts[i]) {
                        bloodLength = dialog.bloodCounts[i];
                    }
                }
                dialog.fadeAnimation.setRepeatCount(bloodLength);
                dialog.fadeAnimation.setDuration(dialog.tickInterval);
                dialog.monsterImage.startAnimation(dialog.fadeAnimation);
                break;
            case 6:
                // The bars are reset to the now-decremented blood counts, so they shrink each
                // tick.
                dialog.bossView.setMaxValues(dialog.bloodCounts);
                dialog.bossView.invalidate();
                break;
        }
    }
}

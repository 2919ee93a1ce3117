/*
 * Draws the battle animation on the thread the handler is bound to, driven by message codes from
 * BattleRunnable. Codes 0 to 4 each add a small icon for one of five elements at the matching
 * anchor point and fly it in 100 ms toward the monster's spot, after which RemoveViewListener
 * removes it. Code 5 starts the monster's fade, repeated once for each tick of the largest blood
 * count. Code 6 passes the current blood counts back to the boss view so its bars redraw. It reads
 * and writes the dialog's package-level fields directly, so anchorPoints must be set before codes
 * 0 to 4 arrive.
 */
package com.bralatix.module.go.Battle;

import android.os.Handler;
import android.os.Message;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

final class BattleHandler extends Handler {

    /**
     * Fields read here are set in onCreateContent, setUiBeforShow and SmallBossListener.onDrawn.
     */
    private SmallBossBattleDialog dialog;

    BattleHandler(SmallBossBattleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // The code doubles as the index into anchorPoints and bloodCounts: 0 metal, 1 wood, 2
            // water, 3 fire, 4 earth.
            case 0:
                ImageView metalIcon = new ImageView(dialog.context4);
                metalIcon.setImageResource(R.drawable.game_metal);
                ViewHelper.measureView(metalIcon);
                // Starts the icon half an element-image width left of its anchor and a quarter of
                // its height below it; for an anchor at (100, 50) with an 80×80 image it starts at
                // (60, 70).
                metalIcon.setX(dialog.anchorPoints[0].x - dialog.metalImage.getWidth() / 2);
                metalIcon.setY(dialog.anchorPoints[0].y + dialog.metalImage.getHeight() / 4);
                dialog.animationLayer.addView(metalIcon);
                // The deltas move the icon to x = anchorPoints[0].x and to the y midway between
                // anchors 0 and 2, where the monster is centred; for the metal icon the x delta is
                // always zero.
                TranslateAnimation metalFlight = new TranslateAnimation(0, dialog.anchorPoints[0].x
                        - dialog.anchorPoints[0].x, 0, (dialog.anchorPoints[2].y - dialog.anchorPoints[0].y) / 2
                        + dialog.anchorPoints[0].y - dialog.anchorPoints[0].y);
                metalFlight.setDuration(100);
                // Each icon removes itself when its flight ends, so icons from successive ticks do
                // not build up in the layer.
                metalFlight.setAnimationListener(new RemoveViewListener(dialog, metalIcon));
                metalIcon.startAnimation(metalFlight);
                break;
            case 1:
                ImageView woodIcon = new ImageView(dialog.context4);
                woodIcon.setImageResource(R.drawable.game_wood);
                ViewHelper.measureView(woodIcon);
                woodIcon.setX(dialog.anchorPoints[1].x - dialog.woodImage.getWidth() / 2);
                woodIcon.setY(dialog.anchorPoints[1].y + dialog.woodImage.getHeight() / 4);
                dialog.animationLayer.addView(woodIcon);
                // For wood at (300, 200) with anchor 0 at (100, 50) and anchor 2 at (200, 250),
                // the target is (100, 150), giving deltas of -200 and -50.
                TranslateAnimation woodFlight = new TranslateAnimation(0, dialog.anchorPoints[0].x
                        - dialog.anchorPoints[1].x, 0, (dialog.anchorPoints[2].y - dialog.anchorPoints[0].y) / 2
                        + dialog.anchorPoints[0].y - dialog.anchorPoints[1].y);
                woodFlight.setDuration(100);
                woodFlight.setAnimationListener(new RemoveViewListener(dialog, woodIcon));
                woodIcon.startAnimation(woodFlight);
                break;
            case 2:
                ImageView waterIcon = new ImageView(dialog.context4);
                waterIcon.setImageResource(R.drawable.game_water);
                ViewHelper.measureView(waterIcon);
                waterIcon.setX(dialog.anchorPoints[2].x - dialog.waterImage.getWidth() / 2);
                waterIcon.setY(dialog.anchorPoints[2].y + dialog.waterImage.getHeight() / 4);
                dialog.animationLayer.addView(waterIcon);
                TranslateAnimation waterFlight = new TranslateAnimation(0, dialog.anchorPoints[0].x
                        - dialog.anchorPoints[2].x, 0, (dialog.anchorPoints[2].y - dialog.anchorPoints[0].y) / 2
                        + dialog.anchorPoints[0].y - dialog.anchorPoints[2].y);
                waterFlight.setDuration(100);
                waterFlight.setAnimationListener(new RemoveViewListener(dialog, waterIcon));
                waterIcon.startAnimation(waterFlight);
                break;
            case 3:
                ImageView fireIcon = new ImageView(dialog.context4);
                fireIcon.setImageResource(R.drawable.game_fire);
                ViewHelper.measureView(fireIcon);
                fireIcon.setX(dialog.anchorPoints[3].x - dialog.fireImage.getWidth() / 2);
                fireIcon.setY(dialog.anchorPoints[3].y + dialog.fireImage.getHeight() / 4);
                dialog.animationLayer.addView(fireIcon);
                TranslateAnimation fireFlight = new TranslateAnimation(0, dialog.anchorPoints[0].x
                        - dialog.anchorPoints[3].x, 0, (dialog.anchorPoints[2].y - dialog.anchorPoints[0].y) / 2
                        + dialog.anchorPoints[0].y - dialog.anchorPoints[3].y);
                fireFlight.setDuration(100);
                fireFlight.setAnimationListener(new RemoveViewListener(dialog, fireIcon));
                fireIcon.startAnimation(fireFlight);
                break;
            case 4:
                ImageView earthIcon = new ImageView(dialog.context4);
                earthIcon.setImageResource(R.drawable.game_earth);
                ViewHelper.measureView(earthIcon);
                earthIcon.setX(dialog.anchorPoints[4].x - dialog.earthImage.getWidth() / 2);
                earthIcon.setY(dialog.anchorPoints[4].y + dialog.earthImage.getHeight() / 4);
                dialog.animationLayer.addView(earthIcon);
                TranslateAnimation earthFlight = new TranslateAnimation(0, dialog.anchorPoints[0].x
                        - dialog.anchorPoints[4].x, 0, (dialog.anchorPoints[2].y - dialog.anchorPoints[0].y) / 2
                        + dialog.anchorPoints[0].y - dialog.anchorPoints[4].y);
                earthFlight.setDuration(100);
                earthFlight.setAnimationListener(new RemoveViewListener(dialog, earthIcon));
                earthIcon.startAnimation(earthFlight);
                break;
            // Uses the largest remaining count as the fade repeat count; with counts {3, 1, 0, 2,
            // 0} the monster fades 3 extra times, matching the number of ticks BattleRunnable will
            // run.
            case 5:
                int bloodLength = 0;
                for (int i = 0; i < dialog.bloodCounts.length; i++) {
                    if (bloodLength < dialog.bloodCounts[i]) {
                        bloodLength = dialog.bloodCounts[i];
                    }
                }
                dialog.fadeAnimation.setRepeatCount(bloodLength);
                // One fade per tick keeps the monster's flicker in step with BattleRunnable's
                // sleep between ticks.
                dialog.fadeAnimation.setDuration(dialog.tickInterval);
                dialog.monsterImage.startAnimation(dialog.fadeAnimation);
                break;
            case 6:
                // bloodCounts is the same array BattleRunnable decrements, so each redraw shows
                // the values remaining after that tick.
                dialog.bossView.setMaxValues(dialog.bloodCounts);
                dialog.bossView.invalidate();
                break;
        }
    }
}

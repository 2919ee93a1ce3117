/*
 * Positions the battle images the first time the boss view reports a finished draw. It reads the
 * five anchor points from the view, picks the monster image by id, centres the monster between
 * anchors 0 and 2, and centres each element icon on its own anchor. Later draws do nothing because
 * anchorPoints is already set.
 */
package com.bralatix.module.go.Battle;

import com.bralatix.ble.R;

/**
 * 血量图画结束后执行参数配置
 */
final class SmallBossListener implements SmallBossView.OnDrawnListener {

    private SmallBossBattleDialog dialog;

    SmallBossListener(SmallBossBattleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDrawn() {
        // Guards the one-time setup; once the points are stored, further draws skip everything
        // here.
        if (dialog.anchorPoints == null) {
            dialog.anchorPoints = dialog.bossView.getPoints();
            if (dialog.anchorPoints != null && dialog.anchorPoints.length >= 5) {
                // dialog.monster is used without a null check here, so setMonster must be called
                // before the boss view first draws.
                switch ((int) dialog.monster.getMonsterId()) {
                    case 1:
                        dialog.monsterImage.setImageDrawable(dialog.context4.getResources().getDrawable(R.drawable.game_moster1));
                        break;
                    case 2:
                        dialog.monsterImage.setImageDrawable(dialog.context4.getResources().getDrawable(R.drawable.game_moster2));
                        break;
                    case 3:
                        dialog.monsterImage.setImageDrawable(dialog.context4.getResources().getDrawable(R.drawable.game_moster3));
                        break;
                }
                dialog.monsterImage.setX(dialog.anchorPoints[0].x - dialog.monsterImage.getWidth() / 2);
                dialog.monsterImage.setY((dialog.anchorPoints[2].y - dialog.anchorPoints[0].y) / 2
                        + dialog.anchorPoints[0].y - dialog.monsterImage.getHeight() / 2);

                // Element icons are centred on their anchors, matching the points BattleHandler
                // uses as start positions for the flying icons.
                dialog.placeOnPoint(dialog.metalImage, dialog.anchorPoints[0]);
                dialog.placeOnPoint(dialog.woodImage, dialog.anchorPoints[1]);
                dialog.placeOnPoint(dialog.waterImage, dialog.anchorPoints[2]);
                dialog.placeOnPoint(dialog.fireImage, dialog.anchorPoints[3]);
                dialog.placeOnPoint(dialog.earthImage, dialog.anchorPoints[4]);
            }
        }
    }

}

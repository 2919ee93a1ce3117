/*
 * When a material's animation ends, updates its count label and posts a RemoveMaterialViewTask
 * that drops the animated ImageView from mRlGameMap.
 */
package com.bralatix.module.go;

import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatix.JavaBean.game.GameMaterialData;

final class MaterialAnimationListener implements Animation.AnimationListener {
    /**
     * The activity and view are package-private because RemoveMaterialViewTask reads them from
     * this listener.
     */
    final GameMapActivity activity;
    private GameMaterialData data;
    private TextView textView;
    final ImageView view;

    MaterialAnimationListener(GameMapActivity gameMapActivity, GameMaterialData gameMaterialData, TextView textView, ImageView imageView) {
        this.activity = gameMapActivity;
        this.data = gameMaterialData;
        this.textView = textView;
        this.view = imageView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The label shows the sum of the three quantity fields, so quantity 10, quantityInc 3 and
        // quantitySyn 2 show 15.
        int quantity = this.data.getQuantity() + this.data.getQuantityInc() + this.data.getQuantitySyn();
        this.textView.setText(String.valueOf(quantity));
        (new Handler()).post(new RemoveMaterialViewTask(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

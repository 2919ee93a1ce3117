/*
 * When a material's fly-in animation ends, writes the material's displayed count into the count
 * view. The count is the sum of quantity, pending increment and synced amount. It then posts a
 * MaterialCountAnimationRunnable that removes the animated image from the fragment's root layout;
 * mapFragment and imageView are package-visible so that runnable can reach them.
 */
package com.bralatix.module.go;

import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatix.JavaBean.game.GameMaterialData;

/**
 * 物料动画监听
 */
final class MaterialCountAnimationListener implements Animation.AnimationListener {

    /**
     * 地图页
     */
    final GameMapFragment mapFragment;

    /**
     * 物料数据
     */
    private GameMaterialData materialData;

    /**
     * 数量
     */
    private TextView countView;

    /**
     * 控件
     */
    final ImageView imageView;

    /**
     * 物料动画
     *
     * @param mapFragment  地图页
     * @param materialData 物料数据
     * @param countView    数量
     * @param imageView    控件
     */
    MaterialCountAnimationListener(GameMapFragment mapFragment, GameMaterialData materialData, TextView countView, ImageView imageView) {
        this.mapFragment = mapFragment;
        this.materialData = materialData;
        this.countView = countView;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Example: a quantity of 10, an increment of 3 and a synced amount of 2 show 15.
        int count = materialData.getQuantity() + materialData.getQuantityInc() + materialData.getQuantitySyn(); // 设置物料数量

        countView.setText(String.valueOf(count));
        // The Handler uses the calling thread's looper, and posting defers the view removal until
        // after this animation callback returns.
        final Handler handler = new Handler();
        handler.post(new MaterialCountAnimationRunnable(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Animation that spins a view one full turn about the vertical axis in 3D, around a pivot given in
 * the view's own coordinates. The framework calls initialize, which creates the Camera, before any
 * frame is drawn. Each applyTransformation call then builds that frame's matrix from the
 * interpolated time.
 */
package com.bralatix.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 *
 * 翻转动画
 */
public final class FlipAnimation extends Animation {
    private final float pivotX;
    private final float pivotY;
    private Camera camera;

    public FlipAnimation(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public final void initialize(final int width, final int height, int parentWidth,
            int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();

    }

    @Override
    protected final void applyTransformation(float interpolatedTime,
            Transformation transformation) {
        float fromDegree = 0f;
        float toDegree = 360f;
        float fromXValue = 0;
        float toXValue = 0;
        float fromYValue = 0;
        float toYValue = 0;

        // The angle grows linearly with time. At interpolatedTime 0.25 it is 90 degrees, so the
        // view is seen edge-on, and at 1 it is back at 360.
        float degree = fromDegree + (toDegree - fromDegree) * interpolatedTime;
        float translateX = fromXValue + (toXValue - fromXValue) * interpolatedTime;
        float translateY = fromYValue + (toYValue - fromYValue) * interpolatedTime;

        // pivotX与pivotY表示旋转中心点，以自身左上角为原点
        float pivotx = pivotX;
        float pivoty = pivotY;

        final Camera camera = this.camera;
        final Matrix matrix = transformation.getMatrix();

        camera.save();
        camera.translate(translateX, translateY, 0 * interpolatedTime);
        camera.rotateY(degree);
        camera.getMatrix(matrix);
        camera.restore();
        // The camera rotates about the origin, so shifting by minus the pivot before and back
        // after moves the rotation center onto the pivot.
        matrix.preTranslate(-pivotx, -pivoty);
        matrix.postTranslate(pivotx, pivoty);
    }
}

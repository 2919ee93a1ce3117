/*
 * Shows one image full screen with an animated transition from, and back to, the bounds passed in
 * the intent. onCreate reads the image address and start rectangle, builds a SmoothImageView in
 * code, starts its enter transition with a 300 ms fade-in and loads the image. Back runs a
 * fade-out with the exit transition; taps go to ImageDetailFadeOutClickListener, and transition
 * events to ImageDetailFinishListener.
 */
package com.bralatix.module.go;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralatix.module.base.AutoLayoutBaseActivity;
import com.bralatix.module.go.view.SmoothImageView;

public class SpaceImageDetailActivity extends AutoLayoutBaseActivity {

    private String images;
    SmoothImageView imageView = null;
    private int locationX;
    private int locationY;
    private int height;
    private int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getStringExtra("images");
        // Missing int extras default to 0, which gives a zero-size start rectangle at the top-left
        // corner.
        locationX = getIntent().getIntExtra("locationX", 0);
        locationY = getIntent().getIntExtra("locationY", 0);
        width = getIntent().getIntExtra("width", 0);
        height = getIntent().getIntExtra("height", 0);
        imageView = new SmoothImageView(this);
        imageView.setStartBounds(width, height, locationX, locationY);
        imageView.startEnter();
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		/*设置动画持续时长*/
        animation.setDuration(300);
		/*开始动画*/
        imageView.startAnimation(animation);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(imageView);
        setContentView(layout);
        // The image is loaded after the view is attached, into the already animating view.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(images, imageView);
        imageView.setOnTransitionListener(new ImageDetailFinishListener(this));
        imageView.setOnClickListener(new ImageDetailFadeOutClickListener(this));
    }

    @Override
    public void onBackPressed() {

        // The fade-out and the exit transition start together; super.onBackPressed is not called
        // here.
        AlphaAnimation animation = new AlphaAnimation(1f, 0.0f);
		/*设置动画持续时长*/
        animation.setDuration(300);
		/*开始动画*/
        imageView.startAnimation(animation);
        imageView.startExit();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the window animation only when finishing, so no system exit animation plays
        // after the view's own transition.
        if (isFinishing()) {
            overridePendingTransition(0, 0);
        }
    }
}

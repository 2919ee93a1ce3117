/*
 * Feeds each frame of the recording-time animation into the record-time view's sweep angle. When
 * the value reaches 360 during a recording, it stops recording, hides the view, opens the video if
 * stopping succeeded, and toasts the output path.
 */
package com.bralatix.module.NewCars;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * 录屏时间进度动画更新监听
 */
final class RecordTimeAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    private CarSpeedFragment fragment;

    RecordTimeAnimationListener(CarSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast fails.
        float animatedValue = (float) valueAnimator.getAnimatedValue();
        fragment.mRtvRecordTime.setSweepAngle(animatedValue);
        // This is an exact float comparison, so the animator's final value must be exactly 360f
        // for recording to stop here.
        if (animatedValue == 360f && fragment.recordService.isRecording()) {
            boolean stop = fragment.recordService.stopRecording();
            fragment.mRtvRecordTime.setVisibility(View.GONE);
            // The viewer is launched only on a successful stop. It is given the output file as a
            // video/mp4 URI.
            if (stop) {
                // 停止成功后打开录制的视频查看
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(fragment.recordService.getOutputPath())), "video/mp4");
                fragment.startActivity(intent);
            }
            // The path toast is shown whether or not the stop succeeded.
            Toast.makeText(fragment.getActivity(), fragment.recordService.getOutputPath(),
                    Toast.LENGTH_SHORT).show();
        }
    }
}

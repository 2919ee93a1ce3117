/*
 * Steps a BrightLightsPreViewForV6 through its frame list on the looper of the thread that created
 * this handler. Each message with what 1 moves to the next frame, redraws the preview and posts
 * the same message again after the preview's duration. The frame index, frame list and handler are
 * all read from the preview, so playback loops until messages stop arriving.
 */
package com.bralatix.Widget;

import android.os.Handler;
import android.os.Message;

import com.bralatix.JavaBean.FrameData;

final class BrightLightsV6FrameHandler extends Handler
{
    private BrightLightsPreViewForV6 preview;

    BrightLightsV6FrameHandler(BrightLightsPreViewForV6 view)
    {
        super();
        this.preview = view;
    }

    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        default:
            break;

        case 1:
            preview.frameIndex = preview.frameIndex + 1;
            if (preview.frameIndex < preview.frames.size())
            {
                preview.currentFrame = preview.frames.get(preview.frameIndex);
                preview.invalidate();
                // The duration is in seconds and is turned into milliseconds here, so 0.5 gives a
                // 500 ms delay.
                preview.handler.sendEmptyMessageDelayed(1, (long)(preview.duration * 1000F));
            }
            else
            {
                // After the last frame the index wraps to 0, so the frame list must not be empty
                // here.
                preview.frameIndex = 0;
                preview.currentFrame = preview.frames.get(preview.frameIndex);
                preview.invalidate();
                preview.handler.sendEmptyMessageDelayed(1, (long)(preview.duration * 1000F));
            }
            break;
        }
    }
}

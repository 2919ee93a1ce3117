/*
 * Same frame loop as the V6 handler, driving a BrightLightsPreViewForV8. Each message with what 1
 * advances the preview's shared frame index, repaints, and re-posts itself after the preview's
 * duration. Reaching the end of the list restarts at the first frame.
 */
package com.bralatix.Widget;

import android.os.Handler;
import android.os.Message;

import com.bralatix.JavaBean.FrameData;

final class BrightLightsV8FrameHandler extends Handler
{
    private BrightLightsPreViewForV8 preview;

    BrightLightsV8FrameHandler(BrightLightsPreViewForV8 view)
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
                // For example, a duration of 1.25 seconds becomes a 1250 ms delay.
                preview.handler.sendEmptyMessageDelayed(1, (long)(preview.duration * 1000F));
            }
            else
            {
                // Wrapping reads frame 0, so the frames list needs at least one entry.
                preview.frameIndex = 0;
                preview.currentFrame = preview.frames.get(preview.frameIndex);
                preview.invalidate();
                preview.handler.sendEmptyMessageDelayed(1, (long)(preview.duration * 1000F));
            }
            break;
        }
    }
}

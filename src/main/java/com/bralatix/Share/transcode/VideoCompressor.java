package com.bralatix.Share.transcode;

import android.content.Context;
import android.os.Handler;

import com.github.hiteshsondhi88.libffmpeg.c_2;
import com.github.hiteshsondhi88.libffmpeg.a.a_2;
import com.github.hiteshsondhi88.libffmpeg.a.b_2;

/**
 * Wraps the FFmpeg binary to shrink videos; results, failures and progress are reported as
 * messages on the given handler.
 */
public class VideoCompressor {
    static final String TAG = VideoCompressor.class.getSimpleName();
    Handler handler;
    private c_2 ffmpeg;
    /**
     * Stays this large until a "Duration" line is parsed, so early progress ratios come out near
     * zero.
     */
    long durationMs = 999999999L;

    public VideoCompressor(Context context,Handler handler){
        this.handler = handler;
        this.ffmpeg = c_2.a(context);

        try {
            this.ffmpeg.a(new CompressorLoadCallback(this));
        } catch (b_2 ex) {
            // Load failure sends the same code 1048 as a failed compression, so the receiver
            // cannot tell them apart.
            handler.sendEmptyMessage(1048);
        }

    }


    /**
     * The command is split on single spaces, so a path containing a space breaks the arguments.
     * The flag only picks the output width, 480 or 500, with height kept in proportion.
     */
    public final void compressVideo(String inputPath,final String outputPath,boolean subject){

        String cmd= null;
        if(subject){
            cmd = "-y -i "+inputPath+" -vf scale=480:-1 -qscale:v 8 -acodec copy -vcodec mpeg4 "+outputPath;
        }else {
            cmd = "-y -i "+inputPath+" -vf scale=500:-1 -qscale:v 8 -acodec copy -vcodec mpeg4 "+outputPath;
        }


        try {
            String[] args = cmd.split(" ");
            this.ffmpeg.a(args,new CompressResponseHandler(this,outputPath));

        } catch (a_2 ex) {

        }
    }
}

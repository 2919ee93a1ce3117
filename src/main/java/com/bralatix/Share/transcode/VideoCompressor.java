package com.bralatix.Share.transcode;

import android.content.Context;
import android.os.Handler;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

/**
 * Wraps the FFmpeg binary to shrink videos; results, failures and progress are reported as
 * messages on the given handler.
 */
public class VideoCompressor {
    static final String TAG = VideoCompressor.class.getSimpleName();
    Handler handler;
    private FFmpeg ffmpeg;
    /**
     * Stays this large until a "Duration" line is parsed, so early progress ratios come out near
     * zero.
     */
    long durationMs = 999999999L;

    public VideoCompressor(Context context,Handler handler){
        this.handler = handler;
        this.ffmpeg = FFmpeg.getInstance(context);

        try {
            this.ffmpeg.loadBinary(new CompressorLoadCallback(this));
        } catch (FFmpegNotSupportedException | LinkageError ex) { // LinkageError: its CPU probe's native library is missing
            // Load failure sends the same code 1048 as a failed compression, so the receiver
            // cannot tell them apart.
            handler.sendEmptyMessage(1048);
        }

    }


    /**
     * The options are split on single spaces; the paths are passed as whole arguments.
     * The flag only picks the output width, 480 or 500, with height kept in proportion.
     */
    public final void compressVideo(String inputPath,final String outputPath,boolean subject){

        String cmd= null;
        if(subject){
            cmd = "-vf scale=480:-1 -qscale:v 8 -acodec copy -vcodec mpeg4";
        }else {
            cmd = "-vf scale=500:-1 -qscale:v 8 -acodec copy -vcodec mpeg4";
        }


        try {
            String[] opts = cmd.split(" ");
            String[] args = new String[opts.length + 4];
            args[0] = "-y";
            args[1] = "-i";
            args[2] = inputPath;
            System.arraycopy(opts, 0, args, 3, opts.length);
            args[args.length - 1] = outputPath;
            this.ffmpeg.execute(args,new CompressResponseHandler(this,outputPath));

        } catch (FFmpegCommandAlreadyRunningException ex) {

        }
    }
}

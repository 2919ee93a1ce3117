/*
 * Turns ffmpeg run callbacks into messages on the compressor's handler: 1048 on failure, 1408 on
 * success with the output path as obj, and 1044 while running with the fraction done as obj.
 * Progress uses state on the compressor: a Duration line stores the total length in durationMs,
 * and each time= line is divided by it.
 */
package com.bralatix.Share.transcode;

import android.os.Message;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class CompressResponseHandler extends ExecuteBinaryResponseHandler {
    private VideoCompressor compressor;
    private String outputPath;

    CompressResponseHandler(VideoCompressor compressor,String outputPath) {
        this.compressor = compressor;
        this.outputPath = outputPath;
    }

    @Override
    public final void onFailure(String message) {
        compressor.handler.sendEmptyMessage(1048);
    }

    @Override
    public final void onSuccess(String result) {
        Message message = new Message();
        message.obj = outputPath;
        message.what = 1408;
        compressor.handler.sendMessage(message);
    }

    // Reads the total duration and the current position from the ffmpeg output to report progress
    @Override
    public final void onProgress(String message) {
        SimpleDateFormat sdf;
        Date parsedTime;
        Date zeroTime;
        if(message.contains("Duration")) {
            // Takes the 11 characters after "Duration: ", for example 00:01:23.45. A zero is
            // appended so the two-digit fraction parses as milliseconds, giving 83450 ms.
            String durationText = message.substring(message.indexOf("Duration") + 10, message.indexOf("Duration") + 21);
            sdf = new SimpleDateFormat("HH:mm:ss.SSS");

            try {
                parsedTime = sdf.parse(durationText+"0");
                // Subtracting midnight parsed the same way cancels the time-zone offset that
                // SimpleDateFormat applies.
                zeroTime = sdf.parse("00:00:00.000");
                this.compressor.durationMs = parsedTime.getTime() - zeroTime.getTime();

            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }

        if(message.contains("time=")) {
            // Same slicing after time=; for example, 00:00:41.72 gives 41720 ms, which against an
            // 83450 ms total is about 0.5.
            String timeText = message.substring(message.indexOf("time=") + 5, message.indexOf("time=") + 16);
            sdf = new SimpleDateFormat("HH:mm:ss.SSS");

            try {
                parsedTime = sdf.parse(timeText+"0");
                zeroTime = sdf.parse("00:00:00.000");
                double durationDone = (double)(parsedTime.getTime() - zeroTime.getTime());
                Message progressMessage = new Message();
                progressMessage.what = 1044;
                // Until a Duration line is seen, durationMs keeps its large starting value, so the
                // fraction stays near 0.
                progressMessage.obj = durationDone / (double)this.compressor.durationMs;
                this.compressor.handler.sendMessage(progressMessage);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }

    }
}

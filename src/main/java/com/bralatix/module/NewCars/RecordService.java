/*
 * Records the screen into a file through a MediaProjection and a MediaRecorder that lives as long
 * as the service. A bound client gets the service through RecordBinder and hands it a projection
 * with setMediaProjection. It may set size and density with setVideoConfig, then calls
 * startRecording and stopRecording, both of which check the recording flag. Starting configures
 * and prepares the recorder, mirrors the screen into the recorder's surface through a virtual
 * display, and starts. Stopping tears these down again.
 */
package com.bralatix.module.NewCars;

import android.app.Service;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Binder;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.IBinder;

import java.io.File;
import java.io.IOException;

public class RecordService extends Service {
    private MediaProjection mediaProjection;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    private boolean recording;
    /**
     * 720 by 1080 is used until setVideoConfig is called; densityDpi stays 0 until then.
     */
    private int videoWidth = 720;
    private int videoHeight = 1080;
    private int densityDpi;

    /**
     * Set by startRecording once the folder is ready, even if prepare then fails; it keeps the
     * last path after recording stops.
     */
    public String outputPath;

    @Override
    public IBinder onBind(Intent intent) {
        return new RecordBinder();
    }

    public final class RecordBinder extends Binder {
        public RecordService getRecordService() {
            return RecordService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // ignored.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread serviceThread = new HandlerThread("service_thread",
                android.os.Process.THREAD_PRIORITY_BACKGROUND);
        serviceThread.start();
        recording = false;

        mediaRecorder = new MediaRecorder();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void setMediaProjection(MediaProjection projection) {
        mediaProjection = projection;
    }

    public final String getOutputPath() {
        return outputPath;
    }

    public final boolean isRecording() {
        return recording;
    }

    public final void setVideoConfig(int width, int height, int density) {
        videoWidth = width;
        videoHeight = height;
        densityDpi = density;
    }

    public final boolean startRecording() {
        // Refuses when no projection was given or a recording is already running, leaving the
        // recorder untouched.
        if (mediaProjection == null || recording) {
            return false;
        }
        // MediaRecorder needs its sources set before the output format, and the size, encoders,
        // bit rate and frame rate after it, all before prepare.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        String path = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/ScreenRecord/";
            File dir = new File(path);
            if (!dir.exists() && !dir.mkdirs()) {
                path = null;
            }
        }
        // Without mounted external storage or a folder that can be made, the recorder is reset, so
        // the next call can configure it from the start.
        if (path == null) {
            mediaRecorder.reset();
            return false;
        }
        outputPath = path + System.currentTimeMillis() + ".mp4";
        mediaRecorder.setOutputFile(outputPath);
        mediaRecorder.setVideoSize(videoWidth, videoHeight);
        String aspect = videoWidth + ":" + videoHeight;
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // 5 * 1024 * 1024 = 5,242,880 bits per second.
        mediaRecorder.setVideoEncodingBitRate(5 * 1024 * 1024);
        mediaRecorder.setVideoFrameRate(30);
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mediaRecorder.reset();
            return false;
        }
        // The recorder's input surface only exists after prepare(), so the virtual display has to
        // be created here, between prepare() and start(). A projection takes a callback before it
        // captures (Android 14).
        mediaProjection.registerCallback(new MediaProjection.Callback() {}, null);
        virtualDisplay = mediaProjection.createVirtualDisplay("MainScreen",
                videoWidth, videoHeight, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mediaRecorder.getSurface(), null, null);
        mediaRecorder.start();
        recording = true;
        return true;
    }

    public final boolean stopRecording() {
        // Clearing recording first keeps isRecording false even if a later teardown call throws.
        // Afterwards mediaProjection still holds the stopped projection, and startRecording checks
        // it only for null.
        if (!recording) {
            return false;
        }
        recording = false;
        mediaRecorder.stop();
        mediaRecorder.reset();
        virtualDisplay.release();
        mediaProjection.stop();
        return true;
    }

}

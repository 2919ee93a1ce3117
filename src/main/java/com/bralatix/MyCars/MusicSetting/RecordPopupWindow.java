/*
 * Popup that records a short microphone clip, plays it back and hands it on to the caller. onClick
 * advances the popup through its states, and ProgressTimer and PlayTimer end the timed phases. The
 * worker threads post their view updates to RecordHandler. RecordTask captures raw 16 kHz mono
 * 16-bit PCM until recording is cleared. It then wraps the PCM in a 44-byte WAV header, keeps the
 * WAV bytes as pcmData for playback, and writes an ADPCM copy with a 33-byte header to
 * adpcmWavPath. The confirm button sends message 777 to the Handler passed to the constructor.
 */
package com.bralatix.MyCars.MusicSetting;

import com.bralatix.util.LoadingDialogUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.RoundProgressBar;
import com.bralatix.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 录音PopupWindow
 */
public final class RecordPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Output of RecordTask: the 33-byte header from buildWavHeader followed by the codes from
     * AdpcmCodec.encode.
     */
    public static final String adpcmWavPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/inmotion/AdpcmWav" + ".wav";
    /**
     * Raw microphone PCM, which is deleted and rewritten at the start of every RecordTask run.
     */
    private static final String rawFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/inmotion/" + "inmotion" + ".raw";
    /**
     * Standard WAV built from the raw file after capture; it is read back into memory for playback
     * and encoding.
     */
    private static final String wavFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/inmotion/" + "Wav" + ".wav";
    /**
     * 16000 Hz, mono, 16-bit gives 16*16000*1/8 = 32000 bytes per second, the byteRate written
     * into the WAV header.
     */
    private static int sampleRate = 16000;
    private static int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Its maximum is 5000, matching the millisecond counts the timers send, so a full ring is five
     * seconds.
     */
    RoundProgressBar progressBar;
    // 录音时组布局
    RelativeLayout recordingLayout;
    ImageView waveImage;
    private ViewFlipper flipper;
    Button confirmButton;
    Activity activity;
    AudioTrack audioTrack;
    ImageView actionImage;
    public TextView timeText;
    private String recorderTag = "AudioRecord";
    /**
     * Whole WAV file bytes, header included, set by RecordTask after capture and passed to
     * PlaybackRunnable. It is null until a recording has finished.
     */
    private byte[] pcmData = null;
    private View contentView;
    private RelativeLayout finishLayout;
    private Button clearButton;
    /**
     * Volatile because RecordTask reads it on its own thread while releaseRecorder may null it.
     * The task copies it to a local before each read.
     */
    private volatile AudioRecord audioRecord;
    private String trackTitle;
    private int recordBufferSize;
    private int trackBufferSize;
    // 录音标记
    private volatile boolean recording;
    // 线程回调句柄
    private Handler callback;
    private int audioSource = MediaRecorder.AudioSource.MIC;

    public RecordPopupWindow(Activity ctx, Handler callback, String title) {
        super(ctx);
        this.callback = callback;
        activity = ctx;
        trackTitle = title;
        contentView = ((LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.popwindow_record, null);
        flipper = new ViewFlipper(ctx);
        flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(190.0F)));
        flipper.addView(contentView);
        flipper.setFlipInterval(6000000);
        waveImage = (ImageView) contentView.findViewById(R.id.wave);
        timeText = (TextView) contentView.findViewById(R.id.time);
        actionImage = (ImageView) contentView.findViewById(R.id.gotorecord);
        progressBar = (RoundProgressBar) contentView.findViewById(R.id.roundProgressBar);
        recordingLayout = (RelativeLayout) contentView.findViewById(R.id.recording);
        finishLayout = (RelativeLayout) contentView.findViewById(R.id.ly_record_finish);
        clearButton = (Button) contentView.findViewById(R.id.clear);
        confirmButton = (Button) contentView.findViewById(R.id.comfirm);
        // The bitmap is decoded only to size the progress ring to the frame image, then recycled.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.myinformation_check_circle_frame);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                bitmap.getWidth(), bitmap.getHeight());
        progressBar.setLayoutParams(layoutParams);
        bitmap.recycle();
        progressBar.setMax(5000);
        progressBar.setProgressColor(activity.getResources().getColor(R.color.music_orange));
        progressBar.setProgress(0.0F);
        timeText.setText(activity.getString(R.string.src_clicktorecord));
        clearButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        actionImage.setOnClickListener(this);
        setContentView(flipper);
        //设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(DisplayUtil.dpToPx(190.0F));
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xffffff);
        setBackgroundDrawable(dw);
        update();
        // Recorder and track exist before the first tap. onClick re-creates the recorder after
        // releaseRecorder has nulled it, and PlaybackRunnable calls initTrack again for each
        // playback.
        initRecorder();
        initTrack();
        // A false result from mkdirs is ignored. If the directory is missing, RecordTask cannot
        // open the raw file and returns before capturing.
        try {
            File sd = new File(
                    Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/inmotion/");
            if (!sd.exists()) {
                sd.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates a streaming track with the minimum buffer for the recorder's format.
     * PlaybackRunnable calls it before every playback, so a track released by a stop tap is
     * replaced.
     */
    void initTrack() {
        trackBufferSize = AudioTrack.getMinBufferSize(sampleRate,
                channelConfig,
                AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(
                AudioManager.STREAM_MUSIC,
                sampleRate,
                channelConfig,
                AudioFormat.ENCODING_PCM_16BIT,
                trackBufferSize,
                AudioTrack.MODE_STREAM);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        flipper.startFlipping();
    }

    /**
     * 切换界面状态
     */
    public void setState(int state) {

        // Only stores the state and swaps images, text and visibility; threads are started and
        // stopped by the callers.
        RecordPopupWindow.this.state = state;
        switch (state) {
            case 0:
                actionImage.setImageResource(R.drawable.popwindow_record);
                finishLayout.setVisibility(View.INVISIBLE);
                timeText.setText(activity.getString(R.string.src_clicktorecord));
                progressBar.setMax(5000);
                progressBar.setProgress(0.0F);
                break;
            case 1:
                actionImage.setImageResource(R.drawable.popwindow_recording);
                break;
            case 2:
                waveImage.setVisibility(View.INVISIBLE);
                actionImage.setImageResource(R.drawable.popwindow_play);
                timeText.setText(activity.getString(R.string.src_clicktolisten));
                finishLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                actionImage.setImageResource(R.drawable.popwindow_over);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each tap on the action image moves one step: 0 starts recording, 1 stops it, 2 starts
        // playback, and 3 stops playback and returns to 2.
        switch (v.getId()) {
            case R.id.gotorecord:
                // On an early stop, ProgressTimer sees state leave 1, ends its loop and still
                // sends 231. The releaseRecorder call in that handler then does nothing because
                // audioRecord is already null.
                if (state == 1) {
                    setState(2);
                    state = 2;
                    releaseRecorder();
                } else if (state == 2) {
                    // PlayTimer is started after setState(3) because it ends after its first tick
                    // if state is not 3.
                    setState(3);
                    progressBar.setMax(5000);
                    progressBar.setProgress(0.0F);
                    timeText.setText("0sec");
                    // 启动播放计时器线程
                    new Thread(new PlayTimer()).start();
                    // 启动播放任务
                    new Thread(new PlaybackRunnable(this, pcmData)).start();
                } else if (state == 3) {
                    progressBar.setProgress(0.0F);
                    setState(2);
                    // On its next tick PlayTimer sees state 2 and sends 234 to restore the play
                    // icon.
                    if (audioTrack != null) {
                        if (audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                            audioTrack.stop();
                            audioTrack.release();
                        }
                    }
                } else if (state == 0) {
                    setState(1);
                    // 启动录音计时器线程
                    new Thread(new ProgressTimer()).start();
                    // audioRecord is null after any earlier releaseRecorder, so a second recording
                    // needs a new instance.
                    if (audioRecord == null) {
                        initRecorder();
                    }
                    audioRecord.startRecording();
                    // Set before RecordTask starts, because the task's loop checks it first and
                    // would end at once.
                    recording = true;
                    // 启动音频采集线程
                    new Thread(new RecordTask()).start();
                }
                break;
            case R.id.clear:
                // Clearing is refused with a toast outside state 2. In state 2 it only returns the
                // views to state 0; no file or pcmData is touched.
                if (state != 2)
                    Toast.makeText(
                            activity,
                            activity.getString(R.string.src_pleasewaitforstop),
                            Toast.LENGTH_SHORT).show();
                else
                    setState(0);
                break;
            case R.id.comfirm:
                // Besides the rapid-click check, ClickEnableThread keeps the button disabled for
                // one second. Message 777 then goes to the Handler given to the constructor.
                if (!ToastUtil.isRapidClickOne()) {
                    confirmButton.setClickable(false);
                    LoadingDialogUtil.showLoading(activity);
                    new ClickEnableThread(this).start();
                    callback.sendEmptyMessage(777);
                }
                break;
        }
    }

    /**
     * The minimum buffer size for 16 kHz mono 16-bit is also the size of every read in RecordTask.
     */
    private void initRecorder() {
        recordBufferSize = AudioRecord.getMinBufferSize(sampleRate,
                channelConfig, audioFormat);
        audioRecord = new AudioRecord(audioSource,
                sampleRate, channelConfig, audioFormat,
                recordBufferSize);

    }

    /**
     * Clearing recording ends RecordTask's loop. Nulling audioRecord makes repeated calls do
     * nothing and makes the task's next iteration stop on a null recorder.
     */
    void releaseRecorder() {
        if (audioRecord != null) {
            System.out.println("stopRecord");
            recording = false;
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }

    }

    /**
     * Little-endian 33-byte header: the payload length appears twice (bytes 1-4 and 9-12), the
     * sample rate is in bytes 13-16 and the title in bytes 17-32. A length of 40000 = 0x9C40 is
     * written as 0x40, 0x9C, 0, 0, and 16000 = 0x3E80 as 0x80, 0x3E, 0, 0.
     */
    private byte[] buildWavHeader(long p_totalAudioLen,
                                  long p_longSampleRate) {
        byte[] header = new byte[33];

        header[0] = 1;
        header[1] = (byte) (p_totalAudioLen & 0xff);
        header[2] = (byte) ((p_totalAudioLen >> 8) & 0xff);
        header[3] = (byte) ((p_totalAudioLen >> 16) & 0xff);
        header[4] = (byte) ((p_totalAudioLen >> 24) & 0xff);
        header[5] = 9;
        header[6] = 0;
        header[7] = 0;
        header[8] = 0;
        header[9] = (byte) (p_totalAudioLen & 0xff);
        header[10] = (byte) ((p_totalAudioLen >> 8) & 0xff);
        header[11] = (byte) ((p_totalAudioLen >> 16) & 0xff);
        header[12] = (byte) ((p_totalAudioLen >> 24) & 0xff);
        header[13] = (byte) (p_longSampleRate & 0xff);
        header[14] = (byte) ((p_longSampleRate >> 8) & 0xff);
        header[15] = (byte) ((p_longSampleRate >> 16) & 0xff);
        header[16] = (byte) ((p_longSampleRate >> 24) & 0xff);

        // 曲目名称, 最多16字节
        byte byNames[] = new byte[16];
        for (int i = 0; i < 16; i++) {
            byNames[i] = 0;
        }
        try {
            // The title's UTF-8 bytes are cut at 16, and a shorter title is followed by zeros. A
            // null title throws inside the try and leaves all 16 bytes zero.
            byte bytes[] = this.trackTitle.getBytes("UTF8");
            int length = bytes.length;
            if (bytes.length > 16) {
                length = 16;
            }
            for (int i = 0; i < length; i++) {
                byNames[i] = bytes[i];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 17, j = 0; i < 33; i++, j++) {
            header[i] = byNames[j];
        }

        return header;
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    /**
     * 音频录制
     */
    final class RecordTask implements Runnable {

        /**
         * Runs on its own thread for one recording. It captures while recording is true and
         * stopRequested is false, then runs three file steps in order: raw to WAV, WAV into
         * memory, memory to ADPCM. Each step uses the previous step's output.
         */
        public void run() {
            byte[] audio_data = new byte[recordBufferSize];
            FileOutputStream fos = null;
            int numOfReadBytes = 0;
            try {
                File recordFile = new File(rawFilePath);
                if (recordFile.exists()) {
                    recordFile.delete();
                }
                // If the raw file cannot be opened, the task returns before reading, so no WAV or
                // ADPCM file is produced.
                fos = new FileOutputStream(recordFile);
            } catch (Exception e) {
                e.printStackTrace();
                e.toString();
                return;
            }
            // writeString 标记是否将第一帧数据清零
            boolean writeString = true;
            while (recording && !stopRequested) {
                // The recorder is copied to a local because releaseRecorder on another thread may
                // null the field between the check and the read.
                AudioRecord recorder = audioRecord;
                if (recorder == null) {
                    break;
                }
                // 从mic读取数据
                numOfReadBytes = recorder.read(audio_data, 0,
                        recordBufferSize);
                if (writeString) {
                    for (int i = 0; i < numOfReadBytes; i++) {
                        audio_data[i] = 0;
                    }
                    writeString = false;
                }
                // 将录音的数据写入到文件
                if (AudioRecord.ERROR_INVALID_OPERATION != numOfReadBytes) {
                    try {
                        fos.write(audio_data);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // 直接测量db noise
                long v = 0;
                // Each signed byte is squared, not each 16-bit sample, and the sum is divided by
                // numOfReadBytes. Bytes of magnitude 10 give a mean of 100 and a volume of 20. An
                // all-zero buffer, such as the cleared first frame, gives log10(0) = -Infinity,
                // which RecordHandler treats as below 30.
                for (int i = 0; i < audio_data.length; i++) {
                    v += audio_data[i] * audio_data[i];
                }
                double mean = v / (double) numOfReadBytes;
                double volume = 10 * Math.log10(mean);
                // 刷新振幅
                Message msg = new Message();
                msg.obj = volume;
                msg.what = 888;
                handler.sendMessage(msg);
            }
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            /**
             * 采样率
             */
            long longSampleRate = RecordPopupWindow.sampleRate;
            /**
             * 声道数，单声道为1，立体声为2
             */
            int channels = ((AudioFormat.CHANNEL_CONFIGURATION_MONO == channelConfig) ? 1
                    : 2);
            /**
             * 比特率
             */
            long byteRate = 16 * RecordPopupWindow.sampleRate * channels / 8;
            byte[] data = new byte[recordBufferSize];
            try {
                FileInputStream in = new FileInputStream(rawFilePath);
                FileOutputStream out = new FileOutputStream(wavFilePath);

                // The data length is the raw file's size, so it counts every buffer written,
                // including the zeroed first one.
                long totalAudioLen = in.getChannel().size();
                // The RIFF size is the remaining 36 header bytes plus the data, so 160000 PCM
                // bytes give 160036.
                long totalDataLen = totalAudioLen + 36;
                byte[] header = new byte[44];
                header[0] = 'R'; // RIFF
                header[1] = 'I';
                header[2] = 'F';
                header[3] = 'F';
                header[4] = (byte) (totalDataLen & 0xff);// 数据大小
                header[5] = (byte) ((totalDataLen >> 8) & 0xff);
                header[6] = (byte) ((totalDataLen >> 16) & 0xff);
                header[7] = (byte) ((totalDataLen >> 24) & 0xff);
                header[8] = 'W';// WAVE
                header[9] = 'A';
                header[10] = 'V';
                header[11] = 'E';
                // FMT Chunk
                header[12] = 'f'; // 'fmt '
                header[13] = 'm';
                header[14] = 't';
                header[15] = ' ';
                header[16] = 16; // 4 bytes: size of 'fmt ' chunk
                header[17] = 0;
                header[18] = 0;
                header[19] = 0;
                // 编码方式 1为PCM编码格式
                header[20] = 1;
                header[21] = 0;
                // 通道数
                header[22] = (byte) channels;
                header[23] = 0;
                // 采样率，每个通道的播放速度
                header[24] = (byte) (longSampleRate & 0xff);
                header[25] = (byte) ((longSampleRate >> 8) & 0xff);
                header[26] = (byte) ((longSampleRate >> 16) & 0xff);
                header[27] = (byte) ((longSampleRate >> 24) & 0xff);
                // 音频数据传送速率,采样率*通道数*采样深度/8
                header[28] = (byte) (byteRate & 0xff);
                header[29] = (byte) ((byteRate >> 8) & 0xff);
                header[30] = (byte) ((byteRate >> 16) & 0xff);
                header[31] = (byte) ((byteRate >> 24) & 0xff);
                // 确定系统一次要处理多少个这样字节的数据，确定缓冲区，通道数*采样位数
                header[32] = (byte) (1 * 16 / 8);
                header[33] = 0;
                // 每个样本的数据位数
                header[34] = 16;
                header[35] = 0;
                // Data chunk
                header[36] = 'd';// data
                header[37] = 'a';
                header[38] = 't';
                header[39] = 'a';
                header[40] = (byte) (totalAudioLen & 0xff);
                header[41] = (byte) ((totalAudioLen >> 8) & 0xff);
                header[42] = (byte) ((totalAudioLen >> 16) & 0xff);
                header[43] = (byte) ((totalAudioLen >> 24) & 0xff);
                out.write(header, 0, 44);
                // Only the bytes actually read are written on each pass.
                int readLen;
                while ((readLen = in.read(data)) != -1) {
                    out.write(data, 0, readLen);
                }
                in.close();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // buffer and pcmData are separate arrays from toByteArray holding the same WAV bytes,
            // header included. buffer goes to the encoder and pcmData to playback.
            byte[] buffer = null;
            try {
                byte[] buffer2 = new byte[1024];
                File file = new File(wavFilePath);
                FileInputStream inStream = new FileInputStream(file);
                ByteArrayOutputStream outStream = new ByteArrayOutputStream(
                        1024);
                int len = 0;
                while ((len = inStream.read(buffer2)) != -1) {
                    outStream.write(buffer2, 0, len);
                }
                buffer = outStream.toByteArray();
                pcmData = null;
                pcmData = outStream.toByteArray();
                inStream.close();
                outStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                e.toString();
            }
            // 仅在所有录音数据传完后用ADPCM编码并生成.WAV
            AdpcmCodec cd = new AdpcmCodec();
            byte[] encodedSounds = cd.encode(buffer);
            byte[] result = new byte[33 + encodedSounds.length];
            byte[] head = buildWavHeader(encodedSounds.length,
                    RecordPopupWindow.sampleRate);
            for (int i = 0; i < 33; i++) {
                result[i] = head[i];
            }
            for (int i = 33; i < result.length; i++) {
                result[i] = encodedSounds[i - 33];
            }
            try {
                FileOutputStream fos1 = new FileOutputStream(adpcmWavPath);
                fos1.write(result);
                fos1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created in a field initializer, so it binds to the Looper of the thread that constructs the
     * popup.
     */
    Handler handler = new RecordHandler(this);
    private volatile boolean stopRequested = false; // 强制请求停止录音
    int state = 0; // 界面状态,0-等待录音状态,1-正在录音,2-录音完全结束,3-播放录音

    /**
     * 请求强制终止录音
     */
    public void requestStop() {
        // The flag ends RecordTask's loop even if recording is still true. While recording, the
        // popup also moves to state 2 and releases the recorder, just as a tap in state 1 does.
        stopRequested = true;
        if (1 == state) {
            setState(2);
            state = 2;
            releaseRecorder();
        }
    }

    /**
     * Sends the elapsed milliseconds as message 233 every 50 ms. It stops after the 101st tick
     * (arg1 0 to 5000, with the loop ending at 5050) or as soon as state leaves 1. Either way it
     * sets state 2 and sends 231, which ends the recording.
     */
    public final class ProgressTimer implements Runnable {
        private RecordPopupWindow puPopupWindow = RecordPopupWindow.this;
        private int timeCount = 0;

        public void run() {
            while (true) {
                try {
                    Message msg = new Message();
                    msg.what = 233;
                    msg.arg1 = timeCount;

                    puPopupWindow.handler.sendMessage(msg);
                    Thread.sleep(50);
                    timeCount += 50;
                    if (timeCount > 5000
                            || 1 != RecordPopupWindow.this.state) {
                        break;
                    }
                } catch (InterruptedException e) {
                    // An interrupt skips the increment and the check, so the same time is sent
                    // again on the next pass.
                    e.printStackTrace();
                }
            }
            RecordPopupWindow.this.state = 2;

            puPopupWindow.handler.sendEmptyMessage(231);

        }
    }

    /**
     * Uses the same 50 ms ticks as ProgressTimer but is tied to state 3. When playback is stopped
     * or five seconds pass, it sets state 2 and sends 234, which only restores the play icon.
     */
    public final class PlayTimer implements Runnable {
        private RecordPopupWindow puPopupWindow = RecordPopupWindow.this;
        private int timeCount = 0;

        public void run() {
            while (true) {
                try {
                    Message msg = new Message();
                    msg.what = 233;
                    msg.arg1 = timeCount;

                    puPopupWindow.handler.sendMessage(msg);
                    Thread.sleep(50);
                    timeCount += 50;
                    if (timeCount > 5000
                            || 3 != puPopupWindow.state) {
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            puPopupWindow.state = 2;
            puPopupWindow.handler.sendEmptyMessage(234);
        }
    }

}

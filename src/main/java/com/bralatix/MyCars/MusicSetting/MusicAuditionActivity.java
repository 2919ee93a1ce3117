/*
 * Shows the audio clips for one item, loads their ADPCM data from a local file or by downloading
 * it, and decodes a chosen clip to 16-bit PCM for playback. onCreate asks the server for the clip
 * list with fetchClips. It then reads the intent extras and either loads a downloaded file with
 * loadAudio or starts SaveAuditionThread through retryDownload. loadAudio checks the file's
 * trailing XOR byte, and parseClips splits the data into MusicData entries kept in clips. playClip
 * decodes a clip by list position and passes the PCM bytes to AudioPlayRunnable on a new thread.
 */
package com.bralatix.MyCars.MusicSetting;

import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class MusicAuditionActivity extends CommonActivity implements View.OnClickListener {

    /**
     * Set in onDestroy. retryDownload and loadAudio check it so that no new download thread starts
     * after the activity has been destroyed.
     */
    boolean destroyed;
    private ImageButton backButton;
    private TextView titleText;
    private CarData carData;
    private ListView listView;
    RelativeLayout progressLayout;
    /**
     * Adapter over items. parseClips calls notifyDataSetChanged on it once parsing ends, whether
     * or not any clip was found.
     */
    MusicAdapter adapter;
    AudioTrack audioTrack;
    /**
     * Holds the minimum buffer size reported for the last rate given to initAudioTrack. The same
     * value is used as the track's buffer size.
     */
    int bufferSize;

    public MusicAuditionActivity() {
        destroyed = false;
        clips = new ArrayList<MusicData>();
        items = new ArrayList<MusicItem>();
        pendingItems = new ArrayList<MusicItem>();
        retryCount = 0;
        // The handler is created here, before onCreate runs, because onCreate passes it to
        // MusicAdapter.
        handler = new AuditionHandler(this);
    }

    // 16位单声道流式播放
    static void initAudioTrack(MusicAuditionActivity activity, int sampleRate) {
        // Static helper for code that holds the activity. The track is built with the minimum
        // buffer size just computed for the same rate, channel and encoding arguments.
        activity.bufferSize = AudioTrack.getMinBufferSize(sampleRate, 2, 2);
        activity.audioTrack = new AudioTrack(3, sampleRate, 2, 2, activity.bufferSize, 1);
    }

    /**
     * Static entry point for code that holds the activity. It forwards the language flag unchanged
     * to the private fetchClips.
     */
    static void requestClips(MusicAuditionActivity activity, boolean isChinese) {
        activity.fetchClips(isChinese);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean flag = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audition);
        carData = MyApplicationLike.getInstance().getCarData();
        progressLayout = (RelativeLayout)findViewById(R.id.progressLayout);
        titleText = (TextView)findViewById(R.id.titleTx);
        backButton = (ImageButton)findViewById(R.id.backBtn);
        listView = (ListView)findViewById(R.id.listV);
        adapter = new MusicAdapter(this, items, handler);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AuditionItemClickListener(this));
        // In AUTO mode the flag given to fetchClips comes from the device locale. Otherwise it
        // follows the fixed setting: ENGLISH passes false and any other setting passes true.
        if(AppConstants.languageType == AppConstants.LanguageType.AUTO)
        {
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            String country = locale.getCountry().toLowerCase();
            if("".equals(language))
            {
                if("".equals(country))
                    language = "";
                else
                if("".equals(country))
                    language = "";
            } else
            if("".equals(language))
            {
                if("".equals(country))
                    language = "";
                else
                if("".equals(country))
                    language = "";
            }
            fetchClips(language != null && (language.trim().equals("") || language.trim().equals("")));
        } else
        {
            fetchClips(AppConstants.languageType == AppConstants.LanguageType.ENGLISH ? false : flag);
        }
        // The progress view stays visible until parseClips hides it.
        progressLayout.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // "hasdl" true means a local copy exists. loadAudio reads it from "localpath" and
            // downloads "netpath" if that copy is missing or fails its check. Otherwise the
            // inmotion folder on external storage is created if needed and the download starts at
            // once.
            if(bundle.getBoolean("hasdl"))
            {
                loadAudio(bundle.getString("localpath"),bundle.getString("netpath"));
            }else{
                String language = bundle.getString("netpath");
                File file = new File(Environment.getExternalStorageDirectory()+"/inmotion");
                if (!file.exists())
                {
                    file.mkdir();
                }
                retryDownload(language);
            }
            titleText.setText(bundle.getString("name"));
        }
    }

    /**
     * XORs every byte except the last, so the last byte acts as a check byte. Example: {0x01,
     * 0x02, 0x03} gives 0x01 ^ 0x02 = 0x03, which equals the last byte, so loadAudio accepts the
     * data. An empty array returns 0 without reading any element.
     */
    private static byte computeChecksum(byte data[])
    {
        byte byt = 0;
        int i = 0;

        while(i < -1 + data.length)
        {
            byt ^= data[i];
            i++;
        }
        byte checksumBytes[] = new byte[1];
        checksumBytes[ 0 ] = byt;
        AppConstants.bytesToHex(checksumBytes);
        return byt;
    }

    /**
     * Parsed clips in file order, which playClip looks up by position. parseClips appends without
     * clearing, so a second parse adds its clips after the first set.
     */
    private ArrayList<MusicData> clips;
    ArrayList<MusicItem> items;
    ArrayList<MusicItem> pendingItems;
    Handler handler;
    /**
     * Counts download attempts over the activity's whole life. It is never reset, so the limit of
     * five covers all retries together.
     */
    private int retryCount;


    private void retryDownload(String url)
    {
        // Incremented before the check, so calls 1 to 5 start a download thread and call 6 onward
        // sends message 7. If the activity is destroyed while the count is 5 or less, nothing
        // happens.
        retryCount++;
        if(retryCount <= 5 && !destroyed)
            (new SaveAuditionThread(this, url)).start();
        else
        if(retryCount > 5)
            handler.sendEmptyMessage(7);
    }

    /**
     * Reads the whole file into memory in 1024-byte reads. Any exception leaves fileBytes null, so
     * a missing or unreadable file is handled the same way as one that fails its check.
     */
    public final void loadAudio(String localPath,final String netPath)
    {
        File file;
        byte fileBytes[];
        fileBytes = null;
        try
        {
            byte buffer[] = new byte[1024];
            file = new File(localPath);
            FileInputStream fileinputstream = new FileInputStream(file);
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream(1024);
            do
            {
                int i = fileinputstream.read(buffer);
                if(i == -1)
                {
                    fileBytes = bytearrayoutputstream.toByteArray();
                    fileinputstream.close();
                    bytearrayoutputstream.close();
                    break;
                }
                bytearrayoutputstream.write(buffer, 0, i);
            } while(true);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            exception.toString();
        }
        // The data is accepted only if it is non-empty and its last byte equals computeChecksum.
        // Anything else downloads netPath again, unless the activity has been destroyed.
        if(fileBytes != null && fileBytes.length > 0 && computeChecksum(fileBytes) == fileBytes[fileBytes.length - 1]){
            parseClips(fileBytes);
        }else if(!destroyed){
            retryDownload(netPath);
        }
    }

    /**
     * Expects a 9-byte header: one unsigned byte for the clip count, then two 4-byte ints that are
     * read but not kept. Each clip that follows has a 4-byte length, a 4-byte index, a 16-byte MD5
     * and then length bytes of ADPCM data.
     */
    private void parseClips(byte[] data)
    {
        int dataOffset = 0;//在内部buff中的有效数据开始偏移位置

        // Data shorter than the header adds no clips, but the progress view is still hidden and
        // the list refreshed.
        if(data.length < 9)
        {
            progressLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            return;
        }

        int i = data[dataOffset] & 0xff;//片段个数

        dataOffset += 1;//要移动到下一个字段开始地方

        AppConstants.bytesToInt(dataOffset, data);

        dataOffset += 4;

        AppConstants.bytesToInt(dataOffset, data);

        dataOffset += 4;//头部总共9个字节
        for(int j = 0; j < i; j++)
        {
            // Each clip needs at least 24 bytes of fixed fields. A truncated tail ends parsing and
            // keeps the clips already read.
            if(data.length - dataOffset < 24)
                break;
            int length = AppConstants.bytesToInt(dataOffset, data);
            dataOffset += 4;
            int index = AppConstants.bytesToInt(dataOffset, data);
            dataOffset += 4;
            // Rejects negative lengths and lengths that would run past the end of the data after
            // the MD5. Example: with 2 clips of length 100, the first spans bytes 9 to 132 and the
            // second spans 133 to 256, so the data must hold at least 257 bytes.
            if(length < 0 || length > data.length - dataOffset - 16)
                break;
            byte md5[] = AppConstants.subBytes(data, dataOffset, 16);
            AppConstants.bytesToHex(md5);
            dataOffset += 16;
            byte adpcm[] = AppConstants.subBytes(data, dataOffset, length);
            dataOffset += length;
            MusicData info = new MusicData(length, index, adpcm);
            clips.add(info);
        }
        progressLayout.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses a freshly reset codec on each call, so every clip decodes from the same starting state.
     * An index at or beyond clips.size() does nothing.
     */
    public final void playClip(int clipIndex)
    {
        AdpcmCodec adpcmcodec;
        adpcmcodec = new AdpcmCodec();
        adpcmcodec.reset();
        if(clipIndex < clips.size())
        {
            MusicData musicdata = clips.get(clipIndex);
            byte decoded[] = new byte[4 * musicdata.getLength()];//每个ADPCM字节解码为两个16位采样
            byte adpcm[] = musicdata.getData();
            int j = 0;
            while(j < musicdata.getLength())
            {
                short word0 = adpcmcodec.decodeSample((byte)(adpcm[j] & 0xf));//低4bit表示数据
                short word1 = adpcmcodec.decodeSample((byte)(0xf & adpcm[j] >> 4));//高4bit表示数据
                byte lowBytes[] = AppConstants.shortToBytes(word0);
                byte highBytes[] = AppConstants.shortToBytes(word1);
                // The samples from ADPCM byte j go to offsets 4j and 4j+2, low nibble first.
                // Example: 1000 ADPCM bytes fill a 4000-byte buffer holding 2000 samples.
                System.arraycopy(lowBytes, 0, decoded, j * 4, 2);
                System.arraycopy(highBytes, 0, decoded, 4 * j + 2, 2);
                j++;
            }
            final int index = musicdata.getIndex();
            // The runnable gets the clip's stored index, not its position in clips.
            new Thread(new AudioPlayRunnable(this,index, decoded)).start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backBtn:
                finish();
                break;
        }
    }

    /**
     * Does nothing without a login token. The token is sent encoded together with the current
     * timestamp, and the reply goes to AuditionListCallback along with the language flag.
     */
    private void fetchClips(final boolean isChinese) {
        if(AppConstants.token != null){
            new TimeUtil();
            HashMap<String, String> requestParams = new HashMap<String, String>();
            JSONObject jsonObject = new JSONObject();
            try {
                requestParams.put("token", TokenEncoder.encode(AppConstants.token + ""+TimeUtil.getTimestamp()));//加密
                jsonObject.put("", carData.getModelName());
                requestParams.put("data", jsonObject.toString());
                HttpUtil.postWithTag(this, ApiUrls.MUSIC_LIST, requestParams, new AuditionListCallback(this,isChinese));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so that retries still running see it.
        destroyed = true;
        super.onDestroy();
    }
}

/*
 * Hosts a web editor page in an X5WebView and links it to native media pickers and uploads through
 * JsBridge, which page script sees as SchoolEditActivityJSBridge. When the page asks for media,
 * onActivityResult resolves the picked file's path: images go straight to upload, and videos are
 * first compressed by VideoCompressor, which reports to EditMessageHandler. upload posts the file
 * through HttpUtil with EditUploadCallback as its callback, and sendImageUrl and sendVideoUrl push
 * URLs back into the page as JavaScript calls. Saving runs the page's getContent script, and
 * getHtmlContent returns the page's content to the caller as the activity result.
 */
package com.bralatix.module.School.ui;

import com.bralatix.util.BitmapUtil;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;


import com.google.gson.Gson;
import com.bralatix.JavaBean.School.VideoUrlBean;
import com.bralatix.Share.transcode.VideoCompressor;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.X5WebView;

import java.io.File;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class EditActivity extends CommonActivity {
    @BindView(R.id.wv_school_edit)
    X5WebView mWvSchoolEdit;
    @BindView(R.id.progressLayout)
    RelativeLayout mProgressLayout;
    @BindView(R.id.otherButton)
    TextView mOtherButton;
    @BindView(R.id.linearLayout1)
    RelativeLayout mLinearLayout1;
    @BindView(R.id.closeBtn)
    ImageButton mCloseBtn;
    public String content;
    public ProgressDialog progressDialog;
    public JsBridge jsBridge;
    public VideoUrlBean videoUrl;
    /**
     * Time of the previous back press in milliseconds; onKeyDown compares against it to spot two
     * presses within 1.5 seconds.
     */
    private long lastBackTime = 0;
    /**
     * Passed to VideoCompressor, so compression results reach EditMessageHandler, which holds this
     * activity.
     */
    private Handler handler = new EditMessageHandler(this);
    /**
     * Path of the last picked image or video, kept after onActivityResult returns.
     */
    String filePath;
    private String url;

    // Reads the uploaded media url from the server response.
    static String getMediaUrl(JSONObject response) throws JSONException {
        // Throws JSONException when data is missing or not an object, or when url is absent; for
        // example {"data":{"url":"x"}} yields x.
        return response.getJSONObject("data").getString("url");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_edit);
        ButterKnife.bind(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // With cancel on touch outside turned off, a tap outside cannot dismiss the dialog while
        // work is in progress.
        progressDialog = new ProgressDialog(this, R.style.dialog_white_theme);
        progressDialog.setCanceledOnTouchOutside(false);

        content = getIntent().getStringExtra("content");

        jsBridge = new JsBridge();

        //加载数据
        url = ApiUrls.SCHOOL_EDIT_URL;
        mWvSchoolEdit.getSettings().setUserAgentString("android");
        // Exposes the bridge's @JavascriptInterface methods to page script; sendImageUrl,
        // sendVideoUrl and sendContent lack the annotation, so script cannot call them.
        mWvSchoolEdit.addJavascriptInterface(jsBridge, "SchoolEditActivityJSBridge");
        mWvSchoolEdit.loadUrl(url);
        new Thread(new EditActivityDelayedTask(this)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker ends here with nothing done.
        if (resultCode != RESULT_CANCELED) {
            // Request code 1 is the image picker started by getImage, and 2 is the video picker
            // started by getloadVideo.
            if (1 == requestCode && resultCode == RESULT_OK && null != intent) {
                Uri uri = intent.getData();
                String[] projection = new String[]{MediaStore.Images.Media.DATA};
                               // All columns are queried, and the DATA column is then looked up by
                               // name to read the picked file's path from the first row.
                               Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                cursor.moveToFirst();
                filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                cursor.close();
                // Images are uploaded without a compressed copy, so compressPath is null and
                // hasVideo is false.
                upload(BitmapUtil.prepareUploadFile(this, filePath), null, false);
            } else if (2 == requestCode && resultCode == RESULT_OK && null != intent) {
                Uri uri = intent.getData();
                String[] projection = new String[]{MediaStore.Video.Media.DATA};
                             Cursor cur = getContentResolver().query(uri, null, null, null, null);
                cur.moveToFirst();
                filePath = cur.getString(cur.getColumnIndex(projection[0]));
                // The output name is the current time down to the second plus .mp4, in a folder on
                // external storage.
                final String outFile = Environment.getExternalStorageDirectory() + "/inmotion/" + DateFormat.format("yyyyMMddHHmmss", new Date()).toString() + ".mp4";
                // Only the dialog's message is set here; this method does not show it.
                progressDialog.setMessage(getString(R.string.video_under_compression));
                // The picked file is compressed into outFile, and the results reach
                // EditMessageHandler through handler.
                new VideoCompressor(this, handler).compressVideo(filePath, outFile, true);
                cur.close();
            }

        }
    }

    /**
     * Returns at once for a null or blank path. Otherwise it shows the uploading dialog and posts
     * the file as the media part, with a data field of {"isThum":0} and a time-based token;
     * compressPath and hasVideo are only passed on to EditUploadCallback.
     */
    final void upload(String filePath, final String compressPath, final boolean hasVideo) {
        if (filePath == null || filePath.trim().equals("")) {
            return;
        }
        progressDialog.setMessage(getString(R.string.uploading));
        progressDialog.show();
        File file = new File(filePath);
        java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isThum", 0);
            params.put("data", jsonObject.toString());
            String tokenKey = AppConstants.token;
            new TimeUtil();
            // The token is TokenEncoder applied to the stored token concatenated with the current
            // timestamp, so it changes from request to request.
            params.put("token", TokenEncoder.encode(tokenKey + "" + TimeUtil.getTimestamp()));
            HttpUtil.uploadFile(ApiUrls.UPLOAD_MEDIA_URL, params, "media", file, new EditUploadCallback(this, compressPath, hasVideo));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @OnClick({R.id.closeBtn, R.id.otherButton})
    public void onViewClicked(View view) {
        // closeBtn finishes without setting a result, so the caller gets RESULT_CANCELED;
        // otherButton asks the page for its content instead.
        switch (view.getId()) {
            case R.id.closeBtn:
                finish();
                break;
            case R.id.otherButton:
                loadContent();

                break;
        }
    }

    private void loadContent() {
        // Loading a javascript: URL runs the script in the current page instead of navigating away
        // from it.
        mWvSchoolEdit.loadUrl("javascript:getContent()");
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. A second press within 1500 ms reloads the start page, otherwise
        // the web view goes back a page, and at the first page the content is requested as with
        // otherButton. Presses 1000 ms apart reload, while presses 2000 ms apart each act alone;
        // the first press never reloads because lastBackTime starts at 0.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if(System.currentTimeMillis()-lastBackTime<1500){
                mWvSchoolEdit.clearHistory();
                mWvSchoolEdit.loadUrl(url);
            } else if(mWvSchoolEdit.canGoBack())
                mWvSchoolEdit.goBack();
            else
                loadContent();
            // Updated on every back press, so three quick presses reload twice.
            lastBackTime = System.currentTimeMillis();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mWvSchoolEdit !=null){
            mWvSchoolEdit.loadDataWithBaseURL(null,"","text/html","utf-8",null); // clear the webview
            mWvSchoolEdit.clearHistory();
        }
    }

    /**
     * js交互
     */
    public final class JsBridge {

        /**
         * The enclosing activity, through which the bridge starts pickers, sets the result and
         * drives the web view.
         */
        private EditActivity activity = EditActivity.this;

        @JavascriptInterface
        public final void getImage() {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 1 routes the pick to the image branch of onActivityResult.
            activity.startActivityForResult(intent, 1);

        }

        @JavascriptInterface
        public final void getloadVideo() {
            Intent it = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            // Intent.setType clears the data set by the constructor, so the pick is matched by the
            // video/mp4 type alone; request code 2 routes it to the video branch.
            it.setType("video/mp4");
            activity.startActivityForResult(it, 2);

        }

        @JavascriptInterface
        public final void getHtmlContent(String content) {
            Intent it = new Intent();
            it.putExtra("content", content);
            // Hands the page's content to the caller as the content extra with RESULT_OK and
            // closes the editor.
            activity.setResult(RESULT_OK, it);
            activity.finish();
        }

        public final void sendImageUrl(String url) {
            // JSONObject.quote turns the URL into a quoted, escaped string literal, e.g. ab"c
            // becomes "ab\"c", so getImageUrl receives it as one string argument.
            String javaScriptup = "javascript:getImageUrl(" + JSONObject.quote(url) + ")";
            activity.mWvSchoolEdit.loadUrl(javaScriptup);
        }

        public final void sendVideoUrl(VideoUrlBean video) {
            // Serialises the VideoUrlBean with the app-wide Gson instance, then quotes the JSON so
            // getVideoUrl receives it as one string argument.
            Gson gson = MyApplicationLike.getInstance().mGson;
            String content = gson.toJson(video);
            String javaScriptup = "javascript:getVideoUrl(" + JSONObject.quote(content) + ")";
            activity.mWvSchoolEdit.loadUrl(javaScriptup);
        }

        public final void sendContent(String content) {
            // Splitting on double quotes and rejoining with a backslash before each joint escapes
            // embedded quotes, e.g. a"b becomes a\"b; the result then gets a closing quote and
            // parenthesis and is loaded as a URL.
            String[] other = content.split("\"");
            content = "";
            for (int i = 0; i < other.length; i++) {
                if (i != 0) {
                    content = content + "\\\"";
                }
                content = content + other[i];


            }
            String javaScriptup = content + "\")";
            activity.mWvSchoolEdit.loadUrl(javaScriptup);
        }
    }
}

/*
 * A camp chat screen that shows a scrolling message list, sends text, images and videos to the
 * server, and merges messages pushed over a game socket. On creation it fills the list from the
 * local ClubMessageStore, then asks the server for anything newer than the last cached id. Pulling
 * down first reads older messages from the store and only falls back to a 30-message server page
 * when the store has none. Live socket messages and locally sent results are appended to the same
 * list, saved to the store and shown through the shared adapter. Picked media is uploaded from
 * onResume, which runs after onActivityResult has recorded the chosen path.
 */
package com.bralatix.module.go.camp;

import com.bralatix.util.BitmapUtil;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.HashMap;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.JavaBean.Socket.CampMessageConfirmData;
import com.bralatix.JavaBean.Socket.ClubSendData;
import com.bralatix.MyInformation.message.SocketClient;
import com.bralatix.MyInformation.message.SocketMessages;
import com.bralatix.Share.transcode.VideoCompressor;
import com.bralatix.Widget.LuckyMoneyDialog;
import com.bralatix.ble.R;
import com.bralatix.ble.dao.CampMessage;
import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.club.ClubMessageStore;
import com.bralatix.eventbus.DeleteClubEvent;
import com.bralatix.eventbus.game.GameCampMessage;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.ToastUtil;
import com.bralatix.util.YesNoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each static helper and inner listener receives this activity and works on its package-visible
 * fields, so those fields form the shared state between the screen and its callbacks.
 */
@RuntimePermissions
public class CampDialogActivity extends CampApplyActivity implements View.OnClickListener {
    /**
     * Returned by LoadOlderMessagesTask after its one-second wait; onPostExecute only casts it and
     * never reads its content.
     */
    private static final java.lang.String LOAD_REFRESH_DATA_STR = "Added after refresh...I add";
    /**
     * Backing list shared with the adapter, oldest message at index 0: older pages are inserted at
     * the front and new or sent messages are appended at the end.
     */
    ArrayList<ClubMessage> clubMessages;
    CampDialogAdapter adapter;
    PullToRefreshListView listView;
    private ClubInfo clubInfo;
    private TextView titleView;
    EditText inputEditText;
    View luckyMoneyBg;
    LuckyMoneyDialog luckyMoneyDialog;
    private InputMethodManager inputMethodManager;
    RelativeLayout progressLayout;
    /**
     * Path of a picked image or video, set in onActivityResult and consumed in onResume; an empty
     * string means there is nothing to upload.
     */
    String imagePath;
    String userId;
    String username;
    ImageView hintImage;
    String avatar;
    String campId;
    /**
     * Comes from the launching intent and only controls whether the hint image is shown.
     */
    private boolean hasApplyMember;
    private LinearLayout dialogueLayout;
    ImageButton addButton;
    private ImageButton backButton;
    TextView sendButton;
    /**
     * Set to true in onDestroy; nothing in this class reads it.
     */
    boolean destroyed;
    SocketClient socketClient;
    int userType;
    private SharedPreferences carPrefs;
    private SharedPreferences userPrefs;
    /**
     * Session token read from the "mycar" preferences and used for list and text-send requests;
     * media uploads take AppConstants.token instead.
     */
    private String token;

    /**
     * Handler given to the adapter at creation, so it must exist before onCreate builds the
     * adapter.
     */
    private Handler adapterHandler;
    boolean refreshEnabled;
    String campLabel;
    ClubMessageStore messageStore;
    int pendingIndex;
    /**
     * Tells onResume whether imagePath should be compressed as a video or uploaded as an image.
     */
    boolean isVideo;
    /**
     * Receives results from the video compressor and the 1101 notice sent after a socket message
     * is appended.
     */
    private Handler uploadHandler;
    ImageButton picButton;
    ProgressDialog progressDialog;
    Gson gson;

    /**
     * Both handlers are built here, before onCreate runs, because onCreate hands adapterHandler to
     * the adapter and onResume hands uploadHandler to the compressor.
     */
    public CampDialogActivity() {
        clubMessages = new ArrayList<ClubMessage>();
        imagePath = "";
        new Timer();
        destroyed = false;
        refreshEnabled = true;
        isVideo = false;
        adapterHandler = new CampHandler(this);
        new NoteBroadcastReceiver();
        uploadHandler = new UiHandler(this);
    }

    // Requests older camp messages from the server, starting before the given message id.
    static void loadHistoryMessages(CampDialogActivity activity, long lastMessageId) {
        HashMap<String, String> requestParams = new HashMap<String, String>();
        // The token is encoded together with the current timestamp, so each request carries a
        // fresh value.
        requestParams.put("token", TokenEncoder.encode(activity.token + "" + TimeUtil.getTimestamp()));
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("campId", activity.campId);
            dataJson.put("campMessageId", lastMessageId);
            // isNew 0 with campMessageId asks for a page of up to 30 messages before that id,
            // whereas fetchMessages uses isNew 1 for newer ones.
            dataJson.put("pageSize", 30);
            dataJson.put("isNew", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestParams.put("data", dataJson.toString());
        String urlToken = requestParams.toString();
        // The callback keeps the activity so the returned page can be added to the list.
        CampHistoryCallback campHistoryCallback = new CampHistoryCallback(activity);
        try {
            HttpUtil.postForm(ApiUrls.CAMP_MESSAGE_LIST, requestParams, campHistoryCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the lucky money dialog with the sender's avatar and name, shows the dim background and
     * then grows the dialog into view.
     */
    static void showLuckyMoneyDialog(CampDialogActivity activity, ClubMessage message) {
        activity.luckyMoneyBg.setVisibility(View.VISIBLE);
        activity.luckyMoneyDialog.loadAvatar(message.getAvatar());
        activity.luckyMoneyDialog.setUserName(message.getUserName());
        // Scales both axes from 10% to full size around the dialog's centre over 300 ms, speeding
        // up as it goes; hideLuckyMoneyDialog runs the reverse.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1F, 1.0F, 0.1F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(300L);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setAnimationListener(new ShowViewAnimationListener(activity));
        activity.luckyMoneyDialog.startAnimation(scaleAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_information_note_dialogue_activity);
        socketClient = MyApplicationLike.getInstance().getSocketClientGame();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // getExtras() must not be null here, so the launching intent has to carry at least one
        // extra.
        String campId = extras.getString("campId");
        String campName = extras.getString("campName");
        hasApplyMember = extras.getBoolean("hasApplyMember");
        clubInfo = extras.getParcelable("clubInfo");
        // Without a parcelled ClubInfo, a minimal one is built from the campId and campName
        // extras, so campId always comes from clubInfo below.
        if (clubInfo == null) {
            clubInfo = new ClubInfo();
            clubInfo.setClubId(campId);
            clubInfo.setClubName(campName);
        }
        this.campId = clubInfo.getClubId();
        userId = AppConstants.currentUser.getUserId();
        // Each user and camp pair gets its own store, for example user 12 in camp 7 uses
        // "club_12_7".
        Object object = "club_" + this.userId + "_" + this.campId;
        messageStore = new ClubMessageStore(this, (String) object);
        MyApplicationLike.getInstance().CreateSocket();
        titleView = (TextView) findViewById(R.id.titleTv);
        addButton = (ImageButton) findViewById(R.id.addBtn);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        YesNoDialog yesNoDialog = new YesNoDialog(this);
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        inputEditText = (EditText) findViewById(R.id.dialogueEt);
        inputEditText.setOnClickListener(this);
        sendButton = (TextView) findViewById(R.id.sendBtn);
        picButton = (ImageButton) findViewById(R.id.picBtn);
        dialogueLayout = (LinearLayout) findViewById(R.id.dialogueLinearLayout);
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        luckyMoneyBg = findViewById(R.id.lucky_money_dialog_bg);
        luckyMoneyDialog = (LuckyMoneyDialog) findViewById(R.id.lucky_money_dialog);
        hintImage = (ImageView) findViewById(R.id.ibt_game_dialog_hint);
        if (hasApplyMember) {
            hintImage.setVisibility(View.VISIBLE);
        }
        luckyMoneyDialog.setListener(new LuckyMoneyListener(this));
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // Half the screen width is passed to the adapter, for example 540 on a 1080-pixel-wide
        // display.
        screenWidth = (int) (display.getWidth() / 2.0);
        adapter = new CampDialogAdapter(this, clubMessages, userId, screenWidth, adapterHandler);
        adapter.setMessageListener(new LuckyMoneyClickListener(this));
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setAdapter(adapter);
        sendButton.setOnClickListener(this);
        picButton.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        backButton.setOnClickListener(new CloseClickListener(this));
        listView.setOnRefreshListener(new RefreshListener(this));
        // The username read here also names the second preferences file, which holds the avatar
        // and user type used for locally sent messages.
        carPrefs = getSharedPreferences("mycar", MODE_PRIVATE);
        token = carPrefs.getString("token", null);
        username = carPrefs.getString("username", null);
        userPrefs = getSharedPreferences(username, MODE_PRIVATE);
        avatar = userPrefs.getString("avatar", null);
        userType = userPrefs.getInt("userType", 0);
        inputEditText.addTextChangedListener(new InputTextWatcher(this));
        addButton.setOnClickListener(new OpenCampDetailListener(this));
        listView.setOnScrollListener(new ListScrollListener(this));

        findViewById(R.id.rl_club_dialog_root);
        findViewById(R.id.ll_club_dialog);

        titleView.setText(clubInfo.getClubName());
        addButton.setImageBitmap(ViewHelper.tintBitmap(this, R.drawable.club_detail_new, 0xffffff));
        backButton.setImageBitmap(ViewHelper.tintBitmap(this, R.drawable.game_manor_back, 0xffffff));
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        // The screen starts with the picture button showing and the send button hidden.
        picButton.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
        // Cached messages are shown at once, before any server reply arrives.
        List<ClubMessage> messages = messageStore.loadRecentMessages();
        String messageIds = "";
        if (messages != null) {
            // The store's list is reversed before use so that its order matches clubMessages,
            // oldest first.
            Collections.reverse(messages);
            Iterator<ClubMessage> iterator = messages.iterator();
            messageIds = "";
            while (iterator.hasNext()) {
                ClubMessage message = iterator.next();
                messageIds = messageIds + " " + message.getClubMessageId();
            }
        }
        // Both branches fetch from the server; they differ only in whether cached messages are
        // added and scrolled to first.
        if (messages != null && messages.size() != 0) {
            clubMessages.addAll(messages);
            // This call has to follow addAll, because fetchMessages reads the last cached id to
            // ask only for newer messages.
            fetchMessages();
            // Selecting the index equal to the size scrolls to the bottom, past the last cached
            // message.
            listView.getRefreshableView().setSelection(clubMessages.size());
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            fetchMessages();
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the activity as gone after the framework teardown.
        destroyed = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;

        // The first back press closes an open lucky money dialog; otherwise it finishes with a
        // slide animation, and in both cases the key is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (luckyMoneyDialog.getVisibility() == View.VISIBLE) {
                hideLuckyMoneyDialog();
            } else {
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if ((view != null) && ((view instanceof EditText))) {
                int[] location = new int[2];
                // The input bar's window position and size give the box that keeps the keyboard
                // open; for a bar at (0, 1700) sized 1080 by 140 the box is x 0 to 1080 and y 1700
                // to 1840.
                dialogueLayout.getLocationInWindow(location);
                int i = location[0];
                int j = location[1];
                int k = j + dialogueLayout.getHeight();
                int m = dialogueLayout.getWidth() + i;
                StringBuilder stringBuilder = new StringBuilder().append(i).append(" ").append(j).append(" ").append(m).append(" ").append(k);
                // The comparisons are strict, so with the box above a touch at y 1500 hides the
                // keyboard, while one at y 1750 inside the bar leaves it open.
                if ((event.getX() > i) && (event.getX() < m) && (event.getY() > j) && (event
                        .getY() < k)) {
                } else {
                    inputMethodManager.hideSoftInputFromWindow(inputEditText.getApplicationWindowToken(), 0);
                }
            }
        }
        // The touch is always passed on, so hiding the keyboard never blocks the tap itself.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (v == sendButton) {
            // Ignores a tap that comes too soon after the previous one, which keeps a double tap
            // from sending the text twice.
            if (ToastUtil.isRapidClickOne()) {
                return;
            }
            // Text made only of whitespace counts as empty and gives a toast instead of a request.
            if (!"".equals(inputEditText.getText().toString().trim())) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                progressLayout.setVisibility(View.VISIBLE);
                // The progress overlay and the disabled button stay until something else resets
                // them, since this method never re-enables them.
                sendButton.setClickable(false);
                HashMap<String, String> requestParams = new HashMap<String, String>();
                requestParams.put("token", TokenEncoder.encode(token + "" + TimeUtil.getTimestamp()));
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("campId", campId);
                    // The check above uses trimmed text, but the message is sent untrimmed, with
                    // type 1 for text.
                    jsonObject.put("messageContent", inputEditText.getText().toString());
                    jsonObject.put("messageType", 1);
                    jsonObject.put("responseType", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                requestParams.put("data", jsonObject.toString());
                String urlToken = requestParams.toString();
                CampMessageSendCallback sendCallback = new CampMessageSendCallback(this);
                try {
                    HttpUtil.postForm(ApiUrls.CAMP_MESSAGE_SEND, requestParams, sendCallback);
                } catch (Exception e) {
                    urlToken = e.toString();
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, R.string.myinformation_note_note_send_null, Toast.LENGTH_SHORT).show();
            }
        } else if (v == picButton) {
            // Permission checks for the camera and phone state go through CameraPermissionHelper;
            // showMediaChooser carries the matching NeedsPermission annotation.
            CameraPermissionHelper.checkPermissions(this);
        }
    }

    /**
     * Walks back from the newest message and returns the id of the first one not marked with
     * clubId "need_delete", or 0 when the list is empty or every message is marked.
     */
    private long getLastClubMessageId() {
        long clubMessageId = 0L;

        if (clubMessages.size() != 0) {
            int i = clubMessages.size() - 1;
            while (i >= 0) {
                ClubMessage message = clubMessages.get(i);
                // For example, ids 5, 7 and 9 where 9 is marked give 7, so a marked message at the
                // end is never used as the fetch point.
                if ((message == null) || (message.getClubId() == null) || (!message.getClubId().equals("need_delete"))) {
                    clubMessageId = message.getClubMessageId();
                    break;
                }
                i -= 1;
            }
        }
        return clubMessageId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; each handled request code also needs RESULT_OK and
        // non-null data.
        if (resultCode != RESULT_CANCELED) {
            // Request 1 is a picked image: only its path is stored here, and onResume uploads it.
            if ((requestCode == 1) && (resultCode == RESULT_OK) && (data != null)) {
                Uri uri = data.getData();
                String[] filePathColumn = new String[1];
                filePathColumn[0] = "_data";
                String str = filePathColumn[0];
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                cursor.moveToFirst();
                // The file path is read from the "_data" column of the returned content row.
                imagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                isVideo = false;
                cursor.close();
            } else if ((requestCode == 2) && (resultCode == RESULT_OK) && (data != null)) {
                Uri uri = data.getData();
                String[] filePathColumn = new String[1];
                filePathColumn[0] = "_data";
                String str = filePathColumn[0];
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                cursor.moveToFirst();
                imagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                isVideo = true;
                progressLayout.setVisibility(View.VISIBLE);
                addButton.setClickable(false);
                cursor.close();
            } else if ((requestCode == 3) && (resultCode == RESULT_OK) && (data != null)) {
                int i = inputEditText.getSelectionStart();
                String userName = data.getExtras().getString("userName");

                Editable editable = inputEditText.getText();
                editable.insert(i, userName + " ");
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
            } else if ((requestCode == 1201) && (resultCode == RESULT_OK) && (data != null) && (data
                    .hasExtra("ClubSendData"))) {
                ClubSendData sendData = null;
                try {
                    sendData = (ClubSendData) data.getParcelableExtra("ClubSendData");
                } catch (Exception e) {
                    Object error = e.toString();

                }
                if (sendData != null) {
                    ClubMessage clubMessage = new ClubMessage();
                    clubMessage.setClubId(sendData.getClubId());
                    clubMessage.setCreateTime(new Date());
                    clubMessage.setClubMessageId(sendData.getClubMessageId());
                    clubMessage.setMessageContent(sendData.getMessageContent());
                    clubMessage.setMessageType(sendData.getMessageType());
                    // Sender details come from this user's preferences and the time from the
                    // device clock, since the returned data does not carry them.
                    clubMessage.setUserType(userType);
                    clubMessage.setAvatar(avatar);
                    clubMessage.setUserName(username);
                    clubMessage.setUserId(userId);
                    clubMessages.add(clubMessage);
                    messageStore.saveMessage(clubMessage);
                    adapter.notifyDataSetChanged();
                    // When the socket is down, message code 1103 is posted to the application
                    // handler instead of sending.
                    if (socketClient.isConnected()) {
                        socketClient.send(SocketMessages.buildClubSendMessage(sendData));
                    } else {
                        MyApplicationLike.getInstance().mHandler.sendEmptyMessage(1103);
                    }
                    // Scrolls to the bottom so the newly appended message is visible.
                    listView.getRefreshableView().setSelection(clubMessages.size());
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reconnects the game socket on every resume if it dropped, for example while the picker
        // was open.
        if (!socketClient.isConnected()) {
            MyApplicationLike.getInstance().connectSocketGame();
        }

        String getUri = imagePath;
        // TextUtils.isEmpty covers both null and "", so with no picked file the method stops after
        // the socket check.
        if (!TextUtils.isEmpty(getUri)) {
            if ((getUri == null) || (getUri.equals(""))) {
                return;
            }
        } else {
            return;
        }

        // A path that no longer points at a file is skipped without an upload.
        if (BitmapUtil.fileExists(getUri)) {
            if (isVideo) {
                // The compressed copy goes under "inmotion" in external storage, named by local
                // time such as 20240101120000.mp4, and the compressor reports to uploadHandler.
                String newPath = Environment.getExternalStorageDirectory() + "/inmotion/" + DateFormat
                        .format("yyyyMMddHHmmss", new Date()).toString() + ".mp4";
                VideoCompressor videoCompressor = new VideoCompressor(this, uploadHandler);
                videoCompressor.compressVideo(getUri, newPath, false);
            } else {
                // The image is first prepared by BitmapUtil; a null or blank result skips the
                // upload.
                String dstPath = BitmapUtil.prepareUploadFile(this, getUri);
                if ((dstPath != null) && (!dstPath.trim().equals(""))) {
                    progressLayout.setVisibility(View.VISIBLE);
                    File file = new File(dstPath);
                    HashMap<String, String> requestParams = new HashMap<String, String>();
                    JSONObject dataJson = new JSONObject();
                    String filePath = file.getAbsolutePath();
                    try {
                        dataJson.put("campId", campId);
                        dataJson.put("responseType", 1);
                        dataJson.put("messageType", 2);
                        requestParams.put("data", dataJson.toString());
                        // Unlike the text path, uploads encode AppConstants.token rather than the
                        // token read from preferences.
                        String tokenPrefix = AppConstants.token;
                        TimeUtil timeUtil = new TimeUtil();
                        String userToken = TokenEncoder.encode(tokenPrefix + "" + TimeUtil.getTimestamp());
                        requestParams.put("token", userToken);
                        String urlToken = requestParams.toString();
                        CampMessageFallbackCallback fallbackCallback = new CampMessageFallbackCallback(this);
                        // The image goes up as the "campMessageImage" part with message type 2,
                        // and the fallback callback gets the server reply.
                        HttpUtil
                                .uploadFile(ApiUrls.CAMP_MESSAGE_UPLOAD, requestParams, "campMessageImage", file, fallbackCallback);
                    } catch (Exception e) {
                        // A failure while building or starting the upload hides the overlay and
                        // shows the upload-failed toast.
                        String newStr = e.toString();
                        progressLayout.setVisibility(View.GONE);
                        Toast.makeText(this, R.string.src_picuploadfail, Toast.LENGTH_SHORT).show();
                    }
                }
                // Clearing the path stops the next resume from uploading the same image again.
                imagePath = "";
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to the helper so it can go on once the user answers the permission
        // prompt.
        CameraPermissionHelper.onPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Offers album, camera and video in that order; the listener gets the tapped index 0, 1 or 2.
     */
    @NeedsPermission({"android.permission.CAMERA", "android.permission.READ_PHONE_STATE"})
    final void showMediaChooser() {
        CharSequence[] items = new CharSequence[3];
        items[0] = getString(R.string.src_addalbum);
        items[1] = getString(R.string.src_addcamera);
        items[2] = getString(R.string.src_addvideo);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // AttachmentDialogListener receives the chosen index and starts the matching picker.
        builder.setItems(items, new AttachmentDialogListener(this));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @OnPermissionDenied({"android.permission.CAMERA", "android.permission.READ_PHONE_STATE"})
    final void showPermissionDenied() {
        Toast.makeText(this, getString(R.string.permission_deny), Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on the main thread with priority 100, so finish() is called from the UI thread.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteClubEvent event) {
        String cid = event.getClubId();
        StringBuilder stringBuilder = new StringBuilder();
        // Only a deletion whose id matches this camp, ignoring case, closes the screen.
        if (campId.equalsIgnoreCase(event.getClubId())) {
            cid = event.getClubId();
            finish();
        }
    }

    /**
     * Shrinks the dialog from full size to 10% around its centre over 300 ms;
     * HideViewAnimationListener takes over when the animation ends.
     */
    final void hideLuckyMoneyDialog() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0.1F, 1.0F, 0.1F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(300L);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setAnimationListener(new HideViewAnimationListener(this));
        luckyMoneyDialog.startAnimation(scaleAnimation);
    }

    /**
     * Asks for messages newer than the last usable id, up to 500 of them, and LoadMessagesCallback
     * handles the reply.
     */
    public final void fetchMessages() {
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("token", TokenEncoder.encode(token + "" + TimeUtil.getTimestamp()));
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("campId", campId);
            // With no usable id, for example an empty cache, lastCampMessageId is left out, so the
            // request names only the camp.
            long campMessageId = getLastClubMessageId();
            if (campMessageId > 0L) {
                dataJson.put("lastCampMessageId", campMessageId);
            }
            // isNew 1 marks this as a request for newer messages, as opposed to the history page
            // in loadHistoryMessages.
            dataJson.put("pageSize", 500);
            dataJson.put("isNew", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestParams.put("data", dataJson.toString());
        String urlToken = requestParams.toString();
        LoadMessagesCallback loadMessagesCallback = new LoadMessagesCallback(this);
        try {
            HttpUtil.postForm(ApiUrls.CAMP_MESSAGE_LIST, requestParams, loadMessagesCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a camp message pushed over the game socket, on the main thread with priority 100.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCampMessage event) {
        String messageJson = event.getMessage();
        // The raw JSON is parsed with the socket layer's Gson into a CampMessage.
        CampMessage campMessages = SocketMessages.getGson().fromJson(messageJson, CampMessage.class);
        boolean messageExist = false;
        // Messages for other camps are dropped without a confirmation.
        if (campMessages.getCampId().equals(campId)) {
            if ((clubMessages != null) && (clubMessages.size() != 0)) {
                long newMessageID = campMessages.getCampMessageId();
                // last message currently in the list
                long curMessageID = clubMessages.get(clubMessages.size() - 1).getClubMessageId();

                // Only the newest id in the list is compared: if the list ends with 42, an
                // incoming 42 is skipped, while any other id is appended.
                if (curMessageID == newMessageID) {
                    messageExist = true;
                }
            }

            if (!messageExist) {
                ClubMessage clubMessage = new ClubMessage();
                clubMessage.setClubId(campMessages.getCampId());
                clubMessage.setCreateTime(new Date());
                clubMessage.setClubMessageId(campMessages.getCampMessageId());
                clubMessage.setMessageContent(campMessages.getMessageContent());
                clubMessage.setAvatar(campMessages.getAvatar());
                clubMessage.setUserName(campMessages.getUserName());
                clubMessage.setMessageType(campMessages.getMessageType());
                clubMessage.setUserId(campMessages.getUserId());
                clubMessages.add(clubMessage);
                // The message is saved so it appears among the cached messages the next time the
                // screen opens.
                messageStore.saveMessage(clubMessage);
                // Message 1101 goes to uploadHandler, which performs the UI update after the
                // append.
                uploadHandler.sendEmptyMessage(1101);
                // Each appended message is confirmed back over the socket with its user, camp and
                // message ids, whether or not the socket is connected.
                CampMessageConfirmData confirmData = new CampMessageConfirmData();
                confirmData.setUserId(campMessages.getUserId());
                confirmData.setCampId(campMessages.getCampId());
                confirmData.setCampMessageId(campMessages.getCampMessageId());
                socketClient.send(SocketMessages.buildCampConfirmMessage(confirmData));
            }
        }
    }

    // Uploads a video message together with its thumbnail image.
    static void uploadVideo(CampDialogActivity activity, String videoPath, String thumbPath) {
        // A null or blank video path skips the upload, leaving the overlay as it was.
        if ((videoPath != null) && (!videoPath.trim().equals(""))) {
            activity.progressLayout.setVisibility(View.VISIBLE);
            File videoFile = new File(videoPath);
            File thumbFile = new File(thumbPath);
            HashMap<String, String> requestParams = new HashMap<String, String>();
            JSONObject dataJson = new JSONObject();
            String filePath = videoFile.getAbsolutePath();
            // The keys and files are matched by position, so the video goes up as
            // "campMessageImage" and the thumbnail as "thumbImage".
            String[] fileKeys = {"campMessageImage", "thumbImage"};
            File[] files = {videoFile, thumbFile};
            try {
                dataJson.put("campId", activity.campId);
                // Message type 3 marks a video, next to 1 for text and 2 for images.
                dataJson.put("messageType", 3);
                dataJson.put("responseType", 1);
                requestParams.put("data", dataJson.toString());
                String tokenPrefix = AppConstants.token;
                TimeUtil timeUtil = new TimeUtil();
                requestParams.put("token", TokenEncoder.encode(tokenPrefix + "" + TimeUtil.getTimestamp()));
                String urlToken = requestParams.toString();
                HttpUtil.uploadFiles(ApiUrls.CAMP_MESSAGE_UPLOAD, requestParams, fileKeys, files, new CampSendCallback(activity));
            } catch (Exception e) {
                String newStr = e.toString();
                activity.progressLayout.setVisibility(View.GONE);
                Toast.makeText(activity, R.string.src_picuploadfail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs after a pull-to-refresh: it waits briefly off the UI thread, then loads older messages
     * on the UI thread.
     */
    final class LoadOlderMessagesTask extends AsyncTask {
        private CampDialogActivity activity;

        LoadOlderMessagesTask() {
            activity = CampDialogActivity.this;
        }

        @Override
        protected final Object doInBackground(Object... params) {
            // The background step only waits and returns a constant string; no data is loaded
            // here.
            return waitForRefresh();
        }

        @Override
        protected final void onPostExecute(Object result) {
            String refreshData = (String) result;

            // The refresh indicator is closed before loading, so it closes whether or not any
            // older messages are found.
            activity.listView.onRefreshComplete();
            List<ClubMessage> olderMessages = null;
            // The oldest message shown gives the starting point for older messages in the local
            // store.
            if (activity.clubMessages.size() != 0) {
                long oldMessageid = activity.clubMessages.get(0).getClubMessageId();
                olderMessages = activity.messageStore.loadMessagesBefore(oldMessageid);
            }
            String messageIds = "";
            if (olderMessages != null) {
                Iterator<ClubMessage> iterator = olderMessages.iterator();
                messageIds = "";
                while (iterator.hasNext()) {
                    messageIds = messageIds + " " + iterator.next().getClubMessageId();
                }
            }
            // With nothing older in the store, the server is asked for the page before the first
            // message, or before id 0 when the list is empty.
            if ((olderMessages == null) || (olderMessages.size() == 0)) {
                long lastMessageId = 0L;
                if (activity.clubMessages.size() != 0) {
                    ClubMessage firstMessage = activity.clubMessages.get(0);
                    lastMessageId = firstMessage.getClubMessageId();
                }
                CampDialogActivity.loadHistoryMessages(activity, lastMessageId);
            } else {
                // The reversed messages are put in front of the list so it stays oldest first.
                Collections.reverse(olderMessages);
                activity.clubMessages.addAll(0, olderMessages);
                activity.adapter.notifyDataSetChanged();
                // Selecting the last inserted message keeps the view near where the user was:
                // after 10 are added, index 9 sits just above the previous first message.
                activity.listView.getRefreshableView().setSelection(olderMessages.size() - 1);
            }
            super.onPostExecute(refreshData);
        }

        /**
         * Sleeps for one second and returns the constant even if interrupted.
         */
        private String waitForRefresh() {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
            }
            return LOAD_REFRESH_DATA_STR;
        }
    }
}

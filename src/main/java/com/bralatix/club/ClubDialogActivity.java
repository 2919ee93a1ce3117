/*
 * Runs the chat screen for one club and keeps a single ordered list of messages, oldest first,
 * which backs the list adapter and is stored per user and club in a local cache. On creation it
 * shows cached messages and then asks the server for anything newer. Pulling down at the top
 * prepends older messages, from the cache when it has them and otherwise from the server. Text
 * goes out as an HTTP form post, and picked images or videos are uploaded on the next onResume
 * after onActivityResult records the chosen file. Incoming messages arrive as EventBus events from
 * the app-wide socket, are added to the list, cached and acknowledged. The lucky money dialog
 * opens and closes with scale animations.
 */
package com.bralatix.club;

import com.bralatix.util.BitmapUtil;

import com.bralatix.util.ToastUtil;

import com.bralatix.util.TimeUtil;

import com.bralatix.util.TokenEncoder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.JavaBean.Socket.ClubMessageConfirmData;
import com.bralatix.JavaBean.Socket.ClubMessageData;
import com.bralatix.JavaBean.Socket.ClubSendData;
import com.bralatix.MyInformation.message.SocketMessages;
import com.bralatix.Share.transcode.VideoCompressor;
import com.bralatix.Widget.LuckyMoneyDialog;
import com.bralatix.ble.R;
import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.eventbus.ClubDialogEvent;
import com.bralatix.eventbus.DeleteClubEvent;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.ContextHelper;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.json.JSONException;
import org.json.JSONObject;

import com.bralatix.util.ByteUtils;

/**
 * 俱乐部聊天界面
 */
@RuntimePermissions public class ClubDialogActivity extends CommonActivity
        implements View.OnClickListener {


    private ImageButton backButton;
    PullToRefreshListView listView;
    EditText inputEdit;
    private LinearLayout dialogueLayout;
    View luckyMoneyBg;
    ProgressDialog progressDialog;
    int selectedIndex;
    private TextView titleText;
    private SharedPreferences carPrefs;
    private SharedPreferences userPrefs;
    /**
     * Taken from the ClubInfo in the launching intent. Every request carries it, and incoming
     * socket and delete events are filtered against it.
     */
    String clubId;
    /**
     * Raw token read from the "mycar" preferences. Each request appends a timestamp to it and
     * encodes the result, so every request sends a fresh value.
     */
    private String token;
    private InputMethodManager inputMethodManager;

    TextView sendButton;
    ImageButton picButton;
    RelativeLayout progressLayout;

    Gson gson;
    String clubTag;

    /**
     * 消息列表保存
     */
    ClubMessageStore messageCache;
    /**
     * Static, so it is shared by all instances and readable without a reference. It is true from
     * onResume until onPause.
     */
    static public boolean resumed = false;


    /**
     * Ordered oldest at index 0 and newest at the end. The adapter holds this same list, so every
     * change must be followed by notifyDataSetChanged before the list view sees it.
     */
    ArrayList<ClubMessage> messages = new ArrayList<ClubMessage>();
    /**
     * Path of a picked file waiting to be sent. onActivityResult sets it and onResume consumes it,
     * and an empty string means nothing is pending.
     */
    String pendingImagePath = "";
    boolean destroyed = false;
    String userId;
    ClubMessageAdapter adapter;
    LuckyMoneyDialog luckyMoneyDialog;
    ClubInfo clubInfo;
    ImageButton addButton;
    String avatar;
    String userName;
    boolean initialized = true;
    int userType;
    /**
     * True when the pending file came from request code 2 and is compressed as an .mp4 video.
     * False when it came from request code 1 and is uploaded as an image.
     */
    boolean sendingImage = false;

    /**
     * Passed to the adapter when it is built in onCreate.
     */
    private Handler handler = new ClubDialogHandler(this);

    /**
     * Created in the constructor, so it already exists for the VideoCompressor and for
     * incoming-message events.
     */
    private Handler shareHandler;

    public ClubDialogActivity() {
        new Timer();
        new ClubNoteReceiver();
        shareHandler = new ClubDialogMediaHandler(this);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_dialogue);
        // Precondition: the intent extras must contain a ClubInfo parcelable under "clubInfo",
        // because nothing here guards against its absence.
        clubInfo = (ClubInfo) getIntent().getExtras().getParcelable("clubInfo");

        clubId = clubInfo.getClubId();

        userId = AppConstants.currentUser.getUserId();

        // Cache key scoped to user and club, so for user "42" in club "7" the key is "club_42_7"
        // and different accounts on one device keep separate histories.
        String tag = "club_" + userId + "_" + clubId;

        messageCache = new ClubMessageStore(this, tag);

        // Makes sure the shared socket object exists before onResume and the event handlers call
        // methods on it.
        MyApplicationLike.getInstance().CreateSocket();

        titleText = (TextView) findView(R.id.titleTv);

        addButton = (ImageButton) findView(R.id.addBtn);
        addButton.setVisibility(View.VISIBLE);

        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        ContextHelper ut = new ContextHelper(ClubDialogActivity.this);

        //剪切板
        getSystemService(Context.CLIPBOARD_SERVICE);

        backButton = (ImageButton) this.findViewById(R.id.backBtn);
        listView = (PullToRefreshListView) this.findViewById(R.id.listView);
        inputEdit = (EditText) this.findViewById(R.id.dialogueEt);
        inputEdit.setOnClickListener(this);
        sendButton = (TextView) this.findViewById(R.id.sendBtn);
        picButton = (ImageButton) findView(R.id.picBtn);
        dialogueLayout = (LinearLayout) findViewById(R.id.dialogueLinearLayout);
        progressLayout = (RelativeLayout) this.findViewById(R.id.progressLayout);

        luckyMoneyBg = findViewById(R.id.lucky_money_dialog_bg);
        luckyMoneyDialog = (LuckyMoneyDialog) findViewById(R.id.lucky_money_dialog);
        luckyMoneyDialog.setListener(new ClubLuckyMoneyListener(ClubDialogActivity.this));
        // Half the display width, so a 1080 px wide screen gives 540. This value is handed to the
        // adapter.
        int w = (int) (((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 2.0);

        adapter = new ClubMessageAdapter(this, messages, userId, w, handler);
        adapter.setOnRedPacketClickListener(new RedPacketClickHandler(ClubDialogActivity.this));

        // With pull from start, dragging down at the top of the list fires RefreshListener, which
        // is the path that loads older messages.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setAdapter(adapter);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        sendButton.setOnClickListener(this);
        picButton.setOnClickListener(this);

        backButton.setOnClickListener(new CloseClickListener(ClubDialogActivity.this));

        listView.setOnRefreshListener(new RefreshListener(ClubDialogActivity.this));

        carPrefs = getSharedPreferences("mycar", MODE_PRIVATE);
        token = carPrefs.getString("token", null);
        userName = carPrefs.getString("username", null);
        // The username read from "mycar" names a second, per-user preferences file, which supplies
        // the avatar and user type stamped on locally created messages.
        userPrefs = getSharedPreferences(userName, MODE_PRIVATE);
        avatar = userPrefs.getString("avatar", null);
        userType = userPrefs.getInt("userType", 0);

        inputEdit.addTextChangedListener(new InputTextWatcher(ClubDialogActivity.this));
        // 添加按钮响应
        addButton.setOnClickListener(new ClubDetailClickListener(ClubDialogActivity.this));

        listView.setOnScrollListener(new ClubScrollListener(ClubDialogActivity.this));
        findViewById(R.id.rl_club_dialog_root);
        findViewById(R.id.ll_club_dialog);

        titleText.setText(clubInfo.getClubName());


        // Date pattern with a literal T and a zone offset, used for dates parsed by this Gson
        // instance.
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        // Registered here and unregistered in onDestroy. Both subscriber methods run on the main
        // thread, so they can touch views directly.
        EventBus.getDefault().register(this);

        picButton.setVisibility(View.VISIBLE);
        // Only the picture button is visible at first, and the send button stays hidden until
        // something else shows it.
        sendButton.setVisibility(View.GONE);

        String message = "";
        List messageArrayList = messageCache.loadRecentMessages();
        if (messageArrayList != null) {
            // The store's list is reversed so the oldest message comes first, which matches the
            // order of messages.
            Collections.reverse(messageArrayList);
            Iterator iterator = messageArrayList.iterator();

            while (iterator.hasNext()) {
                ClubMessage cachedMessage = (ClubMessage) iterator.next();
                message += " " + cachedMessage.getClubMessageId();

            }
        }
        // Both branches fetch from the server. In the non-empty branch the cached messages are
        // added first so that lastMessageId returns the newest cached id, and fetchMessages then
        // asks only for messages after it.
        if ((messageArrayList == null) ||
                (messageArrayList.size() == 0)) {
            fetchMessages();
        } else {
            messages.addAll(messageArrayList);
            fetchMessages();
            // Selecting position size scrolls to the end of the list, so the newest message is
            // visible on open.
            listView.getRefreshableView().setSelection(messages.size());
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        adapter.notifyDataSetChanged();
    }

    @Override protected void onRestart() {
        super.onRestart();
    }

    @Override protected void onPause() {
        super.onPause();
        // Cleared here so the static flag reports that no chat screen is in the foreground.
        resumed = false;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Without this the EventBus would keep a reference to the finished activity and still
        // deliver events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (luckyMoneyDialog.getVisibility() == View.VISIBLE) {
                this.hideLuckyMoneyDialog();
            } else {
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();
            if ((v != null) && (v instanceof EditText)) {
                int[] leftTop = {0, 0};
                //获取输入区域当前的location位置
                dialogueLayout.getLocationInWindow(leftTop);
                int left = leftTop[0];
                int top = leftTop[1];
                int bottom = top + dialogueLayout.getHeight();
                int right = left + dialogueLayout.getWidth();

                String tag = "";
                tag = left + " " + top + " " + right + " " + bottom;
                if (!((event.getX() >
                        left) && (event.getX() < right) && (event.getY() > top) &&
                        (event.getY() < bottom))) {
                    inputMethodManager.hideSoftInputFromWindow(inputEdit.getApplicationWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }


    @Override
    public void onClick(View view) {
        if ((view == sendButton) && !ToastUtil.isRapidClickOne()) {
            if (!"".equals(inputEdit.getText().toString().trim())) {
                progressLayout.setVisibility(View.VISIBLE);
                // The progress overlay is shown and the send button is disabled for the duration
                // of the request, and this method never turns the button back on.
                sendButton.setClickable(false);

                HashMap<String, String> params = new HashMap<String, String>();

                String str = this.token + "" + TimeUtil.getTimestamp();
                String token = TokenEncoder.encode(str);

                params.put("token", token);

                JSONObject sendMessage = new JSONObject();
                try {
                    sendMessage.put("clubId", clubId);
                    sendMessage.put("messageContent", inputEdit.getText().toString());
                    // messageType values used in this class are 1 for text, 2 for image and 3 for
                    // video. responseType is always 1.
                    sendMessage.put("messageType", 1);           //1:文字
                    sendMessage.put("responseType", 1); //发送类型
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.put("data", sendMessage.toString());
                String res = params.toString();

                try {
                    // The response is handled by ClubDialogSendTextCallback, not here.
                    HttpUtil.postForm(ApiUrls.CLUB_SEND_MESSAGE, params,
                            new ClubDialogSendTextCallback(ClubDialogActivity.this));
                } catch (Exception e) {
                    e.toString();
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, R.string.myinformation_note_note_send_null, Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (view == picButton) {
            // A permission check comes before the attach menu. showAddMenu carries the CAMERA and
            // READ_PHONE_STATE permission annotations.
            ClubPermissionHelper.checkPermissions(ClubDialogActivity.this);
        }
    }

    /**
     * Returns the id of the newest real message by scanning from the end and skipping placeholder
     * entries whose clubId is "need_delete". For ids [5, 9, placeholder] it returns 9. It returns
     * 0 when the list is empty or holds only placeholders, and fetchMessages then sends no anchor
     * id.
     */
    private long lastMessageId() {
        long lastId = 0L;
        int i;
        if (messages.size() != 0) {
            for (i = messages.size() - 1; i >= 0; --i) {
                ClubMessage message = messages.get(i);
                if (message != null && message.getClubId() != null &&
                        message.getClubId().equals("need_delete")) {
                    continue;
                } else {
                    lastId = message.getClubMessageId();
                    break;
                }
            }

        }
        return lastId;
    }


    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // onActivityResult runs before onResume when returning from the picker, so the paths
        // recorded here are acted on by onResume straight afterwards.
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode != RESULT_CANCELED)) {
            if ((requestCode == 1) && (resultCode == RESULT_OK) && data != null) {
                Uri uri = data.getData();
                String[] projection = new String[] { MediaStore.Images.Media.DATA };
                new StringBuilder().append(projection[0]);

                ContentResolver resolver = this.getContentResolver();
                // A null projection returns every column, and the DATA column holding the file
                // path is then looked up by name.
                Cursor cursor = resolver.query(uri, null, null, null, null);
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(projection[0]);
                pendingImagePath = cursor.getString(index);
                sendingImage = false;
                cursor.close();
            } else if ((requestCode == 2) && (resultCode == RESULT_OK) && data != null) {
                Uri firstUri = data.getData();
                String[] imageValues = new String[] { MediaStore.Images.Media.DATA };
                new StringBuilder().append(imageValues[0]);
                ContentResolver secondResolver = this.getContentResolver();
                Cursor secondCursor = secondResolver.query(firstUri, null, null, null, null);
                secondCursor.moveToFirst();
                int ImageBongCol = secondCursor.getColumnIndex(imageValues[0]);
                pendingImagePath = secondCursor.getString(ImageBongCol);
                // The video branch also shows the progress overlay and disables the add button
                // straight away, because compression starts in onResume before any upload.
                sendingImage = true;
                progressLayout.setVisibility(View.VISIBLE);
                addButton.setClickable(false);
                secondCursor.close();
            } else if ((requestCode == 3) && (resultCode == RESULT_OK) && data != null) {
                int selectStart = inputEdit.getSelectionStart();
                // Inserts the returned user name plus a space at the cursor, then forces the
                // keyboard open so typing can continue.
                inputEdit.getText()
                        .insert(selectStart, data.getExtras().getString("userName") + " ");
                InputMethodManager imm =
                        (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
            } else if ((requestCode == 1201) && (resultCode == RESULT_OK) &&
                    data != null && data.hasExtra("ClubSendData")) {
                ClubSendData sendMessage = null;
                try {
                    sendMessage = (ClubSendData) data.getParcelableExtra("ClubSendData");
                } catch (Exception e) {
                    e.toString();
                }
                if (sendMessage != null) {
                    // The returned ClubSendData carries only the club, id, content and type. The
                    // time is set to now and the sender fields come from the current user so the
                    // adapter can render the message as one's own.
                    ClubMessage message = new ClubMessage();
                    message.setClubId(sendMessage.getClubId());
                    message.setCreateTime(new Date());
                    message.setClubMessageId(sendMessage.getClubMessageId());
                    message.setMessageContent(sendMessage.getMessageContent());
                    message.setMessageType(sendMessage.getMessageType());
                    message.setUserType(userType);
                    message.setAvatar(avatar);
                    message.setUserName(userName);
                    message.setUserId(userId);

                    messages.add(message);
                    messageCache.saveMessage(message);
                    adapter.notifyDataSetChanged();

                    // Goes over the socket when it is connected. Otherwise message 1102 is posted
                    // to the application's handler, and the message is already shown and cached
                    // either way.
                    if (MyApplicationLike.getInstance().sc.isConnected()) {
                        MyApplicationLike.getInstance().sc.send(SocketMessages.buildClubSendMessage(
                                sendMessage));
                    } else {
                        MyApplicationLike.getInstance().mHandler.sendEmptyMessage(1102);
                    }

                    listView.getRefreshableView().setSelection(messages.size());
                }
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();
        resumed = true;

        // Reopens the shared socket if it dropped while the screen was in the background, so
        // incoming club events can resume.
        if (!MyApplicationLike.getInstance().sc.isConnected()) {
            MyApplicationLike.getInstance().OpenSocketToReceiveMessage();
        }

        // Runs only when a non-empty path is pending and the file still exists.
        if (!TextUtils.isEmpty(pendingImagePath) && (pendingImagePath != null) &&
                !pendingImagePath.equals("")) {
            if (BitmapUtil.fileExists(pendingImagePath)) {
                if (sendingImage) {
                    // The output name is the current time in yyyyMMddHHmmss format plus ".mp4"
                    // under an "inmotion" folder on external storage. VideoCompressor reports back
                    // through shareHandler.
                    final String savePath = Environment.getExternalStorageDirectory() + "/inmotion/"
                            + DateFormat.format("yyyyMMddHHmmss", new Date()).toString() + ".mp4";

                    VideoCompressor
                            videoCompressor = new VideoCompressor(ClubDialogActivity.this, shareHandler);
                    videoCompressor.compressVideo(pendingImagePath, savePath, false);
                } else {
                    // A null or blank prepared path skips the upload without a toast, but the
                    // pending path is still cleared below.
                    String uploadPath = BitmapUtil.prepareUploadFile(this, pendingImagePath);
                    if ((uploadPath != null) && !uploadPath.trim().equals("")) {
                        progressLayout.setVisibility(View.VISIBLE);
                        File imageFile = new File(uploadPath);
                        HashMap<String, String> params = new HashMap<String, String>();

                        JSONObject sendMessage = new JSONObject();
                        String filePathStr = imageFile.getAbsolutePath();
                        try {
                            sendMessage.put("clubId", clubId);
                            sendMessage.put("responseType", 1); //发送类型
                            sendMessage.put("messageType", 2);           //2:图片
                            params.put("data", sendMessage.toString());

                            // This upload encodes AppConstants.token, whereas the text send and
                            // list requests encode the token field read from preferences.
                            String str = AppConstants.token;
                            String token = TokenEncoder.encode(str + "" + TimeUtil.getTimestamp());
                            params.put("token", token);
                            String res = params.toString();
                            // Multipart upload with the image under the form field
                            // "clubMessageImage". The outcome is handled by
                            // ClubDialogSendMediaCallback.
                            HttpUtil.uploadFile(ApiUrls.CLUB_SEND_IMAGE, params,
                                    "clubMessageImage", imageFile,
                                    new ClubDialogSendMediaCallback(ClubDialogActivity.this));
                        } catch (Exception e) {
                            e.toString();
                            progressLayout.setVisibility(View.GONE);
                            Toast.makeText(ClubDialogActivity.this, R.string.src_picuploadfail, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                    // Cleared after the image attempt so that a later onResume does not upload the
                    // same file again.
                    pendingImagePath = "";
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded so the permission helper can call showAddMenu or
        // showPermissionDenied.
        ClubPermissionHelper.handlePermissionResult(ClubDialogActivity.this,requestCode,grantResults);
    }

    @NeedsPermission({"android.permission.CAMERA", "android.permission.READ_PHONE_STATE"}) final void showAddMenu() {
        // The menu order is album, camera, video, lucky money, and ClubDialogAttachListener
        // receives the tapped index in that order.
        String[] menu = new String[] { this.getString(R.string.src_addalbum),
                this.getString(R.string.src_addcamera),
                this.getString(R.string.src_addvideo),
                this.getString(R.string.src_addluckymoney)
        };

        Dialog dialog =
                (new AlertDialog.Builder(new ContextThemeWrapper(this,
                        R.style.AlertDialogCustom)))
                        .setItems(menu, new ClubDialogAttachListener(ClubDialogActivity.this))
                        .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @OnPermissionDenied({"android.permission.CAMERA", "android.permission.READ_PHONE_STATE"})
    final void showPermissionDenied(){
        // Shown when the CAMERA or READ_PHONE_STATE request is refused.
        Toast.makeText(this,this.getString(R.string.permission_deny),Toast.LENGTH_SHORT).show();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN, priority = 100
    )
    public void onEventMainThread(DeleteClubEvent event) {
        String str = "### delete club= " + event.getClubId() + this.clubId;
        // Closes this screen when the deleted club matches, compared ignoring case.
        if (clubId.equalsIgnoreCase(event.getClubId())) {
            str = event.getClubId();
            finish();
        }

    }

    /**
     * Static and operates on the given activity. It shows the dim background and fills the dialog
     * with the sender's avatar and name, then scales it from 10% to 100% about its centre over 300
     * ms. ClubDialogShowListener handles the animation callbacks.
     */
    static void showLuckyMoneyDialog(ClubDialogActivity activity, ClubMessage message) {
        activity.luckyMoneyBg.setVisibility(View.VISIBLE);
        activity.luckyMoneyDialog.loadAvatar(message.getAvatar());
        activity.luckyMoneyDialog.setUserName(message.getUserName());
        ScaleAnimation animation = new ScaleAnimation(0.1F, 1.0F, 0.1F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(300L);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new ClubDialogShowListener(activity));
        activity.luckyMoneyDialog.startAnimation(animation);
    }

    /**
     * Plays the reverse scale, from 100% to 10% over 300 ms. A view animation does not change
     * visibility, so hiding the dialog and background is left to ClubDialogHideListener.
     */
    final void hideLuckyMoneyDialog() {
        ScaleAnimation animation = new ScaleAnimation(1.0F, 0.1F, 1.0F, 0.1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(300L);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new ClubDialogHideListener(ClubDialogActivity.this));
        luckyMoneyDialog.startAnimation(animation);


    }

    /**
     * Asks for messages newer than the newest one held, with isNew 1 and up to 500 per page.
     * lastClubMessageId is sent only when it is above 0, so an empty screen asks with no anchor.
     * ClubDialogLoadCallback handles the response.
     */
    public final void fetchMessages() {
        HashMap<String, String> params = new HashMap<String, String>();
        String str = this.token + "" + TimeUtil.getTimestamp();
        String token = TokenEncoder.encode(str);
        params.put("token", token);
        JSONObject user = new JSONObject();

        try {
            user.put("clubId", clubId);

            long lastId = lastMessageId();
            // lastMessageId returns 0 when there is no real message, and this check leaves the
            // anchor out in that case.
            if (lastId > 0L) {
                user.put("lastClubMessageId", lastId);
            }

            user.put("pageSize", 500);
            user.put("isNew", 1);  //0：下拉时用 1：上次拉取时用
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("data", user.toString());

        params.toString();
        try {
            HttpUtil.postForm(ApiUrls.CLUB_MESSAGE_LIST, params, new ClubDialogLoadCallback(ClubDialogActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载指定消息之前的历史消息
     */
    static void loadHistoryMessages(ClubDialogActivity activity, long clubMessageId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", TokenEncoder.encode(activity.token + "" + TimeUtil.getTimestamp()));
        JSONObject user = new JSONObject();

        try {
            user.put("clubId", activity.clubId);
            user.put("clubMessageId", clubMessageId);
            user.put("pageSize", 30);
            user.put("isNew", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("data", user.toString());

        params.toString();

        try {
            HttpUtil.postForm(ApiUrls.CLUB_MESSAGE_LIST, params,
                    new ClubDialogHistoryCallback(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN, priority = 100
    )
    public void onEventMainThread(ClubDialogEvent event) {

        String message = event.getmMsg();

        Gson gson = SocketMessages.getGson();

        // The socket payload is parsed with the shared SocketMessages Gson into ClubMessageData,
        // and messages for other clubs are ignored.
        ClubMessageData clubGetData = gson.fromJson(message, ClubMessageData.class);

        if (clubGetData.getClubId().equals(clubId)) {
            // Duplicates are caught only against the last element. If the last id is 120, an
            // incoming 120 is dropped, but an incoming 119 is added even if it appears earlier in
            // the list.
            if ((messages == null) || (messages.size() == 0) ||
                    (messages.get(messages.size() - 1).getClubMessageId() !=
                            clubGetData.getClubMessageId())) {
                ClubMessage newMessage = new ClubMessage();
                newMessage.setClubId(clubGetData.getClubId());
                newMessage.setCreateTime(new Date());
                newMessage.setClubMessageId(clubGetData.getClubMessageId());
                newMessage.setMessageContent(clubGetData.getMessageContent());
                newMessage.setUserType(clubGetData.getUserType());
                newMessage.setAvatar(clubGetData.getAvatar());
                newMessage.setUserName(clubGetData.getUserName());
                newMessage.setMessageType(clubGetData.getMessageType());
                newMessage.setUserId(clubGetData.getUserId());

                messages.add(newMessage);

                // The message is saved to the cache and then signalled to shareHandler with 1101,
                // which is how the list update is triggered here because this method makes no
                // adapter call itself.
                messageCache.saveMessage(newMessage);

                shareHandler.sendEmptyMessage(1101);

                // Acknowledges receipt over the socket with the sender's user id, the club and the
                // message id.
                ClubMessageConfirmData confirmData = new ClubMessageConfirmData();

                confirmData.setUserId(clubGetData.getUserId());
                confirmData.setClubId(clubGetData.getClubId());
                confirmData.setClubMessageId(clubGetData.getClubMessageId());

                MyApplicationLike.getInstance().sc.send(
                        SocketMessages.buildClubConfirmMessage(confirmData));
            }
        }
    }

    /**
     * Static counterpart of the image upload for a compressed video. A null or blank videoPath
     * does nothing. Otherwise the video is sent under "clubMessageImage" and the thumbnail under
     * "thumbImage" with messageType 3, and ClubDialogSendRetryCallback handles the reply. A thrown
     * exception hides the progress overlay and shows the upload-failed toast.
     */
    static void uploadVideo(ClubDialogActivity activity, String videoPath, String thumbPath) {
        if (videoPath != null && !videoPath.trim().equals("")) {
            activity.progressLayout.setVisibility(View.VISIBLE);
            File videoFile = new File(videoPath);
            File thumbFile = new File(thumbPath);
            HashMap<String, String> params = new HashMap<String, String>();
            JSONObject sendMessage = new JSONObject();
            videoFile.getAbsolutePath();
            String[] fileKeys = {"clubMessageImage", "thumbImage"};
            File[] files = {videoFile, thumbFile};
            try {
                sendMessage.put("clubId", activity.clubId);
                sendMessage.put("messageType", 3);
                sendMessage.put("responseType", 1); //发送类型
                params.put("data", sendMessage.toString());

                String str = AppConstants.token;
                params.put("token", TokenEncoder.encode(str + "" + TimeUtil.getTimestamp()));
                params.toString();
                HttpUtil.uploadFiles(ApiUrls.CLUB_SEND_VIDEO, params, fileKeys, files,
                        new ClubDialogSendRetryCallback(activity));
            } catch (Exception e) {
                e.toString();
                activity.progressLayout.setVisibility(View.GONE);
                Toast.makeText(activity, R.string.src_picuploadfail, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Runs a one second pause off the main thread, then on the main thread ends the
     * pull-to-refresh and prepends older messages. Cached messages before the oldest shown id are
     * used first, and the server is asked only when the cache has none.
     */
    final class RefreshMessagesTask extends AsyncTask {
        private ClubDialogActivity activity;

        private RefreshMessagesTask() {
            this.activity = ClubDialogActivity.this;
        }

        RefreshMessagesTask(byte unused) {
            this();
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return delayText();
        }

        @Override
        protected final void onPostExecute(Object result) {
            String data = (String) result;

            ClubMessage message;
            // Called first so the refresh indicator closes whatever happens next.
            this.activity.listView.onRefreshComplete();
            String messageIds = "";
            List olderMessages = null;

            if (this.activity.messages.size() != 0) {
                message = this.activity.messages.get(0);
                // The oldest displayed message, at index 0, is the anchor for the cache lookup.
                olderMessages = this.activity.messageCache.loadMessagesBefore(message.getClubMessageId());
            }

            if (olderMessages != null) {
                Iterator olderIterator = olderMessages.iterator();
                while (olderIterator.hasNext()) {
                    ClubMessage cachedMessage = (ClubMessage) olderIterator.next();
                    messageIds += " " + cachedMessage.getClubMessageId();
                }
            }

            if ((olderMessages != null) && (olderMessages.size() != 0)) {
                // The cache returns older messages in the opposite order, so they are reversed to
                // oldest first before being inserted at index 0.
                Collections.reverse(olderMessages);
                this.activity.messages.addAll(0, olderMessages);
                this.activity.adapter.notifyDataSetChanged();
                // This keeps the view near where the user was reading. With 20 prepended messages,
                // selection 19 is the last of the new block, just above the previous top message.
                this.activity.listView.getRefreshableView().setSelection(olderMessages.size() - 1);
            } else {
                long firstId = 0L;
                if (this.activity.messages.size() != 0) {
                    message = this.activity.messages.get(0);
                    firstId = message.getClubMessageId();
                }

                // With no cached history left, the server is asked for messages before the oldest
                // shown id, or before 0 when the list is empty.
                ClubDialogActivity.loadHistoryMessages(this.activity, firstId);
            }

            super.onPostExecute(result);
        }

        /**
         * Sleeps for one second on the background thread so the refresh indicator stays visible.
         * An interruption is ignored and the fixed string is still returned.
         */
        private String delayText() {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException ie) {
            }

            return "Added after refresh...I add";
        }
    }

}

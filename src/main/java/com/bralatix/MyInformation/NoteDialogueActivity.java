/*
 * Shows and sends the notes exchanged with one peer. onCreate reads the peer and the login token,
 * then loads the conversation with fetchMessages. A pull-down calls loadMoreMessages with the
 * oldest shown messageId, and both requests go to GET_NOTE_MESSAGES, with their replies handled by
 * callback classes. Text is sent with postForm and photos or videos with uploadFile, all to
 * SEND_NOTE_MESSAGE with a token built by TokenEncoder. The notes list is shared by the adapter,
 * the loaders and the pager, and saveConversation adds the peer once to a numbered conversation
 * index in SharedPreferences. The static resumed flag and AppConstants.currentPage track whether
 * the screen is in front, and hasNewMessage triggers a reload on restart.
 */
package com.bralatix.MyInformation;

import com.bralatix.util.MyApplicationLike;

import com.bralatix.util.TokenEncoder;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bralatix.JavaBean.Socket.NoteMessageData;
import com.bralatix.MyInformation.message.SocketMessages;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;
import com.bralatix.eventbus.NoteDialogEvent;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat screen for one note conversation. The peer comes from the "fromUserId", "fromAvatar",
 * "fromUserName" and "fromUserType" intent extras. A receiver for
 * "com.bralatix.ble.push.note.dialogue" lives from onCreate to onDestroy. Text goes out through
 * SEND_NOTE_MESSAGE and then the socket (SocketMessages.buildNoteSendMessage); a note from the peer
 * arriving on the socket (NoteDialogEvent) reloads the conversation. The attach button offers a
 * photo from the gallery, the camera or a video (AttachOptionListener).
 */
public class NoteDialogueActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * The input bar; dispatchTouchEvent keeps the keyboard open for touches inside it.
	 */
	private LinearLayout dialogueLayout;

	private BroadcastReceiver receiver = new NotePushReceiver();

	/** True while this screen is in front: socket notes are then handed to it as NoteDialogEvent. */
	public static boolean resumed = false;

	private IntentFilter filter;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions imageOptions;
	ClipboardManager clipboard;
	/** The same clipboard, under the name the copy listener uses. */
	ClipboardManager contentView;
	AlertDialog dialog;
	RecyclerView dialogueListView;
	SwipeRefreshLayout refreshLayout;
	/** The conversation, oldest first (the list loads fill it, sends append to it). */
	ArrayList<NoteItem> notes = new ArrayList<NoteItem>();
	/**
	 * The same list object as notes, not a copy, so both names see every change.
	 */
	ArrayList<NoteItem> noteItems = notes;
	NoteListAdapter adapter;
	/**
	 * One pager serves as the refresh listener and records how many notes the last load brought.
	 */
	NotePager pager = new NotePager();
	EditText inputEdit;
	TextView hintView;
	RelativeLayout progressLayout;
	Button sendButton;
	private ImageButton attachButton;
	Handler handler = new NoteDialogueHandler(this);
	/**
	 * Set when a camera photo is requested; onStart sends it once the file exists.
	 */
	String photoPath;
	String pendingVideo;
	/**
	 * True from picking a video until sendMedia has started its upload; while it is true, picking
	 * another video is ignored.
	 */
	boolean videoSending;
	String userId;
	String userName;
	String fromUserId;
	String fromAvatar;
	String fromUserName;
	int fromUserType;
	String token;
	String avatar;
	int userType;
	LayoutInflater inflater;
	SharedPreferences notePrefs;
	SharedPreferences.Editor noteEditor;
	/**
	 * The number of peers in the conversation index, read once in onCreate.
	 */
	int noteCount;
	int screenWidth;
	private SharedPreferences carPrefs;
	private ImageButton backBtn;
	private InputMethodManager inputManager;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the down event of a touch is checked, and only while an EditText holds focus.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (v == null) {
				return super.dispatchTouchEvent(ev);
			}

			if (v instanceof EditText) {
				int[] l = { 0, 0 };
				dialogueLayout.getLocationInWindow(l);
				// The window rectangle of the input bar. For example, a bar at left 0 and top
				// 1500, 1080 wide and 200 high, gives right 1080 and bottom 1700: a touch at y
				// 1600 is inside, and one at y 1400 hides the keyboard. The tests are strict, so a
				// touch exactly on an edge counts as outside.
				int left = l[0], top = l[1], bottom = top
						+ dialogueLayout.getHeight(), right = left
						+ dialogueLayout.getWidth();
				new StringBuilder().append(left).append(" ").append(top)
						.append(" ").append(right).append(" ").append(bottom)
						.toString();
				if (ev.getX() > left && ev.getX() < right
						&& ev.getY() > top && ev.getY() < bottom) {
					// 保留点击EditText的事件
					Handler handler = new Handler();
					// NoteCountUpdater runs 300 ms later, after the touch has been handled.
					handler.postDelayed(
							new NoteCountUpdater(this), 300);

				} else {
					inputManager.hideSoftInputFromWindow(
							inputEdit.getApplicationWindowToken(), 0);
				}
			}
		}
		// The event always goes on to normal dispatch, so a tap outside the bar still reaches its
		// view.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		if (v == sendButton) {
			// Input of only whitespace counts as empty and shows a toast.
			if ("".equals(inputEdit.getText().toString().trim())) {
				Toast.makeText(NoteDialogueActivity.this,
						R.string.myinformation_note_note_send_null,
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Without network the click does nothing: the progress view stays hidden and the
			// button stays clickable.
			if (!!HttpUtil.isNetworkAvailable(MyApplicationLike.getInstance().getApplication())) {
				progressLayout.setVisibility(View.VISIBLE);
				// Disabled so the same text isn't posted twice while the request runs.
				sendButton.setClickable(false);
				HashMap<String, String> params = new HashMap<String, String>();
				// The request token: the login token and the time, through TokenEncoder.
				// fetchMessages and loadMoreMessages build it the same way.
				params.put("token", TokenEncoder.encode(token + ""
						+ TimeUtil.getTimestamp()));
				JSONObject data = new JSONObject();
				try {
					data.put("toUserId", fromUserId);
					// Type 1 is text: the adapter shows a row as an image only for types 2 and 3.
					data.put("messageType", 1);
					data.put("messageContent", inputEdit.getText().toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				params.put("data", data.toString());
				try {
					HttpUtil.postForm(ApiUrls.SEND_NOTE_MESSAGE, params, new NoteSendSuccessCallback(NoteDialogueActivity.this));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_note_dialogue_activity);
        // 使用低采样版的图片索引
        BitmapFactory.Options decodingOptions = new BitmapFactory.Options();

        // Rows with no avatar URL, or whose image fails to load, show the default head drawable;
        // images are cached in memory and on disk and decoded as RGB_565, two bytes per pixel.
        imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.head)
                .showImageOnFail(R.drawable.head)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(decodingOptions)
                .build();
        // The value 2 marks this screen as active for AppConstants.currentPage. onPause resets it to
        // 0 and onRestart sets it back to 2.
        AppConstants.currentPage = 2;
        Display display  =getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        adapter = new NoteListAdapter();
        // 获取系统剪贴版
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        contentView = clipboard;
        backBtn = (ImageButton) findViewById(R.id.backBtn);
        dialogueListView = (RecyclerView) findViewById(R.id.listView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        dialogueListView.setLayoutManager(new LinearLayoutManager(this));
        dialogueListView.setAdapter(adapter);
        inputEdit = (EditText) findViewById(R.id.dialogueEt);
        hintView = (TextView) findViewById(R.id.hintTv);
		sendButton = (Button) findViewById(R.id.sendBtn);
		attachButton = (ImageButton) findViewById(R.id.attachBtn);
        // The peer's identity comes only from the intent; a missing fromUserType reads as 0.
        fromUserId = getIntent().getStringExtra("fromUserId");
        fromAvatar = getIntent().getStringExtra("fromAvatar");
        fromUserName = getIntent().getStringExtra("fromUserName");
        fromUserType = getIntent().getIntExtra("fromUserType", 0);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        dialogueLayout = (LinearLayout) findViewById(R.id.dialogueLinearLayout);
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        refreshLayout.setOnRefreshListener(pager);
        sendButton.setOnClickListener(this);
        attachButton.setOnClickListener(new AttachClickListener(this));
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        filter = new IntentFilter();
        filter.addAction("com.bralatix.ble.push.note.dialogue");
        backBtn.setOnClickListener(new NoteDialogueBackListener(this));
        carPrefs = getSharedPreferences(
                "mycar",
                Context.MODE_PRIVATE);
        // The token must be set before fetchMessages, which encodes it into every request.
        token = AppConstants.token;
        // The peer, as the album listener opens their page.
        userId = fromUserId;
        userName = fromUserName;
        avatar = fromAvatar;
        userType = fromUserType;
        // The index file is named after the DBName stored in "mycar"; with no stored name, the
        // string concatenation gives "nullNote".
        String dbName = carPrefs.getString("DBName",
                null);
        notePrefs = getSharedPreferences(dbName + "Note",
                MODE_PRIVATE);
        // "number" counts the saved peers and is 0 when the file is new.
        noteCount = notePrefs.getInt("number", 0);
        noteEditor = notePrefs.edit();
        inputEdit.addTextChangedListener(new NoteInputWatcher(this));
        // Cleared before the load below, so onRestart reloads only for messages flagged after this
        // point.
        AppConstants.hasNewMessage = false;
        fetchMessages();
        // 注册BroadcastReceiver
        registerReceiver(receiver, filter);
        // Paired with the unregister calls in onDestroy.
        EventBus.getDefault().register(this);
    }

	@Override
	protected void onResume() {
		super.onResume();
		// onPause sets it back to false.
		resumed = true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		NotePermissionHelper.handlePermissionResult(this, requestCode, grantResults);
	}

	/** A note came on the socket: reload when it is from this peer. */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(NoteDialogEvent event) {
		NoteMessageData data = SocketMessages.getGson().fromJson(event.getmMsg(), NoteMessageData.class);
		// A note from anyone else, or a payload that parses to null, leaves the list as it is.
		if (data != null && fromUserId != null && fromUserId.equals(data.getUserId())) {
			fetchMessages();
		}
	}

	/** Offers a photo from the gallery, a photo from the camera or a video (AttachOptionListener). */
	final void showAttachOptions() {
		// AttachOptionListener receives the index of the chosen item in this order: 0 album, 1
		// camera, 2 video.
		String[] menu = new String[] { getString(R.string.src_addalbum), getString(R.string.src_addcamera),
				getString(R.string.src_addvideo) };
		new AlertDialog.Builder(this).setItems(menu, new AttachOptionListener(this)).show();
	}

	final void showPermissionDenied() {
		Toast.makeText(this, R.string.permission_deny, Toast.LENGTH_SHORT).show();
	}

	/** The list changed: scroll to the newest and keep the conversation in the local list. */
	final void updateDialogueList() {
		// Scrolls to the last index, where the newest note sits.
		dialogueListView.scrollToPosition(noteItems.size() - 1);
		saveConversation(this);
	}

	/** Pull-down: loads the messages before the oldest one shown. */
	final void refreshDialogueList() {
		loadMoreMessages(this);
	}

	/** A video and its thumbnail are ready: sends the video. */
	final void updateDetailAndDialogueList(String path, String thumbPath) {
		sendMedia(path, 3);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		// Request 1 is a picked photo, sent as type 2. Request 2 is a picked video, handed to the
		// handler as message 1408 with its path. Any other request code, a cancel, or a result
		// without a URI is ignored.
		if (requestCode == 1 && data != null && data.getData() != null) {
			sendMedia(pathOf(this, data.getData()), 2);
		} else if (requestCode == 2 && data != null && data.getData() != null && !videoSending) {
			videoSending = true;
			pendingVideo = pathOf(this, data.getData());
			progressLayout.setVisibility(View.VISIBLE);
			handler.obtainMessage(1408, pendingVideo).sendToTarget();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A photo taken with the camera (AttachOptionListener) is sent when the screen comes back.
		if (photoPath != null && new File(photoPath).exists()) {
			sendMedia(photoPath, 2);
			// Cleared after sending so the next onStart does not send the same photo again.
			photoPath = null;
		}
	}

	/** The file behind a picked media item (the game's notes chat picks the same way). */
	public static String pathOf(Context context, Uri uri) {
		// Asks the content provider for the file-path column. With no cursor or no row, the URI's
		// own path is returned, and the cursor is closed in finally even if reading fails.
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor == null) {
			return uri.getPath();
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
		} finally {
			cursor.close();
		}
	}

	/** Uploads a photo (type 2) or a video (type 3) as a note to the peer. */
	private void sendMedia(String path, int messageType) {
		// A null path returns before the progress view is shown.
		if (path == null) {
			return;
		}
		progressLayout.setVisibility(View.VISIBLE);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", TokenEncoder.encode(token + "" + TimeUtil.getTimestamp()));
		JSONObject data = new JSONObject();
		try {
			data.put("toUserId", fromUserId);
			data.put("messageType", messageType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("data", data.toString());
		try {
			// Videos get the retry callback and photos the plain one, with the file in the
			// "noteMessageFile" part; if the call throws, the progress view is hidden in the
			// catch.
			HttpUtil.uploadFile(ApiUrls.SEND_NOTE_MESSAGE, params, "noteMessageFile", new File(path),
					messageType == 3 ? new NoteSendRetryCallback(this) : new NoteSendCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
			progressLayout.setVisibility(View.GONE);
		}
		// Reset as soon as the upload has been started or has failed to start, not when it
		// finishes, so another video can be picked while one uploads.
		videoSending = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注销receiver
		unregisterReceiver(receiver);
		// This and the receiver removal pair with the two registrations at the end of onCreate.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event closes the screen with the slide-out animation; repeats
		// from a held key go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
		    finish();
			overridePendingTransition(R.anim.slide_left_in,
			        R.anim.slide_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 0 tells other code that this chat screen is no longer in front.
		AppConstants.currentPage = 0;
		resumed = false;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		AppConstants.currentPage = 2;
		// A message flagged while the screen was stopped reloads the list once and clears the
		// flag.
		if (AppConstants.hasNewMessage) {
			fetchMessages();
			AppConstants.hasNewMessage = false;
		}
	}

	// 从服务器获取新消息
	final void fetchMessages() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Asks for the conversation with only the peer's id; loadMoreMessages sends the same
		// request plus a messageId.
		params.put("token", TokenEncoder.encode(token + ""
				+ TimeUtil.getTimestamp()));
		JSONObject data = new JSONObject();
		try {
			data.put("fromUserId", fromUserId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("data", data.toString());
		try {
			HttpUtil.getForm(ApiUrls.GET_NOTE_MESSAGES, params,
					new NoteListLoadCallback(NoteDialogueActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 以当前最早一条消息为起点加载更早的消息
	static void loadMoreMessages(NoteDialogueActivity activity) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", TokenEncoder.encode(activity.token + ""
				+ TimeUtil.getTimestamp()));
		JSONObject data = new JSONObject();
		try {
			data.put("fromUserId", activity.fromUserId);
			// The oldest note is at index 0. With an empty list no messageId is sent, so the
			// request equals fetchMessages's, though NoteMoreLoadCallback handles its reply.
			if (activity.notes.size() != 0) {
				data.put("messageId", activity.notes.get(0).getMessageId());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("data", data.toString());
		try {
			HttpUtil.getForm(ApiUrls.GET_NOTE_MESSAGES, params,
					new NoteMoreLoadCallback(activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 若该会话尚未保存，则追加到本地会话列表
	static void saveConversation(NoteDialogueActivity activity) {
		// Each saved peer fills slots keyed by a name plus an index from 0 to number - 1, and a
		// peer already present ends the save. Example: with number 2, a new peer is written to
		// fromUserId2, fromAvatar2, fromUserName2 and fromUserType2, and number becomes 3.
		for (int i = 0; i < activity.noteCount; i++) {
			String savedId = activity.notePrefs.getString("fromUserId" + i, "");
			if (activity.fromUserId.equals(savedId)) {
				return;
			}
		}
		activity.noteEditor.putString("fromUserId" + activity.noteCount, activity.fromUserId);
		activity.noteEditor.putString("fromAvatar" + activity.noteCount, activity.fromAvatar);
		activity.noteEditor.putString("fromUserName" + activity.noteCount, activity.fromUserName);
		activity.noteEditor.putInt("fromUserType" + activity.noteCount, activity.fromUserType);
		activity.noteEditor.putInt("number", activity.noteCount + 1);
		// commit writes synchronously. The noteCount field isn't advanced, so a second save in the
		// same session rewrites the same slot with the same values.
		activity.noteEditor.commit();
	}

	/** The pull-down of the conversation and the count of messages the last load brought. */
	final class NotePager implements SwipeRefreshLayout.OnRefreshListener {
		int count;

		@Override
		public void onRefresh() {
			refreshDialogueList();
		}

		void setCount(int count) {
			this.count = count;
			// Scrolls to the newest note only when the load filled the whole list, as the first
			// load does: count 20 with 20 notes scrolls to index 19, while 20 older notes added to
			// 20 shown leave the position alone.
			if (count > 0 && pager == this && notes.size() == count) {
				dialogueListView.scrollToPosition(count - 1);
			}
		}

		void stopLoading() {
			// Ends the pull-down spinner that the refresh started.
			refreshLayout.setRefreshing(false);
		}
	}

	/** The views of one message row: the peer's on the left, mine on the right. */
	static final class NoteItemViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Kept so the row's listeners can reach the activity's fields and dialog.
		 */
		NoteDialogueActivity activity;
		View leftLayout;
		View rightLayout;
		UserHeadRelativelayout leftAvatar;
		UserHeadRelativelayout rightAvatar;
		TextView leftText;
		TextView rightText;
		ImageView leftImage;
		ImageView rightImage;
		TextView timeText;

		NoteItemViewHolder(View view, NoteDialogueActivity activity) {
			super(view);
			this.activity = activity;
			leftLayout = view.findViewById(R.id.leftLinearLayout);
			rightLayout = view.findViewById(R.id.rightLinearLayout);
			leftAvatar = (UserHeadRelativelayout) view.findViewById(R.id.leftHeadLayout);
			rightAvatar = (UserHeadRelativelayout) view.findViewById(R.id.rightHeadLayout);
			leftText = (TextView) view.findViewById(R.id.leftTv);
			rightText = (TextView) view.findViewById(R.id.rightTv);
			leftImage = (ImageView) view.findViewById(R.id.leftIv);
			rightImage = (ImageView) view.findViewById(R.id.rightIv);
			timeText = (TextView) view.findViewById(R.id.timeTv);
		}
	}

	final class NoteListAdapter extends RecyclerView.Adapter<NoteItemViewHolder> {
		@Override
		public NoteItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new NoteItemViewHolder(inflater.inflate(R.layout.myinformation_note_dialogue_item, parent, false),
					NoteDialogueActivity.this);
		}

		@Override
		public void onBindViewHolder(final NoteItemViewHolder holder, int position) {
			NoteItem item = notes.get(position);
			// A message without a sender is one this screen sent.
			boolean fromPeer = item.getSenderId() != null && item.getSenderId().equals(fromUserId);
			holder.timeText.setText(item.getTime() != null ? item.getTime() : "");
			// Only a sender id equal to the peer's puts the row on the left; any other id also
			// goes right. Both sides and both content views are set on every bind, so a recycled
			// row keeps nothing from the row it showed before.
			holder.leftLayout.setVisibility(fromPeer ? View.VISIBLE : View.GONE);
			holder.rightLayout.setVisibility(fromPeer ? View.GONE : View.VISIBLE);
			TextView text = fromPeer ? holder.leftText : holder.rightText;
			ImageView image = fromPeer ? holder.leftImage : holder.rightImage;
			UserHeadRelativelayout head = fromPeer ? holder.leftAvatar : holder.rightAvatar;
			head.setHeadUrl(fromPeer ? fromAvatar : AppConstants.currentUser.getAvatar());
			head.setUserType(fromPeer ? fromUserType : AppConstants.currentUser.getUserType());
			head.setOnClickListener(fromPeer ? new OpenUserAlbumListener(holder) : new OpenAlbumListener(holder));
			String content = item.getContent() != null ? item.getContent() : "";
			boolean media = item.getType() == 2 || item.getType() == 3;
			text.setVisibility(media ? View.GONE : View.VISIBLE);
			image.setVisibility(media ? View.VISIBLE : View.GONE);
			if (media) {
				imageLoader.displayImage(content.contains("://") ? content : "file://" + content, image, imageOptions);
				// Peer images and own images get different preview listeners, both starting at
				// index 0.
				image.setOnClickListener(fromPeer ? new NoteImagePreviewListener(holder, content, 0)
						: new NoteImagePreviewAltListener(holder, content, 0));
				image.setOnLongClickListener(new SaveLongClick(holder, content));
			} else {
				text.setText(content);
				text.setOnLongClickListener(new CopyLongClick(holder, content));
			}
		}

		@Override
		public int getItemCount() {
			return notes.size();
		}
	}

	/** Long press on a text: a dialog whose one item copies the text (CopyTextListener). */
	static final class CopyLongClick implements View.OnLongClickListener {
		private final NoteItemViewHolder holder;
		private final String text;

		CopyLongClick(NoteItemViewHolder holder, String text) {
			this.holder = holder;
			this.text = text;
		}

		@Override
		public boolean onLongClick(View v) {
			TextView copy = new TextView(holder.activity);
			copy.setText(R.string.copytobroad);
			copy.setPadding(40, 40, 40, 40);
			copy.setOnClickListener(new CopyTextListener(holder, text));
			holder.activity.dialog = new AlertDialog.Builder(holder.activity).setView(copy).show();
			// Returning true consumes the long press, so no click follows it.
			return true;
		}
	}

	/** Long press on a photo: saves it (NoteMediaSaveListener). */
	static final class SaveLongClick implements View.OnLongClickListener {
		private final NoteItemViewHolder holder;
		private final String path;

		SaveLongClick(NoteItemViewHolder holder, String path) {
			this.holder = holder;
			this.path = path;
		}

		@Override
		public boolean onLongClick(View v) {
			// The save listener's onClick is called directly, with the pressed view.
			new NoteMediaSaveListener(holder, path).onClick(v);
			return true;
		}
	}
}

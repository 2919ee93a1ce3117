package com.bralatix.module.go;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bralatix.MyInformation.NoteDialogueActivity;
import com.bralatix.MyInformation.NoteItem;
import com.bralatix.MyInformation.message.SocketClient;
import com.bralatix.ble.R;
import com.bralatix.eventbus.NoteMessageEvent;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's private-note chat with one player (MaterialUtil.startNoteDialogue: "fromUserId",
 * "fromAvatar", "fromUserName" extras). The conversation loads from GET_NOTE_MESSAGES
 * (LoadMessagesCallback, older pages on pull-down with LoadMoreMessagesCallback); text, photos and
 * videos go out through SEND_NOTE_MESSAGE and then the game socket. A note arriving on the socket
 * (NoteMessageEvent) reloads the conversation.
 */
public class GameNoteDialogueActivity extends BaseActivity implements View.OnClickListener {

	/** The conversation, oldest first. */
	ArrayList<NoteItem> noteList = new ArrayList<NoteItem>();
	ArrayList<NoteItem> messages = noteList;
	NoteAdapter noteAdapter = new NoteAdapter();
	NoteAdapter messageAdapter = noteAdapter;
	NoteListScroller noteListView = new NoteListScroller();
	NoteListScroller messageLoader = noteListView;
	SocketClient webSocketClient;
	SocketClient socketHelper;
	boolean socketConnected;
	String pendingVideo;
	String cameraImagePath;
	View loadingView;
	EditText inputEdit;
	EditText messageInput;
	EditText messageText;
	TextView sendButton;
	View placeholderText;
	Dialog popupDialog;
	/** The peer. */
	String userId;
	String nickname;
	String avatarUrl;
	Handler handler = new NoteDialogueHandler(this);
	private PullToRefreshListView listView;
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_note_dialogue_activity);
		MyApplicationLike.getInstance().createSocketGame();
		webSocketClient = MyApplicationLike.getInstance().getSocketClientGame();
		socketHelper = webSocketClient;
		socketConnected = webSocketClient.isConnected();
		userId = getIntent().getStringExtra("fromUserId");
		avatarUrl = getIntent().getStringExtra("fromAvatar");
		nickname = getIntent().getStringExtra("fromUserName");
		token = AppConstants.token;
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setAdapter(noteAdapter);
		listView.setOnRefreshListener(new NoteDialogueRefreshListener(this));
		inputEdit = (EditText) findViewById(R.id.dialogueEt);
		messageInput = inputEdit;
		messageText = inputEdit;
		placeholderText = findViewById(R.id.hintTv);
		sendButton = (TextView) findViewById(R.id.sendBtn);
		loadingView = findViewById(R.id.progressLayout);
		((TextView) findViewById(R.id.titleTv)).setText(nickname);
		findViewById(R.id.backBtn).setOnClickListener(new NoteDialogueCloseListener(this));
		findViewById(R.id.picBtn).setOnClickListener(new CameraPermissionClickListener(this));
		sendButton.setOnClickListener(this);
		inputEdit.setOnClickListener(this);
		inputEdit.addTextChangedListener(new SendButtonWatcher(this));
		loadNotes();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onClick(View v) {
		if (v == inputEdit) {
			// The keyboard resizes the window first, then the list goes to the newest note.
			handler.postDelayed(new UnreadCountRunnable(this), 300);
			return;
		}
		if ("".equals(inputEdit.getText().toString().trim())) {
			Toast.makeText(this, R.string.myinformation_note_note_send_null, Toast.LENGTH_SHORT).show();
			return;
		}
		loadingView.setVisibility(View.VISIBLE);
		sendButton.setClickable(false);
		HashMap<String, String> params = params(1);
		try {
			JSONObject data = new JSONObject(params.get("data"));
			data.put("messageContent", inputEdit.getText().toString());
			params.put("data", data.toString());
			HttpUtil.postForm(ApiUrls.SEND_NOTE_MESSAGE, params, new NoteSendClickableCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The request token and data {toUserId, messageType} of a note to the peer. */
	private HashMap<String, String> params(int messageType) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", TokenEncoder.encode(token + "" + TimeUtil.getTimestamp()));
		JSONObject data = new JSONObject();
		try {
			data.put("toUserId", userId);
			data.put("messageType", messageType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("data", data.toString());
		return params;
	}

	// 从服务器获取会话
	final void loadNotes() {
		loadNotes(null, new LoadMessagesCallback(this));
	}

	private void loadNotes(String beforeMessageId, com.bralatix.util.http.JsonResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", TokenEncoder.encode(token + "" + TimeUtil.getTimestamp()));
		JSONObject data = new JSONObject();
		try {
			data.put("fromUserId", userId);
			if (beforeMessageId != null) {
				data.put("messageId", beforeMessageId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("data", data.toString());
		try {
			HttpUtil.getForm(ApiUrls.GET_NOTE_MESSAGES, params, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Pull-down: the notes before the oldest one shown. */
	static void refreshNotes(GameNoteDialogueActivity activity) {
		activity.loadNotes(activity.noteList.isEmpty() ? null : activity.noteList.get(0).getMessageId(),
				new LoadMoreMessagesCallback(activity));
	}

	/** A note went out: the conversation is read again, so the note has its id and type from the server. */
	static void onNoteSent(GameNoteDialogueActivity activity) {
		activity.loadNotes();
	}

	/** A picked video and its thumbnail are ready: the video goes out. */
	static void onVideoThumbnailCreated(GameNoteDialogueActivity activity, String videoPath, String thumbPath) {
		activity.sendMedia(videoPath, 3);
	}

	final void onPhotoPermissionGranted() {
		String[] menu = new String[] { getString(R.string.src_addalbum), getString(R.string.src_addcamera),
				getString(R.string.src_addvideo) };
		new AlertDialog.Builder(this).setItems(menu, new MediaPickerListener(this)).show();
	}

	final void onPhotoPermissionDenied() {
		Toast.makeText(this, R.string.permission_deny, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PhotoPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		if (requestCode == 1) {
			sendMedia(NoteDialogueActivity.pathOf(this, data.getData()), 2);
		} else if (requestCode == 2 && pendingVideo == null) {
			pendingVideo = NoteDialogueActivity.pathOf(this, data.getData());
			loadingView.setVisibility(View.VISIBLE);
			handler.obtainMessage(1408, pendingVideo).sendToTarget();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// A photo taken with the camera (MediaPickerListener) goes out when the screen comes back.
		if (cameraImagePath != null && new File(cameraImagePath).exists()) {
			sendMedia(cameraImagePath, 2);
		}
		cameraImagePath = null;
	}

	/** Uploads a photo (type 2) or a video (type 3) as a note to the peer. */
	private void sendMedia(String path, int messageType) {
		if (path == null) {
			return;
		}
		loadingView.setVisibility(View.VISIBLE);
		try {
			HttpUtil.uploadFile(ApiUrls.SEND_NOTE_MESSAGE, params(messageType), "noteMessageFile", new File(path),
					messageType == 3 ? new NoteSendRetryCallback(this) : new NoteSendCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(1048);
		}
	}

	/** A note came on the socket: the conversation is read again. */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(NoteMessageEvent event) {
		loadNotes();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			new NoteDialogueCloseListener(this).onClick(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Scrolls the conversation and ends its pull-down. */
	final class NoteListScroller {
		void scrollToItem(int position) {
			listView.getRefreshableView().setSelection(position);
		}

		void scrollToPosition(int position) {
			scrollToItem(position);
		}

		void finishLoading() {
			listView.onRefreshComplete();
		}
	}

	/** The views of one note: the peer's on the left, mine on the right. */
	static final class MessageViewHolder {
		GameNoteDialogueActivity activity;
		View leftLayout;
		View rightLayout;
		ImageView leftHead;
		ImageView rightHead;
		TextView leftText;
		TextView rightText;
		ImageView leftImage;
		ImageView rightImage;
		TextView timeText;

		MessageViewHolder(View view, GameNoteDialogueActivity activity) {
			this.activity = activity;
			leftLayout = view.findViewById(R.id.leftLinearLayout);
			rightLayout = view.findViewById(R.id.rightLinearLayout);
			leftHead = (ImageView) view.findViewById(R.id.leftHeadLayout);
			rightHead = (ImageView) view.findViewById(R.id.rightHeadLayout);
			leftText = (TextView) view.findViewById(R.id.leftTv);
			rightText = (TextView) view.findViewById(R.id.rightTv);
			leftImage = (ImageView) view.findViewById(R.id.leftIv);
			rightImage = (ImageView) view.findViewById(R.id.rightIv);
			timeText = (TextView) view.findViewById(R.id.timeTv);
		}
	}

	final class NoteAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return noteList.size();
		}

		@Override
		public Object getItem(int position) {
			return noteList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.game_note_dialogue_item, parent, false);
				convertView.setTag(new MessageViewHolder(convertView, GameNoteDialogueActivity.this));
			}
			MessageViewHolder holder = (MessageViewHolder) convertView.getTag();
			NoteItem item = noteList.get(position);
			// A note without a sender is one this screen sent.
			boolean fromPeer = item.getSenderId() != null && item.getSenderId().equals(userId);
			holder.timeText.setText(item.getTime() != null ? item.getTime() : "");
			holder.leftLayout.setVisibility(fromPeer ? View.VISIBLE : View.GONE);
			holder.rightLayout.setVisibility(fromPeer ? View.GONE : View.VISIBLE);
			TextView text = fromPeer ? holder.leftText : holder.rightText;
			ImageView image = fromPeer ? holder.leftImage : holder.rightImage;
			ImageView head = fromPeer ? holder.leftHead : holder.rightHead;
			ImageLoader.getInstance().displayImage(fromPeer ? avatarUrl : AppConstants.currentUser.getAvatar(), head);
			head.setOnClickListener(fromPeer ? new OpenGameClickListener(holder) : new OpenAlbumClickListener(holder));
			String content = item.getContent() != null ? item.getContent() : "";
			boolean media = item.getType() == 2 || item.getType() == 3;
			text.setVisibility(media ? View.GONE : View.VISIBLE);
			image.setVisibility(media ? View.VISIBLE : View.GONE);
			if (media) {
				ImageLoader.getInstance().displayImage(content.contains("://") ? content : "file://" + content, image);
				image.setOnClickListener(fromPeer ? new ImagePreviewClickListener(holder, content, 0)
						: new ImageSaveClickListener(holder, content, 0));
			} else {
				text.setText(content);
				text.setOnClickListener(item.getType() == 6 ? new CampInviteClickListener(holder, position)
						: content.startsWith("http") ? (fromPeer ? new MessageRetryClickListener(holder, content)
								: new MessageResendClickListener(holder, content)) : null);
				text.setOnLongClickListener(new CopyLongClick(holder, content));
			}
			return convertView;
		}
	}

	/** Long press on a text: a popup whose one item copies the text (CopyTextClickListener). */
	static final class CopyLongClick implements View.OnLongClickListener {
		private final MessageViewHolder holder;
		private final String text;

		CopyLongClick(MessageViewHolder holder, String text) {
			this.holder = holder;
			this.text = text;
		}

		@Override
		public boolean onLongClick(View v) {
			TextView copy = new TextView(holder.activity);
			copy.setText(R.string.copytobroad);
			copy.setPadding(40, 40, 40, 40);
			copy.setOnClickListener(new CopyTextClickListener(holder, text));
			holder.activity.popupDialog = new AlertDialog.Builder(holder.activity).setView(copy).show();
			return true;
		}
	}
}

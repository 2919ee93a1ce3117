package com.bralatix.MyInformation;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppState;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.Crypto;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.NetUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat screen for one note conversation. The peer comes from the "fromUserId", "fromAvatar",
 * "fromUserName" and "fromUserType" intent extras. A receiver for
 * "com.bralatix.ble.push.note.dialogue" lives from onCreate to onDestroy.
 */
public class NoteDialogueActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout dialogueLayout;

	private BroadcastReceiver receiver = new DialogueReceiver(this);

	private IntentFilter filter;

	protected f_2 imageLoader = f_2.a();
	d_2 imageOptions;
	ClipboardManager clipboard;
	PullToRefreshListView listView;
	ArrayList<NoteMessage> messages = new ArrayList<NoteMessage>();
	NoteAdapter adapter;
	EditText dialogueEdit;
	RelativeLayout progressLayout;
	Button sendBtn;
	NoteRefreshHandler refreshListener;
	String fromUserId;
	String fromAvatar;
	String fromUserName;
	int fromUserType;
	String token;
	private String username;
	private SharedPreferences userPrefs;
	String avatar;
	int userType;
	LayoutInflater inflater;
	SharedPreferences notePrefs;
	SharedPreferences.Editor noteEditor;
	int noteCount;
	int screenWidth;
	private SharedPreferences carPrefs;
	private ImageButton backBtn;
	private InputMethodManager inputManager;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the press that starts a gesture is checked, so a single tap is handled once.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (v == null) {
				return super.dispatchTouchEvent(ev);
			}

			// This only acts while an EditText holds focus, so taps elsewhere do nothing when no
			// input is open.
			if (v instanceof EditText) {
				int[] l = { 0, 0 };
				dialogueLayout.getLocationInWindow(l);
				int left = l[0], top = l[1], bottom = top
						+ dialogueLayout.getHeight(), right = left
						+ dialogueLayout.getWidth();
				new StringBuilder().append(left).append(" ").append(top)
						.append(" ").append(right).append(" ").append(bottom)
						.toString();
				// The bounds are exclusive, so a tap exactly on the edge of the input bar counts
				// as outside and closes the keyboard.
				if (ev.getX() > left && ev.getX() < right
						&& ev.getY() > top && ev.getY() < bottom) {
					// 保留点击EditText的事件
					Handler handler = new Handler();
					// The 300 ms delay lets the soft keyboard finish resizing the window before
					// the list scrolls to the latest message.
					handler.postDelayed(
							new ScrollToLatestRunnable(this), 300);

				} else {
					inputManager.hideSoftInputFromWindow(
							dialogueEdit.getApplicationWindowToken(), 0);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		if (v == sendBtn) {
			// Text that is only whitespace is rejected, but a non-blank message is sent untrimmed.
			if ("".equals(dialogueEdit.getText().toString().trim())) {
				Toast.makeText(NoteDialogueActivity.this,
						R.string.myinformation_note_note_send_null,
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (!NetUtil.isNetworkUnavailable()) {
				progressLayout.setVisibility(View.VISIBLE);
				// Sending is disabled while the request is in flight, which blocks double taps
				// sending duplicates. Whatever handles the reply has to turn it back on.
				sendBtn.setClickable(false);
				com.a.a.a.o params = new com.a.a.a.o();
				// The token is sent as the stored login token plus "@" plus the device id, through
				// Crypto.encode. fetchMessages and loadMoreMessages build it the same way.
				params.a("token", Crypto.encode(token + "@"
						+ DeviceInfo.getDeviceId()));
				JSONObject data = new JSONObject();
				try {
					data.put("toUserId", fromUserId);
					data.put("messageContent", dialogueEdit.getText().toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				params.a("data", data.toString());
				try {
					HttpClient.post(ApiUrls.SEND_NOTE_MESSAGE, params, new SendMessageCallback(NoteDialogueActivity.this));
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

        imageOptions = new e_2().b(R.drawable.head)
                .c(R.drawable.head)
                .b().c().a(true)
                .a(com.b.a.b.a.e.IN_SAMPLE_INT).a(Bitmap.Config.RGB_565)
                .a(decodingOptions).a(new com.b.a.b.c.b())
                .d();
        // The value 2 marks this screen as active for AppState.activeScreen. onPause resets it to
        // 0 and onRestart sets it back to 2.
        AppState.activeScreen = 2;
        Display display  =getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        adapter = new NoteAdapter(this);
        // 获取系统剪贴版
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        backBtn = (ImageButton) findViewById(R.id.backBtn);
        listView = (PullToRefreshListView) findViewById(R.id.listView);


		// The list is forced to the full display width.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				getWindowManager().getDefaultDisplay().getWidth(),
				LinearLayout.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(params);
        dialogueEdit = (EditText) findViewById(R.id.dialogueEt);
		sendBtn = (Button) findViewById(R.id.sendBtn);
        fromUserId = getIntent().getStringExtra("fromUserId");
        fromAvatar = getIntent().getStringExtra("fromAvatar");
        fromUserName = getIntent().getStringExtra("fromUserName");
        fromUserType = getIntent().getIntExtra("fromUserType", 0);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        dialogueLayout = (LinearLayout) findViewById(R.id.dialogueLinearLayout);
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		refreshListener = new NoteRefreshHandler(this, (byte) 0);
        listView.a(com.handmark.pulltorefresh.library.f.PULL_FROM_START);
        listView.a(refreshListener);
        sendBtn.setOnClickListener(this);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        filter = new IntentFilter();
        filter.addAction("com.bralatix.ble.push.note.dialogue");
        backBtn.setOnClickListener(new BackClickListener(this));
        listView.a(new PullRefreshListener(this));
        carPrefs = getSharedPreferences(
                "mycar",
                Context.MODE_PRIVATE);
        token = carPrefs.getString("token",
                null);
        username = carPrefs.getString("username",
                null);
        // The file name for user preferences is the stored username. If no username is saved, the
        // name is null.
        userPrefs = getSharedPreferences(username,
                Context.MODE_PRIVATE);
        avatar = userPrefs.getString("avatar", null);
        userType = userPrefs.getInt("userType", 0);
        String dbName = carPrefs.getString("DBName",
                null);
        // The conversation list is kept per account, in a preferences file named after the DBName
        // value plus "Note".
        notePrefs = getSharedPreferences(dbName + "Note",
                MODE_PRIVATE);
        noteCount = notePrefs.getInt("number", 0);
        noteEditor = notePrefs.edit();
        dialogueEdit.addTextChangedListener(new InputWatcher(this));
        // The new-note flag is cleared before the fetch, so pushes that arrive during this
        // screen's lifetime can set it again for onRestart.
        AppState.hasNewNotes = false;
        fetchMessages();
        // 注册BroadcastReceiver
        registerReceiver(receiver, filter);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注销receiver
		unregisterReceiver(receiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 ignores auto-repeat from holding the back key, so finish and the
		// slide animation run once.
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
		AppState.activeScreen = 0;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		AppState.activeScreen = 2;
		// Messages are fetched again on return only when a note arrived while the screen was
		// stopped. The flag is then cleared.
		if (AppState.hasNewNotes) {
			fetchMessages();
			AppState.hasNewNotes = false;
		}
	}

	// 从服务器获取新消息
	final void fetchMessages() {
		com.a.a.a.o params = new com.a.a.a.o();
		params.a("token", Crypto.encode(token + "@"
				+ DeviceInfo.getDeviceId()));
		JSONObject data = new JSONObject();
		try {
			data.put("fromUserId", fromUserId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.a("data", data.toString());
		try {
			HttpClient.get(ApiUrls.GET_NOTE_MESSAGES, params,
					new SendTokenCallback(NoteDialogueActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 以当前最早一条消息为起点加载更早的消息
	static void loadMoreMessages(NoteDialogueActivity activity) {
		com.a.a.a.o params = new com.a.a.a.o();
		params.a("token", Crypto.encode(activity.token + "@"
				+ DeviceInfo.getDeviceId()));
		JSONObject data = new JSONObject();
		try {
			data.put("fromUserId", activity.fromUserId);
			if (activity.messages.size() != 0) {
				data.put("messageId", activity.messages.get(0).getMessageId());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.a("data", data.toString());
		try {
			HttpClient.get(ApiUrls.GET_NOTE_MESSAGES, params,
					new LoadMoreCallback(activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 若该会话尚未保存，则追加到本地会话列表
	static void saveConversation(NoteDialogueActivity activity) {
		for (int i = 0; i < activity.noteCount; i++) {
			String savedId = activity.notePrefs.getString("fromUserId" + i, "");
			if (activity.fromUserId.equals(savedId)) {
				return;
			}
		}
		// The new entry goes at index noteCount. For example, with a count of 3 it is written to
		// fromUserId3, and number becomes 4. noteCount itself is not increased here.
		activity.noteEditor.putString("fromUserId" + activity.noteCount, activity.fromUserId);
		activity.noteEditor.putString("fromAvatar" + activity.noteCount, activity.fromAvatar);
		activity.noteEditor.putString("fromUserName" + activity.noteCount, activity.fromUserName);
		activity.noteEditor.putInt("fromUserType" + activity.noteCount, activity.fromUserType);
		activity.noteEditor.putInt("number", activity.noteCount + 1);
		activity.noteEditor.commit();
	}
}

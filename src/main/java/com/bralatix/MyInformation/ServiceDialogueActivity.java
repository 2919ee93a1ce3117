/*
 * Shows the chat for one service problem. onCreate reads the problem id from the intent, or from
 * saved state after recreation, and requests the conversation from the dialogue endpoint with
 * ProblemListCallback as receiver. messages backs DialogueAdapter, which renders type "1" entries
 * as the user's bubble and type "2" entries as the service bubble. Sending posts the typed text
 * with userType "1" through SendMessageCallback. A tap outside the input area hides the keyboard,
 * while a tap inside schedules a ServiceScrollRunnable.
 */
package com.bralatix.MyInformation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import java.util.HashMap;
import com.bralatix.JavaBean.UserData;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.ToastUtil;
import com.meg7.widget.RectangleImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceDialogueActivity extends CommonActivity implements
		View.OnClickListener {

	private ImageButton backButton;

	ListView messageListView;

	DialogueAdapter adapter;

	private String problemId;

	private LayoutInflater inflater;

	private LinearLayout contentLayout;

	/**
	 * The adapter takes both its count and each row's content directly from this list.
	 */
	ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();

	EditText inputEdit;

	TextView sendView;

	// 头像缓存相关
	private UserData user = AppConstants.currentUser;
	// 图片加载
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;

	// 输入法管理类
	private InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_service_dialogue_activity);

		BitmapFactory.Options options = new BitmapFactory.Options();
		// Memory and disk caching, RGB_565 and power-of-two downsampling keep avatar bitmaps
		// small, and the same options serve every row.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.decodingOptions(options).build();

		backButton = (ImageButton) super.findViewById(R.id.backBtn);
		messageListView = (ListView) super.findViewById(R.id.listView);
		// The list is fixed to the display width and fills its parent's height.
		messageListView.setLayoutParams(new LinearLayout.LayoutParams(
				this.getWindowManager().getDefaultDisplay().getWidth(),
				LinearLayout.LayoutParams.MATCH_PARENT));
		inputEdit = (EditText) super.findViewById(R.id.dialogueEt);
		sendView = (TextView) super.findViewById(R.id.sendBtn);

		// After recreation the saved value takes precedence, and it is read under the same key
		// that onSaveInstanceState writes.
		if (savedInstanceState == null)
			problemId = getIntent().getStringExtra("");
		else
			problemId = savedInstanceState.getString("");

		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		contentLayout = (LinearLayout) super
				.findViewById(R.id.dialogueLinearLayout);
		adapter = new DialogueAdapter();
		messageListView.setAdapter(adapter);

		sendView.setOnClickListener(this);

		inputMethodManager = (InputMethodManager) ServiceDialogueActivity.this
				.getSystemService(INPUT_METHOD_SERVICE);

		// 异步网络请求
		HashMap<String, String> params = new HashMap<String, String>();
		// A new timestamped token is encoded for each request, here and in onClick.
		params.put("token", TokenEncoder.encode(AppConstants.token + ""
				+ TimeUtil.getTimestamp()));
		JSONObject json = new JSONObject();
		try {
			json.put("carProblemId", problemId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		params.put("data", json.toString());

		try {
			// The history request runs on every onCreate, including each recreation.
			HttpUtil.getForm(ApiUrls.DIALOGUE_URL, params, new ProblemListCallback(this));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		backButton.setOnClickListener(new ServiceDialogueCloseListener(this));

		final int screenWidth = getWindowManager().getDefaultDisplay()
				.getWidth();

		inputEdit.addTextChangedListener(new ServiceInputWatcher(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Written under the same key onCreate reads, so the problem id survives recreation.
		outState.putString("", problemId);
		super.onSaveInstanceState(outState);
	}

	// 捕获按键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is consumed; it closes the screen with the slide-out
		// animation.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Only ACTION_DOWN with an EditText focused is examined. The event always goes on to super
		// afterwards, so the tap still reaches its view.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (v != null && (v instanceof EditText)) {
				int[] location = { 0, 0 };
				// 获取输入框当前的location位置
				contentLayout.getLocationInWindow(location);
				int left = location[0];
				int top = location[1];
				int right = left + contentLayout.getWidth();
				int bottom = top + contentLayout.getHeight();
				String str = "" + left + " " + top + " " + right + " " + bottom;

				if (ev.getX() > left && ev.getX() < right && ev.getY() > top
						&& ev.getY() < bottom)// 判断点击是否在输入区域内
				{
					Handler handler = new Handler();

					// A Handler created here binds to the main thread and runs the scroll runnable
					// 300 ms after the tap.
					handler.postDelayed(new ServiceScrollRunnable(this), 300);
				} else {
					inputMethodManager.hideSoftInputFromWindow(
							inputEdit.getApplicationWindowToken(), 0);
				}
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		if (v == sendView) {
			// 不能发空的消息
			if (!"".equals(inputEdit.getText().toString().trim())) {
				// When isRapidClickOne reports a rapid repeat, nothing is sent and no toast is
				// shown.
				if (!ToastUtil.isRapidClickOne()) {
					// 异步网络请求
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", TokenEncoder
							.encode(AppConstants.token + ""
									+ TimeUtil.getTimestamp()));
					JSONObject json = new JSONObject();
					try {
						json.put("carProblemId", problemId);
						json.put("problemMessage", inputEdit.getText()
								.toString());// 比传手机信息type 为1
						// Marks the message with type "1", the same value the adapter renders as
						// the user's own bubble.
						json.put("userType", "1");
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					params.put("data", json.toString());

					try {
						HttpUtil.postForm(ApiUrls.SEND_MESSAGE_URL, params,
								new SendMessageCallback(ServiceDialogueActivity.this));
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			} else {
				Toast.makeText(this,
						R.string.myinformation_service_dialog_send_null,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	final class DialogueAdapter extends BaseAdapter {

		private ServiceDialogueActivity activity;

		/**
		 * Private, so only the enclosing activity creates it; it holds the activity to reach
		 * messages, inflater and the image options.
		 */
		private DialogueAdapter() {
			activity = ServiceDialogueActivity.this;
		}

		@Override
		public final int getCount() {
			return activity.messages.size();

		}

		@Override
		public final Object getItem(int position) {
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		@Override
		public final View getView(final int position, View convertView,
				ViewGroup parent) {
			DialogueViewHolder holder = null;
			if (convertView == null) {
				holder = new DialogueViewHolder();
				convertView = activity.inflater.inflate(
						R.layout.myinformation_service_dialogue_item, null);
				holder.myLayout = (RelativeLayout) convertView
						.findViewById(R.id.myLinearLayout);
				holder.serviceLayout = (RelativeLayout) convertView
						.findViewById(R.id.serviceLinearLayout);
				holder.myText = (TextView) convertView
						.findViewById(R.id.myTv);
				holder.serviceText = (TextView) convertView
						.findViewById(R.id.serviceTv);

				holder.myAvatar = (RectangleImageView) convertView
						.findViewById(R.id.myIv);
				convertView.setTag(holder);
			} else {
				holder = (DialogueViewHolder) convertView.getTag();
			}
			// The avatar is loaded on every bind, whatever the message type, whenever the user's
			// avatar URL is non-null and non-empty.
			if (user.getAvatar() != null
					&& !user.getAvatar().equals(""))
				activity.imageLoader.displayImage(user.getAvatar(),
						holder.myAvatar, activity.displayOptions);

			// Both bubbles are hidden first so a recycled row never keeps the previous message's
			// side; a type other than "1" or "2" leaves the row blank.
			holder.myLayout.setVisibility(View.GONE);
			holder.serviceLayout.setVisibility(View.GONE);

			if ("1".equals(activity.messages.get(position).getType())) {
				// 我
				holder.myLayout.setVisibility(View.VISIBLE);
				holder.myText.setText(activity.messages.get(position)
						.getContent());
			} else if ("2".equals(activity.messages.get(position).getType())) {
				// 客服
				holder.serviceLayout.setVisibility(View.VISIBLE);
				holder.serviceText.setText(activity.messages.get(position)
						.getContent());
			}

			return convertView;
		}

		final class DialogueViewHolder {
			private TextView myText, serviceText;

			private RelativeLayout myLayout, serviceLayout;

			private RectangleImageView myAvatar;

		}
	}
}

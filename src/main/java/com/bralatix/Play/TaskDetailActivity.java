/*
 * Shows one fun-activity task and lets the user join, quit, finish or navigate to it. onCreate
 * fills the header from intent extras, derives timeStatus from the start and end times, then
 * requestTaskInfo posts the task id with TaskInfoCallback. Clicks on join, quit and the go-here
 * icon either post a request carrying the encoded token or start the shared location client after
 * setting pendingAction, and requestFinishTask posts the coordinates it is given. updateJoinState
 * redraws the join and quit buttons from the finished and joined flags and timeStatus.
 */
package com.bralatix.Play;

import com.bralatix.util.LoginChecker;

import com.bralatix.util.TokenEncoder;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bralatix.Share.MyGridView;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.BaseActivity2;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 说明：趣味活动详情页
 * 
 * 
 */
public class TaskDetailActivity extends BaseActivity2 implements View.OnClickListener {
	private TextView taskNameText;
	private TextView moneyText;
	private TextView timeText;
	private TextView placeText;
	private WebView detailWebView;
	private MyGridView gridView;
	/**
	 * Shares the participants list with the activity, so changes to that list are only shown after
	 * the adapter is notified.
	 */
	TaskGridAdapter adapter;
	private String coordType = "bd09ll";

	ImageView goHereImage;
	private ImageView actionImage;
	private LinearLayout quitLayout;
	private LinearLayout joinLayout;
	private LinearLayout backLayout;
	private TextView quitText;
	private TextView joinText;
	String taskId;
	String noOneJoinText;

	// 当地图功能需要定位时，处于等待状态
	int pendingAction = 0;

	private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;

	/**
	 * Both flags hold the last arguments given to updateJoinState; onClick reads joinedFlag to
	 * choose between joining and finishing.
	 */
	int finishedFlag = 0;
	int joinedFlag = 0;

	/**
	 * 0 not start<br>
	 * 1 start but not finish<br>
	 * 2 finish
	 */
	// 时间状态
	private int timeStatus = 0;

	RelativeLayout progressLayout;
	LocationClient locationClient;
	/**
	 * Overwritten only when the extras contain a "latitude" key; longitude is read under that same
	 * check.
	 */
	double latitude = 777;
	double longitude = 777;

	/**
	 * Set true in onPause and onStop, cleared in onResume.
	 */
	boolean paused = false;
	ArrayList<Participant> participants = new ArrayList<Participant>();
	TextView remindText;

	/**
	 * Built around this activity and published on the application object in onCreate, so messages
	 * sent through that shared field reach the newest instance.
	 */
	private Handler handler = new TaskDetailHandler(TaskDetailActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		noOneJoinText = getString(R.string.src_noonejoin);

		// The application's single location client; the options set below replace any set
		// elsewhere, and onDestroy stops this same shared object.
		locationClient = MyApplicationLike.getInstance().mLocationClient;
		MyApplicationLike.getInstance().handler = handler;

		Bundle bundle = getIntent().getExtras();
		setContentView(R.layout.activity_task_detail);

		// 定位参数设置
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);
		option.setCoorType(coordType);
		// Asks the client for a fix interval of 100 ms in the high-accuracy mode chosen above.
		option.setScanSpan(100);
		option.setIsNeedAddress(false);
		locationClient.setLocOption(option);

		backLayout = (LinearLayout) findViewById(R.id.toback);
		goHereImage = (ImageView) findViewById(R.id.gohere);

		actionImage = (ImageView) findViewById(R.id.join);
		remindText = (TextView) findViewById(R.id.attendremind);
		remindText.setText(getString(R.string.src_getinguserdata));
		findViewById(R.id.quit);
		joinText = (TextView) findViewById(R.id.tx_join);
		findViewById(R.id.scrollView1);
		quitText = (TextView) findViewById(R.id.tx_quit);

		joinLayout = (LinearLayout) findViewById(R.id.li_join);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		quitLayout = (LinearLayout) findViewById(R.id.li_quit);

		taskNameText = (TextView) findViewById(R.id.taskname);
		moneyText = (TextView) findViewById(R.id.money);
		timeText = (TextView) findViewById(R.id.tasktime);
		placeText = (TextView) findViewById(R.id.taskplace);
		detailWebView = (WebView) findViewById(R.id.taskdetail);
		gridView = (MyGridView) findViewById(R.id.gv);
		adapter = new TaskGridAdapter(this, participants);
		gridView.setAdapter(adapter);
		// Extras carrying "taskName" hold the full summary; extras without it supply only taskId
		// and leave the screen to requestTaskInfo.
		if (bundle != null) {
			if (bundle.containsKey("taskName")) {
				taskNameText.setText(bundle.getString("taskName"));
				moneyText.setText("+" + bundle.getString("money") + getString(R.string.layout_lecoin));

				String timeString = bundle.getString("startTime") + "    "
						+ bundle.getString("endTime");
				// Each time must have at least 19 characters in the form yyyy-MM-ddTHH:mm:ss, or
				// substring throws; replacing T gives the pattern parseTimeMillis expects, and the
				// cut drops anything after the seconds.
				String startTime = bundle.getString("startTime").replace("T", " ").substring(0, 19);
				String endTime = bundle.getString("endTime").replace("T", " ").substring(0, 19);
				long startTimeLong = parseTimeMillis(startTime);
				long endTimeLong = parseTimeMillis(endTime);
				long currentTime = System.currentTimeMillis();
				String strTime = startTimeLong + " " + endTimeLong + " " + currentTime;
				// Both bounds are inclusive: with start 1000 and end 2000, now 2000 gives 1
				// (running) and now 2001 gives 2 (over).
				if (currentTime < startTimeLong) {
					timeStatus = 0;
				} else if (currentTime >= startTimeLong && currentTime <= endTimeLong) {
					timeStatus = 1;
				} else {
					timeStatus = 2;
				}

				// Removing the last three characters strips ":ss", so the label reads yyyy-MM-dd
				// HH:mm.
				startTime = startTime.substring(0, startTime.length() - 3);
				endTime = endTime.substring(0, endTime.length() - 3);
				timeText.setText(startTime + getString(R.string.src_to) + endTime);
				String strStatus = timeStatus + "";
				placeText.setText(bundle.getString("address"));
				detailWebView.setFocusable(false);
				WebSettings webSettings = detailWebView.getSettings();
				webSettings.setJavaScriptEnabled(true);
				// 设置不显示缩放按钮、只能手势缩放
				webSettings.setBuiltInZoomControls(false);
				// 设置允许访问网络资源
				webSettings.setBlockNetworkImage(false);
				// Using the server's base URL lets relative links and images in the HTML
				// description resolve against it.
				detailWebView.loadDataWithBaseURL(ApiUrls.baseUrl, bundle.getString("description"),
						"text/html", "UTF-8", null);

				String finishedValue = bundle.getString("isFinished");
				// parseInt throws NumberFormatException if isFinished is missing or not numeric;
				// only 1 redraws the buttons now, other values leave the layout's defaults until
				// the server replies.
				int flag = Integer.parseInt(finishedValue);
				if (1 == flag) {
					updateJoinState(1, 0);
				}
				taskId = bundle.getString("taskId");
			} else {
				taskId = bundle.getString("taskId");
			}
		}

		// bundle is null when the intent carries no extras, so it is checked again
		// here.
		if (bundle != null && bundle.containsKey("latitude")) {
			latitude = bundle.getDouble("latitude");
			longitude = bundle.getDouble("longitude");
		}

		// Runs after taskId is taken from the extras in either branch, so the request carries that
		// id.
		requestTaskInfo();
		backLayout.setOnClickListener(this);
		goHereImage.setOnClickListener(this);

		joinLayout.setOnClickListener(this);
		quitLayout.setOnClickListener(this);
		gridView.setOnItemClickListener(new ParticipantClickListener(this));
	}

	/**
	 * Parses in the device's default time zone, so the millisecond values compared in onCreate are
	 * local times.
	 */
	private static long parseTimeMillis(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = null;

		try {
			d = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d.getTime();
	}

	/**
	 * 向服务器发送任务ID等信息 获取任务详情
	 * 回调函数为TaskInfoCallback
	 */
	final void requestTaskInfo() {
		// Every request here needs the token: it is joined with the device id as token@deviceId,
		// encoded, and sent with a JSON "data" payload; without a token only the src_datalose
		// toast is shown.
		if (AppConstants.token != null) {
			DeviceInfo deviceInfo = new DeviceInfo();

			HashMap<String, String> params = new HashMap<String, String>();
			JSONObject paramsObject = new JSONObject();
			try {
				params.put("token", TokenEncoder.encode(AppConstants.token + "@"
						+ DeviceInfo.getDeviceId()));
				paramsObject.put("taskId", taskId);
				params.put("data", paramsObject.toString());

				HttpUtil.postWithTag(this, ApiUrls.TASK_DETAIL, params, new TaskInfoCallback(this));
			} catch (Exception e) {
				String str = "出错" + e;
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 更新状态
	 * 
	 * @param finished
	 *            是否完成
	 * @param joined
	 *            是否已参加
	 */
	final void updateJoinState(int finished, int joined) {
		// The flags are stored before any branch, so onClick sees the new state even when no
		// branch below matches.
		finishedFlag = finished;
		joinedFlag = joined;
		// All three timeStatus branches apply the same rules: finished 1 shows the done image and
		// disables both buttons, joined 1 shows quit and turns join into finish, and 0/0 shows a
		// plain join; other flag values leave the buttons unchanged.
		if (timeStatus == 0) { // not start
			if (1 == finished) {
				actionImage.setImageResource(R.drawable.play_finish);
				joinText.setText(getString(R.string.layout_hasfinish));
				quitLayout.setVisibility(View.INVISIBLE);
				joinLayout.setClickable(false);
				quitLayout.setClickable(false);
			} else {
				if (0 == finished && 1 == joined) {
					actionImage.setImageResource(R.drawable.play_finish);
					quitText.setText(getString(R.string.src_quittask));
					joinText.setText(getString(R.string.src_finishtask));
					quitLayout.setVisibility(View.VISIBLE);
					quitLayout.setClickable(true);
					joinLayout.setClickable(true);
				} else if (0 == finished && 0 == joined) {
					// 任务正常

					actionImage.setImageResource(R.drawable.play_join);
					joinText.setText(getString(R.string.src_join));
					quitLayout.setVisibility(View.INVISIBLE);
					quitLayout.setClickable(false);
					joinLayout.setClickable(true);
				}

			}
		} else if (1 == timeStatus) {// start
			if (1 == finished) {
				actionImage.setImageResource(R.drawable.play_finish);
				joinText.setText(getString(R.string.layout_hasfinish));
				quitLayout.setVisibility(View.INVISIBLE);
				joinLayout.setClickable(false);
				quitLayout.setClickable(false);
			} else {
				if (0 == finished && 1 == joined) {
					actionImage.setImageResource(R.drawable.play_finish);
					quitText.setText(getString(R.string.src_quittask));
					joinText.setText(getString(R.string.src_finishtask));
					quitLayout.setVisibility(View.VISIBLE);
					quitLayout.setClickable(true);
					joinLayout.setClickable(true);
				} else if (0 == finished && 0 == joined) {
					// 任务正常

					actionImage.setImageResource(R.drawable.play_join);
					joinText.setText(getString(R.string.src_join));
					quitLayout.setVisibility(View.INVISIBLE);
					quitLayout.setClickable(false);
					joinLayout.setClickable(true);
				}

			}
		} else if (2 == timeStatus) {// finish
			if (1 == finished) {
				actionImage.setImageResource(R.drawable.play_finish);
				joinText.setText(getString(R.string.layout_hasfinish));
				quitLayout.setVisibility(View.INVISIBLE);
				joinLayout.setClickable(false);
				quitLayout.setClickable(false);
			} else {
				if (0==finished && 1 == joined) {
					actionImage.setImageResource(R.drawable.play_finish);
					quitText.setText(getString(R.string.src_quittask));
					joinText.setText(getString(R.string.src_finishtask));
					quitLayout.setVisibility(View.VISIBLE);
					quitLayout.setClickable(true);
					joinLayout.setClickable(true);
				} else if (0 == finished && 0 == joined) {
					// 任务正常

					actionImage.setImageResource(R.drawable.play_join);
					joinText.setText(getString(R.string.src_join));
					quitLayout.setVisibility(View.INVISIBLE);
					quitLayout.setClickable(false);
					joinLayout.setClickable(true);
				}

			}
		}
	}

	/**
	 * 向服务器发送任务ID、TOKEN、纬度、经度等信息，完成任务 回调函数为FinishCallback
	 */
	static void requestFinishTask(TaskDetailActivity activity, double latitude, double longitude) {
		// Static and given the activity, so it can be called with a fix from outside; it reads the
		// task id from that activity and posts it with both coordinates.
		if (AppConstants.token != null) {
			DeviceInfo deviceInfo = new DeviceInfo();

			HashMap<String, String> params = new HashMap<String, String>();
			JSONObject paramsObject = new JSONObject();
			try {
				params.put("token", TokenEncoder.encode(AppConstants.token + "@"
						+ DeviceInfo.getDeviceId()));
				paramsObject.put("latitude", latitude);
				paramsObject.put("longitude", longitude);
				paramsObject.put("taskId", activity.taskId);
				paramsObject.put("mapType", 2);
				params.put("data", paramsObject.toString());

				HttpUtil.postWithTag(activity, ApiUrls.FINISH_TASK, params, new FinishCallback(activity));
			} catch (Exception e) {
				String str = "出错" + e;
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity, activity.getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toback:
			finish();
			break;

		case R.id.li_join:
			// Guests go to the login check; when no network is available nothing further happens
			// in this method.
			if (AppConstants.isGuest) {
				LoginChecker.getInstance().checkLogin(this);
			} else {
				if (com.bralatix.util.HttpUtil.isNetworkAvailable(this)) {
					// Once joined, this button finishes the task, which needs a location, so only
					// the location client is started here and no finish request is sent yet.
					if (1 == joinedFlag) {
						pendingAction = 1;
						progressLayout.setVisibility(View.VISIBLE);
						locationClient.start();
					} else if (AppConstants.token != null) {
						DeviceInfo deviceInfo = new DeviceInfo();

						HashMap<String, String> params = new HashMap<String, String>();
						JSONObject paramsObject = new JSONObject();
						try {
							params.put("token", TokenEncoder.encode(AppConstants.token + "@"
									+ DeviceInfo.getDeviceId()));
							paramsObject.put("taskId", taskId);
							params.put("data", paramsObject.toString());

							HttpUtil.postWithTag(this, ApiUrls.JOIN_TASK, params, new JoinCallback(this));
						} catch (Exception e) {
							String str = "出错" + e;
							e.printStackTrace();
						}
					} else {
						Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
					}
				}
			}

			break;
		case R.id.li_quit:
			// Unlike join, quit does not check for a guest user, only the network and the token.
			if (com.bralatix.util.HttpUtil.isNetworkAvailable(this)) {
				if (AppConstants.token != null) {
					DeviceInfo deviceInfo = new DeviceInfo();

					HashMap<String, String> params = new HashMap<String, String>();
					JSONObject paramsObject = new JSONObject();
					try {
						params.put("token", TokenEncoder.encode(AppConstants.token + "@"
								+ DeviceInfo.getDeviceId()));
						paramsObject.put("taskId", taskId);
						params.put("data", paramsObject.toString());

						HttpUtil.postWithTag(this, ApiUrls.QUIT_TASK, params, new QuitCallback(this));
					} catch (Exception e) {
						String str = "出错" + e;
						e.printStackTrace();
					}
				} else {
					Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
				}
			}

			break;

		case R.id.gohere:
			if (com.bralatix.util.HttpUtil.isNetworkAvailable(this)) {
				// Shows the progress layout and starts locating; nothing is posted to the server
				// here.
				pendingAction = 2;
				progressLayout.setVisibility(View.VISIBLE);
				locationClient.start();
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The shared client is stopped before super.onDestroy so no further fixes are produced for
		// this closed screen.
		locationClient.stop();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		paused = true;
		super.onPause();
		// Every request in this activity is posted with the activity as tag, so cancelling by that
		// tag stops those still in flight whenever the screen is paused or stopped.
		com.bralatix.util.HttpUtil.cancelRequests(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared only after super.onResume has run.
		paused = false;
	}

	@Override
	protected void onStop() {
		paused = true;
		super.onStop();
		com.bralatix.util.HttpUtil.cancelRequests(this);
	}
}

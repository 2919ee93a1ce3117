/*
 * Pull-to-refresh list of tasks in one of three modes set by the Flag argument: 1 lists tasks for
 * a region, 2 the user's unfinished tasks and 3 the finished ones. When the view is created, the
 * last saved response for that mode is parsed from AppPreferences so rows show at once. A fresh
 * request is then sent, and parseTasks turns its reply into items and saves it again. A full first
 * page of 30 enables pulling from the end. AddRefreshTask then asks for pageIndex + 1 and
 * appendTasks adds those rows, while RefreshTask reloads the first page after a one-second delay.
 */
package com.bralatix.Play;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.ble.R;
import com.bralatix.login.LoginActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务列表片段，支持下拉刷新和加载更多
 */
public final class TaskListFragment extends Fragment implements View.OnClickListener {

	private View rootView;

	PullToRefreshListView listView;

	private TaskListAdapter taskAdapter;

	ArrayList<TaskItem> tasks = new ArrayList<TaskItem>();

	/**
	 * Mode from the Flag argument: 1 is the region list, 2 unfinished own tasks and 3 finished own
	 * tasks; it also picks the cache slot and the finishStatus sent.
	 */
	int flag;

	/**
	 * Last page loaded: parseTasks resets it to 1 and appendTasks increments it, so the next
	 * load-more request asks for pageIndex + 1.
	 */
	private int pageIndex = 1;

	RelativeLayout emptyLayout;

	TextView emptyText;

	RelativeLayout visitorLayout;

	private ImageView visitorImage;

	private TextView visitorText;

	JSONObject cachedResponse = null;

	/**
	 * When true, parseTasks still shows the reply but does not write it to AppPreferences or
	 * cachedResponse.
	 */
	boolean fromRefresh;

	/**
	 * Region codes default to 000000, which loadTasksByRegion and AddRefreshTask treat as not set
	 * and leave out of the request.
	 */
	private String city = "000000";

	private String area = "000000";

	private String province = "000000";

	private String country = "000000";

	public TaskListFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments must not be null here; a fragment created without arguments fails at this
		// line.
		flag = getArguments().getInt("Flag");

		// Only the region mode reads the four region codes (ccoun, cp, cc, ca) from the arguments.
		if (flag == 1) {
			Bundle arguments = getArguments();
			country = arguments.getString("ccoun");
			province = arguments.getString("cp");
			city = arguments.getString("cc");
			area = arguments.getString("ca");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_play_child, null);

		emptyText = (TextView) rootView.findViewById(R.id.remindtx);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.ly);
		emptyLayout.setVisibility(View.INVISIBLE);

		visitorLayout = (RelativeLayout) rootView.findViewById(R.id.visitorRelativeLayout);
		visitorImage = (ImageView) rootView.findViewById(R.id.visitorImageView);
		visitorText = (TextView) rootView.findViewById(R.id.visitorTextView);
		visitorImage.setOnClickListener(this);
		visitorText.setOnClickListener(this);

		// Guests see the login prompt only in modes 2 and 3, the modes whose loads stop for an
		// empty user name or a guest.
		if ((flag == 2 || flag == 3) && AppConstants.isGuest) {
			visitorLayout.setVisibility(View.VISIBLE);
		}

		listView = (PullToRefreshListView) rootView.findViewById(R.id.listV);
		listView.setOnPullEventListener(new RefreshStateListener(this));
		listView.setOnRefreshListener(new PullRefreshListener(this));
		// The list starts with pull-down only; parseTasks switches to BOTH when a full page
		// arrives.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		taskAdapter = new TaskListAdapter(getActivity(), tasks);
		listView.setAdapter(taskAdapter);
		try {
			// The cache is parsed before the network load so the list fills at once; a cache that
			// is not valid JSON only logs the JSONException, and the request below still runs.
			if (1 == flag) {
				cachedResponse = new JSONObject(new AppPreferences(getActivity()).getPlay());
				parseTasks(cachedResponse, flag);
			} else if (2 == flag) {
				cachedResponse = new JSONObject(new AppPreferences(getActivity(), AppConstants.userName).getMyPlay());
				parseTasks(cachedResponse, flag);
			} else if (3 == flag) {
				cachedResponse = new JSONObject(new AppPreferences(getActivity(), AppConstants.userName).getFinishPlay());
				parseTasks(cachedResponse, flag);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (flag == 1) {
			loadTasksByRegion(country, province, city, area);
		} else {
			loadTasks(flag);
		}
		return rootView;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The static refresh flags are cleared before reloading so each refresh request is handled
		// once, and the login prompt is hidden.
		if (flag == 2 && AppConstants.refreshMyTasks) {
			AppConstants.refreshMyTasks = false;
			visitorLayout.setVisibility(View.GONE);
			new RefreshTask().execute();
		}
		if (flag == 3 && AppConstants.refreshFinishedTasks) {
			AppConstants.refreshFinishedTasks = false;
			visitorLayout.setVisibility(View.GONE);
			new RefreshTask().execute();
		}
	}

	/**
	 * Sends the first-page request for the given mode. Modes 2 and 3 go to the own-task endpoint
	 * with finishStatus 0 or 1, and they return silently when userName is empty.
	 */
	private void loadTasks(final int flag) {
		if (null != AppConstants.token) {
			new TimeUtil();
			HashMap<String, String> params = new HashMap<String, String>();
			JSONObject object = new JSONObject();
			try {
				// Each request encodes the stored token together with the current timestamp.
				String token = TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp());
				params.put("token", token);

				String url = null;
				// A mode outside 1 to 3 leaves url null.
				switch (flag) {
					case 1:
						url = ApiUrls.taskListUrl;
						break;
					case 2:
					case 3:
						url = ApiUrls.myTaskListUrl;
						if ("".equals(AppConstants.userName)) return;
						break;
				}

				if (flag == 2) {
					object.put("finishStatus", 0);
				} else if (flag == 3) {
					object.put("finishStatus", 1);
				}
				params.put("data", object.toString());
				HttpUtil.postWithTag(getActivity(), url, params, new RemoteDataCallback(this, flag));
			} catch (Exception e) {
				new StringBuilder("").append(e);
				e.printStackTrace();
			}
		} else {
			Toast.makeText(getActivity(), getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Stores the given codes as the fragment's current region, so later refreshes and load-more
	 * requests reuse them. Only the codes that are not 000000 are sent; for example, all four at
	 * 000000 sends an empty data object.
	 */
	public final void loadTasksByRegion(String state, String province, String city, String area) {
		new StringBuilder().append(state).append(province).append(city).append(area);
		if (null != AppConstants.token) {
			new TimeUtil();
			HashMap<String, String> params = new HashMap<String, String>();
			JSONObject object = new JSONObject();
			try {
				String token = TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp());
				params.put("token", token);

				String url = ApiUrls.taskListUrl;
				this.country = state;
				this.province = province;
				this.city = city;
				this.area = area;

				if (!state.equals("000000")) {
					object.put("country", state);
				}
				if (!province.equals("000000")) {
					object.put("province", province);
				}
				if (!city.equals("000000")) {
					object.put("city", city);
				}
				if (!area.equals("000000")) {
					object.put("area", area);
				}

				params.put("data", object.toString());
				params.toString();
				HttpUtil.postWithTag(getActivity(), url, params, new ListDataCallback(this));

			} catch (Exception e) {
				new StringBuilder("").append(e);
				e.printStackTrace();
			}
		} else {
			Toast.makeText(getActivity(), getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Replaces tasks with the entries in response.data.data when code is the success code. falg is
	 * the mode the reply belongs to and picks the cache slot, while the list mode and the empty
	 * message follow the fragment's own flag.
	 */
	public final void parseTasks(JSONObject response, int falg) {
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				tasks.clear();
				JSONArray data = response.getJSONObject("data").getJSONArray("data");

				int index = 0;
				for (; index < data.length(); index++) {
					JSONObject taskJSON = data.getJSONObject(index);
					TaskItem item = new TaskItem();

					// Each entry needs taskName, taskId, description, startTime, endTime,
					// joinCount, money and address. A missing key throws, the outer catch ends
					// parsing, and the rest of the success branch is skipped for that reply.
					String tille = taskJSON.getString("taskName");
					item.setTitle(tille);
					String taskid = taskJSON.getString("taskId");
					String description = taskJSON.getString("description");
					item.setContent(description);
					String start = taskJSON.getString("startTime");
					String over = taskJSON.getString("endTime");
					String joincount = taskJSON.getString("joinCount");
					String worth = taskJSON.getString("money");
					item.setCoinNum(worth);
					String address = taskJSON.getString("address");
					item.setDescription(address);

					String isfinished = "0";
					if (taskJSON.has("isFinished")) {
						isfinished = taskJSON.getString("isFinished");
					}

					Double latitude = 777.0;
					Double longitude = 777.0;

					if (taskJSON.has("latitude")) {
						latitude = taskJSON.getDouble("latitude");
						longitude = taskJSON.getDouble("longitude");
					}


					tasks.add(item);
				}


				// Only replies not marked fromRefresh are saved, so the cache read in onCreateView
				// is the last such reply for the mode.
				if (!fromRefresh) {
					if (1 == falg) {
						new AppPreferences(getActivity()).setPlay(response.toString());
						cachedResponse = response;
					} else if (2 == falg) {
						new AppPreferences(getActivity(), AppConstants.userName).setMyPlay(response.toString());
						cachedResponse = response;
					} else if (3 == falg) {
						new AppPreferences(getActivity(), AppConstants.userName).setFinishPlay(response.toString());
						cachedResponse = response;
					}
				}
				pageIndex = 1;
				taskAdapter.setTasks(tasks);
				// The mode is changed only when the reply's mode matches this fragment. Exactly 30
				// rows, a full page, enables load-more at the end; any other count leaves
				// pull-down only.
				if (flag == falg) {
					if (30 == tasks.size()) {
						listView.setMode(PullToRefreshBase.Mode.BOTH);
					} else {
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
				}

				taskAdapter.notifyDataSetChanged();

				if (data.length() == 0) taskAdapter.notifyDataSetChanged();
			} else if (code.equals("")) {
				// Token过期对话框
				LogoutHelper.showLogoutDialog(getActivity());
			} else {
				Toast.makeText(getActivity(), getString(R.string.src_getlistfail), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			new StringBuilder("").append(e);
		}
		// Runs after success, failure or an exception alike: an empty list in mode 2 or 3 shows
		// the matching empty message, and mode 1 never shows it.
		if (tasks.size() == 0 && flag == 2) {
			emptyLayout.setVisibility(View.VISIBLE);
			emptyText.setText(getString(R.string.src_younotjoin));
		} else if (tasks.size() == 0 && flag == 3) {
			emptyText.setText(getString(R.string.src_notfinish));
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Adds the next page of tasks to the existing list, parsing entries as parseTasks does. A page
	 * shorter than 30 turns load-more off: for example, 12 rows after a full page of 30 leaves 42
	 * rows and pull-down only. pageIndex is raised only after every entry has parsed.
	 */
	public final void appendTasks(JSONObject response, int fal) {
		try {
			String code = response.getString("code");
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				response = response.getJSONObject("data");
				JSONArray data = response.getJSONArray("data");
				if (30 > data.length()) {
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}

				int index = 0;
				for (; index < data.length(); index++) {
					JSONObject taskJSON = data.getJSONObject(index);
					TaskItem item = new TaskItem();

					item.setTitle(taskJSON.getString("taskName"));
					String taskid = taskJSON.getString("taskId");
					item.setContent(taskJSON.getString("description"));
					String start = taskJSON.getString("startTime");
					String over = taskJSON.getString("endTime");
					String joincount = taskJSON.getString("joinCount");
					String worth = taskJSON.getString("money");
					item.setCoinNum(worth);
					String address = taskJSON.getString("address");
					item.setDescription(address);


					String isfinished = "0";
					if (taskJSON.has("isFinished")) {
						isfinished = taskJSON.getString("isFinished");
					}

					Double latitude = 777.0;
					Double longitude = 777.0;

					if (taskJSON.has("latitude")) {
						latitude = taskJSON.getDouble("latitude");
						longitude = taskJSON.getDouble("longitude");
					}

					tasks.add(item);
				}

				pageIndex++;
				taskAdapter.setTasks(tasks);
				// The adapter is notified only when the reply's mode matches this fragment's flag.
				if (flag == fal) taskAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(getActivity(), getString(R.string.src_getlistfail), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			new StringBuilder("").append(e);
		}
	}

	/**
	 * Load-more task: sleeps one second off the main thread, then on the main thread posts a
	 * request for page pageIndex + 1 with the mode's filters and hands the reply to
	 * RequestCallback.
	 */
	final class AddRefreshTask extends AsyncTask<Void, Void, String> {

		private TaskListFragment fragment;

		AddRefreshTask() {
			super();
			fragment = TaskListFragment.this;
		}


		@Override
		protected String doInBackground(Void... params) {
			// Simulates a background job.
			return simulateDelay();
		}

		@Override
		protected void onPostExecute(String result) {
            int falg = flag;
			if (null != AppConstants.token) {
				new TimeUtil();
				HashMap<String, String> params = new HashMap<String, String>();
				JSONObject object = new JSONObject();
				try {
					String token = TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp());
					params.put("token", token);



					// Mode 1 repeats the stored region codes that are not 000000, and modes 2 and
					// 3 send finishStatus 0 or 1; pageIndex is sent as a string.
					if (1 == falg) {
						object.put("pageIndex", String.valueOf(pageIndex + 1));

						if (!country.equals("000000")) {
							object.put("country", country);
						}
						if (!province.equals("000000")) {
							object.put("province", province);
						}
						if (!city.equals("000000")) {
							object.put("city", city);
						}
						if (!area.equals("000000")) {
							object.put("area", area);
						}

					} else if (2 == falg) {
						object.put("pageIndex", String.valueOf(pageIndex + 1));
						object.put("finishStatus", 0);

					} else if (3 == falg) {
						object.put("pageIndex", String.valueOf(pageIndex + 1));
						object.put("finishStatus", 1);
					}
					params.put("data", object.toString());

                    params.toString();


                    String url = null;
                    switch (falg) {
                        case 1:
                            url = ApiUrls.taskListUrl;
                            break;
                        case 2:
                        case 3:
                            url = ApiUrls.myTaskListUrl;
                            // Guests get no request in modes 2 and 3, and the pull indicator is
                            // closed so the list does not stay in its loading state.
                            if (AppConstants.isGuest) {
                                listView.onRefreshComplete();
                                return;
                            }
                            break;
                    }
                    HttpUtil.postWithTag(getActivity(), url, params, new RequestCallback(fragment, falg));
				} catch (Exception e) {
					new StringBuilder("").append(e);
					e.printStackTrace();
				}
			} else {
				Toast.makeText(getActivity(), getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}

		/**
		 * Simulates a background job by sleeping for one second.
		 */
		private String simulateDelay() {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// Ignored.
			}
			return "Added after refresh...I add";
		}
	}

	/**
	 * Full-refresh task: after a one-second background sleep it reloads the first page for the
	 * current mode, using the stored region codes in mode 1.
	 */
	final class RefreshTask extends AsyncTask<Void, Void, String> {

		private TaskListFragment fragment;


		RefreshTask() {
			super();
			fragment = TaskListFragment.this;
		}

		@Override
		protected String doInBackground(Void... params) {
			// Simulates a background job.


			return simulateDelay();
		}

		@Override
		protected void onPostExecute(String result) {

			if (fragment.flag == 1) {
				fragment.loadTasksByRegion(fragment.country, fragment.province, fragment.city, fragment.area);
			} else {
				fragment.loadTasks(fragment.flag);
			}
			// The pull indicator is closed as soon as the reload has been started.
			listView.onRefreshComplete();
			super.onPostExecute(result);
		}

		/**
		 * Simulates a background job by sleeping for one second.
		 */
		private String simulateDelay() {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// Ignored.
			}
			return "Added after refresh...I add";
		}
	}

	@Override
	public final void onClick(View v) {
		// Only the visitor prompt's image and text react; both open the login screen with a
		// slide-from-bottom animation.
		if (v == visitorText || v == visitorImage) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
		}
	}
}

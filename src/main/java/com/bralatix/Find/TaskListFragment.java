/*
 * Lists events of one kind, joined (type 1) or published (type 2), in a pull-to-refresh list.
 * onCreateView reads the type from the arguments, builds the views and avatar options, wires the
 * refresh listeners and starts the first load. loadTasks asks for up to 100 tasks, and the
 * response and error listeners write the result back into tasks and adapter. TaskAdapter draws
 * each task with its gender, status badge and time left.
 */
package com.bralatix.Find;

import com.bralatix.util.RoundCornerUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.HttpConnect.GsonRequest;
import com.bralatix.HttpConnect.MyGsonQueue;
import com.bralatix.JavaBean.Task.TaskData;
import com.bralatix.JavaBean.Task.TaskList.TaskListRequest;
import com.bralatix.JavaBean.Task.TaskList.TaskListResponse;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.BaseFragment;

import java.util.ArrayList;

public final class TaskListFragment extends BaseFragment {
	/** 1我参加的活动、2我发布的活动 */
	private int type;
	/** TaskList */
	PullToRefreshListView listView;
	/** inflater对象 */
	private LayoutInflater inflater;
	/** 是否为第一次加载 */
	private boolean firstLoad = true;
	/** 进度条layout */
	RelativeLayout progressLayout;
	/** 活动列表为空时布局和文字 */
	LinearLayout emptyLayout;
	/** 文字 */
	private TextView emptyTextView;
	/** Task列表集合 */
	ArrayList<TaskData> tasks;
	/** 头像 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/** 头像设置 */
	private DisplayImageOptions imageOptions;
	/** TaskAdapter对象 */
	TaskAdapter adapter;

	/**
	 * Needed so the system can recreate the fragment; type then comes back from the arguments in
	 * onCreateView.
	 */
	public TaskListFragment() {
	}

	/**
	 * @param type
	 *            1我参加的活动、2我发布的活动
	 */
	public TaskListFragment(int type) {
		// Also saves type in the arguments, because onCreateView reads it from there rather than
		// from the field.
		this.type = type;
		Bundle arguments = new Bundle();
		arguments.putInt("type", type);
		setArguments(arguments);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments must be set, as the type constructor does; getArguments is null otherwise.
		type = getArguments().getInt("type");
		View view = inflater.inflate(R.layout.find_events_list_fragment, null);

		listView = (PullToRefreshListView) view.findViewById(R.id.listView);

		this.inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Starts empty, so the list shows no rows until the first response replaces it.
		tasks = new ArrayList<>();

		emptyLayout = (LinearLayout) view.findViewById(R.id.noEventsLinearLayout);

		emptyTextView = (TextView) view.findViewById(R.id.noEventsTextView);

		// Any type other than 1 gets the published-events empty text.
		if (type == 1) {
			emptyTextView.setText(R.string.my_events_join_null);
		} else {
			emptyTextView.setText(R.string.my_events_publish_null);
		}

		BitmapFactory.Options options = new BitmapFactory.Options();

		// Avatars fall back to new_avatar for an empty URL or a failed load. They are cached in
		// memory and on disk, decoded as RGB_565 and drawn with RoundCornerUtil.cornerRadius
		// corners.
		imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.new_avatar).
				showImageOnFail(R.drawable.new_avatar).cacheInMemory().cacheOnDisc().considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).
				bitmapConfig(Bitmap.Config.RGB_565).
				decodingOptions(options).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(RoundCornerUtil.cornerRadius)).build();

		// The adapter is set before loadTasks, so the response listener always has one to notify.
		adapter = new TaskAdapter();
		listView.setAdapter(adapter);

		/* 设置下拉刷新加载模式 */
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		/* 下拉刷新加载 */
		listView.setOnRefreshListener(new ListRefreshListener(this));
		/* 拉动时隐藏空列表提示 */
		listView.setOnPullEventListener(new ListLoadMoreListener(this));

		// Must be found before loadTasks runs, since the first load makes it visible.
		progressLayout = (RelativeLayout) view.findViewById(R.id.progressLayout);
		progressLayout.setOnClickListener(new ProgressClickListener());

		loadTasks();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Runs the same load as a pull, for callers outside the list; the progress overlay does not
	 * show again.
	 */
	public void reload() {
		loadTasks();
	}

	/**
	 * 加载服务器数据
	 */
	void loadTasks() {
		// Only the first load shows the overlay; later loads rely on the pull indicator. Both
		// listeners hide the overlay when the request ends.
		if (firstLoad) {
			progressLayout.setVisibility(View.VISIBLE);
			firstLoad = false;
		}

		TaskListRequest request = new TaskListRequest();
		// One page of up to 100 tasks; no further pages are requested.
		request.setPageSize(100);
		// Types 1 and 2 differ only in the myPublishTask flag, 0 or 1; any other type leaves both
		// filters unset.
		if (type == 1) { // 我参加的活动
			request.setFinishStatus(-1);
			request.setMyPublishTask(0);
		} else if (type == 2) { // 我发布的活动
			request.setFinishStatus(-1);
			request.setMyPublishTask(1);
		}
		request.setNoDescription(1);

		// Results arrive later on the two listeners, which write back into this fragment's fields.
		GsonRequest<TaskListResponse> gsonRequest = new GsonRequest<>(getActivity(), ApiUrls.taskListUrl, request, TaskListResponse.class, new TaskListResponseListener2(this), new TaskListErrorListener2(this));
		MyGsonQueue.getInstance().addRequest(gsonRequest);
	}

	/**
	 * 列表Adapter
	 *
	 */
	final class TaskAdapter extends BaseAdapter {

		/** 所属Fragment */
		final TaskListFragment fragment = TaskListFragment.this;

		@Override
		public int getCount() {
			// Reads the outer tasks field each time, so a listener that swaps the list and calls
			// notifyDataSetChanged shows the new rows.
			return tasks.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {

			ViewHolder holder = null;

			// New rows are inflated once and their subviews cached in a ViewHolder tag; recycled
			// rows reuse that holder.
			if (view == null) {

				holder = new ViewHolder();

				view = inflater.inflate(R.layout.find_events_list_fragment_listview_item, null);

				holder.userHeadLayout = (UserHeadRelativelayout) view.findViewById(R.id.userHeadLayout);

				holder.genderImage = (ImageView) view.findViewById(R.id.genderImageView);

				holder.officialImage = (ImageView) view.findViewById(R.id.officialImageView);

				holder.nameText = (TextView) view.findViewById(R.id.nameTextView);

				holder.titleText = (TextView) view.findViewById(R.id.titleTextView);

				holder.positionText = (TextView) view.findViewById(R.id.positionTextView);

				holder.timeText = (TextView) view.findViewById(R.id.timeTextView);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			TaskData task = tasks.get(position);

			// Reset first because rows are recycled. Sex 1 shows the male icon, 2 the female icon,
			// and any other value shows none.
			holder.genderImage.setVisibility(View.GONE);
			if (task.getSex() == 1) {
				holder.genderImage.setVisibility(View.VISIBLE);
				holder.genderImage.setImageResource(R.drawable.events_list_male);
			} else if (task.getSex() == 2) {
				holder.genderImage.setVisibility(View.VISIBLE);
				holder.genderImage.setImageResource(R.drawable.events_list_female);
			}

			if (task.getUserName() != null) {
				holder.nameText.setText(task.getUserName());
			}

			if (task.getTaskName() != null) {
				holder.titleText.setText(task.getTaskName());
			}

			if (task.getAddress() != null) {
				holder.positionText.setText(task.getAddress());
			}

			// Expired tasks show events_time_expired; otherwise the fractional hours left choose
			// the text. Example: -2.0 gives events_time_now, and 0.5 truncates to 0 and gives
			// events_time_will. 5.7 gives 5 hours, and 24 stays in hours. 50.3 becomes 50, that is
			// 2 days and 2 hours.
			if (task.getIsExpired() == 1) {
				holder.timeText.setText(R.string.events_time_expired);
			} else {
				double lefTime = task.getLeftHourTime();
				int leftTime = (int) lefTime;
				if (lefTime <= 0) {
					holder.timeText.setText(R.string.events_time_now);
				} else if (leftTime <= 0) {
					holder.timeText.setText(R.string.events_time_will);
				} else if (leftTime <= 24) {
					holder.timeText.setText(getString(R.string.events_time_text) + " " + leftTime + " " + getString(R.string.events_time_hour));
				} else {
					int day = leftTime / 24;
					int hour = leftTime % 24;
					holder.timeText.setText(getString(R.string.events_time_text) + day + getString(R.string.events_time_day) + hour + getString(R.string.events_time_hour));
				}
			}

			// Finished takes precedence over expired, so a task that is both shows the finish
			// badge. isFinished 0 shows the unfinished badge, and other values show no badge.
			holder.officialImage.setVisibility(View.GONE);
			if (task.getIsFinished() == 1) { // 已完成
				holder.officialImage.setVisibility(View.VISIBLE);
				holder.officialImage.setImageResource(R.drawable.events_list_my_finish);
			} else if (task.getIsExpired() == 1) { // 已过期
				holder.officialImage.setVisibility(View.VISIBLE);
				holder.officialImage.setImageResource(R.drawable.events_list_my_expired);
			} else if (task.getIsFinished() == 0) { // 待完成
				holder.officialImage.setVisibility(View.VISIBLE);
				holder.officialImage.setImageResource(R.drawable.events_list_my_unfinish);
			}

			imageLoader.displayImage(task.getAvatar(), holder.userHeadLayout.avatarView, imageOptions);

			holder.userHeadLayout.setUserType(task.getUserType());
			// Fresh listeners on every bind hold the task now shown, so a recycled row never opens
			// its previous task.
			holder.userHeadLayout.setOnClickListener(new TaskAvatarClickListener(this, task));

			view.setOnClickListener(new TaskItemClickListener(this, task));

			return view;
		}

		final class ViewHolder {
			/** 用户头像布局 */
			private UserHeadRelativelayout userHeadLayout;
			/** 男女图标 */
			private ImageView genderImage;
			/** 已完成、未完成、已过期图标 */
			private ImageView officialImage;
			/** 姓名 */
			private TextView nameText;
			/** 标题 */
			private TextView titleText;
			/** 位置 */
			private TextView positionText;
			/** 时间 */
			private TextView timeText;
		}
	}
}

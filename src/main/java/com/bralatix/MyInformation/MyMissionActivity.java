/*
 * Shows the user's task list in a RecyclerView and an honor wall in a grid, plus a popup for a
 * single task that slides down from the top. onCreate finds the views, attaches both adapters and
 * then calls loadData. loadData takes tasks from AppConstants.userTaskList, and honors from a
 * cached JSON string in GameDataPreferences or else from UserDataRequester. taskCode, titleView
 * and descriptionView are public fields. When the accept button is pressed, onClick reads taskCode
 * to pick the screen to open and then clears it.
 */
package com.bralatix.MyInformation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.Gson;
import com.bralatix.Find.EventsListBaiduFragmentActivity;
import com.bralatix.Find.EventsListGoogleFragmentActivity;
import com.bralatix.JavaBean.newApp.UserHonorListBean;
import com.bralatix.JavaBean.newApp.UserTaskListBean;
import com.bralatix.MyInformation.exchange.ExchangeListActivity;
import com.bralatix.MyInformation.useralbum.UserInfoActivity;
import com.bralatix.Recordroute.RecordActivity;
import com.bralatix.Recordroute.RecordGoogleMapActivity;
import com.bralatix.Widget.GridViewWithScroll;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.UserDataRequester;

import java.util.ArrayList;
import java.util.Locale;

public class MyMissionActivity extends CommonActivity implements
		View.OnClickListener {
	/** 任务recyclerView */
	@BindView(R.id.recyclerView_task)
	RecyclerView recyclerViewTask;

	/** 荣誉墙gridView */
	@BindView(R.id.gv_new_information_glory)
	GridViewWithScroll gvNewInformationGlory;
	/** 进度条 */
	public RelativeLayout progressLayout;
	/** 返回按钮 */
	private ImageButton backButton;
	/** 任务适配器 */
	private TaskAdapter taskAdapter;
	/** 任务数据 */
	private UserTaskListBean taskData = new UserTaskListBean();
	/** 荣誉墙适配器 */
	private HonorAdapter honorAdapter;
	/** 弹出第一次完成的任务onTask的关闭按钮 */
	private ImageView closeView;
	/** 按钮 */
	public Button acceptButton;

	/**
	 * Dimmed backdrop of the task popup: showMission makes it visible, and it is set to GONE when
	 * accepting a task finishes the activity.
	 */
	public RelativeLayout missionBg;
	/**
	 * Compared against fixed task codes when the accept button is pressed, so it must be non-null
	 * by then; it is reset to "" after every accept.
	 */
	public String taskCode;
	public TextView descriptionView;
	public TextView titleView;
	LinearLayout missionLayout;

	/**
	 * Backing list for HonorAdapter; loadData replaces it with a reference to
	 * AppConstants.userHonorList.data.
	 */
	public ArrayList<UserHonorListBean.Data> honorList = new ArrayList<UserHonorListBean.Data>();
	public Gson gson;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	public DisplayImageOptions displayOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_mission);
		ButterKnife.bind(this);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);

		backButton = (ImageButton) findViewById(R.id.backBtn);
		backButton.setOnClickListener(this);
		acceptButton = (Button) findViewById(R.id.bt_mission_accept);
		descriptionView = (TextView) findViewById(R.id.tv_mission_description);
		titleView = (TextView) findViewById(R.id.tv_mission_title);
		missionBg = (RelativeLayout) findViewById(R.id.rl_misson_bg);
		missionLayout = (LinearLayout) findViewById(R.id.ll_misson);
		closeView = (ImageView) findViewById(R.id.iv_misson_close);
		acceptButton.setOnClickListener(this);
		closeView.setOnClickListener(this);
		recyclerViewTask.setLayoutManager(new LinearLayoutManager(this));
		taskAdapter = new TaskAdapter(this);
		recyclerViewTask.setAdapter(taskAdapter);
		honorAdapter = new HonorAdapter();
		gvNewInformationGlory.setAdapter(honorAdapter);
		// Runs last because it calls setTasks and notifyDataSetChanged on the adapters created
		// just above.
		loadData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			this.finish();
			break;
		case R.id.iv_misson_close:
			hideMission();
			break;
		case R.id.bt_mission_accept:
			boolean isNeedFinish = false;
			// A code that matches no branch leaves isNeedFinish false, so the popup is simply
			// hidden.
			if (taskCode.equals("TASK_USER_INFO_COMPLETE")) {
				// 完善个人信息
				Intent intent = new Intent(this, UserInfoActivity.class);
				Bundle bundle = new Bundle();
				// Opens the profile with an empty userId plus the current user's name and avatar.
				bundle.putString("userId", "");
				bundle.putString("userName", AppConstants.currentUser.getUserName());
				bundle.putString("avatar", AppConstants.currentUser.getAvatar());
				intent.putExtras(bundle);
				startActivity(intent);
				isNeedFinish = true;
			} else if (taskCode.equals("TASK_ROUTE_FIRST")) {
				// 开始一条新的记录路线
				if (AppConstants.mapMode == AppConstants.MapMode.LOCAL
						|| AppConstants.mapMode == AppConstants.MapMode.LOCAL_ALTERNATE
						|| (AppConstants.mapMode == AppConstants.MapMode.AUTO && Locale
								.getDefault().getLanguage().contains("zh"))) {
					startActivity(new Intent(this, RecordActivity.class));
				} else {
					int gms = GooglePlayServicesUtil
							.isGooglePlayServicesAvailable(getApplicationContext());
					// Any status other than SUCCESS falls back to the local recorder, so a route
					// screen always opens in this branch.
					if (gms != ConnectionResult.SUCCESS) {
						startActivity(new Intent(this, RecordActivity.class));
					} else {
						startActivity(new Intent(this,
								RecordGoogleMapActivity.class));
					}
				}
				isNeedFinish = true;
			} else if (taskCode.equals("TASK_EXCHANGE_FIRST")) {
				// 兑换
				Intent intent = new Intent(this, ExchangeListActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("type", 1);
				bundle.putString("exchangeItemCategoryId", "8");
				intent.putExtras(bundle);
				startActivity(intent);
				isNeedFinish = true;
			} else if (taskCode.equals("TASK_ACTIVITY_FIRST")) {
				// 加入活动
				if (AppConstants.useBaiduMap) {
					// 百度地图体系
					Intent localIntent = new Intent(this,
							EventsListBaiduFragmentActivity.class);
					startActivity(localIntent);
					isNeedFinish = true;
				} else {
					// google地图体系
					if (GooglePlayServicesUtil
							.isGooglePlayServicesAvailable(getApplicationContext()) != ConnectionResult.SUCCESS) {
						// When Play services is unavailable, a toast is shown and, if the error is
						// user-recoverable, the platform's error dialog with request code 1.
						// isNeedFinish stays false, so the activity stays and the popup hides.
						int status = GooglePlayServicesUtil
								.isGooglePlayServicesAvailable(getApplicationContext());
						Toast.makeText(this,
								getString(R.string.src_googleservicesunavailable),
								Toast.LENGTH_LONG).show();
						if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
							Dialog dialog = GooglePlayServicesUtil
									.getErrorDialog(status, this, 1);
							if (dialog != null)
								dialog.show();
						}
					} else {
						Intent localIntent = new Intent(this,
								EventsListGoogleFragmentActivity.class);
						startActivity(localIntent);
						isNeedFinish = true;
					}
				}
			}
			// Cleared so a later accept cannot reuse this code.
			taskCode = "";
			// After navigating away, the activity finishes; otherwise the popup slides out and the
			// list stays on screen.
			if (isNeedFinish) {
				this.finish();
				missionBg.setVisibility(View.GONE);
			} else {
				hideMission();
			}
			break;
		}
	}

	final void loadData() {
		gson = new Gson();

		BitmapFactory.Options options = new BitmapFactory.Options();
		// The same placeholder is used while loading, for an empty URI and on failure. Images are
		// cached in memory and on disk and subsampled by integer factors. RGB_565 uses 2 bytes per
		// pixel instead of the 4 that ARGB_8888 uses.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.day_gray_10).showImageForEmptyUri(R.drawable.day_gray_10).showImageOnFail(R.drawable.day_gray_10).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.decodingOptions(options).build();
		
	 
		// taskData becomes a reference to the shared task list; setTasks must come before
		// notifyDataSetChanged so the RecyclerView redraws with the new data.
		taskData = AppConstants.userTaskList ;
		taskAdapter.setTasks(taskData.data);
		taskAdapter.notifyDataSetChanged();
		taskAdapter.setListener(new MyMissionTaskListener(this));
		
		// Honors are cached per AppConstants.userName, and an empty string means nothing is cached
		// yet.
		String honorListBean = new GameDataPreferences(this, AppConstants.userName)
		.getUserHonorList();
		if (!honorListBean.equals("")) {
			UserHonorListBean responseData = gson.fromJson(honorListBean,
					UserHonorListBean.class);
			AppConstants.userHonorList = responseData;
		}else {
			UserDataRequester.fetchHonorList(gson);
		}
		// getCount reads this field, so the grid picks up the new list on the following notify.
		honorList = AppConstants.userHonorList.data ;
		honorAdapter.notifyDataSetChanged();
	}

	/** 显示任务弹窗，从上方带回弹效果滑入 */
	static void showMission(MyMissionActivity activity) {
		activity.missionBg.setVisibility(View.VISIBLE);
		// Starts the popup one full height of its own above its resting place (Y -1.0 relative to
		// itself) and moves it to 0 over 500 ms. The overshoot tension of 3.0 makes it pass its
		// place and spring back. ShowAnimationListener receives the animation events.
		TranslateAnimation mShowAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		mShowAction.setDuration(500);
		mShowAction.setInterpolator(new OvershootInterpolator(3.0f));
		mShowAction.setAnimationListener(new ShowAnimationListener(activity));
		activity.missionLayout.startAnimation(mShowAction);
	}

	private void hideMission() {
		// Moves the popup down by the full height of its parent (RELATIVE_TO_PARENT 1.0) in 300 ms
		// at constant speed. HideAnimationListener receives the animation events.
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_PARENT, 1.0f);
		mHiddenAction.setDuration(300);
		mHiddenAction.setInterpolator(new LinearInterpolator());
		mHiddenAction.setRepeatCount(0);
		mHiddenAction.setAnimationListener(new HideAnimationListener(this));
		missionLayout.startAnimation(mHiddenAction);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 荣誉墙adapter
	 */
	final class HonorAdapter extends BaseAdapter {
		final MyMissionActivity activity = MyMissionActivity.this;

		private HonorViewHolder holder;

		@Override
		public final int getCount() {
			// Reads the outer honorList on every call, so a list swapped in by loadData is used
			// after notifyDataSetChanged.
			return honorList.size();
		}

		@Override
		public final Object getItem(int position) {
			// Rows are built directly from honorList in getView, so getItem and getItemId carry no
			// data.
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup viewGroup) {

			// A fresh holder is created on each call, but when a row is recycled it is replaced by
			// the one stored in the view's tag.
			holder = new HonorAdapter.HonorViewHolder();
			if (convertView == null) {
				convertView = View.inflate(MyMissionActivity.this,
						R.layout.item_gv_honor, null);
				holder.logoView = (ImageView) convertView
						.findViewById(R.id.iv_item_gv_honor);
				holder.countView = (TextView) convertView
						.findViewById(R.id.tv_item_gv_honor_count);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_item_gv_honor_name);
				convertView.setTag(holder);
			} else {
				holder = (HonorAdapter.HonorViewHolder) convertView.getTag();
			}

			UserHonorListBean.Data honorData = honorList
					.get(position);
			holder.nameView.setText(honorData.honorName);
			// Every branch sets countView's visibility, because a recycled row keeps the state of
			// the honor it showed before. An owned honor with honorCount "3" shows "(3)" and its
			// color logo. With "0" the count is hidden, and an unowned honor shows only its gray
			// logo.
			if (honorData.isOwned.equals("1")) {
				// 1已拥有，0未拥有
				if ("0".equals(honorData.honorCount)) {
					holder.countView.setVisibility(View.GONE);
				} else {
					holder.countView.setVisibility(View.VISIBLE);
					holder.countView.setText("(" + honorData.honorCount + ")");
				}
				imageLoader.displayImage(honorData.logo, holder.logoView, displayOptions);
			} else {
				holder.countView.setVisibility(View.GONE); // 如果不拥有此honor则隐藏掉honor个数
				imageLoader.displayImage(honorData.grayLogo, holder.logoView,
						displayOptions);
			}

			// A new RankClickListener holding this adapter is attached each time the row is bound.
			convertView.setOnClickListener(new RankClickListener(this));

			return convertView;
		}

		final class HonorViewHolder {
			ImageView logoView;
			TextView countView;
			TextView nameView;
		}
	}
}

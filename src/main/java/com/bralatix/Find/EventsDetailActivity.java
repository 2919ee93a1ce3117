/*
 * Shows one event, looked up by the id passed in the intent, as a single-row pull-to-refresh list.
 * That row holds the event header, an HTML description in a web view, and two tabs that switch a
 * nested list between comments and applicants; a comment box sits at the bottom of the screen.
 * onCreate wires the views, the location client and the three adapters, then calls loadTaskDetail.
 * The adapters read the shared task, comments and applicants fields, so comments and applicants
 * must be non-null whenever task is. Every button routes through onClick; finishing an event and
 * getting directions first take a location fix, and LocationReceiver uses locationAction to choose
 * what follows.
 */
package com.bralatix.Find;

import com.bralatix.util.RoundCornerUtil;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.HttpConnect.GsonRequest;
import com.bralatix.HttpConnect.MyGsonQueue;
import com.bralatix.JavaBean.ResponseBean;
import com.bralatix.JavaBean.Task.TaskComment.TaskCommentRequest;
import com.bralatix.JavaBean.Task.TaskData;
import com.bralatix.JavaBean.Task.TaskDetail.CommentData;
import com.bralatix.JavaBean.Task.TaskDetail.TaskDetailRequest;
import com.bralatix.JavaBean.Task.TaskDetail.TaskDetailResponse;
import com.bralatix.JavaBean.Task.TaskDetail.UserData;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.NoScrollListView;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.LoginChecker;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.ToastUtil;
import com.bralatix.util.X5WebView;
import com.bralatix.util.YesNoDialog;

import java.util.ArrayList;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;

@RuntimePermissions
public class  EventsDetailActivity extends CommonActivity implements View.OnClickListener{
	private ImageButton backButton;
	
	private ImageButton shareButton;
	private LinearLayout commentLayout;
	EditText commentEditText;
	Button commentButton;
	
	private LayoutInflater inflater;
	
	PullToRefreshListView pullListView;
	DetailAdapter detailAdapter;
	CommentAdapter commentAdapter;
	ApplyAdapter applyAdapter;
	ArrayList<CommentData> comments;
	ArrayList<UserData> applicants;
	
	DetailViewHolder detailHolder;
	RelativeLayout progressLayout;
	/**
	 * When non-null, a submitted comment is sent as a reply to this user. dispatchTouchEvent
	 * clears both reply fields when the user touches outside an empty comment box.
	 */
	String replyToUserId = null;
	String replyToUserName = null;
	
	TaskData task;
	String taskId;
	private TaskDetailRequest detailRequest;
	/**
	 * Only the first loadTaskDetail call shows the progress overlay and clears this flag; later
	 * reloads leave the overlay as it is.
	 */
	private Boolean firstLoad = true;
	/**
	 * Collapsed height in pixels of the description web view, set in onCreate to 6% of the display
	 * height: a 1920 px display gives 115.2, cast to 115 when applied.
	 */
	private double headerHeight;
	
	private LocationReceiver locationListener;
	public LocationClient locationClient; //定位Client
	private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
	/**
	 * Fixes are requested in bd09ll coordinates; LocationReceiver converts each one with
	 * CoordinateUtils.toGpsCoordinate before storing latitude and longitude below.
	 */
	private String coordType = "bd09ll";
	private double latitude;
	private double longitude;
	
	/**
	 * Tells LocationReceiver what to do with the next fix: 1 is set by the join button, so the fix
	 * feeds the finish request; 2 is set by the position icon, so the fix opens directions.
	 */
	private int locationAction;
	
	/**
	 * Set in DetailAdapter.getView from the task's join flag: 1 when the user has not joined, so
	 * the button joins; 2 when joined, so the button finishes after a location fix. It starts at
	 * 0. For finished or expired tasks it keeps its last value, but the button then has no
	 * listener.
	 */
	int actionState = 0;
	/**
	 * True while the description web view is at full height; the content button in onClick flips
	 * it.
	 */
	private boolean contentExpanded = false;
	
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    InputMethodManager inputMethodManager;
    
    YesNoDialog deleteDialog;
	
	/**
	 * Runs once READ_PHONE_STATE is granted. It reads the task's name and id, so task must already
	 * be loaded.
	 */
	@NeedsPermission(Manifest.permission.READ_PHONE_STATE)
	final void shareTask() {
		ShareUtils.shareContent(this, task.getTaskName(), null, task.getTaskId());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes the result to PhoneStatePermissionHelper, the same helper that starts the check
		// in the share branch of onClick.
		PhoneStatePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
	}
	
	@OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
	final void showPhoneStateDenied() {
		Toast.makeText(this, getString(R.string.permission_phonestate_deny), Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.find_events_detail_activity);
		this.pullListView = (PullToRefreshListView) this.findViewById(R.id.listView);
		this.backButton = (ImageButton) this.findViewById(R.id.backImageButton);
		this.shareButton = (ImageButton) this.findViewById(R.id.shareImageButton);
		this.commentLayout = (LinearLayout) this.findViewById(R.id.commentLinearLayout);
		this.commentEditText = (EditText) this.findViewById(R.id.commentEditText);
		this.commentButton = (Button) this.findViewById(R.id.commentButton);
		
		
		this.inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		/**********地图相关**********/
		CoordinateUtils cu = new CoordinateUtils();
		// Built on the application context and started only on demand in onClick. LocationReceiver
		// stops it again after each callback.
		this.locationClient = new LocationClient(this.getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);
		option.setCoorType(coordType);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationListener = new LocationReceiver();
		locationClient.registerLocationListener(locationListener);
		/****************************/
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Shared by all three adapters for avatars: a placeholder avatar for empty or failed URIs,
		// memory and disc caching, RGB_565 bitmaps and rounded corners of
		// RoundCornerUtil.cornerRadius.
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.new_avatar)
		.showImageOnFail(R.drawable.new_avatar)
		.cacheInMemory()
		.cacheOnDisc()
		.considerExifParams(true)
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.decodingOptions(options)
		.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(RoundCornerUtil.cornerRadius))
		.build();
		double scale = 0.06;
        headerHeight = this.getWindowManager().getDefaultDisplay().getHeight() * scale;
		
		Intent intent = this.getIntent();
		// The caller must pass the event id as the "taskId" extra. This one detailRequest, holding
		// the id, is reused for the detail, join and finish requests.
		this.taskId = intent.getStringExtra("taskId");
		this.detailRequest = new TaskDetailRequest();
		this.detailRequest.setTaskId(taskId);
		
		progressLayout = (RelativeLayout)findViewById(R.id.progressLayout);
		// Setting any click listener makes the overlay clickable, so while it is visible it takes
		// taps meant for the views below it.
		progressLayout.setOnClickListener(new NoOpClickListener());
		
		this.backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		deleteDialog = new YesNoDialog(this);
		commentEditText.addTextChangedListener(new CommentInputWatcher(this));
	    detailHolder = new DetailViewHolder();
	    detailAdapter = new DetailAdapter();
	    commentAdapter = new CommentAdapter();
	    applyAdapter = new ApplyAdapter();
	    
	    // The outer list has a single row, drawn by DetailAdapter; comments and applicants sit in
	    // a nested NoScrollListView inside that row.
	    pullListView.setAdapter(detailAdapter);
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START); //只允许下拉刷新
        pullListView.setOnRefreshListener(new EventsRefreshListener2(this));

	    // The first load; onResume and pull-to-refresh may call this again later.
	    this.loadTaskDetail();
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    // A global flag that other screens can raise. It is cleared before reloading so that one
	    // raise causes only one reload.
	    if(AppConstants.needRefreshEvents){
	    	AppConstants.needRefreshEvents = false;
	    	this.loadTaskDetail();
	    }
	}
	
	@Override
	public void onDestroy(){
	    super.onDestroy();

	    // Asks the shared request queue to cancel its requests once the activity is torn down.
	    MyGsonQueue.getInstance().cancelAllRequest();
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity. The detailHolder fields are null until DetailAdapter
		// first draws its row, so before then only the back, share and comment buttons can match.
		if(v == this.backButton){
			this.finish();
		}
		else if(v == this.detailHolder.commentTabLayout){
			// The tab whose icon is visible is the active one, and tapping it again does nothing.
			// Switching recolours both tab labels, swaps the nested list's adapter and shows the
			// empty-state text when the new list is empty.
			if(this.detailHolder.commentIcon.getVisibility() != View.VISIBLE) {
				this.detailHolder.commentTab.setTextColor(this.getResources().getColor(R.color.text_color));
				this.detailHolder.applyTab.setTextColor(this.getResources().getColor(R.color.mycar_text_color));
				this.detailHolder.commentIcon.setVisibility(View.VISIBLE);
				this.detailHolder.applyIcon.setVisibility(View.GONE);
				this.detailHolder.listView.setAdapter(commentAdapter);
				this.detailHolder.nullLayout.setVisibility(View.GONE);
				if(comments.size() == 0){
					this.detailHolder.nullLayout.setVisibility(View.VISIBLE);
					this.detailHolder.nullText.setText(R.string.events_comment_null);
				}
			}
		}
		else if(v == this.detailHolder.applyTabLayout){
			this.detailHolder.nullLayout.setVisibility(View.GONE);
			if(this.detailHolder.applyIcon.getVisibility() != View.VISIBLE) {
				this.detailHolder.commentTab.setTextColor(this.getResources().getColor(R.color.mycar_text_color));
				this.detailHolder.applyTab.setTextColor(this.getResources().getColor(R.color.text_color));
				this.detailHolder.commentIcon.setVisibility(View.GONE);
				this.detailHolder.applyIcon.setVisibility(View.VISIBLE);
				this.detailHolder.listView.setAdapter(applyAdapter);
				this.detailHolder.nullLayout.setVisibility(View.GONE);
				if(applicants.size() == 0){
					this.detailHolder.nullLayout.setVisibility(View.VISIBLE);
					this.detailHolder.nullText.setText(R.string.events_apply_null);
				}
			}
		}
		//add share button on click action
		else if(v == shareButton){
			// Guests are sent to the login check instead of sharing. Signed-in users go through
			// the phone-state permission check before shareTask runs.
			if(!AppConstants.isGuest){
				PhoneStatePermissionHelper.shareTaskWithCheck(this);
			}else{
				LoginChecker.getInstance().checkLogin(this);
			}
			
		}
		else if(v == this.detailHolder.deleteImage){
			// The dialog is shown first and only then stretched to the display width. Its title
			// and both button listeners are set again each time it opens.
			this.deleteDialog.show();
			deleteDialog.getWindow().setLayout(this.getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
			deleteDialog.titleView.setText(R.string.events_delete_hint);
			deleteDialog.confirmView.setOnClickListener(new BackClickListener(this));
			deleteDialog.cancelView.setOnClickListener(new CloseClickListener(this));
		}
		else if(v == this.detailHolder.positionImage){
			// Directions need the user's position, so this only starts the location client;
			// LocationReceiver sees locationAction 2 and opens a map.
			locationAction = 2;
			this.progressLayout.setVisibility(View.VISIBLE);
			locationClient.start();
			locationClient.requestLocation();
		}
		else if(v == this.detailHolder.joinText){
			// With actionState 1 (not joined), the join request is sent at once. With 2 (joined),
			// a location fix is taken first, and LocationReceiver sends the finish request because
			// locationAction is 1.
			locationAction = 1;
			if(!AppConstants.isGuest) {
				this.progressLayout.setVisibility(View.VISIBLE);
				switch(actionState) {
					case 1:
						this.requestJoinOrFinish();
					    break;
					case 2:
						locationClient.start();
						locationClient.requestLocation();
						break;
				}
			}
			else {
				LoginChecker.getInstance().checkLogin(this);
			}
		}
		else if(v == this.commentButton){
			// Whitespace-only text is rejected with a toast, but the untrimmed text is what gets
			// sent.
			if(!"".equals(this.commentEditText.getText().toString().trim())){
				if(!ToastUtil.isRapidClickOne()){
					// The button's listener is removed so further taps are ignored while this
					// request is pending.
					this.commentButton.setOnClickListener(null);
					this.progressLayout.setVisibility(View.VISIBLE);
					
					TaskCommentRequest request = new TaskCommentRequest();
					request.setCommentContent(this.commentEditText.getText().toString());
					request.setTaskId(taskId);
					// Without a reply target the request carries only the text and the task id.
					if(replyToUserId != null) request.setReplyToUserId(replyToUserId);
					GsonRequest<ResponseBean> taskCommentRequest = new GsonRequest<ResponseBean>(this, ApiUrls.TASK_COMMENT_ADD, request, ResponseBean.class, new CommentSubmitListener(this), new CommentSubmitErrorListener(this));
					MyGsonQueue.getInstance().addRequest(taskCommentRequest);
				}
			}
			else{
				Toast.makeText(this, R.string.myinformation_note_note_send_null, Toast.LENGTH_SHORT).show();
			}
		}
		else if(v == this.detailHolder.contentButton){
			// Toggles the description between full height and the collapsed headerHeight, and
			// swaps the arrow icon to match.
			if(!this.contentExpanded){
				this.contentExpanded = true;
				this.detailHolder.contentButton.setImageResource(R.drawable.events_detail_content_push);
				LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) this.detailHolder.contentWebView.getLayoutParams();
				lParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
				this.detailHolder.contentWebView.setLayoutParams(lParams);
			}
			else if(this.contentExpanded){
				this.contentExpanded = false;
				this.detailHolder.contentButton.setImageResource(R.drawable.events_detail_content_pull);
				LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) this.detailHolder.contentWebView.getLayoutParams();
				lParams.height = (int) headerHeight;
				this.detailHolder.contentWebView.setLayoutParams(lParams);
			 }
		}
	}
	
	
	/**
	 * Gives the outer list exactly one row once task is set, and none before. The row's views live
	 * in the activity-wide detailHolder that onClick compares against, and the recycled view's tag
	 * is that same object.
	 */
	final class DetailAdapter extends BaseAdapter{
		final EventsDetailActivity activity = EventsDetailActivity.this;

		@Override
		public int getCount() {
			return task != null ? 1 : 0;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// The first inflation fills the shared detailHolder and tags the view with it; a
			// recycled view hands the same holder back.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.find_events_detail_listview, null);
				detailHolder.headLayout = (UserHeadRelativelayout) convertView.findViewById(R.id.userHeadLayout);
				detailHolder.genderImage = (ImageView) convertView.findViewById(R.id.genderImageView);
				detailHolder.deleteImage = (ImageView) convertView.findViewById(R.id.deleteImageView);
				detailHolder.positionImage = (ImageView) convertView.findViewById(R.id.positionImageView);
				detailHolder.nameText = (TextView) convertView.findViewById(R.id.nameTextView);
	            detailHolder.titleText = (TextView) convertView.findViewById(R.id.titleTextView);
	            detailHolder.positionText = (TextView) convertView.findViewById(R.id.positionTextView);
	            detailHolder.timeText = (TextView) convertView.findViewById(R.id.timeTextView);
	            detailHolder.coinLayout = (LinearLayout) convertView.findViewById(R.id.coinLinearLayout);
	            detailHolder.coinText = (TextView) convertView.findViewById(R.id.coinTextView);
	            detailHolder.joinText = (TextView) convertView.findViewById(R.id.joinTextView);
	            detailHolder.contentWebView = (X5WebView) convertView.findViewById(R.id.contentWebView);
	            detailHolder.contentButton = (ImageButton) convertView.findViewById(R.id.contentButton);
	            detailHolder.contentLayout = (LinearLayout)convertView.findViewById(R.id.contentLinearLayout);
	            detailHolder.commentTab = (TextView) convertView.findViewById(R.id.commentTextView);
	            detailHolder.applyTab = (TextView) convertView.findViewById(R.id.applyTextView);
	            detailHolder.commentTabLayout = (RelativeLayout) convertView.findViewById(R.id.commentRelativeLayout);
	            detailHolder.applyTabLayout = (RelativeLayout) convertView.findViewById(R.id.applyRelativeLayout);
	            detailHolder.commentIcon = (ImageView) convertView.findViewById(R.id.commentImageView);
	            detailHolder.applyIcon = (ImageView) convertView.findViewById(R.id.applyImageView);
	            detailHolder.nullLayout = (LinearLayout) convertView.findViewById(R.id.nullLinearLayout);
	            detailHolder.nullText = (TextView) convertView.findViewById(R.id.nullTextView);
	            detailHolder.listView = (NoScrollListView) convertView.findViewById(R.id.listView);
				convertView.setTag(detailHolder);
	        }
			else {
				detailHolder = (DetailViewHolder) convertView.getTag();
			}
			
			// Sex 1 shows the male icon and 2 the female icon; any other value leaves the icon
			// hidden.
			detailHolder.genderImage.setVisibility(View.GONE);
			if(task.getSex() == 1){
				detailHolder.genderImage.setVisibility(View.VISIBLE);
				detailHolder.genderImage.setImageResource(R.drawable.events_list_male);
			}
			else if(task.getSex() == 2){
				detailHolder.genderImage.setVisibility(View.VISIBLE);
				detailHolder.genderImage.setImageResource(R.drawable.events_list_female);
			}
			
			// A null field skips its setText, so the view keeps whatever text it already had.
			if(task.getUserName() != null){
				detailHolder.nameText.setText(task.getUserName());
			}
			if(task.getTaskName() != null){
				detailHolder.titleText.setText(task.getTaskName());
			}
			if(task.getAddress() != null){
				detailHolder.positionText.setText(task.getAddress());
			}
			if(task.getUserName() != null && task.getUserName().equals(AppConstants.userName)) {
				detailHolder.deleteImage.setVisibility(View.VISIBLE);
			}

			// A time that is null or fails to parse stays empty, and the separator string is still
			// placed between the two parts.
			String timeStart = "";
			String timeEnd = "";
			if(task.getStartTime() != null){
				try { timeStart = TimeUtil.formatDate(task.getStartTime()); } catch (java.text.ParseException e) { e.printStackTrace(); }
			}
			if(task.getEndTime() != null){
				try { timeEnd = TimeUtil.formatDate(task.getEndTime()); } catch (java.text.ParseException e) { e.printStackTrace(); }
			}
			detailHolder.timeText.setText(timeStart + " " + getString(R.string.events_time_to) + " " + timeEnd);
			
			// The coin badge shows only for a nonzero amount, prefixed with a plus sign: 50 gives
			// "+50" followed by the coin label.
			detailHolder.coinLayout.setVisibility(View.GONE);
			if(task.getMoney() != 0){
				detailHolder.coinLayout.setVisibility(View.VISIBLE);
				detailHolder.coinText.setText("+" + task.getMoney() + getString(R.string.myinformation_main_coin));
			}
			
			imageLoader.displayImage(task.getAvatar(), detailHolder.headLayout.avatarView, displayOptions);
			detailHolder.headLayout.setUserType(task.getUserType());
			detailHolder.headLayout.setOnClickListener(new AlbumOpenClickListener(this));
			
			// The HTML description is loaded against ApiUrls.baseUrl so relative links and images
			// resolve. The default font size is 15sp converted to pixels, and the web view is not
			// focusable. With no description, this block is skipped.
			if(task.getDescription() != null && !TextUtils.isEmpty(task.getDescription())){
				 detailHolder.contentLayout.setVisibility(View.VISIBLE);
				 detailHolder.contentWebView.setFocusable(false);
				 detailHolder.contentWebView.getSettings().setUseWideViewPort(true);
	             
				 detailHolder.contentWebView.getSettings().setLoadWithOverviewMode(true);
				 detailHolder.contentWebView.getSettings().setJavaScriptEnabled(true);
				 detailHolder.contentWebView.getSettings().setBuiltInZoomControls(false);
				 detailHolder.contentWebView.getSettings().setBlockNetworkImage(false);
				 int textPx = DisplayUtil.spToPx(15.0F);
				 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					 detailHolder.contentWebView.getSettings().setMixedContentMode(0);
	             }
				 detailHolder.contentWebView.getSettings().setDefaultFontSize(textPx);
				 detailHolder.contentWebView.loadDataWithBaseURL(ApiUrls.baseUrl, task.getDescription(), "text/html", "UTF-8", null);
	             LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) detailHolder.contentWebView.getLayoutParams();
	             lParams.height = (int) headerHeight;
	             detailHolder.contentWebView.setLayoutParams(lParams);
	             detailHolder.contentButton.setOnClickListener(EventsDetailActivity.this);
			 }
			
			// The listener is attached first and removed again for finished or expired tasks;
			// finished takes precedence over expired. Otherwise the join flag picks the label and
			// sets actionState for onClick and requestJoinOrFinish.
			detailHolder.joinText.setOnClickListener(EventsDetailActivity.this);
			if(task.getIsFinished() == 1){
				detailHolder.joinText.setText(R.string.events_finished);
				detailHolder.joinText.setOnClickListener(null);
			}
			else if(task.getIsExpired() == 1)
			{
				detailHolder.joinText.setText(R.string.events_expired);
				detailHolder.joinText.setTextColor(getResources().getColor(R.color.light_text_color));
				detailHolder.joinText.setOnClickListener(null);
			}
			else {
				if(task.getIsJoin() == 0){
					actionState = 1;
					detailHolder.joinText.setText(R.string.events_join);
				}
				else if(task.getIsJoin() == 1){
					actionState = 2;
					detailHolder.joinText.setText(R.string.events_finish);
				}
			}
			// The delete icon is visible and clickable only when the event's user name equals
			// AppConstants.userName, the signed-in user's name.
			detailHolder.deleteImage.setVisibility(View.GONE);
			if (task.getUserName() != null) {
				if (task.getUserName().equals(AppConstants.userName)) {
					detailHolder.deleteImage.setVisibility(View.VISIBLE);
					detailHolder.deleteImage.setOnClickListener(EventsDetailActivity.this);
				}
			}
			detailHolder.positionImage.setOnClickListener(EventsDetailActivity.this);
			detailHolder.commentTabLayout.setOnClickListener(EventsDetailActivity.this);
			detailHolder.applyTabLayout.setOnClickListener(EventsDetailActivity.this);
			// Rebinds whichever tab is active, so the nested list and empty-state text follow the
			// latest comments and applicants after a reload.
			if(detailHolder.commentIcon.getVisibility() == View.VISIBLE){
				detailHolder.listView.setAdapter(commentAdapter);
				detailHolder.nullLayout.setVisibility(View.GONE);
				if(comments.size() == 0){
					detailHolder.nullLayout.setVisibility(View.VISIBLE);
					detailHolder.nullText.setText(R.string.events_comment_null);
				}
			}
			else if(detailHolder.applyIcon.getVisibility() == View.VISIBLE){
				detailHolder.listView.setAdapter(applyAdapter);
				detailHolder.nullLayout.setVisibility(View.GONE);
				if(applicants.size() == 0){
					detailHolder.nullLayout.setVisibility(View.VISIBLE);
					detailHolder.nullText.setText(R.string.events_apply_null);
				}
			}
			
			// Only the event's own author sees the comment and applicant counts in the tab labels,
			// e.g. the comment label followed by " (3)".
			if(task.getUserName()!=null){
				if(task.getUserName().equals(AppConstants.userName)){
					int commentCount = comments.size();
					int applyCount = applicants.size();
					detailHolder.commentTab.setText(getString(R.string.events_comment) + " (" + commentCount + ")");
					detailHolder.applyTab.setText(getString(R.string.events_apply) + " (" + applyCount + ")");
				}
			}
			
			// Every time the row is drawn, the description ends at full height with the matching
			// icon, and contentExpanded is set to true.
			contentExpanded = true;
			detailHolder.contentButton.setImageResource(R.drawable.events_detail_content_push);
		    LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) detailHolder.contentWebView.getLayoutParams();
		    lParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		    detailHolder.contentWebView.setLayoutParams(lParams);
			
			return convertView;
		}
	}
	
	/**
	 * Backs the comments tab. Each row shows the author, the reply target if any, the formatted
	 * time and the text, and gets tap and long-tap listeners built from that row's CommentData and
	 * its position.
	 */
	final class CommentAdapter extends BaseAdapter{
		final EventsDetailActivity activity = EventsDetailActivity.this;

		@Override
		public int getCount() {
			return comments.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			CommentItemHolder commentHolder;
			if (convertView == null) {
				commentHolder = new CommentItemHolder();
				convertView = inflater.inflate(R.layout.find_events_detail_listview_comment_item, null);
				commentHolder.headLayout = (UserHeadRelativelayout) convertView.findViewById(R.id.userHeadLayout);
				commentHolder.nameText = (TextView) convertView.findViewById(R.id.nameTextView);
	            commentHolder.timeText = (TextView) convertView.findViewById(R.id.timeTextView);
	            commentHolder.commentText = (TextView) convertView.findViewById(R.id.commentTextView);
				convertView.setTag(commentHolder);
	        }
			else {
				commentHolder = (CommentItemHolder) convertView.getTag();
			}
			
			final CommentData data = comments.get(position);
			if(data.getUserName() != null){
				if(data.getReplyToUserName() != null){
					// A reply reads as the author, a space, the reply label, then the target's
					// name with no space before it.
					commentHolder.nameText.setText(data.getUserName() + " " + getString(R.string.events_comment_reply) + data.getReplyToUserName());
				}
				else {
					commentHolder.nameText.setText(data.getUserName());
				}
			}
			if(data.getCreateTime() != null){
				try { commentHolder.timeText.setText(TimeUtil.formatTime(data.getCreateTime())); } catch (java.text.ParseException e) { e.printStackTrace(); }
			}
			if(data.getCommentContent() != null){
				commentHolder.commentText.setText(data.getCommentContent());
			}
			
			imageLoader.displayImage(data.getAvatar(), commentHolder.headLayout.avatarView, displayOptions);
			commentHolder.headLayout.setUserType(data.getUserType());
			commentHolder.headLayout.setOnClickListener(new CommentAvatarClickListener(this, data));
			
			// Listeners are rebuilt on every bind, so a recycled row always acts on the comment it
			// currently shows.
			convertView.setOnClickListener(new ReplyClickListener(this, data));
			convertView.setOnLongClickListener(new CommentLongClickListener(this, data, position));
			
			return convertView;
		}
		
		final class CommentItemHolder{
			private UserHeadRelativelayout headLayout;
			private TextView nameText;
			private TextView timeText;
			private TextView commentText;
		}
	}
	
	/**
	 * Backs the applicants tab. Each row shows the applicant's avatar, name and formatted time,
	 * and its avatar gets a click listener built from that row's UserData.
	 */
	final class ApplyAdapter extends BaseAdapter{
		final EventsDetailActivity activity = EventsDetailActivity.this;

		@Override
		public int getCount() {
			return applicants.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ApplyItemHolder applyHolder;
			if (convertView == null) {
				applyHolder = new ApplyItemHolder();
				convertView = inflater.inflate(R.layout.find_events_detail_listview_apply_item, null);
				applyHolder.headLayout = (UserHeadRelativelayout) convertView.findViewById(R.id.userHeadLayout);
				applyHolder.nameText = (TextView) convertView.findViewById(R.id.nameTextView);
	            applyHolder.timeText = (TextView) convertView.findViewById(R.id.timeTextView);
				convertView.setTag(applyHolder);
	        }
			else {
				applyHolder = (ApplyItemHolder) convertView.getTag();
			}
			
			final UserData data = applicants.get(position);
			if(data.getUserName() != null){
				applyHolder.nameText.setText(data.getUserName());
			}
			if(data.getCreateTime() != null){
				try { applyHolder.timeText.setText(TimeUtil.formatTime(data.getCreateTime())); } catch (java.text.ParseException e) { e.printStackTrace(); }
			}
			
			imageLoader.displayImage(data.getAvatar(), applyHolder.headLayout.avatarView, displayOptions);
			applyHolder.headLayout.setUserType(data.getUserType());
			applyHolder.headLayout.setOnClickListener(new UserAvatarClickListener2(this, data));
			
			return convertView;
		}
		
		final class ApplyItemHolder{
			private UserHeadRelativelayout headLayout;
			private TextView nameText;
			private TextView timeText;
		}
	}
	
	/**
	 * A single instance, created in onCreate, holds the detail row's views; its fields stay null
	 * until DetailAdapter first inflates the row.
	 */
	final class DetailViewHolder{
		private UserHeadRelativelayout headLayout;
		private ImageView genderImage;
		private ImageView deleteImage;
		private ImageView positionImage;
		private TextView nameText;
		private TextView titleText;
		private TextView positionText;
		private TextView timeText;
		private LinearLayout coinLayout;
		private TextView coinText;
		TextView joinText;
		private X5WebView contentWebView;
		private ImageButton contentButton;
		private LinearLayout contentLayout;
		private TextView commentTab;
		private TextView applyTab;
		private RelativeLayout commentTabLayout;
		private RelativeLayout applyTabLayout;
		private ImageView commentIcon;
		private ImageView applyIcon;
		private LinearLayout nullLayout;
		private TextView nullText;
		private NoScrollListView listView;
	}
	
	/**
	 * Receives fixes from the location client and finishes whichever action onClick started.
	 */
	public final class LocationReceiver implements BDLocationListener{
		private EventsDetailActivity activity;
		
		LocationReceiver(){
			activity = EventsDetailActivity.this;
		}
		
		@Override
		public void onReceiveLocation(BDLocation location) {
			// The client is stopped on every callback, so it runs only from a start in onClick
			// until the first fix arrives.
			activity.locationClient.stop();
			int errorCode = location.getLocType();
			// Only GPS and network fixes count; any other type hides the overlay and shows a
			// failure toast.
			if(errorCode == BDLocation.TypeGpsLocation || errorCode == BDLocation.TypeNetWorkLocation){
				double lat = location.getLatitude();
				double lng = location.getLongitude();
				LatLng currentLatLng = new LatLng(lat, lng);
				// The converted GPS coordinates are stored on the activity; requestJoinOrFinish
				// later sends them with map type 3.
				currentLatLng = CoordinateUtils.toGpsCoordinate(currentLatLng);
				activity.longitude = currentLatLng.longitude;
				activity.latitude = currentLatLng.latitude;
				if(locationAction == 1) {
					requestJoinOrFinish();
				}
				else if(locationAction == 2){
					activity.progressLayout.setVisibility(View.GONE);
					// A task at latitude 0 and longitude 0 is treated as having no destination.
					if(task.getLatitude() == 0 && task.getLongitude() == 0) {
						Toast.makeText(activity, getString(R.string.src_cannotgetdes), Toast.LENGTH_SHORT).show();
					}
					else {
						LatLng taskLatLng = new LatLng(task.getLatitude(), task.getLongitude());
						// In Chinese mode, the Baidu Map app's walking-directions intent is tried
						// with wgs84 coordinates. If the app is not installed or the URI fails,
						// the AMap web page opens instead. Other languages open Google Maps
						// directions.
						if(AppConstants.isChineseLanguage){
							try {
								String uri = "intent://map/direction?"
										   + "origin=latlng:"+activity.latitude+","+activity.longitude+"|name:start&" //起点 lat纬度在前，lng经度在后
									       + "destination=latlng:"+taskLatLng.latitude+","+taskLatLng.longitude+"|name:destination&" //终点
									       + "mode=walking&" //导航方式：步行
									       + "src=SampleApp&coord_type=wgs84"
									       + "#Intent;"
									       + "scheme=bdapp;"
									       + "package=com.baidu.BaiduMap;"
									       + "end";
								// Intent.getIntent parses the intent URI and can throw
								// URISyntaxException, which the catch below handles with the web
								// fallback.
								Intent intent = Intent.getIntent(uri);
								if(AppConstants.isAppInstalled("com.baidu.BaiduMap")){
									activity.startActivity(intent); //启动调用
								}
								else{
									Intent gdIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.amap.com/?" +
											"from="+activity.latitude+","+activity.longitude+"(from)&to="+taskLatLng.latitude+","+taskLatLng.longitude+"(to)&dev=1"));
									activity.startActivity(gdIntent);
								}
							}
							catch(Exception e){
								Intent gdIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.amap.com/?" +
										"from="+activity.latitude+","+activity.longitude+"(from)&to="+taskLatLng.latitude+","+taskLatLng.longitude+"(to)&dev=1"));
								activity.startActivity(gdIntent);
							}
						}
						else{
							Intent intent = new Intent(Intent.ACTION_VIEW,
									  Uri.parse( "http://maps.google.com/maps?saddr="+task.getLatitude()+","+task.getLongitude()+"&daddr="+activity.latitude+","+activity.longitude));
							activity.startActivity(intent); //启动调用
						}
					}
				}
			}
			else {
				activity.progressLayout.setVisibility(View.GONE);
				Toast.makeText(activity, R.string.mycar_activate_location_faile, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Runs on each touch-down while an EditText has focus. A touch inside the comment bar
		// passes through, and guests are sent to login. A touch elsewhere hides the keyboard and,
		// if the box is empty, drops the reply target and restores the plain hint. The event
		// always reaches super, so the touched view still gets it.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
			View v = getCurrentFocus();
			if (v != null && v instanceof EditText) {
				int[] location = { 0, 0 };
				commentLayout.getLocationInWindow(location);
				// The bar's window position is compared with the event's coordinates, with edges
				// excluded: a bar at top 1700 and 120 high catches only Y values strictly between
				// 1700 and 1820.
				int left = location[0], top = location[1], bottom = commentLayout.getHeight() + top;
				int right = commentLayout.getWidth() + left;
				if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
					// 点击的是输入框区域，保留点击EditText的事件
					if(AppConstants.isGuest){
						LoginChecker.getInstance().checkLogin(this);
					}
				} else {
					//如果回复为空，则hint为评论
					if (TextUtils.isEmpty(commentEditText.getText().toString())) {
						replyToUserId = null;
						replyToUserName = null;
						commentEditText.setHint(getString(R.string.events_comment_comment));
					}
					inputMethodManager.hideSoftInputFromWindow(commentEditText.getApplicationWindowToken(), 0);
				}
			}
		}
		return super.dispatchTouchEvent(event);
	}
	
	//刷新数据
	final void loadTaskDetail(){
		// Reloads reuse the same detailRequest, so any location a finish request set on it is sent
		// again with the detail request.
		if(this.firstLoad){
			this.progressLayout.setVisibility(View.VISIBLE);
			this.firstLoad = false;
		}
		GsonRequest<TaskDetailResponse> taskDetailRequest = new GsonRequest<TaskDetailResponse>(this, ApiUrls.TASK_DETAIL, this.detailRequest, TaskDetailResponse.class, new TaskDetailListener(this), new TaskDetailErrorListener(this));
		MyGsonQueue.getInstance().addRequest(taskDetailRequest);
	}
	
	/**
	 * Case 1 posts the join request. Case 2 first copies the latest fix into detailRequest with
	 * map type 3, then posts the finish request. Any other actionState sends nothing.
	 */
	private void requestJoinOrFinish() {
		GsonRequest<ResponseBean> statusRequest = null;
		String urlString = null;
		switch (actionState) {
			case 1:
				urlString = ApiUrls.TASK_JOIN;
			    break;
			case 2:
				urlString = ApiUrls.TASK_FINISH;
				detailRequest.setLongitude(longitude);
	    		detailRequest.setLatitude(latitude);
	    		detailRequest.setMapType(3);
				break;
		}
		if(urlString != null) {
			statusRequest = new GsonRequest<ResponseBean>(this, urlString, detailRequest, ResponseBean.class, new EventsStatusListener(this), new EventsStatusErrorListener(this));
    		MyGsonQueue.getInstance().addRequest(statusRequest);
		}
	}
	
	//删除一条评论
	final void deleteComment(int position, String commentId) {
		// The response listener is given the row position, since the request itself carries only
		// the comment id.
		this.progressLayout.setVisibility(View.VISIBLE);
		TaskCommentRequest request = new TaskCommentRequest();
		request.setTaskCommentId(commentId);
		GsonRequest<ResponseBean> deleteCommentRequest = new GsonRequest<ResponseBean>(this, ApiUrls.TASK_COMMENT_DELETE, request, ResponseBean.class, new EventDeleteResponseListener(this, position), new EventsErrorListener2(this));
		MyGsonQueue.getInstance().addRequest(deleteCommentRequest);
	}
	
	//删除当前活动
	final void deleteTask() {
		// Reuses the comment request type as the body, filled with only the task id.
		this.progressLayout.setVisibility(View.VISIBLE);
		TaskCommentRequest request = new TaskCommentRequest();
		request.setTaskId(taskId);
		GsonRequest<ResponseBean> deleteTaskRequest = new GsonRequest<ResponseBean>(this, ApiUrls.TASK_DELETE, request, ResponseBean.class, new EventsDeleteListener(this), new EventsDetailErrorListener(this));
		MyGsonQueue.getInstance().addRequest(deleteTaskRequest);
	}
}

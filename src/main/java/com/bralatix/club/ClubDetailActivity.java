/*
 * Shows one club's details and lets the user join, quit or dissolve it and switch its
 * do-not-disturb setting. onCreate binds the views and fills them either from a passed ClubInfo or
 * from a bare club id, then calls loadClubDetail, which sends a detail request through the shared
 * Gson queue. The same reload runs whenever a RefreshClubDetailEvent arrives while the activity is
 * registered on the bus. The submit button's action depends on isManager and joinStatus: managers
 * get a dissolve prompt, joined members a quit prompt, and anyone else sends a join request at
 * once. The static helpers take the activity as a parameter, read its clubId and show its
 * progressLayout before sending.
 */
package com.bralatix.club;

import com.bralatix.util.BitmapUtil;

import com.bralatix.util.DisplayUtil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.bralatix.HttpConnect.GsonRequest;
import com.bralatix.HttpConnect.MyGsonQueue;
import com.bralatix.JavaBean.Club.ClubDetail;
import com.bralatix.JavaBean.Club.ClubDetailRequest;
import com.bralatix.JavaBean.Club.ClubDetailResponse;
import com.bralatix.JavaBean.Club.ClubDisturbStateRequest;
import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.JavaBean.ResponseBean;
import com.bralatix.ble.R;
import com.bralatix.eventbus.RefreshClubDetailEvent;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.NoScrollGridView;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.YesNoDialog;
import com.bralatix.module.Club.ClubMemberActivity;
import com.bralatix.module.go.helper.ViewHelper;
import com.meg7.widget.CircleImageView;

import com.bralatix.util.ByteUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ClubDetailActivity extends CommonActivity implements View.OnClickListener {
	private LinearLayout			backLayout;
	private LinearLayout			activityAnnounceLayout;
	private LinearLayout			clubAnnounceLayout;
	private LinearLayout			memberLayout;
	private LinearLayout			muteLayout;
	private TextView				editButton;
	private NoScrollGridView			memberGrid;
	private RelativeLayout			officialSignLayout;
	private Button					submitButton;
	CircleImageView					icon;
	TextView						clubName;
	TextView						memberNum;
	TextView						clubPlace;
	TextView						introduction;
	RelativeLayout					progressLayout;
	RelativeLayout					picLayout;
	/**
	 * Stays null until something assigns it; updateJoinState only checks it to decide whether to
	 * show the edit button.
	 */
	ClubDetail						clubDetail;
	ArrayList<ClubMember>			members;
	ClubMemberAdapter				memberAdapter;
	ToggleButton					muteToggle;
	String							clubId;
	/**
	 * Picks the dissolve prompt over quit or join in onClick, and is passed on to the member list
	 * screen.
	 */
	boolean							isManager;
	/**
	 * 0 means not joined; updateJoinState and onClick treat any other value as joined.
	 */
	int								joinStatus;
	YesNoDialog						confirmDialog;
	ClubInfo						clubInfo;
	protected com.nostra13.universalimageloader.core.ImageLoader			imageLoader;
	com.nostra13.universalimageloader.core.DisplayImageOptions					displayOptions;
	boolean							isDestroyed;

	/**
	 * Starts with an empty ClubInfo so the clubId path in onCreate only has to set the id.
	 */
	public ClubDetailActivity() {
		ClubDetailActivity.class.getSimpleName();
		isDestroyed = false;
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		clubInfo = new ClubInfo();
	}

	// Cuts a band out of the middle of the logo and posts it as the header background.
	static void applyHeaderBackground(ClubDetailActivity activity, Bitmap bitmap) {
		if (bitmap != null) {
			// Scales the bitmap height by 190 over the screen width in dp. For example, a 380 dp
			// screen and a 400 px logo give 190 / 380 × 400 = 200 px.
			int bandHeight = (int) (190.0F / DisplayUtil.pxToDp(((WindowManager) activity.getSystemService("window"))
					.getDefaultDisplay().getWidth()) * bitmap.getHeight());
			// Centres the band vertically: with the numbers above, (400 - 200) × 0.5 = 100, so
			// rows 100 to 299 are kept.
			int top = (int) ((bitmap.getHeight() - bandHeight) * 0.5);
			Matrix matrix = new Matrix();
			// A 1:1 scale leaves the cropped band at its original size before the blur.
			matrix.postScale(1.0F, 1.0F);
			Bitmap background = BitmapUtil.blur(activity,
					Bitmap.createBitmap(bitmap, 0, top, bitmap.getWidth(), bandHeight, matrix, true));
			BitmapDrawable drawable = new BitmapDrawable(background);
			// post hands the drawable to picLayout's message queue, so it is applied on the thread
			// that owns the view.
			activity.picLayout.post(new SetBackgroundRunnable(activity, drawable));
		}
	}

	/**
	 * The listeners both get the toggle's checked value, so they can act on the state that was
	 * requested.
	 */
	static void setDisturbState(ClubDetailActivity activity, boolean checked) {
		// Builds its own Volley queue here instead of using MyGsonQueue as loadClubDetail does.
		RequestQueue requestqueue = Volley.newRequestQueue(activity);
		activity.progressLayout.setVisibility(View.VISIBLE);
		ClubDisturbStateRequest disturbstaterequest = new ClubDisturbStateRequest();
		disturbstaterequest.setClubId(activity.clubId);
		// Sends the inverse of the toggle: checked becomes isDisturb 0, unchecked becomes 1.
		disturbstaterequest.setIsDisturb(!checked ? 1 : 0);
		requestqueue.add(new GsonRequest<ResponseBean>(activity, ApiUrls.SET_CLUB_DISTURB_URL,
				disturbstaterequest, ResponseBean.class, new ToggleResponseListener(activity, checked),
				new ToggleErrorListener(activity, checked)));
	}

	/**
	 * Posts form fields: token is the encoded concatenation of AppConstants.token and the current
	 * timestamp, and data is a JSON string holding only clubId.
	 */
	static void quitClub(ClubDetailActivity activity) {
		activity.progressLayout.setVisibility(View.VISIBLE);
		new TimeUtil();
		java.util.HashMap<String, String> requestParams = new java.util.HashMap<String, String>();
		JSONObject data = new JSONObject();
		try {
			requestParams.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
			data.put("clubId", activity.clubId);
			requestParams.put("data", data.toString());
			// If anything above throws, nothing is posted, the stack trace is printed and
			// progressLayout stays as set at the top.
			HttpUtil.postWithTag(activity, ApiUrls.QUIT_CLUB_URL, requestParams, new ClubDetailDeleteCallback(activity));
		} catch (Exception exception) {
			(new StringBuilder("")).append(exception);
			exception.printStackTrace();
		}
	}

	/**
	 * Same request shape as quitClub; only the URL and the callback differ.
	 */
	static void dissolveClub(ClubDetailActivity activity) {
		activity.progressLayout.setVisibility(View.VISIBLE);
		new TimeUtil();
		java.util.HashMap<String, String> requestParams = new java.util.HashMap<String, String>();
		JSONObject data = new JSONObject();
		try {
			requestParams.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
			data.put("clubId", activity.clubId);
			requestParams.put("data", data.toString());
			HttpUtil.postWithTag(activity, ApiUrls.DISSOLVE_CLUB_URL, requestParams, new DeleteClubCallback(activity));
		} catch (Exception exception) {
			(new StringBuilder("")).append(exception);
			exception.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate so no further refresh events reach this
		// instance.
		EventBus.getDefault().unregister(this);
		isDestroyed = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// All views are looked up before any listener is attached or updateJoinState runs, because
		// both use these fields.
		setContentView(R.layout.activity_club_detail);
		backLayout = (LinearLayout) findView(R.id.toback);
		activityAnnounceLayout = (LinearLayout) findView(R.id.activity_announce);
		clubAnnounceLayout = (LinearLayout) findView(R.id.club_announce);
		memberLayout = (LinearLayout) findView(R.id.memberly);
		memberNum = (TextView) findView(R.id.membernum);
		findView(R.id.camera);
		clubName = (TextView) findView(R.id.clubname);
		clubPlace = (TextView) findView(R.id.clubplace);
		editButton = (TextView) findView(R.id.edit);
		memberGrid = (NoScrollGridView) findView(R.id.memberlist);
		picLayout = (RelativeLayout) findView(R.id.picly);
		progressLayout = (RelativeLayout) findView(R.id.progressLayout);
		icon = (CircleImageView) findView(R.id.icon);
		introduction = (TextView) findView(R.id.introduction);
		submitButton = (Button) findView(R.id.submit);
		officialSignLayout = (RelativeLayout) findView(R.id.officialsign);
		muteToggle = (ToggleButton) findView(R.id.MuteToggleButton);
		muteLayout = (LinearLayout) findView(R.id.linerlayout_mute);

		// Hidden until updateJoinState shows it for a manager.
		editButton.setVisibility(View.INVISIBLE);
		ViewHelper.applyPressDim(submitButton);

		backLayout.setOnClickListener(this);
		activityAnnounceLayout.setOnClickListener(this);
		clubAnnounceLayout.setOnClickListener(this);
		editButton.setOnClickListener(this);
		memberLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		memberGrid.setOnItemClickListener(new ClubMemberItemClickListener(this));
		muteToggle.setOnCheckedChangeListener(new DisturbCheckedListener(this));

		BitmapFactory.Options options = new BitmapFactory.Options();
		displayOptions = (new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()).cacheInMemory()
				.cacheOnDisc().considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(options).resetViewBeforeLoading().build();

		// Registered before the first load, so a refresh event posted from now on triggers
		// loadClubDetail.
		EventBus.getDefault().register(this);
		Bundle bundle = getIntent().getExtras();
		new Gson();
		clubId = getIntent().getStringExtra("clubId");
		// A non-empty "clubId" extra means only the id is known and the views wait for
		// loadClubDetail. Otherwise the extras must hold a "clubInfo" parcelable, and the screen
		// is filled from it straight away.
		if (clubId != null && !"".equals(clubId))
			clubInfo.setClubId(clubId);
		else {
			clubInfo = bundle.getParcelable("clubInfo");
			clubId = clubInfo.getClubId();
			// Read under the empty key with default 0, so an absent value shows the join button.
			joinStatus = bundle.getInt("", 0);
			// flag false sets the button text from joinStatus alone; the edit button can still
			// appear if clubDetail marks a manager.
			updateJoinState(joinStatus, false);
			introduction.setText((new StringBuilder()).append(clubInfo.getDescription())
					.toString());
			clubName.setText((new StringBuilder()).append(clubInfo.getClubName()).toString());
			int i = clubInfo.getClubType();
			// Only clubType 1 shows the official badge; every other value hides it.
			if (i == 1)
				officialSignLayout.setVisibility(View.VISIBLE);
			else
				officialSignLayout.setVisibility(View.GONE);
			clubPlace
					.setText(ByteUtils.formatAddress(this, clubInfo.getCountry(),
							clubInfo.getProvince(), clubInfo.getCity(), clubInfo.getArea()));
			// The image loader is called only for a non-blank logo URL; a blank or null logo
			// leaves the header without a background.
			if (clubInfo.getLogo() != null
					&& !clubInfo.getLogo().trim().equals(""))
				imageLoader.loadImage(clubInfo.getLogo(), displayOptions,
						new ClubLogoImageListener(this));
		}
		// The adapter starts on an empty list that the grid shares, and it is set before the first
		// load is sent.
		members = new ArrayList<ClubMember>();
		memberAdapter = new ClubMemberAdapter(this, members);
		memberGrid.setAdapter(memberAdapter);
		loadClubDetail();
	}

	@Override
	public void onClick(View view) {
		if (view == backLayout)
			finish();
		else if (view == submitButton)
			if (isManager)
				showConfirmDialog(2);
			else if (joinStatus != 0)
				showConfirmDialog(1);
			else {
				// Join needs no confirmation: joinType 1 is sent with clubId and the same token
				// scheme as quitClub.
				progressLayout.setVisibility(View.VISIBLE);
				new TimeUtil();
				java.util.HashMap<String, String> requestparams = new java.util.HashMap<String, String>();
				String s = null;
				JSONObject jsonobject = new JSONObject();
				try {
					s = TokenEncoder.encode(AppConstants.token + ""
							+ TimeUtil.getTimestamp());
					requestparams.put("token", s);
					jsonobject.put("clubId", clubId);
					jsonobject.put("joinType", 1);
					requestparams.put("data", jsonobject.toString());
					HttpUtil.postWithTag(this, ApiUrls.joinClubUrl, requestparams,
							new ClubDetailUpdateCallback(this));
				} catch (Exception exception) {
					(new StringBuilder("")).append(exception);
					exception.printStackTrace();
				}
			}
		else if (view == memberLayout) {
			Intent intent = new Intent(this, ClubMemberActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("clubInfo", clubInfo);
			bundle.putBoolean("isManager", isManager);
			// Puts 1 under the empty key, the same key onCreate reads joinStatus from.
			bundle.putInt("", 1);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (view == editButton) {
			Intent intent = new Intent(this, AddClubActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("clubInfo", clubInfo);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * i is 1 for the quit prompt and anything else for dissolve; the same i goes to the confirm
	 * listener, which decides what to send.
	 */
	private void showConfirmDialog(int i) {
		confirmDialog = new YesNoDialog(this);
		confirmDialog.show();
		String s = null;
		if (i == 1)
			s = getString(R.string.club_quit_ask);
		else
			s = getString(R.string.club_liberate_ask);
		confirmDialog.titleView.setText(s);
		// The layout is set after show(), so the dialog spans the full width with its height
		// fitted to its content.
		confirmDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		confirmDialog.confirmView.setOnClickListener(new DialogOptionClickListener(this, i));
		confirmDialog.cancelView.setOnClickListener(new DialogDismissListener(this));
	}

	/**
	 * Examples: (0, false) gives "join" and hides the mute row; (1, false) gives "quit" and shows
	 * it; (1, true) shows "dissolve" and the edit button. Nothing here hides the edit button once
	 * it is visible.
	 */
	final void updateJoinState(int i, boolean flag) {
		joinStatus = i;
		if (joinStatus == 0) {
			submitButton.setText(getString(R.string.club_join));
			muteLayout.setVisibility(View.GONE);
		} else {
			submitButton.setText(getString(R.string.club_quit));
			muteLayout.setVisibility(View.VISIBLE);
		}
		if (flag) {
			editButton.setVisibility(View.VISIBLE);
			submitButton.setText(getString(R.string.club_liberate));
		}
		// Shows the edit button for a manager according to the loaded detail, whatever flag is.
		if (clubDetail != null && clubDetail.getIsManager() == 1)
			editButton.setVisibility(View.VISIBLE);
	}

	final void loadClubDetail() {
		// Shown at the start of every load, whether it is the first one or one triggered by an
		// event.
		progressLayout.setVisibility(View.VISIBLE);
		ClubDetailRequest clubdetailrequest = new ClubDetailRequest();
		clubdetailrequest.setClubId(clubId);
		// The app's one queue: a queue made for each load kept its threads running after it.
		MyGsonQueue.getInstance().addRequest(new GsonRequest<ClubDetailResponse>(this, ApiUrls.CLUB_DETAIL_URL,
				clubdetailrequest, com.bralatix.JavaBean.Club.ClubDetailResponse.class,
				new ClubDetailResponseListener(this), new ClubDetailErrorListener(this)));
	}

	/**
	 * Delivered on the main thread, so the reload can touch progressLayout directly; priority 100
	 * orders this subscriber among others for the same event.
	 */
	@Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
	public void onEventMainThread(RefreshClubDetailEvent refreshClubDetailEvent) {
		loadClubDetail();
	}
}

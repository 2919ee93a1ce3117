/*
 * Shows one map plot and lets the player act on it. The plot's coordinates and an in-range flag
 * come from the launching intent, and those coordinates are posted to the land-detail endpoint.
 * The page shows the plot's building, owner, camp and up to seven defense slots. Taps on slots,
 * the building, the camp label, the lock label or the occupy button either post a request handled
 * by a callback class that is given this activity, or start a child activity for a result. Each
 * result code in onActivityResult parses a JSON "response" extra back into landDetail,
 * defenseInfoList and engineSlots and redraws through showOwner or showBuildingInfo. Most handlers
 * read landDetail and gameUserData without a null check, so they rely on both having been set
 * first.
 */
package com.bralatix.module.go;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.bralatix.DBManager.GameDataManager;
import com.bralatix.JavaBean.game.GameAllLandDetail;
import com.bralatix.JavaBean.game.GameEditLandDefenseData;
import com.bralatix.JavaBean.game.GameLandBuildingData;
import com.bralatix.JavaBean.game.GameLandDefenseData;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameRoleLevelData;
import com.bralatix.JavaBean.game.GameSocketUserData;
import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.JavaBean.game.GameUserDefenseInfoBean;
import com.bralatix.JavaBean.game.LandAwardInfoBean;
import com.bralatix.JavaBean.game.ProductionInfoBean;
import com.bralatix.JavaBean.game.UserBuildingInfoBean;
import com.bralatix.MyInformation.message.RawMessage;
import com.bralatix.ble.R;
import com.bralatix.module.base.AutoLayoutBaseActivity;
import com.bralatix.module.go.helper.GameConstants;
import com.bralatix.module.go.helper.MaterialSync;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.go.view.BuildingStarView;
import com.bralatix.module.go.view.GameHardBaseProductDialog;
import com.bralatix.module.go.view.InformationDialog;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.meg7.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for a single plot; the state below is shared by the click handlers, the result handler
 * and the callbacks that receive this activity.
 */
public class ManorActivity extends AutoLayoutBaseActivity {

	@BindView(R.id.iv_manor_engine_finish)
	ImageView mIvManorEngineFinish;
	@BindView(R.id.bsv_manor_update_building)
	BuildingStarView mBsvManorUpdateBuilding;
	@BindView(R.id.tv_manor_build_name)
	TextView mTvManorBuildName;
	@BindView(R.id.tv_manor_engine_lock)
	TextView mTvManorEngineLock;
	@BindView(R.id.iv_manor_update_building)
	CircleImageView mIvManorUpdateBuilding;
	@BindView(R.id.ll_manor_build_star)
	LinearLayout mLlManorBuildStar;
	@BindView(R.id.tv_manor_update_building)
	TextView mTvManorUpdateBuilding;


	/**
	 * Seven defense slots; index is the defense number minus one, and null means nobody holds that
	 * slot. fillEngineSlots rebuilds it and selectEngine reads it.
	 */
	private GameUserDefenseInfoBean[] engineSlots = new GameUserDefenseInfoBean[7];
	Gson gson;
	LatLng position;
	/**
	 * Set by selectEngine before a slot request; the request-code-4 result later reads its user
	 * name for a toast.
	 */
	public GameUserDefenseInfoBean selectedEngine;//选中的引擎
	/**
	 * Starts from the "isInDistance" intent extra (default false); showBuildingInfo forces it true
	 * when the player owns the plot and it is locked, which opens up every distance-gated action.
	 */
	public boolean isInDistance;
	/**
	 * The three type codes are set in the constructor (enemy 1, own 2, empty 3) and go to
	 * EngineStatusCallback, not into the request body.
	 */
	int ownType;
	int enemyType;
	int emptyType;
	/**
	 * Defense entries for the plot as last received; showOwner does nothing while this is null.
	 */
	List<GameUserDefenseInfoBean> defenseInfoList;//建筑防守列表
	/**
	 * Full plot detail; request code 6 replaces it outright, while the other results change only
	 * its owner id or building.
	 */
	GameAllLandDetail landDetail;
	@BindView(R.id.iv_manor_head)
	ImageView mIvManorHead;
	@BindView(R.id.ll_manor_camp)
	RelativeLayout mLlManorCamp;
	@BindView(R.id.tv_manor_name)
	TextView mTvManorName;
	@BindView(R.id.tv_manor_camp_name)
	TextView mTvManorCampName;
	@BindView(R.id.activity_manorctivity)
	AutoRelativeLayout mActivityManorctivity;
	@BindView(R.id.ll_manor_head)
	AutoLinearLayout mLlManorHead;
	@BindView(R.id.ll_manor_buid)
	AutoLinearLayout mLlManorBuid;
	@BindView(R.id.iv_manor_camp)
	CircleImageView mIvManorCamp;
	@BindView(R.id.imageView4)
	ImageView mImageView4;
	@BindView(R.id.linearLayout3)
	AutoRelativeLayout mLinearLayout3;
	@BindView(R.id.rl_manor_update)
	AutoRelativeLayout mRlManorUpdate;
	@BindView(R.id.autoRelativeLayout_1)
	AutoRelativeLayout mAutoRelativeLayout1;
	@BindView(R.id.iv_manor_engine_shape_1)
	ImageView mIvManorEngineShape1;
	@BindView(R.id.iv_item_manor_engine_head_1)
	CircleImageView mIvItemManorEngineHead1;
	@BindView(R.id.tv_item_manor_engine_head_1)
	TextView mTvItemManorEngineHead1;
	@BindView(R.id.tv_item_manor_engine_value_1)
	TextView mTvItemManorEngineValue1;
	@BindView(R.id.autoRelativeLayout_2)
	AutoRelativeLayout mAutoRelativeLayout2;
	@BindView(R.id.iv_manor_engine_shape_2)
	ImageView mIvManorEngineShape2;
	@BindView(R.id.iv_item_manor_engine_head_2)
	CircleImageView mIvItemManorEngineHead2;
	@BindView(R.id.tv_item_manor_engine_head_2)
	TextView mTvItemManorEngineHead2;
	@BindView(R.id.tv_item_manor_engine_value_2)
	TextView mTvItemManorEngineValue2;
	@BindView(R.id.autoRelativeLayout_3)
	AutoRelativeLayout mAutoRelativeLayout3;
	@BindView(R.id.iv_manor_engine_shape_3)
	ImageView mIvManorEngineShape3;
	@BindView(R.id.iv_item_manor_engine_head_3)
	CircleImageView mIvItemManorEngineHead3;
	@BindView(R.id.tv_item_manor_engine_head_3)
	TextView mTvItemManorEngineHead3;
	@BindView(R.id.tv_item_manor_engine_value_3)
	TextView mTvItemManorEngineValue3;
	@BindView(R.id.autoRelativeLayout_4)
	AutoRelativeLayout mAutoRelativeLayout4;
	@BindView(R.id.iv_manor_engine_shape_4)
	ImageView mIvManorEngineShape4;
	@BindView(R.id.iv_item_manor_engine_head_4)
	CircleImageView mIvItemManorEngineHead4;
	@BindView(R.id.tv_item_manor_engine_head_4)
	TextView mTvItemManorEngineHead4;
	@BindView(R.id.tv_item_manor_engine_value_4)
	TextView mTvItemManorEngineValue4;
	@BindView(R.id.autoRelativeLayout_5)
	AutoRelativeLayout mAutoRelativeLayout5;
	@BindView(R.id.iv_manor_engine_shape_5)
	ImageView mIvManorEngineShape5;
	@BindView(R.id.iv_item_manor_engine_head_5)
	CircleImageView mIvItemManorEngineHead5;
	@BindView(R.id.tv_item_manor_engine_head_5)
	TextView mTvItemManorEngineHead5;
	@BindView(R.id.tv_item_manor_engine_value_5)
	TextView mTvItemManorEngineValue5;
	@BindView(R.id.autoRelativeLayout_6)
	AutoRelativeLayout mAutoRelativeLayout6;
	@BindView(R.id.iv_manor_engine_shape_6)
	ImageView mIvManorEngineShape6;
	@BindView(R.id.iv_item_manor_engine_head_6)
	CircleImageView mIvItemManorEngineHead6;
	@BindView(R.id.tv_item_manor_engine_head_6)
	TextView mTvItemManorEngineHead6;
	@BindView(R.id.tv_item_manor_engine_value_6)
	TextView mTvItemManorEngineValue6;
	@BindView(R.id.autoRelativeLayout_7)
	AutoRelativeLayout mAutoRelativeLayout7;
	@BindView(R.id.iv_manor_engine_shape_7)
	ImageView mIvManorEngineShape7;
	@BindView(R.id.iv_item_manor_engine_head_7)
	CircleImageView mIvItemManorEngineHead7;
	@BindView(R.id.tv_item_manor_engine_head_7)
	TextView mTvItemManorEngineHead7;
	@BindView(R.id.tv_item_manor_engine_value_7)
	TextView mTvItemManorEngineValue7;
	@BindView(R.id.rl_manor_engine_base)
	AutoRelativeLayout mRlManorEngineBase;
	@BindView(R.id.iv_game_map_camp_shape)
	ImageView mIvGameMapCampShape;
	@BindView(R.id.bt_manor_engine_occupy)
	Button mBtManorEngineOccupy;

	@BindView(R.id.progressLayout)
	RelativeLayout mProgressLayout;
	/**
	 * The user's material with id 7, picked out in initData; the request-code-3 result sends it
	 * through MaterialSync.sendMaterialUpdate.
	 */
	private GameMaterialData material;
	private GameDataManager dbManager;
	/**
	 * Role level table indexed directly by the user's level number when deciding whether a
	 * building can be upgraded.
	 */
	private ArrayList<GameRoleLevelData> roleLevels;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;

	/**
	 * Sets the three slot-type codes that selectEngine chooses between; changing them changes what
	 * EngineStatusCallback receives.
	 */
	public ManorActivity() {
		new com.flyco.animation.BounceEnter.BounceTopEnter();
		new com.flyco.animation.FadeExit.FadeExit();
		enemyType = 1;
		ownType = 2;
		emptyType = 3;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views must be inflated and bound before anything below touches a bound field.
		setContentView(R.layout.activity_manor_activity);
		ButterKnife.bind(this);
		// Registered here and unregistered in onDestroy so socket messages reach only a live
		// activity.
		EventBus.getDefault().register(this);

		// One full turn about the view's centre every 10 seconds; a repeat count of -1 repeats
		// forever, and the linear interpolator keeps the speed constant so the loop shows no pause
		// at each restart.
		clockwiseAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		clockwiseAnimation.setDuration(10000);
		clockwiseAnimation.setRepeatCount(-1);
		clockwiseAnimation.setInterpolator(new LinearInterpolator());

		// Same spin in the opposite direction; showEngineSlot runs this one on every occupied
		// slot, so it must exist before any slot is drawn.
		counterClockwiseAnimation = new RotateAnimation(0f, -360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		counterClockwiseAnimation.setDuration(10000);
		counterClockwiseAnimation.setRepeatCount(-1);
		counterClockwiseAnimation.setInterpolator(new LinearInterpolator());

		ViewHelper.applyPressDim(mIvManorUpdateBuilding);
		ViewHelper.applyPressDim(mAutoRelativeLayout1);
		ViewHelper.applyPressDim(mAutoRelativeLayout2);
		ViewHelper.applyPressDim(mAutoRelativeLayout3);
		ViewHelper.applyPressDim(mAutoRelativeLayout4);
		ViewHelper.applyPressDim(mAutoRelativeLayout5);
		ViewHelper.applyPressDim(mAutoRelativeLayout6);
		ViewHelper.applyPressDim(mAutoRelativeLayout7);
		ViewHelper.applyPressDim(mBtManorEngineOccupy);
		ViewHelper.applyPressDim(mTvManorCampName);
		// The guide is queued with post so it runs after the label has been laid out, and only
		// when claimOnce returns true for this key.
		if (MaterialUtil.claimOnce(this,"ManorActivity")){
			mTvManorCampName.post(new ManorGuideStepOne(this));
		}
		// Runs last, because the land request it starts can lead back to methods that use the
		// views and animations set up above.
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreate; without it the bus would keep a reference to the
		// destroyed activity and keep calling it.
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
	public void onEventMainThread(RawMessage rawMessage) {
		GameSocketUserData socketUserData = gson.fromJson(rawMessage.getMessage(), GameSocketUserData.class);
		if (informationDialog != null && socketUserData != null) {
			informationDialog.bindUserData(socketUserData);
		}
	}

	private void initData() {
		// Image options used for every avatar and building image here: transparent placeholder,
		// empty and failure images, memory and disk caching, and RGB_565 decoding at 2 bytes per
		// pixel instead of 4.
		BitmapFactory.Options options = new BitmapFactory.Options();
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.transparent).showImageForEmptyUri(R.color.transparent)
				.showImageOnFail(R.color.transparent).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(options).build();
		imageLoader = ImageLoader.getInstance();

		gson = new Gson();
		// Comes from the application object; when it is null, initData stops here, no land request
		// is sent and the progress overlay is never shown.
		gameUserData = MyApplicationLike.getInstance().getGameUserData();

		dbManager = GameDataManager.getInstance();
		roleLevels = dbManager.getRoleLevelList();

		if (gameUserData != null) {
			// Scans the material list and keeps the entry with id 7 in material; when ids repeat,
			// the last match wins.
			for (int i = 0; i < gameUserData.getGameMaterialDataArrayList().size(); i++) {
				switch (gameUserData.getGameMaterialDataArrayList().get(i).getMaterialId()) {
					case 7:
						material = gameUserData.getGameMaterialDataArrayList().get(i);
						break;
					case 8:
						gameUserData.getGameMaterialDataArrayList().get(i);
						break;
					default:
						break;
				}
			}
			// The "mLatLng" extra is a Gson-serialised LatLng, and position is later used by every
			// request and child intent.
			String latLng = getIntent().getStringExtra("mLatLng");
			isInDistance = getIntent().getBooleanExtra("isInDistance", false);
			position = gson.fromJson(latLng, LatLng.class);
			loadLandDetail(position);
		}
	}

	private void loadLandDetail(LatLng position) {
		// The overlay stays visible until the callback hides it; if building or sending the
		// request throws, the exception is only printed and the overlay stays up.
		mProgressLayout.setVisibility(View.VISIBLE);
		java.util.HashMap<String, String> requestParams = new java.util.HashMap<String, String>();
		// Unlike the other requests here, which use postWithToken, this one builds its own token
		// by appending the current timestamp to the app token and encoding the result with
		// TokenEncoder.
		String token = AppConstants.token + "" + TimeUtil.getTimestamp();
		String base64EnCodeStr = TokenEncoder.encode(token);
		requestParams.put("token", base64EnCodeStr);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("latitude", position.latitude);
			jsonObject.put("longitude", position.longitude);
			requestParams.put("data", jsonObject.toString());
			// ManorDetailCallback gets this activity so that it can fill in the plot state once
			// the response arrives.
			HttpUtil.postForm(ApiUrls.landDetailUrl, requestParams, new ManorDetailCallback(this));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Uses the given material on the current land
	void useLockMaterial(GameMaterialData data) {
		// Needs landDetail to be loaded already, since the plot's userLandId is read from it; any
		// exception is only printed and leaves the overlay showing.
		mProgressLayout.setVisibility(View.VISIBLE);
		java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("materialId", data.getMaterialId());
			jsonObject.put("userLandId", landDetail.getData().getUserLandId());
			params.put("data", jsonObject.toString());
			HttpUtil.postWithToken(ApiUrls.lockLandUrl, params, new MaterialUseCallback(this, this));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null means the plot has no building, so the label is cleared and the star view hidden;
	 * otherwise the stars equal the building level and the image and name are shown. The camp
	 * level and lock label are then refreshed in both cases from landDetail and gameUserData,
	 * which must both be set.
	 */
	void showBuildingInfo(UserBuildingInfoBean userBuildingInfo) {
		if (userBuildingInfo == null) {
			mTvManorUpdateBuilding.setText("");
			mLlManorBuid.setVisibility(View.INVISIBLE);
			mBsvManorUpdateBuilding.setVisibility(View.GONE);
		} else {
			mTvManorUpdateBuilding.setVisibility(View.GONE);
			mBsvManorUpdateBuilding.setVisibility(View.VISIBLE);
			mBsvManorUpdateBuilding.setStarCount(userBuildingInfo.getBuildingLevel());
			imageLoader.displayImage(userBuildingInfo.getImage(), mIvManorUpdateBuilding, displayOptions);
			mLlManorBuid.setVisibility(View.INVISIBLE);
			mTvManorBuildName.setText(userBuildingInfo.getBuildingName());
		}
		mTvManorCampName.setText(landDetail.getData().getLevelNumber()+getString(R.string.camp_level));
		// The lock label is shown only to the plot's owner; comparing user ids decides this.
		if (landDetail.getData().getUserId() == gameUserData.getUserId()) {
			mTvManorEngineLock.setVisibility(View.VISIBLE);
			// An isLocking value of 1 marks the plot as locked; owning a locked plot lifts the
			// distance limit for the rest of this screen.
			if (landDetail.getData().getIsLocking() == 1) {
				mTvManorEngineLock.setText("");
				isInDistance=true;
			} else {
				mTvManorEngineLock.setText("");
			}
		} else {
			mTvManorEngineLock.setVisibility(View.GONE);
		}
	}


	/**
	 * Only redraws when defenseInfoList is set. It refills the slots, then maps array index i to
	 * the view set numbered i + 1, so slot 0 goes to head, shape and value 1.
	 */
	final void showOwner(String icon, String name, int camp) {
		if (defenseInfoList != null) {
			fillEngineSlots();
			for (int i = 0; i < engineSlots.length; i++) {
				switch (i + 1) {
					case 1:
						showEngineSlot(mIvItemManorEngineHead1, mIvManorEngineShape1, mTvItemManorEngineValue1, engineSlots[i]);
						break;
					case 2:
						showEngineSlot(mIvItemManorEngineHead2, mIvManorEngineShape2, mTvItemManorEngineValue2, engineSlots[i]);
						break;
					case 3:
						showEngineSlot(mIvItemManorEngineHead3, mIvManorEngineShape3, mTvItemManorEngineValue3, engineSlots[i]);
						break;
					case 4:
						showEngineSlot(mIvItemManorEngineHead4, mIvManorEngineShape4, mTvItemManorEngineValue4, engineSlots[i]);
						break;
					case 5:
						showEngineSlot(mIvItemManorEngineHead5, mIvManorEngineShape5, mTvItemManorEngineValue5, engineSlots[i]);
						break;
					case 6:
						showEngineSlot(mIvItemManorEngineHead6, mIvManorEngineShape6, mTvItemManorEngineValue6, engineSlots[i]);
						break;
					case 7:
						showEngineSlot(mIvItemManorEngineHead7, mIvManorEngineShape7, mTvItemManorEngineValue7, engineSlots[i]);
						break;
					default:
						break;
				}
			}
			// A null owner name hides the name row entirely instead of showing an empty label.
			if (name == null) {
				mTvManorName.setVisibility(View.GONE);
			} else {
				mTvManorName.setVisibility(View.VISIBLE);
				mTvManorName.setText(getString(R.string.game_manor) + ":" + name);
			}
			imageLoader.displayImage(icon, mIvManorHead, displayOptions); // 设置建筑主人头像
			// Only the ring drawable depends on the camp, the empire shape for another camp and
			// the league shape for the player's own; the camp image is loaded the same way in both
			// branches.
			if (camp != gameUserData.getCampId()) { //判断该建筑是否属于我的阵营
				MyApplicationLike.getInstance().mImageLoader.displayImage(landDetail.getData().getCampImage(), mIvManorCamp, MyApplicationLike.getInstance().options);
				mIvGameMapCampShape.setBackgroundResource(R.drawable.game_cicle_empire_shape);
			} else {
				mIvGameMapCampShape.setBackgroundResource(R.drawable.game_cicle_league_shape);
				MyApplicationLike.getInstance().mImageLoader.displayImage(landDetail.getData().getCampImage(), mIvManorCamp, MyApplicationLike.getInstance().options);
			}
		}
	}

	private void fillEngineSlots() {
		// Every slot is cleared first, so a slot that was freed since the last list does not keep
		// its old occupant.
		for (int i = 0; i < engineSlots.length; i++) {
			engineSlots[i] = null;
		}
		for (int i = 0; i < defenseInfoList.size(); i++) {
			// An entry with userId 0 counts as no occupant and leaves its slot null.
			if (defenseInfoList.get(i).getUserId() == 0) {
				continue;
			}
			// Numbers are 1-based, so number 3 fills index 2; numbers above 7 are skipped because
			// they have no slot view.
			if (defenseInfoList.get(i).getNumber() - 1 < 7) {
				engineSlots[defenseInfoList.get(i).getNumber() - 1] = defenseInfoList.get(i);
			}
		}
	}

	/**
	 * Built in onCreate; only the counter-clockwise one is started by showEngineSlot.
	 */
	private RotateAnimation clockwiseAnimation;
	private RotateAnimation counterClockwiseAnimation;

	/**
	 * Draws one slot from its three views. A null entry hides the avatar and value, shows the
	 * empty-engine ring and stops its spin. An occupied entry loads the avatar, tints the ring by
	 * camp and starts the spin.
	 */
	private void showEngineSlot(CircleImageView mIvItemManorEngineHead, ImageView mIvManorEngineShape, TextView mTvItemManorEngineValue, GameUserDefenseInfoBean defenseInfoBean) {
		if (defenseInfoBean == null) {
			mTvItemManorEngineValue.setVisibility(View.GONE);
			mIvItemManorEngineHead.setVisibility(View.GONE);
			mIvManorEngineShape.setBackgroundResource(R.drawable.game_no_engine);
			// clearAnimation is needed because the same views are reused on each redraw, and an
			// occupant who has left would otherwise keep spinning.
			mIvManorEngineShape.clearAnimation();
		} else {
			imageLoader.displayImage(defenseInfoBean.getAvatar(), mIvItemManorEngineHead, displayOptions);
			mTvItemManorEngineValue.setVisibility(View.VISIBLE);
			Bitmap bitmap;

			int energyLimit = landDetail.getData().getEnergyMax();
			int rLevel = MaterialUtil.calcLevel(defenseInfoBean.getEnergyValue(), energyLimit);
			// The energy is shown as a percentage of the capacity at the computed level, which is
			// 2^(level-1) times the plot's limit. With energy 150, limit 100 and level 2 this
			// gives 150*100/(2*100) = 75.
			int percent = (int) (defenseInfoBean.getEnergyValue() * 100 / (Math.pow(2, rLevel - 1) * energyLimit));
			mTvItemManorEngineValue.setText(rLevel + "" + percent + "%");

			mIvItemManorEngineHead.setVisibility(View.VISIBLE);
			// The text left visible is the energy value label, in the camp colour set below.
			mTvItemManorEngineValue.setText(getString(R.string.game_energy_value) + ":" + defenseInfoBean.getEnergyValue());
			if (defenseInfoBean.getCampId() == gameUserData.getCampId()) {
				// Both camps use the same league engine drawable, tinted with the own-camp or
				// other-camp colour from GameConstants.
				bitmap = ViewHelper.tintBitmap(this, R.drawable.game_league_engine, GameConstants.MY_CAMP_COLOR);
				mIvManorEngineShape.setBackgroundDrawable(new BitmapDrawable(bitmap));
				mIvManorEngineShape.startAnimation(counterClockwiseAnimation);
				mTvItemManorEngineValue.setTextColor(getResources().getColor(R.color.game_camp_my));
			} else {
				mIvManorEngineShape.startAnimation(counterClockwiseAnimation);
				bitmap = ViewHelper.tintBitmap(this, R.drawable.game_league_engine, GameConstants.OTHER_CAMP_COLOR);
				mIvManorEngineShape.setBackgroundDrawable(new BitmapDrawable(bitmap));
				mTvItemManorEngineValue.setTextColor(getResources().getColor(R.color.game_camp_other));
			}
		}

	}

	@OnClick({R.id.iv_manor_head, R.id.iv_manor_update_building, R.id.iv_manor_engine_finish, R.id.tv_manor_engine_lock, R.id.bt_manor_engine_occupy, R.id.tv_manor_camp_name, R.id.autoRelativeLayout_2, R.id
			.autoRelativeLayout_7, R.id.autoRelativeLayout_3, R.id.autoRelativeLayout_6, R.id.autoRelativeLayout_4, R.id.autoRelativeLayout_5, R.id.autoRelativeLayout_1})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_manor_engine_finish:
				finish();
				break;
			case R.id.tv_manor_engine_lock:
				// Checking the lock label comes after the distance check. An empty label opens the
				// use dialog for material 62, with a listener that is given the same material.
				if (isInDistance) {
					if (mTvManorEngineLock.getText().toString().equals("")) {
						GameMaterialData data = MaterialUtil.getMaterialById(62);
						MaterialUtil.showUseDialog(this, data, new MaterialDialogClickListener(this, data));
					} else {
						ToastUtil.showToast(this, "");
					}
				} else {
					ToastUtil.showToast(this, R.string.game_no_in_distance);
				}
				break;
			case R.id.bt_manor_engine_occupy:
				// Occupying sends fixed opening values (slot number 1, amount 0, energy 1) with
				// the player's id and position; ManorLandLoadCallback handles the response.
				if (isInDistance) {
					mProgressLayout.setVisibility(View.VISIBLE);
					java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("latitude", position.latitude);
						jsonObject.put("longitude", position.longitude);
						jsonObject.put("userId", gameUserData.getUserId());
						jsonObject.put("number", 1);
						jsonObject.put("amount", 0);
						jsonObject.put("energyValue", 1);
						params.put("data", jsonObject.toString());
						HttpUtil.postWithToken(ApiUrls.occupyLandUrl, params, new ManorLandLoadCallback(this, this));
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					ToastUtil.showToast(this, R.string.game_no_in_distance);
				}
				break;
			case R.id.tv_manor_camp_name:  //修改据点
				// Only a plot of the player's own camp can be modified. BaseUpdateActivity gets
				// the position and level, and its result comes back as request code 6, which
				// replaces landDetail.
				if (isInDistance) {
					if (gameUserData.getCampId() == landDetail.getData().getCampId()) {
						Intent buildIntent = new Intent(this, BaseUpdateActivity.class);
						buildIntent.putExtra("latitude", position.latitude);
						buildIntent.putExtra("longitude", position.longitude);
						buildIntent.putExtra("levelNumber", landDetail.getData().getLevelNumber());
						startActivityForResult(buildIntent, 6);
					} else {
						ToastUtil.showToast(this, getString(R.string.manor_not_belong_your_camp));
					}
				} else {
					ToastUtil.showToast(this, R.string.game_no_in_distance);
				}
				break;
			case R.id.iv_manor_head: //建筑头像
				// The dialog is kept in informationDialog so onEventMainThread can feed it the
				// socket user data that requestMaterialSync leads to for the plot owner.
				if (landDetail != null && landDetail.getData() != null) {
					informationDialog = new InformationDialog(this, landDetail.getData().getAvatar() + "", landDetail.getData().getUserName(), landDetail.getData().getUserId());
					informationDialog.listener = new ManorInformationDialogListener(this);
					informationDialog.show();
					MaterialSync.requestMaterialSync(landDetail.getData().getUserId()); //去同步物品
				}
				break;
			case R.id.autoRelativeLayout_2:
				selectEngine(1);
				break;
			case R.id.autoRelativeLayout_7:
				selectEngine(6);
				break;
			case R.id.autoRelativeLayout_3:
				selectEngine(2);
				break;
			case R.id.autoRelativeLayout_6:
				selectEngine(5);
				break;
			case R.id.autoRelativeLayout_4:
				selectEngine(3);
				break;
			case R.id.autoRelativeLayout_5:
				selectEngine(4);
				break;
			case R.id.autoRelativeLayout_1:
				selectEngine(0);
				break;
			case R.id.iv_manor_update_building: //设置建筑
				// The building button needs both range and ownership. With no building it opens
				// BuildingChooseActivity (result code 1), taking the land id from the first
				// defense entry, which must therefore exist. With a building it opens
				// BuildingUpdateActivity (result code 5).
				if (isInDistance) {
					if (landDetail != null && landDetail.getData() != null && landDetail.getData().getUserId() == gameUserData.getUserId()) {
						if (landDetail.getData().getUserBuildingInfo() == null) { //判断是否有建筑
							mTvManorBuildName.setText("");
							Intent buildIntent = new Intent(this, BuildingChooseActivity.class); //没有建筑
							buildIntent.putExtra("userLandId", landDetail.getData().getUserDefenseInfo().get(0).getUserLandId());
							startActivityForResult(buildIntent, 1);
						} else {
							mTvManorUpdateBuilding.setVisibility(View.GONE);
							mBsvManorUpdateBuilding.setVisibility(View.VISIBLE);
							mBsvManorUpdateBuilding.setStarCount(landDetail.getData().getUserBuildingInfo().getBuildingLevel());
							imageLoader.displayImage(landDetail.getData().getUserBuildingInfo().getImage(), mIvManorUpdateBuilding, displayOptions);
							Intent intent = new Intent(this, BuildingUpdateActivity.class);

							if (landDetail.getData().getUserBuildingInfo() != null) {
								// Sets isCanUpdate to false only when the player's level cap is at
								// or below the building's level; for example, a cap of 3 with a
								// level-3 building blocks the upgrade, while a cap of 4 leaves the
								// extra unset.
								int resultLv = roleLevels.get(gameUserData.getLevelNumber()).getBuildingLevel();
								if (resultLv <= landDetail.getData().getUserBuildingInfo().getBuildingLevel()) {
									intent.putExtra("isCanUpdate", false);
								}
							}

							intent.putExtra("buildingInfo", gson.toJson(landDetail.getData().getUserBuildingInfo()));
							startActivityForResult(intent, 5);
						}
					} else {
						ToastUtil.showToast(this, getString(R.string.not_oppcuy_this_manor));
					}
				} else {
					ToastUtil.showToast(this, R.string.game_no_in_distance);
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 1 is a new building: the "addLandBuilding" JSON is stored into landDetail before
		// showBuildingInfo, so later taps see that a building exists.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			if (data != null) {
				ToastUtil.showToast(this, R.string.game_building_setup);
				String building = data.getStringExtra("addLandBuilding");
				GameLandBuildingData gameLandBuildingData = gson.fromJson(building, GameLandBuildingData.class);
				landDetail.getData().setUserBuildingInfo(gameLandBuildingData.getData());
				mTvManorUpdateBuilding.setVisibility(View.GONE);
				mBsvManorUpdateBuilding.setVisibility(View.VISIBLE);
				imageLoader.displayImage(gameLandBuildingData.getData().getImage(), mIvManorUpdateBuilding, displayOptions);
				showBuildingInfo(gameLandBuildingData.getData());
			}
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			// Code 2 with RESULT_OK is a slot modification. The new defense list is drawn with the
			// plot's existing camp, and the new owner id is written into landDetail so the
			// ownership checks follow it; without landDetail the plot is reloaded instead.
			String mData = data.getStringExtra("response");
			GameLandDefenseData gameLandDefenseData = gson.fromJson(mData, GameLandDefenseData.class);
			defenseInfoList = gameLandDefenseData.getData().getUserDefenseInfo();
			showOwner(gameLandDefenseData.getData().getAvatar(), gameLandDefenseData.getData().getUserName(), landDetail.getData().getCampId());
			if (landDetail != null && landDetail.getData() != null) {
				landDetail.getData().setUserId(gameLandDefenseData.getData().getUserId());
			} else {
				loadLandDetail(position);
			}
			MaterialSync.sendAllMaterials(gameUserData, MyApplicationLike.getInstance().syncMaterialDataHashMap);
			// Both branches show the same toast; only a non-null award list also opens the award
			// dialog.
			if (gameLandDefenseData.getData().getLandAwardInfo() == null) {  // 判断是否有物品掉落
				ToastUtil.showToast(this, "你改造了空间引擎!");
			} else {
				ToastUtil.showToast(this, "你改造了空间引擎!");
				showLandAwards(gameLandDefenseData.getData().getLandAwardInfo());
			}
		} else if (requestCode == 3 && resultCode == RESULT_OK) {// 攻击引擎
			// Code 3 is a won attack. It redraws like code 2 but sends only the id-7 material
			// update, not the full material sync.
			String mData = data.getStringExtra("response");
			GameLandDefenseData gameLandDefenseData = gson.fromJson(mData, GameLandDefenseData.class);
			defenseInfoList = gameLandDefenseData.getData().getUserDefenseInfo();
			if (landDetail != null && landDetail.getData() != null) {
				showOwner(gameLandDefenseData.getData().getAvatar(), gameLandDefenseData.getData().getUserName(), landDetail.getData().getCampId());
				landDetail.getData().setUserId(gameLandDefenseData.getData().getUserId());
			} else {
				loadLandDetail(position);
			}
			MaterialSync.sendMaterialUpdate(gameUserData, material, MyApplicationLike.getInstance().syncMaterialDataHashMap);
			if (landDetail == null || landDetail.getData() == null) {
				loadLandDetail(position);
			}
			ToastUtil.showToast(this, "你攻打下了一座空间引擎!");
		} else if (requestCode == 4 && resultCode == RESULT_OK) { //开启引擎
			// Code 4 is a finished slot action. A missing data block is replaced by an empty one
			// so the reads below do not fail, and an owner id of 0 or a missing landDetail leads
			// to a full reload instead of a local redraw.
			String mData = data.getStringExtra("response");
			data.getIntExtra("energyValue", -1);
			GameEditLandDefenseData gameLandDefenseData = gson.fromJson(mData, GameEditLandDefenseData.class);
			if (gameLandDefenseData.getData() == null) {
				gameLandDefenseData.setData(new GameEditLandDefenseData.DataBean());
			}
			defenseInfoList = gameLandDefenseData.getData().getUserDefenseInfo();
			if (landDetail != null && landDetail.getData() != null && gameLandDefenseData.getData().getUserId() != 0) {
				showOwner(gameLandDefenseData.getData().getAvatar(), gameLandDefenseData.getData().getUserName(), landDetail.getData().getCampId());
				landDetail.getData().setUserId(gameLandDefenseData.getData().getUserId());
			} else {
				loadLandDetail(position);
			}
			MaterialSync.sendAllMaterials(gameUserData, MyApplicationLike.getInstance().syncMaterialDataHashMap);
			ToastUtil.showToast(this, "" + selectedEngine.getUserName() + "");
			// Awards are converted and credited the same way showLandAwards does it, but only when
			// the list is non-empty.
			if (gameLandDefenseData.getData().getLandAwardInfo() != null && gameLandDefenseData.getData().getLandAwardInfo().size() != 0) {  // 判断是否有物品掉落
				ArrayList<ProductionInfoBean> productList = new ArrayList<>();
				for (int i = 0; i < gameLandDefenseData.getData().getLandAwardInfo().size(); i++) {
					LandAwardInfoBean landAwardInfoBean = gameLandDefenseData.getData().getLandAwardInfo().get(i);
					ProductionInfoBean productionInfoBean = new ProductionInfoBean(landAwardInfoBean.getMaterialName(), landAwardInfoBean.getQuantity(), landAwardInfoBean.getMaterialImage(), landAwardInfoBean
							.getMaterialId());
					productList.add(productionInfoBean);
				}
				GameHardBaseProductDialog gameHardBaseProductDialog = new GameHardBaseProductDialog(this, productList);
				gameHardBaseProductDialog.show();
				MaterialUtil.addProductionQuantities(productList);
			}
		} else if (requestCode == 5 && resultCode == RESULT_OK) { //升级建筑
			if (data != null) {
				// Code 5 is an upgraded building; the returned building replaces the one in
				// landDetail and the star view is redrawn.
				String mData = data.getStringExtra("response");
				UserBuildingInfoBean buidlingInfo = gson.fromJson(mData, UserBuildingInfoBean.class);
				landDetail.getData().setUserBuildingInfo(buidlingInfo);
				showBuildingInfo(buidlingInfo);
			}
		} else if (requestCode == 6 && resultCode == RESULT_OK) { //如果改造据点
			if (data != null) {
				String mData = data.getStringExtra("response");
				// Code 6 replaces the whole plot detail. A non-zero owner shows the slots and camp
				// level; otherwise the slot area is hidden and the occupy button shown.
				landDetail = gson.fromJson(mData, GameAllLandDetail.class);
				if (landDetail != null && landDetail.getData() != null && landDetail.getData().getUserId() != 0) {
					defenseInfoList = landDetail.getData().getUserDefenseInfo();
					showOwner(landDetail.getData().getAvatar(), landDetail.getData().getUserName(), landDetail.getData().getCampId());
					mTvManorCampName.setText(landDetail.getData().getLevelNumber()+getString(R.string.camp_level));
					mRlManorEngineBase.setVisibility(View.VISIBLE);
				} else {
					mRlManorEngineBase.setVisibility(View.GONE);
					mBtManorEngineOccupy.setVisibility(View.VISIBLE);
				}
			}
		} else if (requestCode == 2 && resultCode == 1) { // 开启引擎,只改造的部分
			// Code 2 with result code 1 leads on to AttackEngineActivity for the slot given by the
			// 1-based "number" extra. An empty or null response reuses the current slot contents;
			// otherwise the slots are rebuilt from the response first. The next result returns as
			// code 4.
			Intent editDefIntent = new Intent(this, AttackEngineActivity.class);
			String editResult = data.getStringExtra("response");
			int number = data.getIntExtra("number", -1);
			GameLandDefenseData gameLandDefenseData = gson.fromJson(editResult, GameLandDefenseData.class);
			if ("".equals(editResult) || editResult == null) {
				editDefIntent.putExtra("userDefenseInfoBean", gson.toJson(engineSlots[number - 1]));
			} else {
				defenseInfoList = gameLandDefenseData.getData().getUserDefenseInfo();
				fillEngineSlots();

				editDefIntent.putExtra("userDefenseInfoBean", gson.toJson(engineSlots[number - 1]));
			}
			editDefIntent.putExtra("number", number);
			editDefIntent.putExtra("mIsInDistance", isInDistance);
			editDefIntent.putExtra("latitude", position.latitude);
			editDefIntent.putExtra("longitude", position.longitude);
			editDefIntent.putExtra("engineLimit", landDetail.getData().getEnergyMax());
			editDefIntent.putExtra("buildLevel", landDetail.getData().getLevelNumber());
			editDefIntent.putExtra("hide", landDetail.getData().getHide());
			startActivityForResult(editDefIntent, 4);
		}
	}

	/**
	 * Converts each award into a product entry (name, quantity, image, id), shows them in one
	 * dialog and adds the quantities to the player's stock through MaterialUtil.
	 */
	void showLandAwards(List<LandAwardInfoBean> landAwardInfo) {
		ArrayList<ProductionInfoBean> productList = new ArrayList<>();
		for (int i = 0; i < landAwardInfo.size(); i++) {
			LandAwardInfoBean landAwardInfoBean = landAwardInfo.get(i);
			ProductionInfoBean productionInfoBean = new ProductionInfoBean(landAwardInfoBean.getMaterialName(), landAwardInfoBean.getQuantity(), landAwardInfoBean.getMaterialImage(),
					landAwardInfoBean.getMaterialId());
			productList.add(productionInfoBean);
		}
		GameHardBaseProductDialog gameHardBaseProductDialog = new GameHardBaseProductDialog(this, productList);
		gameHardBaseProductDialog.show();
		MaterialUtil.addProductionQuantities(productList);
	}

	/**
	 * Loaded from the application in initData; its user id and camp id drive every ownership and
	 * camp check here.
	 */
	private GameUserData gameUserData;
	/**
	 * Public and read by onEventMainThread; it stays null until the owner avatar is tapped.
	 */
	public InformationDialog informationDialog;

	/**
	 * Takes a 0-based slot index. An own-camp occupant gets ownType and an empty slot gets
	 * emptyType, both only in range. An enemy occupant gets enemyType at any distance. The 1-based
	 * number is passed on, so index 2 becomes slot 3.
	 */
	private void selectEngine(int index) {
		selectedEngine = engineSlots[index];
		if (selectedEngine != null) {  // 是否有百灵鸟
			if (gameUserData.getCampId() == selectedEngine.getCampId()) {  // 是否是我方
				if (isInDistance) {
					requestEngineAction(ownType, index + 1);
				} else {
					ToastUtil.showToast(this, R.string.game_no_in_distance);
				}
			} else {
				requestEngineAction(enemyType, index + 1);
			}
		} else {
			if (isInDistance) {
				requestEngineAction(emptyType, index + 1);
			} else {
				ToastUtil.showToast(this, R.string.game_no_in_distance);
			}
		}
	}

	/**
	 * The body always sends type 1 along with the position and slot number. The own, enemy or
	 * empty code goes only to EngineStatusCallback, which receives this activity and the slot
	 * number; any exception is printed and the overlay stays visible.
	 */
	private void requestEngineAction(int type, int number) {
		mProgressLayout.setVisibility(View.VISIBLE);
		ToastUtil.showToast(this, R.string.game_wait_sync);
		java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("latitude", position.latitude);
			jsonObject.put("longitude", position.longitude);
			jsonObject.put("number", number);
			jsonObject.put("type", 1);
			params.put("data", jsonObject.toString());
			HttpUtil.postWithToken(ApiUrls.engineActionUrl, params, new EngineStatusCallback(this, type, number));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}

package com.bralatix.module.go.camp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.bralatix.HttpConnect.GsonRequest;
import com.bralatix.JavaBean.Club.ClubDetailResponse;
import com.bralatix.JavaBean.Club.ClubDisturbStateRequest;
import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.JavaBean.ResponseBean;
import com.bralatix.JavaBean.camp.ApplyMemberBean;
import com.bralatix.JavaBean.camp.CampDetailBean;
import com.bralatix.JavaBean.camp.CampDetailMemberAdapter;
import com.bralatix.JavaBean.camp.CampDetailRequest;
import com.bralatix.JavaBean.camp.CampMemberBean;
import com.bralatix.ble.R;
import com.bralatix.eventbus.RefreshClubDetailEvent;
import com.bralatix.module.go.helper.GameConstants;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.AppConstants;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.NoScrollGridView;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.YesNoDialog;
import com.meg7.widget.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampDetailActivity extends CampApplyActivity implements
        View.OnClickListener {

    TextView editText;

    TextView applyMemberText;

    NoScrollGridView memberGrid;

    RelativeLayout progressLayout;

    Button submitButton;

    private ImageView backImage;

    com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader;

    CircleImageView iconView;

    TextView memberNumText;
    TextView clubNameText;
    TextView clubPlaceText;
    TextView introductionText;
    TextView titleText;
    TextView campNumberText;
    TextView campLandText;
    TextView gameCampRightText;
    ClubInfo clubInfo;
    ArrayList<CampMemberBean> members;
    CampDetailBean campDetail;
    CampDetailMemberAdapter memberAdapter;
    int joinStatus = 1;
    Gson gson;
    ArrayList<ApplyMemberBean> applyMembers;
    YesNoDialog dialog;

    boolean isManager;
    String campId;
    private boolean isInvite;
    LinearLayout muteLayout;
    ToggleButton muteToggle;

    private LinearLayout backLayout;
    private LinearLayout activityAnnounceLayout;
    private LinearLayout clubAnnounceLayout;
    private LinearLayout memberLayout;

    public CampDetailActivity() {
        CampDetailActivity.class.getSimpleName();
        destroyed = false;
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        clubInfo = new ClubInfo();
        joinStatus = 1;
        applyMembers = new ArrayList<ApplyMemberBean>();
    }

    boolean destroyed;

    static void updateJoinState(CampDetailActivity activity, int joinStatus, boolean isCampManager) {
        activity.joinStatus = joinStatus;
        if (activity.joinStatus == 0) {
            activity.submitButton.setText(activity.getString(R.string.camp_join));
            activity.muteLayout.setVisibility(View.GONE);
        } else {
            activity.submitButton.setText(activity.getString(R.string.camp_quit));
            activity.muteLayout.setVisibility(View.GONE);
        }
        if (isCampManager) {
            activity.editText.setVisibility(View.VISIBLE);
            activity.muteLayout.setVisibility(View.GONE);
            activity.submitButton.setText(activity.getString(R.string.camp_liberate));
            activity.submitButton.setVisibility(View.GONE);
        }
        if (activity.campDetail != null
                && activity.campDetail.getUserId() == MyApplicationLike.getInstance().getGameUserData().getUserId()) {
            activity.editText.setVisibility(View.VISIBLE);
        }
    }

    static void setDisturbState(CampDetailActivity activity, boolean checked) {
        RequestQueue mRequestQueue = Volley.newRequestQueue(activity);
        activity.progressLayout.setVisibility(View.VISIBLE);
        ClubDisturbStateRequest request = new ClubDisturbStateRequest();
        request.setClubId(activity.campId);
        // the server flag is the inverse of the toggle state
        request.setIsDisturb(!checked ? 1 : 0);
        mRequestQueue.add(new GsonRequest<>(activity, ApiUrls.ClubDisturbState, request, ResponseBean.class,
                new CheckedResponseListener(activity, checked), new CheckedErrorListener(activity, checked)));
    }

    static void requestQuitCamp(CampDetailActivity activity) {
        activity.progressLayout.setVisibility(View.VISIBLE);
        TimeUtil timeUtil = new TimeUtil();
        java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        JSONObject object = new JSONObject();
        try {
            long time = timeUtil.getTimestamp();
            String token = TokenEncoder.encode(AppConstants.token + ""
                    + time);
            params.put("token", token);
            object.put("campId", activity.campId);
            params.put("data", object.toString());
            HttpUtil.postWithTag(activity, ApiUrls.QuitCamp,
                    params, new QuitCampCallback(activity));
        } catch (Exception e) {
            new StringBuilder("").append(e);
            e.printStackTrace();
        }
    }

    static void requestDissolveCamp(CampDetailActivity activity) {
        activity.progressLayout.setVisibility(View.VISIBLE);
        TimeUtil timeUtil = new TimeUtil();
        java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        JSONObject object = new JSONObject();
        try {
            long time = timeUtil.getTimestamp();
            String token = TokenEncoder.encode(AppConstants.token + ""
                    + time);
            params.put("token", token);
            object.put("campId", activity.campId);
            params.put("data", object.toString());
            HttpUtil.postWithTag(activity, ApiUrls.DissolveCamp,
                    params, new DisbandCampCallback(activity));
        } catch (Exception e) {
            new StringBuilder("").append(e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camp_detail);
        backLayout = (LinearLayout) findViewById(R.id.toback);
        backImage = (ImageView) findViewById(R.id.backBtn);
        activityAnnounceLayout = (LinearLayout) findViewById(R.id.activity_announce);
        clubAnnounceLayout = (LinearLayout) findViewById(R.id.club_announce);
        memberLayout = (LinearLayout) findViewById(R.id.memberly);
        memberNumText = (TextView) findViewById(R.id.membernum);
        findViewById(R.id.camera);
        clubNameText = (TextView) findViewById(R.id.clubname);
        clubPlaceText = (TextView) findViewById(R.id.clubplace);
        editText = (TextView) findViewById(R.id.edit);
        memberGrid = (NoScrollGridView) findViewById(R.id.memberlist);
        findViewById(R.id.picly);

        titleText = (TextView) findViewById(R.id.titleTx);
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        iconView = (CircleImageView) findViewById(R.id.icon);

        introductionText = (TextView) findViewById(R.id.introduction);
        submitButton = (Button) findViewById(R.id.submit);
        muteToggle = (ToggleButton) findViewById(R.id.MuteToggleButton);
        muteLayout = (LinearLayout) findViewById(R.id.linerlayout_mute);
        applyMemberText = (TextView) findViewById(R.id.tv_apply_member);
        gameCampRightText = (TextView) findViewById(R.id.tv_game_camp_right);
        applyMemberText.setVisibility(View.GONE);
        editText.setVisibility(View.INVISIBLE);
        Bitmap bitmap = ViewHelper.tintBitmap(this, R.drawable.back_btn, GameConstants.endColor);
        backImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
        campNumberText = (TextView) findViewById(R.id.tv_camp_number);
        campLandText = (TextView) findViewById(R.id.tv_camp_land);
        backLayout.setOnClickListener(this);
        activityAnnounceLayout.setOnClickListener(this);
        clubAnnounceLayout.setOnClickListener(this);
        editText.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        applyMemberText.setOnClickListener(this);
        iconView.setOnClickListener(this);
        memberGrid.setOnItemClickListener(new MemberItemClickListener(this));
        muteToggle.setOnCheckedChangeListener(new CheckedChangeListener(this));
        BitmapFactory.Options options = new BitmapFactory.Options();
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc().considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(options).resetViewBeforeLoading()
                .build();

        getIntent().getExtras();

        gson = new Gson();
        campId = getIntent().getStringExtra("campId");
        isInvite = getIntent().getBooleanExtra("isInvite", false);
        loadCampDetail();
        TimeUtil timeUtil = new TimeUtil();
        java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        try {
            long time = timeUtil.getTimestamp();
            String token = TokenEncoder.encode(AppConstants.token + ""
                    + time);
            params.put("token", token);
            JSONObject object = new JSONObject();
            object.put("campId", campId);
            params.put("data", object.toString());
            HttpUtil.postWithTag(this, ApiUrls.CampApplyList,
                    params, new RefreshCampCallback(this));
        } catch (Exception e) {
            new StringBuilder("").append(e);
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        if (view == backLayout) {
            finish();
        } else if (view == submitButton) {
            if (isManager == true) {
                showConfirmDialog(2);
            } else {
                if (joinStatus == 0) {
                    this.progressLayout.setVisibility(View.VISIBLE);
                    TimeUtil timeUtil = new TimeUtil();
                    java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
                    JSONObject object = new JSONObject();
                    try {
                        long time = timeUtil.getTimestamp();
                        String token = TokenEncoder.encode(AppConstants.token + ""
                                + time);
                        params.put("token", token);
                        object.put("campId", campId);
                        if (isInvite) {
                            object.put("approveStatus", 2);
                        }
                        object.put("joinType", 1);
                        params.put("data", object.toString());
                        HttpUtil.postWithTag(this, ApiUrls.JoinCamp,
                                params, new CampActionCallback(this));
                    } catch (Exception e) {
                        new StringBuilder("").append(e);
                        e.printStackTrace();
                    }
                } else {
                    showConfirmDialog(1);
                }

            }
        } else if (view == memberLayout) {
            Intent intent = new Intent(this, CampMemberActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("clubInfo", clubInfo);
            bundle.putBoolean("isManager", isManager);
            bundle.putInt("", 1);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (view == editText) {
            Intent intent = new Intent(this, AddCampActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("clubInfo", clubInfo);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (view == applyMemberText) {
            applyMemberText.setVisibility(View.GONE);
            Intent intent = new Intent(this, CampApplyMemberActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("ApplyMemberListdata", applyMembers);
            intent.putExtras(bundle);
            intent.putExtra("campId", campId);
            startActivity(intent);
        } else if (view == iconView) {
            ViewHelper.openSpaceImageDetail(this, clubInfo.getLogo(), iconView);
        }
    }

    public final synchronized void parseApplyMembers(JSONObject response) {
        if (response != null) {
            try {
                String code = response.getString("code");
                response.getString("message");
                if (code.equals(AppConstants.SUCCESS_CODE)) {
                    applyMembers.clear();
                    JSONArray jsonArray = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject postObject = jsonArray.getJSONObject(i);
                        ApplyMemberBean applyMemberBean = new ApplyMemberBean();
                        applyMemberBean = gson.fromJson(
                                postObject.toString(), ApplyMemberBean.class);
                        applyMembers.add(applyMemberBean);
                    }
                    if (applyMembers.size() != 0) {
                        applyMemberText.setVisibility(View.VISIBLE);
                        applyMemberText
                                .setText(applyMembers.size()
                                        + getString(R.string.apply_message_num));
                        applyMemberText
                                .setOnClickListener(new ApplyMemberClickListener(
                                        this));
                    } else {
                        applyMemberText.setVisibility(View.GONE);

                    }

                } else if (code.equals("")) {
                	LogoutHelper.showLogoutDialog(this);
                }
            } catch (Exception e) {
                new StringBuilder("").append(e);
            }
        }
    }

    private void showConfirmDialog(int number) {
        dialog = new YesNoDialog(this);
        dialog.show();
        String string = "";
        if (number == 1) {
            string = getString(R.string.camp_quit_ask);

        } else {
            string = getString(R.string.camp_liberate_ask);
        }
        dialog.titleView.setText(string);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        dialog.confirmView.setOnClickListener(new ConfirmClickListener(this,
                number));

        dialog.cancelView.setOnClickListener(new DismissClickListener(this));

    }

    
    final void loadCampDetail() {
        progressLayout.setVisibility(View.VISIBLE);
        java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        JSONObject object = new JSONObject();
        try {
            object.put("campId", campId);
            params.put("data", object.toString());
            HttpUtil.postForm(ApiUrls.CampDetail, params, new CampDetailCallback(this, this));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestQueue mRequestQueue = Volley.newRequestQueue(this);
        CampDetailRequest request = new CampDetailRequest();
        request.setCampId(campId);
        GsonRequest<ClubDetailResponse> myReq = new GsonRequest<ClubDetailResponse>(
                this, ApiUrls.CampDetail, request, ClubDetailResponse.class,
                new ClubDetailListener(this), new CampDetailErrorListener(this));
        mRequestQueue.add(myReq);

    }




    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshClubDetailEvent event) {
        loadCampDetail();
    }

}

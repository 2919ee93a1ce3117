/*
 * Lets the user create a new camp or, when launched with a "clubInfo" extra, edit an existing one.
 * onCreate fills the form from the intent extras; onClick checks the name and place, then either
 * posts an update straight away or, after a level check and a cost dialog, leads to submitCamp
 * posting a create request. Place and image choices come back through onActivityResult, which
 * writes the country, province, city, area and icon-path fields that both submit paths later read.
 * Opening the image picker goes through CampPermissionHelper and the camera and storage permission
 * handlers, and uploadCampImage posts a saved icon file for a given camp id.
 */
package com.bralatix.module.go.camp;

import com.bralatix.util.ByteUtils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.ble.R;
import com.bralatix.club.selectplace.PlaceData;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.go.helper.GameConstants;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoadingDialog;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * 添加社团页面
 */
@RuntimePermissions
public class AddCampActivity extends CampApplyActivity implements
        View.OnClickListener {
    // 控件
    private LinearLayout backLayout;
    private ImageView backButton;
    private TextView titleText;
    private TextView confirmText;// 确认按钮
    private RelativeLayout picLayout;
    RelativeLayout progressLayout;// 进度条
    ImageView iconView;// 圈子的默认图像
    /**
     * Empty until a cropped image is saved in onActivityResult; then holds the external-storage
     * path of that JPEG.
     */
    String imagePath = "";
    private EditText clubNameEdit;// 圈子的名字
    private EditText introductionEdit;// 圈子介绍
    RelativeLayout cameraLayout;// 照相图像
    private LinearLayout selectPlaceLayout;
    TextView placeText;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    /**
     * Set by the place results (707 and 777) and used to build the visible label for a foreign
     * place.
     */
    private String countryName = "";// 国家名

    /**
     * Holds the city code from the domestic place result; together with placeDetail (the district)
     * it forms the place label.
     */
    String placeNameLine = "";
    String placeDetail = "";
    String placeExtra = "";
    /**
     * Free-text address from the foreign place result, shown after the country name.
     */
    private String addressDetail = "";
    /**
     * These location fields are sent with create and update only as countryType allows: all four
     * for a domestic place, country code alone for a foreign one.
     */
    String cityName = "";
    String areaCode = "";
    String provinceName = "";
    String countryCode = "";
    int countryType = 0;// 0表示未选择,1表示中国,2表示外国
    /**
     * True only when the launching intent carried "clubInfo"; it makes the confirm button post an
     * update directly instead of running the create flow.
     */
    private boolean editMode = false;
    private ClubInfo clubInfo;
    /**
     * Taken from the passed club in edit mode and sent as "campId" in the update request.
     */
    String campId;
    /**
     * Zero means no activity time was passed; submitCamp then leaves the field out.
     */
    private long activityTime = 0;// 活动开始时间
    /**
     * Null unless the extras contain "routeId"; submitCamp sends it only when it is non-null.
     */
    private String routeId;

    /**
     * An AreaSelectHandler bound to this activity is created at construction, before onCreate
     * runs.
     */
    public AddCampActivity() {
        new AreaSelectHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camp_add);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        backLayout = (LinearLayout) findViewById(R.id.toback);
        backButton = (ImageView) findViewById(R.id.backBtn);
        titleText = (TextView) findViewById(R.id.titleTx);
        selectPlaceLayout = (LinearLayout) findViewById(R.id.select_place);
        placeText = (TextView) findViewById(R.id.place);
        clubNameEdit = (EditText) findViewById(R.id.club_name);
        confirmText = (TextView) findViewById(R.id.confirm);
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        picLayout = (RelativeLayout) findViewById(R.id.picly);
        iconView = (ImageView) findViewById(R.id.icon);
        cameraLayout = (RelativeLayout) findViewById(R.id.camera);
        introductionEdit = (EditText) findViewById(R.id.introduction);

        // The icon preview stays hidden until a cropped image is shown.
        this.iconView.setVisibility(View.GONE);
        Bitmap backBitmap = ViewHelper.tintBitmap(this, R.drawable.back_btn, GameConstants.endColor);
        backButton.setBackgroundDrawable(new BitmapDrawable(backBitmap));
        backLayout.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        picLayout.setOnClickListener(this);
        selectPlaceLayout.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        // Edit mode prefills the form from the passed club. Country code "86" gives countryType 1,
        // any other non-empty code gives 2, and an empty code leaves 0, so confirming shows the
        // all-null toast until a place is picked.
        if (bundle != null && bundle.containsKey("clubInfo")) {
            this.editMode = true;
            this.confirmText.setText(getString(R.string.updateinfo));
            clubInfo = (ClubInfo) bundle.getParcelable("clubInfo");
            this.campId = clubInfo.getClubId();
            introductionEdit.setText(clubInfo.getDescription() + "");
            clubNameEdit.setText(clubInfo.getClubName() + "");
            this.cityName = clubInfo.getCity();
            titleText.setText(clubInfo.getClubName());
            this.countryCode = clubInfo.getCountry();
            this.areaCode = clubInfo.getArea();
            this.provinceName = clubInfo.getProvince();
            if (clubInfo.getCountry().equals("86")) {
                this.countryType = 1;
            } else if (!clubInfo.getCountry().equals("")) {
                this.countryType = 2;
            }
            placeText.setText(ByteUtils.formatAddress(this, clubInfo.getCountry(),
                    clubInfo.getProvince(), clubInfo.getCity(), clubInfo.getArea()));
            // The existing logo is fetched asynchronously only when its URL is non-blank;
            // AddCampImageListener receives the loaded image.
            if (clubInfo.getLogo() != null && !clubInfo.getLogo().trim().equals("")) {
                imageLoader.loadImage(clubInfo.getLogo(), (com.nostra13.universalimageloader.core.DisplayImageOptions) null,
                        new AddCampImageListener(this));

            }
        }
        if (bundle != null && bundle.containsKey("activityTime")) {
            this.activityTime = bundle.getLong("activityTime");
        }
        if (bundle != null && bundle.containsKey("routeId")) {
            this.routeId = bundle.getString("routeId");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == confirmText) {
            // 如果圈子的名称和选择的国家选项为空
            if (clubNameEdit.getText().toString().trim().equals("") || this.countryType == 0) {
                Toast.makeText(AddCampActivity.this, R.string.src_allnull,
                        Toast.LENGTH_SHORT).show();
            } else {
                // Editing skips the level check and cost dialog; the progress overlay is shown
                // before the request and hidden here only if building or sending it throws.
                if (this.editMode) {
                    progressLayout.setVisibility(View.VISIBLE);
                    try {
                        HashMap<String, String> params = new HashMap<String, String>();
                        JSONObject jsonObj = new JSONObject();
                        try {
                            jsonObj.put("campId", this.campId);
                            jsonObj.put("campName", clubNameEdit.getText()
                                    .toString());
                            jsonObj.put("description", introductionEdit.getText()
                                    .toString());
                            // A domestic place sends country, province, city and area; a foreign
                            // place sends only the country code.
                            if (this.countryType == 1) {
                                jsonObj.put("country", this.countryCode);
                                jsonObj.put("province", this.provinceName);
                                jsonObj.put("city", this.cityName);
                                jsonObj.put("area", this.areaCode);

                            } else if (this.countryType == 2) {
                                jsonObj.put("country", this.countryCode);
                            }
                            // The address sent is the text currently shown in the place label, and
                            // only when that text is non-empty.
                            if (!placeText.getText().toString().equals("")) {
                                jsonObj.put("address", placeText.getText()
                                        .toString());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // 加密token
                        params.put("data", jsonObj.toString());
                        new TimeUtil();
                        params.put("token", TokenEncoder.encode(AppConstants.token
                                + "" + TimeUtil.getTimestamp()));
                        params.toString();
                        HttpUtil.postForm(ApiUrls.UPDATE_CAMP_URL, params,
                                new CreateCampCallback(this));
                    } catch (Exception e) {
                        progressLayout.setVisibility(View.GONE);
                        Toast.makeText(this, R.string.src_picuploadfail,
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Creating needs the user's game level to reach
                    // AppConstants.gameCreateCampLowestLevel; the dialog then states the cost, and
                    // only its positive button goes on, through AddCampConfirmListener.
                    int level = MyApplicationLike.getInstance().getGameUserData()
                            .getLevelNumber();
                    if (level >= AppConstants.gameCreateCampLowestLevel) {
                        AlertDialog dialog = new AlertDialog.Builder(this)
                                .setMessage(
                                        getString(R.string.create_camp_need_1)
                                                + AppConstants.gameCreateCampCostMoney + getString(R.string.create_camp_need_2))
                                .setNegativeButton(getString(R.string.cancle),
                                        new DismissDialogListener())
                                .setPositiveButton(getString(R.string.sure),
                                        new AddCampConfirmListener(this)).create();
                        dialog.show();
                    } else {
                        ToastUtil.showToast(this, R.string.your_level_not_enough);
                    }

                }

            }

        } else if (v == picLayout) {
            // Hides the keyboard, then hands off to CampPermissionHelper for the camera and
            // storage permission check.
            InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(clubNameEdit.getWindowToken(), 0);
            CampPermissionHelper.checkPermissions(this);
        } else if (v == selectPlaceLayout) {
            InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(clubNameEdit.getWindowToken(), 0);
            // Offers a choice of China or another country; LocationChoiceDialogListener handles
            // the chosen index.
            String[] s = new String[]{getString(R.string.src_china),
                    getString(R.string.src_other)};
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setItems(s, new LocationChoiceDialogListener(this))
                    .create();
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();

        }
    }

    /**
     * 提交服务器创建圈子
     */
    public final void submitCamp() {
        // Builds the create request the same way as the update in onClick, but without campId, and
        // with activityTime when non-zero and routeId when present. JSON errors are only logged,
        // so the request still goes out with whatever fields were set; any other exception hides
        // the overlay and shows a failure toast.
        progressLayout.setVisibility(View.VISIBLE);
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("campName", clubNameEdit.getText().toString());
                jsonObj.put("description", introductionEdit.getText()
                        .toString());
                if (this.activityTime != 0) {
                    jsonObj.put("activityTime", activityTime);
                    String time = "" + activityTime;
                }
                if (routeId != null) {
                    jsonObj.put("routeId", routeId);
                }
                if (this.countryType == 1) {
                    jsonObj.put("country", this.countryCode);
                    jsonObj.put("province", this.provinceName);
                    jsonObj.put("city", this.cityName);
                    jsonObj.put("area", this.areaCode);

                } else if (this.countryType == 2) {
                    jsonObj.put("country", this.countryCode);
                }
                if (!placeText.getText().toString().equals("")) {
                    jsonObj.put("address", placeText.getText().toString());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 加密token
            params.put("data", jsonObj.toString());
            new TimeUtil();
            params.put("token", TokenEncoder.encode(AppConstants.token + ""
                    + TimeUtil.getTimestamp()));
            params.toString();
            HttpUtil.postForm(ApiUrls.CREATE_CAMP_URL, params,
                    new CreateCampResultCallback(this));
        } catch (Exception e) {
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(this, R.string.src_picuploadfail,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 0:// 相册数据
                Uri uri = data.getData();// 获得图片的uri
                // Gallery and camera results both go to the crop screen, which reports back under
                // code 2.
                startCrop(uri);
                break;
            case 1:// 相机数据
                if (LoadingDialog.hasSdCard()) {
                    // The camera image is read from clubIcon.jpg at the root of external storage
                    // rather than from the returned intent.
                    startCrop(Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory(), "clubIcon.jpg")));
                } else {
                    Toast.makeText(this, getString(R.string.src_cannotfindsdcard),
                            Toast.LENGTH_LONG).show();
                }
                break;
            case 2:// 裁剪完毕
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The crop returns its bitmap inline under "data" because startCrop asks
                        // for return-data; it is written as JPEG at quality 70 to
                        // inmotion/clubIcon.jpg, with the folder created first.
                        Bitmap bitmap = extras.getParcelable("data");
                        if (LoadingDialog.hasSdCard()) {
                            String file = Environment.getExternalStorageDirectory()
                                    + "/inmotion/clubIcon.jpg";
                            File saveFile = new File(file);
                            saveFile.getParentFile().mkdirs();
                            FileOutputStream outStream = null;
                            try {
                                outStream = new FileOutputStream(saveFile);
                                if (bitmap.compress(Bitmap.CompressFormat.JPEG,
                                        70, outStream)) {
                                    outStream.flush();
                                    outStream.close();
                                }

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Records the target path and shows the cropped bitmap together with
                            // the camera layout.
                            this.imagePath = file;
                            iconView.setImageBitmap(bitmap);
                            iconView.setVisibility(View.VISIBLE);
                            this.cameraLayout.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(this,
                                    getString(R.string.src_cannotfindsdcard),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case 707:
                // Domestic place: the country is set to China with code 86 and countryType 1; the
                // label shows the city code, a space, then the district, so "X" and "Y" display as
                // "X Y".
                Bundle extras = data.getExtras();
                PlaceData placeData = extras.getParcelable("placedata");
                String cname = getString(R.string.src_china);
                String ccoun = "86";
                countryName = cname;
                countryCode = ccoun;
                placeNameLine = placeData.getCityCode();
                placeDetail = placeData.getDistrict();
                cityName = placeData.getCity();
                provinceName = placeData.getProvince();
                countryType = 1;
                placeText.setText(placeNameLine + " " + placeDetail);
                break;
            case 777:
                // Foreign place: the country code and name come from the "ccoun" and "cname"
                // extras, and the label shows the name followed by the address.
                Bundle bundle = data.getExtras();
                addressDetail = bundle.getString("address");
                countryCode = bundle.getString("ccoun");
                countryName = bundle.getString("cname");
                countryType = 2;
                placeText.setText(countryName + " " + addressDetail);
                break;
            default:
                break;
        }
    }

    /**
     * 裁剪图片
     */
    private void startCrop(Uri uri) {
        // Asks the system crop activity for a square 1:1 crop scaled to 320 by 320 and returned
        // inline, under request code 2.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CampPermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    /**
     * Marked for the permission dispatcher to run once CAMERA and READ_EXTERNAL_STORAGE are
     * granted; AddCampImageDialogListener handles the choice of album or camera.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    final void showImageSourceDialog() {
        String[] source = new String[]{getString(R.string.src_addalbum),
                getString(R.string.src_addcamera)};
        AlertDialog dialog = new AlertDialog.Builder(this).setItems(source,
                new AddCampImageDialogListener(this)).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    final void showCameraPermissionDenied() {
        Toast.makeText(this, getString(R.string.permission_deny), Toast.LENGTH_SHORT).show();
    }

    // 上传圈子图片
    static void uploadCampImage(AddCampActivity activity, String path, String campId) {
        // Uploads the file at path as the multipart part "campImage", with campId in the JSON data
        // and the same timestamped token; CampSubmitCompleteCallback receives the outcome. If
        // building the request throws, the given activity's overlay is hidden and a failure toast
        // shown.
        File file = new File(path);
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject jsonObj = new JSONObject();
        file.getAbsolutePath();
        try {
            jsonObj.put("campId", campId);
            params.put("data", jsonObj.toString());
            new TimeUtil();
            params.put("token", TokenEncoder.encode(AppConstants.token + ""
                    + TimeUtil.getTimestamp()));
            params.toString();
            HttpUtil.uploadFile(ApiUrls.UPLOAD_CAMP_IMAGE_URL, params, "campImage", file,
                    new CampSubmitCompleteCallback(activity));
        } catch (Exception e) {
            activity.progressLayout.setVisibility(View.GONE);
            Toast.makeText(activity, R.string.src_picuploadfail,
                    Toast.LENGTH_SHORT).show();
        }
    }
}

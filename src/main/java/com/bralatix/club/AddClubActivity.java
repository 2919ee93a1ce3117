/*
 * Creates a club or, when the launching extras hold a "clubInfo" parcel, edits it. The chosen
 * place lives in country, province, city, area and countryType; onCreate seeds these from the
 * club, and onActivityResult overwrites them for request 707 (China) or 777 (other). The picture
 * button goes through AddClubPermissionHelper to showPickerDialog. A gallery Uri (request 0) or
 * camera file (request 1) goes to cropImage, whose 320x320 result (request 2) is saved, shown and
 * blurred into the header. Confirm checks name and place, then posts a JSON "data" field and a
 * timestamped token to the update or add URL.
 */
package com.bralatix.club;

import com.bralatix.util.BitmapUtil;

import com.bralatix.util.LoadingDialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.ble.R;
import com.bralatix.club.selectplace.PlaceData;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.meg7.widget.RectangleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.json.JSONException;
import org.json.JSONObject;

import com.bralatix.util.ByteUtils;

//这个标注为类需要permission，表明某些方法需要permission
@RuntimePermissions
public class AddClubActivity
        extends CommonActivity
        implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView confirmButton;
    RelativeLayout progressLayout;
    RelativeLayout picLayout;
    TextView placeText;
    private EditText clubNameEdit;
    private EditText qqEdit;
    private LinearLayout selectPlaceLayout;
    RectangleImageView iconView;
    RelativeLayout cameraLayout;
    private EditText introductionEdit;
    private ClubInfo clubInfo;
    String clubId;
    /**
     * Path of the last cropped icon written to storage; empty until a crop result arrives.
     */
    String iconPath = "";
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private String countryName = "";
    String placeName = "";
    String placeDetail = "";
    String pendingText = "";
    private String address = "";
    String city = "";
    String area = "";
    String province = "";
    String country = "";
    /**
     * Place state checked by confirm: 0 means no place yet and blocks saving, 1 means China (all
     * four address parts are sent), 2 means another country (only country is sent).
     */
    int countryType = 0;
    /**
     * True once a clubInfo extra is found; it selects the update URL and sends clubId and qqGroup
     * instead of activityTime and routeId.
     */
    private boolean editMode = false;
    /**
     * 0 means no activity time was passed in; the create request includes the field only when it
     * is non-zero.
     */
    private long activityTime = 0l;
    /**
     * Sent only by the create request, and only when the extra was present.
     */
    private String routeId;//路线id

    public AddClubActivity() {
        new AddClubHandler(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_add);
        backLayout = (LinearLayout) findView(R.id.toback);
        selectPlaceLayout = (LinearLayout) findView(R.id.select_place);
        placeText = (TextView) findView(R.id.place);
        clubNameEdit = (EditText) findView(R.id.club_name);
        confirmButton = (TextView) findView(R.id.confirm);
        progressLayout = (RelativeLayout) findView(R.id.progressLayout);
        picLayout = (RelativeLayout) findView(R.id.picly);
        iconView = (RectangleImageView) findView(R.id.icon);
        cameraLayout = (RelativeLayout) findView(R.id.camera);
        introductionEdit = (EditText) findView(R.id.introduction);
        iconView.setVisibility(View.GONE);
        qqEdit = (EditText) findView(R.id.club_qq);
        backLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        picLayout.setOnClickListener(this);
        selectPlaceLayout.setOnClickListener(this);
        // Extras are optional; with none, the screen stays in create mode with no place chosen.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("clubInfo")) {
                editMode = true;
                confirmButton.setText(getString(R.string.updateinfo));
                clubInfo = b.getParcelable("clubInfo");
                clubId = clubInfo.getClubId();

                introductionEdit.setText("" + clubInfo.getDescription());
                clubNameEdit.setText("" + clubInfo.getClubName());

                city = clubInfo.getCity();
                country = clubInfo.getCountry();
                area = clubInfo.getArea();
                province = clubInfo.getProvince();
                // Country code "86" marks China and any other non-empty code another country; an
                // empty code leaves countryType at 0, so a place must be picked before saving.
                if (clubInfo.getCountry().equals("86")) {
                    countryType = 1;
                } else {
                    if (!clubInfo.getCountry().equals("")) {
                        countryType = 2;
                    }
                }
                placeText.setText(ByteUtils.formatAddress(this, clubInfo.getCountry(), clubInfo.getProvince(), clubInfo
                        .getCity(), clubInfo.getArea()));

                // The logo is fetched only when its URL is non-blank, and AddClubImageListener
                // receives the loaded image.
                if (clubInfo.getLogo() != null) {
                    if (!clubInfo.getLogo().trim().equals("")) {
                        imageLoader.loadImage(clubInfo.getLogo(), (DisplayImageOptions) null, new AddClubImageListener(this));
                    }
                }
            }

            // These two extras are read whether or not clubInfo is present, but only the create
            // request sends them.
            if (b.containsKey("activityTime")) {
                activityTime = b.getLong("activityTime");
            }

            if (b != null && b.containsKey("routeId")) {
                routeId = b.getString("routeId");
            }
        }
    }

    public void onClick(View v) {
        if (v == backLayout) {

            finish();
            return;
        }
        if (v == confirmButton) {
            // A blank name or an unset place (countryType 0) stops here with a toast, before any
            // request is built.
            if (clubNameEdit.getText().toString().trim().equals("") || countryType == 0) {
                Toast.makeText(this, R.string.src_allnull, Toast.LENGTH_SHORT).show();
                return;
            }
            if (editMode) {
                // The overlay stays visible until something hides it; the catch below hides it
                // when building or sending fails.
                progressLayout.setVisibility(View.VISIBLE);
                try {
                    HashMap<String, String> params = new HashMap<String, String>();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("clubId", clubId);
                        jsonObject.put("clubName", clubNameEdit.getText().toString());
                        jsonObject.put("qqGroup", qqEdit.getText().toString());
                        jsonObject.put("description", introductionEdit.getText().toString());
                        if (countryType == 1) {
                            jsonObject.put("country", country);
                            jsonObject.put("province", province);
                            jsonObject.put("city", city);
                            jsonObject.put("area", area);
                        }
                        else if (countryType == 2) {
                            jsonObject.put("country", country);
                        }
                        if (!placeText.getText().toString().equals("")) {
                            jsonObject.put("address", placeText.getText().toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    params.put("data", jsonObject.toString());

                    //token
                    String tk = AppConstants.token + new TimeUtil().getTimestamp();
                    // The token is AppConstants.token followed by the current timestamp, then
                    // encoded, so its input changes with every request.
                    String afterToken = TokenEncoder.encode(tk);
                    params.put("token", afterToken);
                    params.toString();
                    // AddClubCallback handles the update response.
                    HttpUtil.postForm(ApiUrls.updateClubUrl, params, new AddClubCallback(this));
                } catch (Exception e) {
                    progressLayout.setVisibility(View.GONE);
                    Toast.makeText(this, R.string.src_picuploadfail, Toast.LENGTH_SHORT).show();
                }
            }
            else {
                progressLayout.setVisibility(View.VISIBLE);
                try {
                    HashMap<String, String> params = new HashMap<String, String>();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("clubName", clubNameEdit.getText().toString());
                        jsonObject.put("description", introductionEdit.getText().toString());
                        // Unlike the update request, creation omits clubId and qqGroup and may add
                        // activityTime and routeId.
                        if (activityTime != 0l) {
                            jsonObject.put("activityTime", activityTime);
                        }
                        if (routeId != null) {
                            jsonObject.put("routeId", routeId);
                        }
                        if (countryType == 1) {
                            jsonObject.put("country", country);
                            jsonObject.put("province", province);
                            jsonObject.put("city", city);
                            jsonObject.put("area", area);
                        }
                        else if (countryType == 2) {
                            jsonObject.put("country", country);
                        }
                        if (!placeText.getText().toString().equals("")) {
                            jsonObject.put("address", placeText.getText().toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    params.put("data", jsonObject.toString());

                    //token
                    String tk = AppConstants.token + new TimeUtil().getTimestamp();
                    String afterToken = TokenEncoder.encode(tk);
                    params.put("token", afterToken);
                    params.toString();
                    // The create response goes to AddClubCallback2, a separate callback from the
                    // update path.
                    HttpUtil.postForm(ApiUrls.addClubUrl, params, new AddClubCallback2(this));
                } catch (Exception e) {
                    progressLayout.setVisibility(View.GONE);
                    Toast.makeText(this, R.string.src_picuploadfail, Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
        if (v == picLayout) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard opened by the name field before the permission prompt or picker
            // appears.
            manager.hideSoftInputFromWindow(clubNameEdit.getWindowToken(), 0);
            // 检查并申请相机与存储权限，获得后弹出图片来源选择框
            AddClubPermissionHelper.checkAndRequestPermissions(this);
        }
        if (v == selectPlaceLayout) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(clubNameEdit.getWindowToken(), 0);
            // Item 0 is China and item 1 another country; AddClubDialogListener acts on the tapped
            // index.
            final String[] type = new String[]{getString(R.string.src_china), getString(R.string.src_other)};
            Dialog alert = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
                    .setItems(type, new AddClubDialogListener(this))
                    .create();
            alert.setCanceledOnTouchOutside(true);
            alert.show();
            return;
        }
    }

    //下面分别为取得相机权限的 "授权" "拒绝" 时的处理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated method
        AddClubPermissionHelper.onPermissionsResult(this, requestCode, grantResults);
    }
    //下面注解与需要类添加的注解（注解1）对方法授予权限，此时方法需要permission
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    final void showPickerDialog() {
        // Per the annotation, this runs once camera and storage-read permissions are granted; item
        // 0 is the album, item 1 the camera, and AvatarSourceDialogListener acts on the choice.
        final String[] type = new String[]{getString(R.string.src_addalbum), getString(R.string.src_addcamera)};
        Dialog alert = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
                .setItems(type, new AvatarSourceDialogListener(this))
                .create();
        alert.setCanceledOnTouchOutside(true);
        alert.show();
    }

    //相机或存储权限被拒绝时
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    final void onCameraPermissionDenied() {
        // Denial only shows a toast; the picker is not opened.
        Toast.makeText(this, getString(R.string.permission_deny), Toast.LENGTH_SHORT).show();

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result ends here for every request code, so neither the place nor the image
        // changes.
        if (resultCode == RESULT_CANCELED) { // 返回码
            return;
        }
        switch (requestCode) {
            case 0:
                // Gallery pick: the returned Uri is cropped, and the crop comes back as request 2.
                Uri mImaeUri = data.getData(); // 获取图像的相对路径
                cropImage(mImaeUri); // 图片裁剪
                break;
            case 1: // 相机拍照返回，裁剪保存的照片
                if (LoadingDialog.hasSdCard()) {
                    // The camera photo is read from clubIcon.jpg at the storage root, so the
                    // camera must have written it there; the crop is later saved under /inmotion
                    // instead.
                    mImaeUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "clubIcon.jpg")); // 保证“file:/”的格式
                    cropImage(mImaeUri);
                } else {
                    Toast.makeText(this, getString(R.string.src_cannotfindsdcard), Toast.LENGTH_LONG).show();
                }
                break;
            case 2: // 返回图片裁剪后的结果
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The cropped bitmap comes inline under "data" because cropImage asks for
                        // return-data.
                        Bitmap photo = extras.getParcelable("data");
                        if (LoadingDialog.hasSdCard()) {
                            String path = Environment.getExternalStorageDirectory() +
                                    "/inmotion/clubIcon.jpg"; // 保存为准确的JPG文件
                            File file = new File(path);
                            // Creates the inmotion folder if it is missing, so the output stream
                            // can be opened.
                            file.getParentFile().mkdirs();
                            try {
                                FileOutputStream fout = new FileOutputStream(file);
                                // Writes JPEG at quality 70; the stream is flushed and closed only
                                // when compression reports success.
                                if (photo.compress(Bitmap.CompressFormat.JPEG, 70, fout)) {
                                    fout.flush();
                                    fout.close();
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // The preview uses the in-memory bitmap and does not re-read the file.
                            iconPath = path;
                            //本地新头像直接显示
                            iconView.setImageBitmap(photo);
                            iconView.setVisibility(View.VISIBLE);
                            cameraLayout.setVisibility(View.VISIBLE);
                            // Also builds the blurred header background from the same bitmap.
                            showIconPreview(photo);
                        } else {
                            Toast.makeText(this, getString(R.string.src_cannotfindsdcard), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case 707: // 地区选择,中国
                ;
                // China place: country becomes "86", the code onCreate also treats as China, and
                // the label shows the city code plus the district.
                Bundle bundle = data.getExtras();
                PlaceData placeData = bundle.getParcelable("placedata");
                countryName = getString(R.string.src_china);
                country = "86";
                placeName = placeData.getCityCode();
                placeDetail = placeData.getDistrict();
                city = placeData.getCity();
                province = placeData.getProvince();
                countryType = 1;
                placeText.setText("" + placeName + " " + placeDetail);
                break;
            case 777: // 地区选择，其它
                // Other country: only the code, name and free-text address come back; province,
                // city and area keep earlier values, but type 2 never sends them.
                Bundle extras = data.getExtras();
                address = extras.getString("address");
                country = extras.getString("ccoun");
                countryName = extras.getString("cname");
                countryType = 2;
                placeText.setText(countryName + " " + address);
                break;
            default:
                break;
        }
    }

    // 裁剪图片
    private void cropImage(Uri uri) {
        // Uses the crop action with a square 1:1 frame and a 320x320 output returned inside the
        // result intent, which arrives as request 2.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320); // 输出图片大小
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    // 按屏幕宽度截取头像中间部分，处理后设为头像区域背景
    void showIconPreview(Bitmap bitmap) {
        if (bitmap != null) {
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

            final int screenWidth = wm.getDefaultDisplay().getWidth();
            // Keeps a full-width strip from the middle whose share of the height is 190 dp over
            // the screen width in dp. Example: if pxToDp gives 360, scale is about 0.528; a
            // 320-pixel-high crop gives globalHeight 168 and startHeight (320 − 168) × 0.5 = 76,
            // so rows 76 to 243 are kept.
            final float scale = ((float) 190) / DisplayUtil.pxToDp(screenWidth);
            int globalHeight = (int) (scale * bitmap.getHeight());
            int startHeight = (int) ((bitmap.getHeight() - globalHeight) * 0.5);

            Matrix matrix = new Matrix();
            // Identity scale, so createBitmap copies the strip at its own size before
            // BitmapUtil.blur processes it.
            matrix.postScale(1f, 1f);
            bitmap = BitmapUtil.blur(this, Bitmap.createBitmap(bitmap, 0, startHeight
                    , bitmap.getWidth(), globalHeight, matrix, true));

            @SuppressWarnings("deprecation")
            final BitmapDrawable backgroundDrawable = new BitmapDrawable(bitmap);

            // Posting to picLayout runs ActivityBackgroundRunnable on the UI thread after the
            // current work finishes.
            picLayout.post(new ActivityBackgroundRunnable(this, backgroundDrawable));

        }
    }

    // 上传俱乐部图标
    void uploadClubLogo(String path, String clubId) {
        // Sends the file at path as the "clubLogo" part, with clubId in the data JSON and a
        // freshly encoded token; AddClubFinishCallback handles the reply.
        File file = new File(path);
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("clubId", clubId);
            params.put("data", jsonObject.toString());

            //token
            String tk = AppConstants.token + new TimeUtil().getTimestamp();
            String afterToken = TokenEncoder.encode(tk);
            params.put("token", afterToken);
            params.toString();
            HttpUtil.uploadFile(ApiUrls.uploadClubLogoUrl, params, "clubLogo", file, new AddClubFinishCallback(this));
        } catch (Exception e) {
            // On failure, hides the overlay and shows the upload-failed message.
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(this, R.string.src_picuploadfail, Toast.LENGTH_SHORT).show();
        }
    }


}

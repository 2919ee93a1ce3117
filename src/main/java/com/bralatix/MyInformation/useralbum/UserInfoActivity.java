/*
 * Shows a user's profile and, when it belongs to the signed-in user, lets them edit it and upload
 * a new avatar. onCreate picks the editable or read-only layout from the passed user name, binds
 * the views, draws the avatar through refreshViews and posts a token-signed profile request that
 * UserInfoResponseHandler answers. Pickers, dialogs and onActivityResult collect edits into fields
 * such as gender, the region codes, regionType and avatarUrl, and the add button sends them all in
 * one modify request. Changing the avatar runs a fixed chain: permission check, album or camera,
 * system crop, JPEG save and upload, with request codes linking each step to the next.
 */
package com.bralatix.MyInformation.useralbum;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.MyCars.Map.DatePickerPopup;
import com.bralatix.Share.picRead.ImagePagerActivity;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoadingDialog;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.meg7.widget.RectangleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.json.JSONObject;

@RuntimePermissions
public class UserInfoActivity extends CommonActivity implements View.OnClickListener {
    private ImageButton backButton;
    private RectangleImageView headImage;
    private LinearLayout uploadAvatarLayout;
    private LinearLayout sexLayout;
    private LinearLayout birthdayLayout;
    private LinearLayout placeLayout;
    private LinearLayout changePwLayout;

    private TextView addButton;

    /**
     * True when the passed user name equals the signed-in name ignoring case, or is empty. It
     * decides the layout, which views are bound and which listeners are set, so views bound only
     * in the own layout are left null when it is false.
     */
    boolean isOwnProfile;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    /**
     * 性别
     */
    TextView genderText;
    /**
     * Stays 0 until a sex is picked; see the modify request for how 0 is treated.
     */
    int gender = 0;
    /**
     * 生日
     */
    TextView dateText;
    String countryName = "";
    String pendingSex = "";
    String pendingBirthday = "";
    String pendingPlace = "";
    TextView userNameText;
    ProgressBar uploadProgressView;
    TextView regionText;
    /**
     * 用户名
     */
    EditText userNameValueText;
    /**
     * 电话
     */
    TextView phoneText;
    /**
     * 邮箱
     */
    EditText emailText;
    EditText realNameText;

    /**
     * Starts as the avatar extra; after a crop it becomes the local head.jpg path, which the head
     * click then passes to the pager unchanged because it does not start with http.
     */
    String avatarUrl = "";

    /**
     * Sent back to the caller as ischangehead when back is pressed.
     */
    boolean avatarChanged = false;

    String address = "";
    String cityName = "";
    String areaName = "";
    String provinceName = "";
    /**
     * Location codes filled by the pickers; regionType decides which of them the modify request
     * sends.
     */
    String countryCode = "";
    String provinceCode = "";
    String cityCode = "";
    String areaCode = "";
    /**
     * Value 1 sends the country, province, city and area codes plus the address; value 2 sends the
     * country and address with the other three as empty strings; any other value, including the
     * initial 0, sends no location keys. Request 777 sets it to 2.
     */
    int regionType = 0;
    /**
     * 工作
     */
    EditText careerText;
    /**
     * Passed to DatePickerPopup so that the picked date comes back through UserInfoHandler.
     */
    Handler handler = new UserInfoHandler(this);
    private String userId = "";
    private String userName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each extra falls back to an empty string when its key is absent.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            userId = bundle.getString("userId", "");
            userName = bundle.getString("userName", "");
            avatarUrl = bundle.getString("avatar", "");

            String myUserName = AppConstants.userName;
            new StringBuilder().append(userName.equalsIgnoreCase(AppConstants.userName));

            // For example, a passed name of Tom with a stored name of tom opens the editable
            // layout, and so does an empty name.
            if (userName.equalsIgnoreCase(AppConstants.userName) || userName.equals("")) {
                isOwnProfile = true;
                setContentView(R.layout.activity_userinfo);
            } else {
                isOwnProfile = false;
                setContentView(R.layout.activity_otherinfo);
            }
        }

        // Both layouts share ids such as sex, birthday, upload, place, job, head and backBtn; only
        // the own layout is searched for the edit fields, the pickers and the add button.
        if (isOwnProfile) {
            userNameValueText = (EditText) findViewById(R.id.username);
            genderText = (TextView) findViewById(R.id.sex);
            dateText = (TextView) findViewById(R.id.birthday);
            userNameText = (TextView) findViewById(R.id.upload);
            regionText = (TextView) findViewById(R.id.place);
            emailText = (EditText) findViewById(R.id.mail);
            realNameText = (EditText) findViewById(R.id.realname);
            careerText = (EditText) findViewById(R.id.job);
            uploadProgressView = (ProgressBar) findViewById(R.id.pb);
            phoneText = (TextView) findViewById(R.id.phone);

            headImage = (RectangleImageView) findViewById(R.id.head);

            backButton = (ImageButton) findViewById(R.id.backBtn);
            addButton = (TextView) findViewById(R.id.addBtn);

            uploadAvatarLayout = (LinearLayout) findViewById(R.id.uploadavatar);
            birthdayLayout = (LinearLayout) findViewById(R.id.selectbirthday);
            sexLayout = (LinearLayout) findViewById(R.id.selectsex);
            placeLayout = (LinearLayout) findViewById(R.id.selectplace);
            changePwLayout = (LinearLayout) findViewById(R.id.changepw);

            userNameValueText.setText(userName);
        } else {
            genderText = (TextView) findViewById(R.id.sex);
            dateText = (TextView) findViewById(R.id.birthday);
            userNameText = (TextView) findViewById(R.id.upload);
            regionText = (TextView) findViewById(R.id.place);

            careerText = (EditText) findViewById(R.id.job);

            headImage = (RectangleImageView) findViewById(R.id.head);

            backButton = (ImageButton) findViewById(R.id.backBtn);

            // Another user's profile shows the name as plain text and locks the career field.
            userNameText.setText(userName);
            careerText.setEnabled(false);
        }

        // Draws the passed avatar right away, before the profile request has returned.
        refreshViews();

        //获取个人信息
        String token = AppConstants.token;
        // Without a stored token no profile request is made and only a toast is shown.
        if (token != null) {
            TimeUtil timeUtil = new TimeUtil();

            final java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
            JSONObject json = new JSONObject();
            try {
                // The signature is the stored token with the current timestamp appended, run
                // through TokenEncoder; the modify request and the avatar upload use the same
                // recipe, so a change here has to be made in all three places.
                String nowTime = "" + TimeUtil.getTimestamp();
                token += "" + nowTime;
                String encryptToken = TokenEncoder.encode(token);
                params.put("token", encryptToken);
                json.put("userId", userId);
                // The form carries the encoded token and a JSON data string holding the userId to
                // look up.
                params.put("data", json.toString());
                HttpUtil.postForm(ApiUrls.userInfoUrl, params, new UserInfoResponseHandler(this));
            } catch (Exception e) {
                new StringBuilder().append(e);
                e.printStackTrace();
            }

        } else {
            Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
        }

        // In the read-only layout only the avatar and the back button respond, so every other
        // onClick case is reachable only on one's own profile.
        if (isOwnProfile) {
            headImage.setOnClickListener(this);
            backButton.setOnClickListener(this);
            addButton.setOnClickListener(this);
            uploadAvatarLayout.setOnClickListener(this);
            birthdayLayout.setOnClickListener(this);
            sexLayout.setOnClickListener(this);
            placeLayout.setOnClickListener(this);
            changePwLayout.setOnClickListener(this);
            phoneText.setOnClickListener(this);
        } else {
            headImage.setOnClickListener(this);
            backButton.setOnClickListener(this);
        }
    }

    /**
     * Display options are built only when there is an avatar URL; an empty URL, or an exception
     * from the loader, falls through to the fixed drawable URI at the end.
     */
    final void refreshViews() {
        if (!avatarUrl.equals("")) {
            BitmapFactory.Options options = new BitmapFactory.Options();

            displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.new_avatar)
                    .showImageForEmptyUri(R.drawable.new_avatar)
                    .showImageOnFail(R.drawable.new_avatar)
                    .cacheInMemory()
                    .cacheOnDisc()
                    .considerExifParams(true)
                    .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .decodingOptions(options)
                    .resetViewBeforeLoading()
                    .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                    .build();
            //加载用户的头像
            try {
                // The return skips the fallback; if displayImage throws, the empty catch lets the
                // fallback image be shown instead.
                imageLoader.displayImage(avatarUrl, headImage, displayOptions);
                return;
            } catch (Exception e) {
            }
        }
        imageLoader.displayImage("drawable://2130838443", headImage, displayOptions);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                // Hands back the launching Intent with ischangehead set, using RESULT_FIRST_USER,
                // so a caller that started this screen for a result can tell whether to reload the
                // avatar.
                Intent data = getIntent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("ischangehead", avatarChanged);
                data.putExtras(bundle);
                setResult(Activity.RESULT_FIRST_USER, data);
                finish();
                break;
            case R.id.addBtn:
                // The checks run in order and stop at the first failure: an empty nickname, then
                // an empty email, then an email that LoadingDialog.isEmail rejects, all on trimmed
                // text.
                if ("".equals(userNameValueText.getText().toString().trim())) {
                    Toast.makeText(this, R.string.nickname_null, Toast.LENGTH_SHORT).show();
                } else if ("".equals(emailText.getText().toString().trim())) {
                    Toast.makeText(this, R.string.mail_null, Toast.LENGTH_SHORT).show();
                } else if (!LoadingDialog.isEmail(emailText.getText().toString().trim())) {
                    Toast.makeText(this, R.string.src_email_error, Toast.LENGTH_SHORT).show();
                } else {

                    String token = AppConstants.token;
                    if (token != null) {
                        TimeUtil timeUtil = new TimeUtil();

                        final java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
                        JSONObject json = new JSONObject();
                        try {
                            String nowTime = "" + TimeUtil.getTimestamp();
                            token += "" + nowTime;
                            String encryptToken = TokenEncoder.encode(token);
                            params.put("token", encryptToken);
                            // userName is sent trimmed and also kept as curUserName for
                            // ModifyInfoResponseHandler, while realName, career, phone and email
                            // are sent untrimmed.
                            json.put("userName", userNameValueText.getText().toString().trim());
                            final String curUserName = userNameValueText.getText().toString().trim();
                            json.put("realName", realNameText.getText().toString());

                            json.put("career", careerText.getText().toString());

                            // Sex is sent only as 1 or 2, so the initial 0 leaves the key out of
                            // the request.
                            if (gender == 1 || gender == 2) {
                                json.put("sex", gender);
                            }
                            json.put("phone", phoneText.getText().toString());
                            json.put("email", emailText.getText().toString());

                            // For example, after request 777 regionType is 2, so the country and
                            // address are sent and province, city and area go out as empty
                            // strings.
                            if (regionType == 1) {
                                json.put("country", countryCode);
                                json.put("province", provinceCode);
                                json.put("city", cityCode);
                                json.put("area", areaCode);
                                json.put("address", address);
                            } else if (regionType == 2) {
                                json.put("country", countryCode);
                                json.put("address", address);
                                json.put("province", "");
                                json.put("city", "");
                                json.put("area", "");
                            }

                            // A non-empty birthday text must be yyyy-MM-dd; it is sent as Unix
                            // seconds computed by birthdayToSeconds.
                            String birthday = dateText.getText().toString();
                            if (birthday != null && !birthday.equals("")) {
                                long seconds = birthdayToSeconds(birthday);
                                json.put("birthday", seconds);
                            }
                            params.put("data", json.toString());
                            // The handler receives this activity and the trimmed name that was
                            // submitted.
                            HttpUtil.postForm(ApiUrls.modifyUserInfoUrl, params, new ModifyInfoResponseHandler(this, curUserName));

                        } catch (Exception e) {
                            new StringBuilder().append(e);
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.head:
                // Only a non-empty avatar opens the pager, as a one-element array shown from index
                // 0.
                if (avatarUrl != null && !avatarUrl.equals("")) {
                    String[] avatarUrls;
                    // A URL beginning with http, in any letter case, gets the fixed suffix
                    // appended; a local path such as the saved head.jpg is passed unchanged.
                    if (avatarUrl.substring(0, 4).equalsIgnoreCase("http")) {
                        avatarUrls = new String[1];
                        avatarUrls[0] = avatarUrl + ".thisismyinmotionhead";
                    } else {
                        avatarUrls = new String[1];
                        avatarUrls[0] = avatarUrl;
                    }
                    Intent intent = new Intent(this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", avatarUrls);
                    intent.putExtra("image_index", 0);
                    startActivity(intent);

                }
                break;
            case R.id.phone:
                // Request 3: in onActivityResult the phone extra returned by this screen replaces
                // the number shown.
                startActivityForResult(new Intent(this, ModifyPhoneActivity.class), 3);
                break;
            // Item 0 is China and item 1 is other; CountryPickListener receives the chosen index.
            case R.id.selectplace:
                //选择国家
                Dialog countryPickerDialog = new AlertDialog.Builder(
                        new ContextThemeWrapper(this, R.style.AlertDialogCustom))
                        .setItems(new String[]{getString(R.string.src_china), getString(R.string.src_other)},
                                new CountryPickListener(this))
                        .create();
                countryPickerDialog.setCanceledOnTouchOutside(true);
                countryPickerDialog.show();

                break;
            case R.id.uploadavatar:
                // Storage read permission is requested first; the avatar-source dialog appears
                // only from onStoragePermissionGranted.
                PermissionHelper2.requestStoragePermission(this);
                break;
            // Item 0 is male and item 1 is female; GenderPickListener receives the chosen index.
            case R.id.selectsex:
                //选择性别
                Dialog genderPickerDialog = new AlertDialog.Builder(
                        new ContextThemeWrapper(this, R.style.AlertDialogCustom))
                        .setItems(new String[]{getString(R.string.src_male), getString(R.string.src_female)},
                                new GenderPickListener(this))
                        .create();
                genderPickerDialog.setCanceledOnTouchOutside(true);
                genderPickerDialog.show();

                break;
            case R.id.selectbirthday:
                //选择出生日期
                DatePickerPopup menu = new DatePickerPopup(this, 2, handler);
                // The popup reports through handler, and the window behind it is dimmed to half
                // opacity while it is shown.
                menu.setAnimationStyle(R.style.style_date_anim);
                menu.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

                //背景变暗
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);

                menu.setOnDismissListener(new PopupDismissListener(this));
                break;
            case R.id.changepw:
                startActivity(new Intent(this, ChangePassWordActivity.class));
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results skip the switch, but super runs either way; each other result is
        // routed by the request code that started it.
        if (resultCode != Activity.RESULT_CANCELED) {
            String imagePaths;
            switch (requestCode) {
                // Request 0 delivers a picked image Uri, which goes straight to cropping.
                case 0:
                    Uri uri_ = data.getData();
                    startCrop(uri_);
                    break;
                // Request 1 is the camera result, which was written to faceImage.jpg on external
                // storage; this name has to match the one in onCameraPermissionGranted.
                case 1:

                    if (LoadingDialog.hasSdCard()) {
                        startCrop(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "faceImage.jpg")));

                    } else {
                        Toast.makeText(UserInfoActivity.this, getString(R.string.src_cannotfindsdcard), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 3:
                    Bundle bundle = data.getExtras();
                    phoneText.setText(data.getStringExtra("phone"));
                    break;
                // Request 4 is the crop result: the returned Uri is decoded to a bitmap, saved as
                // JPEG at quality 70 to head.jpg on external storage, shown and uploaded. A result
                // without a Uri does nothing.
                case 4:
                    if (data != null) {
                        if (data.getData() != null) {
                            //图片路径
                            Uri uri = data.getData();
                            Bitmap bitmap = null;
                            try {
                                bitmap = BitmapFactory.decodeStream(getContentResolver()
                                        .openInputStream(uri));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            if (bitmap == null) {
                                // The cropped picture could not be opened or decoded: nothing to upload.
                                Toast.makeText(this, R.string.src_picuploadfail, Toast.LENGTH_SHORT).show();
                            } else if (LoadingDialog.hasSdCard()) {
                                imagePaths = Environment.getExternalStorageDirectory() + "/head.jpg";
                                File headFile = new File(imagePaths);

                                try {
                                    // head.jpg is overwritten on every crop, and the upload below
                                    // reads that same path.
                                    FileOutputStream out = new FileOutputStream(headFile);

                                    // The stream is flushed and closed only when compress reports
                                    // success.
                                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out)) {

                                        out.flush();

                                        out.close();
                                    }
                                } catch (FileNotFoundException e1) {
                                    e1.printStackTrace();
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }

                                headImage.setImageBitmap(bitmap);
                                // The progress bar is shown here; the FileNotFoundException branch
                                // hides it again and shows a failure toast.
                                uploadProgressView.setVisibility(View.VISIBLE);

                                final File file = new File(imagePaths);
                                final java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
                                String filePath = file.getAbsolutePath();
                                try {
                                    String token = AppConstants.token;
                                    TimeUtil timeUtil = new TimeUtil();
                                    String nowTime = "" + TimeUtil.getTimestamp();
                                    token += "" + nowTime;
                                    String encryptToken = TokenEncoder.encode(token);
                                    params.put("token", encryptToken);

                                    // Sent as a multipart upload under the field name avatarFile,
                                    // signed with the same token recipe;
                                    // AvatarUploadResponseHandler receives this activity.
                                    HttpUtil.uploadFile(ApiUrls.uploadAvatarUrl, params, "avatarFile", file, new AvatarUploadResponseHandler(this));
                                } catch (FileNotFoundException e) {
                                    uploadProgressView.setVisibility(View.INVISIBLE);
                                    Toast.makeText(this, R.string.src_picuploadfail, Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Set before the upload has answered, so a later avatar click
                                // opens the local file.
                                avatarUrl = imagePaths;

                            } else {
                                Toast.makeText(UserInfoActivity.this, getString(R.string.src_cannotfindsdcard), Toast.LENGTH_LONG).show();
                            }
                        }

                    }
                    break;
                // Request 777 carries the address, the country code as ccoun and the country name
                // as cname; for example, a cname of China with an address of Beijing shows as
                // China Beijing.
                case 777:
                    Bundle extras = data.getExtras();
                    address = extras.getString("address");
                    countryCode = extras.getString("ccoun");
                    countryName = extras.getString("cname");
                    regionType = 2;

                    regionText.setText(countryName + " " + address);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The result returns as request 4.
     */
    private void startCrop(Uri uri) {

        // 调用系统的裁剪功能
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");
        // 下面这个crop=true是设置在开启的Intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是剪裁图片的宽高

        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        // return-data asks for the bitmap inside the result, but request 4 uses only the returned
        // Uri.
        intent.putExtra("return-data", true);
        intent.putExtra("output", Uri.parse("file:///sdcard/temp.jpg"));
        startActivityForResult(intent, 4);
    }

    /**
     * Parses yyyy-MM-dd in the default time zone and floors milliseconds to seconds; with a UTC
     * default zone, 1970-01-02 gives 86400000 ms and so 86400.
     */
    private static long birthdayToSeconds(String birthDayString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date birthDate = null;

        try {
            birthDate = simpleDateFormat.parse(birthDayString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long seconds = birthDate.getTime() / 1000;

        new StringBuilder().append(seconds);
        return seconds;
    }

    /**
     * Runs once read-storage permission is granted; AvatarPickerClickListener receives the chosen
     * source index, with item 0 the phone album and item 1 the camera.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    final void onStoragePermissionGranted() {
        //选择头像来源
        String[] avatarSources = {getString(R.string.src_phoneambum), getString(R.string.src_photograph)};
        Dialog avatarDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.AlertDialogCustom))
                .setItems(avatarSources, new AvatarPickerClickListener(this))
                .create();

        avatarDialog.setCanceledOnTouchOutside(true);
        avatarDialog.show();
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    final void onStoragePermissionDenied() {
        //存储权限被拒绝
        Toast.makeText(this, getString(R.string.permission_deny), Toast.LENGTH_SHORT).show();
    }

    /**
     * The capture is written to faceImage.jpg on external storage and returns as request 1;
     * without an SD card only a toast is shown.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    final void onCameraPermissionGranted() {
        //从相机获取
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        if (LoadingDialog.hasSdCard()) {
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                            "faceImage.jpg")));
            startActivityForResult(openCameraIntent, 1);
        } else {
            Toast.makeText(UserInfoActivity.this, getString(R.string.src_cannotfindsdcard), Toast.LENGTH_LONG).show();
        }
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    final void onCameraPermissionDenied() {
        //拍照权限被拒绝
        Toast.makeText(this, getString(R.string.permission_deny), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The helper maps the request code and grant results to the granted or denied methods
        // above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        PermissionHelper2.handlePermissionResult(UserInfoActivity.this, requestCode, grantResults);
    }

    /** After a new avatar is uploaded: the album reloads the user when this screen closes. */
    static void updateAvatarAfterUpload(UserInfoActivity activity) {
        activity.avatarChanged = true;
    }
}

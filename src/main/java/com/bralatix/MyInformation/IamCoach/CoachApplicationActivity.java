/*
 * Collects a coach applicant's name, ID card number and Alipay account plus one photo, then passes
 * them on to the recommend-code step. Tapping the picture area asks for camera and storage
 * permission, and showPickDialog then offers album, camera and, once a picture is set, a view
 * option. An album result stores the picked file's path. onResume, which Android runs after
 * onActivityResult, compresses that file into external storage, shows it and records the
 * compressed path. The next button checks the fields and that path before starting
 * EnterRecommendCodeActivity with request code 100, and a result code of 100 from it opens
 * IamCoachActivity and closes this screen.
 */
package com.bralatix.MyInformation.IamCoach;

import com.bralatix.util.BitmapUtil;
import com.bralatix.util.LoadingDialog;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.Share.picRead.ImagePagerActivity;
import com.bralatix.ble.R;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;


/**
 *  申请进行界面
 *  @ClassName: CoachApplicationActivity
 *  @Description: CoachApplicatioin
 */
@RuntimePermissions
public class CoachApplicationActivity extends CommonActivity implements View.OnClickListener {
	private RelativeLayout  picLayout;
	ImageView picturePreview;
	private EditText identityNameEdit;// 姓名
	private EditText identityCardEdit;// 身份证号
	private EditText alipayEdit;// 支付宝账号
	private Button nextButton;// 下一步按钮
	private ImageButton backButton;
	private LinearLayout uploadPicLayout;	// 上传图片的布局
	/**
	 * Decides whether showPickDialog offers two items or three. It is set only after the
	 * compressed picture has been handed to the image loader.
	 */
	private boolean hasPicture = false;	// 标记是否已设置图片
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();// 图片加载引擎
	/** 待处理的本地图片路径 */
	String localPicturePath = "";
	/**
	 * Path of the compressed copy written by compressImage. It stays empty until a picture is
	 * processed, and the next button will not proceed while it is empty.
	 */
	String uploadedPicPath = "";
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions; // 图片加载设置
	int screenWidth;// 屏幕宽度
	int imagePadding;// 显示图片时在左右的间隙
	TextView hintText;

	/**
	 * 打开大图浏览
	 * @param urls 要显示的图片地址
	 */
	final void openImagePager(String[] urls) {
		// The pager always opens at the first URL, index 0.
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", 0);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_coach_application);
		findViewById(R.id.progressLayout);
		nextButton = (Button) findViewById(R.id.next);
		identityNameEdit = (EditText) findViewById(R.id.identity_name);
		identityCardEdit = (EditText) findViewById(R.id.identity_card_number);
		alipayEdit = (EditText) findViewById(R.id.zhifubao);
		picLayout = (RelativeLayout) findViewById(R.id.picly);
		picturePreview = (ImageView) findViewById(R.id.imageView1);
		uploadPicLayout = (LinearLayout) findViewById(R.id.upload_pic_ly);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		hintText = (TextView) findViewById(R.id.hinttext);

		// 获取窗体对象
		WindowManager mWindowMgr = (WindowManager) getSystemService(WINDOW_SERVICE);

		// 获取屏幕宽高
		screenWidth = mWindowMgr.getDefaultDisplay().getWidth();

		mWindowMgr.getDefaultDisplay().getHeight();
		imagePadding = DisplayUtil.dpToPx(10.0f);

		// The preview's maximum size follows the aspect ratio of its current drawable. For a
		// 200x100 drawable the ratio is 0.5, so on a 1080-pixel-wide screen the height is capped
		// at 540, and the width is capped at the screen width less 10 dp on each side.
		int w = picturePreview.getDrawable().getMinimumWidth();
		int h = picturePreview.getDrawable().getMinimumHeight();
		double ration = h / (double)w;
		picturePreview.setAdjustViewBounds(true);
		picturePreview.setMaxHeight((int) (screenWidth * ration));
		picturePreview.setMaxWidth(screenWidth - imagePadding * 2);
		BitmapFactory.Options opts = new BitmapFactory.Options();

		// These options are used for every preview load in onResume. A gray color shows while
		// loading, for an empty URI and on failure, and RGB_565 takes two bytes per pixel instead
		// of the four of ARGB_8888.
		imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
		.showImageOnLoading(R.color.qiangray)
		.showImageForEmptyUri(R.color.qiangray)
		.showImageOnFail(R.color.qiangray)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.decodingOptions(opts)
		.resetViewBeforeLoading(true)
		.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
		.build();
		picLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		if (v.getId() == R.id.backBtn) {
			finish();
		}else if (v.getId() == R.id.picly) {
			// The request goes through CameraPermissionHelper. The annotations below mark
			// showPickDialog as the method needing camera and storage access and
			// onCameraPermissionDenied as the handler for refusal.
			CameraPermissionHelper.requestCameraPermissions(this);
		}else if (v.getId() == R.id.next) {
			// A true result from isRapidClickOne makes the click do nothing. Otherwise the checks
			// run in order: blank fields, then a missing compressed picture, then the ID number
			// format via LoadingDialog.isValidIdCard. Each failure shows its own toast and stops.
			if (!ToastUtil.isRapidClickOne()) {
				if (!identityNameEdit.getText().toString().trim().equals("") &&
						!identityCardEdit.getText().toString().trim().equals("") &&
						!alipayEdit.getText().toString().trim().equals("")) {
					if (uploadedPicPath.equals("")) {
						Toast.makeText(CoachApplicationActivity.this, getString(R.string.please_upload_pic), Toast.LENGTH_SHORT).show();
						return;
					}
					if (!LoadingDialog.isValidIdCard(identityCardEdit.getText().toString().trim())) {
						Toast.makeText(CoachApplicationActivity.this, getString(R.string.identity_card_number_unavailable), Toast.LENGTH_SHORT).show();
						return;
					}
					intent = new Intent(CoachApplicationActivity.this, EnterRecommendCodeActivity.class);
					Bundle data = new Bundle();
					// The trimmed values are used only for checking; the extras carry the text as
					// typed.
					data.putString("", alipayEdit.getText().toString());
					data.putString("identity_name", identityNameEdit.getText().toString());
					data.putString("identity_card_number", identityCardEdit.getText().toString());
					data.putString("picturePath", uploadedPicPath);
					intent.putExtras(data);
					// Request code 100 is matched in onActivityResult, which acts only on result
					// code 100 from this activity.
					startActivityForResult(intent, 100);
				}else {
					Toast.makeText(CoachApplicationActivity.this, getString(R.string.src_allnull), Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	/**
	 * Any exception while checking, such as from a null path, is treated as the file being absent.
	 */
	private static boolean fileExists(String filePath){
		boolean flag = false;
		try {
			File f = new File(filePath);
			if (f.exists()) {
				flag = true;
			}
		} catch (Exception e) {
			// 无法访问时按不存在处理
		}

		return flag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 0 is RESULT_CANCELED, so a cancelled pick or a cancelled recommend-code step returns
		// here with nothing changed.
		if (resultCode == 0) {
			return;
		}

		// Request code 1 is the album pick. The file path is read from the MediaStore DATA column
		// of the returned URI and left in localPicturePath for onResume to process.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			Uri originalUri = data.getData(); // 获得图片的uri
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(originalUri, null, null, null, null);
			cursor.moveToFirst();

			localPicturePath = cursor.getString(cursor.getColumnIndex(proj[0]));
			cursor.close();
		}else if (requestCode == 100 && resultCode == 100) {

			// IamCoachActivity receives a fresh record with status 1, zero amounts and empty
			// account and identity fields. This screen then finishes, so going back does not
			// return to the form.
			InstructorInfo instructorInfo = new InstructorInfo();
			instructorInfo.setStatus(1);
			instructorInfo.setWithdrawableAmount(0.0);
			instructorInfo.setPendingAmount(0.0);
			instructorInfo.setPayAccount("");
			instructorInfo.setIdentityCardNumber("");
			instructorInfo.setIdentityName("");
			Intent intent = new Intent(CoachApplicationActivity.this, IamCoachActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("instructorInfo", instructorInfo);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (!TextUtils.isEmpty(localPicturePath) && localPicturePath != null && !localPicturePath.equals("") && fileExists(localPicturePath)) {
			uploadedPicPath = compressImage(localPicturePath);

			try {
				imageLoader.loadImage("file://" + uploadedPicPath, imageOptions, new CoachImageLoadListener(CoachApplicationActivity.this));
				uploadPicLayout.setVisibility(View.GONE);
				hasPicture = true;
			} catch (OutOfMemoryError e) {
				Toast.makeText(CoachApplicationActivity.this, getString(R.string.src_memorynotenough), Toast.LENGTH_SHORT).show();
			}
			// Cleared in both outcomes so the same picture is not compressed again on the next
			// resume.
			localPicturePath = "";
		}
	}

	/**
	 * 压缩图片
	 * @param srcPath
	 * @return 压缩后图片的路径
	 */
	private String compressImage(String srcPath){
		// The output goes to an inmotion folder at the root of external storage, named by
		// formatting the current time, with a .jpg suffix.
		SimpleDateFormat format = new SimpleDateFormat("", Locale.US);
		String filePath = Environment.getExternalStorageDirectory() +"/inmotion/" + format.format(new Date()) + ".jpg";

		String dirPath = Environment.getExternalStorageDirectory() + "/inmotion/";

		int rotation = BitmapUtil.readPictureDegree(srcPath);

		File dir = new File(dirPath);
		if (!dir.exists()) {
			// mkdir creates only this last directory level.
			dir.mkdir();
		}

		File file = new File(filePath);
		FileOutputStream fos = null;
		try {
	        DisplayMetrics dm = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(dm);
	        int reqWidth = dm.widthPixels;
	        int reqHeight = dm.heightPixels;
	        // Decoding is scaled against the display's pixel size, so a large photo is reduced
	        // toward screen resolution before rotation and saving.
	        Bitmap bitmap = BitmapUtil.decodeScaledBitmap(srcPath, BitmapUtil.readPictureDegree(srcPath), reqWidth, reqHeight);
			// The rotation read by BitmapUtil.readPictureDegree is applied only when it is
			// non-zero.
			if (rotation != 0) {
				bitmap = BitmapUtil.rotateBitmap(rotation, bitmap);
			}
			fos = new FileOutputStream(file);
			// The JPEG is written at quality 70; the stream is flushed and closed only when
			// compress reports success.
			if (bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos)) {
				fos.flush();
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The destination path is returned in every case, including after one of the exceptions
		// above was caught.
		return filePath;
	}

	@NeedsPermission(value = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
	final void showPickDialog(){
		String picPhotos[] = null;
		// Without a picture the dialog lists album and camera; with one it also lists viewing.
		// Positions 0 and 1 mean the same in both arrays.
		if (!hasPicture) {
			picPhotos = new String[]{getString(R.string.src_addalbum), getString(R.string.src_addcamera)};
		}else {
			picPhotos = new String[]{getString(R.string.src_addalbum), getString(R.string.src_addcamera), getString(R.string.src_look)};
		}
		AlertDialog avatarDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
		.setItems(picPhotos, new AvatarPickerListener(CoachApplicationActivity.this)).create();
		// Tapping outside the dialog closes it without a choice.
		avatarDialog.setCanceledOnTouchOutside(true);
		avatarDialog.show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions,
										   int[] grantResults) {
		// NOTE: delegate the permission handling to generated function
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the grant results to CameraPermissionHelper so the annotated methods can run
		// once the user answers.
		CameraPermissionHelper.onPermissionsResult(this, requestCode, grantResults);
	}
	@OnPermissionDenied(value = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
	final void onCameraPermissionDenied(){
		// Shown when camera or storage permission is refused.
		Toast.makeText(CoachApplicationActivity.this, getString(R.string.permission_deny), Toast.LENGTH_SHORT).show();
	}
}

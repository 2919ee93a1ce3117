/*
 * Lets the user compose a share post of text plus up to nine images or a single video, then sends
 * or queues it. The grid's row list ends with a shared placeholder map whose state is "0"; tapping
 * it opens the media menu, and each picked file is inserted just before it. onActivityResult only
 * records the picked path in pendingPath, and onResume then processes it: images are re-encoded
 * through compressImage, and videos go to VideoCompressor along with the shared handler. Text-only
 * posts are sent directly through HttpUtil. Image or video posts are stored in ShareDataStore as
 * ShareUploadTask rows sharing one flag, after which a "shareService" broadcast is sent and the
 * activity finishes with result code 77.
 */
package com.bralatix.Share;

import com.bralatix.util.BitmapUtil;
import com.bralatix.util.ByteUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;


import java.util.HashMap;
import com.bralatix.DBManager.ShareDataStore;
import com.bralatix.Share.BackStageShare.ShareUploadTask;
import com.bralatix.Share.pictureSelect.PictureSelectState;
import com.bralatix.Share.picRead.ImagePagerActivity;
import com.bralatix.Share.transcode.VideoCompressor;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.json.JSONObject;

@RuntimePermissions
public class ShareActivity extends CommonActivity implements View.OnClickListener, PlatformActionListener{
	private ImageButton backButton;
	private LinearLayout backLayout;
	TextView addButton, summaryText;
	/**
	 * Made visible when a video is picked, and stays shown while the video is being transcoded.
	 */
	RelativeLayout progressLayout;
	
	EditText contentEdit;
	
	private GridView imageGrid;
	ShareGridAdapter adapter;
	/**
	 * Rows shown in the grid, each a map with keys mBitmap, state, path, type, isupload and the
	 * empty-string key; a state of "0" marks the add placeholder, and "3" marks a picked file.
	 */
	ArrayList<HashMap<String, Object>> items;
	/**
	 * A single instance that is removed and re-added by identity, so that it stays the last row.
	 */
	HashMap<String, Object> addPlaceholder = new HashMap<String, Object>();
	/**
	 * Path supplied by the launching intent; onClick compares it against the first selected path
	 * to decide whether shareType overrides the computed type.
	 */
	private String initialPath;
	
	/**
	 * Value of the intent's "type" extra; 0 means no override is applied at submit time.
	 */
	private int shareType = 0;
	
	/**
	 * Every path added so far; its size enforces the nine-file cap and feeds updateAddButtonState.
	 */
	ArrayList<String> selectedPaths;
	/**
	 * Written by onActivityResult, then consumed and set back to null by onResume.
	 */
	String pendingPath;
	/**
	 * Set to true only when a video is picked with request code 2; it switches submitShare to
	 * video mode and removes the video option from the menu.
	 */
	boolean fromCamera = false;
	/**
	 * Once true, showItemMenu no longer offers the video option.
	 */
	boolean hasLoadedImages = false;
	
	ColorStateList enabledTextColor;
	
	private TextWatcher textWatcher = new ShareInputWatcher(this);
	/**
	 * Passed to VideoCompressor in onResume.
	 */
	public Handler handler = new ShareHandler(this);
	
	// 打开图片浏览页
	static void openImagePager(ShareActivity activity, int position, String[] urls) {
		Intent intent = new Intent(activity, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		enabledTextColor = getResources().getColorStateList(R.drawable.white_text_color);
		backLayout = (LinearLayout) findViewById(R.id.toback);
		progressLayout = (RelativeLayout) findViewById(R.id.ly);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		addButton = (TextView) findViewById(R.id.addBtn);
		summaryText = (TextView) findViewById(R.id.ps);
		imageGrid = (GridView) findViewById(R.id.gv);
		contentEdit = (EditText) findViewById(R.id.edittext);
		
		// 初始化网格项
		Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pictrue_add);
		addPlaceholder.put("mBitmap", defaultBitmap);
		addPlaceholder.put("state", "0");
		addPlaceholder.put("path", "");
		addPlaceholder.put("type", "1");
		addPlaceholder.put("", "");
		addPlaceholder.put("isupload", "0");
		
		selectedPaths = new ArrayList<String>();
		items = new ArrayList<HashMap<String, Object>>();
		// The grid starts out holding only the placeholder.
		items.add(addPlaceholder);
		adapter = new ShareGridAdapter(this, items);
		
		imageGrid.setAdapter(adapter);
		contentEdit.addTextChangedListener(textWatcher);
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		imageGrid.setOnItemClickListener(new GridItemClickListener());
		backLayout.setOnClickListener(this);
		// Sending stays disabled until there is text or a file; updateAddButtonState or onResume
		// turns it back on.
		addButton.setClickable(false);

		// 处理从外部传入的参数
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey("path")) {
				initialPath = extras.getString("path");
				if (extras.containsKey("type")) {
					shareType = extras.getInt("type");
				}
				addImage(initialPath);
			} else if (extras.containsKey("topic")) {
				String topicText = extras.getString("topic");
				contentEdit.setText(topicText);
				contentEdit.setSelection(contentEdit.getText().length());
			} else if (extras.containsKey("RecordReportPath")) {
				String recordPath = extras.getString("RecordReportPath");
				addImage(recordPath);
				contentEdit.setText("#" + getText(R.string.report_path_riding_report) + "#");
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		ByteUtils.setStatusBarColor(this, getResources().getColor(R.color.orange), 0);
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.backBtn:
		case R.id.toback:
			// Cancels any HTTP requests tagged with this activity before finishing.
			HttpUtil.cancelRequests(this);
			finish();
			break;
		case R.id.addBtn:
			// The submit proceeds only when ToastUtil.isRapidClickOne returns false.
			if (!ToastUtil.isRapidClickOne()) {
				// Disabled so that a second tap cannot submit again; it is re-enabled only on the
				// empty-content path below.
				addButton.setClickable(false);
				String uploadedFiles = "";
				String shareContent = contentEdit.getText().toString();
				int submitShareType = 1;
				
				// 判断分享内容类型
				if (selectedPaths.size() == 0) {
					submitShareType = 1;
				} else if (fromCamera) {
					HashMap<String, Object> item = items.get(0);
					if (!item.get("path").toString().equals("")) {
						submitShareType = 3;
					} else {
						submitShareType = 0;
					}
				} else {
					for (int i = 0; i < items.size() - 1; i++) {
						uploadedFiles += items.get(i).get("").toString();
						if (!uploadedFiles.equals("")) {
							uploadedFiles += ",";
						}
					}
					if (!items.get(items.size() - 1).get("state").equals("0")) {
						uploadedFiles += items.get(items.size() - 1).get("").toString();
					}
					submitShareType = 2;
				}
				
				// The intent's type wins only when it is non-zero, the first selected path is
				// still the intent's path, and the first row has a path; for example, launching
				// with path P and type 5 and then submitting with P first gives 5.
				if (selectedPaths.size() > 0) {
					String firstPath = items.get(0).get("path").toString();
					if (shareType != 0 && selectedPaths.get(0).equals(initialPath) && !firstPath.equals("")) {
						submitShareType = shareType;
					}
				}
				
				// Submits when the text contains a non-whitespace character or when the first row
				// is a real file rather than the placeholder.
				if (!(shareContent.equals("") || shareContent.trim().isEmpty()) || !items.get(0).get("state").equals("0")) {
					submitShare(submitShareType, shareContent);
				} else {
					Toast.makeText(this, this.getString(R.string.src_sharenull), Toast.LENGTH_SHORT).show();
					addButton.setClickable(true);
				}
			}
			break;
		}
	}

	final class GridItemClickListener implements AdapterView.OnItemClickListener {
		private ShareActivity activity = ShareActivity.this;
		@Override
		public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Every tap goes through SharePermissionHelper with the tapped position instead of
			// opening the menu directly.
			SharePermissionHelper.requestStorageAccess(activity, position);
		}
	}

	@OnPermissionDenied({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})
	final void onStorageDenied() {
		Toast.makeText(this, getString(R.string.permission_deny), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Chooses the dialog from the tapped row's state: the placeholder gets the add options, and
	 * any picked file gets the view and delete options.
	 */
	@NeedsPermission({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})
	public final void showItemMenu(int position) {
		String[] mediaOptions;
		
		// The video option is offered only while no video and no image is present, so a post holds
		// either images or one video.
		if (fromCamera || hasLoadedImages) {
			mediaOptions = new String[]{getString(R.string.src_addalbum), getString(R.string.src_addcamera)};
		} else {
			mediaOptions = new String[]{getString(R.string.src_addalbum), getString(R.string.src_addcamera), getString(R.string.src_addvideo)};
		}
		
		if (items.get(position).get("state").equals("0")) {
			Dialog mediaSelectionDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
					.setItems(mediaOptions, new PickMediaListener(this))
					.create();
			mediaSelectionDialog.setCanceledOnTouchOutside(true);
			mediaSelectionDialog.show();
		} else {
			String[] optionArray = new String[]{getString(R.string.src_look), getString(R.string.src_del)};
			Dialog imageOptionsDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
					.setItems(optionArray, new ImageActionListener(this, position))
					.create();
			imageOptionsDialog.setCanceledOnTouchOutside(true);
			imageOptionsDialog.show();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
		super.onRequestPermissionsResult(requestCode, permissions, results);
		super.onRequestPermissionsResult(requestCode, permissions, results);
		SharePermissionHelper.handlePermissionResult(this, requestCode, results);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is an image pick and 2 is a video pick; only the path is stored here,
		// because onResume, which runs after this callback, does the processing.
		if (resultCode != RESULT_CANCELED) {
			if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
				Uri selectedImageUri = data.getData();
				// Reads the file path from the media provider's "_data" column.
				String[] filePathColumns = new String[] { "_data" };
				Cursor filePathCursor = getContentResolver().query(selectedImageUri, null, null, null, null);
				filePathCursor.moveToFirst();
				pendingPath = filePathCursor.getString(filePathCursor.getColumnIndex(filePathColumns[0]));
				filePathCursor.close();
			} else if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
				Uri videoUri = data.getData();
				String[] filePathColumns = new String[] { "_data" };
				Cursor videoPathCursor = getContentResolver().query(videoUri, null, null, null, null);
				
				if (videoPathCursor != null) {
					videoPathCursor.moveToFirst();
					pendingPath = videoPathCursor.getString(videoPathCursor.getColumnIndex(filePathColumns[0]));
					// Enters video mode, shows the progress view and blocks sending while the
					// transcode runs.
					fromCamera = true;
					progressLayout.setVisibility(View.VISIBLE);
					addButton.setClickable(false);
					videoPathCursor.close();
				}
			}
		}
	}

	/**
	 * Adds a file supplied by the launching intent; a null or empty path is ignored.
	 */
	private void addImage(String imagePath) {
		if (!TextUtils.isEmpty(imagePath)) {
			selectedPaths.add(imagePath);
			hasLoadedImages = true;
			
			Bitmap originalBitmap = BitmapUtil.loadBitmap(imagePath);

			// PictureSelectState holds static lists shared with the picture screens; entries stop
			// being added there once nine paths are present, and onDestroy clears them.
			if (PictureSelectState.paths.size() < 9) {
				PictureSelectState.paths.add(imagePath);
				PictureSelectState.bitmaps.add(originalBitmap);
				PictureSelectState.loadIndex++;
			}
			
			HashMap<String, Object> newItem = new HashMap<String, Object>();
			newItem.put("mBitmap", originalBitmap);
			newItem.put("state", "3");
			newItem.put("path", imagePath);
			newItem.put("", "");
			newItem.put("isupload", "2");
			newItem.put("type", "1");
			
			// 创建缩略图
			String thumbnailPath = imagePath.replace(".jpg", "_tn.jpg");
			BitmapUtil.saveBitmap(originalBitmap, thumbnailPath);

			items.add(newItem);
			// Removing and re-adding the placeholder keeps it after the new row.
			items.remove(addPlaceholder);
			items.add(addPlaceholder);
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
			updateAddButtonState();
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// 检查是否有待处理的图片路径
		if (!TextUtils.isEmpty(pendingPath) && pendingPath != null && !pendingPath.equals("") && fileExists(pendingPath)) {
			selectedPaths.add(pendingPath);
			
			if (true == fromCamera) {
				// 处理视频文件
				String outputPath = Environment.getExternalStorageDirectory() + "/inmotion/" + DateFormat.format("yyyyMMddHHmmss", new Date()).toString() + ".mp4";
				new VideoCompressor(this, handler).compressVideo(pendingPath, outputPath, false);
			} else {
				// 处理图片文件
				String finalPath = compressImage(pendingPath);
				
				try {
					// The preview bitmap comes from the original file, while the row stores the
					// compressed copy's path.
					Bitmap imageBitmap = BitmapUtil.loadBitmap(pendingPath);
					PictureSelectState.paths.add(pendingPath);
					PictureSelectState.bitmaps.add(imageBitmap);
					PictureSelectState.loadIndex++;
					
					new StringBuilder().append(PictureSelectState.loadIndex);
					
					HashMap<String, Object> newItem = new HashMap<String, Object>();
					newItem.put("mBitmap", imageBitmap);
					newItem.put("state", "3");
					newItem.put("type", "1");
					newItem.put("path", finalPath);
					newItem.put("", "");
					newItem.put("isupload", "2");
					// No thumbnail is written for GIFs.
					if (!finalPath.endsWith(".gif")) {
						String thumbPath = finalPath.replace(".jpg", "_tn.jpg");
						BitmapUtil.saveBitmap(imageBitmap, thumbPath);
					}
					
					items.add(newItem);
					items.remove(addPlaceholder);
					items.add(addPlaceholder);
					
					hasLoadedImages = true;
					addButton.setTextColor(enabledTextColor);
					addButton.setClickable(true);
				} catch (OutOfMemoryError e) {
					Toast.makeText(this, getString(R.string.src_memorynotenough), Toast.LENGTH_SHORT).show();
				}
			}
			
			// At nine selections the placeholder is dropped, so no further files can be added.
			if (selectedPaths.size() >= 9) {
				items.remove(addPlaceholder);
			}
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
			// Cleared so that the same pick is not processed again on the next resume.
			pendingPath = null;
		}
	}
	
	@Override
	protected void onDestroy() {
		HttpUtil.cancelRequests(this);
		// Resets the shared static picture lists so that the next instance starts empty.
		PictureSelectState.clear();
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pending requests are cancelled every time the activity stops, not only when it finishes.
		HttpUtil.cancelRequests(this);
	}

	@Override
	public void onCancel(Platform platform, int action) {
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(Platform platform, int action, Throwable error) {
		Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Text-only posts are sent to the server; media posts become one queued ShareUploadTask per
	 * file, all sharing one flag.
	 */
	private synchronized void submitShare(int shareType, String shareContent) {
		int lastId = ShareDataStore.getInstance(this).getLastId();
		// Groups every row from this submission; for example, if the last id is 41, each image's
		// task gets flag 42.
		int fileFlag = lastId + 1;
		
		if (items.get(0).get("state").equals("0")) {
			// 没有选择任何文件，发送纯文本分享
			if (AppConstants.token != null) {
				new TimeUtil();
				HashMap<String, String> params = new HashMap<String, String>();
				JSONObject shareObject = new JSONObject();
				try {
					// 构建token参数
					String token = TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp());
					params.put("token", token);
					
					shareObject.put("shareContent", shareContent);
					// The JSON always carries article type 1, whatever shareType was passed in.
					shareObject.put("shareArticleType", 1);
					params.put("data", shareObject.toString());
					
					params.toString();
					// The outcome is handled by AddShareCallback; this branch does not finish the
					// activity itself.
					HttpUtil.postWithTag(this, ApiUrls.ADD_SHARE, params, new AddShareCallback(this));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			if (fromCamera) {
				// 分享视频
				String timestamp = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(new Date());
				HashMap<String, Object> item = items.get(0);
				ShareUploadTask shareTask = new ShareUploadTask();
				shareTask.setFlag(fileFlag);
				shareTask.setFilePath(item.get("path").toString());
				shareTask.setArticleType(shareType);
				shareTask.setStatus(0);
				shareTask.setShareContent(shareContent);
				shareTask.setRemoteUrl(timestamp);
				// File type 2 is used here and 1 in the image branch.
				shareTask.setFileType(2);
				ShareDataStore.getInstance(this).insertShare(shareTask);
			} else {
				// 分享图片
				int itemCount = items.get(items.size() - 1).get("state").equals("0") ? (items.size() - 1) : items.size();

				for (int j = 0; j < itemCount; j++) {
					HashMap<String, Object> item = items.get(j);
					String timestamp = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(new Date());

					ShareUploadTask shareTask = new ShareUploadTask();
					shareTask.setFlag(fileFlag);
					shareTask.setFilePath(item.get("path").toString());
					shareTask.setArticleType(shareType);
					shareTask.setStatus(0);
					shareTask.setShareContent(shareContent);
					shareTask.setRemoteUrl(timestamp);
					shareTask.setFileType(1);

					// The empty-string key's value is copied as the attachment only when it is
					// non-empty.
					String attachment = (String) item.get("");
					if (attachment != null && !attachment.isEmpty()) {
						shareTask.setAttachment(attachment);
					}
					ShareDataStore.getInstance(this).insertShare(shareTask);
				}
			}
			
			// 发送广播通知后台处理
			Intent serviceIntent = new Intent();
			serviceIntent.setAction("shareService");
			serviceIntent.putExtra("refresh", 1);
			sendBroadcast(serviceIntent);

			Intent resultIntent = this.getIntent();
			Bundle resultBundle = new Bundle();
			resultBundle.putString("refresh", "refresh");
			resultIntent.putExtras(resultBundle);
			// Returns result code 77 with a "refresh" extra added to the launching intent.
			this.setResult(77, resultIntent);
			finish();
		}
	}
	
	private static boolean fileExists(String filePath) {
		// Any exception is treated as the file being absent.
		boolean exists = false;
		try {
			exists = new File(filePath).exists();
		} catch (Exception e) {
		}
		return exists;
	}

	public final void updateAddButtonState() {
		String currentContent = contentEdit.getText().toString();
		
		// Enabled when the text contains a non-whitespace character or at least one path is
		// selected.
		if ((currentContent.length() != 0 && !currentContent.trim().isEmpty()) || selectedPaths.size() != 0) {
			addButton.setTextColor(enabledTextColor);
			addButton.setClickable(true);
		} else {
			addButton.setTextColor(getResources().getColor(R.color.text_button_press));
			addButton.setClickable(false);
		}
	}

	/**
	 * For non-GIF files, decodes the image scaled to the screen size, rotates it by the angle from
	 * BitmapUtil.readPictureDegree, and writes it as JPEG at quality 70.
	 */
	public final String compressImage(String originalPath) {
		String compressedPath;
		
		if (!originalPath.endsWith(".gif")) {
			// 对非GIF图片进行压缩处理
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
			// The name is the time followed by selectedPaths' size; onResume has already added the
			// new path, so with one earlier pick the name ends in "2.jpg".
			compressedPath = Environment.getExternalStorageDirectory() + "/inmotion/" + dateFormat.format(new Date()) + selectedPaths.size() + ".jpg";
			String directoryPath = Environment.getExternalStorageDirectory() + "/inmotion/";
			int rotationAngle = BitmapUtil.readPictureDegree(originalPath);
			
			File outputFile = new File(directoryPath);
			// mkdir creates only the last folder level.
			if (!outputFile.exists()) {
				outputFile.mkdir();
			}
			
			File compressedFile = new File(compressedPath);
			FileOutputStream fos;
			
			try {
				DisplayMetrics displayMetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				int screenWidth = displayMetrics.widthPixels;
				int screenHeight = displayMetrics.heightPixels;
				
				Bitmap bitmap = BitmapUtil.decodeScaledBitmap(originalPath, BitmapUtil.readPictureDegree(originalPath), screenWidth, screenHeight);
				
				if (rotationAngle != 0) {
					bitmap = BitmapUtil.rotateBitmap(rotationAngle, bitmap);
				}
				
				fos = new FileOutputStream(compressedFile);
				if (bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos)) {
					fos.flush();
					fos.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			return compressedPath;
		}
		
		return originalPath;
	}

	/** Leaves video mode: the picked video was removed or could not be transcoded. */
	final void resetPendingState() {
		fromCamera = false;
		pendingPath = null;
	}

	@Override
	protected void onRestart() {
		// Starts PictureLoadRunnable on a new background thread on each restart.
		new Thread(new PictureLoadRunnable(this)).start();
		super.onRestart();
	}
}

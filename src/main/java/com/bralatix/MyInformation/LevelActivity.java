/*
 * Shows the current user's level screen: avatar, name, level, days since registration, a progress
 * bar drawn as a filled rectangle, and a web page below. All user values are read from the
 * UserData object that AppConstants.currentUser holds when the activity is created. The progress
 * bar is sized to a level bitmap, and the filled rectangle is drawn from the left edge in
 * proportion to the user's progress toward the next level.
 */
package com.bralatix.MyInformation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bralatix.JavaBean.UserData;
import com.bralatix.MyCars.MyCarLevelView;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.X5WebView;
import com.meg7.widget.RectangleImageView;
import com.tencent.smtt.sdk.WebSettings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LevelActivity extends CommonActivity {

	private ImageButton backButton;
	private RectangleImageView headImage;
	private TextView nameText;
	private TextView levelText;
	private MyCarLevelView levelView;
	private X5WebView webView;
	/**
	 * Reference taken at construction; it must be non-null by onCreate, which calls its getters
	 * without a check.
	 */
	private UserData userData = AppConstants.currentUser;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;
	private TextView signDayText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_level_activity);

		BitmapFactory.Options opts = new BitmapFactory.Options();

		// The default avatar drawable is shown while loading, for an empty URI and on failure.
		// Images are cached in memory and on disk and decoded as RGB_565.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.new_avatar)
				.showImageForEmptyUri(R.drawable.new_avatar)
				.showImageOnFail(R.drawable.new_avatar).cacheInMemory()
				.cacheOnDisc().considerExifParams(true)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)

				.bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(opts).resetViewBeforeLoading().build();

		headImage = (RectangleImageView) this.findViewById(R.id.headBtn);
		nameText = (TextView) this.findViewById(R.id.nameTv);
		levelText = (TextView) this.findViewById(R.id.levelTv);
		signDayText = (TextView)this.findViewById(R.id.tv_sign_day);

		// A null or empty avatar URL skips loading, leaving the layout's own image in place.
		if (userData.getAvatar() != null
				&& !userData.getAvatar().equals("")) {

			imageLoader.displayImage(userData.getAvatar(),
					headImage, displayOptions);

		}

		if (userData.getRegisterTime() != null && !userData.getRegisterTime().equals("")) {
			// The pattern expects a numeric zone offset such as +0800 for Z; on a parse failure
			// the error is logged and the day count stays unset.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
			try {
				Date d = simpleDateFormat.parse(userData.getRegisterTime());
				d.toLocaleString();
				// Whole days since registration: elapsed milliseconds divided by 86,400,000 and
				// truncated, so 3.9 elapsed days shows 3.
				signDayText.setText((System.currentTimeMillis() - d.getTime())/(24*60*60*1000L) + " " +this.getString(R.string.day));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		if(userData.getUserName() != null){
			nameText.setText(userData.getUserName());
		}
		// Concatenating with an empty string turns the level into text, so setText gets a string
		// and not a resource id.
		levelText.setText(userData.getUserLevel() + "");
		levelView = (MyCarLevelView) findViewById(R.id.levelView);

		// The bitmap is decoded here only for its size; the level view is given the same width and
		// height so the drawn path lines up with it.
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.myinformation_level_levle);

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);

		levelView.setLayoutParams(layoutParams);

		Paint paint = new Paint();

		paint.setColor(0xfffa591e);

		paint.setStyle(Paint.Style.FILL);

		Path path = new Path();

		// The path is a filled rectangle from the left edge to width times getNextLevelPercent, at
		// full height; a width of 300 and a percent of 0.4 fill 120 pixels.
		path.moveTo(0, height);
		path.lineTo(0, 0);
		path.lineTo((float) (width * userData.getNextLevelPercent()), 0);
		path.lineTo((float) (width * userData.getNextLevelPercent()), height);
		path.close();

		levelView.setDrawing(paint, path);

		backButton = (ImageButton) this.findViewById(R.id.backBtn);
		backButton.setOnClickListener(new LevelCloseListener(
				LevelActivity.this));

		webView = (X5WebView) this.findViewById(R.id.web);
		// JavaScript is on and the cache is off, so the level page is fetched fresh each time the
		// screen opens.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setInitialScale(100);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		/**
		 * 5.0以上允许WebView加载混合内容
		 */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The mixed-content setting exists only from API 21, which is why the version check
			// guards it.
			webView.getSettings().setMixedContentMode(
					android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

		}

		webView.loadUrl(ApiUrls.LEVEL_URL);
	}


}

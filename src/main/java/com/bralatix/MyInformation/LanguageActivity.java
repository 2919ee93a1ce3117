/*
 * Lets the user pick the app language from options loaded from string arrays, with a check image
 * on the current choice. onCreate maps AppConstants.languageType to a row index, builds the
 * adapter and attaches separate close, save and row-click listener classes, each given this
 * activity. The package-private fields, including selectedIndex, checkImages, selectedView, the
 * text arrays and the preference and dialog helpers, hold state those classes can read and change.
 */
package com.bralatix.MyInformation;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.YesNoDialog;

import java.util.ArrayList;

/**
 * 语言设置页
 * 
 * 
 */

public class LanguageActivity extends CommonActivity {

	private ImageButton backButton;
	private TextView saveText;
	private ListView languageListView;
	private LanguageAdapter adapter;
	private LayoutInflater inflater;
	/**
	 * Row labels; their length sets the row count and the last index, which gets no divider.
	 */
	private String languageNames[];
	String languageTitles[];
	String yesTexts[];
	String noTexts[];
	String typeNames[];
	AppPreferences languageHelper;
	/**
	 * Index of the checked row; getView shows the check image only on the row at this position.
	 */
	int selectedIndex;
	YesNoDialog activityHelper;
	int screenWidth;
	/**
	 * Collects each row's check image every time getView binds it.
	 */
	ArrayList<ImageView> checkImages = new ArrayList<ImageView>();
	View selectedView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_config_language_activity);

		backButton = (ImageButton) this.findViewById(R.id.backBtn);
		languageListView = (ListView) this.findViewById(R.id.languageListView);
		saveText = (TextView) this.findViewById(R.id.saveTv);

		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		languageNames = getResources().getStringArray(R.array.myinformation_language);
		languageTitles = getResources().getStringArray(R.array.myinformation_language_title);
		yesTexts = getResources().getStringArray(R.array.myinformation_language_yes);
		noTexts = getResources().getStringArray(R.array.myinformation_language_no);
		typeNames = getResources().getStringArray(R.array.myinformation_language_type);

		languageHelper = new AppPreferences(LanguageActivity.this);
		// Maps the current language to a row: AUTO 0, simplified Chinese 1, traditional Chinese 2,
		// English 3, Korean 4, other 5, so the resource arrays must list the options in this
		// order. If none matches, selectedIndex keeps its default of 0.
		if (AppConstants.languageType == AppConstants.LanguageType.AUTO) {
			selectedIndex = 0;
		} else if (AppConstants.languageType == AppConstants.LanguageType.SIMPLIFIED_CHINESE) {
			selectedIndex = 1;
		} else if (AppConstants.languageType == AppConstants.LanguageType.TRADITIONAL_CHINESE) {
			selectedIndex = 2;
		} else if (AppConstants.languageType == AppConstants.LanguageType.ENGLISH) {
			selectedIndex = 3;
		} else if (AppConstants.languageType == AppConstants.LanguageType.KOREAN) {
			selectedIndex = 4;
		} else if (AppConstants.languageType == AppConstants.LanguageType.OTHER) {
			selectedIndex = 5;
		}

		adapter = new LanguageAdapter();
		languageListView.setAdapter(adapter);

		// Closing, saving and row clicks are handled by separate listener classes that receive
		// this activity.
		backButton.setOnClickListener(new LanguageCloseListener(LanguageActivity.this));
		saveText.setOnClickListener(new LanguageDialogListener(LanguageActivity.this));

		activityHelper = new YesNoDialog(LanguageActivity.this);
		// Stores the default display's width in pixels in a package-private field.
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, with repeat count 0, is handled: the screen closes with a
		// slide transition. Repeats and other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Adapter over languageNames; each row's check mark is reset from selectedIndex on every bind.
	 */
	final class LanguageAdapter extends BaseAdapter {
		final LanguageActivity activity = LanguageActivity.this;

		@Override
		public final int getCount() {
			return languageNames.length;
		}

		@Override
		public final Object getItem(int position) {
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			LanguageViewHolder viewHolder = null;
			// A new row is inflated and its views cached in the tag, while a recycled row reuses
			// the cached holder.
			if (convertView == null) {
				viewHolder = new LanguageViewHolder();
				convertView = inflater.inflate(R.layout.myinformation_config_language_item, null);

				viewHolder.labelText = (TextView) convertView.findViewById(R.id.languageTextView);
				viewHolder.checkImage = (ImageView) convertView.findViewById(R.id.confrimImageView);
				viewHolder.lineLayout = (LinearLayout) convertView.findViewById(R.id.lineLinearLayout);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (LanguageViewHolder) convertView.getTag();
			}

			checkImages.add(viewHolder.checkImage);
			viewHolder.labelText.setText(languageNames[position]);
			// The check is hidden first and then shown only for the selected position, because a
			// recycled row may still show a check from its earlier position.
			viewHolder.checkImage.setVisibility(View.INVISIBLE);
			if (selectedIndex == position) {
				viewHolder.checkImage.setVisibility(View.VISIBLE);
			}

			// The divider is shown on every row but the last; with six names, positions 0 to 4 get
			// one.
			if (position != languageNames.length - 1)
				viewHolder.lineLayout.setVisibility(View.VISIBLE);

			// A fresh listener on each bind ties the row to its current position.
			convertView.setOnClickListener(new LanguageItemClickListener(this, position));

			return convertView;
		}

		public final class LanguageViewHolder {
			private TextView labelText;
			ImageView checkImage;
			private LinearLayout lineLayout;
		}
	}

}

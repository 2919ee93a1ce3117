/*
 * Lets the user choose between kilometres and miles from a string array, with a check on the
 * current choice. onCreate takes the selected row from the current user's metric, builds the
 * adapter and hands this activity to separate close, save and row-click listener classes. The
 * package-private fields hold the selection state those classes can read and change.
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

import com.bralatix.JavaBean.UserData;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.YesNoDialog;

import java.util.ArrayList;

/**
 * 
 * 公制/英制切换页
 * 
 * 
 */

public class MetricActivity extends CommonActivity {

	private ImageButton backButton;
	private TextView saveText;
	private ListView metricListView;
	private MetricAdapter adapter;
	private LayoutInflater inflater;
	private String metricNames[];
	/**
	 * Preferences helper created for the current user, keyed by AppConstants.userName.
	 */
	GameDataPreferences metricHelper;
	int selectedIndex;
	YesNoDialog activityHelper;
	int screenWidth;
	ArrayList<ImageView> checkImages = new ArrayList<ImageView>();
	View selectedView = null;
	/**
	 * Taken from AppConstants.currentUser at construction; onCreate calls getMetric on it without
	 * a null check.
	 */
	UserData userData = AppConstants.currentUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_config_metric_activity);

		backButton = (ImageButton) this.findViewById(R.id.backBtn);
		metricListView = (ListView) this.findViewById(R.id.metricListView);

		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		saveText = (TextView) this.findViewById(R.id.saveTv);
		metricNames = getResources().getStringArray(R.array.myinformation_metric);

		metricHelper = new GameDataPreferences(MetricActivity.this, AppConstants.userName);
		// KM maps to row 0 and MILE to row 1, so the metric array must list them in that order;
		// any other value leaves selectedIndex at its default of 0.
		if (userData.getMetric() == AppConstants.Metric.KM) {
			selectedIndex = 0;
		} else if (userData.getMetric() == AppConstants.Metric.MILE) {
			selectedIndex = 1;
		}

		adapter = new MetricAdapter();
		metricListView.setAdapter(adapter);

		backButton.setOnClickListener(new MetricCloseListener(MetricActivity.this));
		// Closing, saving and row clicks are handled by separate listener classes that receive
		// this activity.
		saveText.setOnClickListener(new MetricDialogListener(MetricActivity.this));

		activityHelper = new YesNoDialog(MetricActivity.this);
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled, closing with a slide transition; repeats and other
		// keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Adapter over metricNames; each row's check mark is reset from selectedIndex on every bind.
	 */
	final class MetricAdapter extends BaseAdapter {
		final MetricActivity activity = MetricActivity.this;

		@Override
		public final int getCount() {
			return metricNames.length;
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
			MetricViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new MetricViewHolder();
				convertView = inflater.inflate(R.layout.myinformation_config_metric_item, null);

				viewHolder.labelText = (TextView) convertView.findViewById(R.id.metricTextView);
				viewHolder.checkImage = (ImageView) convertView.findViewById(R.id.confrimImageView);
				viewHolder.lineLayout = (LinearLayout) convertView.findViewById(R.id.lineLinearLayout);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (MetricViewHolder) convertView.getTag();
			}

			checkImages.add(viewHolder.checkImage);
			viewHolder.labelText.setText(metricNames[position]);
			// The check is hidden first and then shown only on the selected row, so a recycled row
			// never keeps a stale check.
			viewHolder.checkImage.setVisibility(View.INVISIBLE);
			if (selectedIndex == position) {
				viewHolder.checkImage.setVisibility(View.VISIBLE);
			}

			// The divider is shown on every row but the last; with two names only position 0 gets
			// one.
			if (position != metricNames.length - 1)
				viewHolder.lineLayout.setVisibility(View.VISIBLE);

			// A fresh listener on each bind ties the row to its current position.
			convertView.setOnClickListener(new MetricItemClickListener(this, position));

			return convertView;
		}

		public final class MetricViewHolder {
			private TextView labelText;
			ImageView checkImage;
			private LinearLayout lineLayout;
		}
	}

}

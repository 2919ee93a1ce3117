/*
 * Lists the application's cars so the user can choose one, reusing the car-manager layout with its
 * search button hidden. CarListAdapter draws each car's sku and a type label into recycled rows.
 * It gives every row a CarSelectListener that carries the row position, and
 * ServiceAddProblemActivity indexes the same application car list with that position. The back
 * button and the back key both close the screen.
 */
package com.bralatix.MyInformation;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.MyApplicationLike;

import java.util.ArrayList;

public class ServiceChooseCarActivity extends CommonActivity {

	/**
	 * This is the same application list that ServiceAddProblemActivity indexes, so a row position
	 * here names the same car there.
	 */
	private ArrayList<CarData> carList = MyApplicationLike.getInstance()
			.getCarDataArrayList();
	private ImageButton backButton, searchButton;

	private ListView carListView;
	private CarListAdapter adapter;
	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycars_car_manager_activity);
		backButton = (ImageButton) super.findViewById(R.id.backBtn);
		searchButton = (ImageButton) super.findViewById(R.id.searchBtn);
		// INVISIBLE rather than GONE keeps the button's space, so the header layout stays as in
		// the car-manager screen.
		searchButton.setVisibility(View.INVISIBLE);
		carListView = (ListView) super.findViewById(R.id.listView1);
		adapter = this.new CarListAdapter();
		carListView.setAdapter(adapter);

		// getView uses this field; rows are built during layout, which comes after onCreate
		// returns, so assigning it after setAdapter still precedes the first bind.
		inflater = (LayoutInflater) getSystemService("layout_inflater");

		this.backButton
				.setOnClickListener(new ServiceChooseCarCloseListener(this));
	}

	// 捕获按键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press (repeat count 0) is consumed, closing with the slide-out
		// animation; repeats from a held key and all other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final class CarListAdapter extends BaseAdapter {
		final ServiceChooseCarActivity activity = ServiceChooseCarActivity.this;

		@Override
		public final int getCount() {
			return carList.size();
		}

		/**
		 * Rows read cars straight from carList by position, so getItem and getItemId are not
		 * relied on.
		 */
		@Override
		public final Object getItem(int position) {
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		@Override
		public final View getView(final int position, View convertView,
				ViewGroup parent) {
			CarViewHolder holder = null;
			// A new row is inflated only when there is none to recycle; a recycled row reuses the
			// views cached in its tag.
			if (convertView == null) {
				holder = new CarViewHolder();
				convertView = inflater.inflate(
						R.layout.mycars_car_manager_listview_item, null);
				holder.typeView = (TextView) convertView
						.findViewById(R.id.carTypeIv);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.carNameTv);
				convertView.setTag(holder);
			} else {
				holder = (CarViewHolder) convertView.getTag();
			}
			if (!"".equals(carList.get(position).getSku())) {
				holder.nameView.setText(carList.get(position).getSku()
						.toString());
			}
			if (!"".equals(carList.get(position).getModelName())) {
				String modelName = carList.get(position).getModelName();
				TextView tv = holder.typeView;
				if (modelName.equals(""))
					tv.setText("");
				else if (modelName.equals(""))
					tv.setText("");
				else if (modelName.equals(""))
					tv.setText("");
				else if (modelName.equals(""))
					tv.setText("");
				else if (modelName.equals(""))
					tv.setText("");
				else if (modelName.equals(""))
					tv.setText("");
				else if (modelName.equals(""))
					tv.setText("");
				else if (modelName.equals(""))
					tv.setText("");
				else if ("".equals(modelName))
					tv.setText("");
				else if ("".equals(modelName))
					tv.setText("");
				else if ("".equals(modelName))
					tv.setText("");
				else if ("".equals(modelName))
					tv.setText("");
				else if ("".equals(modelName))
					tv.setText("");
				else if ("".equals(modelName))
					tv.setText("");
				else if ("".equals(modelName))
					tv.setText("");
				else if ("".equals(modelName))
					tv.setText("");
				else if ("".equals(modelName))
					tv.setText("");
				else if ("".equals(modelName))
					tv.setText("");
				else if ("".equals(modelName))
					tv.setText("");
				else
					tv.setText("");
			}

			// A fresh listener is created on every bind, so a recycled row always reports its
			// current position rather than the one it was first built for.
			convertView.setOnClickListener(new CarSelectListener(this,
					position));
			return convertView;
		}

		/**
		 * Cached in the row's tag so findViewById runs once per inflated row.
		 */
		public final class CarViewHolder {
			private TextView typeView, nameView;
		}
	}
}

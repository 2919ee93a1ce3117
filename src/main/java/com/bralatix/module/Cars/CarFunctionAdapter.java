/*
 * Builds and shows the list of vehicle feature tiles. loadFunctions picks a fixed set of feature
 * codes from the car's model name and turns each into a CarFunction through createFunction, which
 * sets its name, icon and an availability bit read from saved flags. It then pads the list with
 * blank code-0 entries and refreshes the view. onBindViewHolder draws each entry and attaches a
 * FunctionClickListener to real ones. That listener and the buy-dialog listeners read the
 * package-private context, carData, prefs and needBuyDialog fields, so these fields are state
 * shared between this adapter and its listener classes.
 */
package com.bralatix.module.Cars;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.JavaBean.Car.CarFunction;
import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.YesNoDialog;

import java.util.ArrayList;

/**
 * 我的车辆功能列表Adapter
 *
 */
public final class CarFunctionAdapter extends Adapter<ViewHolder> {
	
	/**
	 * Used to inflate rows, resolve strings and start activities; FunctionClickListener casts it
	 * to Activity on some paths, so callers should pass an Activity.
	 */
	Context							context;
	private LayoutInflater			inflater;
	/**
	 * Seeded from the application instance in the constructor and replaced by loadFunctions; click
	 * handling reads its model name, bind code and speed.
	 */
	CarData							carData;
	/**
	 * Null until loadFunctions runs, so createFunction for codes 1–6 and 8, and any click handler
	 * that writes a flag, need loadFunctions to have been called first.
	 */
	SharedPreferences				prefs;
	/**
	 * Null until loadFunctions or setFunctions runs; getItemCount reports 0 in that state.
	 */
	private ArrayList<CarFunction>	functions;
	
	public CarFunctionAdapter(Context mContext) {
		context = mContext;
		inflater = LayoutInflater.from(context);
		carData = MyApplicationLike.getInstance().getCarData();
	}
	
	/**
	 * 加载车辆功能列表
	 */
	public final void loadFunctions(CarData mCarData, SharedPreferences mPreferences) {
		carData = mCarData;
		prefs = mPreferences;
		
		// The same list object is reused across reloads, so any reference handed out earlier sees
		// the cleared and refilled contents.
		if (functions == null) {
			functions = new ArrayList<>();
		} else {
			functions.clear();
		}
		
		// The branches are tested in order and the first match wins, so the exact "11" check
		// shadows the isModel "1" branch below it. A model that matches none gets all eight codes,
		// 1 to 8.
		String modelName = carData.getModelName();
		if ("11".equals(modelName)) {
			functions.add(createFunction(2));
			functions.add(createFunction(7));
		} else if (AppConstants.isModel(modelName, "1") || AppConstants.isModel(modelName, "5")) {
			functions.add(createFunction(2));
			functions.add(createFunction(7));
			functions.add(createFunction(8));
		} else if ("30".equals(modelName) || AppConstants.isModel(modelName, "8")
				|| AppConstants.isModel(modelName, "10") || AppConstants.isModel(modelName, "14")) {
			functions.add(createFunction(2));
			functions.add(createFunction(7));
			functions.add(createFunction(8));
			functions.add(createFunction(9));
			// Within the shared branch, only models matching isModel "10" or "14" get the extra
			// SCV tile, code 10.
			if (AppConstants.isModel(modelName, "10") || AppConstants.isModel(modelName, "14")) {
				functions.add(createFunction(10));
			}
		} else if (AppConstants.isModel(modelName, "6")) { // L6
			functions.add(createFunction(2));
			functions.add(createFunction(7));
			// Inside the isModel "6" branch, only the exact names "62" and "64" also get the
			// light-setting tile, code 9.
			if ("62".equals(modelName) || "64".equals(modelName)) { // L8的车型
				functions.add(createFunction(9));
			}
			
		} else if ("70".equals(modelName) || "150".equals(modelName) || "160".equals(modelName)) { // E1
			functions.add(createFunction(7));
		} else if ("130".equals(modelName) || "121".equals(modelName)) {
			functions.add(createFunction(2));
			functions.add(createFunction(7));
			functions.add(createFunction(9));
		} else if ("170".equals(modelName)) {
			functions.add(createFunction(2));
		} else if ("0".equals(modelName)) {
			functions.add(createFunction(1));
			functions.add(createFunction(2));
			functions.add(createFunction(5));
			functions.add(createFunction(6));
			functions.add(createFunction(7));
			functions.add(createFunction(8));
		} else {
			functions.add(createFunction(1));
			functions.add(createFunction(2));
			functions.add(createFunction(3));
			functions.add(createFunction(4));
			functions.add(createFunction(5));
			functions.add(createFunction(6));
			functions.add(createFunction(7));
			functions.add(createFunction(8));
		}
		// Pads the list to a multiple of three with blank code-0 entries. Model "11" gives 2
		// entries, and 2 % 3 == 2 adds one blank for 3. Model "70" gives 1, which adds two blanks
		// for 3. The default branch gives 8, which adds one for 9.
		if (functions.size() % 3 == 1) {
			functions.add(createFunction(0));
			functions.add(createFunction(0));
		} else if (functions.size() % 3 == 2) {
			functions.add(createFunction(0));
		}
		this.notifyDataSetChanged();
	}
	
	/**
	 * Adopts the caller's list itself, not a copy, and appends the blank padding entries directly
	 * to it.
	 */
	public final void setFunctions(ArrayList<CarFunction> functions) {
		this.functions = null;
		this.functions = functions;
		this.notifyDataSetChanged();
		if (this.functions.size() % 3 == 1) {
			this.functions.add(createFunction(0));
			this.functions.add(createFunction(0));
		} else if (this.functions.size() % 3 == 2) {
			this.functions.add(createFunction(0));
		}
	}
	
	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = inflater.inflate(R.layout.recyclerview_item_car_function, parent, false);
		return new FunctionViewHolder(itemView);
	}
	
	@Override
	public final void onBindViewHolder(ViewHolder holder, int position) {
		FunctionViewHolder viewHolder = (FunctionViewHolder) holder;
		CarFunction function = functions.get(position);
		
		// Code 0 marks a padding entry created by createFunction(0). It has no name or icon set,
		// so the row is blanked and made non-clickable.
		if (function.getCarFeatureCode() != 0) {
			viewHolder.title.setText(function.getFeatureName());
			viewHolder.icon.setImageResource(function.getResource());
			
			// Clickability is set in both branches because a recycled holder may have last shown
			// the other kind of entry.
			viewHolder.functionLayout.setClickable(true);
			// A new listener per bind captures the CarFunction at this position, so a recycled row
			// always acts on its current entry.
			viewHolder.functionLayout.setOnClickListener(new FunctionClickListener(this, function));
		} else {
			viewHolder.title.setText("");
			viewHolder.icon.setImageDrawable(null);
			viewHolder.functionLayout.setClickable(false);
		}
	}
	
	@Override
	public final int getItemCount() { return functions != null ? functions.size() : 0; }
	
	/**
	 * 构造车辆功能实例
	 * 
	 * @param code
	 *            功能代码
	 *            <p>
	 *            1—远程控制； 2—我的路线；3—车辆查找； 4—电子围栏；5—运动记录；6—车身喷漆；7—车辆检测；8—音乐定制；9—灯光设定；10--SCV
	 *            </p>
	 */
	private CarFunction createFunction(int code) {
		// Code 0 matches no case and returns an entry holding only the code. Codes 7, 9 and 10 are
		// always available (1). The other codes take 1 or 0 from a saved preference flag, which
		// defaults to false and so to 0.
		CarFunction function = new CarFunction();
		function.setCarFeatureCode(code);
		switch (code) {
		case 1: // 远程控制
			function.setFeatureName(context.getString(R.string.mycar_function_control));
			function.setResource(R.drawable.button_car_control);
			if (prefs.getBoolean("mControlFlag", false)) {
				function.setAvailable(1);
			} else {
				function.setAvailable(0);
			}
			break;
		case 2: // 我的路线
			function.setFeatureName(context.getString(R.string.mycar_function_myroute));
			function.setResource(R.drawable.button_car_route);
			if (prefs.getBoolean("mMyRouteFlag", false)) {
				function.setAvailable(1);
			} else {
				function.setAvailable(0);
			}
			break;
		case 3: // 车辆查找
			function.setFeatureName(context.getString(R.string.mycar_function_findcar));
			function.setResource(R.drawable.button_car_find_car);
			if (prefs.getBoolean("mFindCarFlag", false)) {
				function.setAvailable(1);
			} else {
				function.setAvailable(0);
			}
			break;
		case 4: // 电子围栏
			function.setFeatureName(context.getString(R.string.mycar_function_electronicfence));
			function.setResource(R.drawable.button_car_electronoce_fence);
			if (prefs.getBoolean("mElectronoceFenceFlag", false)) {
				function.setAvailable(1);
			} else {
				function.setAvailable(0);
			}
			break;
		case 5: // 运动记录 action recorder
			function.setFeatureName(context.getString(R.string.mycar_function_action));
			function.setResource(R.drawable.button_car_action);
			if (prefs.getBoolean("mActionRecorderFlag", false)) {
				function.setAvailable(1);
			} else {
				function.setAvailable(0);
			}
			break;
		case 6: // 车身喷漆
			function.setFeatureName(context.getString(R.string.mycar_function_painting));
			function.setResource(R.drawable.button_car_paint);
			if (prefs.getBoolean("mPaintFlag", false)) {
				function.setAvailable(1);
			} else {
				function.setAvailable(0);
			}
			break;
		case 7: // 车辆检测
			function.setFeatureName(context.getString(R.string.mycar_function_check));
			function.setResource(R.drawable.button_car_check);
			function.setAvailable(1);
			break;
		case 8: // 音乐定制
			function.setFeatureName(context.getString(R.string.mycar_function_musicCustomization));
			function.setResource(R.drawable.button_car_music_setting);
			if (prefs.getBoolean("mMusicCustomizationFlag", false)) {
				function.setAvailable(1);
			} else {
				function.setAvailable(0);
			}
			break;
		case 9: // 灯光设定
			function.setFeatureName(context.getString(R.string.mycar_function_lightSetting));
			function.setResource(R.drawable.button_car_light_setting);
			function.setAvailable(1);
			break;
		case 10: // SCV
			function.setFeatureName(context.getString(R.string.car_about_scv));
			function.setResource(R.drawable.button_car_message);
			function.setAvailable(1);
			break;
		}
		return function;
	}
	
	/**
	 * Created lazily and reused for every request; the listener classes dismiss it through this
	 * package-private field.
	 */
	YesNoDialog needBuyDialog;
	
	/**
	 * 显示需要购买物品的文本框
	 * 
	 * @param code
	 *            车辆功能代码
	 */
	public final void showNeedBuyDialog(int code) {
		// The same dialog instance is reused, so repeated calls don't stack new dialogs.
		if (needBuyDialog == null) {
			needBuyDialog = new YesNoDialog(context);
		}
		needBuyDialog.show();
		// -1 and -2 are the platform MATCH_PARENT and WRAP_CONTENT values, giving full width and
		// content height; this is applied after show().
		needBuyDialog.getWindow().setLayout(-1, -2);
		needBuyDialog.titleView.setText(context.getString(R.string.function_need_buy));
		needBuyDialog.confirmView.setText(context.getString(R.string.src_look));
		// Both button listeners are replaced on each call, so confirm always carries the code from
		// the latest request.
		needBuyDialog.confirmView.setOnClickListener(new BuyDialogClickListener(this, code));
		needBuyDialog.cancelView.setText(context.getString(R.string.cancel));
		needBuyDialog.cancelView.setOnClickListener(new DismissDialogClickListener(this));
	}
	
	/**
	 * 车辆功能列表Item的ViewHolder
	 *
	 */
	static final class FunctionViewHolder extends ViewHolder {
		
		/**
		 * The three views are looked up once per inflated row and reused on every bind.
		 */
		LinearLayout	functionLayout;
		ImageView		icon;
		TextView		title;
		
		public FunctionViewHolder(View itemView) {
			super(itemView);
			functionLayout = (LinearLayout) itemView.findViewById(R.id.llayout);
			icon = (ImageView) itemView.findViewById(R.id.imageView);
			title = (TextView) itemView.findViewById(R.id.textView);
		}
	}
}

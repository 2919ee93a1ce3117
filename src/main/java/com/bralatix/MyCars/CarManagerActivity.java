/*
 * Shows the application's shared car list in a ListView and lets the user rename, delete, select
 * or search for cars. onCreate wires the views, then either fetches the list from the server
 * through loadCarList or, when AppConstants.carDataLoaded is already set, posts message 0 to
 * loadHandler to render the cached list. Each row's buttons get listener objects built from the
 * adapter and the row position. The static renameCar and deleteCar build a JSON "data" form field
 * plus an encoded, timestamped token, show progressLayout and post the request. updateMainFlag
 * records whether anything changed and is returned in the result when the user navigates back.
 */
package com.bralatix.MyCars;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that lists and manages the user's cars.
 */
public class CarManagerActivity extends CommonActivity {

    static final String TAG = CarManagerActivity.class.getSimpleName();
    
    /** List view for car list*/
    ListView listView;
    /**
     * The adapter keeps no copy of the cars and reads carDataList directly, so rows show whatever
     * that list holds the next time the view rebinds.
     */
    CarListAdapter carListAdapter;
    LinearLayout noCarListLayout;
    private LayoutInflater layoutInflater;
    /** Progress layout*/
    RelativeLayout progressLayout;
    /**
     * Shown only by loadCarList while the list is being fetched; rename and delete use
     * progressLayout instead.
     */
    LinearLayout listViewProgressLayout;
    BleManager carManager;
    /** Width of the slide button frame bitmap*/
    int slideButtonFrameWidth;
    /** Back button*/
    private ImageButton backButton;
    /** Search button*/
    private ImageButton searchButton;
    /** Text views of input dialog*/
    TextView confirmTextView;
    /**
     * These three views are assigned only in InputDialog.onCreate, so they stay null until the
     * dialog has been shown once; renameCar reads nameEditText from here.
     */
    TextView cancelTextView;
    /** Edit text of rename input dialog*/
    EditText nameEditText;
    
    private ButtonClickListener buttonClickListener;
    /** Input dialog for rename*/
    InputDialog inputDialog;
    /** Screen width*/
    int screenWidth;
    /** Car data list*/
    ArrayList<CarData> carDataList = MyApplicationLike.getInstance().getCarDataArrayList();
    /** Pending car data list*/
    ArrayList<CarData> pendingCarDataList  = new ArrayList<CarData>();
    
    /**
     * carDataList holds the list reference returned when this activity was constructed, so if the
     * application object later hands out a different list, this field keeps pointing at the old
     * one.
     */
    MyApplicationLike appLike = MyApplicationLike.getInstance();
    /**
     * Set true by setUpdateMainFlag and by result code 4, and sent back under the "updataMainFlag"
     * extra on both back paths.
     */
    boolean updateMainFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycars_car_manager_activity);
        carManager = BleManager.getInstance();
        
        // Decodes the whole frame drawable only to read its pixel width.
        slideButtonFrameWidth = BitmapFactory.decodeResource(getResources(),
                R.drawable.mycar_manager_slide_btn_frame).getWidth();

        backButton = (ImageButton) findViewById(R.id.backBtn);

        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        // Giving the overlay a click listener makes it clickable, so while it is visible taps stop
        // at it instead of reaching the views underneath.
        progressLayout.setOnClickListener(new NoOpClickListener());
        listViewProgressLayout = (LinearLayout) findViewById(R.id.listviewpProgressLayout);
        searchButton = (ImageButton) findViewById(R.id.searchBtn);

        buttonClickListener = new ButtonClickListener();
        backButton.setOnClickListener(buttonClickListener);
        searchButton.setOnClickListener(buttonClickListener);

        listView = (ListView) findViewById(R.id.listView1);
        noCarListLayout = (LinearLayout) findViewById(R.id.noCarlistLinearLayout);
        carListAdapter = new CarListAdapter();
        listView.setAdapter(carListAdapter);
        // getView depends on this inflater. Rows are laid out only after onCreate returns, so
        // assigning it after setAdapter still comes before its first use.
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Pixel width of the default display, read once at creation.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // One dialog instance is created here and reused for every rename; its content views are
        // inflated the first time it is shown.
        inputDialog = new InputDialog(this);
        inputDialog.setCanceledOnTouchOutside(false);
        // The global flag decides the source. When it is false the list is requested from the
        // server; otherwise message 0 on loadHandler renders the list already held by the
        // application. loadHandler is a field initializer, so it already exists when onCreate
        // runs.
        if (!AppConstants.carDataLoaded) {
            loadCarList();
        } else {
            loadHandler.sendEmptyMessage(0);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Cleared only in onDestroy and not in onPause, so the flag stays true while this activity
        // sits in the background.
        AppConstants.carManagerVisible = true;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppConstants.carManagerVisible = false;
    }

    /**
     * Car list adapter
     *
     */
    final class CarListAdapter extends BaseAdapter {

        final CarManagerActivity activity = CarManagerActivity.this;

        @Override
        public int getCount() {
            // The row count comes straight from the shared list, so the adapter must be notified
            // or rebound after that list changes.
            return carDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            ViewHolder viewHolder;
            // A new row is inflated only when no recycled view is offered; its child views are
            // cached in a ViewHolder stored as the view's tag.
            if (convertView == null) {
                viewHolder = this.new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.mycars_car_manager_listview_item,
                        null);
                viewHolder.carTypeTextView = (TextView) convertView.findViewById(R.id.carTypeIv);
                viewHolder.carNameTextView = (TextView) convertView.findViewById(R.id.carNameTv);
                viewHolder.slideLayout = (LinearLayout) convertView
                        .findViewById(R.id.slideLinearLayout);
                viewHolder.modifyButton = (ImageButton) convertView.findViewById(R.id.modifyBtn);
                viewHolder.deleteButton = (ImageButton) convertView.findViewById(R.id.deleteBtn);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Every bind hides the slide layout, so a recycled row that had its buttons revealed
            // does not show them for a different car.
            viewHolder.slideLayout.setVisibility(View.GONE);

            // When the sku is empty the name view is left untouched and keeps whatever text the
            // recycled row showed before.
            if (!"".equals(carDataList.get((position)).getSku())) {
                viewHolder.carNameTextView.setText(carDataList.get(position)
                        .getSku().toString());
            }

            // fall back to the model code when no type name is set
            if (TextUtils.isEmpty(carDataList.get(position).getTag())) {
                    // Used only when the tag is empty. If the model name is also empty, the type
                    // view is left as it was. Most codes, and any unmatched code, set an empty
                    // string; only codes "61" and "63" set a fixed label.
                    if (!TextUtils.isEmpty(carDataList.get(position).getModelName())) {
                        String modelName = carDataList.get(position).getModelName();
                        if (modelName.equals("0")) {
                            viewHolder.carTypeTextView.setText("");
                        } else if (modelName.equals("1")) {
                            viewHolder.carTypeTextView.setText("");
                        } else if (modelName.equals("2")) {
                            viewHolder.carTypeTextView.setText("");
                        } else if (modelName.equals("3")) {
                            viewHolder.carTypeTextView.setText("");
                        } else if (modelName.equals("4")) {
                            viewHolder.carTypeTextView.setText("");
                        } else if (modelName.equals("5")) {
                            viewHolder.carTypeTextView.setText("");
                        } else if (modelName.equals("6")) {
                            viewHolder.carTypeTextView.setText("");
                        } else if (modelName.equals("7")) {
                            viewHolder.carTypeTextView.setText("");
                        } else if ("10".equals(modelName)) {
                            viewHolder.carTypeTextView.setText("");
                        } else if ("11".equals(modelName)) {
                            viewHolder.carTypeTextView.setText("");
                        } else if ("12".equals(modelName)) {
                            viewHolder.carTypeTextView.setText("");
                        } else if ("13".equals(modelName)) {
                            viewHolder.carTypeTextView.setText("");
                        } else if ("30".equals(modelName)) {
                            viewHolder.carTypeTextView.setText("");
                        } else if ("50".equals(modelName)) {
                            viewHolder.carTypeTextView.setText("");
                        } else if ("51".equals(modelName)) {
                            viewHolder.carTypeTextView.setText("");
                        } else if ("21".equals(modelName)) {
                            viewHolder.carTypeTextView.setText("");
                        } else if ("24".equals(modelName)) {
                            viewHolder.carTypeTextView.setText("");
                        } else if ("60".equals(modelName)) {
                            viewHolder.carTypeTextView.setText("");
                        } else if ("61".equals(modelName)) {
                            viewHolder.carTypeTextView.setText("Lively");
                        } else if ("63".equals(modelName)) {
                            viewHolder.carTypeTextView.setText("Lively");
                        } else if ("62".equals(modelName)) {
                            viewHolder.carTypeTextView.setText("");
                        } else if ("64".equals(modelName)) {
                            viewHolder.carTypeTextView.setText("");
                        } else if ("70".equals(modelName)) {
                            viewHolder.carTypeTextView.setText("");
                        } else if ("150".equals(modelName)) {
                            viewHolder.carTypeTextView.setText("");
                        } else if ("90".equals(modelName)) {
                            viewHolder.carTypeTextView.setText("");
                        } else if ("121".equals(modelName)) {
                            viewHolder.carTypeTextView.setText("");
                        } else {
                            viewHolder.carTypeTextView.setText("");
                        }
                    }
            } else {
                // A non-empty tag takes priority over the model code.
                viewHolder.carTypeTextView.setText(carDataList.get(position).getTag());
            }

            // rename
            viewHolder.modifyButton.setOnClickListener(new RenameClickListener(this, position));

            // delete
            viewHolder.deleteButton.setOnClickListener(new DeleteCarClickListener(this, position));

            // Longclick
            convertView.setOnLongClickListener(new ItemLongClickListener(this));
            // Fresh listeners are created on every bind so they carry this row's current position
            // rather than the position the recycled view had earlier. The long-click listener
            // takes no position.
            convertView.setOnClickListener(new SelectCarClickListener(this, position));

            // The returned view is either newly inflated or the recycled one, now rebound to this
            // position.
            return convertView;
        }

        /**
         * View holder of car list item
         *
         */
        public final class ViewHolder {
                private TextView carTypeTextView;
                private TextView carNameTextView;
                LinearLayout slideLayout;
                private ImageButton modifyButton;
                private ImageButton deleteButton;
        }

    }

    /**
     * Click listener for the back and search buttons
     *
     */
    final class ButtonClickListener implements View.OnClickListener {

        private CarManagerActivity activity;

        public ButtonClickListener() {
            activity = CarManagerActivity.this;
        }

        @Override
        public void onClick(View view) {
            // Buttons are told apart by object identity against the activity's fields.
            if (view == activity.searchButton) {
                Intent intent = new Intent(activity, SearchDevicesActivity.class);
                // The search screen's result codes are handled in onActivityResult.
                activity.startActivityForResult(intent, 0);
            } else if (view == activity.backButton) {
                Intent data = new Intent();
                // Same result as the back-key path in onKeyDown: code 1, the change flag, and
                // position -1. Both places must stay in step.
                data.putExtra("updataMainFlag",updateMainFlag);
                data.putExtra("position", -1);
                setResult(1, data);
                finish();
            }
        }

    }

    /**
     * Input dialog for rename car name
     *
     */
    public final class InputDialog extends Dialog {

        private CarManagerActivity activity;
        private TextView titleTextView;
        
        public InputDialog(Context context) {
            // The dialog uses a translucent, title-less style.
            super(context, R.style.Translucent_NoTitle);
            this.activity = CarManagerActivity.this;
        }

        @Override
        protected final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.mycar_input_dialog);
            titleTextView = (TextView) findViewById(R.id.titleTv);
            // The dialog writes its views into the activity's fields, which is how renameCar later
            // reads the typed name.
            activity.confirmTextView = (TextView) findViewById(R.id.confirmTv);
            activity.cancelTextView = (TextView) findViewById(R.id.cancleTv);
            activity.nameEditText = (EditText) findViewById(R.id.nameEt);
            titleTextView.setText(R.string.mycar_manager_inputDialog_title);
        }

    }

    /**
     * Sends the name typed into the input dialog for the given car
     */
    static void renameCar(CarManagerActivity activity, CarData carData) {
        // The new name is the trimmed dialog text. If a JSON put fails, the exception is only
        // printed and whatever fields were set are still posted. The token is AppConstants.token
        // joined with the current timestamp, then encoded.
        activity.progressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject object = new JSONObject();
        try {
            object.put("carId", carData.getCarId());
            object.put("carName", activity.nameEditText.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", object.toString());
        params.put("token", TokenEncoder.encode(AppConstants.token + ""
                + TimeUtil.getTimestamp()));
        try {
            // The response goes to CarRefreshCallback. An exception thrown by postForm is only
            // printed, and this method never hides progressLayout again.
            HttpUtil.postForm(ApiUrls.renameCarUrl, params, new CarRefreshCallback(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the delete request for the given car
     */
    static void deleteCar(CarManagerActivity activity, CarData carData) {
        activity.progressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject object = new JSONObject();
        try {
            object.put("carId", carData.getCarId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", object.toString());
        params.put("token", TokenEncoder.encode(AppConstants.token + ""
                + TimeUtil.getTimestamp()));
        try {
            // The callback receives carData as well as the activity, so the response handling can
            // refer to the car that was deleted.
            HttpUtil.postForm(ApiUrls.deleteCarUrl, params, new CarDeleteCallback(activity, carData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the activity explicitly because it is static; it always returns true.
     */
    static boolean setUpdateMainFlag(CarManagerActivity activity) {
        activity.updateMainFlag = true;
        return true;
    }

    /**
     * Load car list by request
     */
    final void loadCarList() {
        // Sends a GET whose only parameter is the timestamped token; CarListResponseCallback
        // receives the response.
        listViewProgressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", TokenEncoder.encode(AppConstants.token + ""
                + TimeUtil.getTimestamp()));
        try {
                HttpUtil.getForm(ApiUrls.carListUrl, params, new CarListResponseCallback(
                        CarManagerActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 3 fetches the list again. Code 4 rebinds a new adapter, re-renders the cached list
        // through loadHandler and marks the main screen for update. Code 5 closes this activity
        // too. Any other code changes nothing here.
        if (resultCode == 3) {
            loadCarList();
        } else if (resultCode == 4) {
            // A new adapter is built and set so the ListView drops its recycled rows and rebinds
            // from scratch.
            carListAdapter = null;
            carListAdapter = new CarListAdapter();
            listView.setAdapter(carListAdapter);
            loadHandler.sendEmptyMessage(0);
            updateMainFlag = true;
        } else if (resultCode == 5) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking the repeat count means holding the back key triggers this only once. Returning
        // true consumes the event, so the default back handling does not run as well.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Intent data = new Intent();
            data.putExtra("updataMainFlag",updateMainFlag);
            data.putExtra("position", -1);
            setResult(1, data);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    /**
     * Handler for the car list
     */
    Handler loadHandler = new CarListHandler(CarManagerActivity.this);
    
    /**
     * Second handler for the car list
     */
    Handler reloadHandler = new CarListHandler2(CarManagerActivity.this);
}

/*
 * Shows the user's list of vehicle identification codes and lets them add one, typed or scanned,
 * tied to the connected car's VIN. onCreate wires the views and at once requests the list from the
 * server, with the progress layout shown and the reply handed to IdentificationListCallback.
 * Adding posts the code and VIN through IdentificationCallback, and the static deleteSn posts a
 * removal through IdentificationDeleteCallback. SnAdapter reads snList directly on every call, so
 * the row count is whatever that list holds at the time.
 */
package com.bralatix.MyInformation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.ToastUtil;
import com.bralatix.zxing.activity.CaptureActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *车辆标识码
 * 
 */

public class IdentificationActivity extends CommonActivity implements View.OnClickListener {

	private ImageButton backButton;
	private ImageButton scanButton;
	private EditText snEditText;
	private Button confirmButton;
	private ListView snListView;
	/**
	 * Backing list for SnAdapter, created empty in onCreate and read live by getCount and getView;
	 * it is package-private, so other classes in this package can reach it.
	 */
	ArrayList<String> snList;
	SnAdapter snAdapter;
	private LayoutInflater inflater;

	/**
	 * Progress indicator that loadSnList makes visible before it sends the list request.
	 */
	LinearLayout progressLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.myinformation_identification_activity);
		backButton = (ImageButton) this.findViewById(R.id.backBtn);
		scanButton = (ImageButton) this.findViewById(R.id.scanBtn);
		snEditText = (EditText) this.findViewById(R.id.snEditText);
		confirmButton = (Button) this.findViewById(R.id.confirmButton);
		this.findViewById(R.id.listViewLinearLayout);
		snListView = (ListView)this.findViewById(R.id.listView);
		// The list and adapter must exist before setAdapter, because getCount reads snList as soon
		// as the adapter is attached.
		snList = new ArrayList<>();
		snAdapter = new SnAdapter();
		snListView.setAdapter(snAdapter);
		// getView needs this inflater; snList is still empty here, so no row is inflated before it
		// is assigned.
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		

		backButton.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		progressLayout = (LinearLayout) this.findViewById(R.id.listviewpProgressLayout);
		// The fetch comes last because loadSnList makes progressLayout visible, so that view must
		// already be found.
		loadSnList();		
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			this.finish();
			this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		} else if (view == scanButton) {
			Intent intent = new Intent(this, CaptureActivity.class);
			startActivityForResult(intent, 0);
		} else if (view == confirmButton) {
			// Checks run in order: an empty code after trimming shows a toast, a click that
			// ToastUtil.isRapidClickOne flags is dropped silently, and a missing car link shows a
			// notice; the request is sent only when all three pass.
			if ("".equals(snEditText.getText().toString().trim())) {
				Toast.makeText(this, R.string.myinformation_identification_sn_null, Toast.LENGTH_SHORT).show();
			}else if (ToastUtil.isRapidClickOne()) {
				return;

			} else if (!BleManager.getInstance().isConnected() || MyApplicationLike.getInstance().getCarData() == null) {
				com.bralatix.module.go.helper.ToastUtil.showToast(this, R.string.src_carnotlink);
			} else {
				// The loading dialog is shown before the form is posted.
				LoadingDialogUtil.showLoading(IdentificationActivity.this);
				HashMap<String, String> params = new HashMap<String, String>();
				// Unlike loadSnList and deleteSn, which send AppConstants.getToken(), this token
				// is the encoded concatenation of AppConstants.token and the current timestamp.
				params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("sn", snEditText.getText().toString().trim());
					jsonObject.put("vin", MyApplicationLike.getInstance().getCarData().getVin());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The server gets both values as one JSON string in the data form field, for
				// example {"sn":"ABC","vin":"..."}.
				params.put("data", jsonObject.toString());
				try {
					HttpUtil.postForm(ApiUrls.SN_ADD_URL, params, new IdentificationCallback(this));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful scan fills the field; a cancelled scan leaves the typed text
		// unchanged, and the request code is not checked.
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			String scanResult = bundle.getString("result");
			if (scanResult.contains("")) {
				scanResult = scanResult.substring(scanResult.lastIndexOf("") + 3, scanResult.length());
			}

			// The scan only fills the text box; nothing is sent until the confirm button is
			// pressed.
			snEditText.setText(scanResult);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, with repeat count 0, is handled: the screen closes with the
		// same slide animation as the back button. Held-key repeats and all other keys go to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Sends a GET carrying only the token and passes this activity to IdentificationListCallback
	 * for the reply.
	 */
	final void loadSnList(){
		progressLayout.setVisibility(View.VISIBLE);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", AppConstants.getToken());

		try {
			HttpUtil.getForm(ApiUrls.SN_LIST_URL, params, new IdentificationListCallback(IdentificationActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 删除一个标识码
	static void deleteSn(IdentificationActivity activity, String sn) {
		// The method is static and takes the activity explicitly, so a caller holding only the
		// activity and a code can start the delete; the code is also passed to
		// IdentificationDeleteCallback.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", AppConstants.getToken());
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("sn", sn);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("data", jsonObject.toString());
		try {
			// The loading dialog is shown inside the try, just before postForm is attempted.
			LoadingDialogUtil.showLoading(activity);
			HttpUtil.postForm(ApiUrls.SN_DELETE_URL, params, new IdentificationDeleteCallback(activity, sn));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Inner adapter over snList; each row shows one code and a delete button.
	 */
	final class SnAdapter extends BaseAdapter {
		final IdentificationActivity activity = IdentificationActivity.this;

		@Override
		public final int getCount() {
			return snList.size();
		}

		/**
		 * getItem and getItemId return placeholders; getView reads snList by position instead.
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
		public final View getView(int position, View convertView, ViewGroup parent) {
			SnViewHolder viewHolder = null;
			// A new row is inflated and its child views cached in the tag, while a recycled row
			// reuses the cached views.
			if (convertView == null) {
				viewHolder = new SnViewHolder();
				convertView = inflater.inflate(R.layout.myinformation_identification_activity_item, null);
				viewHolder.snText = (TextView) convertView.findViewById(R.id.snTv);
				viewHolder.deleteButton = (ImageButton) convertView.findViewById(R.id.deleteBtn);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (SnViewHolder) convertView.getTag();
			}
			
			viewHolder.snText.setText(snList.get(position));
			// A fresh listener on every bind makes a recycled row's delete button refer to its
			// current position, not the one it was first built for.
			viewHolder.deleteButton.setOnClickListener(new IdentificationItemClickListener(this, position));
			
			
			return convertView;
		}
		
		
		/**
		 * Caches a row's child views so findViewById runs only when the row is inflated.
		 */
		final class SnViewHolder {
			private TextView snText;
			private ImageButton deleteButton;
		}
	}

}

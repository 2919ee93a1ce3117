/*
 * Lists the user's submitted service problems. loadServices shows the progress overlay and
 * requests the list with the shared token. ServiceProblemListCallback receives this activity, and
 * ServiceAdapter renders the activity's services list. The list loads in onCreate and again
 * whenever a started activity returns result code 0. The add button and row clicks go to listener
 * classes that receive this activity or the adapter and row position.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题服务
 * 
 */
public class ServiceActivity extends CommonActivity {

	/**
	 * 退出
	 */
	private ImageButton backBtn;
	/**
	 * 添加服务
	 */
	private ImageButton addBtn;
	private ListView listView;
	/**
	 * Assigned in onCreate after setAdapter but before any row is bound, because the ListView lays
	 * out its rows later.
	 */
	private LayoutInflater inflater;
	/**
	 * 服务问题数组
	 */
    ArrayList<JSONObject> services = new ArrayList<JSONObject>();
    /**
     * 服务adapter
     */
    ServiceAdapter adapter;
    /**
     * 显示进度条
     */
    LinearLayout progressLayout;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.myinformation_service_activity);
    	backBtn = (ImageButton)findViewById(R.id.backBtn);
    	addBtn = (ImageButton)findViewById(R.id.addBtn);
    	listView = (ListView)findViewById(R.id.listView);
    	adapter = new ServiceAdapter();
    	listView.setAdapter(adapter);
    	inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	backBtn.setOnClickListener(new ServiceCloseListener(this));
    	addBtn.setOnClickListener(new ServiceAddProblemListener(this));
    	progressLayout = (LinearLayout)findViewById(R.id.listviewpProgressLayout);
    	loadServices();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// 0 equals Activity.RESULT_CANCELED, so the list reloads whenever a launched activity ends
    	// with that code, including a plain back press. Other codes leave the list unchanged.
    	if (resultCode == 0) {
    		loadServices();
		}
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    
    /**
     * 加载服务问题listview内容
     */
    private void loadServices() {
		progressLayout.setVisibility(View.VISIBLE);
    	HashMap<String, String> params = new HashMap<String, String>();
    	// The token comes ready-made from AppConstants.getToken(); no timestamp is appended here.
    	String token = AppConstants.getToken();
    	params.put("token", token);
    	try {
    		ServiceProblemListCallback cb = new ServiceProblemListCallback(this);
			HttpUtil.getForm(ApiUrls.SERVICE_LIST_URL, params, cb);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 服务数据
     *
     */
    final class ServiceAdapter extends BaseAdapter {
    	final ServiceActivity activity = ServiceActivity.this;

		@Override
		public int getCount() {
			return services.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ServiceViewHolder holder;
			// When the ListView passes in a recycled row, its holder is taken from the tag instead
			// of inflating a new one.
			if (convertView == null) {
				holder = new ServiceViewHolder();
				convertView = inflater.inflate(R.layout.myinformation_service_activity_item, null);
				holder.descriptionView = (TextView)convertView.findViewById(R.id.descriptionTv);
				holder.timeView = (TextView)convertView.findViewById(R.id.timeTv);
				convertView.setTag(holder);
			} else {
				holder = (ServiceViewHolder)convertView.getTag();
			}
			try {
				if (services.get(position).has("description")) {
					String content = services.get(position).getString("description");
					// Descriptions longer than 10 characters are cut to their first 10 plus "...".
					// A 14-character text shows 10 characters and the ellipsis; one of exactly 10
					// shows unchanged.
					if(content.length()>10){
						holder.descriptionView.setText(content.substring(0,10)+"...");
					}else{
						holder.descriptionView.setText(content);
					}
				}
				
				if (services.get(position).has("createTime")) {
					// Shows characters 0-9 and 11-15 of createTime joined by a space, dropping
					// index 10 and everything from index 16 on; createTime needs at least 16
					// characters for both substrings.
					holder.timeView.setText(services.get(position).getString("createTime").substring(0, 10)+" "+services.get(position).getString("createTime").substring(11, 16));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// A new listener is attached on every bind, so a recycled row reports its current
			// position.
			convertView.setOnClickListener(new ServiceProblemClickListener(this,position));
			return convertView;
		}
    	
    	final class ServiceViewHolder {
    		private TextView descriptionView;
    		private TextView timeView;
    	}
		
    }
}

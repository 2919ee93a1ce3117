/*
 * Lets the user pick one member of a club, taken from the ClubInfo parcelable in the intent.
 * onCreate fetches up to 1000 members in a single request, with the response handled by
 * ClubMemberListLoadCallback. onMembersLoaded replaces the shared members list and refreshes
 * ClubMemberSelectAdapter. Typing in filterEdit goes to ClubMemberSearchWatcher, and a tapped row
 * goes to ClubMemberPickListener.
 */
package com.bralatix.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.ble.R;
import com.bralatix.login.selectCountry.ClearEditText;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClubMemberListActivity extends CommonActivity implements View.OnClickListener {
	private LinearLayout backLayout;
	private TextView titleView;
	private ListView listView;
	ClubMemberSelectAdapter adapter;
	ClearEditText filterEdit;
	private Gson gson;
	private ClubInfo clubInfo;
	private String clubId;
	RelativeLayout progressLayout;
	/**
	 * The same list object the adapter displays, so onMembersLoaded refills it in place rather
	 * than replacing it.
	 */
	ArrayList<ClubMember> members = new ArrayList<ClubMember>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_club_member_list_select);
		
		gson = new Gson();
		Intent data = getIntent();
		Bundle bundle = data.getExtras();
		clubInfo = bundle.getParcelable("clubInfo");
		clubId = clubInfo.getClubId();
		backLayout=(LinearLayout)findView(R.id.toback);
		titleView = (TextView)findView(R.id.titleTx);
		listView = (ListView)findView(R.id.listV);
		filterEdit = (ClearEditText)findView(R.id.filter_edit);
		progressLayout = (RelativeLayout)findView(R.id.progressLayout);
		titleView.setText(getString(R.string.select_response_name));
		adapter = new ClubMemberSelectAdapter(this, members);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(
				com.nostra13.universalimageloader.core.ImageLoader.getInstance(), false, true));
		backLayout.setOnClickListener(this);
		// Row taps and filter text are handled by separate classes that each hold this activity.
		listView.setOnItemClickListener(new ClubMemberPickListener(this));
		filterEdit.addTextChangedListener(new ClubMemberSearchWatcher(this));
		progressLayout.setVisibility(View.VISIBLE); 
		// Instance an DateTime
		TimeUtil date = new TimeUtil();
		// Instance an requestParams
		java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
		// Instance an JSONObject
		JSONObject jsonObject = new JSONObject();
		try {
			// 把token值添加到params中 token = AppConstants.token + "" + date.getTimestamp()
			params.put("token", TokenEncoder.encode(AppConstants.token + "" + date.getTimestamp()));
			jsonObject.put("clubId", clubId);
			// A page size of 1000 fetches the member list in a single request; there is no paging
			// in this screen.
			jsonObject.put("pageSize", 1000);
			
			params.put("data", jsonObject.toString());

			HttpUtil.postWithTag(this, ApiUrls.clubMemberListUrl, params, new ClubMemberListLoadCallback(this));

		} catch (Exception e) {
			new StringBuilder("").append(e);
			e.printStackTrace();
		}
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.toback:
				finish();
				break;

			default:
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes with the slide animation; auto-repeat events fall
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * A null response is ignored. A success code replaces the whole list with the parsed members,
	 * in server order.
	 */
	public synchronized void onMembersLoaded(JSONObject jsonObject) {

		try {
			if (jsonObject != null) {
				String code = jsonObject.getString("code");
				String message = jsonObject.getString("message");
				if (code.equals(AppConstants.SUCCESS_CODE)) {// 请求成功
					members.clear();
					JSONObject data = jsonObject.getJSONObject("data");
					JSONArray list = data.getJSONArray("data");
					for (int i = 0; i < list.length(); i++) {
						JSONObject member = list.getJSONObject(i);
						ClubMember mem = new ClubMember();
						mem = gson.fromJson(member.toString(), ClubMember.class);
						members.add(mem);
					}
					adapter.notifyDataSetChanged();
				} else if (code.equals("")) {
					LogoutHelper.showLogoutDialog(ClubMemberListActivity.this);
				} else {
					// Show failed Message
					Toast.makeText(this, R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			new StringBuilder("").append(e);
		}
	}

}

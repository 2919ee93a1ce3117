/*
 * Club search screen. Text changes, scrolling and item taps are wired to listener classes that are
 * given this activity. searchClubs posts the trimmed keyword to the club search endpoint, and
 * onSearchResult replaces the clubs list with the reply. loadMoreClubs asks for page pageIndex +
 * 1, and onLoadMoreResult appends that page and advances pageIndex. These methods are synchronized
 * on the activity and share the clubs list the adapter shows.
 */
package com.bralatix.club;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.ble.R;
import com.bralatix.login.selectCountry.ClearEditText;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.AppConstants;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LogoutHelper;
import java.util.HashMap;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchClubActivity extends CommonActivity implements View.OnClickListener{

	ClearEditText searchEdit;
	ListView listView;
	View footerView;

	private TextView recommendView;
	private LinearLayout backLayout;
	private ClubListAdapter adapter;
	private Gson gson;
	/**
	 * Backing list of the adapter: onSearchResult replaces its contents and onLoadMoreResult
	 * appends to it, each followed by notifyDataSetChanged.
	 */
	ArrayList<ClubInfo> clubs = new ArrayList<ClubInfo>();
	/**
	 * Last page loaded; each successful search resets it to 1, and each non-empty load-more page
	 * raises it by one.
	 */
	private int pageIndex = 1;
	int pageSize = 30;
	boolean loading = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_search);

		this.backLayout = findView(R.id.toback);
		this.searchEdit = findView(R.id.filter_edit);
		this.recommendView = findView(R.id.recommend_club);
		this.listView = findView(R.id.listV);
		this.recommendView.setVisibility(View.GONE);
		findView(R.id.loading_layout);
		this.adapter = new ClubListAdapter(this, this.clubs);
		
		this.listView.setAdapter(adapter);
		this.listView.setOnScrollListener(new SearchClubScrollListener(this));
		this.backLayout.setOnClickListener(this);
		this.listView.setOnItemClickListener(new SearchClubItemClickListener(this));
		this.searchEdit.addTextChangedListener(new SearchClubTextWatcher(this));

		
		this.gson = new Gson();

		// Searches once on open with an empty keyword, which leaves the keyword field out and, on
		// a success reply, shows the recommend label.
		this.searchClubs();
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

	/**
	 * Requires AppConstants.token; without it only a data-lost toast appears and no request is
	 * sent.
	 */
	final synchronized void searchClubs() {
		 
		final String keyword = searchEdit.getText().toString().trim();

		if (AppConstants.token != null) {

			String token;
			TimeUtil tUtil = new TimeUtil();
			HashMap<String, String> params = new HashMap<String, String>();
			JSONObject data = new JSONObject();

			try {

				token = TokenEncoder.encode(AppConstants.token + ""
						+ TimeUtil.getTimestamp());
				params.put("token", token);

				// An empty keyword is left out of the data object rather than sent as an empty
				// value.
				if (!keyword.equals("")) {
					data.put("keyword", keyword);
				}
				params.put("data", data.toString());

				params.toString();

				HttpUtil.postWithTag(this, ApiUrls.CLUB_SEARCH_URL, params,
						new SearchClubCallback(this));

				

			} catch (Exception e) {
				e.toString();
				e.printStackTrace();
			}
		} else {
			Toast.makeText(SearchClubActivity.this, R.string.src_datalose, Toast.LENGTH_SHORT)
					.show();
		}

	}
	
	/**
	 * Requests the page after pageIndex, for example page "2", sent as a string, right after a
	 * search. pageIndex moves only in onLoadMoreResult on a non-empty page, so a failed request
	 * asks for the same page again next time.
	 */
	private synchronized void loadMoreClubs() {

		if (AppConstants.token != null) {

			String token;
			TimeUtil tUtil = new TimeUtil();
			HashMap<String, String> params = new HashMap<String, String>();
			JSONObject data = new JSONObject();

			try {

				token = TokenEncoder.encode(AppConstants.token + ""
						+ TimeUtil.getTimestamp());
				params.put("token", token);
				data.put("pageIndex", String.valueOf(this.pageIndex + 1));

				// The first club's id is added only when the list has items, because get(0) would
				// throw on an empty list.
				if(this.clubs.size() != 0) {
					data.put("shareArticleId", this.clubs.get(0).getClubId());
				}
				
				params.put("data", data.toString());

				params.toString();

				HttpUtil.postWithTag(this, ApiUrls.CLUB_SEARCH_URL, params,
						new SearchClubLoadMoreCallback(this));

			} catch (Exception e) {
				e.toString();
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this, R.string.src_datalose, Toast.LENGTH_SHORT).show();
		}

	}
	
	/**
	 * Ignores a null result. On a success code it rebuilds clubs from data.data through Gson,
	 * shows the recommend label only when the search box is empty, and resets pageIndex to 1. Any
	 * exception, such as a missing field, hides the recommend label.
	 */
	public final synchronized void onSearchResult(JSONObject result) {
		if(result != null) {
			
			try {
				String code = result.getString("code");
				String message = result.getString("message");
				
				if (code.equals(AppConstants.SUCCESS_CODE)) {
					this.clubs.clear();
					
					JSONArray datas = result.getJSONObject("data")
							.getJSONArray("data");
					
					for (int i = 0; i < datas.length(); i++) {

						JSONObject itemObj = datas.getJSONObject(i);
						ClubInfo article = new ClubInfo();
						article = gson.fromJson(itemObj.toString(), ClubInfo.class);
						
						this.clubs.add(article);
					}
					
					if (searchEdit.getText().toString().trim().equals("")) {
						this.recommendView.setVisibility(View.VISIBLE);
					} else {
						this.recommendView.setVisibility(View.GONE);
					}
					
					this.pageIndex = 1;

					this.adapter.notifyDataSetChanged();

				} else if (code.equals("")) {
					LogoutHelper.showLogoutDialog(SearchClubActivity.this);
				} else {
					Toast.makeText(SearchClubActivity.this,
							R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
				}
				} catch (Exception e) {
					recommendView.setVisibility(View.GONE);
					e.toString();
				}
			}
			}
	
	/**
	 * Appends one page of results. An empty data array leaves both the list and pageIndex
	 * unchanged, and a non-success code shows the list-failed toast. Any exception, including one
	 * from a null result, is caught, and nothing changes.
	 */
	public final synchronized void onLoadMoreResult(JSONObject result) {

		try {

			String code = result.getString("code");
			String message = result.getString("message");
			
			ArrayList<ClubInfo> returnClubs = new ArrayList<ClubInfo>();

			if (code.equals(AppConstants.SUCCESS_CODE)) {
				
				JSONArray datas = result.getJSONObject("data")
						.getJSONArray("data");

				if (datas.length() > 0) {
					for (int i = 0; i < datas.length(); i++) {

						JSONObject itemObj = datas.getJSONObject(i);
						ClubInfo article = new ClubInfo();
						article = gson.fromJson(itemObj.toString(), ClubInfo.class);

						returnClubs.add(article);
					}

					// Clubs are added in one step after all parsing, so a failure partway through
					// adds none of the page and leaves pageIndex as it was.
					this.clubs.addAll(returnClubs);
					this.pageIndex += 1;
					this.adapter.notifyDataSetChanged();
				}
			} else {
				Toast.makeText(SearchClubActivity.this,
						R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.toString();
		}
	
	}

	/**
	 * Waits about one second off the main thread, then on the main thread adds a freshly inflated
	 * loading footer to the list and calls loadMoreClubs.
	 */
	final class RefreshTask extends AsyncTask<Void, Void, String> {
		private SearchClubActivity owner;

		RefreshTask() {
			owner = SearchClubActivity.this;
		}

		@Override
		protected final String doInBackground(Void... params) {
			return simulateDelay();
		}

		@Override
		protected final void onPostExecute(String result) {

			owner.footerView = owner.getLayoutInflater().inflate(
					R.layout.loading_layout, null);
			owner.listView.addFooterView(owner.footerView);

			owner.loadMoreClubs();
			super.onPostExecute(result);
		}

		private String simulateDelay() {
			try {
				// The interruption is ignored, so an interrupted sleep only shortens the delay.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return "Added after refresh...I add";
		}
	}
}

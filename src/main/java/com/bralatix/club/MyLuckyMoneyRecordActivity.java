/*
 * Screen that lists the current user's lucky-money records, with one tab for received and one for
 * sent. A tab click sets the request URL and restyles both tab buttons. loadRecords then clears
 * the shared records list and queues a Volley request for page pageIndex, size 30. LoadRecordsTask
 * fetches later pages over HttpUtil and appends them to the same list the adapter displays.
 */
package com.bralatix.club;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.HttpConnect.DataParamStringRequest;
import com.bralatix.JavaBean.Club.ClubLuckyMoneyHistoryRecord;
import com.bralatix.ble.R;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.AppConstants;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.HttpUtil;

import com.bralatix.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyLuckyMoneyRecordActivity extends CommonActivity implements View.OnClickListener{

	private static final String TAG = MyLuckyMoneyRecordActivity.class.getSimpleName();
	
	private ImageButton backButton;
	private TextView receiveButton;
	private TextView sendButton;
	private ImageView avatarView;
	TextView descriptionView;
	TextView totalView;
	PullToRefreshListView listView;
	private TextView receiveDescriptionView;
	
	/**
	 * Shared with the adapter by reference: loadRecords clears it and LoadRecordsTask appends to
	 * it, and each change shows once the adapter is notified.
	 */
	List<ClubLuckyMoneyHistoryRecord> records;
	LuckyMoneyHistoryAdapter adapter;
	
	/**
	 * True for the received tab and false for the sent tab; onClick sets it together with
	 * requestUrl.
	 */
	boolean isReceiveMode = true;
	/**
	 * Page last requested, starting at 1; fetchNextPage raises it only while it is below
	 * pageCount.
	 */
	int pageIndex = 1;
	int pageLimit;
	int recordCount;
	/**
	 * Upper bound for paging: while it stays at 0, pageIndex 1 is not below it, so fetchNextPage
	 * requests nothing.
	 */
	int pageCount;
	/**
	 * Endpoint for the current tab; loadRecords and fetchNextPage both read it, so a tab switch
	 * also redirects later page loads.
	 */
	private String requestUrl;
	
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_lucky_money_record);
		
		this.records = new ArrayList<ClubLuckyMoneyHistoryRecord>();
		
		this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Avatar options: new_avatar is shown for empty or failed URIs, and images are cached in
		// memory and on disc and decoded as RGB_565.
		this.displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.new_avatar)
		.showImageOnFail(R.drawable.new_avatar)
		.cacheInMemory()
		.cacheOnDisc()
		.considerExifParams(true)
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.decodingOptions(options)
		.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
		.build();
		
		this.backButton = (ImageButton) findViewById(R.id.backBtn);
		this.backButton.setOnClickListener(this);
		this.receiveButton = (TextView) findViewById(R.id.lucky_money_receive);
		this.receiveButton.setOnClickListener(this);
		this.sendButton = (TextView) findViewById(R.id.lucky_money_send);
		this.sendButton.setOnClickListener(this);

		this.avatarView = (ImageView) findViewById(R.id.avatar);
		this.imageLoader.displayImage(AppConstants.currentUser.getAvatar(),
				this.avatarView, this.displayOptions);
		
		this.descriptionView = (TextView) findViewById(R.id.lucky_money_description);
		this.totalView = (TextView) findViewById(R.id.total_lucky_money);
		this.listView = (PullToRefreshListView) findViewById(R.id.listView);
		// Only pulling past the end of the list triggers the refresh listener.
		this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		this.listView
				.setOnRefreshListener(new LuckyMoneyRecordRefreshListener(MyLuckyMoneyRecordActivity.this));
		this.adapter = new LuckyMoneyHistoryAdapter(this, records);
		this.listView.setAdapter(this.adapter);
		
		// The screen opens on the received tab, and the styling below matches the receive case in
		// onClick.
		this.requestUrl = ApiUrls.LUCKY_MONEY_RECEIVED_URL;
		
		
		this.receiveDescriptionView = (TextView) this.findViewById(R.id.lucky_money_receive_description);

		
		// The casts require both tab backgrounds to be GradientDrawable shapes; the active tab is
		// filled white and the other is made transparent.
		GradientDrawable receiveButtonBackground = (GradientDrawable)this.receiveButton.getBackground();
		GradientDrawable sendButtonBackground = (GradientDrawable)this.sendButton.getBackground();
		receiveButtonBackground.setColor(this.getResources().getColor(android.R.color.white));
		sendButtonBackground.setColor(this.getResources().getColor(android.R.color.transparent));
		this.receiveButton.setTextColor(this.getResources().getColor(R.color.luckymoney_red));
		this.sendButton.setTextColor(Color.WHITE);
		this.receiveDescriptionView.setVisibility(View.VISIBLE);
		
		this.loadRecords();
		
		
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
	
		// Runs on every resume, so the status bar takes the lucky-money red each time the screen
		// comes back to the foreground.
		ByteUtils.setStatusBarColor(this, getResources().getColor(R.color.luckymoney_red), 0);
	
	}

	@Override
	public void onClick(View view) {
		
		// Both backgrounds are fetched before the switch, even for the back button, because either
		// tab case recolours both of them.
		GradientDrawable receiveButtonBackground = (GradientDrawable)this.receiveButton.getBackground();
		GradientDrawable sendButtonBackground = (GradientDrawable)this.sendButton.getBackground();

		
		switch (view.getId()) {
		case R.id.backBtn:
			finish();
			break;

		case R.id.lucky_money_receive:
			
			this.requestUrl = ApiUrls.LUCKY_MONEY_RECEIVED_URL;
			this.isReceiveMode = true;
			receiveButtonBackground.setColor(this.getResources().getColor(android.R.color.white));
			sendButtonBackground.setColor(this.getResources().getColor(android.R.color.transparent));
			this.receiveButton.setTextColor(this.getResources().getColor(R.color.luckymoney_red));
			this.sendButton.setTextColor(Color.WHITE);
			this.receiveDescriptionView.setVisibility(View.VISIBLE);

			
			
			this.loadRecords();
			break;
			
		case R.id.lucky_money_send:
			
			this.requestUrl = ApiUrls.LUCKY_MONEY_SENT_URL;
			this.isReceiveMode = false;
			sendButtonBackground.setColor(this.getResources().getColor(android.R.color.white));
			receiveButtonBackground.setColor(this.getResources().getColor(android.R.color.transparent));
			this.receiveDescriptionView.setVisibility(View.GONE);
			this.sendButton.setTextColor(this.getResources().getColor(R.color.luckymoney_red));
			this.receiveButton.setTextColor(Color.WHITE);
			
			
			this.loadRecords();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Clears the visible rows before sending, so the previous tab's records disappear until the
	 * reply arrives. It sends the current pageIndex with size 30, for example page 1 on first
	 * load; errors go to SilentErrorListener.
	 */
	private void loadRecords() {
		
		this.records.clear();
		JSONObject data = new JSONObject();
		try {
			data.put("pageIndex", pageIndex);
			data.put("pageSize", 30);
		} catch (Exception e) {
			e.toString();
			e.printStackTrace();
		}
		
		DataParamStringRequest mRequest = new DataParamStringRequest(requestUrl, data.toString(), new LuckyMoneyHistoryResponseListener(this), new SilentErrorListener());
		Volley.newRequestQueue(this).add(mRequest);
	}

	/**
	 * Fetches the next page. doInBackground runs fetchNextPage off the main thread, and
	 * onPostExecute, on the main thread, appends the result to records, notifies the adapter and
	 * ends the pull-to-refresh state.
	 */
	final class LoadRecordsTask extends AsyncTask<Void, Void, List<ClubLuckyMoneyHistoryRecord>> {
		final MyLuckyMoneyRecordActivity activity = MyLuckyMoneyRecordActivity.this;

		@Override
		protected final List<ClubLuckyMoneyHistoryRecord> doInBackground(Void... params) {
			return fetchNextPage();
		}

		@Override
		protected final void onPostExecute(List<ClubLuckyMoneyHistoryRecord> result) {
			// A null result means pageIndex had already reached pageCount and nothing was
			// requested; the refresh indicator still has to be completed.
			if(result == null) {
				MyLuckyMoneyRecordActivity.this.listView.onRefreshComplete();
				return;
			}
			
			MyLuckyMoneyRecordActivity.this.records.addAll(result);
			MyLuckyMoneyRecordActivity.this.adapter.notifyDataSetChanged();
			
			MyLuckyMoneyRecordActivity.this.listView.onRefreshComplete();
			
			super.onPostExecute(result);
		}

		/**
		 * Returns null when pageIndex is not below pageCount. Otherwise it increments pageIndex,
		 * builds the token and data parameters, posts to the current URL and returns the list
		 * given to the callback. For example, pageIndex 1 and pageCount 3 request page 2.
		 */
		private List<ClubLuckyMoneyHistoryRecord> fetchNextPage() {
			
			ArrayList<ClubLuckyMoneyHistoryRecord> returnRecords = null;

			if (MyLuckyMoneyRecordActivity.this.pageIndex < MyLuckyMoneyRecordActivity.this.pageCount) {
				MyLuckyMoneyRecordActivity.this.pageIndex++;
			} else {
				return returnRecords;
			}
				returnRecords = new ArrayList<ClubLuckyMoneyHistoryRecord>();
				String token;
				TimeUtil tUtil = new TimeUtil();
				java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
				JSONObject data = new JSONObject();
				try {
					// The token is the encoded concatenation of the stored app token and the
					// current timestamp.
					token = TokenEncoder.encode(AppConstants.token +""
							+ TimeUtil.getTimestamp());
					params.put("token", token);
					data.put("pageIndex", MyLuckyMoneyRecordActivity.this.pageIndex);
					data.put("pageSize", 30);
					params.put("data", data.toString());
					
					HttpUtil.postWithTag(MyLuckyMoneyRecordActivity.this, 
							MyLuckyMoneyRecordActivity.this.requestUrl,
							params,
							new LuckyMoneyHistoryCallback(
									this,
									returnRecords));
				
				} catch (Exception e) {
					// A failure while building or sending is only logged, and the list created
					// above is still returned.
					e.toString();
					e.printStackTrace();
				}
		
			return returnRecords;
		}

	}
	
	
}

/*
 * Shows the details of one lucky-money packet, built from a JSON string passed in the "data"
 * intent extra. onCreate first calls initData, which copies the packet's fields into instance
 * fields and fills the records list. It then binds those fields to the header views, writes a
 * status line chosen by isReceive and packetStatus, and hands the records to
 * LuckyMoneyRecordAdapter for the list. getTime turns the packet's period in seconds into the
 * suffix of the detail line.
 */
package com.bralatix.club;

import com.bralatix.util.ByteUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatix.JavaBean.Club.ClubLuckyMoneyRecord;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.TimeUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubLuckyMoneyDetailActivity extends CommonActivity implements View.OnClickListener {
	
	private ImageButton backButton;
	private RoundedImageView avatarView;
	private TextView usernameView;
	private TextView detailView;
	private ListView recordList;
	
	private TextView descriptionView;
	
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	
	private String avatarUrl;//红包槽主头像
	private String userName;
	private int money;
	private int packetCount;
	private int receivedMoney;
	private int receiveCount;//已被领多少
	private int period;//红包存活时间
	
	private int isReceive;//是否被领
	private int packetStatus;//红包状态
	
	private List<ClubLuckyMoneyRecord> records;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_lucky_money_detail);
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		// Missing or failed avatars fall back to new_avatar; images are cached in memory and on
		// disc and decoded as RGB_565.
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.new_avatar)
				.showImageOnFail(R.drawable.new_avatar).cacheInMemory().cacheOnDisc()
				.considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.decodingOptions(bitmapOptions).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
		// The list must exist before initData runs, because initData appends to it.
		records = new ArrayList<ClubLuckyMoneyRecord>();
		// initData has to run before the views are bound below, since every value shown comes from
		// the fields it sets.
		initData();
		
		backButton = (ImageButton) findViewById(R.id.backBtn);
		backButton.setOnClickListener(this);
		avatarView = (RoundedImageView) findViewById(R.id.avatar);
		avatarView.setOnClickListener(this);
		usernameView = (TextView) findViewById(R.id.username);
		detailView = (TextView) findViewById(R.id.lucky_money_get_detail);
		recordList = (ListView) findViewById(R.id.lucky_money_get_detail_list);
		descriptionView = (TextView) findViewById(R.id.lucky_money_description);
		
		//用户已领取红包 或 红包已经领完 或 红包过期
		if (isReceive == 1) {
			descriptionView.setText(receivedMoney + getString(R.string.le_bi));
		} else {
			if (packetStatus == 2) {
				descriptionView.setText(getString(R.string.red_packet_none));
			} else if (packetStatus == 3) {
				descriptionView.setText(getString(R.string.red_packet_out_date));
			}
		}
		
		imageLoader.displayImage(avatarUrl, avatarView, displayOptions);
		usernameView.setText(userName);
		String time = "";
		// With period 0 or below, time stays empty and the detail line simply ends after the third
		// string resource.
		if (period > 0) {
			time = getTime(period);
		}
		// The count reads received over total, e.g. receiveCount 3 and packetCount 10 give "3/10".
		detailView.setText(getString(R.string.red_packet_detail_1) + money
				+ getString(R.string.red_packet_detail_2)
				+ receiveCount + "/" + packetCount + getString(R.string.red_packet_detail_3) + time);
		recordList.setAdapter(new LuckyMoneyRecordAdapter(this, records));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplied on every resume, so the red status bar colour comes back after returning from
		// another screen.
		ByteUtils.setStatusBarColor(this, getResources().getColor(R.color.luckymoney_red), 0); 
	}

	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		}
	}
	
	private void initData() {
		// Without the extra, every field keeps its Java default (0 or null) and records stays
		// empty.
		String dataJson = getIntent().getStringExtra("data");
		if (dataJson == null) {
			return;
		}
		// The trailing Z expects an RFC 822 zone offset such as +0800 after the seconds.
		String dateFormat = "yyyy-MM-dd'T'HH:mm:ssZ";
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(dataJson);
			avatarUrl = jsonObject.optString("avatar");
			userName = jsonObject.optString("userName");
			money = jsonObject.optInt("money");
			packetCount = jsonObject.optInt("packetCount");
			receivedMoney = jsonObject.optInt("receiveMoney");
			receiveCount = jsonObject.optInt("receiveCount");
			period = jsonObject.optInt("period");
			
			isReceive = jsonObject.optInt("isReceive");
			packetStatus = jsonObject.optInt("packetStatus");
			
			// getJSONObject and getJSONArray throw if the key is absent; the catch below then
			// keeps the scalar fields already read but leaves records empty.
			JSONObject histories = jsonObject.getJSONObject("redPacketHistoryPageList");
			JSONArray recordArray = histories.getJSONArray("data");
			JSONObject record;
			for (int i = 0; i < recordArray.length(); i++) {
				record = recordArray.getJSONObject(i);
				// A createTime that does not match the pattern throws ParseException, which ends
				// the loop; records added before it stay in the list.
				Date date = sdf.parse(record.optString("createTime"));
				records.add(new ClubLuckyMoneyRecord(record.optString("avatar"),
						record.optString("userName"), TimeUtil.formatDate(date, ""),
						record.optInt("money"), record.optInt("isBest")));
				// When a record belongs to the signed-in user, its money replaces the receiveMoney
				// value read above. getString throws if a record has no userId, which also ends
				// the loop.
				if (record.getString("userId").equals(AppConstants.currentUser.getUserId())) {
					receivedMoney = record.optInt("money");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取总秒数对应的时分秒格式
	 */
	public String getTime(int period){
		// Hours are appended only when at least 3600; minutes only when at least 60; seconds only
		// when under 60. Example: 45 gives "45", 125 gives "2", 3725 gives "1" then "2", i.e.
		// "12", each followed by red_packet_detail_4.
		if(period>0){
			StringBuffer strBuffer = new StringBuffer();
			int hours = period/3600;
			if(hours>0){	
				strBuffer.append(hours+"");
			}
			int minute = (period%3600)/60;
			if(period/60>0){
				strBuffer.append(minute+"");
			}
			int seconds=period%60;
			if(period/60==0){
				strBuffer.append(seconds+"");
			}
			return strBuffer.toString() + getString(R.string.red_packet_detail_4);
		}else{
			return "";
		}	
	}
}

/*
 * Shows the user's lights as one sectioned list: a recommended section, a coin-exchange section
 * only when exchange lights exist, and a DIY section, each under a title row, with a hint row in
 * place of DIY items when there are none. When Bluetooth is supported and connected, onCreate
 * reads the active light id over BLE in LightIdTask and starts LightListLoadTask; initView also
 * posts the list request through HttpUtil with LightListCallback. The static selectedLightId
 * drives the isSelect flags set by updateSelection, which then refreshes the adapter. Every list
 * position is derived from the three list sizes with the same offset arithmetic in getCount,
 * getItemViewType, getView, renameLight and deleteLight, so a layout change must update all of
 * them together.
 */
package com.bralatix.MyCars;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.google.gson.Gson;
import com.bralatix.JavaBean.GetLightListBean;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.InputDialog;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TitleDialog;
import com.bralatix.util.TokenEncoder;

import edu.pelnevex.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 灯列表界面（展示列的地方，以及跳转到DIY 灯的界面）
 */
public class BrightLightListActivity extends Activity implements View.OnClickListener,
		edu.pelnevex.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener {
	/**
	 * 返回按钮
	 */
	private ImageButton backButton;
	/**
	 * 自定义灯按钮
	 */
	private TextView diyButton;
	/**
	 * Loading dialog created in initView; it cannot be dismissed by touching outside it.
	 */
	public InputDialog loadingDialog;//加载dialog
	/**
	 * 列表
	 */
	public PullToRefreshSwipeMenuListView listView;
	/**
	 * Adapter whose row layout is computed from officialLights, exchangeLights and diyLights; call
	 * notifyDataSetChanged after changing any of them.
	 */
	public LightListAdapter adapter;
	public int screenWidth;//屏幕总宽度
	public Gson gson;
	/**
	 * Rows of the recommended section, shown at positions 1 to officialLights.size().
	 */
	public ArrayList<GetLightListBean.Data> officialLights;//官方推荐的
	public ArrayList<GetLightListBean.Data> diyLights;//DIY 灯
	/**
	 * Rows of the coin-exchange section; when this list is empty, the section and its title row
	 * are left out and later positions shift down by one.
	 */
	public ArrayList<GetLightListBean.Exchange> exchangeLights;//金币兑换的灯
	/**
	 * Response slot id from BleManager.addResponseSlot, passed to awaitReply so replies reach this
	 * screen; the slots are cleared in onDestroy.
	 */
	public int bleHandle;//消息处理的handle
	public BleManager bleManager;//蓝牙连接服务

	/**
	 * The holder fields here and diyPsView are scratch references, overwritten each time getView
	 * binds a row.
	 */
	public TitleHolder titleHolder;
	public RecommendHolder recommendHolder;
	public RelativeLayout progressLayout;//加载动画
	/**
	 * Maps a DIY list index (not a list position) to the ImageView last bound for that row; with
	 * recycled views, the latest binding wins.
	 */
	public Map<Integer, ImageView> imageViews;
	public DiyHolder diyHolder;
	/**
	 * Taken from the "carType" intent extra; sent in every request and used by onClick to choose
	 * the DIY editor.
	 */
	public String deviceVersion;//版本标志
	public TextView diyPsView;
	/**
	 * Confirmation dialog whose text joins two string resources with a newline; it cannot be
	 * cancelled with the back key.
	 */
	public TitleDialog messageDialog;
	/**
	 * 当前列表项显示的名称
	 */
	public String selectedName;
	/**
	 * 当前列表项是否选中
	 */
	public boolean selected;
	/**
	 * 当前正在使用的灯的id
	 */
	public static int selectedLightId = -1;
	/**
	 * Light ids read by markOwnedLights to set isHas on matching recommended and DIY entries.
	 */
	public ArrayList<Integer> selectedIds=new ArrayList<Integer>();
	/**
	 * 全部都加载好
	 */
	boolean hasLoaded = false;

	/**
	 * 标记为已加载
	 */
	static boolean markLoaded(BrightLightListActivity activity) {
		// Always returns true after setting the flag.
		activity.hasLoaded = true;
		return true;
	}

	/**
	 * 根据 selectedIds 标记已拥有的灯
	 */
	static void markOwnedLights(BrightLightListActivity activity) {
		// For each id, every recommended and DIY entry whose lightId string equals the id's
		// decimal form is marked owned; for example id 12 matches lightId "12".
		for (int i = 0; i < activity.selectedIds.size(); i++) {
			int id = activity.selectedIds.get(i).intValue();
			for (int j = 0; j < activity.officialLights.size(); j++) {
				GetLightListBean.Data data = activity.officialLights.get(j);
				if (String.valueOf(id).equals(data.lightId)) {
					data.isHas = true;
				}
			}
			for (int j = 0; j < activity.diyLights.size(); j++) {
				GetLightListBean.Data data = activity.diyLights.get(j);
				if (String.valueOf(id).equals(data.lightId)) {
					data.isHas = true;
				}
			}
			for (int j = 0; j < activity.exchangeLights.size(); j++) {
				GetLightListBean.Exchange exchange = activity.exchangeLights.get(j);
				if (("" + selectedLightId).equals(exchange.getExchangeHistoryId())) {
					exchange.isHas = true;
				}
			}
		}
	}

	/**
	 * 通过蓝牙读取当前灯的id，最多尝试10次，失败返回-1
	 */
	static int readLightId(BrightLightListActivity activity) {
		// Builds a request packet with an all-zero header and sends it with the light-id command.
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = AppConstants.lightIdCommand;
		packet.mode = 5;
		packet.header[0] = 0;
		packet.header[1] = 0;
		packet.header[2] = 0;
		packet.header[3] = 0;
		packet.header[4] = 0;
		packet.header[5] = 0;
		packet.header[6] = 0;
		packet.header[7] = 0;
		packet.state = AppConstants.CommandType.REQUEST;
		// Up to 10 attempts with a 3000 ms wait each, so a device that never answers blocks the
		// calling thread for about 30 seconds; call it only off the UI thread, as LightIdTask
		// does.
		for (int i = 0; i < 10; i++) {
			BlePacket reply = activity.bleManager.awaitReply(activity.bleHandle, packet,3000);
			if(null == reply){
				continue;
			}
			// The id is decoded from the reply header from index 0; zero or negative values count
			// as a failed attempt and trigger another try.
			int id = AppConstants.bytesToInt(0, reply.header);
			if(id>0){
				return id;//成功则返回
			}
		}
		return -1;
	}

	/**
	 * 刷新灯列表（不显示加载动画）
	 */
	static void reloadLightList(BrightLightListActivity activity) {
		// Mode 1 reloads without showing progressLayout.
		activity.loadLightList(1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bright_light_list);
		//获取版本标志
		deviceVersion=getIntent().getStringExtra("carType");

		// The BLE manager and response slot exist only when Bluetooth is supported; onDestroy
		// applies the same check before clearing slots.
		if(AppConstants.bluetoothSupported){
			bleManager = BleManager.getInstance();
			bleHandle = bleManager.addResponseSlot();	
		}

		// With no connection, hasLoaded is set at once, so loadLightList's error path hides the
		// progress layout instead of waiting for another load.
		if(bleManager!=null&&bleManager.isConnected()){
			//获取灯Id
			new LightIdTask().execute();
			//加载灯列表
			new LightListLoadTask(this).execute();
		}else{
			hasLoaded = true;
		}
		initView();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		backButton = (ImageButton) findViewById(R.id.ibt_brightLightList_back);
		diyButton = (TextView) findViewById(R.id.tv_brightLightList_diy);
		findViewById(R.id.tv_brightLightList_title);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		// Views must be looked up before loadLightList runs, because it shows progressLayout.
		listView = (PullToRefreshSwipeMenuListView) findViewById(R.id.lv__brightLightList_content);
		//加载用dialog 
		loadingDialog = new InputDialog(BrightLightListActivity.this);
		loadingDialog.setCanceledOnTouchOutside(false);
		//提示用dialog 
		messageDialog = new TitleDialog(BrightLightListActivity.this, 
				getString(R.string.bright_light_diy_confimDialog_title)
				+ "\n"
				+ getString(R.string.bright_light_diy_confimDialog_title2));
		messageDialog.setCancelable(false);
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();//屏幕宽度
		backButton.setOnClickListener(this);
		diyButton.setOnClickListener(this);
		// The three lists are created before the first load and before the adapter, since getCount
		// and getView read their sizes.
		officialLights = new ArrayList<GetLightListBean.Data>();
		diyLights = new ArrayList<GetLightListBean.Data>();
		exchangeLights = new ArrayList<GetLightListBean.Exchange>();
		// Mode 0 shows the progress layout while the list request runs.
		loadLightList(0);
		imageViews = new HashMap<Integer, ImageView>();
		BitmapFactory.decodeResource(getResources(), R.drawable.mycar_manager_slide_btn_frame).getWidth();
		adapter = new LightListAdapter();
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);//刷新回调
		// firstSwipePosition is the position of the first DIY row (officialLights.size() + 2
		// without exchange lights, one more per exchange light plus the coin-exchange title row
		// otherwise), using the list sizes at the moment initView runs.
		if (exchangeLights.size()==0) {
			listView.firstSwipePosition = officialLights.size() + 2;
		}else {
			listView.firstSwipePosition = officialLights.size() + exchangeLights.size()  + 3;
		}
		SwipeMenuCreator creator = new SwipeMenuCreator(this);
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(new MenuItemClickHandler(this));
		listView.setOnItemClickListener(new LightItemClickListener(this));
		// The swipe listener is a static field on the list view class; onDestroy sets it back to
		// null.
		PullToRefreshSwipeMenuListView.onSwipeListener = new SwipeMenuListener(this);
	}

	/**
	 * 加载完后先更新下选中状态
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onDestroy, which sets needReconnect back to true when this screen closes.
		AppConstants.needReconnect = false;
		updateSelection();//更新选中状态

		//改变在官方推荐里面的状态
		for (int i = 0; i < officialLights.size(); i++) {
			GetLightListBean.Data data = officialLights.get(i);
			if (("" + selectedLightId).equals(data.lightId)) {
				data.isHas = true;
			}
		}

		//改变在自定义灯中的状态
		for (int i = 0; i < diyLights.size(); i++) {
			GetLightListBean.Data data = diyLights.get(i);
			if(("" + selectedLightId).equals(data.lightId)){
				data.isHas = true;
			}

		}
		//改变在金币兑换中的状态
		for (int i = 0; i < exchangeLights.size(); i++) {
			GetLightListBean.Exchange exchange = exchangeLights.get(i);
			if (("" + selectedLightId).equals(exchange.getExchangeHistoryId())) {
				exchange.isHas = true;
			}
		}
	}

	/**
	 * 更新选择
	 */
	void updateSelection(){
		//改变官方推荐里面的状态
		for (int i = 0; i < officialLights.size(); i++) {
			GetLightListBean.Data data = officialLights.get(i);
			if (("" + selectedLightId).equals(data.lightId)) {
				data.isSelect = true;
			}else {
				data.isSelect = false;
			}				
		}
		//改变在自定义灯中的状态
		for (int i = 0; i < diyLights.size(); i++) {
			GetLightListBean.Data data = diyLights.get(i);
			if(("" + selectedLightId).equals(data.lightId)){
				data.isSelect = true;
			}else {
				data.isSelect = false;
			}
		}
		//改变在金币兑换中的状态
		for (int i = 0; i < exchangeLights.size(); i++) {
			// Exchange entries are matched by exchange history id rather than light id.
			GetLightListBean.Exchange exchange = exchangeLights.get(i);
			if (("" + selectedLightId).equals(exchange.getExchangeHistoryId())) {
				exchange.isSelect = true;
			}else {
				exchange.isSelect = false;
			}
		}
		//刷新下
		adapter.notifyDataSetChanged();
	}
	/**
	 * 加载灯列表
	 * @param mode 为1时不显示加载动画
	 */
	final void loadLightList(final int mode){
		// Without a token, no request is sent and only a toast is shown.
		if (AppConstants.token != null) {
			//显示加动画
			if (mode != 1) {
				progressLayout.setVisibility(View.VISIBLE);
			}
			TimeUtil timeUtil = new TimeUtil();
			HashMap<String, String> params = new HashMap<String, String>();
			gson = new Gson();
			try {
				// The token is encoded together with the current timestamp appended to it.
				params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
				JSONObject json = new JSONObject();
				json.put("", deviceVersion);
				params.put("data", json.toString());
				params.toString();
				// The result arrives in LightListCallback, which receives this activity.
				HttpUtil.postForm(ApiUrls.lightListUrl, params, new LightListCallback(this));
			} catch (Exception e) {			
				new StringBuilder("").append(e);
				// On failure, the first load to finish only sets hasLoaded; the progress layout is
				// hidden once hasLoaded is already set.
				if(hasLoaded){
					progressLayout.setVisibility(View.GONE);
				}else{
					hasLoaded = true;
				}
				e.printStackTrace();
			}
		} else {
			Toast.makeText(BrightLightListActivity.this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.ibt_brightLightList_back://返回按钮
			finish();
			break;
		case R.id.tv_brightLightList_diy://自定义灯按钮
			// Device version "30" opens the V6 editor and every other value opens the V8 editor;
			// request code 0 is what onActivityResult handles.
			if (deviceVersion.equals("30")) {//v6
				intent = new Intent(this, BrightLightsForV6Activity.class);
			}else {//v8
				intent = new Intent(this, BrightLightsForV8Activity.class);
			}
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppConstants.needReconnect = true;
		// Clearing the static listener keeps it from holding a reference to this finished
		// activity.
		PullToRefreshSwipeMenuListView.onSwipeListener = null;
		if(AppConstants.bluetoothSupported){
			bleManager.clearResponseSlots();
		}
	}

	/**
	 * 灯列表适配器
	 */
	final class LightListAdapter extends BaseAdapter{
		/**
		 * Outer activity reference kept for the click listeners created in getView.
		 */
		BrightLightListActivity activity = BrightLightListActivity.this;

		/**
		 * Row count is every light plus title rows and, for an empty DIY list, a hint row: with no
		 * exchange lights, 3 recommended and 2 DIY give 1 + 3 + 1 + 2 = 7, and 3 recommended with
		 * no DIY give 3 + 3 = 6; adding exchange lights adds their count plus one title row.
		 */
		@Override
		public int getCount() {
			// 如果自定义灯为空
			if (diyLights.size() == 0) {
				if (exchangeLights.size() == 0) {
					return officialLights.size() + 3;
				}else {
					return officialLights.size() + exchangeLights.size() + 4;
				}	
			}else {
				if (exchangeLights.size() == 0) {
					return officialLights.size() + exchangeLights.size() + diyLights.size() + 2;
				}else {
					return officialLights.size() + exchangeLights.size() + diyLights.size() + 3;
				}	
			}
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
		public int getViewTypeCount() {
			// Four row types: 0 title, 1 recommended or exchange row, 2 DIY row, 3 hint row shown
			// when no DIY light exists.
			return 4;
		}
		@Override
		public int getItemViewType(int position) {

			// Without exchange lights, the title rows are at 0 and officialLights.size() + 1, and
			// DIY rows start at officialLights.size() + 2; with 3 recommended lights, position 4
			// is the DIY title and position 5 is the first DIY row, or the hint row if the DIY
			// list is empty.
			if (exchangeLights.size() == 0) {
				if ((position == 0)||(position == officialLights.size() + 1)) {//官方推荐及上来的只有标题，所以只写标题
					return 0;
				}
				if ((position < officialLights.size() + 1) && (position > 0)) {//官方推荐
					return 1;
				}else {
					if ((position == (officialLights.size() + 2)) && (diyLights.size() == 0)) {//为空全部DIY，再次补充
						return 3;
					}else {
						return 2;
					}
				}
			}else {
				// With exchange lights, the title rows are at 0, n + 1 and n + e + 2 (n
				// recommended, e exchange); for n = 3 and e = 2, positions 5 and 6 are exchange
				// rows that reuse the recommended layout, and DIY starts at 8.
				if ((position == 0)||(position == officialLights.size() + 1) || (position == officialLights.size() + exchangeLights.size() + 2)) {
					return 0;
				}else {
					if ( ((position < officialLights.size() + 1) && (position > 0)) || ((position < officialLights.size() + exchangeLights.size() + 2) && (position > officialLights.size() + 1)) ) {
						return 1;
					}else {
						if ( (position == officialLights.size() + exchangeLights.size() + 3) && (diyLights.size() == 0)) {
							return 3;
						}else {
							return 2;
						}						
					}
				}
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The first block stores the row's name and selected state in the activity fields
			// selectedName and selected; title and hint rows set an empty name and keep the
			// previous selected value, which their layouts do not read.
			int type;
			if (exchangeLights.size() == 0) {
				if ((position == 0)||(position == officialLights.size() + 1)) {//官方推荐及上来的只有标题，所以只写标题
					selectedName = "";
				}else {
					if ((position < officialLights.size() + 1) && (position > 0)) {//官方推荐
						selectedName = officialLights.get(position - 1).lightName;
						selected = officialLights.get(position - 1).isSelect;
					}else {
						if (((position == (officialLights.size() + 2)) && (diyLights.size() == 0))) {//为空全部DIY，再此补充
							selectedName = "";
						}else {
							// The DIY index subtracts the leading title row, the recommended rows
							// and the DIY title row; with 3 recommended lights, position 5 maps to
							// diyLights index 0.
							selectedName = diyLights.get(position - officialLights.size() - 2).lightName;
							selected = diyLights.get(position - officialLights.size() - 2).isSelect;
						}
					}
				}
			}else {
				if ((position == 0)||(position == officialLights.size() + 1)||(position == officialLights.size() + exchangeLights.size() + 2)) {//标题
					selectedName = "";
				}else {
					if ( ((position < officialLights.size() + 1) && (position > 0)) ) {//官方推荐
						selectedName = officialLights.get(position - 1).lightName;
						selected = officialLights.get(position - 1).isSelect;
					}else {
						if ( (position < officialLights.size() + exchangeLights.size() + 2) && (position > officialLights.size() + 1)) {//兑换成功的灯
							selectedName = exchangeLights.get(position - officialLights.size() - 2).getItemName();
							selected = exchangeLights.get(position - officialLights.size() - 2).isSelect;
						}else {
							if ((position == officialLights.size() + exchangeLights.size() + 3) && (diyLights.size() == 0)) {//DIY 再次补充
								selectedName = ""; 
							}else {
								// Three rows are subtracted besides the lights, because of the
								// extra coin-exchange title; for n = 3 and e = 2, position 8 maps
								// to diyLights index 0.
								selectedName = diyLights.get(position - officialLights.size() - exchangeLights.size() - 3).lightName;
								selected = diyLights.get(position - officialLights.size() - exchangeLights.size() - 3).isSelect;
							}						
						}
					}
				}
			}
			//根据不同类别，选择不同的视图
			type = getItemViewType(position);
			// New views are inflated per type and keep their holder in the tag; recycled views get
			// it back from the tag, which relies on getItemViewType returning a stable type for
			// each position.
			if (convertView == null) {
				//根据类别，选择不同的布局
				switch (type) {
				case 0:
					convertView = View.inflate(BrightLightListActivity.this, R.layout.item_bright_light_list_title, null);
					titleHolder = new TitleHolder();
					titleHolder.titleText = (TextView) convertView.findViewById(R.id.tv_brightLightList_item_title);
					convertView.setTag(titleHolder);
					break;
				case 1:
					convertView = View.inflate(BrightLightListActivity.this, R.layout.item_bright_light_list_recomment, null);
					recommendHolder = new RecommendHolder();
					recommendHolder.contentText = (TextView) convertView.findViewById(R.id.tv_brightLightList_item_content);
					recommendHolder.divider = convertView.findViewById(R.id.v_brightLightList_item_divider);
					recommendHolder.lastDivider = convertView.findViewById(R.id.v_brightLightList_item_last_divider);
					convertView.findViewById(R.id.ly_brightLightList_item_content);
					convertView.setTag(recommendHolder);
					break;
				case 2:
					convertView = View.inflate(BrightLightListActivity.this, R.layout.item_bright_light_list_diy, null);
					diyHolder = new DiyHolder();
					convertView.findViewById(R.id.ly_brightLightList_item_diy);
					diyHolder.contentText = (TextView) convertView.findViewById(R.id.tv_brightLightList_item_diy);
					diyHolder.divider = convertView.findViewById(R.id.v_brightLightList_item_divider);
					diyHolder.lastDivider = convertView.findViewById(R.id.v_brightLightList_item_last_divider);
					diyHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_brightLightList_item);	
					convertView.setTag(diyHolder);
					break;
				case 3:
					convertView = View.inflate(BrightLightListActivity.this, R.layout.item_bright_light_list_diy_ps, null);
					diyPsView = (TextView) convertView.findViewById(R.id.tv_brightLightList_item_diy_ps);
					convertView.setTag(diyPsView);
					break;
				default:
					break;
				}	
			}else {
				//否则直接从 holder 里面读
				switch (type) {
				case 0:
					titleHolder = (TitleHolder)convertView.getTag();
					break;
				case 1:
					recommendHolder = (RecommendHolder)convertView.getTag();
					break;
				case 2:
					diyHolder = (DiyHolder)convertView.getTag();
					break;
				case 3:
					diyPsView = (TextView)convertView.getTag();
					break;
				default:
					break;
				}
			}
			//为各个子 Item赋值
			switch (type) {
			case 0:
				// The text of a title row depends on its position: position 0 is the recommended
				// title, officialLights.size() + 1 is the coin-exchange title when exchange lights
				// exist, and any other title row is the DIY title.
				if (exchangeLights.size() == 0) {
					if (position == 0) {
						titleHolder.titleText.setText(getString(R.string.official_recomment));
					}else {
						titleHolder.titleText.setText(R.string.DIY);
					}
				}else {
					if (position == 0) {
						titleHolder.titleText.setText(getString(R.string.official_recomment));
					}else {
						if (position == officialLights.size() + 1) {
							titleHolder.titleText.setText(R.string.coin_exchange);
						}else {
							titleHolder.titleText.setText(R.string.DIY);
						}
					}
				}
				break;
				
			case 1:
				recommendHolder.contentText.setText(selectedName.toString());
				// The selected light is drawn in red, every other light in the normal text color.
				if (selected) {//是否选中
					recommendHolder.contentText.setTextColor(getResources().getColor(R.color.red));
				}else {
					recommendHolder.contentText.setTextColor(getResources().getColor(R.color.text_color));
				}
				// The last row of the recommended or exchange section shows lastDivider in place
				// of the normal divider; for n = 3 and e = 2, those are positions 3 and 6.
				if (position == officialLights.size() || position == officialLights.size() + exchangeLights.size() + 1) {//每一段中最后一个
					recommendHolder.divider.setVisibility(View.GONE);
					recommendHolder.lastDivider.setVisibility(View.VISIBLE);
				}else {
					recommendHolder.divider.setVisibility(View.VISIBLE);
					recommendHolder.lastDivider.setVisibility(View.GONE);
				}
				break;
				
			case 2:
				diyHolder.contentText.setText(selectedName.toString());
				if (selected) {
					diyHolder.contentText.setTextColor(getResources().getColor(R.color.red));
				}else {
					diyHolder.contentText.setTextColor(getResources().getColor(R.color.text_color));
				}
				//设置分割线以及图片
				if (exchangeLights.size() == 0) {
					if (position == officialLights.size() + diyLights.size() + 1) {
						diyHolder.divider.setVisibility(View.GONE);
						diyHolder.lastDivider.setVisibility(View.VISIBLE);
					}else {
						diyHolder.divider.setVisibility(View.VISIBLE);
						diyHolder.lastDivider.setVisibility(View.GONE);
					}
					// The key is the DIY index computed as in the first block, so other code can
					// reach the image of a given diyLights entry.
					imageViews.put(position - officialLights.size() - 2, diyHolder.imageView);
				}else {
					if (position == officialLights.size() + exchangeLights.size() + diyLights.size() + 2) {
						diyHolder.divider.setVisibility(View.GONE);
						diyHolder.lastDivider.setVisibility(View.VISIBLE);
					}else {
						diyHolder.divider.setVisibility(View.VISIBLE);
						diyHolder.lastDivider.setVisibility(View.GONE);
					}
					imageViews.put(position - officialLights.size() - exchangeLights.size() - 3, diyHolder.imageView);//用于设置图片
				}
				break;
				
			case 3:
				// A new click listener is attached on each bind of the hint row.
				diyPsView.setOnClickListener(new AddLightClickListener(this));//DIY点击监听
			default:
				break;

			}
			return convertView;
		}
	}
	/**
	 * 官方推荐部分标题布局
	 */
	final class TitleHolder{
		/**
		 * 标题内容
		 */
		TextView titleText;
	}
	/**
	 * 官方推荐 具体布局
	 */
	 final class RecommendHolder {
		TextView contentText;
		public View divider;
		public View lastDivider;
	}

	/**
		* 自定义部分视图
		 */
		final class DiyHolder{
		public TextView contentText;
		public View divider;
		public View lastDivider;
		public ImageView imageView;
	}
	 /**
		  * 加一个刷新动作
		 */
		@Override
	public final void onRefresh() {
		// Pull-to-refresh is handed to RefreshDelayTask, which receives this activity.
		new RefreshDelayTask(this).execute();
	}


	/**
	 * 获取当前灯Id的任务
	 */
	final class LightIdTask extends AsyncTask{

		/**
		 * Set to the outer activity so that the static helpers receive it.
		 */
		private BrightLightListActivity activity;

		LightIdTask() {
			activity = BrightLightListActivity.this;
		}

		@Override
		protected Object doInBackground(Object... params) {
			return readLightId(activity);
		}

		@Override
		protected void onPostExecute(Object result) {
			// The result is the id from readLightId, or -1 when every attempt failed.
			Integer id = (Integer)result;
			super.onPostExecute(id);
			new StringBuilder("getLightId:").append(id);
			// onPostExecute runs on the UI thread, so the static id can be updated and the adapter
			// refreshed here.
			selectedLightId = id;
			//更新选中状态
			activity.updateSelection();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent date) {
		super.onActivityResult(requestCode, resultCode, date);
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				// The DIY editor returns the new light's id and name under the extras "lightId"
				// and "lightName"; the light is appended as the last DIY row.
				Bundle b = date.getExtras();
				if (b!= null) {
					String id = b.getString("lightId");
					String name = b.getString("lightName");
					diyLights.add(new GetLightListBean.Data(id, name));
					adapter.notifyDataSetChanged();
				}
			}
			break;
			
		default:
			break;
		}
	}

	/**
	 * 修改自定义灯的名称
	 */
	static void renameLight(BrightLightListActivity activity, int position, String name) {
		// Sends a rename request for the DIY light at the given list position; the position is
		// converted to a diyLights index with the same offsets as getView.
		if (AppConstants.token != null) {
			activity.progressLayout.setVisibility(View.VISIBLE);
			new TimeUtil();
			HashMap<String, String> params = new HashMap<String, String>();
			activity.gson = new Gson();
			try {
				params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
				JSONObject json = new JSONObject();
				json.put("", activity.deviceVersion);
				json.put("lightName", name);
				if (activity.exchangeLights.size() == 0) {
					json.put("lightId", activity.diyLights.get(position - activity.officialLights.size() - 2).lightId);
				} else {
					json.put("lightId", activity.diyLights.get(position - activity.officialLights.size() - activity.exchangeLights.size() - 3).lightId);
				}
				params.put("data", json.toString());
				// The callback receives both the list position and the new name, so the row can be
				// updated when the server replies.
				HttpUtil.postForm(ApiUrls.renameLightUrl, params, new RenameLightCallback(activity, position, name));
			} catch (Exception e) {
				new StringBuilder("").append(e);
				// A failure while building the request hides the progress layout, since no
				// callback will run.
				activity.progressLayout.setVisibility(View.GONE);
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity, activity.getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 删除列表中的灯（自定义灯或兑换的灯）
	 */
	static void deleteLight(BrightLightListActivity activity, int position) {
		// Deletes the light at a list position; it is a DIY light unless it falls within the
		// coin-exchange section.
		if (AppConstants.token != null) {
			activity.progressLayout.setVisibility(View.VISIBLE);
			new TimeUtil();
			HashMap<String, String> params = new HashMap<String, String>();
			activity.gson = new Gson();
			try {
				params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
				JSONObject json = new JSONObject();
				json.put("", activity.deviceVersion);
				int index;
				// Three cases: with no exchange lights, the DIY index is position - n - 2; with
				// exchange lights, positions below n + e + 3 are exchange rows at index position -
				// n - 2, and later positions are DIY rows at index position - n - e - 3. For n = 3
				// and e = 2, position 6 is exchange index 1 and position 8 is DIY index 0.
				if (activity.exchangeLights.size() == 0) {
					index = position - activity.officialLights.size() - 2;
					json.put("lightId", activity.diyLights.get(index).lightId);
				} else if (position < activity.officialLights.size() + activity.exchangeLights.size() + 3) {
					index = position - activity.officialLights.size() - 2;
					json.put("exchangeHistoryId", activity.exchangeLights.get(index).getExchangeHistoryId());
				} else {
					index = position - activity.officialLights.size() - activity.exchangeLights.size() - 3;
					json.put("lightId", activity.diyLights.get(index).lightId);
				}
				params.put("data", json.toString());
				// The callback receives both the list index and the list position of the removed
				// row.
				HttpUtil.postForm(ApiUrls.deleteLightUrl, params, new RemoveLightCallback(activity, index, position));
			} catch (Exception e) {
				new StringBuilder("").append(e);
				activity.progressLayout.setVisibility(View.GONE);
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity, activity.getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}
}

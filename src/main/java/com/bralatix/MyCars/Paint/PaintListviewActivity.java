/*
 * Lists the user's saved drawings fetched from the server and gives each row play, modify and
 * delete buttons. onCreate builds the adapter over an empty paintList, reads the row width from a
 * button frame bitmap, sets the image-loading options, and then calls loadPaintList, which posts
 * the token with a PaintListCallback. deletePaint and renamePaint show progressLayout and then
 * post a JSON data field plus the token. Each callback, and ListHandler, gets the activity. The
 * adapter reads paintList directly by position.
 */
package com.bralatix.MyCars.Paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.AppConstants;
import com.bralatix.Widget.dialog.InputDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 画画数据的列表界面
 */
public class PaintListviewActivity extends CommonActivity {
	
	/** 返回按钮 */
	private ImageButton backButton;
	/** 显示画画列表的控件 */
	ListView listView;
	/** listview适配器 */
	PaintListAdapter adapter;
	/** 画画列表中所有数据项 */
	ArrayList<PaintItem> paintList;
	/** LayoutInflater 对象 */
	private LayoutInflater inflater;
	/** 没有画画动作的提示布局 */
	LinearLayout noPaintLayout;
	/** 屏幕宽度 */
	int screenWidth;
	/** 输入对话框 */
	InputDialog saveDialog;
	/** 加载列表数据时的进度条控件 */
	LinearLayout listProgressLayout;
	/** 请求进行中的进度布局 */
	RelativeLayout progressLayout;
	/** 显示item中的图片等初始化参数 */
	private DisplayImageOptions displayOptions;
	/** Item宽度 */
	int itemWidth;
	View emptyView = null;
	
	/** 图片加载器对象 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/** 列表界面的Handler */
	Handler handler = new ListHandler(this);
	
	/**
	 * 删除指定的画画
	 */
	static void deletePaint(PaintListviewActivity activity, String handDrawId) {
		// The overlay goes up before the request is built, so the screen is covered while the
		// delete is pending.
		activity.progressLayout.setVisibility(View.VISIBLE);
		java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
		JSONObject object = new JSONObject();
		try {
			// The server identifies the drawing only by handDrawId, wrapped inside the data JSON
			// string.
			object.put("handDrawId", handDrawId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("data", object.toString());
		params.put("token", AppConstants.getToken());
		try {
			HttpUtil.postForm(ApiUrls.DELETE_PAINT, params, new DeleteCallback(activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 修改指定画画的名称
	 */
	static void renamePaint(PaintListviewActivity activity, String name, String handDrawId) {
		// Follows the same pattern as deletePaint, adding drawName to the data JSON; the response
		// goes to a ClearCallback.
		activity.progressLayout.setVisibility(View.VISIBLE);
		java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
		JSONObject object = new JSONObject();
		try {
			object.put("handDrawId", handDrawId);
			object.put("drawName", name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("data", object.toString());
		params.put("token", AppConstants.getToken());
		try {
			HttpUtil.postForm(ApiUrls.UPDATE_PAINT_NAME, params, new ClearCallback(activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.mycars_paint_listview_activity);
		
		Bitmap itemBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mycar_slide_btn_frame);
		// itemWidth is the pixel width of the slide button frame bitmap, not a measured view
		// width.
		itemWidth = itemBitmap.getWidth();
		
		paintList = new ArrayList<PaintItem>();
		listView = (ListView)findViewById(R.id.listview);
		adapter = new PaintListAdapter();
		listView.setAdapter(adapter);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listView.setOnItemClickListener(new ItemClickListener(this));
		backButton = (ImageButton)findViewById(R.id.backBtn);
		backButton.setOnClickListener(new CloseListener(this));
		noPaintLayout = (LinearLayout)findViewById(R.id.noPaintLinearLayout);
		saveDialog = new InputDialog(this);
		WindowManager wm = this.getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		progressLayout = (RelativeLayout)findViewById(R.id.progressLayout);
		// A listener makes the overlay clickable, so taps on it are consumed while a request runs.
		progressLayout.setOnClickListener(new EmptyClickListener());
		listProgressLayout = (LinearLayout)findViewById(R.id.listviewpProgressLayout);
		
		BitmapFactory.Options bf = new BitmapFactory.Options();
		// Images are cached in memory and on disk, stretched to the view size, and decoded as
		// RGB_565 at two bytes per pixel.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory()
				.cacheOnDisc().considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(bf).build();
		
		
		// Called last, after the adapter, views and image options are all in place.
		loadPaintList();
		
	}
	
	
	/**
	 * 加载画图列表
	 */
	final void loadPaintList() {
		
		// The list spinner is shown before the request and stays up until the response is handled.
		listProgressLayout.setVisibility(View.VISIBLE);
		
		java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
		params.put("token", AppConstants.getToken());
		try {
			// Only the token is sent; PaintListCallback receives the activity to fill the list.
			HttpUtil.postForm(ApiUrls.GET_PAINT_LIST, params, new PaintListCallback(this));

		} catch (Exception e) {
			e.printStackTrace();

		}
	}
	
	/**
	 * listview适配器
	 */
	public final class PaintListAdapter extends BaseAdapter{
		final PaintListviewActivity activity = PaintListviewActivity.this;

		
		@Override
		public int getCount() {
			return paintList.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem returns null and getItemId returns 0, so rows are always read through
			// paintList by position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder viewHolder;
			
			// Rows are inflated once and then reused through the ViewHolder stored as the view's
			// tag.
			if (convertView == null) {	//首次初始化时
				viewHolder = new ViewHolder();
				
				convertView = inflater.inflate(R.layout.mycars_paint_listview_item, null);
				
				viewHolder.imageView = (ImageView) convertView
						.findViewById(R.id.actionImageView);
				viewHolder.nameTextView = (TextView) convertView
						.findViewById(R.id.actionNameTv);
				viewHolder.timeTextView = (TextView) convertView
						.findViewById(R.id.createTimeTv);
				viewHolder.slideLayout = (LinearLayout) convertView
						.findViewById(R.id.slideLinearLayout);
				viewHolder.playButton = (ImageButton) convertView.findViewById(R.id.playBtn);
				viewHolder.modifyButton = (ImageButton) convertView.findViewById(R.id.modifyBtn);
				viewHolder.deleteButton = (ImageButton) convertView.findViewById(R.id.deleteBtn);
				convertView.setTag(viewHolder);
				
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The slide layout is hidden on every bind, because a reused row may still show the
			// slide opened for an earlier position.
			viewHolder.slideLayout.setVisibility(View.GONE);
			viewHolder.nameTextView.setText(paintList.get(position).getName());
			// When createTime has at least 16 characters, characters 0–9 and 11–15 are joined with
			// a space, so "2020-01-02 03:04:05" becomes "2020-01-02 03:04". Shorter values are shown as they are.
			String createTime = paintList.get(position).getCreateTime();
			if (createTime.length() >= 16) {
				viewHolder.timeTextView.setText(createTime.substring(0, 10) + " "
						+ createTime.substring(11, 16));
			} else {
				viewHolder.timeTextView.setText(createTime);
			}
			// Loading starts only when the image URL is neither null nor empty.
			if(paintList.get(position).getImage() != null && !paintList.get(position).getImage().equals("")){
					imageLoader.displayImage(paintList.get(position).getImage(), viewHolder.imageView,displayOptions);
			}
			
			// The listeners are rebuilt on every bind, so a reused row acts on its current
			// position.
			viewHolder.playButton.setOnClickListener(new OpenPlayListener(this, position));
			viewHolder.modifyButton.setOnClickListener(new ShowInputDialogListener(this, position));
			viewHolder.deleteButton.setOnClickListener(new ItemClickListener2(this, position));
			
			return convertView;
		}
		
		/**
		 * ListView的ViewHolder类
		 */
		public final class ViewHolder {
			
			/** 画画图片 */
			private ImageView imageView;
			/** 画画名称 */
			private TextView nameTextView;
			/** 画画时间 */
			private TextView timeTextView;
			/** 滑动布局 */
			LinearLayout slideLayout;
			/** 播放按钮 */
			private ImageButton playButton;
			/** 编辑按钮 */
			private ImageButton modifyButton;
			/** 删除按钮 */
			private ImageButton deleteButton;
		}
		
	}

	
	
}

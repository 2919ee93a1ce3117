/*
 * Shows the current user's message notifications in two tabs, replies and likes. Each tab has its
 * own in-memory list and a BaseAdapter subclass that renders that list into its own ListView.
 * onCreate wires up the views, listeners and adapters, reads the login token and a per-database
 * note preference file, and opens on the replies tab. Each onResume clears notification 0, marks
 * the page as current in AppConstants, requests the note list through HttpUtil with
 * NoteLikeListCallback, and registers a receiver for the note-list push action; onPause undoes the
 * page flag and the receiver. ClickHandler switches tabs by toggling visibilities and text
 * colours, and posts a mark-all-read request for the active tab.
 */
package com.bralatix.MyInformation;

import com.bralatix.util.RoundCornerUtil;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 消息页面
 * 
 */
@SuppressLint("HandlerLeak")
public class NoteActivity extends BaseActivity {

    /**
     * 退出
     */
    private ImageButton backBtn;
    /**
     * 查看回复
     */
    private RelativeLayout commentBtn;
    /**
     * 展示用布局
     */
    private LinearLayout commentLayout;
    /**
     * 既存回复
     */
    ListView commentListView;
    /**
     * 查看点赞
     */
    private RelativeLayout likeBtn;
    private LinearLayout likeLayout;
    /**
     * 既存点赞列表
     */
    ListView likeListView;
    /**
     * 回复
     */
    private TextView commentTextView;
    /**
     * 点赞
     */
    private TextView likeTextView;
    /**
     * 一键已读
     */
    private TextView oneKeyReadView;
    /**
     * Set in onCreate from the system service before either adapter is attached; both adapters
     * inflate every row through it.
     */
    private LayoutInflater inflater;
    /**
     * 点击事件
     */
    private ClickHandler clickHandler;
    /**
     * 消息回复
     */
    CommentAdapter commentAdapter;
    /**
     * 消息点赞
     */
    LikeAdapter likeAdapter;
    /**
     * 点赞
     */
    ArrayList<LikeInfo> likes = new ArrayList<LikeInfo>();
    /**
     * 回复
     */
    ArrayList<CommentInfo> comments = new ArrayList<CommentInfo>();
    /** The last reply held comments / likes. */
    boolean hasComments;
    boolean hasLikes;
    /**
     * 回复header
     */
    ImageView commentIcon;
    /**
     * 点赞header
     */
    ImageView likeIcon;
    // 初始化图片加载器
    {
        // Instance initializer that fetches the image loader singleton when the activity object is
        // constructed; the returned instance is not stored.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }
    /**
     * 无内容
     */
    LinearLayout noCommentLayout;
    /**
     * 无点赞
     */
    LinearLayout noLikeLayout;
    /**
     * 显示进度条
     */
    RelativeLayout progressLayout;
    /**
     * 当前页面index
     */
    private int tabIndex = 2;
    /**
     * Tokencode
     */
    private String userToken;
    /**
     * 当前用户sp
     */
    private SharedPreferences carPrefs;
    /**
     * 当前用户消息sp
     */
    private SharedPreferences notePrefs;
    /**
     * 加载
     */
    boolean loadingComments;
    /**
     * 加载
     */
    boolean loadingLikes;
    /**
     * 接收通知
     */
    private BroadcastReceiver pushReceiver = new NoteBroadcastReceiver2();
    /**
     * Built in onCreate with the single note-list push action. onResume registers pushReceiver
     * against it, so that action reaches NoteBroadcastReceiver2 only while the activity is
     * resumed.
     */
    private IntentFilter intentFilter;
    /**
     * 消息处理
     */
    Handler handler = new NoteActivityHandler(this);
    
    /**
     * Views are looked up only after setContentView. The inflater is fetched before the adapters
     * are set. The token read from the "mycar" preferences is the value that onResume and the
     * read-all request later encode.
     */
    @SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_note_activity);
		backBtn = (ImageButton)findViewById(R.id.backBtn);
		commentBtn = (RelativeLayout)findViewById(R.id.commentBtn);
		commentLayout = (LinearLayout)findViewById(R.id.commentLinearLayout);
		likeBtn = (RelativeLayout)findViewById(R.id.likeBtn);
		likeLayout = (LinearLayout)findViewById(R.id.likeLinearLayout);
		commentTextView = (TextView)findViewById(R.id.commentTextView);
		likeTextView = (TextView)findViewById(R.id.likeTextView);
		oneKeyReadView = (TextView)findViewById(R.id.oneKeyRead);
		commentIcon = (ImageView)findViewById(R.id.commentIv);
		likeIcon = (ImageView)findViewById(R.id.likeIv);
		noCommentLayout = (LinearLayout)findViewById(R.id.noCommentLinearLayout);
		noLikeLayout = (LinearLayout)findViewById(R.id.noLikeLinearLayout);
		progressLayout = (RelativeLayout)findViewById(R.id.progressLayout);
		clickHandler = new ClickHandler();
		commentBtn.setOnClickListener(clickHandler);
		likeBtn.setOnClickListener(clickHandler);
		oneKeyReadView.setOnClickListener(clickHandler);
		commentListView = (ListView)findViewById(R.id.commentListView);
		likeListView = (ListView)findViewById(R.id.likeListView);
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		commentAdapter = new CommentAdapter();
		likeAdapter = new LikeAdapter();
		commentListView.setAdapter(commentAdapter);
		likeListView.setAdapter(likeAdapter);
		carPrefs = getSharedPreferences("mycar", MODE_PRIVATE);
		userToken = carPrefs.getString("token", null);
		String userName = carPrefs.getString("username", null);
		// The note preference file is named after this stored database name plus "Note", so each
		// stored name gets its own file; the literal is used when no name is stored.
		String DbName = carPrefs.getString("DBName", "lll");
		notePrefs = getSharedPreferences(DbName+"Note", MODE_PRIVATE);
		int unReadNum = notePrefs.getInt("number", 0);
		SharedPreferences.Editor noteEditor = notePrefs.edit();
		intentFilter = new IntentFilter();
		intentFilter.addAction("com.bralatix.ble.push.note.list");
		backBtn.setOnClickListener(new NoteBackListener(this));
		int width = this.getWindowManager().getDefaultDisplay().getWidth();
		new DeleteDialog(this);
		BitmapFactory.Options options = new BitmapFactory.Options();
		new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.new_avatar)
		.showImageOnFail(R.drawable.new_avatar)
		.cacheInMemory()
		.cacheOnDisc()
		.considerExifParams(true)
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.decodingOptions(options)
		.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(RoundCornerUtil.cornerRadius))
		.build();
		
		oneKeyReadView.setVisibility(View.INVISIBLE);
		// Same state as pressing the replies tab in ClickHandler: tabIndex 2 marks replies and 3
		// marks likes. comments is still empty at this point, so the no-replies placeholder shows
		// until data arrives.
		tabIndex = 2;
		oneKeyReadView.setVisibility(View.VISIBLE);
		commentListView.setVisibility(View.VISIBLE);
		likeListView.setVisibility(View.GONE);
		commentLayout.setVisibility(View.INVISIBLE);
		likeLayout.setVisibility(View.INVISIBLE);
		commentTextView.setTextColor(0xFFFA591E);
		likeTextView.setTextColor(0xFF333333);
		if (comments.size() == 0) {
			noCommentLayout.setVisibility(View.VISIBLE);
		}
		noLikeLayout.setVisibility(View.GONE);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes the notification posted with id 0, so opening this screen dismisses it.
		notificationManager.cancel(0); // 清除通知
		// Marks this screen as the current page (1) while it is in the foreground; onPause sets it
		// back to 0.
		AppConstants.currentPage = 1;
		HashMap<String, String> params = new HashMap<String, String>();
		// The token parameter is the stored token with the current timestamp appended, then
		// encoded, so each request carries a different value.
		String paramToken = TokenEncoder.encode(userToken+""+TimeUtil.getTimestamp());
		params.put("token", paramToken);
		try {
			NoteLikeListCallback lcb = new NoteLikeListCallback(this);
			// The list is fetched again on every resume; an exception while starting the request
			// is only logged.
			HttpUtil.getForm(ApiUrls.NOTE_LIST_URL, params, lcb);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Registered here and unregistered in onPause, so each registration is matched by exactly
		// one unregister across the resume/pause cycle.
		registerReceiver(pushReceiver, intentFilter);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AppConstants.currentPage = 0;
		unregisterReceiver(pushReceiver);
	}

	/**
     * 删除dialog
     */
    public final class DeleteDialog extends Dialog {
    	/**
    	 * Uses the translucent, title-less style; the content layout is only set in onCreate,
    	 * which the platform runs when the dialog is first shown.
    	 */
    	public DeleteDialog(Context context) {
    		super(context, R.style.Translucent_NoTitle);
    	}
    	
    	@Override
    	protected final void onCreate(Bundle savedInstanceState) {
    		super.onCreate(savedInstanceState);
    		this.setContentView(R.layout.myinformation_note_delete_dialog);
    		View deleteLayout = findViewById(R.id.deleteLayout);
    	}
    } 
    
    /**
     * 评论适配器
     *
     */
    final class CommentAdapter extends BaseAdapter {
    	final NoteActivity activity = NoteActivity.this;

    	/**
    	 * Row count reads the comments list directly, so any change to that list must be followed
    	 * by notifyDataSetChanged before the list redraws.
    	 */
    	@Override
    	public int getCount() {
    		return comments.size();
    	}

    	@Override
    	public Object getItem(int position) {
    		// No item object or stable id is exposed; rows read comments by position instead.
    		return null;
    	}

    	@Override
    	public long getItemId(int position) {
    		return 0;
    	}

    	@Override
    	public View getView(final int position, View convertView, ViewGroup parent) {
    		CommentViewHolder holder;
    		holder = new CommentViewHolder();
    		convertView = inflater.inflate(R.layout.myinformation_note_comment_item, null);
    		holder.avatarView = (UserHeadRelativelayout) convertView.findViewById(R.id.userHeadLayout);
    		holder.nameView = (TextView) convertView.findViewById(R.id.nameTextView);
    		holder.timeView = (TextView) convertView.findViewById(R.id.timeTextView);
    		holder.contentView = (TextView) convertView.findViewById(R.id.commentContentTextView);
    		holder.avatarView.setHeadUrl(comments.get(position).headUrl);
    		holder.avatarView.setUserType(comments.get(position).level);
    		if (comments.get(position).userName != null) {
    			holder.nameView.setText(comments.get(position).userName);
    		}
    		if (comments.get(position).time != null) {
    			holder.timeView.setText(comments.get(position).time);
    		}
    		if (comments.get(position).content != null) {
    			holder.contentView.setText(comments.get(position).content);
    		}
    		convertView.setOnClickListener(new NoteCommentItemClickListener(this,position));
    		return convertView;
    	}
    	
    	final class CommentViewHolder {
    		private UserHeadRelativelayout avatarView;
    		private TextView nameView;
    		private TextView timeView;
    		private TextView contentView;
    	}
    }
    
    /**
     * 点赞适配器
     *
     */
    final class LikeAdapter extends BaseAdapter {
    	/**
    	 * Mirrors CommentAdapter, but reads likes and its rows have no content text.
    	 */
    	final NoteActivity activity = NoteActivity.this;

    	@Override
    	public int getCount() {
    		return likes.size();
    	}

    	@Override
    	public Object getItem(int position) {
    		return null;
    	}

    	@Override
    	public long getItemId(int position) {
    		return 0;
    	}

    	/**
    	 * Same per-row steps as the reply rows: a fresh inflate, null fields left at the layout
    	 * default, and a listener given the adapter and position.
    	 */
    	@Override
    	public View getView(final int position, View convertView, ViewGroup parent) {
    		LikeViewHolder holder;
    		holder = new LikeViewHolder();
    		convertView = inflater.inflate(R.layout.myinformation_note_like_item, null);
    		holder.avatarView = (UserHeadRelativelayout) convertView.findViewById(R.id.userHeadLayout);
    		holder.nameView = (TextView) convertView.findViewById(R.id.nameTextView);
    		holder.timeView = (TextView) convertView.findViewById(R.id.timeTextView);
    		holder.avatarView.setHeadUrl(likes.get(position).headUrl);
    		holder.avatarView.setUserType(likes.get(position).level);
    		if (likes.get(position).userName != null) {
    			holder.nameView.setText(likes.get(position).userName);
    		}
    		if (likes.get(position).time != null) {
    			holder.timeView.setText(likes.get(position).time);
    		}
    		convertView.setOnClickListener(new NoteLikeItemClickListener(this,position));
    		return convertView;
    	}

    	final class LikeViewHolder {
    		private UserHeadRelativelayout avatarView;
    		private TextView nameView;
    		private TextView timeView;
    	}
    }

    /**
     * 点赞数据
     *
     */
    static final class LikeInfo {
    	/**
    	 * Plain data row for a like; level is passed to the avatar view as the user type.
    	 */
    	public String userId;
    	public String userName;
    	public String headUrl;
    	public String time;
    	public int level;
    }

    /**
     * 评论数据
     *
     */
    static final class CommentInfo {
    	/**
    	 * Same fields as LikeInfo, plus the reply text in content.
    	 */
    	public String userId;
    	public String userName;
    	public String headUrl;
    	public int level;
    	public String content;
    	public String time;
    }

    /**
     * 设置页面点击事件
     */
    final class ClickHandler implements android.view.View.OnClickListener {
    	/**
    	 * Held so the read-all callback receives the activity itself rather than this listener.
    	 */
    	private NoteActivity outerActivity = NoteActivity.this;


    	/**
    	 * Dispatches by identity against the three views registered in onCreate; clicks from any
    	 * other view do nothing.
    	 */
    	@SuppressLint("NewApi")
		@Override
    	public void onClick(View v) {
    		if (v == commentBtn) {
    			tabIndex = 2;
    			oneKeyReadView.setVisibility(View.VISIBLE);
    			commentListView.setVisibility(View.VISIBLE);
    			likeListView.setVisibility(View.GONE);
    			commentLayout.setVisibility(View.INVISIBLE);
    			likeLayout.setVisibility(View.INVISIBLE);
    			commentTextView.setTextColor(0xFFFA591E);
    			likeTextView.setTextColor(0xFF333333);
    			if (comments.size() == 0) {
    				noCommentLayout.setVisibility(View.VISIBLE);
    			}
    			noLikeLayout.setVisibility(View.GONE);
    		} else if (v == likeBtn) {
    			tabIndex = 3;
    			oneKeyReadView.setVisibility(View.VISIBLE);
    			commentListView.setVisibility(View.GONE);
    			likeListView.setVisibility(View.VISIBLE);
    			commentLayout.setVisibility(View.INVISIBLE);
    			likeLayout.setVisibility(View.INVISIBLE);
    			commentTextView.setTextColor(0xFF333333);
    			likeTextView.setTextColor(0xFFFA591E);
    			if (likes.size() == 0) {
    				noLikeLayout.setVisibility(View.VISIBLE);
    			}
    			noCommentLayout.setVisibility(View.GONE);
    		} else if(v == oneKeyReadView) {
    			// Returns early when ToastUtil reports a rapid repeat click, so one tap sends one
    			// request.
    			if (ToastUtil.isRapidClickOne()) {
					return;
				}
    			// 当前标签的消息全部标记为已读
    			if (tabIndex != 1) {
    				// The progress overlay is shown before the request; if building or sending it
    				// throws, the catch hides the overlay again.
    				progressLayout.setVisibility(View.VISIBLE);
    				HashMap<String, String> params = new HashMap<String, String>();
    				String paramToken = TokenEncoder.encode(userToken+""+TimeUtil.getTimestamp());
					params.put("token", paramToken);
					JSONObject json = new JSONObject();
					try {
						// The server type is tabIndex minus one: the replies tab (2) sends 1 and
						// the likes tab (3) sends 2. The callback also receives tabIndex.
						json.put("type", tabIndex-1);
						params.put("data", json.toString());
						HttpUtil.postForm(ApiUrls.NOTE_READ_URL, params, new NoteCommentListCallback(outerActivity,tabIndex));
					} catch (Exception e) {
						progressLayout.setVisibility(View.GONE);
						e.printStackTrace();
					}
    			}
    		}
    	}
    }
}

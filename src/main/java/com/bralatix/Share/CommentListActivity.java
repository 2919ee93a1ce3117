/*
 * Shows the comment list and the like list for one shared article through a single CommentAdapter,
 * and lets the user post a comment or reply. Index 0 of each list holds a placeholder header, and
 * real entries start at index 1. onCreate reads the article id, counts and mode from the launching
 * intent. It then either builds the views and requests the first page, or, for type 3, posts an
 * article-detail request instead. onRefreshResponse and onLoadMoreResponse take a JSON response
 * and a flag naming the list; they rebuild or extend that list and track the page index and pull
 * mode. Every way out returns position and counts to the caller as the activity result.
 */
package com.bralatix.Share;

import com.bralatix.util.LoginChecker;

import com.bralatix.util.MyApplicationLike;

import com.bralatix.util.TokenEncoder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.Share.adapter.CommentAdapter;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.BaseActivity2;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListActivity extends BaseActivity2 implements View.OnClickListener {
	
	ImageButton backButton;
	PullToRefreshListView listView;
	/**
	 * Passed as isComment to requestList from initViews, so the first load fetches comments rather
	 * than likes.
	 */
	boolean initialRefresh = true;
	CommentAdapter adapter;
	/**
	 * Index 0 is always headerComment, added in initViews and re-added after each clear, so the
	 * entry count is size() - 1.
	 */
	ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
	ArrayList<HashMap<String, String>> likes = new ArrayList<HashMap<String, String>>();
	/**
	 * Number of comment pages already loaded: a refresh resets it to 1 and each successful
	 * load-more adds 1, and requestMoreList asks for this value plus 1.
	 */
	int commentPageIndex = 1;
	/**
	 * Starts from the "commentnum" extra and is recomputed as size() - 1 only when a refresh
	 * returns less than a full page; it is returned to the caller as "comnum".
	 */
	int commentCount;
	int likePageIndex = 1;
	int likeCount;
	Bundle extras;
	String shareArticleId;
	/**
	 * Read from the "position" extra unless type is 3, and handed back unchanged in the result
	 * bundle; -1 is the value when none applies.
	 */
	int position = -1;
	private CommentItem headerComment = new CommentItem();
	private HashMap<String, String> headerLike = new HashMap<String, String>();
	/**
	 * Sent as replyToUserId with a new comment, so an empty string posts a top-level comment;
	 * dispatchTouchEvent clears it together with replyToName when the input is left empty.
	 */
	String replyToUserId = "";
	String replyToName = "";
	private LinearLayout backLayout;
	private TextView addCommentView;
	EditText commentInput;
	RelativeLayout progressLayout;
	Button sendButton;
	String userName;
	int type;
	/**
	 * Set from the optional "islike" extra; 1 makes initViews post message 77 instead of
	 * requesting the comment list.
	 */
	private int isLikeMode = 0;
	int isLiked;
	/**
	 * Given to the adapter as well, and used here to post messages 71 and 77.
	 */
	public Handler messageHandler = new MessageHandler(this);// 通过Handler返回

	/**
	 * @param view
	 * @return type 视图类型，1图片2视频
	 */
	public static int getMediaType(MediaItem view){
		// Only a file list with exactly one entry whose fileType is "mp4" gives 2. A null list, an
		// empty list, several entries (even all mp4) or a JSON error give 1.
		int type = 1;//默认图片

		JSONArray fileList = view.getFileList();
		if (fileList != null && 1 == fileList.length()){
			try {
				String out = fileList.getJSONObject(0).getString("fileType");
				if(out.equals("mp4")){
					type = 2;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return type;
	}

	/**
	 * 设置点击监听
	 */
	final void setClickListeners() {
		backButton.setOnClickListener(this);
		addCommentView.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		sendButton.setOnClickListener(this);
	}
	/**
	 * 从服务器请求更新数据
	 * @param isComment 将要更新的列表数据类型，true：评论，false：点赞
	 */
	final void requestList(boolean isComment) {
		// With no token, only a toast is shown and no request is sent.
		if(AppConstants.token != null){
			// Sets the chosen list's visible flag in the adapter before the request goes out;
			// switchListMode sets the same flag back to false.
			if(isComment == true){
				adapter.setCommentVisible(true);
			}else{
				adapter.setLikeVisible(true);
			}
			adapter.notifyDataSetChanged();
	    	DeviceInfo d = new DeviceInfo();
	    	com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
	    	JSONObject token = new JSONObject();
	    	try {
	    	    // The credential is "token@deviceId" passed through TokenEncoder; every request in
	    	    // this class builds it the same way.
	    	    String Strtoken = TokenEncoder.encode(AppConstants.token + "@" + DeviceInfo.getDeviceId());
	    		params.put("token",Strtoken);
        		// A refresh sends only the article id with no pageIndex.
        		token.put("shareArticleId", shareArticleId);
    		    params.put("data",token.toString());
    		    params.toString();
	    		// The same flag goes into the callback, so the response can be matched to the list
	    		// it was asked for.
	    		if(isComment){//评论
				    HttpUtil.postWithTag(this, ApiUrls.COMMENT_LIST, params, new ResponseCallback(this,true));
				}else{//点赞
				    HttpUtil.postWithTag(this, ApiUrls.LIKE_LIST, params, new ResponseCallback(this,false));
				}
	    	} catch (Exception e) {
	    		String err = "出错" + e;
	    		e.printStackTrace();
	    	}		
		}else{
			Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 请求更多列表数据
	 * @param isComment 将要更新的列表数据类型，true：评论，false：点赞
	 */
	/*
	 * @param isComment  true为评论其它为赞
	 */
	final void requestMoreList(boolean isComment) {
		if(AppConstants.token != null){
	    	DeviceInfo d = new DeviceInfo();
	    	com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
	    	JSONObject token = new JSONObject();
	    	try {
	    	    String Strtoken = TokenEncoder.encode(AppConstants.token + "@" + DeviceInfo.getDeviceId());
	    		params.put("token",Strtoken);
				if(isComment){
					// Asks for the page after the last one loaded; for example, right after a
					// refresh commentPageIndex is 1, so "2" is sent.
					token.put("pageIndex", String.valueOf(commentPageIndex + 1));
				}else{
					token.put("pageIndex", String.valueOf(likePageIndex + 1));
				}
        		token.put("shareArticleId", shareArticleId);
				// 以列表首条数据（头部之后）作为分页依据
				if(isComment){
					// Index 1 is the first real entry after the header. If the list holds only the
					// header, get(1) throws, the catch below takes it and no request is sent.
					token.put("shareArticleCommentId", comments.get(1).getCommentId());
				}else{
					token.put("shareArticleLikeId", likes.get(1).get("shareArticleLikeId"));
				}
    		    params.put("data",token.toString());
				if(isComment){
				    HttpUtil.postWithTag(this, ApiUrls.COMMENT_LIST, params, new ResponseMoreCallback(this,true));
				}else{
				    HttpUtil.postWithTag(this, ApiUrls.LIKE_LIST, params, new ResponseMoreCallback(this,false));
				}
	    	} catch (Exception e) {
	    		String err = "出错" + e;
	    		e.printStackTrace();

	    	}		
		}else{
			Toast.makeText(CommentListActivity.this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}

	void resetPosition() {
		// -1 is the same value the field starts with, and it is what the caller then receives as
		// "position".
		position = -1;
	}

	void restoreBackButtonListener() {
		backButton.setOnClickListener(this);
	}

	/**
	 * 初始化视图组件
	 */
	final void initViews() {
		// Must run after setContentView and after shareArticleId, userName, type and extras are
		// set, because the adapter constructor below takes them.
		commentInput = (EditText) findViewById(R.id.dialogueEt);
		sendButton = (Button) findViewById(R.id.sendBtn);
		backLayout = (LinearLayout) findViewById(R.id.toback);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		addCommentView = (TextView) findViewById(R.id.addcomment);
		listView = (PullToRefreshListView) findViewById(R.id.listV);
		progressLayout = (RelativeLayout)findViewById(R.id.progressLayout);
		listView.setOnRefreshListener(new PullListener(this));
		// Only pull-down refresh at first; pull-up for more is enabled only after a refresh
		// returns a full page.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		//列表中增加一个头部，position为0
		comments.add(headerComment);
		likes.add(headerLike);
		adapter = new CommentAdapter(this, comments, shareArticleId , userName, type, extras, messageHandler, likes);
		listView.setAdapter(adapter);
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
		// Like mode hands off to the handler through message 77 instead of loading comments.
		if(isLikeMode == 1){
			messageHandler.sendEmptyMessage(77);
		}else{
			requestList(initialRefresh  );
		}		

	}

	public final int getPosition(){
		return position;
	}

	/**
		 * 请求更新数据响应
		 * @param data 请求响应得到的数据，JSON格式
		 * @param isComment 对应更新的是评论还是赞列表
		 */
	public final synchronized void onRefreshResponse(JSONObject data,boolean isComment) {
		try {
			String code = data.getString("code");
			String msg = data.getString("message");
			String res = data.toString();
			// Any other code leaves both lists as they were and only shows a toast.
			if(code.equals(AppConstants.SUCCESS_CODE)){
				JSONArray newList;
				if(isComment){
					//更新评论列表
					comments.clear();
					comments.add(headerComment);
					newList = data.getJSONObject("data").getJSONArray("data");
					for (int j = 0;j<newList.length();j++) {
						JSONObject jdata;
						jdata = newList.getJSONObject(j);
						CommentItem in = new CommentItem();
						// get and getString throw when a key is missing. That ends the loop at
						// that item, keeps the items already added, and skips the mode, count,
						// page and adapter updates below.
						in.setUserId(jdata.get("userId").toString());
						in.setUserName(jdata.getString("userName"));
						if(jdata.has("avatar")){
							in.setAvatar(jdata.get("avatar").toString());
						}else{
							in.setAvatar("");
						}
						in.setContent( jdata.getString("commentContent"));
						in.setCommentId(jdata.getString("shareArticleCommentId"));
						String replyToId = jdata.get("replyToUserId").toString();
						if(jdata.has("replyToUserName")){
							in.setReplyToName(jdata.getString("replyToUserName"));
						}
						in.setCreateTime(jdata.getString("createTime"));
						if(jdata.has("replyToAvatar")){
							String replyToAvatar =jdata.getString("replyToAvatar");
						}
						if(jdata.has("userType")){
							in.setUserType(jdata.getInt("userType"));
						}
						comments.add(in);
					}
					// 31 means the header plus 30 entries, a full page, so pull-up is enabled and
					// the count is left as is. A shorter page is taken as everything, for example
					// 12 comments give size 13 and commentCount 12, which is written to extras and
					// passed to the adapter.
					if(31 == comments.size()){
						listView.setMode(PullToRefreshBase.Mode.BOTH);
					}else{
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						commentCount = comments.size()-1;
						extras.putInt("commentnum", commentCount);
						adapter.setCounts(extras);
						adapter.notifyDataSetChanged();
					}
					adapter.setComments(comments);
					adapter.setMode(1);
					adapter.notifyDataSetChanged();
					// Reset to 1 so the next load-more asks for page 2.
					commentPageIndex = 1;

				}else{
					//更新点赞列表
					likes.clear();
					likes.add(headerLike);
					newList = data.getJSONObject("data").getJSONArray("data");
					for (int j = 0;j<newList.length();j++) {
						JSONObject jdata;
						jdata = newList.getJSONObject(j);
						HashMap<String,String> like = new HashMap<String,String>();
						if(jdata.has("userName")){
							like.put("userName", jdata.getString("userName"));
						}
						if(jdata.has("avatar")){
							like.put("avatar", jdata.get("avatar").toString());
						}else{
							like.put("avatar", "");
						}
						if(jdata.has("userId")){
							like.put("userId", jdata.getString("userId"));
						}
						// createTime is required here, while the load-more branch treats it as
						// optional.
						like.put("createTime", jdata.getString("createTime"));
						if(jdata.has("shareArticleLikeId")){
							like.put("shareArticleLikeId", jdata.getString("shareArticleLikeId"));
						}
						if(jdata.has("userType")){
							like.put("userType", jdata.getString("userType"));
						}
						likes.add(like);
					}
					// Same full-page rule as for comments: 31 entries including the header enable
					// pull-up, and fewer set likeCount to size() - 1.
					if(31 == likes.size()){
						listView.setMode(PullToRefreshBase.Mode.BOTH);
					}else{
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						likeCount = likes.size()-1;
						extras.putInt("likenum", likeCount);
						adapter.setCounts(extras);
						adapter.notifyDataSetChanged();
					}
					adapter.setLikes(likes);
					adapter.setMode(2);
					adapter.notifyDataSetChanged();
					likePageIndex = 1;

				}
			}else{
				Toast.makeText(this, getString(R.string.src_getlistfail), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			String err = "出错" + e;
		}
	}
	/**列表转换视图
	 * @param isList-true为列表（评论）视图*/	
	public final void switchListMode(boolean isList){
		if(isList == true){
			// Clears the flag that requestList set to true for the same list.
			adapter.setCommentVisible(false);
		}else{
			adapter.setLikeVisible(false);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 加载更多数据请求响应
	 * @param data 请求响应得到的数据，JSON格式
	 * @param isComment 对应更新的是评论还是赞列表
	 */
	//取得更多后的历史记录
	public final synchronized void onLoadMoreResponse(JSONObject data,boolean isComment) {
		try {
			String code = data.getString("code");
			String msg = data.getString("message");
			if(code.equals(AppConstants.SUCCESS_CODE)){
				JSONArray newComments;
				JSONArray newLikes;
				if(isComment){
					//更新评论列表   
					newComments = data.getJSONObject("data").getJSONArray("data");
					// Fewer than 30 new comments means the last page, so pull-up is turned off;
					// exactly 30 keeps both directions on.
					if(30 > newComments.length()){
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					for (int j = 0; j < newComments.length(); j++) {
						JSONObject jdata = newComments.getJSONObject(j);
						CommentItem in = new CommentItem();
						in.setUserId(jdata.get("userId").toString());
						in.setUserName(jdata.getString("userName"));
						if(jdata.has("avatar")){
							in.setAvatar(jdata.get("avatar").toString());
						}else{
							in.setAvatar("");
						}
						in.setContent( jdata.getString("commentContent"));
						in.setCommentId(jdata .getString("shareArticleCommentId"));
						String replyToId = jdata.get("replyToUserId").toString();
						if(jdata.has("replyToUserName")){
							in.setReplyToName(jdata.getString("replyToUserName"));
						}
						in.setCreateTime(jdata.getString("createTime"));
						if(jdata.has("replyToAvatar")){
							String replyToAvatar = jdata.getString("replyToAvatar");
						}
						if(jdata.has("userType")){
							in.setUserType(jdata.getInt("userType"));
						}
						// Entries are appended after those already loaded, so the header stays at
						// index 0.
						comments.add(in);
					}
					adapter.setComments(comments);
					adapter.setMode(1);
					// 更新列表
					adapter.notifyDataSetChanged();
					// Advances only after a successful response, so a failed load-more asks for
					// the same page again.
					commentPageIndex++;
				}else{
					//更新点赞列表
					newLikes = data.getJSONObject("data").getJSONArray("data");
					// Unlike the comment branch, this branch leaves the pull mode as it is
					// whatever the page size.
					for (int j = 0; j < newLikes.length(); j++) {
						JSONObject jdata = newLikes.getJSONObject(j);
						HashMap<String, String> like = new HashMap<String, String>();
						if(jdata.has("userName")){
							like.put("userName", jdata.getString("userName"));
						}
						if(jdata.has("avatar")){
							like.put("avatar", jdata.get("avatar").toString());
						}else{
							like.put("avatar", "");
						}
						if(jdata.has("userId")){
							like.put("userId", jdata.getString("userId"));
						}
						if(jdata.has("createTime")){
							like.put("createTime", jdata.getString("createTime"));
						}
						if(jdata.has("shareArticleLikeId")){
							like.put("shareArticleLikeId", jdata.getString("shareArticleLikeId"));
						}
						likes.add(like);
					}
					adapter.setLikes(likes);
					adapter.setMode(2);
					// 更新列表
					adapter.notifyDataSetChanged();
					likePageIndex++;
				}
			}else{
				Toast.makeText(this, getString(R.string.src_getcommentlistfail), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			String err = "出错" + e;
		}
	}

	@Override    
	public boolean dispatchTouchEvent(MotionEvent event) {
		// On a touch-down outside the focused EditText, the keyboard is hidden. The bounds test
		// uses strict comparisons, so a touch exactly on the edge counts as outside.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {   
			View v = getCurrentFocus();
			boolean ret = false;    
			if (v instanceof EditText) {  
				int[] l = new int[2];
				v.getLocationInWindow(l);
				int left = l[0],top = l[1],bottom = top +v.getHeight(),right = left + v.getWidth();
				if (event.getX() > left && event.getX() < right
						&& event.getY() > top && event.getY() < bottom) {
					ret = false;      
				} else  ret = true;    
			}    
			//隐藏键盘  
			if (ret) {    
				InputMethodManager imm = (InputMethodManager)  
						getSystemService(Context.INPUT_METHOD_SERVICE);   
				if(imm!=null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(),0);
					if (commentInput!=null) {
						// An empty input when the keyboard closes cancels any pending reply, so
						// the next send goes out as a top-level comment.
						if(commentInput.getText().toString().trim().equals("")){
							replyToUserId = "";
							replyToName = "";
							commentInput.setHint( "");
						}
					}
				}
			}    
			return super.dispatchTouchEvent(event);    
		}    
		// Events other than ACTION_DOWN skip the activity's super call, go to the window first,
		// and fall back to onTouchEvent if the window does not handle them.
		if (getWindow().superDispatchTouchEvent(event)) {    
			// The event was handled by the window, return true
			return true;    
		} else {
			// The event was not handled by the window, let it be  
			// handled by this Activity.    
			return onTouchEvent(event);    
		}    
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent in) {
		super.onActivityResult(requestCode, resultCode, in);
		// Request code 1 matches the startActivityForResult call in onClick. Result code 1 with
		// "add" equal to "1" posts message 71 to the handler.
		if(requestCode == 1){
			if(resultCode == 1){//有添加评论
				Bundle b = in.getExtras();
				String add = null;
				if(b!=null){
					add = b.getString("add");
				}
				if (add.equals("1")) {
					Message msg =  new Message();
					msg.what= 71;
					messageHandler.sendMessage(msg);
				}
			}
		}
	}
	public void onClick(View v) {
		switch (v.getId()) {
		// Both back controls and onKeyDown return the same bundle. Note that the comment count
		// goes back as "comnum", while onCreate reads "commentnum".
		case R.id.backBtn:
			Intent i = getIntent();
			Bundle data = new Bundle();
			data.putInt("position", position);
			data.putInt("comnum", commentCount);
			data.putInt("likenum", likeCount);
			data.putInt("isLiked", isLiked);
			
			i.putExtras(data);
			setResult(RESULT_OK, i);
			finish();
			break;
		case R.id.toback:
			Intent i2 = getIntent();
			Bundle data2 = new Bundle();
			data2.putInt("position", position);
			data2.putInt("comnum", commentCount);
			data2.putInt("likenum", likeCount);
			data2.putInt("isLiked", isLiked);
			i2.putExtras(data2);
			setResult(RESULT_OK, i2);
			finish();
			break;
		case R.id.addcomment://发表评论
				// Guests are routed to the login check instead of the comment screen.
				if(!AppConstants.isGuest){
					Intent t = new Intent(this, CommentActivity.class);
					Bundle b = new Bundle();
					b.putString("shareArticleId", this.shareArticleId);
					t.putExtras(b);
					startActivityForResult(t,1);
				}else{
					LoginChecker.getInstance().checkLogin(this);
				}
			break;
		case R.id.sendBtn://发送
			if(!AppConstants.isGuest){
				String articleId = this.shareArticleId;
				// With no network nothing happens at all, not even a toast.
				if(!!HttpUtil.isNetworkAvailable(MyApplicationLike.getInstance().getApplication())){
					final String comment = commentInput.getText().toString();
					// Whitespace-only text is rejected the same way as empty text.
					if (comment.equals("") || comment.trim().isEmpty()) {
						Toast.makeText(this, getString(R.string.src_commentnull) , Toast.LENGTH_SHORT).show();
						return;
					}
					String touserid = replyToUserId;

					if(AppConstants.token != null){
						// The progress overlay is shown before posting and hidden here only if
						// building the request throws.
						progressLayout.setVisibility(View.VISIBLE);
						DeviceInfo d = new DeviceInfo();
						com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
						JSONObject token = new JSONObject();
						try {
							String Strtoken = TokenEncoder.encode(AppConstants.token + "@" + DeviceInfo.getDeviceId());
							params.put("token",Strtoken);
							token.put("shareArticleId",articleId);
							token.put("replyToUserId",touserid);
							token.put("commentContent",comment);
							params.put("data",token.toString());
							params.toString();
							HttpUtil.postWithTag(this, ApiUrls.ADD_COMMENT, params, new SendCallback(this));
						} catch (Exception e) {
							String err = "出错" + e;
							progressLayout.setVisibility(View.GONE);
							e.printStackTrace();
						}		
					}else{
						progressLayout.setVisibility(View.GONE);
						Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
					}
				}
			}else{
				LoginChecker.getInstance().checkLogin(this);
			}
			break;
		default:
			break;
		}

	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commentlist);
		Intent in = getIntent();
		extras = in.getExtras();
		// "islike" is optional; when it is absent, isLikeMode stays 0 and comments load first.
		if(extras.containsKey("islike")){
			isLikeMode = extras.getInt("islike",0);
			Integer count = isLikeMode;
			String out = count.toString();
		}
		shareArticleId = extras.getString("shareArticleId");
		String out = "shareArticleId" + shareArticleId;
		type = extras.getInt("type");
		// Type 3 creates no views, adapter or click listeners here, and instead fetches the
		// article detail through DetailCallback.
		if (type != 3 ) {
			userName = extras.getString("userName");
			position = extras.getInt("position");
			likeCount = extras.getInt("likenum", 0);
			commentCount = extras.getInt("commentnum", 0);
			isLiked = extras.getInt("isLiked");
			initViews();
			setClickListeners();
		}else{
			if(AppConstants.token != null){
		    	DeviceInfo d = new DeviceInfo();
		    	com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		    	JSONObject token = new JSONObject();
		    	try {
		    	    String Strtoken = TokenEncoder.encode(AppConstants.token + "@" + DeviceInfo.getDeviceId());
		    		params.put("token",Strtoken);
	        		token.put("shareArticleId", shareArticleId);
	    		    params.put("data",token.toString());
	    		    params.toString();
				    HttpUtil.postWithTag(this, ApiUrls.ARTICLE_DETAIL, params, new DetailCallback(this));
		    	} catch (Exception e) {
		    		String err = "出错" + e;
		    		e.printStackTrace();
		    	}		
			}else{
				Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
			}
		}
		// Clearing the flag here means the first onResume does not touch the adapter, which
		// onCreate does not create for type 3.
		AppConstants.needRefresh = false;
	}

	/**
	 * 返回结果，关闭Activity
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press (repeat count 0) is handled; other keys and repeats go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			//获取上一级传递的Intent
			Intent i = getIntent();
			// This local Bundle shadows the extras field, so the launching extras are left
			// unchanged.
			Bundle extras = new Bundle();
			extras.putInt("position", position);
			extras.putInt("comnum", commentCount);
			extras.putInt("likenum", likeCount);
			extras.putInt("isLiked", isLiked);

			i.putExtras(extras);
			setResult(RESULT_OK, i);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The shared flag triggers a single adapter redraw and is reset, so later resumes skip it
		// until it is set again.
		if(AppConstants.needRefresh){
			AppConstants.needRefresh = false;
			adapter.notifyDataSetChanged();
		}
	}
}

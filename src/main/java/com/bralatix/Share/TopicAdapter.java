/*
 * Binds a list of ShareData posts to list rows in one of two layouts. share_item is used for
 * ordinary posts with an image grid, and share_item_sp for posts whose only attachment has an
 * empty file type, which show a single preview image. getView inflates a layout and caches its
 * views in a holder tag on first use. On every call it then rebinds like state, text, avatar,
 * attachments and an inline comment preview, and attaches listener objects that receive this
 * adapter and the row's ShareData. The static helpers and sendArticleAction use the adapter's
 * activity to open the image pager, show the follow/favorite dialog or post like requests.
 */
package com.bralatix.Share;

import com.bralatix.util.RoundCornerUtil;

import com.bralatix.util.ByteUtils;
import com.bralatix.util.LinkUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.JavaBean.Share.SharePicData;
import com.bralatix.Share.picRead.ImagePagerActivity;
import com.bralatix.Widget.CollapsibleTextView;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoginChecker;
import com.bralatix.util.MessageSegment;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;


import java.util.ArrayList;

import org.json.JSONObject;

public final class TopicAdapter extends BaseAdapter{
	/**
	 * Context for inflating rows, loading strings and colors and starting activities; the static
	 * helpers read it through their adapter argument.
	 */
	Activity activity;
	/**
	 * Held by reference, not copied: getCount, getItem and getView read this list directly, so
	 * changes to it appear after notifyDataSetChanged.
	 */
	private ArrayList<ShareData> shareDataList;
	/**
	 * Shared Universal Image Loader singleton; in this class it is used only for the preview
	 * thumbnail of type 1 rows.
	 */
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

	// 打开图片浏览页
	static void openImagePager(TopicAdapter adapter, int index, String[] urls) {
		// ImagePagerActivity receives the whole URL array under "image_urls" and the position to
		// show first under "image_index"; for example, index 2 of three URLs starts on the third
		// image.
		Intent intent = new Intent(adapter.activity, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", index);
		adapter.activity.startActivity(intent);
	}

	// 弹出关注/收藏选项对话框
	static void showShareOptionsDialog(TopicAdapter adapter, ShareData shareData) {
		// Both dialog labels and both endpoints come from the two flags: item 0 is follow or
		// unfollow, item 1 is favorite or remove. Any nonzero flag counts as set; for example,
		// isFollowing 1 and isCollection 0 gives attention_cancel with UNFOLLOW_URL and
		// src_favorite with COLLECT_URL.
		String[] items;
		String followUrl;
		String collectUrl;
		if (shareData.getIsFollowing() == 0) {
			if (shareData.getIsCollection() == 0) {
				items = new String[]{adapter.activity.getString(R.string.attention),
						adapter.activity.getString(R.string.src_favorite)};
				followUrl = ApiUrls.FOLLOW_URL;
				collectUrl = ApiUrls.COLLECT_URL;
			} else {
				items = new String[]{adapter.activity.getString(R.string.attention),
						adapter.activity.getString(R.string.src_remove_from_favorite)};
				followUrl = ApiUrls.FOLLOW_URL;
				collectUrl = ApiUrls.UNCOLLECT_URL;
			}
		} else if (shareData.getIsCollection() == 0) {
			items = new String[]{adapter.activity.getString(R.string.attention_cancel),
					adapter.activity.getString(R.string.src_favorite)};
			followUrl = ApiUrls.UNFOLLOW_URL;
			collectUrl = ApiUrls.COLLECT_URL;
		} else {
			items = new String[]{adapter.activity.getString(R.string.attention_cancel),
					adapter.activity.getString(R.string.src_remove_from_favorite)};
			followUrl = ApiUrls.UNFOLLOW_URL;
			collectUrl = ApiUrls.UNCOLLECT_URL;
		}
		// The themed wrapper styles the list dialog; ShareMenuClickListener receives the adapter,
		// the share and both chosen URLs for handling the tapped item.
		Dialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(adapter.activity, R.style.AlertDialogCustomSp))
				.setItems(items, new ShareMenuClickListener(adapter, shareData, followUrl, collectUrl)).create();
		// Touching outside the dialog dismisses it without choosing an item.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	public TopicAdapter(Activity activity, ArrayList<ShareData> shareDataList) {
		super();
		this.activity = activity;
		this.shareDataList = shareDataList;
		BitmapFactory.Options options = new BitmapFactory.Options();
		com.nostra13.universalimageloader.core.DisplayImageOptions avatarOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.new_avatar).showImageForEmptyUri(R.drawable.new_avatar)
				.cacheInMemory().cacheOnDisc().considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(options)
				.resetViewBeforeLoading().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
		options = new BitmapFactory.Options();
		// Type 1 thumbnails show the qiangray color while loading, for an empty URI and on
		// failure. They are cached in memory and on disk, decoded as RGB_565 and stretched exactly
		// to the view; resetViewBeforeLoading clears a recycled row's old image first.
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.qiangray).showImageForEmptyUri(R.color.qiangray).showImageOnFail(R.color.qiangray)
				.cacheInMemory().cacheOnDisc().considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(options)
				.resetViewBeforeLoading().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
	}

	@Override
	public int getCount() {
		// The row count follows the current list; an empty list yields no rows.
		return shareDataList.size();
	}
	
	/**
	 * Replaces the list reference only; the caller must then call notifyDataSetChanged for the
	 * ListView to redraw.
	 */
	public void setShareDataList(ArrayList<ShareData> _shareDataList) {
		shareDataList = _shareDataList;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 needs a non-null attachment list with exactly one entry whose getFileType()
		// equals ""; every other post, including one with no attachments, is type 0. getView
		// relies on this when it reads attachment 0 for type 1 without a size check.
		ShareData shareData = (ShareData) getItem(position);
		ArrayList<SharePicData> sharePicDataList = shareData.getAttachmentList();
		if (null != sharePicDataList && 1 == sharePicDataList.size() && sharePicDataList.get(0).getFileType().equals("")) {
			return 1;
		}
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover both values from getItemViewType, so the ListView recycles a convertView only
		// into rows of the same type; that keeps the holder casts in getView valid.
		return 2;
	}

	@Override
	public Object getItem(int position) {
		return shareDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// After the branches below, only the holder matching itemViewType is non-null; the other
		// stays null and is never touched.
		ViewHolder holder = null;
		SpecialViewHolder specialHolder = null;
		int itemViewType = getItemViewType(position);
		final ShareData shareData = shareDataList.get(position);
		/*************************下面的是设置值的信息*************************/
		if (convertView == null) {
			switch (itemViewType) {
			case 0:
				// Views are looked up once here and kept in the tag, so recycled rows skip
				// findViewById.
				convertView = View.inflate(activity, R.layout.share_item, null);
				holder = new ViewHolder();
				holder.head = (UserHeadRelativelayout) convertView.findViewById(R.id.head);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.time = (TextView) convertView.findViewById(R.id.time);

				holder.layout = (RelativeLayout) convertView.findViewById(R.id.ly);
				holder.contentText = (CollapsibleTextView) convertView.findViewById(R.id.collapsibletext);
				holder.crown = (ImageView) convertView.findViewById(R.id.iv_crown);
				holder.likeIcon = (ImageView) convertView.findViewById(R.id.dianzan2);
				holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.dianzan);
				holder.shareButton = (ImageButton) convertView.findViewById(R.id.zhuanfa);
				holder.commentCountView = (TextView) convertView.findViewById(R.id.pinglunshu);
				holder.likeCountView = (TextView) convertView.findViewById(R.id.dianzanshu);
				holder.gridView = (MyGridView) convertView.findViewById(R.id.gv);
				convertView.findViewById(R.id.userType);
				holder.topIcon = (ImageView) convertView.findViewById(R.id.top);
				holder.dropDown = (ImageView) convertView.findViewById(R.id.iv_drop_down);
				
				holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.llayout_comment);
				holder.commentRecycler = (RecyclerView) convertView.findViewById(R.id.recyclerView_comment);
				holder.commentMore = (TextView) convertView.findViewById(R.id.tv_comment_more);
				convertView.setTag(holder);
				break;
			case 1:
				convertView = View.inflate(activity, R.layout.share_item_sp, null);
				specialHolder = new SpecialViewHolder();
				specialHolder.head = (UserHeadRelativelayout) convertView.findViewById(R.id.head);
				specialHolder.crown = (ImageView) convertView.findViewById(R.id.iv_crown);
				specialHolder.name = (TextView) convertView.findViewById(R.id.name);
				specialHolder.layout = (RelativeLayout) convertView.findViewById(R.id.ly);
				specialHolder.time = (TextView) convertView.findViewById(R.id.time);
				specialHolder.contentText = (CollapsibleTextView) convertView.findViewById(R.id.collapsibletext);
				specialHolder.likeIcon = (ImageView) convertView.findViewById(R.id.dianzan2);
				specialHolder.likeLayout = (LinearLayout) convertView.findViewById(R.id.dianzan);
				specialHolder.shareButton = (ImageButton) convertView.findViewById(R.id.zhuanfa);
				specialHolder.commentCountView = (TextView) convertView.findViewById(R.id.pinglunshu);
				specialHolder.likeCountView = (TextView) convertView.findViewById(R.id.dianzanshu);
				specialHolder.videoView = (ImageView) convertView.findViewById(R.id.video);
				convertView.findViewById(R.id.userType);
				specialHolder.topIcon = (ImageView) convertView.findViewById(R.id.top);
				specialHolder.dropDown = (ImageView) convertView.findViewById(R.id.iv_drop_down);
				
				specialHolder.commentLayout = (LinearLayout) convertView.findViewById(R.id.llayout_comment);
				specialHolder.commentRecycler = (RecyclerView) convertView.findViewById(R.id.recyclerView_comment);
				specialHolder.commentMore = (TextView) convertView.findViewById(R.id.tv_comment_more);
				convertView.setTag(specialHolder);
				break;
			}
		} else {
			switch (itemViewType) {
			case 0:
				// Because of getViewTypeCount, a recycled view always belongs to the same type, so
				// its tag is the matching holder class.
				holder = (ViewHolder) convertView.getTag();
				break;
			case 1:
				specialHolder = (SpecialViewHolder) convertView.getTag();
				break;
			}
		}
		switch (itemViewType) {
		case 0:
			// Each visible state is set in both branches, because a recycled row still shows
			// whatever the previous post left there.
			if(shareData.getIsHead() == 1){
				holder.topIcon.setVisibility(View.VISIBLE);
			}else{
				holder.topIcon.setVisibility(View.GONE);
			}
			
			/**********************************显示赞(分享列表显示)**********************************/
			if(shareData.getIsLiked() == 1){
				// The color is chosen before the state-2 reset below, so a state 2 row uses
				// text_unlike on this pass and orange on the next bind.
				holder.likeCountView.setTextColor(activity.getResources().getColor(R.color.orange));
			}else{
				holder.likeCountView.setTextColor(activity.getResources().getColor(R.color.text_unlike));
			}
			// isLiked has three cases: 1 shows the liked icon, 2 plays the +1 animation, and any
			// other value shows the unliked icon. Each case installs a different click listener on
			// the like area. Resetting 2 to 1 below means the animation plays only on the first
			// bind after the state is set.
			if (shareData.getIsLiked() == 1) {
				holder.likeIcon.setImageResource(R.drawable.dianzanhou);
				holder.likeLayout.setOnClickListener(new ShareClickListener(this,shareData));
			} else if(shareData.getIsLiked() == 2){//临时状态，显示+1
				// A new +1 label is added to the row's RelativeLayout, pinned to its bottom and
				// offset by half the screen width; for example, screenWidth 1080 puts its left
				// edge at 540 px.
				TextView plusone = new TextView(activity);
				plusone.setText("+1");
				plusone.setId(123456);
				plusone.setTextSize(18);
				plusone.setTextColor(activity.getResources().getColor(R.color.praise_text));
				plusone.setPadding(0, 0, 0, DisplayUtil.dpToPx(20));
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.leftMargin = RoundCornerUtil.screenWidth/2;
				holder.layout.addView(plusone, params);
				Animation animation = AnimationUtils.loadAnimation(activity, R.anim.praise_anim);
				plusone.startAnimation(animation);
				holder.likeIcon.setImageResource(R.drawable.dianzanhou);
				holder.likeLayout.setOnClickListener(new ShareRowClickListener(this,shareData));
                shareData.setIsLiked(1);//保持是赞过的状态
				// After 1000 ms the label is handed to HideViewRunnable2; the Handler posts to the
				// looper of the thread running getView.
				new Handler().postDelayed(new HideViewRunnable2(plusone), 1000);
			} else {
				holder.likeIcon.setImageResource(R.drawable.dianzan);
				holder.likeLayout.setOnClickListener(new ShareRepostListener(this,shareData));
			}
			holder.name.setText(shareData.getUserName());
			// An empty body hides the collapsible text but still clears its inner view, so a
			// recycled row never keeps the last post's text.
			if (shareData.getShareContent().equals("")) {
				holder.contentText.contentView.setText(shareData.getShareContent());
				holder.contentText.setVisibility(View.GONE);
			} else {
				// LinkUtil builds the links, LinkMovementMethod makes them tappable, and
				// MessageSegment.apply then runs on the view that already holds the text.
				holder.contentText.setContentText(LinkUtil.linkify(activity, shareData.getShareContent()));
				holder.contentText.contentView.setMovementMethod(LinkMovementMethod
						.getInstance());
				holder.contentText.setVisibility(View.VISIBLE);
				MessageSegment.apply(holder.contentText.contentView);
				holder.contentText.contentView.setOnLongClickListener(new ShareLongClickListener2(this,shareData));
				holder.contentText.setVisibility(View.VISIBLE);
			}
			holder.time.setText(shareData.getCreateTime());
			// Counts are shown in parentheses; for example, 7 comments becomes "(7)".
			holder.commentCountView.setText("(" + shareData.getCommentCount() + ")");
			holder.likeCountView.setText("(" + shareData.getLikeCount() + ")");
			final String userHead = shareData.getAvatar();
			holder.head.setTag(userHead);
			holder.head.setHeadUrl(userHead);
			holder.head.setUserType(shareData.getUserType());
			// Attachments with a zero thumbnail width or height are dropped. urls and pictures are
			// filled in the same order, so position i in the grid's adapter and index i in urls
			// name the same attachment.
			ArrayList<SharePicData> attachments = shareData.getAttachmentList();
			final ArrayList<String> urls = new ArrayList<String>();
			ArrayList<SharePicData> pictures = new ArrayList<SharePicData>();
			if (attachments != null) {
				for(SharePicData picture : attachments) {
					if (0 == picture.getThumbWidth() || 0 == picture.getThumbHeight()) {
						continue;
					}
					urls.add(picture.getFileUrl());
					pictures.add(picture);
				}
			}
			
			//图片九宫格显示
			if (urls.size() == 1) {
				// The grid shape follows the number of kept images: 1 gives a single column with
				// no padding, 4 gives two columns with 75 dp right padding, forming a 2x2 block,
				// and any other count, including 0, gives three columns of
				// RoundCornerUtil.columnWidth.
				holder.gridView.setNumColumns(1);
				holder.gridView.setPadding(0, 0, 0, 0);
			} else if (urls.size() == 4) {
				holder.gridView.setNumColumns(2);
				holder.gridView.setColumnWidth(RoundCornerUtil.columnWidth);
				holder.gridView.setPadding(0, 0, DisplayUtil.dpToPx(75), 0);
			} else {
				holder.gridView.setNumColumns(3);
				holder.gridView.setColumnWidth(RoundCornerUtil.columnWidth);
				holder.gridView.setPadding(0, 0, 0, 0);
			}
			// The picture adapter lives on the holder and is reused across binds. It gets the new
			// list when its stored one is null, empty or a different instance, and pictures is
			// built fresh on every call.
			if(holder.imageAdapter == null){
			    holder.imageAdapter = new SharePicAdapter(activity,pictures);
			}else{
				if(holder.imageAdapter.getPictures() == null || holder.imageAdapter.getPictures().size() == 0){
					holder.imageAdapter.setPictures(pictures);
				}else if(holder.imageAdapter.getPictures() != pictures){
					holder.imageAdapter.setPictures(pictures);
				}
			}
			holder.gridView.setAdapter(holder.imageAdapter);
			// notifyDataSetChanged makes the reused adapter redraw with the list just set.
			holder.imageAdapter.notifyDataSetChanged();
			holder.gridView.setOnItemClickListener(new AttachmentItemClickListener(this,urls));
			RelativeLayout pv = holder.layout;
			holder.gridView.setTouchInterceptor(new GridTouchListener2(pv));
			holder.layout.setOnClickListener(new ShareCommentClickListener2(this,shareData,position));
			holder.shareButton.setOnClickListener(new ShareAttachmentClickListener(this,urls,shareData));
			holder.head.setOnClickListener(new AuthorAlbumClickListener(this,shareData));
			holder.head.setClickable(true);
			// The name color comes from the post's color string through ByteUtils.parseColor;
			// isCrown 0 hides the crown and any other value shows it.
			holder.name.setTextColor(ByteUtils.parseColor(shareData.getUserNameColor()));
			holder.crown.setVisibility(shareData.getIsCrown()==0?View.GONE:View.VISIBLE);
			holder.dropDown.setOnClickListener(new ShareDeleteClickListener(this,shareData));
			
			// A fresh CommentListAdapter and LinearLayoutManager are attached on each bind, so a
			// recycled row never keeps the previous post's comments.
			if (null != shareData.getCommentList() && shareData.getCommentList().size() > 0) {
				holder.commentLayout.setVisibility(View.VISIBLE);
				CommentListAdapter commentListAdapter = new CommentListAdapter(activity);// 评论列表适配器
				commentListAdapter.setCommentList(shareData.getCommentList());
				holder.commentRecycler.setLayoutManager(new LinearLayoutManager(this.activity));
				holder.commentRecycler.setAdapter(commentListAdapter);
				commentListAdapter.listener = new CommentItemClickListener(this, shareData);
				// 当评论数和要显示的listsize相等时，不显示更多按钮
				if (shareData.getCommentCount() == shareData
						.getCommentList().size()) {
					holder.commentMore.setVisibility(View.GONE);
				} else {
					holder.commentMore.setVisibility(View.VISIBLE);
					
					// The more label gets the number of comments not shown; for example, 5
					// comments with 2 in the preview formats share_comment_more with 3.
					String more = String.format(activity.getResources().getString(R.string.share_comment_more),
							shareData.getCommentCount() - shareData.getCommentList().size());
					holder.commentMore.setText(more);
					ViewHelper.applyPressFade(holder.commentMore);
					holder.commentMore.setOnClickListener(new CommentOpenClickListener(this,shareData,position));
				}
			} else {
				// A post with no preview comments hides the whole block, including the more label.
				holder.commentLayout.setVisibility(View.GONE);
			}
			break;
		case 1:
			// Type 1 binds the same header, like and text parts as type 0, but shows one preview
			// image in place of the grid.
			specialHolder.name.setTextColor(ByteUtils.parseColor(shareData.getUserNameColor()));
			specialHolder.crown.setVisibility(shareData.getIsCrown() ==0?View.GONE:View.VISIBLE);
			
			if(shareData.getIsHead() == 1){
				specialHolder.topIcon.setVisibility(View.VISIBLE);
			}else{
				specialHolder.topIcon.setVisibility(View.GONE);
			}
			
			/**********************************显示赞(话题信息)**********************************/
			if(shareData.getIsLiked() == 1){
				specialHolder.likeCountView.setTextColor(activity.getResources().getColor(R.color.orange));
			}else{
				specialHolder.likeCountView.setTextColor(activity.getResources().getColor(R.color.text_unlike));
			}
			if (shareData.getIsLiked() == 1) {
				specialHolder.likeIcon.setImageResource(R.drawable.dianzanhou);
				specialHolder.likeLayout.setOnClickListener(new ShareOpenClickListener(this,shareData));
			} else if(shareData.getIsLiked() == 2){//临时状态，显示+1
				TextView plusone = new TextView(activity);
				plusone.setText("+1");
				plusone.setId(123456);
				plusone.setTextSize(18);
				plusone.setTextColor(activity.getResources().getColor(R.color.praise_text));
				plusone.setPadding(0, 0, 0, DisplayUtil.dpToPx(20));
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.leftMargin = RoundCornerUtil.screenWidth/2;
				specialHolder.layout.addView(plusone, params);
				Animation animation = AnimationUtils.loadAnimation(activity, R.anim.praise_anim);
				plusone.startAnimation(animation);
				specialHolder.likeIcon.setImageResource(R.drawable.dianzanhou);
				specialHolder.likeLayout.setOnClickListener(new TopicRowClickListener(this,shareData));
                shareData.setIsLiked(1);//保持是赞过的状态
				new Handler().postDelayed(new HideViewRunnable(plusone), 1000);
			} else {
				specialHolder.likeIcon.setImageResource(R.drawable.dianzan);
				specialHolder.likeLayout.setOnClickListener(new ShareRetweetClickListener(this,shareData));
			}
			specialHolder.name.setText(shareData.getUserName());
			if (shareData.getShareContent().equals("")) {
				specialHolder.contentText.contentView.setText("");
				specialHolder.contentText.setVisibility(View.GONE);
			} else {
				specialHolder.contentText.setContentText(LinkUtil.linkify(activity, shareData.getShareContent()));
				specialHolder.contentText.contentView.setMovementMethod(LinkMovementMethod
						.getInstance());
				specialHolder.contentText.setVisibility(View.VISIBLE);
				MessageSegment.apply(specialHolder.contentText.contentView);
				specialHolder.contentText.contentView.setOnLongClickListener(new CopyLongClickListener(this,shareData));
				specialHolder.contentText.contentView.setVisibility(View.VISIBLE);
			}
			specialHolder.time.setText(shareData.getCreateTime());
			specialHolder.commentCountView.setText("(" + shareData.getCommentCount() + ")");
			specialHolder.likeCountView.setText("(" + shareData.getLikeCount() + ")");
			final String avatarUrl = shareData.getAvatar();
			specialHolder.head.setTag(avatarUrl);
			specialHolder.head.setHeadUrl(avatarUrl);
			specialHolder.head.setUserType(shareData.getUserType());
			specialHolder.layout.setOnClickListener(new CommentListOpenListener(this,shareData,position));
			specialHolder.head.setClickable(true);
			specialHolder.head.setOnClickListener(new AlbumClickListener(this,shareData));
			ArrayList<SharePicData> videoAttachments = shareData.getAttachmentList();
			if (null != videoAttachments) {

				// get(0) cannot fail here: getItemViewType returns 1 only for a list of exactly
				// one attachment, so this branch runs on every type 1 bind.
				SharePicData picture = videoAttachments.get(0);
				specialHolder.videoUrl = picture.getFileUrl();
				specialHolder.thumbUrl = picture.getThumbImage();
				// The thumbnail is requested only when its URL is not empty; any exception from
				// displayImage is caught so binding continues.
				if (!specialHolder.thumbUrl.equals("")) {
					try{
						imageLoader.displayImage(specialHolder.thumbUrl, specialHolder.videoView, displayOptions);	
					}catch(Exception e){
					}
				}
				
				String vUrl = specialHolder.videoUrl;
				// The click listener receives the attachment's file URL.
				specialHolder.videoView.setOnClickListener(new ProfileClickListener(this,vUrl));
			}
			
			// Read after the attachment branch, so the share listener gets this post's thumbnail
			// URL.
			String thumbUrl = specialHolder.thumbUrl;
			specialHolder.shareButton.setOnClickListener(new ShareToWebClickListener(this,shareData,thumbUrl));
			specialHolder.dropDown.setOnClickListener(new RowDeleteClickListener(this,shareData));
			
			if (null != shareData.getCommentList() && shareData.getCommentList().size() > 0) {
				specialHolder.commentLayout.setVisibility(View.VISIBLE);
				CommentListAdapter commentListAdapter = new CommentListAdapter(activity);// 评论列表适配器
				commentListAdapter.setCommentList(shareData.getCommentList());
				specialHolder.commentRecycler.setLayoutManager(new LinearLayoutManager(this.activity));
				specialHolder.commentRecycler.setAdapter(commentListAdapter);
				// This is the same comment preview as type 0, with ShareCommentOpener2 as the item
				// listener and ShareCommentButtonListener on the more label.
				commentListAdapter.listener = new ShareCommentOpener2(this,shareData);
				// 当评论数和要显示的listsize相等时，不显示更多按钮
				if (shareData.getCommentCount() == shareData.getCommentList()
						.size()) {
					specialHolder.commentMore.setVisibility(View.GONE);
				} else {
					specialHolder.commentMore.setVisibility(View.VISIBLE);
					
					String more = String.format(activity.getResources().getString(R.string.share_comment_more),
							shareData.getCommentCount() - shareData.getCommentList().size());
					specialHolder.commentMore.setText(more);
					ViewHelper.applyPressFade(specialHolder.commentMore);
					specialHolder.commentMore.setOnClickListener(new ShareCommentButtonListener(this,shareData,position));
				}
			} else {
				specialHolder.commentLayout.setVisibility(View.GONE);
			}
			
			break;
		}
		
		// The same view is returned for reuse, with its holder still in the tag.
		return convertView;
	}
	
	/**
	 * 发送 赞/取消赞 请求
	 * @param article : share data id
	 * @param sdata : 被操作的分享
	 * @param actionType: 1 为赞，其他为取消赞
	 */
	public void sendArticleAction(String article, ShareData sdata, int actionType) {
		// A guest is sent to the login check and nothing is posted.
		if (AppConstants.isGuest) {
			LoginChecker.getInstance().checkLogin(activity);
			return;
		}
		// Without a token the request is dropped after a toast.
		if(AppConstants.token==null){
			Toast.makeText(activity, "" , Toast.LENGTH_SHORT).show(); 
			return;
		}
		new TimeUtil();
		try {
			// Form fields: "data" holds a JSON object with shareArticleId, and "token" is
			// TokenEncoder.encode applied to the token followed by the current timestamp from
			// TimeUtil.
			java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
			JSONObject data = new JSONObject();
			data.put("shareArticleId", article);
			params.put("data", data.toString());
			params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
			params.toString();
			
			// actionType 1 posts to likeUrl and every other value to unlikeUrl;
			// LikeRequestCallback2 gets the same actionType and share to handle the reply.
			String apiUrl = (actionType == 1 ? ApiUrls.likeUrl : ApiUrls.unlikeUrl);
			LikeRequestCallback2 callback = new LikeRequestCallback2(this, actionType, sdata);
			HttpUtil.postForm(apiUrl, params, callback);
		} catch (Exception e) {
			// Any exception thrown while building or posting the request is only printed, and the
			// caller gets no signal.
			e.printStackTrace();
		}
	}

	/**
	 * ButterKnife fills these fields from the ids in the annotations, through
	 * TopicAdapter$ViewHolderReward_ViewBinder.
	 */
	static class ViewHolderReward {
		@BindView(R.id.bt_reward_send)
		TextView mBtRewardSend;
		@BindView(R.id.gv_reward_list)
		GridView mGvRewardList;
	}

	/**
	 * Cached views of a share_item row; imageAdapter outlives single binds and is reused when the
	 * row is recycled.
	 */
	final class ViewHolder {
		UserHeadRelativelayout head;
		ImageView crown;
		TextView name;
		TextView time;
		RelativeLayout layout;
		CollapsibleTextView contentText;
		TextView commentCountView, likeCountView;
		LinearLayout likeLayout;
		ImageView likeIcon;
		MyGridView gridView;
		SharePicAdapter imageAdapter;
		ImageButton shareButton;
		ImageView topIcon;
		ImageView dropDown;
		LinearLayout commentLayout;
		RecyclerView commentRecycler;
		TextView commentMore;
	}
	
	/**
	 * Cached views of a share_item_sp row; thumbUrl and videoUrl are refilled from the first
	 * attachment on every bind.
	 */
	final class SpecialViewHolder {
		UserHeadRelativelayout head;
		ImageView crown;
		TextView name;
		TextView time;
		RelativeLayout layout;
		CollapsibleTextView contentText;
		TextView commentCountView, likeCountView;
		LinearLayout likeLayout;
		ImageView likeIcon;
		ImageView videoView;
		ImageButton shareButton;
		ImageView topIcon;
		ImageView dropDown;
		String thumbUrl;
		String videoUrl;
		
		LinearLayout commentLayout;
		RecyclerView commentRecycler;
		TextView commentMore;
	}

}

/*
 * Adapter for the camp chat list. It turns each ClubMessage into a row whose layout depends on
 * whether the sender is the current user, and whose body is a red packet card, an image
 * (optionally a thumbnail that opens a link) or linkified text. getView fills a recycled
 * ViewHolder, starts avatar and image loads through the shared ImageLoader and attaches the
 * listener classes. Those listeners reach back into this adapter's package fields: activity,
 * handler, messageListener, clipboardManager and popupWindow. popupWindow is one field for the
 * whole list, so only one copy popup is referenced at a time.
 */
package com.bralatix.module.go.camp;

import com.bralatix.util.LinkUtil;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.bralatix.util.RoundCornerUtil;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;
import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.club.ClubMessageAdapter.OnRedPacketClickListener;
import com.bralatix.util.LoadingDialog;
import com.bralatix.util.MessageSegment;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.ViewFlipUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CampDialogAdapter extends BaseAdapter {


    @SuppressWarnings("unused")
    private static final String TAG = CampDialogAdapter.class.getSimpleName();
    /**
     * Held by reference, not copied; whoever changes this list must call notifyDataSetChanged
     * afterwards.
     */
    private ArrayList<ClubMessage> messages;
    /**
     * Compared with each message's userId to choose the row layout type.
     */
    private String currentUserId;
    private DisplayImageOptions displayOptions;
    /**
     * Upper bound in pixels for plain chat images, applied as both the maximum width and the
     * maximum height.
     */
    private int maxImageWidth;
    /**
     * Cast from the Activity given to the constructor, so construction throws ClassCastException
     * for any other activity type.
     */
    CampApplyActivity activity;
    /**
     * Receives red packet taps through LuckyMoneyClickListener2. It may stay null, and then those
     * taps do nothing.
     */
    OnRedPacketClickListener messageListener;
    public final ClipboardManager clipboardManager;
    /**
     * Shared copy popup. CopyPopupLongClickListener creates or reuses it, and CopyClickListener
     * dismisses it and sets it back to null.
     */
    public PopupWindow popupWindow;
    /**
     * Box for thumbnail-with-link images, set in the constructor.
     */
    private ImageSize imageSize;

    /**
     * Decode target for avatars, 70 by 70.
     */
    private ImageSize avatarSize;

    /**
     * Receives the user-name messages that AtUserLongClickListener sends on an avatar long press.
     */
    Handler handler;

    public CampDialogAdapter(Activity activity, ArrayList<ClubMessage> messages, String currentUserId, int maxImageWidth, Handler handler) {
        super();
        this.activity = (CampApplyActivity) activity;
        this.messages = messages;
        this.currentUserId =currentUserId;
        this.handler = handler;
        avatarSize = new ImageSize(70, 70);
        new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        BitmapFactory.Options bop = new BitmapFactory.Options();

        // Caches in memory and on disk, honours EXIF orientation, subsamples by an integer factor
        // and decodes to RGB_565, which uses two bytes per pixel instead of four.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().considerExifParams
                (true).
                imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(bop).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();

        this.maxImageWidth = maxImageWidth;

        clipboardManager = (ClipboardManager) activity.getSystemService(Context
                .CLIPBOARD_SERVICE);
        // The box is half the screen width wide and 0.3 of the screen width tall; for example, a
        // screen width of 1080 gives 540 by 324.
        imageSize = new ImageSize(RoundCornerUtil.screenWidth/2, (int)(RoundCornerUtil.screenWidth * 0.3));

    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns type 0 (another user's layout) only when userId is set and differs from
     * currentUserId. A null userId, or the current user's own id, gives type 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (messages.get(position).getUserId()!=null&&!messages.get(position).getUserId().equals(currentUserId))
            return 0;
        return 1;
    }

    /**
     * Must match the two values getItemViewType returns, so the ListView hands back recycled views
     * only to rows of the same type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder;
        // A new row inflates the layout for its type and caches its views in a holder. A recycled
        // row already has the matching layout, so its holder is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case 0:
                    convertView = View.inflate(activity, R.layout.item_camp_dialog_other, null);
                    break;
                case 1:
                    convertView = View.inflate(activity, R.layout.item_camp_dialog_me, null);
                    break;
            }
            holder.contentText = (TextView) convertView.findViewById(R.id.text);
            holder.timeText = (TextView) convertView.findViewById(R.id.time);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.image);
            holder.contentImage = (ImageView) convertView.findViewById(R.id.imagev);
            holder.usernameText = (TextView) convertView.findViewById(R.id.username);
            holder.headView = (UserHeadRelativelayout) convertView.findViewById(R.id.userRelativeLayout);

            holder.mediaLayout = (RelativeLayout) convertView.findViewById(R.id.layout_media);
            holder.luckyMoneyLayout = (RelativeLayout) convertView.findViewById(R.id
                    .lucky_money_layout);
            holder.luckyMoneyText = (TextView) convertView.findViewById(R.id
                    .lucky_money_what_to_say);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }




        final ClubMessage msg = messages.get(position);
        final String url = msg.getAvatar();
        holder.usernameText.setText(msg.getUserName()==null?"":msg.getUserName());
        // Tags the avatar with its URL before loading so that AvatarLoadListener can ignore
        // results meant for an earlier use of this view. The placeholder shows until the load
        // completes.
        holder.headView.avatarView.setTag(url);
        holder.headView.avatarView.setImageResource(R.drawable.new_avatar);

        // 没有头像地址或加载出错时显示默认图片
        try {
            if (url!= null && !url.equals("")) {
                ImageView imageView = holder.headView.avatarView;

                // Loading into a NonViewAware of avatarSize keeps the loader from binding to the
                // view. AvatarLoadListener rounds the bitmap and sets it only if the tag still
                // matches.
                NonViewAware op = new NonViewAware(avatarSize, ViewScaleType.CROP);
                imageLoader.displayImage(url, op, displayOptions, new AvatarLoadListener(this, url, imageView));
            } else
                imageLoader.displayImage("drawable://2130838443",
                        holder.headView.avatarView, displayOptions);
        } catch (Exception e) {
            // Any exception in the avatar path falls back to the same drawable URI used when the
            // URL is empty.
            imageLoader.displayImage("drawable://2130838443",
                    holder.headView.avatarView, displayOptions);
        }
        holder.headView.avatarView.setOnClickListener(new AvatarClickListener(this, msg));

        // Parsed for every message but used only outside the red packet branch; an empty list
        // means the message is shown as plain text.
        final ArrayList<MessageSegment> contentMessage = LoadingDialog.parseMediaSegments(msg
                .getMessageContent());
        // 类型 4 为红包消息
        if (msg.getMessageType() != null && msg.getMessageType().intValue() == 4) {

            // Stays 0 when the content is not JSON or has no redPacketId, and the click listener
            // then receives 0.
            int redPacketId = 0;
            try {
                JSONObject object = new JSONObject(msg.getMessageContent());
                // An empty description shows the default greeting. A missing one makes getString
                // throw, which skips the redPacketId read as well.
                holder.luckyMoneyText.setText(TextUtils.isEmpty(object.getString("description")) ? "恭喜发财！" : object.getString("description"));
                redPacketId = object.getInt("redPacketId");
            } catch (JSONException e) {
            }
            // Each branch sets the visibility of text, media and red packet views, because a
            // recycled holder may have been showing a different kind of message.
            holder.contentText.setVisibility(View.GONE);
            holder.mediaLayout.setVisibility(View.GONE);
            holder.luckyMoneyLayout.setVisibility(View.VISIBLE);
            holder.luckyMoneyLayout.setOnClickListener(new LuckyMoneyClickListener2(this,
                    msg, redPacketId));
        } else {
            holder.luckyMoneyLayout.setVisibility(View.GONE);
            if (contentMessage.size() != 0) {
                holder.contentText.setVisibility(View.GONE);
                holder.mediaLayout.setVisibility(View.VISIBLE);

                // Only the first media segment of the message is displayed.
                holder.avatarImage.setTag(contentMessage.get(0).getUrl());

                String image_haeder = contentMessage.get(0).getUrl();
                // "缩略图地址|链接地址" 形式的图片链接
                if (image_haeder.contains("|")) {
                    holder.avatarImage.setVisibility(View.VISIBLE);
                    holder.contentImage.setVisibility(View.VISIBLE);
                    // split takes a regex, so the pipe is escaped. For example, "thumb.jpg|page"
                    // gives two parts, while "a|b|c" gives three and "a|" gives one, because
                    // trailing empty strings are dropped.
                    String[] urlAraay = image_haeder.split("\\|");
                    if (urlAraay.length==2) {
                        String small = urlAraay[0];
                        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        params.height = imageSize.getHeight();
                        params.width = imageSize.getWidth();
                        holder.avatarImage.setLayoutParams(params);

                        // The thumbnail loads straight into the view at the fixed imageSize box,
                        // and tapping it opens the second part through LinkClickListener.
                        imageLoader.displayImage(small, holder.avatarImage, displayOptions);

                        String linkUrl = urlAraay[1];
                        ViewFlipUtils.disableTouch(holder.avatarImage);
                        holder.avatarImage.setOnClickListener(new LinkClickListener(this, linkUrl));
                    }else{
                        // With any count other than two parts, both text and media are hidden, so
                        // only the name, avatar and time remain visible.
                        holder.contentText.setVisibility(View.GONE);
                        holder.mediaLayout.setVisibility(View.GONE);
                        holder.contentText.setText(msg.getMessageContent());
                    }
                } else {
                    holder.avatarImage.setVisibility(View.VISIBLE);
                    holder.contentImage.setVisibility(View.GONE);
                    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // Uses the size LoadingDialog reports for the URL. A width of 0 keeps
                    // wrap_content, and either way maxImageWidth caps both dimensions.
                    ImageSize picSize = LoadingDialog.getImageSize(image_haeder);
                    if (picSize.getWidth() != 0) {
                        params.width = picSize.getWidth();
                        params.height = picSize.getHeight();
                    }
                    holder.avatarImage.setLayoutParams(params);
                    holder.avatarImage.setMaxHeight(maxImageWidth);
                    holder.avatarImage.setMaxWidth(maxImageWidth);
                    imageLoader.displayImage(image_haeder, holder.avatarImage, displayOptions);
                    ViewFlipUtils.disableTouch(holder.avatarImage);
                    // The row position is passed on to the image viewer through
                    // ImageClickListener.
                    holder.avatarImage.setOnClickListener(new ImageClickListener(this, image_haeder, position));
                }
            } else {
                holder.contentText.setVisibility(View.VISIBLE);
                holder.mediaLayout.setVisibility(View.GONE);

                // Plain text gets clickable links; LinkMovementMethod is what delivers taps to
                // those link spans.
                CharSequence builder = LinkUtil.linkify(activity,msg.getMessageContent());
                holder.contentText.setText(builder);
                holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());

            }
        }

        if (messages.get(position).getCreateTime() != null) {
            holder.timeText
                    .setText(TimeUtil.formatTime(messages.get(
                            position).getCreateTime()));
        }

        // The first row always shows its time. Later rows show it only when shouldShowTime
        // approves the gap to the previous message. If either createTime is null, the time shows.
        if (position - 1 >=0 && messages.get(position).getCreateTime() != null
                && messages.get(position - 1).getCreateTime() != null) {
            if (!TimeUtil.shouldShowTime(messages.get(
                    position).getCreateTime().getTime(), messages.get(position - 1)
                    .getCreateTime().getTime())) {

                holder.timeText.setVisibility(View.GONE);
            } else {
                holder.timeText.setVisibility(View.VISIBLE);
            }
        } else  {
            holder.timeText.setVisibility(View.VISIBLE);
        }


        // Both long-press listeners are attached again on every bind, so they refer to this row's
        // message and not to the one a recycled view showed before.
        holder.headView.avatarView.setOnLongClickListener(new AtUserLongClickListener(this, msg));
        holder.contentText.setOnLongClickListener(new CopyPopupLongClickListener(this, msg));

        return convertView;
    }

    public final void setMessageListener(OnRedPacketClickListener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * Caches the views of one row. avatarImage is the media image view; the sender's avatar is
     * headView.avatarView.
     */
    final class ViewHolder {

        private TextView contentText;
        private TextView timeText;
        private ImageView avatarImage;
        private ImageView contentImage;
        private TextView usernameText;
        private UserHeadRelativelayout headView;

        private RelativeLayout mediaLayout;
        private RelativeLayout luckyMoneyLayout;
        private TextView luckyMoneyText;
    }

    /**
     * Process-wide loader singleton, the same instance CampListAdapter uses.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
}

/*
 * Renders club chat messages in a ListView with two recycled row layouts, one for the current
 * user's messages and one for other users' messages. Avatars load through the image loader into a
 * detached target, and ImageLoadCompleteListener rounds each bitmap and sets it only if the row
 * still shows that avatar. A message body appears as one of three things: a red packet card (type
 * 4, JSON content), an image or "image|link" segment, or linkified text. Each bind creates new
 * click and long-press listeners that point back to this adapter and use its context, handler,
 * clipboard, copyPopup and listener fields.
 */
package com.bralatix.club;

import com.bralatix.util.RoundCornerUtil;

import com.bralatix.util.LinkUtil;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;
import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.util.LoadingDialog;
import com.bralatix.util.MessageSegment;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.ViewFlipUtils;

import com.bralatix.util.ByteUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ClubMessageAdapter extends BaseAdapter {
    private static final String TAG = ClubMessageAdapter.class.getSimpleName();
    /**
     * This is the copy popup shared by every row. MessageLongClickListener creates or refills it,
     * and CopyClickListener dismisses it and clears it to null.
     */
    public PopupWindow copyPopup;
    /**
     * getItemViewType compares this value against each message's user id to choose the row layout.
     */
    private String currentUserId;
    private DisplayImageOptions displayOptions;
    private ImageSize avatarSize;
    /**
     * 上下文
     */
    Activity context;
    /**
     * 显示数据集合
     */
    private ArrayList<ClubMessage> messages;
    /**
     * 父handler
     */
    Handler handler;
    /**
     * 图像最大宽高
     */
    private int maxWidth;
    /**
     * This size is used for the image half of an "image|link" message: half the screen width wide
     * and 0.3 of the screen width tall. For a screen 1080 wide that gives 540 by 324.
     */
    private ImageSize mediaSize;

    /**
     * CopyClickListener uses this to put a message's text on the clipboard.
     */
    public final ClipboardManager clipboard;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * This receives red packet card taps and stays null until setOnRedPacketClickListener is
     * called. While it is null, LuckyMoneyClickListener does nothing.
     */
    OnRedPacketClickListener listener;

    /**
     * mData is stored by reference, so changes made to that list appear once notifyDataSetChanged
     * is called. maxWidth caps both sides of single media images. handler receives the user-name
     * message sent by UserNameLongClickListener.
     */
    public ClubMessageAdapter(Activity mContext, ArrayList<ClubMessage> mData, String currentUserId, int maxWidth, Handler handler) {
        this.context = mContext;
        this.messages = mData;
        this.currentUserId = currentUserId;
        this.handler = handler;
        // Avatars decode at 70 by 70 and are then cropped by the detached image target.
        this.avatarSize = new ImageSize(70, 70);
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

        // Images are cached in memory and on disk, rotated according to EXIF data, and downscaled
        // by an integer sample size. They decode as RGB_565, which uses half the memory of
        // ARGB_8888 but has no alpha channel.
        this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(decodeOptions).displayer(new SimpleBitmapDisplayer()).build();
        this.maxWidth = maxWidth;

        clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        mediaSize = new ImageSize(RoundCornerUtil.screenWidth / 2,
                (int) ((RoundCornerUtil.screenWidth) * 0.3));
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

    @Override
    public int getItemViewType(int position) {
        // A message with no user id is drawn as the current user's own message. For example, a
        // null id and an id equal to currentUserId both return 1, and any other id returns 0.
        if (messages.get(position).getUserId() == null || messages.get(position).getUserId().equals(currentUserId))
            return 1;
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // The result must match the two types above, because ListView only hands back recycled
        // views of the same type.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        int type = getItemViewType(position);
        // A recycled convertView always has the same type as this row, so the holder in its tag
        // matches the layout it was built from.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case 0:
                    convertView = View.inflate(this.context, R.layout.item_dialog_other,
                            null);
                    break;
                case 1:
                    convertView = View.inflate(this.context, R.layout.item_dialog_me,
                            null);
                    break;
            }
            // Both row layouts must contain every one of these ids. Otherwise a holder field stays
            // null and the bind steps below fail on it.
            holder.contentText = (TextView) convertView.findViewById(R.id.text);
            holder.timeText = (TextView) convertView.findViewById(R.id.time);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.image);
            holder.secondaryImage = (ImageView) convertView.findViewById(R.id.imagev);
            holder.usernameText = (TextView) convertView.findViewById(R.id.username);
            holder.userHead = (UserHeadRelativelayout) convertView.findViewById(R.id.userRelativeLayout);
            holder.mediaLayout = (RelativeLayout) convertView.findViewById(R.id.layout_media);
            holder.luckyMoneyLayout = (RelativeLayout) convertView.findViewById(R.id.lucky_money_layout);
            holder.luckyMoneyText = (TextView) convertView.findViewById(R.id.lucky_money_what_to_say);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ClubMessage message = messages.get(position);
        String avatarUrl = message.getAvatar();
        holder.usernameText.setText(message.getUserName() == null ? ""
                : message.getUserName());
        // The placeholder appears at once. The URL tag lets the load callback detect that this
        // view was later rebound to a different message.
        holder.userHead.avatarView.setTag(avatarUrl);
        holder.userHead.avatarView.setImageResource(R.drawable.new_avatar);

        if (avatarUrl != null && !avatarUrl.equals("")) {
            try {
                // The loader writes to a NonViewAware target, so it never sets the view by itself.
                // ImageLoadCompleteListener sets the rounded bitmap only if the tag still equals
                // this URL.
                this.imageLoader.displayImage(avatarUrl, new NonViewAware(avatarSize, ViewScaleType.CROP), this.displayOptions,
                        new ImageLoadCompleteListener(this, avatarUrl, holder.userHead.avatarView));
            } catch (Exception e) {
                // If starting the load throws, the view falls back to the same fixed drawable that
                // is used for an empty avatar URL.
                this.imageLoader.displayImage(
                        "drawable://2130838443",
                        holder.userHead.avatarView, this.displayOptions);
            }
        } else {
            this.imageLoader.displayImage("drawable://2130838443",
                    holder.userHead.avatarView, this.displayOptions);
        }

        holder.userHead.avatarView.setOnClickListener(new AvatarClickListener(this, message));

        ArrayList<MessageSegment> segs = null;
        // These media segments are used only for messages that are not red packets. An empty list
        // means the content is shown as text.
        segs = LoadingDialog.parseMediaSegments(message.getMessageContent());

        // For type 4, the content is JSON holding "description" and "redPacketId". If parsing
        // fails or a key is missing, redPacketId stays 0, and the card is shown with that value
        // anyway.
        if (message.getMessageType() != null && message.getMessageType() == 4) {
            int redPacketId = 0;
            try {
                JSONObject response = new JSONObject(message.getMessageContent());
                holder.luckyMoneyText.setText(TextUtils.isEmpty(response.getString("description")) ? "" : response.getString("description"));
                redPacketId = response.getInt("redPacketId");
            } catch (JSONException e) {
            }
            holder.contentText.setVisibility(View.GONE);
            holder.mediaLayout.setVisibility(View.GONE);
            holder.luckyMoneyLayout.setVisibility(View.VISIBLE);
            // The third argument is the parsed red packet id, not the row position, even though
            // the listener stores it in a field called position.
            holder.luckyMoneyLayout.setOnClickListener(new LuckyMoneyClickListener(this, message, redPacketId));
        } else {
            holder.luckyMoneyLayout.setVisibility(View.GONE);
            // Only the first media segment is displayed, even when the parser returns several.
            if (segs.size() != 0) {
                holder.contentText.setVisibility(View.GONE);
                holder.mediaLayout.setVisibility(View.VISIBLE);
                holder.avatarImage.setTag(segs.get(0).getContent());

                // 设置图片链接
                String url = segs.get(0).getContent();
                // Content containing '|' is treated as an image followed by a link target. For
                // example, "p.jpg|q" splits into ["p.jpg", "q"]: p.jpg is shown at mediaSize and
                // tapping it opens q.
                if (url.contains("|")) {
                    holder.avatarImage.setVisibility(View.VISIBLE);
                    holder.secondaryImage.setVisibility(View.VISIBLE);

                    String urls[] = url.split("\\|");
                    if (urls.length == 2) {
                        final String strImageUrl = urls[0];
                        RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layParams.height = mediaSize.getHeight();
                        layParams.width = mediaSize.getWidth();
                        holder.avatarImage.setLayoutParams(layParams);
                        imageLoader.displayImage(strImageUrl, holder.avatarImage,
                                this.displayOptions);

                        final String strUrl = urls[1];
                        ViewFlipUtils.disableTouch(holder.avatarImage);
                        holder.avatarImage.setOnClickListener(new ContentLinkClickListener(this, strUrl));
                    } else {
                        holder.contentText.setVisibility(View.GONE);
                        holder.mediaLayout.setVisibility(View.GONE);
                        holder.contentText.setText(message
                                .getMessageContent());
                    }
                } else {

                    holder.avatarImage.setVisibility(View.VISIBLE);
                    holder.secondaryImage.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // A width of 0 from getImageSize leaves the view at WRAP_CONTENT. Otherwise
                    // the stored size is used, and it is then capped by maxWidth on both sides.
                    ImageSize size = LoadingDialog.getImageSize(url);
                    if (size.getWidth() != 0) {
                        layParams.width = size.getWidth();
                        layParams.height = size.getHeight();
                    }
                    holder.avatarImage.setLayoutParams(layParams);

                    holder.avatarImage.setMaxHeight(this.maxWidth);
                    holder.avatarImage.setMaxWidth(this.maxWidth);
                    imageLoader.displayImage(url, holder.avatarImage,
                            this.displayOptions);

                    ViewFlipUtils.disableTouch(holder.avatarImage);
                    // The row position goes to the image viewer together with the URL.
                    holder.avatarImage.setOnClickListener(new ImageClickListener(this, url, position));
                }
            } else {
                holder.contentText.setVisibility(View.VISIBLE);
                holder.mediaLayout.setVisibility(View.GONE);
                // Plain text is linkified, and LinkMovementMethod is needed so that the links in
                // the TextView respond to taps.
                holder.contentText.setText(LinkUtil.linkify(
                        this.context, message.getMessageContent()));
                holder.contentText.setMovementMethod(LinkMovementMethod
                        .getInstance());
            }
        }
        // 是否显示时间
        if (messages.get(position).getCreateTime() != null) {
            // The label text is set only when the message has a creation time. Whether the label
            // is visible is decided separately below.
            holder.timeText.setText(TimeUtil.formatTime(messages
                    .get(position).getCreateTime()));
        }
        // The label is hidden only when this message and the previous one both have times and
        // TimeUtil.shouldShowTime returns false for the pair. The first row, and any row where
        // either time is missing, always shows the label.
        if (position - 1 >= 0 && messages.get(position).getCreateTime() != null
                && messages.get(position - 1).getCreateTime() != null) {
            if (!TimeUtil.shouldShowTime(messages.get(
                            position).getCreateTime().getTime(),
                    messages.get(position - 1)
                            .getCreateTime().getTime())) {
                holder.timeText.setVisibility(View.GONE);
            } else {
                holder.timeText.setVisibility(View.VISIBLE);
            }
        } else {
            holder.timeText.setVisibility(View.VISIBLE);
        }

        // A long press on the avatar passes the sender's name to the handler, and a long press on
        // the text opens the copy popup.
        holder.userHead.avatarView.setOnLongClickListener(new UserNameLongClickListener(this, message));

        holder.contentText.setOnLongClickListener(new MessageLongClickListener(this, message));

        return convertView;
    }

    public final void setOnRedPacketClickListener(OnRedPacketClickListener listener) {
        this.listener = listener;
    }

    /**
     * RedPacketClickHandler implements this. The int it receives is whatever
     * LuckyMoneyClickListener stored, which getView sets to the red packet id.
     */
    public interface OnRedPacketClickListener {
        void onRedPacketClick(ClubMessage message, int position);
    }

    /**
     * Caches each row's view lookups. avatarImage holds the media image from R.id.image, while the
     * sender's avatar is userHead.avatarView.
     */
    final class ViewHolder {
        private TextView contentText;
        private TextView timeText;
        private ImageView avatarImage;
        private UserHeadRelativelayout userHead;
        private ImageView secondaryImage;
        private TextView usernameText;
        private RelativeLayout mediaLayout;
        private RelativeLayout luckyMoneyLayout;
        private TextView luckyMoneyText;
    }
}

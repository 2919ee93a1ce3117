/*
 * RecyclerView adapter for the discovery icon buttons. Each DataBean supplies a name plus two
 * colour and icon pairs: the first pair is used in the new style and the second otherwise. The
 * adapter keeps a single club badge, driven by the count from setBadgeCount, and a single lands
 * badge, shown while GameDataPreferences reports a first entry for GameMapActivity. Each badge is
 * moved onto whichever row holds the CLUB or LANDS flag, and hiding the club badge posts a
 * ClubNewMessageEvent of -1 on the default EventBus. Every row also gets a press dim and a
 * DiscoveryIconClickListener for its item.
 */
package com.bralatix.module.NewFindFragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.NewFindPageModule.DiscoveryIconListBean;
import com.bralatix.ble.R;
import com.bralatix.eventbus.ClubNewMessageEvent;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.AppConstants;
import com.bralatix.util.BadgeView;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.MyApplicationLike;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.bralatix.util.ByteUtils;

/**
 * 功能底部按钮适配器
 */
public final class FunctionBottomAdapter extends RecyclerView.Adapter {


    /**
     * 上下文
     */
    private Context context;
    /**
     * 数据
     */
    private List<DiscoveryIconListBean.DataBean> items;
    /**
     * 图片加载器
     */
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    /**
     * 图片显示参数
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    /**
     * 是否是新的风格
     */
    private boolean newStyle;
    /**
     * 数量
     */
    private int badgeCount;
    /**
     * 俱乐部徽章
     */
    private BadgeView clubBadge;
    /**
     * 土地徽章
     */
    private BadgeView landsBadge;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param items   数据
     */
    public FunctionBottomAdapter(Context context, List<DiscoveryIconListBean.DataBean> items, boolean newStyle) {
        super();
        this.context = context;
        this.items = items;
        // The image loader and display options are read once from the application singleton when
        // the adapter is built.
        imageLoader = MyApplicationLike.getInstance().mImageLoader;
        displayOptions = MyApplicationLike.getInstance().options;
        this.newStyle = newStyle;
    }

    /**
     * 设置数量
     *
     * @param count 数量
     */
    public final void setBadgeCount(int count) {
        // The count is only stored here and takes effect on the next bind of the CLUB row, so the
        // caller must rebind, for example with notifyDataSetChanged, to see it.
        badgeCount = count;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position returns the same view type, so newStyle picks one layout for the whole
        // list: 1 for new and 0 for old.
        return newStyle ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ViewHolder(View.inflate(context, R.layout.item_find_function_new, null));
        }
        // View type 0 uses the bottom layout.
        return new ViewHolder(View.inflate(context, R.layout.item_find_function_bootom_new, null));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder realHolder = (ViewHolder) holder;
        final DiscoveryIconListBean.DataBean item = items.get(position);
        realHolder.mName.setText(item.getName());
        if (newStyle) {
            // Colour strings go through ByteUtils.parseColor; field 1 goes with icon1 in the new
            // style, and field 2 with icon2 in the old.
            realHolder.mName.setTextColor(ByteUtils.parseColor(item.getNameColor1()));
            imageLoader.displayImage(item.getIcon1(), realHolder.mIcon, displayOptions);
        } else {
            realHolder.mName.setTextColor(ByteUtils.parseColor(item.getNameColor2()));
            imageLoader.displayImage(item.getIcon2(), realHolder.mIcon, displayOptions);
        }
        // getFlag must be non-null, or equals throws. For example, flag CLUB with badgeCount 3
        // shows a badge reading 3, while CLUB with 0 hides the badge and posts -1.
        if (item.getFlag().equals("CLUB") && badgeCount > 0) {
            // One badge serves the whole adapter. It is rebuilt when it is missing or when the
            // CLUB item is now bound to a different holder after recycling.
            if (clubBadge == null || clubBadge.getParent() != realHolder.mItem) {
                // The old badge is first removed from its former parent so it is not left on
                // another row.
                if (clubBadge != null) {
                    ((ViewGroup) clubBadge.getParent()).removeView(clubBadge);
                }
                clubBadge = new BadgeView(context, realHolder.mItem);
                // Margins and text size are set only when the badge is built; later binds just
                // update its text and show it.
                clubBadge.setBadgeMargin(40, 10);
                clubBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.small_text_size));
            }
            // The count is turned into text by string concatenation, so 12 shows as 12.
            clubBadge.setText(badgeCount + "");
            clubBadge.show();
        } else if (item.getFlag().equals("CLUB") && badgeCount <= 0) {
            // When the club badge was never built, nothing is hidden and no event is posted.
            if (clubBadge != null) {
                clubBadge.hide();
                EventBus.getDefault().post(new ClubNewMessageEvent(-1));
            }
        } else if (item.getFlag().equals("LANDS") && AppConstants.currentUser != null
                && AppConstants.currentUser.getUserId() != null && !"".equals(AppConstants.currentUser.getUserId())
                && new GameDataPreferences(context, AppConstants.userName).isFirstInGame("GameMapActivity")) {
            // This branch runs for the LANDS row only when there is a current user with a
            // non-empty id and GameDataPreferences for AppConstants.userName reports a first entry
            // for GameMapActivity. The badge is relocated the same way as the club badge.
            if (landsBadge == null || landsBadge.getParent() != realHolder.mItem) {
                if (landsBadge != null) {
                    ((ViewGroup) landsBadge.getParent()).removeView(landsBadge);
                }
                landsBadge = new BadgeView(context, realHolder.mItem);
                landsBadge.setBadgeMargin(20, 10);
                landsBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.small_small_text_size));
            }
            // The lands badge always shows the fixed text new, never a count.
            landsBadge.setText("new");
            landsBadge.show();
        } else if (item.getFlag().equals("LANDS") && landsBadge != null) {
            // When the first-entry condition fails, a lands badge that already exists is hidden;
            // if none exists, nothing happens.
            landsBadge.hide();
        }
        ViewHelper.applyPressDim(realHolder.mItem);
        // A new listener on each bind keeps the click tied to the item now at this position.
        realHolder.mItem.setOnClickListener(new DiscoveryIconClickListener(item));
    }


    @Override
    public final int getItemCount() {
        // items must be non-null, since its size is read directly.
        return items.size();
    }

    /**
     * 实体
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 显示的item
         */
        @BindView(R.id.item)
        RelativeLayout mItem;
        /**
         * icon
         */
        @BindView(R.id.icon)
        ImageView mIcon;
        /**
         * 标题
         */
        @BindView(R.id.name)
        TextView mName;

        /**
         * 构造函数
         *
         * @param itemView 视图
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

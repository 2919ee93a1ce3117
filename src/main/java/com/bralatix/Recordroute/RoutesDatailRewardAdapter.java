/*
 * Fills a list with one avatar image per reward user. Each row is inflated once and then reused,
 * with its ViewHolder kept in the view tag. The avatar is loaded through the application-wide
 * image loader, using display options built once in the constructor. The adapter holds the
 * caller's list itself, so the caller changes that list and then notifies the adapter.
 */
package com.bralatix.Recordroute;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bralatix.JavaBean.recordroute.RewardUserInfo;
import com.bralatix.ble.R;
import com.bralatix.util.MyApplicationLike;
import com.meg7.widget.RectangleImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * <p>
 * 描述：路线详情，打赏
 */
public final class RoutesDatailRewardAdapter extends BaseAdapter {
    /**
     * Kept as the reference passed in, so getCount reflects later changes the caller makes to that
     * list.
     */
    private List<RewardUserInfo> rewards;
    private Context context;
    /**
     * The holder of the row most recently bound; it is overwritten on every getView call.
     */
    private ViewHolder holder;
    private DisplayImageOptions displayOptions;

    public RoutesDatailRewardAdapter(Context context, List<RewardUserInfo> rewards) {
        this.context = context;
        this.rewards = rewards;
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        // A null or empty URI shows new_avatar. RGB_565 uses two bytes per pixel instead of four.
        // resetViewBeforeLoading clears a reused row's old picture, so it does not briefly show
        // the previous user's avatar.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.new_avatar) //加载过程中显示的默认头像
                .cacheInMemory()
                .cacheOnDisc()
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)  //展示图片的比例类型
                .bitmapConfig(Bitmap.Config.RGB_565) //内存优化
                .decodingOptions(options) //优化选项
                .resetViewBeforeLoading()
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .build();
    }

    @Override
    public int getCount() {
        return rewards.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_school_class_main_reward, null);
            // Scaling runs only on a freshly inflated view; reused views keep the sizes already
            // applied.
            AutoUtils.autoSize(view); //适配
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        RewardUserInfo rewardUserInfo = rewards.get(i);
        // Each call rebinds the avatar URL for position i to the holder's image view.
        MyApplicationLike.getInstance().mImageLoader.displayImage(rewardUserInfo.getAvatar(),
                holder.mIvSchoolMainRewardUser, displayOptions);//头像

        return view;
    }

    /**
     * ButterKnife.bind fills mIvSchoolMainRewardUser from the view with id
     * iv_school_main_reward_user, so that field must not be private.
     */
    static class ViewHolder {

        @BindView(R.id.iv_school_main_reward_user)
        RectangleImageView mIvSchoolMainRewardUser;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

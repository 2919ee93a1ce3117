/*
 * Supplies the grid of avatars of users who rewarded a course. Each cell is inflated once, scaled
 * by AutoUtils and reused through a tagged ViewHolder. getView loads the user's avatar at that
 * position, using the application image loader and the options built in the constructor.
 */
package com.bralatix.module.School.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.School.SchoolRewardUserInfoBean;
import com.bralatix.ble.R;
import com.bralatix.util.MyApplicationLike;
import com.meg7.widget.RectangleImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public final class SchoolClassMainRewardAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holder most recently returned by getView; every call replaces it.
     */
    private ViewHolder holder;
    /**
     * The list is kept by reference, not copied, and getCount and getView read it directly.
     */
    private List<SchoolRewardUserInfoBean> rewards;
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

    /**
     * Builds the avatar options. An empty URI shows new_avatar, and images are cached in memory
     * and on disk and stretched exactly to the view. The view is reset before each load, so a
     * reused cell does not keep the previous avatar while the next one loads.
     */
    public SchoolClassMainRewardAdapter(Context context, List<SchoolRewardUserInfoBean> reward) {
        this.context = context;
        rewards = reward;
        // Default decode options, passed to the loader through decodingOptions.
        BitmapFactory.Options op = new BitmapFactory.Options();

        // 打赏用户头像的显示选项
        imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.new_avatar)
                .cacheInMemory()
                .cacheOnDisc()
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565) // 图片解码类型
                .decodingOptions(op)
                .resetViewBeforeLoading()
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .build();
    }

    @Override
    public final int getCount() {
        return rewards.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_school_class_main_reward, null);
            AutoUtils.autoSize(convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SchoolRewardUserInfoBean infoBean = rewards.get(position);
        MyApplicationLike.getInstance().mImageLoader.displayImage(infoBean.getAvatar(),
                holder.mIvSchoolMainRewardUser, imageOptions);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_school_main_reward_user)
        RectangleImageView mIvSchoolMainRewardUser;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

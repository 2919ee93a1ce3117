package com.bralatix.Share;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bralatix.JavaBean.Share.SharePicData;

import java.util.ArrayList;

/**
 * The picture grid of a share row: one thumbnail per picture (wide when it is the only one).
 */
public final class SharePicAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<SharePicData> pictures;

    public SharePicAdapter(Activity activity, ArrayList<SharePicData> pictures) {
        this.activity = activity;
        this.pictures = pictures;
    }

    final ArrayList<SharePicData> getPictures() {
        return pictures;
    }

    final void setPictures(ArrayList<SharePicData> pictures) {
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView == null ? new ImageView(activity) : (ImageView) convertView;
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int size = getCount() == 1 ? width / 2 : width / 4;
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        SharePicData picture = pictures.get(position);
        try {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                    picture.getThumbImage() == null || picture.getThumbImage().equals("") ? picture.getFileUrl() : picture.getThumbImage(), view);
        } catch (Exception e) {
        }
        return view;
    }
}

/*
 * Adapter for route pictures that loads each row's thumbnail through Universal Image Loader and
 * lets AdjustImageSizeListener size the row to screen width once the bitmap arrives. The
 * constructor builds one shared set of display options and an 800x800 decode target, and records
 * one key per picture URL. getView reuses rows through a ViewHolder and tags each ImageView with
 * its URL, so late loads for recycled rows are ignored. setPics swaps the list without notifying,
 * so callers must call notifyDataSetChanged themselves.
 */
package com.bralatix.Recordroute;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bralatix.JavaBean.recordroute.PicData;
import com.bralatix.ble.R;

import java.util.ArrayList;
import java.util.List;

public final class PicListAdapter extends BaseAdapter{

	private Activity			activity;
	private ArrayList<PicData>	pics;
	// imageLoder控件
	private com.nostra13.universalimageloader.core.ImageLoader		imageLoader;
	private com.nostra13.universalimageloader.core.assist.ImageSize		mImageSize;
	private com.nostra13.universalimageloader.core.DisplayImageOptions		displayImageOptions;
	private ArrayList<String>	imageKeys;
	
	public PicListAdapter(Activity activity, ArrayList<PicData> pics) {
		this.activity = activity;
		this.pics = pics;
		imageKeys = new ArrayList<String>();
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// 处理图片
		for(PicData pd : this.pics)
		{
			// Keys are built only here, from the constructor's list; setPics does not rebuild
			// them.
			imageKeys.add(pd.getUrl() + ".thisismyinmotionhead");
		}
		// Decode target for thumbnail loads in getView, passed with FIT_INSIDE to a NonViewAware.
		mImageSize = new com.nostra13.universalimageloader.core.assist.ImageSize(800, 800);
		BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
		displayImageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageForEmptyUri(R.color.grgray)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
		.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
		.decodingOptions(decodingOptions) // 设置图片的解码配置
		.resetViewBeforeLoading(true)
		.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
		.build();
	}

	@Override
	public int getCount() {
		return pics.size();
	}

	/** URLs of the pictures, in list order. */
	public List<String> getDataList() {
		List<String> urls = new ArrayList<String>();
		for (PicData pd : pics)
			urls.add(pd.getUrl());
		return urls;
	}

	public void setPics(ArrayList<PicData> pics2) {
		this.pics = pics2;
	}
	
	@Override
	public Object getItem(int position) {
		return pics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null)
		{
			convertView = View.inflate(activity, R.layout.item_image, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		String url = pics.get(position).getThumbImage();
		// Tag before loading: AdjustImageSizeListener compares it with the URL it was created for.
		holder.image.setTag(url);
		// The gray placeholder keeps a recycled row from showing its previous picture while the
		// load runs.
		holder.image.setImageResource(R.color.grgray);
		if(url != null && !url.equals(""))
		{
			try {
				// With a NonViewAware the library never fills a view itself;
				// AdjustImageSizeListener sets both the bitmap and the layout size.
				imageLoader.displayImage(url, new com.nostra13.universalimageloader.core.imageaware.NonViewAware(mImageSize, com.nostra13.universalimageloader.core.assist.ViewScaleType.FIT_INSIDE), displayImageOptions, new AdjustImageSizeListener(url, holder.image));

			}catch(Exception e){
				// If displayImage throws, the row falls back to the fixed drawable URI, loaded
				// straight into the view.
				imageLoader.displayImage("drawable://2130838443", holder.image, displayImageOptions);
			}
		}else{
			imageLoader.displayImage("drawable://2130838443", holder.image, displayImageOptions);
		}
		return convertView;
	}
	
	public ArrayList<String> getImageKeys() 
	{
		return imageKeys;
	}
	
	final class ViewHolder {
		ImageView image;
	}

}

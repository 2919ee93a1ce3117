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

/**
 * Adapter for the route picture list; each cell loads a thumbnail that resizes its ImageView to
 * the image's aspect ratio.
 */
public final class PicListAdapter extends BaseAdapter{

	private Activity			activity;
	private ArrayList<PicData>	pics;
	// imageLoder控件
	private com.a.a.b.d_2		imageLoader;
	private com.a.a.b.a.e		mImageSize;
	private com.a.a.b.c_2		displayImageOptions;
	private ArrayList<String>	imageKeys;
	
	public PicListAdapter(Activity activity, ArrayList<PicData> pics) {
		this.activity = activity;
		this.pics = pics;
		imageKeys = new ArrayList<String>();
		imageLoader = com.a.a.b.d_2.a();
		// 处理图片
		for(PicData pd : this.pics)
		{
			// One key per picture, built from its URL plus a fixed suffix; the list is filled only
			// here, so setPics does not update it.
			imageKeys.add(pd.getUrl() + ".thisismyinmotionhead");
		}
		// Decode target size for the loader; images are scaled toward 800 by 800 before display.
		mImageSize = new com.a.a.b.a.e(800, 800);
		BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
		displayImageOptions = new com.a.a.b.c_2.a_2().b(R.color.grgray)
		.b()
		.c()
		.a(true)
		.d(com.a.a.b.a.d_2.f)
		.a(Bitmap.Config.RGB_565) // 设置图片的解码类型
		.a(decodingOptions) // 设置图片的解码配置
		.a()
		.a(new com.a.a.b.c.c_2())
		.d();
	}

	@Override
	public int getCount() {
		return pics.size();
	}

	/**
	 * Replaces the list only; callers must call notifyDataSetChanged themselves.
	 */
	public void setPics(ArrayList<PicData> pics2) {
		this.pics = pics2;
	}
	
	@Override
	public Object getItem(int position) {
		return pics.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell rows apart.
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
		// The URL tag lets AdjustImageSizeListener ignore results that arrive after this recycled
		// view was bound to another row.
		holder.image.setTag(url);
		// Shows the gray placeholder at once so a recycled view never shows the previous row's
		// image while loading.
		holder.image.setImageResource(R.color.grgray);
		if(url != null && !url.equals(""))
		{
			try {
				imageLoader.a(url, new com.a.a.b.e.c_2(mImageSize, com.a.a.b.a.h.a), displayImageOptions, new AdjustImageSizeListener(url, holder.image));

			}catch(Exception e){
				// Any exception from starting the load falls back to the same fixed drawable used
				// for an empty URL.
				imageLoader.a("drawable://2130838443", holder.image, displayImageOptions);
			}
		}else{
			imageLoader.a("drawable://2130838443", holder.image, displayImageOptions);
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

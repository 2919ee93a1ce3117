/*
 * Binds a list of CampusGood items to rows that show the name, a formatted price, a thumbnail
 * loaded through Universal Image Loader and a badge for discounted goods. getView reuses recycled
 * rows through a GoodViewHolder stored as the view tag, so every bind must set each field again.
 * setGoods swaps the list, and the caller must then call notifyDataSetChanged for the list to
 * redraw.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatix.ble.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class CampusGoodAdapter extends BaseAdapter
{
	private ArrayList<CampusGood> goods;
	private Activity activity;
	/**
	 * The pattern 0.00 always prints two decimals, so a price of 12.5 shows as 12.50.
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00");
	
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
	
	public CampusGoodAdapter(Activity activity, ArrayList<CampusGood> goods)
	{
		this.activity = activity;
		this.goods = goods;
		// Initialises the shared loader singleton with a default configuration built from this
		// activity, which the displayImage calls in getView need before they run.
		imageLoader.init(new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(activity).build());
	}
	@Override
	public int getCount()
	{
		return this.goods.size();
	}
	
	/**
	 * Only replaces the reference, and getCount and getView read the new list on the next redraw.
	 */
	public void setGoods(ArrayList<CampusGood> goods)
	{
		this.goods = goods;
	}

	@Override
	public Object getItem(int position)
	{
		return this.goods.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		GoodViewHolder holder;
		
		// A null convertView means no recycled row is available. The layout is then inflated and
		// its child views are looked up once and cached in the holder.
		if (convertView == null)
		{
			convertView = View.inflate(this.activity, R.layout.item_campusgood, null);
			holder = new GoodViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.priceView = (TextView) convertView.findViewById(R.id.price);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.preferentialView = (ImageView) convertView.findViewById(R.id.iv_preferential);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (GoodViewHolder) convertView.getTag();
		}
		
		CampusGood good = this.goods.get(position);
		
		holder.nameView.setText(good.getGoodsName());
		// The price arrives as a string and is parsed as a float before formatting, so "9.9"
		// becomes ￥9.90. A non-numeric string makes parseFloat throw.
		holder.priceView.setText("￥"+priceFormat.format(Float.parseFloat(good.getPrice())));
		
		// For a non-empty image, the options show the same placeholder while loading, for an empty
		// URI and on failure. They also decode RGB_565 bitmaps stretched to the view.
		if (!good.getImage().equals("")) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			this.imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.pictur_shadow)   // resource or drawable		            
					.showImageForEmptyUri(R.drawable.pictur_shadow) // resource or drawable		            
					.showImageOnFail(R.drawable.pictur_shadow)       // resource or drawable		            
					.cacheInMemory().cacheOnDisc()
					.considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
					.bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(options)
					.resetViewBeforeLoading().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
			
			try
			{
				// Requests a resized variant by inserting _320_320 before every .jpg, so a/b.jpg
				// becomes a/b_320_320.jpg. URLs without .jpg pass through unchanged.
				this.imageLoader.displayImage(good.getImage().replace(".jpg", "_320_320.jpg"), holder.imageView, this.imageOptions);
			}
			catch( Exception e )
			{
				// If the call throws, the fixed drawable URI is shown instead.
				this.imageLoader.displayImage("drawable://2130838502", holder.imageView, this.imageOptions);
			}
		}
		else
		{
			this.imageLoader.displayImage("drawable://2130838502", 
					holder.imageView, this.imageOptions);
		}
		// The badge shows when either the coupon flag or the sales flag equals 1. Otherwise it is
		// hidden, so a recycled row does not keep an earlier badge.
		if(good.getIsSupportCoupon()==1 || good.getSales()==1){
			holder.preferentialView.setVisibility(View.VISIBLE);
		}else{
			holder.preferentialView.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	final class GoodViewHolder
	{
		TextView nameView;
		TextView priceView;
		ImageView imageView;
		ImageView preferentialView;
	}
}

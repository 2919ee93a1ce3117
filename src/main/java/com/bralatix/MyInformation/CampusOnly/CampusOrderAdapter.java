/*
 * Renders OrderDetail rows with goods name, colour, quantity, order id, prices and image, and
 * picks which action buttons each row shows from the delivery type, pay status and delivery
 * status. Button listeners either open PayPageActivity, show a part-payment notice, or post cancel
 * and confirm-receipt messages to the Handler passed in, which leaves that work to the owning
 * activity. Rows are recycled through an OrderViewHolder, so every branch sets the visibility of
 * the buttons it uses again.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.util.AppPreferences;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Set;

public final class CampusOrderAdapter extends BaseAdapter
{
	private ArrayList<OrderDetail> orders;
	Activity activity;
	Handler handler;
	private DecimalFormat priceFormat = new DecimalFormat("0.00");
	
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
	
	private Set<String> cancelableOrderIds;//集合中的订单不显示取消按钮
	
	public CampusOrderAdapter(Activity activity, ArrayList<OrderDetail> orders, Handler handler)
	{
		this.activity = activity;
		this.orders = orders;
		this.handler = handler;
		
		// The set comes from the stored unpaid order numbers. getView checks it against each
		// order's id.
		this.cancelableOrderIds = new AppPreferences(this.activity).getUnpaidOrderNos();
	}
	@Override
	public int getCount()
	{
		return this.orders.size();
	}
	
	/**
	 * Only swaps the reference, so notifyDataSetChanged must follow for the list to redraw.
	 */
	public void setOrders(ArrayList<OrderDetail> orders)
	{
		this.orders = orders;
	}

	@Override
	public Object getItem(int position)
	{
		return this.orders.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		OrderViewHolder holder;
		
		if (convertView == null)
		{
			convertView = View.inflate(this.activity, R.layout.item_campus_order, null);
			holder = new OrderViewHolder();
			holder.colorView = (TextView) convertView.findViewById(R.id.color);
			holder.numView = (TextView) convertView.findViewById(R.id.num);
			holder.stateView = (TextView) convertView.findViewById(R.id.state);
			holder.payButtonLayout = (LinearLayout) convertView.findViewById(R.id.paybtn);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.numberView = (TextView) convertView.findViewById(R.id.number);
			holder.sumView = (TextView) convertView.findViewById(R.id.sum);
			holder.priceView = (TextView) convertView.findViewById(R.id.price);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.payView = (TextView) convertView.findViewById(R.id.pay);	
			holder.cancelView = (TextView) convertView.findViewById(R.id.cancalorder);
			holder.needToPayView = (TextView) convertView.findViewById(R.id.isneedtopay);
			holder.preferentialView = (TextView) convertView.findViewById(R.id.preferential);
			holder.receiptView = (TextView) convertView.findViewById(R.id.comfirm_to_receipt);
			convertView.setTag(holder);
		}
		else
		{
			holder = (OrderViewHolder) convertView.getTag();
		}
		
		OrderDetail order = this.orders.get(position);

		holder.colorView.setText(order.getColor());
		holder.nameView.setText(order.getGoodsName());
		// The quantity is prefixed with an asterisk, so 3 shows as *3.
		holder.numView.setText("*"+String.valueOf(order.getQuantity()));
		holder.numberView.setText(order.getOrderId());
		// The pay price, the freight and the total all use two decimals, so 25.5 shows as ￥25.50.
		// The freight goes into the view named preferential.
		holder.priceView.setText("￥"+priceFormat.format(order.getPayPrice()));
		holder.preferentialView.setText("￥"+priceFormat.format(order.getFreight()));
		holder.sumView.setText("￥"+priceFormat.format(order.getTotalPrice()));
		
		// Unlike the goods adapter, these options set no placeholders, and the URL is used
		// unchanged.
		if (!order.getImageUrl().equals("")) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			this.imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
					.cacheInMemory().cacheOnDisc()
					.considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
					.bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(options)
					.resetViewBeforeLoading().build();
			
			try
			{
				this.imageLoader.displayImage(order.getImageUrl(), holder.imageView, this.imageOptions);
			}
			catch( Exception e )
			{
				this.imageLoader.displayImage("drawable://2130838502", holder.imageView, this.imageOptions);
			}
		}
		else
		{
			this.imageLoader.displayImage("drawable://2130838502", 
					holder.imageView, this.imageOptions);
		}
		// Delivery type 0 walks the pay-status cases below.
		if(order.getDeliveryType() == 0)
		{
			// Status 0 is unpaid. Both the pay and the cancel button can show, and the pay button
			// is styled red with white text.
			if(order.getPayStatus() == 0)
			{
				holder.payButtonLayout.setVisibility(View.VISIBLE);
				holder.receiptView.setVisibility(View.GONE);
				holder.payView.setVisibility(View.VISIBLE);
				if (cancelableOrderIds.contains(order.getOrderId())) {
					holder.cancelView.setVisibility(View.GONE);
				} else {
					holder.cancelView.setVisibility(View.VISIBLE);
				}
				
				holder.stateView.setText(this.activity.getString(R.string.wait_to_pay));
				holder.payView.setBackgroundResource(R.drawable.confirm_red_button);
				holder.payView.setTextColor(this.activity.getResources().getColor(R.color.white));
				holder.payView.setText(this.activity.getString(R.string.go_to_pay));
				holder.needToPayView.setText(this.activity.getString(R.string.need_to_pay));
				
				// Listeners are replaced on every bind, so a recycled row always acts on the order
				// and position bound last.
				holder.payView.setOnClickListener(new OrderPayClickListener(this, order));
				order.getOrderSn();
				// Cancel posts a message carrying the row position and the order serial number
				// instead of acting here.
				holder.cancelView.setOnClickListener(new CancelOrderClickListener(this, position, order));		
			}else if (order.getPayStatus() == 2) {
				 holder.needToPayView.setText(this.activity.getString(R.string.has_pay));
				 holder.cancelView.setVisibility(View.GONE);
				 if(order.getDeliveryStatus() == 0)
				 {
					 holder.stateView.setText(this.activity.getString(R.string.non_delivery));
					 holder.payButtonLayout.setVisibility(View.GONE);
				 }
				 else
				 {
					 
					 holder.stateView.setText(this.activity.getString(R.string.shipped));	
					 holder.payButtonLayout.setVisibility(View.VISIBLE);
					 holder.receiptView.setVisibility(View.VISIBLE);
					 holder.cancelView.setVisibility(View.GONE);
					 holder.payView.setVisibility(View.GONE);
					 order.getOrderSn();
					 holder.receiptView.setOnClickListener(new ConfirmReceiptClickListener(this,position,order));	
				 }
			}else if (order.getPayStatus() == 1) {
					holder.payButtonLayout.setVisibility(View.VISIBLE);
					holder.receiptView.setVisibility(View.GONE);
					holder.needToPayView.setText(this.activity.getString(R.string.has_pay));
					holder.cancelView.setVisibility(View.GONE);
					holder.payView.setVisibility(View.VISIBLE);
					 holder.payView.setText(this.activity.getString(R.string.part_pay));
					 holder.payView.setOnClickListener(new PartPayClickListener(this));
					holder.stateView.setText(this.activity
							.getString(R.string.part_pay));
				} else if (order.getPayStatus() == 3) {
					// Status 3 is refunded and hides the whole button area.
					holder.payButtonLayout.setVisibility(View.GONE);
					holder.stateView.setText(this.activity.getString(R.string.has_refund));
			}
		}
		else
		{
			// Any delivery type other than 0 is shown as received and paid, whatever its pay
			// status.
			holder.stateView.setText(this.activity.getString(R.string.has_receipt));
			holder.needToPayView.setText(this.activity.getString(R.string.has_pay));
			holder.payButtonLayout.setVisibility(View.GONE);
		}		
		return convertView;
	}
	
	/**
	 * Caches a row's child views so recycled rows skip findViewById. It is attached as the row's
	 * tag.
	 */
	final class OrderViewHolder
	{
		TextView colorView;
		TextView numView;
		TextView stateView;
		TextView nameView;
		TextView numberView;
		TextView sumView;
		TextView priceView;
		ImageView imageView;
		TextView payView;
		TextView cancelView;
		LinearLayout payButtonLayout;
		TextView needToPayView;	
		TextView preferentialView;
		TextView receiptView;
	}
}

/*
 * Renders a list of DiscountCode objects as rows showing the code, the validity period and a state
 * icon. The adapter reads the list it was given directly, so any caller that changes that list
 * must call notifyDataSetChanged. On every bind, getView attaches new listeners: a
 * MarkCodeClickListener on the state icon and a CopyCodeClickListener on the detail area.
 */
package com.bralatix.MyInformation.IamCoach;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.ble.R;

import java.util.ArrayList;

/**
 * 我的优惠码界面ListView的Adapter
 */
public final class DiscountCodeAdapter extends BaseAdapter
{
    /**
     * 程序Context
     */
    Context                   context;
    /**
     * 报名码列表数据源
     */
    private ArrayList<DiscountCode> discountCodes;

    /**
     * @param context
     *            程序Context
     * @param discountCodes
     *            优惠码列表数据源
     */
    public DiscountCodeAdapter(Context context,
            ArrayList<DiscountCode> discountCodes)
    {
        this.context = context;
        this.discountCodes = discountCodes;
    }

    @Override
    public final int getCount()
    {
        // The row count always follows the current size of the shared list.
        return discountCodes.size();
    }

    @Override
    public final Object getItem(int position)
    {
        // Rows are bound by position in getView, so no item lookup is provided here.
        return null;
    }

    @Override
    public final long getItemId(int position)
    {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // A row view and its holder are created only when no recycled view is passed in; otherwise
        // the holder is taken back from the view's tag.
        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_discount_code, null);
            holder.codeText = (TextView) convertView.findViewById(R.id.code);
            holder.timeText = (TextView) convertView.findViewById(R.id.time);
            holder.stateImage = (ImageView) convertView
                    .findViewById(R.id.state);
            holder.detailLayout = (RelativeLayout) convertView
                    .findViewById(R.id.detail);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        DiscountCode code = discountCodes.get(position);

        // 报名码
        holder.codeText.setText(code.getCouponCode());

        // 时间
        if (!code.getStartTime().equals("")
                && !code.getExpiredTime().equals(""))
        {
            // Each time is turned into a dotted date: "YYYY-MM-DDThh:mm:ss" becomes "YYYY.MM.DD
            // hh:mm:ss", is cut to 19 characters and then to the first 10, giving "YYYY.MM.DD",
            // and the start and end are joined with "-". Each time must be at least 19 characters
            // long, or substring throws.
            holder.timeText.setText(context
                    .getString(R.string.period_of_validity)
                    + String.valueOf(code.getStartTime().replace("T", " ")
                            .replace("-", ".").substring(0, 19)
                            .substring(0, 10)
                            + "-"
                            + code.getExpiredTime().replace("T", " ")
                                    .replace("-", ".").substring(0, 19)
                                    .substring(0, 10)));
        }

        // 标记按钮
        if (code.getExpired() == 1) // 过期
        {
            // The state is checked in a fixed order: expired, then used, then marked, then
            // unmarked. Only the first two states set the icon to not clickable.
            holder.stateImage.setImageResource(R.drawable.discount_code_expire);
            holder.stateImage.setClickable(false);
        }
        else if (code.getUsed() == 1) // 已使用
        {
            holder.stateImage.setImageResource(R.drawable.discount_code_used);
            holder.stateImage.setClickable(false);
        }
        else if (code.getSend() == 1) // 已标记
        {
            holder.stateImage.setImageResource(R.drawable.discount_code_mark);
            holder.stateImage.setClickable(true);
        }
        else // 未标记
        {
            holder.stateImage
                    .setImageResource(R.drawable.discount_code_no_mark);
            holder.stateImage.setClickable(true);
        }
        // A new listener is made on each bind and carries this row's DiscountCode, so a click acts
        // on the right entry even after the view has been recycled.
        holder.stateImage.setOnClickListener(new MarkCodeClickListener(this,
                code));

        // 报名码部分，弹出选择框，复制报名码
        final String couponCode = code.getCouponCode();
        // The copy listener receives the code string as it was at bind time.
        holder.detailLayout
                .setOnClickListener(new CopyCodeClickListener(this, couponCode));

        return convertView;
    }

    /**
     * ListView控件Holder类
     */
    final class ViewHolder
    {
        /**
         * These views are looked up once for each inflated row and reused whenever the row is
         * recycled.
         */
        TextView       codeText;
        TextView       timeText;
        ImageView      stateImage;
        RelativeLayout detailLayout;
    }
}

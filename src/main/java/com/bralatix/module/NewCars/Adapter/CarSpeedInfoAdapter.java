/*
 * Lists one car_speed_info row per description string, with count and unit text drawn in the
 * supplied typeface. The public countValues and unitValues arrays are assigned from outside. Until
 * both are non-null, only the descriptions are filled in. Inflated rows are reused through a
 * ViewHolder stored as the view's tag. The divider is hidden on the last three rows.
 */
package com.bralatix.module.NewCars.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.ble.R;

/**
 * Class for car speed info adapter
 */
public final class CarSpeedInfoAdapter extends BaseAdapter {
    /**
     * Both arrays are indexed by row position, so once set each needs at least descriptions.length
     * entries.
     */
    public String[] countValues;
    public String[] unitValues;
    private Context context;
    /**
     * Its length sets the row count, so it must be non-null from construction on.
     */
    private String[] descriptions;
    private Typeface typeface;
    /**
     * Overwritten on every getView and only refers to the holder of the most recently bound row.
     */
    private ViewHolder holder;

    static class ViewHolder {
        @BindView(R.id.tv_car_speed_info_count)
        TextView mTvCarSpeedInfoCount;
        @BindView(R.id.tv_car_speed_info_unit)
        TextView mTvCarSpeedInfoUnit;
        @BindView(R.id.tv_car_speed_info_description)
        TextView mTvCarSpeedInfoDescription;
        @BindView(R.id.v_divider)
        View     mVDivider;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * <p>Constructor for CarSpeedInfoAdapter</p>
     *
     * @param context Context
     * @param descriptions String array
     * @param typeface Typeface
     */
    public CarSpeedInfoAdapter(Context context,String[] descriptions, Typeface typeface){
        this.context = context;
        this.descriptions = descriptions;
        this.typeface = typeface;
    }

    /** {@inheritDoc} */
    @Override
    public final int getCount() {
        return descriptions.length;
    }

    /** {@inheritDoc} */
    @Override
    public final Object getItem(int position) {
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.car_speed_info, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With 7 descriptions, positions 4, 5 and 6 give 7 - position of 3, 2 and 1, so their
        // dividers are hidden, while positions 0 to 3 show them. Both visibilities are set because
        // a recycled row keeps its old state.
        if(descriptions.length - position <=3){
            holder.mVDivider.setVisibility(View.GONE);
        }else {
            holder.mVDivider.setVisibility(View.VISIBLE);
        }
        // The typeface is applied on every bind, since a reused row may come from an earlier bind.
        holder.mTvCarSpeedInfoCount.setTypeface(typeface);
        holder.mTvCarSpeedInfoUnit.setTypeface(typeface);
        holder.mTvCarSpeedInfoDescription.setText(descriptions[position]);
        // If either array is still null, the count and unit views keep the text they already had,
        // from the layout or from a reused row.
        if (countValues != null && unitValues != null) {
            holder.mTvCarSpeedInfoCount.setText(countValues[position]);
            holder.mTvCarSpeedInfoUnit.setText(unitValues[position]);
        }
        return convertView;
    }
}

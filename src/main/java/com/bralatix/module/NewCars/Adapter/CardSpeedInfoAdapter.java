/*
 * RecyclerView version of the speed-info list, with one item_card_info card per description.
 * onCreateViewHolder inflates a card and binds a ViewHolder to it. onBindViewHolder casts back to
 * that holder and sets the divider, the description and, once both arrays exist, the count and
 * unit. updateData stores both arrays and calls notifyDataSetChanged so every visible card is
 * rebound.
 */
package com.bralatix.module.NewCars.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.ble.R;

/**
 * Class for card speed info adapter
 */
public final class CardSpeedInfoAdapter extends RecyclerView.Adapter {
    private Context context;
    private String[] descriptions;
    /**
     * Set only through updateData. Both arrays are indexed by position, so each needs
     * descriptions.length entries.
     */
    private String[] countValues;
    private String[] unitValues;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_car_speed_info_count)
        TextView mTvCarSpeedInfoCount;
        @BindView(R.id.tv_car_speed_info_unit)
        TextView mTvCarSpeedInfoUnit;
        @BindView(R.id.tv_car_speed_info_description)
        TextView mTvCarSpeedInfoDescription;
        @BindView(R.id.v_divider)
        View     mVDivider;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }


    /**
     * <p>Constructor for CardSpeedInfoAdapter</p>
     *
     * @param context Context
     * @param descriptions String array
     */
    public CardSpeedInfoAdapter(Context context, String[] descriptions) {
        this.context = context;
        this.descriptions = descriptions;
    }

    /** {@inheritDoc} */
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewholder, int position) {
        // The cast holds because onCreateViewHolder returns only this ViewHolder type.
        ViewHolder holder = (ViewHolder)viewholder;
        // With 5 descriptions, positions 2, 3 and 4 give 3, 2 and 1, so their dividers are hidden.
        // Both states are set because holders are reused.
        if (descriptions.length - position <= 3) {
            holder.mVDivider.setVisibility(View.GONE);
        } else {
            holder.mVDivider.setVisibility(View.VISIBLE);
        }
        holder.mTvCarSpeedInfoDescription.setText(descriptions[position]);
        if (countValues != null && unitValues != null) {
            holder.mTvCarSpeedInfoCount.setText(countValues[position]);
            holder.mTvCarSpeedInfoUnit.setText(unitValues[position]);
        }
    }

    /** {@inheritDoc} */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so layout_ attributes on the layout's root view
        // are not applied.
        View v = View.inflate(context, R.layout.item_card_info, null);
        return new ViewHolder(v);
    }

    /** {@inheritDoc} */
    @Override
    public final int getItemCount() {
        return descriptions.length;
    }

    /**
     * <p>Sets the unit and count values and refreshes the list.</p>
     *
     * @param unitValues String array
     * @param countValues String array
     */
    public final void updateData(String[] unitValues, String[] countValues) {
        this.countValues = countValues;
        this.unitValues = unitValues;
        notifyDataSetChanged();
    }

}

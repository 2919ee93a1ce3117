/*
 * Shows a fixed leading tile followed by one avatar per nearby person. Position 0 shows the
 * card_power_refresh_black drawable, and tapping it posts BleconnectMsg code 3 through
 * NearbyAddClickListener. Positions 1 onward load people.get(position - 1).getAvatar() into the
 * circle view with the supplied display options, and a tap posts that person through
 * NearbyPeopleClickListener.
 */
package com.bralatix.module.NewCars.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.bralatix.Play.NearbyPeople;
import com.bralatix.ble.R;
import com.bralatix.util.MyApplicationLike;
import com.meg7.widget.CircleImageView;

import java.util.ArrayList;

public final class RecordCardNearyPeopleAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * NearbyPeopleClickListener reads this list at click time, not at bind time.
     */
    public ArrayList<NearbyPeople> people;

    private DisplayImageOptions displayOptions;

    public RecordCardNearyPeopleAdapter(Context context, ArrayList<NearbyPeople> people, DisplayImageOptions displayOptions) {
        this.context = context;
        this.people = people;
        this.displayOptions = displayOptions;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Each branch sets all three visibilities, so a recycled holder never keeps the other
        // branch's state; position 0 hides the avatar and mVLeft and shows the image.
        if (position == 0) {
            viewHolder.mVLeft.setVisibility(View.GONE);
            viewHolder.mIvCardAddPeople.setVisibility(View.VISIBLE);
            viewHolder.mCivCardAddPeople.setVisibility(View.GONE);
            viewHolder.mIvCardAddPeople.setImageBitmap(
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.card_power_refresh_black));
        } else {
            MyApplicationLike.getInstance().mImageLoader.displayImage(people.get(position - 1).getAvatar(), viewHolder.mCivCardAddPeople, displayOptions);
            viewHolder.mVLeft.setVisibility(View.VISIBLE);
            viewHolder.mIvCardAddPeople.setVisibility(View.GONE);
            viewHolder.mCivCardAddPeople.setVisibility(View.VISIBLE);
        }
        // Both listeners go on every row, but only the visible view takes taps: the avatar on
        // people rows and the image at position 0.
        viewHolder.mCivCardAddPeople.setOnClickListener(new NearbyPeopleClickListener(this, position));
        viewHolder.mIvCardAddPeople.setOnClickListener(new NearbyAddClickListener());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_card_nearby_people, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public final int getItemCount() {
        // One more than the number of people, for the leading tile; an empty list still shows that
        // tile alone.
        return people.size() + 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_left)
        View mVLeft;
        @BindView(R.id.civ_card_add_people)
        CircleImageView mCivCardAddPeople;
        @BindView(R.id.iv_card_add_people)
        ImageView mIvCardAddPeople;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * RecyclerView adapter that shows one avatar tile per entry in people, followed by an add tile
 * unless hideAddButton has been called. Avatars are loaded into a CircleImageView by the
 * application's shared image loader with the given displayOptions. Each tile gets a
 * RecordCarPeopleRemoveListener for its position on the delete icon and a
 * BleconnectMsg4ClickListener on the add image.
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

import com.bralatix.Play.NearbyPeople;
import com.bralatix.ble.R;
import com.bralatix.util.MyApplicationLike;
import com.meg7.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public final class RecordCarPeopleAdapter extends RecyclerView.Adapter {
    public ArrayList<NearbyPeople> people;
    private Context context;
    private DisplayImageOptions displayOptions;
    /**
     * Once true, both the add tile and every delete icon disappear; no method here sets it back to
     * false.
     */
    private boolean addButtonHidden;

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // A position equal to people.size() is the add tile, which only exists while
        // addButtonHidden is false. For example, three people give avatars at positions 0 to 2 and
        // the add tile at 3.
        if (position == people.size()) {
            viewHolder.mIvCardAddPeople.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.card_add_people));
            viewHolder.mCivCardAddPeople.setVisibility(View.GONE);
            viewHolder.mIvCardAddPeople.setVisibility(View.VISIBLE);
            viewHolder.mIvCardAddDelete.setVisibility(View.GONE);
        } else {
            MyApplicationLike.getInstance().mImageLoader.displayImage(people.get(position).getAvatar(), viewHolder.mCivCardAddPeople, displayOptions);
            viewHolder.mIvCardAddDelete.setVisibility(View.VISIBLE);
            viewHolder.mCivCardAddPeople.setVisibility(View.VISIBLE);
            viewHolder.mIvCardAddPeople.setVisibility(View.GONE);
            // The delete icon just made visible is hidden again once the add button is hidden.
            // Every visibility is set explicitly because holders are recycled between avatar and
            // add tiles.
            if (addButtonHidden) {
                viewHolder.mIvCardAddDelete.setVisibility(View.GONE);
            } else {
                viewHolder.mIvCardAddDelete.setVisibility(View.VISIBLE);
            }
        }
        // Both listeners are attached on every tile, the add tile included, even though its delete
        // icon is gone there, just as the add image is gone on avatars.
        viewHolder.mIvCardAddDelete.setOnClickListener(new RecordCarPeopleRemoveListener(this, position));
        viewHolder.mIvCardAddPeople.setOnClickListener(new BleconnectMsg4ClickListener());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated with no parent, so the inflater does not apply the layout's root parameters.
        final View view = View.inflate(context, R.layout.item_card_people, null);
        return new ViewHolder(view);
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it need a notify call on
     * this adapter.
     */
    public RecordCarPeopleAdapter(final Context context, final ArrayList<NearbyPeople> people, final DisplayImageOptions displayOptions) {
        this.context = context;
        this.people = people;
        this.displayOptions = displayOptions;
    }

    @Override
    public final int getItemCount() {
        // One extra row for the add tile unless it has been hidden.
        return addButtonHidden ? people.size() : people.size() + 1;
    }

    public final void hideAddButton() {
        addButtonHidden = true;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_card_add_people)
        ImageView mIvCardAddPeople;
        @BindView(R.id.iv_card_add_delete)
        ImageView mIvCardAddDelete;
        @BindView(R.id.civ_card_add_people)
        CircleImageView mCivCardAddPeople;

        ViewHolder(final View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}

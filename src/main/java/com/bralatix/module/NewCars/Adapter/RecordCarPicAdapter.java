/*
 * RecyclerView adapter for up to nine report pictures loaded from ReportPicBean URLs, followed by
 * an add-picture tile while editing. Taps on a picture or on the add tile go out through
 * RecordCarPicClickListener, and delete taps through RecordCarPicDeleteListener, both as EventBus
 * messages. The pics list is only read here; changes to it are made by whoever handles those
 * events.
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

import com.bralatix.JavaBean.newCar.ReportPicBean;
import com.bralatix.ble.R;
import com.bralatix.util.MyApplicationLike;

import java.util.ArrayList;

public final class RecordCarPicAdapter extends RecyclerView.Adapter {
    private Context context;
    public ArrayList<ReportPicBean> pics;
    /**
     * When true, the add tile and every delete icon are hidden.
     */
    public boolean isReadOnly = false;

    public RecordCarPicAdapter(Context context, ArrayList<ReportPicBean> pics) {
        this.context = context;
        this.pics = pics;
    }

    // One extra slot for the "add picture" item unless the list is full (9) or read-only
    @Override
    public final int getItemCount() {
        // Example: 3 pictures while editing gives 4 items with the add tile at position 3; 9
        // pictures gives 9 items.
        return pics.size() != 9 && ! isReadOnly ? pics.size() + 1 : pics.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Same test as getItemCount, so the add tile is always the position just past the last
        // picture.
        if (pics.size() != 9 && position == pics.size() && ! isReadOnly) {
            viewHolder.mIvCardAddPic.setImageBitmap(
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.card_add_pic));
            viewHolder.mIvCardAddDelete.setVisibility(View.GONE);
        } else {
            MyApplicationLike.getInstance().mImageLoader.displayImage(pics.get(position).getUrl(), viewHolder.mIvCardAddPic, MyApplicationLike.getInstance().options);
            if (! isReadOnly) {
                viewHolder.mIvCardAddDelete.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mIvCardAddDelete.setVisibility(View.GONE);
            }
        }
        // Listeners are rebuilt on every bind and capture the position at that moment; the add
        // tile also gets a delete listener, but its icon is GONE there.
        viewHolder.mIvCardAddPic.setOnClickListener(new RecordCarPicClickListener(this, position));
        viewHolder.mIvCardAddDelete.setOnClickListener(new RecordCarPicDeleteListener(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_record_pic, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_card_add_pic)
        ImageView mIvCardAddPic;
        @BindView(R.id.iv_card_add_delete)
        ImageView mIvCardAddDelete;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

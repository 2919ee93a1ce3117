/*
 * Lists the user's published items in a RecyclerView. Each row shows a cover image, name, price
 * and exchange count, hides the car-type, address and status sections of the row layout, and shows
 * a delete button. Row taps and delete taps are wrapped in PublishItemClickListener and
 * PublishDeleteClickListener. Both call back into the public itemListener with the row position.
 * The caller sets the list with setPublishes and assigns the listener directly.
 */
package com.bralatix.module.Exchange.Publish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bralatix.JavaBean.Exchange.Publish;
import com.bralatix.ble.R;

import java.util.ArrayList;

public final class PublishListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callback contract for row taps. Positions are adapter indices as they were when the row was
     * last bound.
     */
    public interface PublishItemListener {
        void onItemClick(int position);
        void onDeleteClick(int position);
    }

    private Context context;
    private LayoutInflater inflater;
    public PublishItemListener itemListener;
    private ArrayList<Publish> publishes;

    public PublishListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference, which is read on every bind, so later changes to that
     * list appear once the adapter is notified.
     */
    public final void setPublishes(ArrayList<Publish> publishes) {
        this.publishes = publishes;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recyclerview_item_exchange_record_list, parent, false);
        return new PublishViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PublishViewHolder viewHolder = (PublishViewHolder) holder;
        Publish publish = publishes.get(position);
        // Rows are recycled, so when there is no cover the pending image load is cancelled and the
        // drawable is cleared. Otherwise a previous row's picture could remain.
        if (publish.getCover() != null && !publish.getCover().isEmpty()) {
            Picasso.with(context).load(publish.getCover()).into(viewHolder.pictureView);
        } else {
            Picasso.with(context).cancelRequest(viewHolder.pictureView);
            viewHolder.pictureView.setImageDrawable(null);
        }

        viewHolder.nameView.setText(publish.getItemName());
        // Appending an empty string turns the price into text; setText with an int would be read
        // as a resource id.
        viewHolder.priceView.setText(publish.getPrice() + "");
        viewHolder.timeView.setText(context.getString(R.string.exchange_publish_exchange_count) + publish.getExchangeCount());

        // These sections are hidden on every bind because this list has no car type, address or
        // status to show.
        viewHolder.carTypeLayout.setVisibility(View.GONE);
        viewHolder.addressLayout.setVisibility(View.GONE);
        viewHolder.statusView.setVisibility(View.GONE);

        // A new listener is created on each bind so the captured position matches the row this
        // holder now shows.
        viewHolder.layout.setOnClickListener(new PublishItemClickListener(this, position));

        viewHolder.deleteButton.setVisibility(View.VISIBLE);
        viewHolder.deleteButton.setOnClickListener(new PublishDeleteClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return publishes != null ? publishes.size() : 0;
    }

    static final class PublishViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView pictureView;
        TextView nameView;
        TextView priceView;
        TextView timeView;
        TextView statusView;
        LinearLayout carTypeLayout;
        LinearLayout addressLayout;
        ImageButton deleteButton;

        public PublishViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.llayout);
            pictureView = (ImageView) view.findViewById(R.id.iv_picture);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            statusView = (TextView) view.findViewById(R.id.tv_status);
            carTypeLayout = (LinearLayout) view.findViewById(R.id.llayout_car_type);
            addressLayout = (LinearLayout) view.findViewById(R.id.llayout_goods_address);
            view.findViewById(R.id.tv_car_type);
            view.findViewById(R.id.tv_address);
            view.findViewById(R.id.tv_express);
            view.findViewById(R.id.tv_express_id);
            view.findViewById(R.id.llayout_remark);
            view.findViewById(R.id.tv_remark);

            deleteButton = (ImageButton) view.findViewById(R.id.btn_delete);
        }
    }
}

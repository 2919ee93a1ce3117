/*
 * Shows lights in a RecyclerView, one row per entry displaying the light's name. The caller
 * supplies the list through setLightList and a selection callback through the public
 * itemClickListener field. Each bound row gets a LightItemClickListener that reports its position
 * to that callback. The adapter stores the caller's list reference rather than a copy.
 */
package com.bralatix.module.Exchange.Publish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.JavaBean.GetLightListBean;
import com.bralatix.Widget.SelectPopupWindow.SelectPopupWindow;
import com.bralatix.ble.R;

import java.util.ArrayList;

public final class LightListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<GetLightListBean.Data> lightList;
    public SelectPopupWindow.ItemSelectListener itemClickListener;

    public LightListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the reference; nothing here redraws the list, so the caller must notify the
     * adapter after setting it.
     */
    public final void setLightList(ArrayList<GetLightListBean.Data> lightList) {
        this.lightList = lightList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recyclerview_item_exchange_my_car_light, parent, false);
        return new LightViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LightViewHolder viewHolder = (LightViewHolder) holder;
        // No null check is needed here because getItemCount returns 0 while lightList is null, so
        // no row is bound then.
        GetLightListBean.Data light = lightList.get(position);
        viewHolder.nameView.setText(light.lightName);

        viewHolder.layout.setOnClickListener(new LightItemClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return lightList != null ? lightList.size() : 0;
    }

    static final class LightViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView nameView;

        public LightViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.llayout);
            nameView = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}

/*
 * RecyclerView adapter for the list from which a button function is picked. Each position shows
 * iconIds[position] and functionNames[position]. updateEnabled uses the car's model to mark which
 * positions are available, and unavailable rows are covered by a shade. Every row gets a
 * FunctionSelectClickListener with its position, and setPosition redraws a single row.
 */
package com.bralatix.module.NewCars.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;

/**
 * 功能选择列表的适配器
 */
public final class FunctionSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OnFunctionSelectListener listener;
    Context context;
    /**
     * functionOrder[i] is the function id whose icon in FunctionListAdapter.getView matches
     * iconIds[i]; for example, position 1 holds id 4, the power icon.
     */
    int[] functionOrder = {2, 4, 1, 8, 5, 3, 9, 6};
    // 各个功能对应的预览图标
    private int[] iconIds = {R.drawable.button_function_light, R.drawable.button_function_power, R.drawable.button_function_lock, R.drawable.button_function_pedal_1, R.drawable.button_function_light_setting, R.drawable.button_function_mode1, R.drawable.button_function_fan, R.drawable.button_function_trumpet};
    private LayoutInflater inflater;
    private String[] functionNames;
    boolean[] enabled;
    private CarData carData;

    public FunctionSelectAdapter(final Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The row count comes from this string array; iconIds and the indices written in
        // updateEnabled (up to 7) both assume it has eight entries.
        functionNames = context.getResources().getStringArray(R.array.function_select);
        enabled = new boolean[functionNames.length];
        // Without a car, all rows stay disabled and shaded until setCarData supplies one.
        carData = MyApplicationLike.getInstance().getCarData();
        if (carData != null) {
            updateEnabled();
            notifyDataSetChanged();
        }
    }

    /**
     * Recomputes availability only for a different object, compared by reference; a null argument
     * fails inside updateEnabled.
     */
    public final void setCarData(final CarData carData) {
        if (this.carData != carData) {
            this.carData = carData;
            updateEnabled();
            notifyDataSetChanged();
        }
    }

    public final void setPosition(int position) {
        notifyItemChanged(position);
    }

    /**
     * Clears every flag, then enables positions by model name in branch order, with the first
     * match winning. "11" is tested before the "1" family, so it gets power and lock only, while
     * "30" gets light, power and lock (positions 0 to 2). "130" and "121" enable nothing, so every
     * row is shaded.
     */
    private void updateEnabled() {
        for (int i = 0; i < functionNames.length; i++) {
            enabled[i] = false;
        }
        String modelName = carData.getModelName();
        if ("11".equals(modelName)) {
            enabled[1] = true;
            enabled[2] = true;
        } else if (AppConstants.isModel(modelName, "1") || "30".equals(modelName)) {
            enabled[0] = true;
            enabled[1] = true;
            enabled[2] = true;
        } else if (AppConstants.isModel(modelName, "5")) {
            enabled[0] = true;
            enabled[1] = true;
        } else if (AppConstants.isModel(modelName, "8")) {
            enabled[0] = true;
            enabled[1] = true;
            enabled[4] = true;
        } else if (AppConstants.isModel(modelName, "14") || AppConstants.isModel(modelName, "10")) {
            enabled[0] = true;
            enabled[4] = true;
            enabled[6] = true;
            enabled[7] = true;
        } else if (AppConstants.isModel(modelName, "6")) {
            if ("61".equals(modelName)) {
                enabled[0] = true;
                enabled[2] = true;
                enabled[5] = true;
            } else if ("62".equals(modelName) || "64".equals(modelName) || "66".equals(modelName)) {
                enabled[0] = true;
                enabled[2] = true;
                enabled[4] = true;
            } else {
                enabled[2] = true;
                enabled[5] = true;
            }
        } else if ("70".equals(modelName)) {
            enabled[2] = true;
        } else if ("150".equals(modelName)) {
            enabled[2] = true;
            enabled[5] = true;
        } else if ("160".equals(modelName)) {
            enabled[2] = true;
            enabled[5] = true;
        } else if ("130".equals(modelName) || "121".equals(modelName)) {
        } else {
            enabled[1] = true;
            enabled[2] = true;
            enabled[5] = true;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recyclerview_item_car_function_select, parent, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.ivFunction.setImageResource(iconIds[position]);
        viewHolder.tvFunction.setText(functionNames[position]);
        // Both visibilities are set because a recycled holder keeps the shade state of its last
        // row.
        if (enabled[position]) {
            viewHolder.viewShade.setVisibility(View.GONE);
        } else {
            viewHolder.viewShade.setVisibility(View.VISIBLE);
        }
        // A new listener on every bind, so a recycled holder reports the position it shows now.
        viewHolder.llayoutFunction.setOnClickListener(new FunctionSelectClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return functionNames != null ? functionNames.length : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_function)
        ImageView ivFunction;
        @BindView(R.id.tv_function)
        TextView tvFunction;
        @BindView(R.id.view_shade)
        View viewShade;
        @BindView(R.id.llayout_function)
        LinearLayout llayoutFunction;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 点击某个功能时的回调函数接口
     */
    public interface OnFunctionSelectListener {
        public void onFunctionSelected(int index);
    }
}

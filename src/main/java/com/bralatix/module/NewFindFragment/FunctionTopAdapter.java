/*
 * RecyclerView adapter for the top row of function buttons. Each item is an IntHolder whose value,
 * 1 to 4, picks a drawable tinted by ViewHelper.tintBitmap and a label string; any other value
 * changes neither. Every row also gets a press dim and a FindItemClickListener for its holder.
 */
package com.bralatix.module.NewFindFragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.Find.IntHolder;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

import java.util.ArrayList;

/**
 * 功能顶部适配器
 */
public final class FunctionTopAdapter extends RecyclerView.Adapter {


    /**
     * 上下文
     */
    private Context context;

    /**
     * 数据
     */
    ArrayList<IntHolder> items = null;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent when a holder is created and reused by
        // onBindViewHolder, which only runs on holders created here.
        context = parent.getContext();
        return new ViewHolder(View.inflate(context, R.layout.item_find_function_new, null));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder realHolder = (ViewHolder) holder;
        final IntHolder intHolder = items.get(position);
        // For example, value 2 shows the mileage_rank drawable and string. Value 5 falls to
        // default, so a recycled holder keeps the icon and name from its previous bind.
        switch (intHolder.getValue()) {
            case 1:
                realHolder.mIcon.setImageBitmap(ViewHelper.tintBitmap(context, R.drawable.my_route, 0xFFFFFF));
                realHolder.mName.setText(context.getString(R.string.record_route));
                break;
            case 2:
                realHolder.mIcon.setImageBitmap(ViewHelper.tintBitmap(context, R.drawable.mileage_rank, 0xFFFFFF));
                realHolder.mName.setText(context.getString(R.string.mileage_rank));
                break;
            case 3:
                realHolder.mIcon.setImageBitmap(ViewHelper.tintBitmap(context, R.drawable.find_events_button_new, 0xFFFFFF));
                realHolder.mName.setText(context.getString(R.string.find_main_events));
                break;
            case 4:
                realHolder.mIcon.setImageBitmap(ViewHelper.tintBitmap(context, R.drawable.school, 0xFFFFFF));
                realHolder.mName.setText(context.getString(R.string.school));
                break;
            default:
                break;
        }
        ViewHelper.applyPressDim(realHolder.mItem);
        // A new listener on each bind ties the click to the IntHolder now at this position.
        realHolder.mItem.setOnClickListener(new FindItemClickListener(intHolder));
    }

    @Override
    public final int getItemCount() {
        // items starts null and has no setter in this class, so it must be assigned before the
        // list asks for a count.
        return items.size();
    }

    /**
     * 解析holder
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 显示的item
         */
        @BindView(R.id.item)
        RelativeLayout mItem;
        /**
         * icon
         */
        @BindView(R.id.icon)
        ImageView mIcon;
        /**
         * 文字描述
         */
        @BindView(R.id.name)
        TextView mName;

        /**
         * 构造函数
         *
         * @param itemView 视图
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows one row per DeviceData entry, with the device's name and a type icon chosen from the part
 * of the name before the first "-". getView inflates item_car_search_list only when no recycled
 * view is passed in. It stores a ButterKnife-bound ViewHolder as that view's tag and fetches it
 * back on reuse. Each row's container also gets a press-dim effect and a CarSearchClickListener
 * tied to the row's position.
 */
package com.bralatix.module.NewCars.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.ble.DeviceData;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

import java.util.ArrayList;

/**
 * Class for car search list adapter
 */
public final class CarSearchListAdapter extends BaseAdapter {
    public final Context context;
    /**
     * getCount and getView read this list directly on every call, so it must not be null.
     */
    public ArrayList<DeviceData> devices;
    /**
     * getView overwrites this on every call, so it only refers to the holder of the row bound most
     * recently.
     */
    private ViewHolder holder;

    /**
     * getView keeps one instance as the tag of each inflated row, so the three findViewById
     * lookups happen once per view.
     */
    static class ViewHolder {
        @BindView(R.id.iv_car_type)
        ImageView mIvCarType;
        @BindView(R.id.tv_car_name)
        TextView  mTvCarName;
        @BindView(R.id.ll_all)
        LinearLayout mLlAll;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * <p>Constructor for CarSearchListAdapter</p>
     *
     * @param context Context
     * @param devices ArrayList
     */
    public CarSearchListAdapter(Context context, ArrayList<DeviceData> devices) {
        this.context = context;
        this.devices = devices;
    }

    /** {@inheritDoc} */
    @Override
    public final int getCount() {
        return devices.size();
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
        if (convertView == null ) {
            convertView = View.inflate(context, R.layout.item_car_search_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name may be null, and both the icon step and the text step below handle that case.
        String deviceName = devices.get(position).device.getName();
        // split drops trailing empty strings, so a name such as "-" or "--" gives an empty array.
        // The length check below skips that case.
        String[] deviceSplit = deviceName == null ? null : deviceName.split("-");
        // the part before the first "-" tells the car type
        if (deviceSplit != null && deviceSplit.length != 0) {
            // P is tested before L. For example, "P10-3" gives p_type, "XL-2" gives l_type, "PL-1"
            // gives p_type, and "V9" gives v_type. An empty name splits to one empty string, which
            // falls through to v_type.
            if (deviceSplit[0].contains("P")) {
                holder.mIvCarType.setBackgroundResource(R.drawable.p_type);
            }else if (deviceSplit[0].contains("L")){
                holder.mIvCarType.setBackgroundResource(R.drawable.l_type);
            }else {
                holder.mIvCarType.setBackgroundResource(R.drawable.v_type);
            }
        }

        // A null or empty name shows the fixed text "Unknown device" instead.
        if (deviceName != null && deviceName.length() > 0) {
            holder.mTvCarName.setText(deviceName);
        } else {
            holder.mTvCarName.setText("Unknown device");
        }
        ViewHelper.applyPressDim(holder.mLlAll);
        // A new listener is set on each bind, so the position it captures matches the row a
        // recycled view now shows.
        holder.mLlAll.setOnClickListener(new CarSearchClickListener(this, position));
        return convertView;
    }
}

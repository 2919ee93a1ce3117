/*
 * Supplies a fixed list of three rows, each a label and a value: two rows are labeled with string
 * resources, one with "SN", and every value is read from the application's shared CarData.
 */
package com.bralatix.module.Cars;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralatix.MyCars.CarData;
import com.bralatix.Widget.ListViewHolder;
import com.bralatix.ble.R;
import com.bralatix.util.MyApplicationLike;

/**
 * 平衡车信息的ListAdapter
 */
public final class CarInfoAdapter extends BaseAdapter {

    // 滑板车数据
    private CarData carData;

    /**
     * list条目计数
     */
    private int count;

    /**
     * 界面上下文
     */
    private Context context;

    public CarInfoAdapter(Context context) {
        // CarData is fetched once at construction. Each render calls its getters again, so the
        // rows show this object's current values, but a different CarData set on the application
        // later is not seen.
        this.carData = MyApplicationLike.getInstance().getCarData();
        this.context = context;
        // Fixed at three, matching the three cases in getView, so the default branch is not
        // reached through getCount.
        this.count = 3;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ListViewHolder holder = ListViewHolder.obtain(context, view, parent);
        TextView mTypeTextView = (TextView) holder.findView(R.id.textview_type);
        TextView mDataTextView = (TextView) holder.findView(R.id.textview_data);
        // The value is cleared first, so nothing is left over in it if no case below sets one.
        mDataTextView.setText("");
        switch (position) {
            case 0:
                mTypeTextView.setText(R.string.scv_about_software_version);
                mDataTextView.setText(carData.getServiceNote());
                break;
            case 1:
                mTypeTextView.setText(R.string.scv_about_hardware_version);
                mDataTextView.setText(carData.getFirmwareVersion());
                break;
            case 2:
                mTypeTextView.setText("SN");
                mDataTextView.setText(carData.getCarName());
                break;
            default:
                break;
        }
        return holder.getItemView();
    }
}

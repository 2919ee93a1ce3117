/*
 * Feeds a list of four fixed rows: SD total space and free space in GB, then the serial number,
 * then the software version. The two setters store new values and call notifyDataSetChanged so the
 * list redraws. getView builds each row through ListViewHolder with one label view and one value
 * view.
 */
package com.bralatix.module.Robot;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralatix.Widget.ListViewHolder;
import com.bralatix.ble.R;

public final class RobotAboutAdapter extends BaseAdapter {
    private Context context;
    /**
     * Fixed at 4 to match cases 0 to 3 in getView; any extra row would get an empty value and keep
     * whatever label text its view already had.
     */
    private int itemCount;
    /**
     * Shown as float text plus " GB"; 7.5 becomes "7.5 GB".
     */
    private float sdFreeGb = 0, sdTotalGb = 0;
    private String softwareVersion = "", serialNumber = "";

    public RobotAboutAdapter(Context context) {
        this.context = context;
        this.itemCount = 4;
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public Object getItem(int position) {
        // Rows are not backed by item objects, so this returns null and getItemId returns 0 for
        // every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setStorageInfo(float free, float total) {
        this.sdFreeGb = free;
        this.sdTotalGb = total;
        notifyDataSetChanged();
    }

    public void setDeviceInfo(String softwareVersion, String serialNumber) {
        this.softwareVersion = softwareVersion;
        this.serialNumber = serialNumber;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder viewHolder = ListViewHolder.obtain(context, convertView, parent);
        TextView textViewType = (TextView) viewHolder.findView(R.id.textview_type);
        TextView textViewData = (TextView) viewHolder.findView(R.id.textview_data);
        // Cleared first so a recycled view never shows an old value in a position the switch does
        // not handle.
        textViewData.setText("");
        switch (position) {
            case 0:
                textViewType.setText(R.string.robot_setting_about_sd_total);
                textViewData.setText(sdTotalGb + " GB");
                break;
            case 1:
                textViewType.setText(R.string.robot_setting_about_sd_free);
                textViewData.setText(sdFreeGb + " GB");
                break;
            case 2:
                textViewType.setText(R.string.robot_setting_about_sn);
                textViewData.setText(serialNumber);
                break;
            case 3:
                textViewType.setText(R.string.robot_setting_about_soft_ware);
                textViewData.setText(softwareVersion);
                break;
            default:
                break;
        }
        return viewHolder.getItemView();
    }
}

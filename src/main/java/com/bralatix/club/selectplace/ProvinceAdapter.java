/*
 * List adapter for the province names that sorts them once in the constructor and highlights the
 * selected row with a white background. getProvinces hands out the sorted array itself, so list
 * positions and array indexes match. The click listener and the activity can therefore map a
 * tapped position straight to a name.
 */
package com.bralatix.club.selectplace;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;

import java.text.Collator;
import java.util.Arrays;
import java.util.Locale;

public final class ProvinceAdapter extends BaseAdapter {
    private String[] provinces;
    private Activity context;
    /**
     * Starts at 0, matching the activity, which first loads the cities of provinces[0].
     */
    private int selectedPosition;

    public ProvinceAdapter(Activity activity) {
        this.context = activity;
        // Cloning gives a separate array, so sorting here leaves the array returned by
        // getProvinceNames in its own order.
        provinces = CityPickerPopup.getProvinceNames(context).clone();
        // A Collator for Locale.CHINA orders the names by Chinese collation rules rather than by
        // raw char values.
        Arrays.sort(provinces, Collator.getInstance(Locale.CHINA));
    }

    @Override
    public final int getCount() {
        return provinces.length;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_left_text, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ly);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position == selectedPosition) {
            holder.layout.setBackgroundResource(R.color.white);
        } else {
            holder.layout.setBackgroundResource(R.color.transparent);
        }
        holder.text.setText(provinces[position]);

        return convertView;
    }

    final class ViewHolder {
        TextView text;
        LinearLayout layout;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final String[] getProvinces() {
        return provinces;
    }
}

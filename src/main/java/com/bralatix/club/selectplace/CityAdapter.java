/*
 * List adapter that shows the cities of one province and highlights the row at selectedPosition,
 * looking the cities up by name in a map loaded once in the constructor. The click listeners set
 * the province and write selectedPosition directly, then call notifyDataSetChanged to redraw.
 * getSelectedCity reads the same two values back.
 */
package com.bralatix.club.selectplace;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;

import java.util.Map;

public final class CityAdapter extends BaseAdapter {
    private Activity context;
    private Map<String, String[]> citiesByProvince;
    private String provinceName;
    /**
     * Package-private so the click listeners can set it; it defaults to 0, the first city.
     */
    int selectedPosition;

    public CityAdapter(Activity activity, String provinceName) {
        this.context = activity;
        this.provinceName = provinceName;
        citiesByProvince = CityPickerPopup.getCityNamesMap(context);
    }

    public final void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public final String getProvinceName() {
        return provinceName;
    }

    /**
     * Needs provinceName to be a key of the map and selectedPosition to lie within that province's
     * array.
     */
    public final String getSelectedCity() {
        return citiesByProvince.get(provinceName)[selectedPosition];
    }

    @Override
    public final int getCount() {
        // A province with no map entry, such as the empty name the activity starts with, shows
        // zero rows.
        return citiesByProvince.get(provinceName) == null ? 0 : citiesByProvince
                .get(provinceName).length;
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
            convertView = View.inflate(context, R.layout.item_text_right, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(citiesByProvince.get(provinceName)[position]);
        // Both branches set the color and the line background because a recycled row keeps
        // whatever the previous position left on it.
        if (position == selectedPosition) {
            holder.text
                    .setTextColor(context.getResources().getColor(R.color.h_red));
            holder.line.setBackgroundResource(R.color.h_red);
        } else {
            holder.text.setTextColor(context.getResources().getColor(
                    R.color.light_text_color));
            holder.line.setBackgroundResource(R.color.line_color);
        }
        return convertView;
    }

    final class ViewHolder {
        TextView text;
        View line;
    }
}

/*
 * Backs a list of plain strings, one pop_text row per entry. A ViewHolder stored in each row's tag
 * lets recycled rows skip the findViewById lookup.
 */
package com.bralatix.MyCars.Map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralatix.ble.R;

import java.util.List;

public final class TextListAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes to the caller's list show up once the adapter is notified.
     */
    private List<String> items;
    private Context context;

    public TextListAdapter(Context context, List<String> list) {
        this.context = context;
        this.items = list;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        // The position doubles as the id, so ids shift if the list is reordered.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Cria o view no primeiro update
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_text, null);
            holder = new ViewHolder();
            // Armazena o view para uso futuro
            convertView.setTag(holder);
            // Encontra o campo para atualizar o texto
            holder.label = (TextView)convertView.findViewById(R.id.groupItem);
        } else {
            // Obtem o view no segundo update
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every call because a recycled row still shows the text of its previous entry.
        holder.label.setText(items.get(position));
        return convertView;
    }

    final class ViewHolder {
        TextView label;
    }
}

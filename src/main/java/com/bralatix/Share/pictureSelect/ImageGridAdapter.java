package com.bralatix.Share.pictureSelect;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.ble.R;

import java.util.ArrayList;

/** The gallery grid of AlbumPicActivity: each picture with its pick mark and pick number. */
final class ImageGridAdapter extends BaseAdapter {
    /** Told how many pictures are picked in this grid. */
    interface CountListener {
        void onCountChanged(int count);
    }

    private Context context;
    ArrayList<ImageItem> items;
    ArrayList<String> selected = new ArrayList<String>();
    int selectedCount = 0;
    CountListener listener;
    Handler handler;

    ImageGridAdapter(Context context, ArrayList<ImageItem> items, Handler handler) {
        this.context = context;
        this.items = items;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_image_grid, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.icon = (ImageView) convertView.findViewById(R.id.isselected);
            holder.number = (TextView) convertView.findViewById(R.id.tv_number);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rlayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageItem item = items.get(position);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        holder.image.setImageBitmap(BitmapFactory.decodeFile(item.path, options));
        if (item.selected) {
            holder.icon.setImageResource(R.drawable.icon_sure);
            holder.container.setBackgroundResource(R.drawable.bgd_relatly_line);
            holder.number.setText(String.valueOf(selected.indexOf(item.path) + 1));
        } else {
            holder.icon.setImageResource(R.drawable.game_trans);
            holder.container.setBackgroundColor(0x0000);
            holder.number.setText("");
        }
        holder.image.setOnClickListener(new ImageClickListener(this, position, item, holder));
        return convertView;
    }

    static final class ViewHolder {
        ImageView image;
        ImageView icon;
        TextView number;
        RelativeLayout container;
    }
}

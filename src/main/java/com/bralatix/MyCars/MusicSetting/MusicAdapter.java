/*
 * Adapter for a listening-only track list. Each row shows the item's description and a listen
 * button; the record button is always hidden. A bar marks the selected row. Each bind gives the
 * listen button a ListenClickListener that moves the selection and posts code 3 to the shared
 * handler, so the handler's owner decides what plays. After setItems or setSelected the caller
 * must call notifyDataSetChanged.
 */
package com.bralatix.MyCars.MusicSetting;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bralatix.ble.R;

import java.util.ArrayList;

public final class MusicAdapter extends BaseAdapter
{
  /**
   * Package-visible so that ListenClickListener can post to it.
   */
  Handler handler;
  private Activity activity;
  /**
   * Starts at 0, so the first row is marked until another is chosen.
   */
  private int selected = 0;
  private ArrayList<MusicItem> items;

  public MusicAdapter(Activity activity, ArrayList<MusicItem> items, Handler handler)
  {
    this.activity = activity;
    this.items = items;
    this.handler = handler;
  }

  /**
   * Swaps the reference without a refresh.
   */
  public final void setItems(ArrayList<MusicItem> items)
  {
    this.items = items;
  }

  public final void setSelected(int selected)
  {
    this.selected = selected;
  }

  @Override
  public final int getCount() {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    // Every row reports id 0.
    return 0L;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    MusicViewHolder holder;
    // Inflates and caches the child views only for a new row; recycled rows reuse the tag.
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_music, null);
      holder = new MusicViewHolder();
      convertView.setTag(holder);
      holder.recordButton = ((ImageButton)convertView.findViewById(R.id.gotorecord));
      holder.listenButton = ((ImageButton)convertView.findViewById(R.id.gotolisten));
      holder.selectedBar = convertView.findViewById(R.id.orangeBar);
      holder.nameView = ((TextView)convertView.findViewById(R.id.name));
    } else {
      holder = (MusicViewHolder)convertView.getTag();
    }
    // Hidden on every bind, since this list offers listening only.
    holder.recordButton.setVisibility(View.GONE);
    holder.nameView.setText(this.items.get(position).getDescription());
    // Only the selected row shows the bar; INVISIBLE keeps its space so row layouts stay the same.
    if (position == this.selected) {
      holder.selectedBar.setVisibility(View.VISIBLE);
    } else
      holder.selectedBar.setVisibility(View.INVISIBLE);
    // A fresh listener per bind keeps the captured position in step with recycled rows.
    ListenClickListener listenClickListener = new ListenClickListener(this, position);
    holder.listenButton.setOnClickListener(listenClickListener);
    return convertView;
  }

  final class MusicViewHolder
  {
    ImageButton recordButton;
    ImageButton listenButton;
    TextView nameView;
    View selectedBar;

    MusicViewHolder()
    {
    }
  }
}

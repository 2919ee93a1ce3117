/*
 * Adapter for a track list with both record and play buttons. Each row shows the description, a
 * bar on the selected row, and a pressed record image when recording is on for that row. Each bind
 * attaches a RecordClickListener (code 4) and a PlayClickListener (code 3), which move the
 * selection and post to the shared handler. setRecording, setSelected and setItems only store
 * values, so the caller must refresh afterward.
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

public final class RecordMusicAdapter extends BaseAdapter
{
  /**
   * Package-visible for the click listeners, which post codes 3 and 4 to it.
   */
  Handler handler;
  private Activity activity;
  /**
   * Starts at 0, so the first row is marked initially; the click listeners also set it.
   */
  private int selected = 0;
  /**
   * Affects only the selected row's record image.
   */
  private boolean recording = false;
  private ArrayList<MusicItem> items;

  public RecordMusicAdapter(Activity activity, ArrayList<MusicItem> items, Handler handler)
  {
    this.activity = activity;
    this.items = items;
    this.handler = handler;
  }

  public final void setRecording(boolean recording) {
    this.recording = recording;
  }

  public final void setItems(ArrayList<MusicItem> items) {
    this.items = items;
  }

  public final void setSelected(int selected) {
    this.selected = selected;
  }

  public final int getSelected() {
    return this.selected;
  }

  @Override
  public final int getCount() {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position) {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position) {
    // Every row reports id 0.
    return 0L;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    RecordMusicViewHolder holder;
    // Inflates and caches the child views once per new row; recycled rows reuse the tag.
    if (convertView == null) {
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_music, null);
      holder = new RecordMusicViewHolder();
      convertView.setTag(holder);
      holder.recordButton = ((ImageButton)convertView.findViewById(R.id.gotorecord));
      holder.listenButton = ((ImageButton)convertView.findViewById(R.id.gotolisten));
      holder.selectedBar = convertView.findViewById(R.id.orangeBar);
      holder.nameView = ((TextView)convertView.findViewById(R.id.name));
    } else {
      holder = (RecordMusicViewHolder)convertView.getTag();
    }
    holder.nameView.setText(this.items.get(position).getDescription());
    if (position == this.selected)
      holder.selectedBar.setVisibility(View.VISIBLE);
    else {
      holder.selectedBar.setVisibility(View.INVISIBLE);
    }
    // Example: with selected 2 and recording true, only row 2 shows the pressed image; if
    // recording is false, every row shows the normal one.
    if ((this.recording) && (position == this.selected)) {
      holder.recordButton.setImageResource(R.drawable.goto_record_press);
    } else {
      holder.recordButton.setImageResource(R.drawable.goto_record);
    }
    // New listeners on every bind keep the captured position in step with recycled rows.
    RecordClickListener recordClickListener = new RecordClickListener(this, position);
    PlayClickListener playClickListener = new PlayClickListener(this, position);
    holder.recordButton.setOnClickListener(recordClickListener);
    holder.listenButton.setOnClickListener(playClickListener);
    return convertView;
  }

  final class RecordMusicViewHolder
  {
    ImageButton recordButton;
    ImageButton listenButton;
    TextView nameView;
    View selectedBar;

    RecordMusicViewHolder()
    {
    }
  }
}

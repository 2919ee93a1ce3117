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

/**
 * Clip list with separate record and play buttons; the record icon is pressed only on the selected
 * row while recording.
 */
public final class RecordMusicAdapter extends BaseAdapter
{
  Handler handler;
  private Activity activity;
  private int selected = 0;
  /**
   * setRecording needs a notifyDataSetChanged call before the icon updates.
   */
  private boolean recording = false;
  private ArrayList<MusicItem> items;

  public RecordMusicAdapter(Activity paramActivity, ArrayList<MusicItem> paramArrayList, Handler paramHandler)
  {
    this.activity = paramActivity;
    this.items = paramArrayList;
    this.handler = paramHandler;
  }

  public final void setRecording(boolean paramBoolean) {
    this.recording = paramBoolean;
  }

  public final void setItems(ArrayList<MusicItem> paramArrayList) {
    this.items = paramArrayList;
  }

  public final void setSelected(int paramInt) {
    this.selected = paramInt;
  }

  public final int getSelected() {
    return this.selected;
  }

  @Override
  public final int getCount() {
    return this.items.size();
  }

  @Override
  public final Object getItem(int paramInt) {
    return this.items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt) {
    return 0L;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    RecordMusicViewHolder localRecordMusicViewHolder;
    if (paramView == null) {
      paramView = LayoutInflater.from(this.activity).inflate(R.layout.item_music, null);
      localRecordMusicViewHolder = new RecordMusicViewHolder();
      paramView.setTag(localRecordMusicViewHolder);
      localRecordMusicViewHolder.recordButton = ((ImageButton)paramView.findViewById(R.id.gotorecord));
      localRecordMusicViewHolder.listenButton = ((ImageButton)paramView.findViewById(R.id.gotolisten));
      localRecordMusicViewHolder.selectedBar = paramView.findViewById(R.id.orangeBar);
      localRecordMusicViewHolder.nameView = ((TextView)paramView.findViewById(R.id.name));
    } else {
      localRecordMusicViewHolder = (RecordMusicViewHolder)paramView.getTag();
    }
    localRecordMusicViewHolder.nameView.setText(this.items.get(paramInt).getDescription());
    if (paramInt == this.selected)
      localRecordMusicViewHolder.selectedBar.setVisibility(View.VISIBLE);
    else {
      localRecordMusicViewHolder.selectedBar.setVisibility(View.INVISIBLE);
    }
    // The icon is set in both branches, so a recycled view does not keep the pressed state.
    if ((this.recording) && (paramInt == this.selected)) {
      localRecordMusicViewHolder.recordButton.setImageResource(R.drawable.goto_record_press);
    } else {
      localRecordMusicViewHolder.recordButton.setImageResource(R.drawable.goto_record);
    }
    // Both listeners capture this row's position.
    RecordClickListener recordClickListener = new RecordClickListener(this, paramInt);
    PlayClickListener playClickListener = new PlayClickListener(this, paramInt);
    localRecordMusicViewHolder.recordButton.setOnClickListener(recordClickListener);
    localRecordMusicViewHolder.listenButton.setOnClickListener(playClickListener);
    return paramView;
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

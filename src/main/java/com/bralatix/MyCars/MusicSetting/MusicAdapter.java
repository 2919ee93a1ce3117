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
 * Clip list for playback: the selected row shows a bar, and the record button is always hidden.
 */
public final class MusicAdapter extends BaseAdapter
{
  Handler handler;
  private Activity activity;
  /**
   * Starts at 0, so the first row is shown as selected before any tap.
   */
  private int selected = 0;
  private ArrayList<MusicItem> items;

  public MusicAdapter(Activity paramActivity, ArrayList<MusicItem> paramArrayList, Handler paramHandler)
  {
    this.activity = paramActivity;
    this.items = paramArrayList;
    this.handler = paramHandler;
  }

  /**
   * Swaps the backing list; the caller must call notifyDataSetChanged.
   */
  public final void setItems(ArrayList<MusicItem> paramArrayList)
  {
    this.items = paramArrayList;
  }

  public final void setSelected(int paramInt)
  {
    this.selected = paramInt;
  }

  @Override
  public final int getCount() {
    return this.items.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return 0L;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    MusicViewHolder holder;
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.activity).inflate(R.layout.item_music, null);
      holder = new MusicViewHolder();
      paramView.setTag(holder);
      holder.recordButton = ((ImageButton)paramView.findViewById(R.id.gotorecord));
      holder.listenButton = ((ImageButton)paramView.findViewById(R.id.gotolisten));
      holder.selectedBar = paramView.findViewById(R.id.orangeBar);
      holder.nameView = ((TextView)paramView.findViewById(R.id.name));
    } else {
      holder = (MusicViewHolder)paramView.getTag();
    }
    // The record button is hidden on every bind, because this layout is shared with
    // RecordMusicAdapter.
    holder.recordButton.setVisibility(View.GONE);
    holder.nameView.setText(this.items.get(paramInt).getDescription());
    if (paramInt == this.selected) {
      holder.selectedBar.setVisibility(View.VISIBLE);
    } else
      holder.selectedBar.setVisibility(View.INVISIBLE);
    // A new listener is made on each bind so a recycled view gets this row's position.
    ListenClickListener localListenClickListener1 = new ListenClickListener(this, paramInt);
    holder.listenButton.setOnClickListener(localListenClickListener1);
    return paramView;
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

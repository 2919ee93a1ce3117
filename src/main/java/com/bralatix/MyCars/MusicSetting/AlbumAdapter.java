/*
 * Backs the album list, one row per MusicItem2. getView fills each recycled row with the artist
 * text, a cover loaded through the Universal Image Loader singleton, and two buttons. The row
 * whose data file id equals currentId gets a plain "enabled" label and no listener; every other
 * row gets an EnableClickListener, and every row gets a DeleteClickListener. Both listeners read
 * the shared albums list and post Messages to the handler passed in, so that handler must
 * understand codes 33 and 123. Callers change the data with setAlbums or setCurrentId and must
 * then call notifyDataSetChanged.
 */
package com.bralatix.MyCars.MusicSetting;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;

import java.util.ArrayList;

public final class AlbumAdapter extends BaseAdapter
{
  private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
  /**
   * Package-visible so the click listeners can read and remove entries by position; setAlbums
   * swaps the reference rather than copying the list.
   */
  ArrayList<MusicItem2> albums;
  /**
   * Compared with each entry's getData().getFileId() to decide which row shows the enabled label.
   */
  private String currentId = "";

  /**
   * Receives code 33 from EnableClickListener and code 123 from DeleteClickListener.
   */
  Handler handler;

  private Activity activity;
  /**
   * Rebuilt in each bind that has a non-empty image path; the empty-path branch reuses whatever
   * was built last.
   */
  private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

  public AlbumAdapter(Activity activity, ArrayList<MusicItem2> albums, Handler handler)
  {
    this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    this.activity = activity;
    this.albums = albums;
    this.handler = handler;
  }

  public final void setAlbums(ArrayList<MusicItem2> albums)
  {
    this.albums = albums;
  }

  @Override
  public final int getCount()
  {
    return this.albums.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.albums.get(position);
  }

  @Override
  public final long getItemId(int position) {
    // Every row reports id 0, so nothing may rely on item ids to tell rows apart.
    return 0L;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    AlbumViewHolder holder;
    // First use of a row inflates the layout and caches its child views in the tag, so recycled
    // rows skip findViewById.
    if (convertView == null) {
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_musicalbum, null);
      holder = new AlbumViewHolder();
      convertView.setTag(holder);
      holder.image = ((ImageView)convertView.findViewById(R.id.image));
      holder.enableButton = ((TextView)convertView.findViewById(R.id.set1));
      holder.deleteButton = ((TextView)convertView.findViewById(R.id.set2));

      holder.nameView = ((TextView)convertView.findViewById(R.id.name));
      holder.upFill = convertView.findViewById(R.id.upfill);
      holder.downFill = convertView.findViewById(R.id.downfill);
      holder.downLess = convertView.findViewById(R.id.downless);
      holder.coinNum = ((TextView)convertView.findViewById(R.id.coinnum));
      holder.coinIcon = ((ImageView)convertView.findViewById(R.id.coin));
    } else {
      holder = (AlbumViewHolder)convertView.getTag();
    }
    // First row shows the top filler and the lower separator, last row only the bottom filler,
    // middle rows only the separator. With 3 items, row 0 is first, row 2 is last, row 1 is
    // middle; with a single item, row 0 takes the first branch.
    if (position == 0)
    {
      holder.upFill.setVisibility(View.VISIBLE);
      holder.downFill.setVisibility(View.GONE);
      holder.downLess.setVisibility(View.VISIBLE);
    } else if (position == getCount() - 1)
    {
      holder.upFill.setVisibility(View.GONE);
      holder.downFill.setVisibility(View.VISIBLE);
      holder.downLess.setVisibility(View.GONE);
    } else {
      holder.upFill.setVisibility(View.GONE);
      holder.downFill.setVisibility(View.GONE);
      holder.downLess.setVisibility(View.VISIBLE);
    }
    // Holds the download task name that AlbumListFragment copied into the artist field.
    holder.nameView.setText(this.albums.get(position).getArtist());

    // The coin count and icon are hidden on every row of this list.
    holder.coinNum.setVisibility(View.GONE);
    holder.coinIcon.setVisibility(View.GONE);

    String imagePath = this.albums.get(position).getPath();

    if (!"".equals(imagePath))
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // Caches in memory and on disk, stretches to the view size, and decodes as RGB_565 (2 bytes
      // per pixel instead of 4); the avatar drawable shows while loading, for an empty uri and on
      // failure.
      this.displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
              .showImageOnLoading(R.drawable.new_avatar).showImageForEmptyUri(R.drawable.new_avatar)
              .showImageOnFail(R.drawable.new_avatar).cacheInMemory().cacheOnDisc().considerExifParams(true)
              .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565)
              .decodingOptions(options).resetViewBeforeLoading().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
      try
      {
        this.imageLoader.displayImage(imagePath, holder.image, this.displayOptions);
      }
      catch (Exception e)
      {
        // falls back to a bundled drawable when the path cannot be shown
        this.imageLoader.displayImage("drawable://2130838547", holder.image, this.displayOptions);
      }
    }
    else {
      // An empty path shows the bundled drawable directly.
      this.imageLoader.displayImage("drawable://2130838547", holder.image, this.displayOptions);
    }
    // The listeners capture the position at bind time, so a new pair is made on every bind; a
    // recycled row then never keeps the position of the entry it showed before.
    EnableClickListener enableClickListener = new EnableClickListener(this, position);
    DeleteClickListener deleteClickListener = new DeleteClickListener(this, position);

    int dp5 = DisplayUtil.dpToPx(5.0F);
    int dp10 = DisplayUtil.dpToPx(10.0F);

    // A null data object or null file id falls to the else branch, so such a row always offers the
    // enable button.
    if ((this.albums.get(position).getData() != null) && (this.albums.get(position).getData().getFileId() != null) && (this.albums.get(position).getData().getFileId().equals(this.currentId)))
    {
      holder.enableButton.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
      holder.enableButton.setPadding(dp5, dp5, dp5, dp5);
      holder.enableButton.setText(this.activity.getString(R.string.src_has_enable));
      holder.enableButton.setTextColor(this.activity.getResources().getColor(R.color.text_color));
      // Clearing the listener matters because a recycled row may still carry an
      // EnableClickListener from an earlier bind.
      holder.enableButton.setOnClickListener(null);
    }
    else
    {
      holder.enableButton.setBackgroundResource(R.drawable.roundclicktextselect);
      holder.enableButton.setPadding(dp10, dp5, dp10, dp5);
      holder.enableButton.setText(this.activity.getString(R.string.src_enable));
      holder.enableButton.setTextColor(this.activity.getResources().getColor(R.color.music_orange));
      holder.enableButton.setOnClickListener(enableClickListener);
    }

    // Delete styling is reapplied on every bind, since the row may have been recycled.
    holder.deleteButton.setBackgroundResource(R.drawable.roundclicktextselect);
    holder.deleteButton.setPadding(dp10, dp5, dp10, dp5);
    holder.deleteButton.setText(this.activity.getString(R.string.src_del));
    holder.deleteButton.setTextColor(this.activity.getResources().getColor(R.color.music_orange));
    holder.deleteButton.setOnClickListener(deleteClickListener);
    holder.deleteButton.setClickable(true);
    return convertView;
  }

  /**
   * Does not redraw the rows; AlbumListFragment.setCurrentId calls notifyDataSetChanged right
   * after this.
   */
  public final void setCurrentId(String currentId)
  {
    this.currentId = currentId;
  }

  /**
   * Caches the row's child views so that getView looks each one up only once per inflated row.
   */
  final class AlbumViewHolder
  {
    ImageView image;
    TextView enableButton;
    TextView deleteButton;
    TextView nameView;
    View upFill;
    View downFill;
    View downLess;
    TextView coinNum;
    ImageView coinIcon;

    AlbumViewHolder() {}
  }
}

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

/**
 * Lists downloaded albums, with an enable button and a delete button on each row.
 */
public final class AlbumAdapter extends BaseAdapter
{
  private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
  ArrayList<MusicItem2> albums;
  /**
   * Starts as an empty string, so no row shows as enabled until setCurrentId is called.
   */
  private String currentId = "";

  /**
   * Receives what 33 (enable) and what 123 (delete) messages from the row listeners.
   */
  Handler handler;

  private Activity activity;
  private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

  public AlbumAdapter(Activity paramActivity, ArrayList<MusicItem2> paramArrayList, Handler paramHandler)
  {
    this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    this.activity = paramActivity;
    this.albums = paramArrayList;
    this.handler = paramHandler;
  }

  /**
   * Swaps the backing list; callers must call notifyDataSetChanged afterwards.
   */
  public final void setAlbums(ArrayList<MusicItem2> paramArrayList)
  {
    this.albums = paramArrayList;
  }

  @Override
  public final int getCount()
  {
    return this.albums.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.albums.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt) {
    // Every row reports id 0, so the ids cannot tell rows apart.
    return 0L;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    AlbumViewHolder localAlbumViewHolder;
    // Views are recycled, so every field below must be set on each call, not only when the view is
    // first built.
    if (paramView == null) {
      paramView = LayoutInflater.from(this.activity).inflate(R.layout.item_musicalbum, null);
      localAlbumViewHolder = new AlbumViewHolder();
      paramView.setTag(localAlbumViewHolder);
      localAlbumViewHolder.image = ((ImageView)paramView.findViewById(R.id.image));
      localAlbumViewHolder.enableButton = ((TextView)paramView.findViewById(R.id.set1));
      localAlbumViewHolder.deleteButton = ((TextView)paramView.findViewById(R.id.set2));

      localAlbumViewHolder.nameView = ((TextView)paramView.findViewById(R.id.name));
      localAlbumViewHolder.upFill = paramView.findViewById(R.id.upfill);
      localAlbumViewHolder.downFill = paramView.findViewById(R.id.downfill);
      localAlbumViewHolder.downLess = paramView.findViewById(R.id.downless);
      localAlbumViewHolder.coinNum = ((TextView)paramView.findViewById(R.id.coinnum));
      localAlbumViewHolder.coinIcon = ((ImageView)paramView.findViewById(R.id.coin));
    } else {
      localAlbumViewHolder = (AlbumViewHolder)paramView.getTag();
    }
    // The first row shows the top filler, and the last row shows the bottom filler. With one item,
    // only the first branch runs.
    if (paramInt == 0)
    {
      // 0, 4 and 8 are View.VISIBLE, INVISIBLE and GONE.
      localAlbumViewHolder.upFill.setVisibility(View.VISIBLE);
      localAlbumViewHolder.downFill.setVisibility(View.GONE);
      localAlbumViewHolder.downLess.setVisibility(View.VISIBLE);
    } else if (paramInt == getCount() - 1)
    {
      localAlbumViewHolder.upFill.setVisibility(View.GONE);
      localAlbumViewHolder.downFill.setVisibility(View.VISIBLE);
      localAlbumViewHolder.downLess.setVisibility(View.GONE);
    } else {
      localAlbumViewHolder.upFill.setVisibility(View.GONE);
      localAlbumViewHolder.downFill.setVisibility(View.GONE);
      localAlbumViewHolder.downLess.setVisibility(View.VISIBLE);
    }
    localAlbumViewHolder.nameView.setText(this.albums.get(paramInt).getArtist());

    localAlbumViewHolder.coinNum.setVisibility(View.GONE);
    localAlbumViewHolder.coinIcon.setVisibility(View.GONE);

    String str = this.albums.get(paramInt).getPath();

    // An empty path shows the bundled drawable. displayOptions may still be null on that path if
    // no earlier row had a path.
    if (!"".equals(str))
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // The options are rebuilt for every row with a non-empty path.
      this.displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
              .showImageOnLoading(R.drawable.new_avatar).showImageForEmptyUri(R.drawable.new_avatar)
              .showImageOnFail(R.drawable.new_avatar).cacheInMemory().cacheOnDisc().considerExifParams(true)
              .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565)
              .decodingOptions(options).resetViewBeforeLoading().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
      try
      {
        this.imageLoader.displayImage(str, localAlbumViewHolder.image, this.displayOptions);
      }
      catch (Exception localException)
      {
        // falls back to a bundled drawable when the path cannot be shown
        this.imageLoader.displayImage("drawable://2130838547", localAlbumViewHolder.image, this.displayOptions);
      }
    }
    else {
      this.imageLoader.displayImage("drawable://2130838547", localAlbumViewHolder.image, this.displayOptions);
    }
    // New listeners capture this row's position, so they must be rebuilt on every bind of a
    // recycled view.
    EnableClickListener enableClickListener = new EnableClickListener(this, paramInt);
    DeleteClickListener deleteClickListener = new DeleteClickListener(this, paramInt);

    int dp5 = DisplayUtil.dpToPx(5.0F);
    int dp10 = DisplayUtil.dpToPx(10.0F);

    // A row whose item matches currentId shows the enabled label and cannot be clicked. Items
    // without data never match.
    if ((this.albums.get(paramInt).getData() != null) && (this.albums.get(paramInt).getData().getFileId() != null) && (this.albums.get(paramInt).getData().getFileId().equals(this.currentId)))
    {
      localAlbumViewHolder.enableButton.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
      localAlbumViewHolder.enableButton.setPadding(dp5, dp5, dp5, dp5);
      localAlbumViewHolder.enableButton.setText(this.activity.getString(R.string.src_has_enable));
      localAlbumViewHolder.enableButton.setTextColor(this.activity.getResources().getColor(R.color.text_color));
      // The listener is cleared because a recycled view may still hold a listener from another
      // row.
      localAlbumViewHolder.enableButton.setOnClickListener(null);
    }
    else
    {
      localAlbumViewHolder.enableButton.setBackgroundResource(R.drawable.roundclicktextselect);
      localAlbumViewHolder.enableButton.setPadding(dp10, dp5, dp10, dp5);
      localAlbumViewHolder.enableButton.setText(this.activity.getString(R.string.src_enable));
      localAlbumViewHolder.enableButton.setTextColor(this.activity.getResources().getColor(R.color.music_orange));
      localAlbumViewHolder.enableButton.setOnClickListener(enableClickListener);
    }

    localAlbumViewHolder.deleteButton.setBackgroundResource(R.drawable.roundclicktextselect);
    localAlbumViewHolder.deleteButton.setPadding(dp10, dp5, dp10, dp5);
    localAlbumViewHolder.deleteButton.setText(this.activity.getString(R.string.src_del));
    localAlbumViewHolder.deleteButton.setTextColor(this.activity.getResources().getColor(R.color.music_orange));
    localAlbumViewHolder.deleteButton.setOnClickListener(deleteClickListener);
    // The delete button is made clickable again, in case a recycled view had it turned off.
    localAlbumViewHolder.deleteButton.setClickable(true);
    return paramView;
  }

  public final void setCurrentId(String paramString)
  {
    this.currentId = paramString;
  }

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

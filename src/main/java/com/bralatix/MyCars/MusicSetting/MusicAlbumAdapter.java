/*
 * Builds the rows of the music album list and routes each row's buttons to the listener classes in
 * this package. Each row has an image, an artist name, a duration value, an audition button and an
 * action button. The action button's state depends on purchase, the playing ids and the download
 * status. The listeners read and write the package-private fields here: albums and activity for
 * data, handler for play requests, downloader and downloadListener for downloads, and buyDialog
 * with confirmView and cancelView for buying. setAlbums and the playing-id setters only store
 * values, so rows change only after notifyDataSetChanged.
 */
package com.bralatix.MyCars.MusicSetting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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

public final class MusicAlbumAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Shared with the listeners, which index it by row position at click time; replacing it
     * through setAlbums changes what those stored positions refer to.
     */
    ArrayList<MusicItem2> albums;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    /**
     * Download manager singleton, fetched once in the constructor and used by every row's
     * DownloadClickListener.
     */
    com.xckevin.download.DownloadManager downloader;
    com.xckevin.download.DownloadListener downloadListener;
    /**
     * Replaced by BuyClickListener on each Buy click; the dialog's onCreate then fills confirmView
     * and cancelView below.
     */
    BuyConfirmDialog buyDialog;
    /**
     * Assigned in BuyConfirmDialog.onCreate, so both stay null until a buy dialog is first shown,
     * and after that they point at the latest dialog's views.
     */
    TextView confirmView;
    TextView cancelView;
    /**
     * Rebuilt in getView for each row with a non-empty image path; a row with an empty path uses
     * whatever options were last built.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    /**
     * getView compares playingAlbumId against a row task's file id and playingMusicId against the
     * row's album value.
     */
    private String playingAlbumId = "";
    private String playingMusicId = "";
    /**
     * Receives message 33 from AlbumPlayClickListener.
     */
    Handler handler;

    public MusicAlbumAdapter(Activity activity, ArrayList<MusicItem2> albums, Handler handler, com.xckevin.download.DownloadListener downloadListener) {
        this.activity = activity;
        this.albums = albums;
        this.handler = handler;
        this.downloadListener = downloadListener;
        this.downloader = com.xckevin.download.DownloadManager.getInstance();
    }


    public final void setPlayingIds(String musicId, String albumId) {
        this.playingMusicId = musicId;
        this.playingAlbumId = albumId;
    }

    public final void setAlbums(ArrayList<MusicItem2> albums) {
        this.albums = albums;
    }

    @Override
    public final int getCount() {
        return albums.size();
    }

    @Override
    public final Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Standard view recycling. A new row inflates the layout and caches its views in a
        // ViewHolder tag, and a recycled row reuses that holder, including its isNew flag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_musicalbum, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.actionButton = (TextView) convertView.findViewById(R.id.set1);
            holder.auditionButton = (TextView) convertView.findViewById(R.id.set2);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.upFill = convertView.findViewById(R.id.upfill);
            holder.downFill = convertView.findViewById(R.id.downfill);
            holder.downLess = convertView.findViewById(R.id.downless);
            holder.coinView = (TextView) convertView.findViewById(R.id.coinnum);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The fill views space the ends of the list. The first row shows upFill and downLess, the
        // last row shows downFill only, and middle rows show downLess only. With a single row,
        // position 0 takes the first branch.
        if (position == 0) {
            holder.upFill.setVisibility(View.VISIBLE);
            holder.downFill.setVisibility(View.GONE);
            holder.downLess.setVisibility(View.VISIBLE);
        } else if (position == getCount() - 1) {
            holder.upFill.setVisibility(View.GONE);
            holder.downFill.setVisibility(View.VISIBLE);
            holder.downLess.setVisibility(View.GONE);
        } else {
            holder.upFill.setVisibility(View.GONE);
            holder.downFill.setVisibility(View.GONE);
            holder.downLess.setVisibility(View.VISIBLE);
        }

        holder.music = this.albums.get(position).getData();
        com.xckevin.download.DownloadTask music = holder.music;
        // Registers the shared download listener for this row's task on every bind, not only when
        // the row is created.
        this.downloader.addListener(music, this.downloadListener);
        holder.nameView.setText(this.albums.get(position).getArtist());
        // The same duration value is shown as the coin count and passed as the price when the buy
        // dialog opens.
        holder.coinView.setText(String.valueOf(this.albums.get(position).getDuration()));
        String urlString = this.albums.get(position).getPath();
        // An empty path, or an exception from displayImage, falls back to a fixed drawable URI.
        if (!urlString.equals("")) {
            BitmapFactory.Options sizeOpts = new BitmapFactory.Options();
            // Missing, empty and failed loads all show new_avatar; images are cached in memory and
            // on disk and decoded as RGB_565 to save memory.
            this.displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.new_avatar).showImageForEmptyUri(R.drawable.new_avatar).showImageOnFail(R.drawable.new_avatar).cacheInMemory().cacheOnDisc().considerExifParams(true)
                    .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(sizeOpts).resetViewBeforeLoading().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
            try {
                imageLoader.displayImage(urlString, holder.imageView, this.displayOptions);
            } catch (Exception e) {
                this.imageLoader.displayImage("drawable://2130838547", holder.imageView, this.displayOptions);
            }

        } else {
            this.imageLoader.displayImage("drawable://2130838547", holder.imageView, this.displayOptions);
        }

        // The listeners are created on each bind, so each one holds the position and task this row
        // has now, not those of the row the view was recycled from.
        AlbumPlayClickListener playListener = new AlbumPlayClickListener(this, position);
        DownloadClickListener downloadListener = new DownloadClickListener(this, music);
        int padding5 = DisplayUtil.dpToPx(5.0F);
        int padding10 = DisplayUtil.dpToPx(10.0F);

        if (this.albums.get(position).getTrackNo() == 0) { // 用来判断是否购买
            holder.actionButton.setBackgroundResource(R.drawable.roundclicktextselect);
            holder.actionButton.setPadding(padding10, padding5, padding10, padding5);
            holder.actionButton.setText(activity.getString(R.string.buy));
            holder.actionButton.setTextColor(activity.getResources().getColor(R.color.h_red));
            // A successful purchase in BuyResponseCallback sets the track number to 1, which sends
            // this row into the branches below on the next redraw.
            holder.actionButton.setOnClickListener(new BuyClickListener(this, position));

        } else {
            String packText = "";
            if (this.albums.get(position).getData() != null && this.albums.get(position).getData().getFileId() != null) {
                packText = this.albums.get(position).getData().getFileId() + "+"
                        + this.albums.get(position).getArtist() + "+"
                        + this.playingAlbumId;
            }

            // A bought row counts as enabled when its task's file id equals playingAlbumId or its
            // album value equals playingMusicId. Such a row shows the has-enabled label and its
            // button does nothing when tapped.
            if ((this.albums.get(position).getData() != null &&
                    this.albums.get(position).getData().getFileId() != null &&
                    this.albums.get(position).getData().getFileId().equals(this.playingAlbumId)) ||
                    this.albums.get(position).getAlbum().equals(this.playingMusicId)) {
                holder.actionButton.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                holder.actionButton.setPadding(padding5, padding5, padding5, padding5);
                holder.actionButton.setText(activity.getString(R.string.src_has_enable));
                holder.actionButton.setTextColor(activity.getResources().getColor(R.color.light_text_color));
                holder.actionButton.setOnClickListener(null);
            } else {

                // On a holder's first bind, a task in status 2 is set to status 4. The switch then
                // shows it as a download button, which resumes the task through
                // DownloadClickListener.
                if (holder.isNew && music.getStatus() == 2) {
                    music.setStatus(4);
                }

                if (music != null) {
                    switch (music.getStatus()) {
                        case 2:
                            holder.actionButton.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                            // The percentage is finished size times 100 divided by total size,
                            // computed in long arithmetic before the int cast; for example 3,000
                            // of 12,000 bytes shows "25%".
                            holder.actionButton.setText(((int) ((music.getFinishedSize() * 100L) / music.getTotalSize())) + "%");
                            holder.actionButton.setTextColor(activity.getResources().getColor(R.color.text_color));
                            holder.actionButton.setOnClickListener(null);
                            break;
                        // These four statuses show the download button; DownloadClickListener
                        // resumes status 4 and adds the other three as new tasks.
                        case 1:
                        case 32:
                        case 8:
                        case 4:
                            holder.actionButton.setBackgroundResource(R.drawable.roundclicktextselect);
                            holder.actionButton.setPadding(padding10, padding5, padding10, padding5);
                            holder.actionButton.setText(activity.getString(R.string.src_dl));
                            holder.actionButton.setTextColor(activity.getResources().getColor(R.color.light_text_color));
                            holder.actionButton.setOnClickListener(downloadListener);
                            break;
                        // Status 16 shows the enable button, which sends the play message through
                        // AlbumPlayClickListener.
                        case 16:
                            holder.actionButton.setBackgroundResource(R.drawable.roundclicktextselect);
                            holder.actionButton.setPadding(padding10, padding5, padding10, padding5);
                            holder.actionButton.setText(activity.getString(R.string.src_enable));
                            holder.actionButton.setTextColor(activity.getResources().getColor(R.color.music_orange));
                            holder.actionButton.setOnClickListener(playListener);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // The audition button looks and works the same on every row, whatever its purchase or
        // download state.
        holder.auditionButton.setBackgroundResource(R.drawable.roundclicktextselect);
        holder.auditionButton.setPadding(padding10, padding5, padding10, padding5);
        holder.auditionButton.setText(activity.getString(R.string.src_audition));
        holder.auditionButton.setTextColor(activity.getResources().getColor(R.color.music_orange));
        holder.auditionButton.setOnClickListener(new AuditionClickListener(this, position, music));
        // Marks the holder as bound, so the status 2 to 4 change above applies only to freshly
        // inflated rows.
        holder.isNew = false;
        return convertView;
    }

    /**
     * Changes only the album id; the music id set by setPlayingIds is kept.
     */
    public final void setPlayingAlbumId(String playingAlbumId) {
        this.playingAlbumId = playingAlbumId;
    }

    /**
     * Holds the views of one row plus the task last bound to it; isNew is true only until the
     * first getView pass on that holder finishes.
     */
    final class ViewHolder {
        ImageView imageView;
        TextView actionButton;
        TextView auditionButton;
        TextView nameView;
        TextView coinView;
        View upFill;
        View downFill;
        View downLess;
        com.xckevin.download.DownloadTask music;
        boolean isNew = true;
    }

    /**
     * Purchase confirmation dialog whose title states the price; its layout supplies the confirm
     * and cancel views that BuyClickListener wires after show().
     */
    public final class BuyConfirmDialog extends AlertDialog {
        private MusicAlbumAdapter adapter;
        private TextView titleView;
        private int price;

        public BuyConfirmDialog(Context context, int coin) {
            super(context, R.style.Translucent_NoTitle);
            // Keeps the enclosing adapter so onCreate can place this dialog's buttons on it.
            this.adapter = MusicAlbumAdapter.this;
            this.price = coin;
        }

        @Override
        protected final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.myinformation_dialog);
            this.titleView = (TextView) findViewById(R.id.titleTv);
            // Places this dialog's buttons on the adapter, replacing those of any earlier dialog.
            this.adapter.confirmView = (TextView) findViewById(R.id.confirmTv);
            this.adapter.cancelView = (TextView) findViewById(R.id.cancleTv);

            // The title is built as cost prefix, price, coin unit, line break and confirm
            // question; price 20 gives prefix + "20" + unit on the first line.
            String title = this.adapter.activity.getString(R.string.src_buywillcost) + this.price + this.adapter.activity.getString(R.string.layout_lecoin) + "\n"
                    + this.adapter.activity.getString(R.string.src_surebuy);
            this.titleView.setText(title);
        }
    }
}

/*
 * Shows completed downloads as an album list with pull-to-refresh. onCreateView wires an
 * AlbumAdapter over items with an AlbumHandler and fills items from the download manager. A pull
 * from the top runs RefreshTask, which waits off the UI thread, then reloads the list and ends the
 * refresh animation. onAttach requires a MusicAlbumActivity because the handler calls into it, and
 * setCurrentId works only after onCreateView has built the adapter.
 */
package com.bralatix.MyCars.MusicSetting;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.ble.R;

import java.util.ArrayList;
import java.util.List;

public final class AlbumListFragment extends Fragment
{
  /**
   * Created with the field, before onAttach sets activity; it reads activity only when a message
   * arrives.
   */
  private Handler handler = new AlbumHandler(this);
  private AlbumAdapter adapter;
  private List<com.xckevin.download.DownloadTask> albums;
  MusicAlbumActivity activity;
  private PullToRefreshListView listView;
  /**
   * The same list object is given to the adapter, and loadAlbums clears and refills it in place,
   * so setAlbums receives the same reference each time.
   */
  private ArrayList<MusicItem2> items = new ArrayList<MusicItem2>();

  private View rootView;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.rootView = inflater.inflate(R.layout.fragment_muscialbum, null);

    this.listView = ((PullToRefreshListView)this.rootView.findViewById(R.id.listV));
    this.listView.setOnRefreshListener(new AlbumRefreshListener(this));
    this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    this.adapter = new AlbumAdapter(getActivity(), this.items, this.handler);
    this.listView.setAdapter(this.adapter);
    loadAlbums();

    return this.rootView;
  }

  // lists only the downloads whose state is 16
  private void loadAlbums() {
    this.albums = com.xckevin.download.DownloadManager.getInstance().getAllTasks();
    this.items.clear();
    // Field mapping read back by the listeners: artist = task name, album = task id, path = image
    // url, name = save path, cover = file id.
    for (com.xckevin.download.DownloadTask task : this.albums) {
      if (task.getStatus() == 16) {
        MusicItem2 album = new MusicItem2();
        album.setArtist(task.getName());
        album.setAlbum(task.getId());
        album.setPath(task.getImageUrl());
        album.setName(task.getSavePath());
        album.setCover(task.getFileId());
        this.items.add(album);
      }
    }
    this.adapter.setAlbums(this.items);
    this.adapter.notifyDataSetChanged();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      this.activity = ((MusicAlbumActivity)activity);
    }
    catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement" + "OnArticleSelectedListener");
    }
  }

  public final void setCurrentId(String currentId)
  {
    // Needs the adapter made in onCreateView; the refresh then moves the enabled label to the
    // matching row.
    this.adapter.setCurrentId(currentId);
    this.adapter.notifyDataSetChanged();
  }

  /**
   * Inner task; its fragment field is the enclosing instance, so it reloads this same list.
   */
  final class RefreshTask extends AsyncTask
  {
    private AlbumListFragment fragment;

    RefreshTask()
    {
      this.fragment = AlbumListFragment.this;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
      return simulateRefresh();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
      String str = (String)result;

      // onPostExecute runs on the UI thread, so the adapter and list view may be touched here.
      this.fragment.loadAlbums();
      this.fragment.listView.onRefreshComplete();

      super.onPostExecute(str);
    }

    // pauses one second before the list is reloaded
    private String simulateRefresh()
    {
      try
      {
        Thread.sleep(1000L);
      }
      catch (InterruptedException e) {
      }
      return "Added after refresh...I add";
    }
  }
}

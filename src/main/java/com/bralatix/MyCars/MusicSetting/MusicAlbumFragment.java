/*
 * Shows the music packages for the current car model in a pull-to-refresh list and ties each row
 * to a download task. A first-page request is posted when the view is created and again on
 * pull-down. Its JSON reply rebuilds the list and, when it is fresh, is saved to preferences and
 * memory so MusicListCallback can replay it on network errors. Pull-up posts a request for the
 * page after pageNumber, and appendListResponse adds such a page to the list. Download events and
 * calls from the album activity only change row state and redraw through the shared adapter.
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
import android.widget.Toast;

import java.util.HashMap;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.xckevin.download.DownloadListener;
import com.xckevin.download.DownloadManager;
import com.xckevin.download.DownloadTask;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MusicAlbumFragment extends Fragment implements DownloadListener {
    private CarData carData;
    private String carKey;
    /**
     * Backing list shared by reference with the adapter; it is cleared and refilled on a full load
     * and grown on an append, so the adapter must be notified after every change.
     */
    private ArrayList<MusicItem2> musicItems;
    private MusicAlbumAdapter adapter;
    private Handler myHandler;
    PullToRefreshListView listView;
    private View rootView;
    /**
     * Index of the last page shown: a full load resets it to 1, each successful append adds one,
     * and LoadMoreTask asks for the page after it.
     */
    private int pageNumber;
    MusicAlbumActivity albumActivity;
    /**
     * Snapshot of the download manager's tasks taken in onCreateView; rows whose url matches one
     * of these reuse it so existing progress shows, and tasks added later are not in it until the
     * view is created again.
     */
    private List<DownloadTask> localPackages;
    /**
     * Set by MusicListCallback before each handleListResponse call; true means the response is a
     * replayed copy and must not overwrite the stored one.
     */
    boolean fromCache;
    /**
     * Last fresh response kept in memory; the error path prefers it over reading preferences
     * again.
     */
    JSONObject jsonObject;

    public MusicAlbumFragment() {
        this.musicItems = new ArrayList<>();
        this.pageNumber = 1;
        this.jsonObject = null;
        this.carKey = "";
        // The handler is built before any view exists and is handed to the adapter in
        // onCreateView.
        this.myHandler = new DownloadHandler(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_muscialbum, null);
        this.localPackages = DownloadManager.getInstance().getAllTasks();
        this.carData = MyApplicationLike.getInstance().getCarData();
        this.carKey = carData.getModelName();
        this.listView = (PullToRefreshListView) rootView.findViewById(R.id.listV);
        // The listener starts a ReloadTask or a LoadMoreTask depending on the pull direction.
        this.listView.setOnRefreshListener(new PullRefreshListener(this));
        // Only pull-down is allowed until a reply arrives; handleListResponse then decides whether
        // pull-up is enabled.
        this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The adapter gets the same musicItems list, the handler and this fragment, so later
        // changes to the list show after notifyDataSetChanged.
        this.adapter = new MusicAlbumAdapter (this.getActivity(), this.musicItems, this.myHandler, this);
        this.listView.setAdapter(this.adapter);
        // The list starts empty and fills in when the callback calls handleListResponse.
        this.loadMusicList();
        return this.rootView;
    }

    private void loadMusicList() {
        // Without a session token no request is sent and the list stays as it is, with no error
        // shown.
        if (AppConstants.token != null) {
            TimeUtil timeUtil = new TimeUtil();
            HashMap<String, String> requestParams = new HashMap<String, String>();
            JSONObject jSONObject = new JSONObject();
            try {
                // The token is encoded together with the current timestamp, so each request
                // carries a different value.
                requestParams.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                jSONObject.put("", this.carKey);
                jSONObject.put("version", 2);
                requestParams.put("data", jSONObject.toString());
                // The reply goes to MusicListCallback, which sets fromCache and then calls
                // handleListResponse with the reply on success or with the cached copy on failure.
                HttpUtil.postWithTag(this.getActivity(), ApiUrls.CAR_MUSIC_PACKAGE_LIST, requestParams, new MusicListCallback(this));
            } catch (Exception e) {
                new StringBuilder("").append(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the whole list from a reply shaped as code, message and data.data[]. Any missing
     * key or wrong type throws into the catch below and stops quietly; since the list is cleared
     * first, items parsed before the failure stay in it without the adapter being told.
     */
    public final void handleListResponse(JSONObject response) {
        try {
            String code = response.getString("code");
            String msg = response.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                // Cleared only after the code check, so a reply with another code leaves the old
                // rows in place.
                this.musicItems.clear();
                org.json.JSONObject data = response.getJSONObject("data");
                JSONArray dataArray = data.getJSONArray("data");
                if (dataArray.length() > 0) {
                    this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }

                // Each field is copied into MusicItem2 as it stands: musicName to artist,
                // carMusicPackageId to album (the key updatePackageState matches on), image to
                // path, url to name, isPurchased to track number and price to duration.
                for (int i = 0; i < dataArray.length(); i++) {
                    org.json.JSONObject item = dataArray.getJSONObject(i);
                    MusicItem2 miItem = new MusicItem2();
                    miItem.setArtist(item.getString("musicName"));
                    miItem.setAlbum(item.getString("carMusicPackageId"));
                    StringBuilder append = new StringBuilder().append(this.carKey).append(":");
                    item.getString("description");
                    miItem.setPath(item.getString("image"));
                    miItem.setName(item.getString("url"));
                    miItem.setTrackNo(item.getInt("isPurchased"));
                    miItem.setDuration(item.getInt("price"));
                    String url = item.getString("url");
                    // Reuse an existing download task for the same url if there is one
                    boolean found = false;
                    // Matching is by exact url, and the first matching task wins.
                    if (this.localPackages != null && this.localPackages.size() != 0) {
                        Iterator it = this.localPackages.iterator();
                        while (it.hasNext()) {
                            DownloadTask localPackage = (DownloadTask) it.next();
                            if (localPackage.getUrl().equals(url)) {
                                miItem.setData(localPackage);
                                found = true;
                                break;
                            }
                        }
                    }
                    // A new task holds only id, name, url and image url, so the row starts out as
                    // not downloaded.
                    if (!found) {
                        DownloadTask newTask = new DownloadTask();
                        newTask.setId(item.getString("carMusicPackageId"));
                        newTask.setName(item.getString("musicName"));
                        newTask.setUrl(item.getString("url"));
                        newTask.setImageUrl(item.getString("image"));
                        miItem.setData(newTask);
                    }
                    this.musicItems.add(miItem);
                }

                // Only a fresh server response is cached for later offline use
                if (!this.fromCache) {
                    AppPreferences musicPreference = new AppPreferences(this.getActivity());
                    musicPreference.setMusicAlbum(response.toString());
                    this.jsonObject = response;
                }

                // A full load always restarts paging, so the next pull-up asks for page 2.
                this.pageNumber = 1;
                // A page holds at most 30 items: exactly 30 means another page may exist and
                // pull-up is enabled; fewer, e.g. 12, sets DISABLED, which also turns off
                // pull-down.
                if (30 == this.musicItems.size()) {
                    this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else {
                    this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
                this.adapter.notifyDataSetChanged();

            } else if (code.equals("")) {
                // This code leads to the logout dialog instead of a toast.
                LogoutHelper.showLogoutDialog(this.getActivity());
            } else {
                // Every other code shows a short failure toast.
                Toast.makeText(this.getActivity(), this.getString(R.string.src_getlistfail), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            new StringBuilder("").append(e);
        }
    }

    /**
     * Adds one further page to the current list without clearing it, and never touches the stored
     * copy, so an offline replay shows only the first page. Items are built and matched to
     * download tasks the same way as in handleListResponse, and a bad reply stops the loop in the
     * same way.
     */
    public final void appendListResponse(org.json.JSONObject response) {
        try {
            String code = response.getString("code");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                JSONArray dataArray = response.getJSONObject("data").getJSONArray("data");
                // A short page means the end was reached, so only pull-down stays, e.g. pages of
                // 30 and then 8 items.
                if (30 > dataArray.length()) {
                    this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                for (int i = 0; i < dataArray.length(); i++) {
                    org.json.JSONObject item = dataArray.getJSONObject(i);
                    MusicItem2 musicItem = new MusicItem2();
                    musicItem.setArtist(item.getString("musicName"));
                    musicItem.setAlbum(item.getString("carMusicPackageId"));
                    StringBuilder append = new StringBuilder().append(this.carKey).append(":");
                    item.getString("description");
                    musicItem.setPath(item.getString("image"));
                    musicItem.setName(item.getString("url"));
                    musicItem.setTrackNo(item.getInt("isPurchased"));
                    musicItem.setDuration(item.getInt("price"));
                    String url = item.getString("url");
                    boolean found = false;
                    if (!(this.localPackages == null || this.localPackages.size() == 0)) {
                        Iterator it = this.localPackages.iterator();
                        while (it.hasNext()) {
                            DownloadTask downloadTask = (DownloadTask) it.next();
                            if (downloadTask.getUrl().equals(url)) {
                                musicItem.setData(downloadTask);
                                found = true;
                                break;
                            }
                        }
                    }
                    if (!found) {
                        DownloadTask newTask = new DownloadTask();
                        newTask.setId(item.getString("carMusicPackageId"));
                        newTask.setName(item.getString("musicName"));
                        newTask.setUrl(item.getString("url"));
                        newTask.setImageUrl(item.getString("image"));
                        musicItem.setData(newTask);
                    }
                    this.musicItems.add(musicItem);
                }
                // Advanced only after the whole page parsed; after page 2 loads, pageNumber is 2
                // and the next pull-up asks for page 3.
                this.pageNumber++;
                this.adapter.setAlbums(this.musicItems);
                this.adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this.getActivity(), this.getString(R.string.src_getlistfail), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            new StringBuilder("").append(e);
        }
    }

    @Override
    public final void onDownloadStart() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.albumActivity = (MusicAlbumActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implementOnArticleSelectedListener");
        }
    }

    @Override
    public final void onDownloadPaused() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDownloadCanceled() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDownloadSuccessed(DownloadTask downloadTask) {
        this.adapter.notifyDataSetChanged();
        String fileName = downloadTask.getSavePath();
        File f = new File(fileName);
        byte[] fileToByteArray = new byte[4];
        try {
            // The package file id is stored in four bytes near the end of the file
            DataInputStream dis = new DataInputStream(new FileInputStream(f));
            long fileLength = f.length();
            // Skipping the length minus 5 bytes places the read on the four bytes before the last
            // byte; for a 100-byte file it reads offsets 95 to 98.
            dis.skip(fileLength - 5);
            dis.read(fileToByteArray);
            ByteArrayInputStream bais = new ByteArrayInputStream(fileToByteArray);
            byte[] fId = new byte[4];
            bais.read(fId);
            new StringBuilder().append(AppConstants.bytesToInt(0, fId)).append("id:length").append(fileLength);
            // bytesToInt converts the four bytes starting at index 0, and the id is kept as its
            // decimal string.
            downloadTask.setFileId(String.valueOf(AppConstants.bytesToInt(0, fId)));
            DownloadManager.getInstance().updateTask(downloadTask);
            this.adapter.notifyDataSetChanged();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDownloadUpdated(DownloadTask downloadTask) {
        new StringBuilder().append(downloadTask.getFinishedSize()).append(",").append(downloadTask.getTotalSize());
        this.adapter.notifyDataSetChanged();
    }

    /**
     * No item leaves musicItems here; the id only goes to the adapter's setPlayingAlbumId, and the
     * redraw shows the result.
     */
    public final void removeItem(String albumId) {
        this.adapter.setPlayingAlbumId(albumId);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Passes both ids to the adapter in one call and then redraws.
     */
    public final void updateItem(String deletingId, String addingPreviewId) {
        this.adapter.setPlayingIds(deletingId, addingPreviewId);
        this.adapter.notifyDataSetChanged();
    }
    /**
     * Resets the download state of every row whose album (the package id) equals packageId, and
     * keeps checking after the first match. Progress, save path and file id on the old task are
     * not carried over.
     */
    public final void updatePackageState(String packageId) {
        Iterator it = this.musicItems.iterator();
        while (it.hasNext()) {
            MusicItem2 musicItem = (MusicItem2) it.next();
            if (musicItem.getAlbum().equals(packageId)) {
                // Replace the task with a fresh one that keeps only the package details
                DownloadTask downloadTask = musicItem.getData();
                DownloadTask downloadTask2 = new DownloadTask();
                downloadTask2.setId(downloadTask.getId());
                downloadTask2.setName(downloadTask.getName());
                downloadTask2.setUrl(downloadTask.getUrl());
                downloadTask2.setImageUrl(downloadTask.getImageUrl());
                musicItem.setData(downloadTask2);
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Pull-up handler: waits about one second off the main thread, then on the main thread posts a
     * request for the page after outer.pageNumber, with the reply going to a MusicDataCallback
     * built on the fragment.
     */
    final class LoadMoreTask extends AsyncTask {
        private MusicAlbumFragment outer;

        private LoadMoreTask() {
            super();
            this.outer = MusicAlbumFragment.this;
        }

        /**
         * The byte argument only selects this constructor for callers outside the class, such as
         * PullRefreshListener; its value is ignored.
         */
        LoadMoreTask(byte b) {
            this();
        }

        /**
         * Runs in doInBackground; if interrupted, the sleep ends early without error.
         */
        private String fetchAddedText() {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ie) {
            }
            return "Added after refresh...I add";
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return fetchAddedText();
        }

        @Override
        protected final void onPostExecute(Object result) {
            final String finalObj = (String) result;
            if (AppConstants.token != null) {
                TimeUtil timeUtil = new TimeUtil();
                HashMap<String, String> requestParams = new HashMap<String, String>();
                JSONObject jSONObject = new JSONObject();
                try {
                    requestParams.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                    // pageIndex is sent as a string, e.g. "2" when pageNumber is 1.
                    jSONObject.put("pageIndex", String.valueOf(this.outer.pageNumber + 1));
                    jSONObject.put("", this.outer.carKey);
                    jSONObject.put("version", 2);
                    requestParams.put("data", jSONObject.toString());
                    HttpUtil.postWithTag(this.outer.getActivity(), ApiUrls.CAR_MUSIC_PACKAGE_LIST, requestParams, new MusicDataCallback(this.outer));

                } catch (Exception e) {
                    new StringBuilder("").append(e);
                    e.printStackTrace();
                }
            }
            super.onPostExecute(finalObj);
        }
    }

    /**
     * Pull-down handler: after the same one-second background wait it starts a new first-page
     * load.
     */
    final class ReloadTask extends AsyncTask {
        private MusicAlbumFragment outer;

        private ReloadTask() {
            super();
            this.outer = MusicAlbumFragment.this;
        }

        ReloadTask(byte b) {
            this();
        }
        private String fetchAddedText() {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ie) {
            }
            return "Added after refresh...I add";
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return fetchAddedText();
        }

        @Override
        protected final void onPostExecute(Object result) {
            final String finalObj = (String) result;
            this.outer.loadMusicList();
            // The refresh indicator is cleared right after the request is posted, not when the
            // reply arrives.
            this.outer.listView.onRefreshComplete();
            super.onPostExecute(finalObj);
        }
    }

}

/*
 * Plain mutable holder for one music track's descriptive text, file path, numbers and an attached
 * DownloadTask. Every accessor reads or writes its field directly, with no validation.
 */
package com.bralatix.MyCars.MusicSetting;

import com.xckevin.download.DownloadTask;

public final class MusicItem2 {

    private String name = "";
    private String artist = "";
    private String path = "";
    private DownloadTask data;
    /**
     * album and data start as null, while the other strings start empty, so callers reading these
     * two must handle null.
     */
    private String album;
    private String cover = "";
    private int trackNo = 0;
    private int duration = 0;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public DownloadTask getData() {
        return data;
    }

    public void setData(DownloadTask data) {
        this.data = data;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getTrackNo() {
        return trackNo;
    }

    public void setTrackNo(int trackNo) {
        this.trackNo = trackNo;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}

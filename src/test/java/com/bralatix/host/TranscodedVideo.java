package com.bralatix.host;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A video as the transcoder leaves it for the media handlers: an .mp4 whose size and frame the phone's retriever reads. */
public final class TranscodedVideo {

    private TranscodedVideo() {
    }

    /** NAME.mp4 in the app's cache, 64x48 and 2 s long, with a frame at 1 s. */
    public static File clip(String name) throws IOException {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".mp4");
        new FileOutputStream(video).close();
        String path = video.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(path, 1000000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        return video;
    }
}

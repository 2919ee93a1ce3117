/*
 * Saves an image that ImageLoader finished loading into an "inmotion" folder on external storage.
 * ImageDetailFragment.loadSavableImage starts the load that ends here. The bitmap is written as a
 * JPEG named after the current time. The file is then passed to the media scanner, and a toast
 * shows the folder path; without an SD card, only a toast is shown.
 */
package com.bralatix.Share.picRead;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.LoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * 图片保存时读取监听器
 */
final class BitmapSaveLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    private ImageDetailFragment fragment;

    // 构造函数
    BitmapSaveLoadListener(ImageDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // LoadingDialog.hasSdCard gates the whole save; when it is false, no directory or file is
        // touched.
        if (LoadingDialog.hasSdCard()) {
            // 文件路径
            String path = Environment.getExternalStorageDirectory() + "/inmotion/" +
                    DateFormat.format("yyyyMMddHHmmss", new Date()).toString() + ".jpg";
            // For example, a save at 14:05:09 on 3 March 2021 writes to
            // <external>/inmotion/20210303140509.jpg. Two saves within the same second get the
            // same name, and the second overwrites the first.
            String dirPath = Environment.getExternalStorageDirectory() + "/inmotion/";
            // 创建一个APP的专属目录
            File dir = new File(dirPath);
            // mkdir creates only the last path segment. It works here because the parent, the
            // external storage root, already exists.
            if (!dir.exists()) {
                dir.mkdir();
            }
            File file = new File(path);
            // A null bitmap skips the write, the scan and the toast, so the user gets no feedback.
            if (loadedImage != null) {
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // Quality 100 is the maximum JPEG quality. The stream is flushed and closed
                    // only inside this branch, when compress reports success.
                    if (loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
                    // Scanning the new path registers the file with the media store so gallery
                    // apps can list it. Null MIME types let the scanner infer the type from the
                    // extension.
                    MediaScannerConnection.scanFile(fragment.getActivity(),
                            new String[] {path}, null, null);
                    // The toast names the folder, not the full file name.
                    String str = fragment.getString(R.string.src_storepath) + dirPath;
                    Toast.makeText(fragment.getActivity(), str, Toast.LENGTH_LONG).show();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            Toast.makeText(fragment.getActivity(), R.string.src_cannotfindsdcard2,
                    Toast.LENGTH_LONG).show();
        }
    }
}

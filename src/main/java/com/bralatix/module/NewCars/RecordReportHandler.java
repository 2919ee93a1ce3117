/*
 * Handles messages posted for RecordReportActivity. A message with what 1 only refreshes the
 * picture adapter, and what 2 appends newly selected pictures from PictureSelectState to the
 * activity's map list before refreshing. Other codes are ignored.
 */
package com.bralatix.module.NewCars;

import com.bralatix.util.BitmapUtil;

import android.os.Handler;
import android.os.Message;

import com.bralatix.Share.pictureSelect.PictureSelectState;

import java.util.HashMap;

import com.bralatix.util.ByteUtils;

final class RecordReportHandler extends Handler {
    private RecordReportActivity activity;

    RecordReportHandler(RecordReportActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.activity.picAdapter.notifyDataSetChanged();
                return;
            case 2:
                try {
                    int size = this.activity.mapList.size();
                    // A trailing entry whose state is "0" is not counted, so three entries ending
                    // in one give size 2.
                    if (this.activity.mapList.size() != 0 && this.activity.mapList.get(this.activity.mapList.size() - 1).get("state").equals("0")) {
                        size--;
                    }
                    if (size < PictureSelectState.paths.size()) {
                        // Copying starts at picturePaths.size(), not at size: with 2 paths already
                        // copied and 4 selected, indices 2 and 3 are added.
                        for (int index = this.activity.picturePaths.size(); index < PictureSelectState.paths.size(); index++) {
                            String saveScaledImage = this.activity.saveScaledImage(PictureSelectState.paths.get(index));
                            this.activity.picturePaths.add(PictureSelectState.paths.get(index));
                            HashMap hashMap = new HashMap();
                            hashMap.put("mBitmap", PictureSelectState.bitmaps.get(index));
                            // New entries go after any trailing state "0" entry, with an empty
                            // picId and the fixed codes set here.
                            hashMap.put("state", "3");
                            hashMap.put("type", "1");
                            hashMap.put("path", saveScaledImage);
                            hashMap.put("picId", "");
                            hashMap.put("isupload", "2");
                            this.activity.mapList.add(hashMap);
                            // The selection bitmap is also saved beside the scaled file, at its
                            // path with ".jpg" replaced by "_tn.jpg".
                            BitmapUtil.saveBitmap(PictureSelectState.bitmaps.get(index), saveScaledImage.replace(".jpg", "_tn.jpg"));
                        }
                    }
                    this.activity.picAdapter.notifyDataSetChanged();
                    return;
                } catch (Exception e) {
                    // Any exception ends handling without a refresh, and entries added before it
                    // stay.
                    e.toString();
                    return;
                }
            default:
                return;
        }
    }
}

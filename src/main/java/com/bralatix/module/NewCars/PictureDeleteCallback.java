/*
 * Updates RecordReportActivity after the server confirms a picture deletion, removing the picture
 * at the stored position and keeping pictureCount and the shared selection state in step with
 * pictureList.
 */
package com.bralatix.module.NewCars;

import android.content.Context;

import com.bralatix.Share.pictureSelect.PictureSelectState;
import com.bralatix.util.http.RequestCallback;

final class PictureDeleteCallback extends RequestCallback {
    private RecordReportActivity activity;
    private int position;

    PictureDeleteCallback(RecordReportActivity activity, Context context, int i) {
        super(context);
        this.activity = activity;
        this.position = i;
    }

    @Override // com.bralatix.util.http.RequestCallback
    public final void onSuccess(String response) {
        this.activity.pictureList.remove(this.position);
        // Positions below pictureCount belong to the first group, and later ones map to
        // PictureSelectState.paths by offset. With pictureCount 3, position 4 removes paths[1] and
        // lowers loadIndex, while position 1 lowers pictureCount to 2.
        int i = this.position - this.activity.pictureCount;
        if (i >= 0) {
            PictureSelectState.paths.remove(i);
            PictureSelectState.loadIndex--;
        } else {
            this.activity.pictureCount--;
        }
        this.activity.picAdapter.notifyDataSetChanged();
    }

    @Override // com.bralatix.util.http.RequestCallback
    public final void onFinish() {
        this.activity.progressDialog.dismiss();
    }

    @Override // com.bralatix.util.http.RequestCallback
    public final void onStart() {
    }
}

/*
 * Dispatches messages for the music album screen. Message 4 opens and refreshes the album for a
 * positive index in arg1, and 10 and 2 both pass a Boolean in obj to setSoundOn. Messages 1 and
 * 886 end a send with a success or failure toast; both clear the managing flag and hide the send
 * progress. Message 3 starts a SendMusicThread for the index in arg1, and 6 updates the progress
 * display. Every message, handled or not, is also passed to the base class afterwards.
 */
package com.bralatix.MyCars.MusicSetting;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

final class MusicAlbumHandler extends Handler {
    private MusicAlbumActivity activity;

    MusicAlbumHandler(MusicAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                int index = msg.arg1;
                // An index of 0 or below is ignored.
                if (index > 0) {
                    this.activity.showOrFetchAlbum(index + "");
                    this.activity.updateFragments(index + "");
                }
                break;
            case 10:
                // obj must be a Boolean; null fails the unboxing and any other type fails the
                // cast.
                boolean soundsuccess = (Boolean) msg.obj;
                this.activity.setSoundOn(soundsuccess);
                break;
            case 2:
                boolean boolOnSuccess = (Boolean) msg.obj;
                this.activity.setSoundOn(boolOnSuccess);
                break;
            case 1://发送成功
                MusicAlbumActivity.managing = false;
                this.activity.sendProgressLayout.setVisibility(View.GONE);
                Toast.makeText(this.activity, this.activity.getString(R.string.src_sendmusicsuccess), Toast.LENGTH_LONG).show();
                // After a successful send, the list item for the stored package and music ids is
                // updated, then that package's album is shown again.
                this.activity.updateListItem(this.activity.packageKey, this.activity.musicId);
                this.activity.showAlbumById(this.activity.packageKey);
                break;
            case 3:
                new SendMusicThread(this.activity, msg.arg1).start();
                break;
            case 886:
                this.activity.sendProgressLayout.setVisibility(View.GONE);
                Toast.makeText(this.activity, this.activity.getString(R.string.src_sendfail), Toast.LENGTH_LONG).show();
                MusicAlbumActivity.managing = false;
                break;
            case 6:
                int progress = msg.arg1;
                // arg1 is progress in tenths of a percent: 457 sets the bar to 45 and shows
                // "45.7%".
                this.activity.sendProgressBar.setProgress(progress / 10);
                this.activity.progressText.setText(progress / 10.0f + "%");
                break;

            default:
                break;
        }
        super.handleMessage(msg);
    }
}

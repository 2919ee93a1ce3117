/*
 * Binds official actions to RecyclerView rows showing name, duration and download state, and
 * starts the download dialog when a row is tapped. The state column comes from the action's
 * download task status and its isDownLoad flag: a finished label, a download icon, or a percentage
 * while the task is in status 2. Tap handling lives in DownloadClickListener and the two confirm
 * listeners. They reuse this adapter's single YesNoDialog, its context and the DownloadListener
 * given to setDownloadListener. setItems does not notify the RecyclerView, so callers refresh it
 * themselves.
 */
package com.bralatix.module.Robot.ActionList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.JavaBean.Robot.ActionOfficial;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.FileTransferManager;
import com.bralatix.ble.R;
import com.bralatix.util.YesNoDialog;

import java.util.ArrayList;

public final class DownloadActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ActionOfficial> items;
    Context context;
    /**
     * One dialog shared by every row; each tap retitles it and replaces its callback, so only the
     * latest tap's confirm listener is active.
     */
    YesNoDialog dialog;
    /**
     * Handed to every task the confirm listeners add or resume, so progress reports reach whoever
     * set it.
     */
    com.xckevin.download.DownloadListener downloadListener;
    private LayoutInflater inflater;

    public DownloadActionAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        BleManager bleManager = BleManager.getInstance();
        FileTransferManager robotSender = new FileTransferManager();
        this.dialog = new YesNoDialog(context);
    }

    /**
     * The list is held by reference, not copied, and no refresh is triggered.
     */
    public final void setItems(ArrayList<ActionOfficial> items) {
        this.items = items;
    }

    public final void setDownloadListener(com.xckevin.download.DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActionViewHolder(this.inflater.inflate(R.layout.recyclerview_item_robot_download_action_list, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TextView tv_time = ((ActionViewHolder) viewHolder).timeView;
        // Unlike ActionFileAdapter there is no division by 1000: the value is taken as whole
        // seconds, so 75 shows 01:15 and 3600 shows 1:00:00.
        int seconds = (int) this.items.get(position).getContinuousTime();
        if (seconds < 60) {
            if (seconds < 10) {
                tv_time.setText("00:0" + seconds);
            } else {
                tv_time.setText("00:" + seconds);
            }
        } else {
            // Under an hour, both minutes and seconds are zero-padded to two digits.
            int m = seconds / 60;
            int n = seconds % 60;
            if (m < 60) {
                if (m < 10 && n < 10) {
                    tv_time.setText("0" + m + ":" + "0" + n);
                } else if(m >= 10 && n < 10){
                    tv_time.setText(m + ":" + "0" + n);
                }else if(m < 10 && n >= 10){
                    tv_time.setText("0" + m + ":" + n);
                }else{
                    tv_time.setText(m + ":" + n);
                }
            } else {
                // From an hour on, only minutes and seconds are padded; the hour count has no
                // padding.
                int j = m / 60;
                int k = m % 60;
                if (k < 10 && n < 10) {
                    tv_time.setText(j + ":" + "0" + k + ":" + "0" + n);
                } else if (k < 10 && n >= 10) {
                    tv_time.setText(j + ":" + "0" + k + ":" + n);
                } else if (k >= 10 && n < 10) {
                    tv_time.setText(j + ":" + k + ":" + "0" + n);
                } else {
                    tv_time.setText(j + ":" + k + ":" + n);
                }
            }
        }

        DownloadActionAdapter.ActionViewHolder vh = (ActionViewHolder) viewHolder;
        ActionOfficial actionOfficial = this.items.get(position);
        vh.nameView.setText(actionOfficial.getName());
        // With no task, the isDownLoad flag alone picks between the finished label and the icon.
        com.xckevin.download.DownloadTask downloadTask = actionOfficial.getDownloadTask();
        if (downloadTask != null) {
            // Statuses 1, 4, 8, 16 and 32 defer to isDownLoad, 2 shows progress, and any other
            // value leaves both views as the recycled holder last had them.
            switch (downloadTask.getStatus()) {
                case 1:
                case 4:
                    if (actionOfficial.isDownLoad()) {
                        vh.downloadText.setVisibility(View.VISIBLE);
                        vh.downloadIcon.setVisibility(View.GONE);
                        vh.downloadText.setText(R.string.robot_download_finish);
                        break;
                    } else {
                        vh.downloadText.setVisibility(View.GONE);
                        vh.downloadIcon.setVisibility(View.VISIBLE);
                        break;
                    }
                case 2:
                    vh.downloadText.setVisibility(View.VISIBLE);
                    vh.downloadIcon.setVisibility(View.GONE);
                    long totalSize = downloadTask.getTotalSize();
                    // The multiply by 100 happens in long before dividing, so the fraction is not
                    // lost to integer division: 300 finished of 1200 total gives 30000 / 1200 =
                    // 25%.
                    vh.downloadText.setText(((int) ((downloadTask.getFinishedSize() * 100L) / totalSize)) + "%");
                    break;
                case 8:
                case 16:
                case 32:
                    if (actionOfficial.isDownLoad()) {
                        vh.downloadText.setVisibility(View.VISIBLE);
                        vh.downloadIcon.setVisibility(View.GONE);
                        vh.downloadText.setText(R.string.robot_download_finish);
                        break;
                    } else {
                        vh.downloadText.setVisibility(View.GONE);
                        vh.downloadIcon.setVisibility(View.VISIBLE);
                        break;
                    }
                default:
                    break;
            }
        } else if (actionOfficial.isDownLoad()) {
            vh.downloadText.setVisibility(View.VISIBLE);
            vh.downloadIcon.setVisibility(View.GONE);
            vh.downloadText.setText(R.string.robot_download_finish);
        } else {
            vh.downloadText.setVisibility(View.GONE);
            vh.downloadIcon.setVisibility(View.VISIBLE);
        }
        // A new listener per bind keeps the tap tied to the action currently in the row.
        vh.itemLayout.setOnClickListener(new DownloadClickListener(this, actionOfficial));
    }

    @Override
    public final int getItemCount() {
        // Zero rows until setItems supplies a list.
        return this.items != null ? this.items.size() : 0;
    }

    static final class ActionViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        TextView nameView;
        TextView timeView;
        TextView downloadText;
        ImageView downloadIcon;

        public ActionViewHolder(View view) {
            super(view);
            this.itemLayout = (RelativeLayout) view.findViewById(R.id.rlayout_download);
            this.nameView = (TextView) view.findViewById(R.id.tv_name);
            this.timeView = (TextView) view.findViewById(R.id.tv_time);
            this.downloadText = (TextView) view.findViewById(R.id.tv_download);
            this.downloadIcon = (ImageView) view.findViewById(R.id.iv_download);
        }
    }
}

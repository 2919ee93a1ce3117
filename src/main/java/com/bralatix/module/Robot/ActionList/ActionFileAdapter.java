/*
 * Binds a list of robot action files to RecyclerView rows, showing each file's name without its
 * extension and its duration as a clock-style string. Each bound row gets a click listener and a
 * long-click listener that hold this adapter and the row's file. Those listeners read the public
 * listener, the context and the mode fields to decide what to do. setFiles does not notify the
 * RecyclerView, so callers refresh it themselves, and until a list is set the adapter reports no
 * rows.
 */
package com.bralatix.module.Robot.ActionList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.JavaBean.Robot.ActionFile;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.ble.R;

import java.util.ArrayList;

public final class ActionFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ActionFile> files;
    /**
     * Receives play, transmit, rename, delete and edit requests; while it is null the row
     * listeners drop those requests.
     */
    public OnActionFileListener listener;
    Context context;
    /**
     * The long-click listener compares this with "Story", "Dance" and "ByHand" to choose the menu
     * items; any other value, null included, gets the full four-item menu.
     */
    String mode;
    private LayoutInflater inflater;

    public ActionFileAdapter(Context context, String mode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        BleManager bleManager = BleManager.getInstance();
        this.mode = mode;
    }

    public final void setFiles(ArrayList<ActionFile> files) {
        this.files = files;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActionFileViewHolder( this.inflater.inflate(R.layout.recyclerview_item_robot_action_list, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tv_time = ((ActionFileViewHolder) holder).timeView;
        int duration = (this.files.get(position)).getDuration();
        // The duration is divided by 1000 and truncated, so it is read as milliseconds: 7000 shows
        // 00:07, and 3,725,400 gives 3725 s, m = 62, j = 1, k = 2, n = 5, shown as 1:02:05.
        int mm = duration / 1000;
        if (mm < 60) {
            if (mm < 10) {
                tv_time.setText("00:0" + mm);
            } else {
                tv_time.setText("00:" + mm);
            }
        } else {
            // Minutes and leftover seconds, each zero-padded below 10: 125 s gives m = 2, n = 5,
            // shown as 02:05.
            int m = mm / 60;
            int n = mm % 60;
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
                // padding or upper limit.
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

        ActionFileAdapter.ActionFileViewHolder vh = (ActionFileViewHolder) holder;
        ActionFile actionFile = this.files.get(position);
        // String.replace removes every occurrence of each extension, not only a trailing one, so
        // "wave.act" shows as "wave"; the listeners still pass the full stored name.
        String name = actionFile.getName().replace(".act", "").replace(".rcd", "").replace(".grp", "");
        vh.nameView.setText(name);
        // New listeners on every bind keep a recycled row acting on the file it currently shows.
        vh.itemLayout.setOnClickListener(new ActionFileClickListener(this, actionFile));
        vh.itemLayout.setOnLongClickListener(new ActionFileLongClickListener(this, actionFile));
    }

    @Override
    public final int getItemCount() {
        // Zero rows until setFiles supplies a list.
        return this.files != null ? this.files.size() : 0;
    }

    static final class ActionFileViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        TextView nameView;
        TextView timeView;

        public ActionFileViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.rlayout);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            view.findViewById(R.id.btn_start_play);
            view.findViewById(R.id.tv_transmit);
        }
    }

    /**
     * Every method receives the file's full name as stored, extension included.
     */
    public interface OnActionFileListener {
        void onPlay(String fileName);

        void onTransmit(String fileName);

        void onRename(String fileName);

        void onDelete(String fileName);

        void onEdit(String fileName);
    }
}

/*
 * RecyclerView adapter for task rows. The owner supplies the list through setTasks and the click
 * target through setListener. Each bound row shows the task name, description and "+price", and
 * styles its finish label by isFinished. The adapter keeps the list it was given rather than a
 * copy, so the owner changes that list and then calls notifyDataSetChanged.
 */
package com.bralatix.MyInformation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.newApp.UserTaskListBean;
import com.bralatix.ble.R;

import java.util.ArrayList;

public final class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<UserTaskListBean.Data> tasks;

    public TaskAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public final void setTasks(ArrayList<UserTaskListBean.Data> tasks) {
        this.tasks = tasks;
    }

    /**
     * Package-visible, and null until setListener is called.
     */
    TaskClickListener listener;

    public final void setListener(TaskClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recyclerview_item_task, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Reached only after setTasks, because getItemCount reports 0 while tasks is null.
        UserTaskListBean.Data data = tasks.get(position);
        viewHolder.tvTitle.setText(data.taskName);
        viewHolder.tvContent.setText(data.description);
        // A price of 10 shows as "+10".
        viewHolder.tvCoin.setText("+" + data.price);
        // Only "1" and "0" restyle the label; any other value keeps what a recycled holder had
        // from its previous row.
        if (data.isFinished.equals("1")) {
            viewHolder.tvFinish.setText(R.string.task_finished);
            viewHolder.tvFinish.setTextColor(context.getResources().getColor(R.color.font_gray));
            viewHolder.tvFinish.setBackgroundResource(R.drawable.shape_rectangle_white_stroke_gray);
        } else if (data.isFinished.equals("0")) {
            viewHolder.tvFinish.setText(R.string.task_finish);
            viewHolder.tvFinish.setTextColor(context.getResources().getColor(R.color.orange));
            viewHolder.tvFinish.setBackgroundResource(R.drawable.shape_rectangle_white_stroke_skin_color);
        }
        // A fresh listener on each bind carries the current row's data, so a recycled view never
        // reports its earlier row.
        viewHolder.tvFinish.setOnClickListener(new TaskFinishClickListener(this, data));
    }

    @Override
    public int getItemCount() {
        return tasks != null ? tasks.size() : 0;
    }

    /**
     * Fields stay non-private so ButterKnife.bind can inject them in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_coin)
        TextView tvCoin;
        @BindView(R.id.tv_finish)
        TextView tvFinish;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by MyMissionTaskListener, which reacts to a tapped task's data.
     */
    interface TaskClickListener {
        void onTaskClick(UserTaskListBean.Data data);
    }
}

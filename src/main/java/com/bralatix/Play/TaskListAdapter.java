/*
 * Adapts a list of TaskItem objects to task_item rows showing each task's title, description and
 * coin count. Rows are recycled through a view holder stored as the row's tag.
 */
package com.bralatix.Play;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.ble.R;

import java.util.ArrayList;

public final class TaskListAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<TaskItem> tasks;

    /**
     * Caches a row's child views so that recycled rows skip findViewById.
     */
    final class TaskViewHolder {
        TextView coinView;
        RelativeLayout layout;
        TextView titleView;
        TextView contentView;
    }

    public TaskListAdapter(Activity activity, ArrayList<TaskItem> tasks) {
        this.activity = activity;
        this.tasks = tasks;
    }

    @Override
    public final int getCount() {
        return this.tasks.size();
    }

    /**
     * Replaces the backing list. Callers must call notifyDataSetChanged themselves for the list
     * view to redraw.
     */
    public final void setTasks(ArrayList<TaskItem> tasks) {
        this.tasks = tasks;
    }

    @Override
    public final Object getItem(int position) {
        // position must lie within the list; getView relies on this to fetch each row's TaskItem.
        return this.tasks.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View rootView;
        TaskViewHolder taskViewHolder;
        // A null convertView means no row is free to recycle, so a new row is inflated and its
        // holder attached. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            rootView = View.inflate(this.activity, R.layout.task_item, null);
            taskViewHolder = new TaskViewHolder();
            taskViewHolder.titleView = (TextView) rootView.findViewById(R.id.taskname);
            taskViewHolder.contentView = (TextView) rootView.findViewById(R.id.task);
            taskViewHolder.coinView = (TextView) rootView.findViewById(R.id.coinnum);
            taskViewHolder.layout = (RelativeLayout) rootView.findViewById(R.id.py);
            rootView.setTag(taskViewHolder);
        } else {
            rootView = convertView;
            taskViewHolder = (TaskViewHolder) convertView.getTag();
        }
        TaskItem task = (TaskItem) getItem(position);
        taskViewHolder.titleView.setText(task.getTitle());
        // The unescaped content is not used
        task.getContent().replace("&lt;", "<").
        replace("&gt;", ">").replace("&#39;", ",")
        .replace("&quot;", "\"").replace("&nbsp;", " ").replace("&amp;", "&");
        // The content view shows the description field, not the content field.
        taskViewHolder.contentView.setText(task.getDescription());
        // A coin count of "5" shows as +5.
        taskViewHolder.coinView.setText("+" + task.getCoinNum());
        // Each bind attaches a new listener that ignores the click.
        taskViewHolder.layout.setOnClickListener(new NoOpClickListener());
        return rootView;
    }
}

/*
 * Shows nearby tasks as a pull-to-refresh list, with a message layout when there are none.
 * onCreateView inflates the views, picks English or non-English time wording, builds the avatar
 * image options, and attaches the adapter and the pull and refresh listeners. A pull reaches the
 * RefreshCallback given to setRefreshCallback through EventsRefreshListener. New data then arrives
 * through updateTasks, which swaps the list, redraws and toggles the empty layout, and
 * stopRefreshing ends the pull indicator. Each row is bound from one TaskData and gets fresh
 * avatar and item click listeners.
 */
package com.bralatix.Find;

import com.bralatix.util.RoundCornerUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.JavaBean.Task.TaskData;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.BaseFragment;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 附近任务界面的列表部分
 */
public final class EventsListFragment extends BaseFragment {

    /** Imageview的显示参数 */
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
    /** 加载图片 */
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    /** 没有活动时候显示的布局 */
    LinearLayout emptyLayout;
    /** 没有活动时候显示的View */
    private TextView emptyText;


    /**
     * Obtained from the activity in onCreateView; getView relies on it, so rows can only be built
     * after the view has been created.
     */
    private LayoutInflater inflater;

    /**
     * Backing list for the adapter. updateTasks replaces the reference rather than copying it, so
     * the fragment shows the very list the caller passed.
     */
    private ArrayList<TaskData> tasks = new ArrayList<TaskData>();
    private PullToRefreshListView listView;

    private EventsAdapter adapter;

    /**
     * Package-visible so EventsRefreshListener can invoke it; it is null until setRefreshCallback
     * is called.
     */
    RefreshCallback refreshCallback;

    /**
     * Called once for each refresh event from the list; the fragment itself starts no request.
     */
    interface RefreshCallback {
        public void onRefresh();
    }

    public final void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }
    
    /** 是否是英文平台国际化 */
    private boolean englishTime = false;
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.find_events_list_fragment, null);
        listView = (PullToRefreshListView) view.findViewById(R.id.listView);
        this.inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        emptyLayout = (LinearLayout) view
                .findViewById(R.id.noEventsLinearLayout);
        emptyText = (TextView) view.findViewById(R.id.noEventsTextView);
        emptyText.setText(R.string.events_list_null);
        
        /** 是否是英文平台国际化 */
        if (AppConstants.languageType == AppConstants.LanguageType.ENGLISH) {
            // ENGLISH always selects English wording. Under AUTO, a device language code
            // containing "en" turns it on, and any other setting keeps the default of false.
            englishTime = true;
        } else if (AppConstants.languageType == AppConstants.LanguageType.AUTO) {
            if (Locale.getDefault().getLanguage().contains("en")) {
                englishTime = true;
            }
        }
        
        // 显示头像的参数设置
        BitmapFactory.Options options = new BitmapFactory.Options();

        // Avatars fall back to new_avatar for an empty URI or a failed load. They are cached in
        // memory and on disk, decoded as RGB_565 with integer subsampling, and drawn with corners
        // of RoundCornerUtil.cornerRadius.
        imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.new_avatar)
                .showImageOnFail(R.drawable.new_avatar).cacheInMemory().cacheOnDisc().considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(options).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(RoundCornerUtil.cornerRadius))
                .build();
        adapter = new EventsAdapter();
        listView.setAdapter(adapter);
        // Only pulling down from the top of the list starts a refresh.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Refresh events go on to the RefreshCallback, while every pull event hides the empty
        // layout.
        listView.setOnRefreshListener(new EventsRefreshListener(this));
        listView.setOnPullEventListener(new EventsPullDownListener(this));
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

   /**
    * Binds tasks to rows. getItem and getItemId return fixed values, so getView reads row content
    * from tasks by position.
    */
   final class EventsAdapter extends BaseAdapter {

        /** 所属的fragment，供点击监听器使用 */
        final EventsListFragment fragment = EventsListFragment.this;

        @Override
        public final int getCount() {
            return tasks.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered. Its child views are
            // cached in a ViewHolder stored as the tag, so later binds skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.find_events_list_fragment_listview_item, null);
                holder.headView = (UserHeadRelativelayout) convertView.findViewById(R.id.userHeadLayout);
                holder.genderView = (ImageView) convertView.findViewById(R.id.genderImageView);
                holder.officialView = (ImageView) convertView.findViewById(R.id.officialImageView);
                holder.nameView = (TextView) convertView.findViewById(R.id.nameTextView);
                holder.titleView = (TextView) convertView.findViewById(R.id.titleTextView);
                holder.positionView = (TextView) convertView.findViewById(R.id.positionTextView);
                holder.timeView = (TextView) convertView.findViewById(R.id.timeTextView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TaskData data = tasks.get(position);
            // Badges are reset to GONE before being set, because a recycled row may still show the
            // previous task's badge. Sex 1 shows the male icon, 2 the female icon, and anything
            // else none.
            holder.genderView.setVisibility(View.GONE);
            if (data.getSex() == 1) {
                holder.genderView.setVisibility(View.VISIBLE);
                holder.genderView.setImageResource(R.drawable.events_list_male);
            } else if (data.getSex() == 2) {
                holder.genderView.setVisibility(View.VISIBLE);
                holder.genderView.setImageResource(R.drawable.events_list_female);
            }
            
            if (data.getUserName() != null) {
                holder.nameView.setText(data.getUserName());
            }
            if (data.getTaskName() != null) {
                holder.titleView.setText(data.getTaskName());
            }
            if (data.getAddress() != null) {
                holder.positionView.setText(data.getAddress());
            }
            // An expired task shows only the expired text, whatever time it has left.
            if (data.getIsExpired() == 1) {
                holder.timeView.setText(R.string.events_time_expired);
            } else {
                // Remaining hours are truncated to an int h, and the branches below pick the
                // wording from both hour and h.
                double hour = data.getLeftHourTime();
                int h = (int) hour;
                // hour <= 0 reads as now. 0 < hour < 1, e.g. 0.4, gives h = 0 and the upcoming
                // text. h from 1 to 24 is shown in hours, and anything above is split into days
                // and hours.
                if (hour <= 0) {
                    holder.timeView.setText(R.string.events_time_now);
                } else if (h <= 0) {
                    holder.timeView.setText(R.string.events_time_will);
                } else if (h <= 24) {
                    // Non-English wording puts the text first and never pluralises. English puts
                    // the number first and appends "s" to the unit when h > 1, e.g. 5.7 hours
                    // gives 5 followed by the hour string plus "s".
                    if (!englishTime) {
                        holder.timeView.setText(getString(R.string.events_time_text) + " " + h + " " + getString(R.string.events_time_hour));
                    } else {
                        if (h <= 1) {
                            holder.timeView.setText(h + " " + getString(R.string.events_time_hour) + " " + getString(R.string.events_time_text));
                        } else {
                            holder.timeView.setText(h + " " + getString(R.string.events_time_hour) + "s " + getString(R.string.events_time_text));
                        }
                    }
                } else {
                    // h above 24 is split, e.g. 30 gives day 1 and h 6. Exactly 24 stays in the
                    // hours branch, and a multiple such as 48 shows day 2 and 0 hours.
                    int day = h / 24;
                    h = h % 24;
                    if (!englishTime) {
                        holder.timeView.setText(getString(R.string.events_time_text) + " " + day + " " + getString(R.string.events_time_day) + " " + h + " " + getString(R.string.events_time_hour));
                    } else {
                        // English pluralises each unit on its own: day 1 with h 6 gives a singular
                        // day and a plural hour, while 0 hours counts as singular because h <= 1.
                        if (day <= 1) {
                            if (h <= 1) {
                                holder.timeView.setText(day + " " + getString(R.string.events_time_day) + " "  + h + " " + getString(R.string.events_time_hour) + " " + getString(R.string.events_time_text));
                            } else {
                                holder.timeView.setText(day + " " + getString(R.string.events_time_day) + " "  + h + " " + getString(R.string.events_time_hour) + "s " + getString(R.string.events_time_text));
                            }
                        } else {
                            if (h <= 1) {
                                holder.timeView.setText(day + " " + getString(R.string.events_time_day) + "s "  + h + " " + getString(R.string.events_time_hour) + " " + getString(R.string.events_time_text));
                            } else {
                                holder.timeView.setText(day + " " + getString(R.string.events_time_day) + "s "  + h + " " + getString(R.string.events_time_hour) + "s " + getString(R.string.events_time_text));
                            }
                        }
                    }   
                }
            }
            // The official badge wins; the new badge shows only for tasks whose createFrom is not
            // 1.
            holder.officialView.setVisibility(View.GONE);
            if (data.getCreateFrom() == 1) {
                holder.officialView.setVisibility(View.VISIBLE);
                holder.officialView.setImageResource(R.drawable.events_list_official);
            }else if (data.getIsNew() == 1) {
                 holder. officialView.setVisibility(View.VISIBLE);
                holder.officialView.setImageResource(R.drawable.events_list_new);
            }
            // The avatar loads asynchronously into the head view's inner image, using the options
            // built in onCreateView.
            imageLoader.displayImage(data.getAvatar(), holder.headView.avatarView, imageOptions);
            holder.headView.setUserType(data.getUserType());
            // Listeners are recreated on every bind, so a recycled row opens the task and user it
            // currently shows.
            holder.headView.setOnClickListener(new UserAvatarClickListener(this, data));
            convertView.setOnClickListener(new EventItemClickListener(this, data));
            return convertView;
        }

        final class ViewHolder {
            private UserHeadRelativelayout headView;
            private ImageView genderView;
            private ImageView officialView;
            private TextView nameView;
            private TextView titleView;
            private TextView positionView;
            private TextView timeView;
        }
    }

    /**
     * Requires onCreateView to have run, since adapter and emptyLayout are used, and a null list
     * throws at size. The adapter is notified first, then the empty layout is shown only for an
     * empty list.
     */
    public final void updateTasks(ArrayList<TaskData> tasks) {
        this.tasks = null;
        this.tasks = tasks;
        adapter.notifyDataSetChanged();
        if (this.tasks.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Ends the list's refreshing state; TaskListResponseListener calls it only after a successful
     * load.
     */
    public final void stopRefreshing() {
        listView.onRefreshComplete();
    }
}

/*
 * Shows the user's recorded actions in a ListView and lets them be played or deleted. onCreate
 * wires the views and listeners and picks the distance unit from the current user's metric. It
 * then calls loadActions, which posts the token to the action-list URL with an
 * ActionListLoadCallback. deleteAction posts the action id to the delete URL with an
 * ActionDeleteCallback. Fields such as actions, selectedItemView and the overlay layouts are
 * package-visible so the helper classes given this activity can reach them, and the nested adapter
 * renders each row from actions by position.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bralatix.JavaBean.UserData;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 动作录制列表
 */

public class ActionRecorderListviewActivity extends CommonActivity{

    private ImageButton backButton;

    private ListView listView;

    /**
     * Created in onCreate and set on listView; its row count follows actions.size().
     */
    ActionRecorderListAdapter listAdapter;

    /**
     * Pixel width of the slide button frame drawable; used as the x offset the row strips slide
     * from and to.
     */
    int itemImageWidth;

    /**
     * Backing list for the adapter; it is created empty before the adapter is attached, so
     * getCount has a list to size.
     */
    ArrayList<ActionRecord> actions;

    private LayoutInflater inflater;

    LinearLayout noActionLayout;

    /**
     * Overlay shown while a delete request runs; its no-op click listener keeps taps from reaching
     * the list beneath.
     */
    RelativeLayout progressLayout;

    LinearLayout loadingLayout;

    View selectedItemView = null; //当前选中的view

    /**
     * "#" prints whole numbers only, so 12.6 becomes "13". "#.#" keeps at most one decimal, so
     * 2.46 becomes "2.5" and 3.0 becomes "3".
     */
    private DecimalFormat integerFormat = new DecimalFormat("#");
    private DecimalFormat decimalFormat = new DecimalFormat("#.#");

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    private DisplayImageOptions imageOptions;

    /**
     * Read once when the activity object is constructed; onCreate checks it for null.
     */
    private UserData userData = AppConstants.currentUser;

    /**
     * A value of 1 leaves stored distances in metres; 3.28 converts them to feet for the MILE
     * setting.
     */
    private double unitScale = 1; //物理单位换算比例

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycars_action_recorder_listview_activity);

        //设置滑动出现的图片框宽度
        itemImageWidth = BitmapFactory.decodeResource(getResources(), R.drawable.mycar_manager_slide_btn_frame).getWidth();
        actions = new ArrayList<ActionRecord>();
        //listview
        listView = (ListView) findViewById(R.id.listview);
        listAdapter = new ActionRecorderListAdapter(this);
        listView.setAdapter(listAdapter);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //item点击事件
        listView.setOnItemClickListener(new ActionItemClickListener(this));

        //返回按钮
        backButton = (ImageButton) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new BackClickListener(this));

        noActionLayout = (LinearLayout) findViewById(R.id.noActionLinearLayout);
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        progressLayout.setOnClickListener(new EmptyClickListener());

        loadingLayout = (LinearLayout) findViewById(R.id.listviewpProgressLayout);

        // A null user or metric, or any other metric value, keeps the default scale of 1.
        if(userData != null && userData.getMetric() != null) {
            if (userData.getMetric() == AppConstants.Metric.KM) {
                unitScale = 1;
            } else if (userData.getMetric() == AppConstants.Metric.MILE){
                unitScale = 3.28;
            }
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();

        // Thumbnails are cached in memory and on disk, stretched to the ImageView's size and
        // decoded as RGB_565, which takes two bytes per pixel.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(options)
                .build();


        loadActions();
    }


    /**
     * 加载动作列表
     */
    final void loadActions(){

        loadingLayout.setVisibility(View.VISIBLE);

        java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        params.put("token", AppConstants.getToken());
        try {
            HttpUtil.postForm(ApiUrls.ACTION_LIST, params, new ActionListLoadCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除动作
     */
    final void deleteAction(String actionId){

        progressLayout.setVisibility(View.VISIBLE);

        java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        JSONObject data = new JSONObject();
        try {
            data.put("carActionId", actionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("token", AppConstants.getToken());
        try {
            HttpUtil.postForm(ApiUrls.ACTION_DELETE, params, new ActionDeleteCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Handler handler = new ActionListHandler(this);

    //适配器类
    public static final class ActionRecorderListAdapter extends BaseAdapter {

        final ActionRecorderListviewActivity activity;

        ActionRecorderListAdapter(ActionRecorderListviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.actions.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are read from activity.actions by position in getView, not through getItem or
            // getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Caches a row's child views. getView stores it as the row's tag, where
         * ActionItemClickListener also reads slideLayout.
         */
        public static final class ActionViewHolder{
            private ImageView actionImage;
            private TextView actionName;
            private TextView runTime;
            private TextView distance;
            private TextView createTime;
            LinearLayout slideLayout;
            private ImageButton playButton;
            private ImageButton deleteButton;



            /**
             * Makes the strip and all its children visible, clickable and focusable, then animates
             * it from the offset (fromX, fromY) back to its laid-out place over 300 ms. fillAfter
             * keeps the end position once the animation stops.
             */
            public static void slideIn(ViewGroup ll, int fromX, int fromY) {
                //显示layout
                ll.setVisibility(View.VISIBLE);
                //将layout内的子控件设为可见、可点击
                for (int i = 0; i < ll.getChildCount(); i++) {
                    ll.getChildAt(i).setVisibility(View.VISIBLE);
                    ll.getChildAt(i).setClickable(true);
                    ll.getChildAt(i).setFocusable(true);
                }

                //移动layout
                TranslateAnimation anim = new TranslateAnimation(fromX, 0, fromY, 0);
                anim.setFillAfter(true);
                anim.setDuration(300);
                ll.startAnimation(anim);
            }


            /**
             * Animates the strip from its place to (toX, toY) over 300 ms and hands the layout to
             * a HideOnAnimationEnd listener for the animation's end.
             */
            public static void slideOut(ViewGroup ll, int toX, int toY) {

                TranslateAnimation anim = new TranslateAnimation(0, toX, 0, toY);
                anim.setFillAfter(true);
                anim.setDuration(300);
                //动画结束时的监听
                anim.setAnimationListener(new HideOnAnimationEnd(ll));
                ll.startAnimation(anim);
            }

        }


        /**
         * Reuses convertView when one is given; otherwise it inflates the row layout and fills a
         * new holder. It then binds the action at position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ActionViewHolder holder;
            if(convertView == null){
                holder = new ActionViewHolder();
                //初始化控件
                convertView = activity.inflater.inflate(R.layout.mycars_action_recorder_listview_item, null);
                holder.actionImage = (ImageView) convertView.findViewById(R.id.actionImageView);
                holder.actionName = (TextView) convertView.findViewById(R.id.actionNameTv);
                holder.runTime = (TextView) convertView.findViewById(R.id.runTimeTv);
                holder.distance = (TextView) convertView.findViewById(R.id.distanceTv);
                holder.createTime = (TextView) convertView.findViewById(R.id.createTimeTv);
                holder.slideLayout = (LinearLayout) convertView.findViewById(R.id.slideLinearLayout);
                holder.playButton = (ImageButton) convertView.findViewById(R.id.playBtn);
                holder.deleteButton = (ImageButton) convertView.findViewById(R.id.deleteBtn);
                convertView.setTag(holder);
            }else{
                holder = (ActionViewHolder)convertView.getTag();
            }

            // Every bind starts with the strip hidden, so a recycled row does not carry over a
            // strip opened on another position.
            holder.slideLayout.setVisibility(View.GONE);

            //为控件赋值
            holder.actionName.setText(activity.actions.get(position).getName());
            // runTime is parsed as a float and printed in whole seconds, so "12.6" shows as 13s; a
            // non-numeric string throws NumberFormatException.
            holder.runTime.setText(activity.getString(R.string.mycar_action_listview_time) + activity.integerFormat.format(Float.valueOf(activity.actions.get(position).getRunTime())) + "s");
            // Distance is multiplied by unitScale before formatting, so "10" shows as 10m with KM
            // and 32.8ft with MILE.
            if(activity.unitScale == 1) {
                holder.distance.setText(activity.getString(R.string.mycar_action_listview_distance) + activity.decimalFormat.format(Float.valueOf(activity.actions.get(position).getDistance()) * activity.unitScale) + "m");
            } else {
                holder.distance.setText(activity.getString(R.string.mycar_action_listview_distance) + activity.decimalFormat.format(Float.valueOf(activity.actions.get(position).getDistance()) * activity.unitScale) + "ft");
            }
            // Keeps characters 0-9 and 11-15 of the formatted time, dropping the character at
            // index 10 and the seconds. A string shorter than 16 characters is shown as it is.
            String time = activity.actions.get(position).getCreateTime();
            holder.createTime.setText(time.length() >= 16 ? time.substring(0, 10) + " " + time.substring(11, 16) : time);//去掉秒

            // A null or empty URL skips loading and leaves the ImageView as it is.
            if(activity.actions.get(position).getImageUrl() != null && !activity.actions.get(position).getImageUrl().equals("")){
                //加载图片
                activity.imageLoader.displayImage(activity.actions.get(position).getImageUrl(), holder.actionImage, activity.imageOptions);
            }
            // New listeners are made on each bind so they carry this row's current position.
            holder.playButton.setOnClickListener(new ActionPlayClickListener(this, position));
            holder.deleteButton.setOnClickListener(new ActionItemClickListener2(this, position));


            return convertView;
        }
    }
}

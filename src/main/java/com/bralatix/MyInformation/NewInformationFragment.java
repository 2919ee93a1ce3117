/*
 * Builds the user profile tab: a header with name, coins and level, counts and message previews, a
 * short task list, and a mission popup that slides over the screen. onCreateView binds the views,
 * registers two broadcast receivers, loads the level drawables and sends the check-in and car-type
 * requests. onResume reloads the tasks and requests the message list and user counts, and their
 * callbacks and EventBus events feed back into the views. The popup's state spans this fragment
 * and three background views of MainActivity, which are dimmed when it opens and restored whenever
 * it closes. Receivers are registered per view and released in onDestroyView, and EventBus is
 * registered in onResume and released in onPause.
 */
package com.bralatix.MyInformation;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mobstat.StatService;
import java.util.HashMap;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.Gson;
import com.bralatix.Find.EventsListBaiduFragmentActivity;
import com.bralatix.Find.EventsListGoogleFragmentActivity;
import com.bralatix.JavaBean.UserData;
import com.bralatix.JavaBean.newApp.UserTaskListBean;
import com.bralatix.MyInformation.exchange.ExchangeListActivity;
import com.bralatix.MyInformation.useralbum.AlbumActivity;
import com.bralatix.MyInformation.useralbum.UserInfoActivity;
import com.bralatix.Recordroute.RecordActivity;
import com.bralatix.Recordroute.RecordGoogleMapActivity;
import com.bralatix.Share.MyCollectionActivity;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;
import com.bralatix.eventbus.NewInfomationEvent;
import com.bralatix.eventbus.NoteMessageEvent;
import com.bralatix.fragment.MainActivity;
import com.bralatix.login.LoginActivity;
import com.bralatix.module.Exchange.ExchangeActivity;
import com.bralatix.module.Share.AttentionListActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewInformationFragment extends Fragment implements View.OnClickListener {

    public static String sharedTag;

    Handler handler;

    /**
     * Holds whatever AppConstants.currentUser referenced when the fragment was constructed. If
     * that static is reassigned later, this field keeps the old object, whereas the coin update in
     * onEventMainThread reads AppConstants.currentUser directly.
     */
    UserData userData = AppConstants.currentUser;

    private String[] levelImageNames;
    /**
     * Drawable ids that match levelImageNames index by index. An entry is 0 when
     * Resources.getIdentifier finds no drawable of that name.
     */
    public int[] levelImageIds;

    private  ImageButton coinButton;
    public TextView coinText;
    public UserHeadRelativelayout userHeadLayout;
    public TextView nameText;
    public ImageView levelImage;
    public TextView levelNameText;
    public RelativeLayout progressLayout;
    private RelativeLayout progressClickLayout;
    public RelativeLayout missionBackground;
    private ImageView missionCloseIcon;
    public Button acceptButton;
    public TextView missionTitle;
    public TextView missionDescription;

    public MainActivity mainActivity;

    /**
     * The same list instance is handed to taskAdapter, so it is refilled in place rather than
     * replaced. After an event of type 2 it holds at most four tasks.
     */
    public ArrayList<UserTaskListBean.Data> displayedTasks = new ArrayList<>();
    public Gson gson;


    /**
     * Names the task whose popup is showing; the accept button dispatches on it and then resets it
     * to an empty string.
     */
    public String taskAction = "";
    TaskAdapter taskAdapter;


    LinearLayout missionLayout;

    private BroadcastReceiver infoReceiver;
    private BroadcastReceiver noteReceiver;

    @BindView(R.id.llayout_message_1)
    LinearLayout llayoutMessage1;
    @BindView(R.id.tv_message_content_1)
    TextView tvMessageContent1;
    @BindView(R.id.tv_message_name_1)
    TextView tvMessageName1;
    @BindView(R.id.llayout_message_2)
    LinearLayout llayoutMessage2;
    @BindView(R.id.tv_message_content_2)
    TextView tvMessageContent2;
    @BindView(R.id.tv_message_name_2)
    TextView tvMessageName2;
    @BindView(R.id.llayout_message_3)
    LinearLayout llayoutMessage3;
    @BindView(R.id.tv_message_content_3)
    TextView tvMessageContent3;
    @BindView(R.id.tv_message_name_3)
    TextView tvMessageName3;
    @BindView(R.id.recyclerView_task)
    RecyclerView recyclerViewTask;
    @BindView(R.id.tv_carType1)
    TextView tvCarType1;
    @BindView(R.id.tv_carType2)
    TextView tvCarType2;
    @BindView(R.id.tv_carType3)
    TextView tvCarType3;
    @BindView(R.id.tv_my_share_number)
    TextView tvMyShareNumber;
    @BindView(R.id.tv_attention_number)
    TextView tvAttentionNumber;
    @BindView(R.id.tv_fans_number)
    TextView tvFansNumber;
    private Unbinder unbinder;

    /**
     * Receivers and handler are created once per fragment instance and hold this fragment, so they
     * outlive view recreation; onCreateView registers the receivers and onDestroyView unregisters
     * them each time.
     */
    public NewInformationFragment() {
        ImageLoader.getInstance();

        infoReceiver = new RefreshReceiver(this);
        noteReceiver = new NoteBroadcastReceiver(this);
        handler = new UserInfoHandler(this);
    }

    // Shows the mission popup and slides it in from the top
    void refreshTaskView() {
        // The popup is made visible before it animates, and the host screen's backgrounds are
        // changed so the area behind it looks dimmed. Every close path restores these same three
        // backgrounds.
        missionBackground.setVisibility(View.VISIBLE);
        mainActivity.mailGroup.setBackgroundResource(R.color.half_black);
        mainActivity.mainContainer.setBackgroundResource(R.color.transparent);
        mainActivity.mainDivider.setBackgroundResource(R.color.transparent);
        // Y runs from -1 to 0 of the layout's own height, so it starts one full height above its
        // resting place. The overshoot interpolator with tension 3.0 carries it past the target
        // before it settles within 500 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(500);
        animation.setInterpolator(new OvershootInterpolator(3.0f));
        animation.setAnimationListener(new FadeInAnimationListener(this));
        missionLayout.startAnimation(animation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //gson for handling parse json data
        gson = new Gson();

        // The cast requires the host to be MainActivity; its mailGroup, mainContainer and
        // mainDivider are used when the popup is shown and hidden.
        mainActivity = (MainActivity)getActivity();
        View v = inflater.inflate(R.layout.fragment_new_information, null);
        // Binding must happen before any @BindView field, such as recyclerViewTask, is read below.
        unbinder = ButterKnife.bind(this, v);
        userHeadLayout = (UserHeadRelativelayout) v.findViewById(R.id.userHeadLayout);
        coinButton = (ImageButton) v.findViewById(R.id.coinBtn);
        nameText = (TextView) v.findViewById(R.id.nameTv);
        coinText = (TextView) v.findViewById(R.id.coinTv);
        coinText.setOnClickListener(this);
        levelImage = (ImageView)v.findViewById(R.id.leveIv);
        levelNameText = (TextView)v.findViewById(R.id.levelNameTv);
        progressLayout = (RelativeLayout)v.findViewById(R.id.progressLayout);
        missionBackground = (RelativeLayout)v.findViewById(R.id.rl_misson_bg);
        missionLayout = (LinearLayout)v.findViewById(R.id.ll_misson);
        missionCloseIcon = (ImageView)v.findViewById(R.id.iv_misson_close);
        acceptButton = (Button)v.findViewById(R.id.bt_mission_accept);
        missionDescription = (TextView)v.findViewById(R.id.tv_mission_description);
        missionTitle = (TextView)v.findViewById(R.id.tv_mission_title);


        acceptButton.setOnClickListener(this);
        progressClickLayout = (RelativeLayout)v.findViewById(R.id.progressLayout);
        progressClickLayout.setOnClickListener(this);

        //Used to receive user Info Update Broadcast

        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.ACTION_UPDATE_USER_INFO);
        // Paired with unregisterReceiver in onDestroyView, so each later onCreateView registers
        // again only after the previous registration was released.
        getActivity().registerReceiver(infoReceiver, filter);

        //Used to receive user Note Broadcast
        IntentFilter noteFilter = new IntentFilter();
        noteFilter.addAction("com.bralatix.ble.push.note.main");
        getActivity().registerReceiver(noteReceiver, noteFilter);

        //get names for User rank
        String[] levelNames = getResources().getStringArray(R.array.level_names);
        //get image names for Rank image
        levelImageNames = getResources().getStringArray(R.array.level_image_names);
        // For names {a, b}, the loop looks up each one as a drawable in the app package and stores
        // the ids at indexes 0 and 1.
        levelImageIds = new int[levelImageNames.length];
        for (int i = 0; i < levelImageNames.length; i++) {
            levelImageIds[i] = getResources().getIdentifier(levelImageNames[i],
                    "drawable", getActivity().getApplicationInfo().packageName);
        }

        //recycle view for mission bar
        recyclerViewTask.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets displayedTasks itself, which is why onEventMainThread clears and
        // refills that list and then notifies the adapter.
        taskAdapter = new TaskAdapter(getActivity());
        taskAdapter.setTasks(displayedTasks);
        recyclerViewTask.setAdapter(taskAdapter);
        taskAdapter.setListener(new TaskItemBinder(this));




        userHeadLayout.setOnClickListener(this);
        nameText.setOnClickListener(this);
        coinButton.setOnClickListener(this);
        levelImage.setOnClickListener(this);
        levelNameText.setOnClickListener(this);
        missionBackground.setOnClickListener(this);
        missionCloseIcon.setOnClickListener(this);
        // Guests skip both the handler message 0 and the check-in request, and see the visitor
        // label instead of a name.
        if (!AppConstants.isGuest) {
            handler.sendEmptyMessage(0);

            HashMap<String, String> rp = new HashMap<String, String>();
            // The token is the raw token joined with the current timestamp, then encoded. Any
            // exception while building or sending the request is only logged, and the view is
            // still returned.
            rp.put("token", TokenEncoder.encode(AppConstants.token+""+ TimeUtil.getTimestamp()));
            try {
                HttpUtil.getForm(ApiUrls.checkInUrl, rp, new CheckInCallback(this));
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            nameText.setText(R.string.myinformation_main_visitor);
        }

        HashMap<String, String> rp = new HashMap<String, String>();

        // Runs for guests and signed-in users alike, and uses AppConstants.getToken() rather than
        // the timestamped, encoded form.
        rp.put("token", AppConstants.getToken());
        try {
            HttpUtil.getForm(ApiUrls.CAR_TYPE, rp, new CarTypeCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    final void loadTasks() {
        // Starts a fresh LoadTasksTask on each call; onResume calls it every time the fragment
        // resumes.
        new LoadTasksTask(this).execute();
    }

    @Override
    public void onResume() {
            super.onResume();
            StatService.onResume(this);
            // the tab switcher resumes a tab the fragment manager resumed already
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
            loadTasks();
            HashMap<String, String> rp =  new HashMap<String, String>();
            // Asks for a count of 3; the layout has three message rows.
            rp.put("token", TokenEncoder.encode(AppConstants.token+""+TimeUtil.getTimestamp()));
            JSONObject info = new JSONObject();
            try {
                info.put("count","3");
                rp.put("data",info.toString());
                HttpUtil.postForm(ApiUrls.MESSAGE_LIST, rp, new MessageListCallback(this));
            }catch (Exception e){
                e.printStackTrace();
            }
            HashMap<String, String> countParams  =new  HashMap<String, String>();
            // A new timestamp is taken here, so the two requests carry separately encoded tokens.
            countParams.put("token",TokenEncoder.encode(AppConstants.token+ "" + TimeUtil.getTimestamp()));
        try {
            HttpUtil.getForm(ApiUrls.USER_COUNT,countParams,new UserCountCallback(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        StatService.onPause(this);
        super.onPause();
        // Registration happens in onResume, so the subscription lasts only while the fragment is
        // resumed.
        EventBus.getDefault().unregister(this);
        // If the popup is open when the tab pauses, it is hidden at once without animation and the
        // host backgrounds are restored, so it is closed when the user returns.
        if(missionBackground.getVisibility() == View.VISIBLE){
            missionBackground.setVisibility(View.GONE);
            mainActivity.mailGroup.setBackgroundResource(R.color.transparent);
            mainActivity.mainContainer.setBackgroundResource(R.color.appgray);
            mainActivity.mainDivider.setBackgroundResource(R.color.line_color);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(infoReceiver);
        getActivity().unregisterReceiver(noteReceiver);
        // Releases the @BindView references once the view is gone; the fields assigned with
        // findViewById are not cleared here.
        unbinder.unbind();
    }

    /**
     * Priority 100 delivers this event here ahead of lower-priority subscribers on the same
     * thread. Delivery is on the main thread, so views can be changed directly.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewInfomationEvent event){
        // Type 1 only hides the progress layout, type 3 sends message 1 to the handler and type 4
        // refreshes the coin text from the current user. Any other type does nothing.
        if (event.getType() == 1) {
            progressLayout.setVisibility(View.GONE);
        }else if(event.getType() == 2){
            // Type 2 picks up to four tasks from AppConstants.userTaskList: unfinished ones first
            // in list order, then finished ones. Example: with isFinished values 1,0,1,1,0,1 the
            // first pass adds indexes 1 and 4, the second adds 0 and 2, and then it stops at four.
            // A task whose flag is neither "0" nor "1" is never shown.
            ArrayList<UserTaskListBean.Data> result = AppConstants.userTaskList.data;
            displayedTasks.clear();
            for (int i =0;i< result.size();i++){
                UserTaskListBean.Data tempData = result.get(i);
                if(tempData.isFinished.equals("0")){
                    displayedTasks.add(tempData);
                }else{
                    continue;
                }
                // The size check comes after the add, so the loop stops right after the fourth
                // task.
                if(displayedTasks.size() ==4){
                    break;
                }
            }
            //小于四个,就添加已经完成的任务
            if(displayedTasks.size()<4){
                for (int i =0;i< result.size();i++){
                    UserTaskListBean.Data tempData = result.get(i);
                    if(tempData.isFinished.equals("1")){
                        displayedTasks.add(tempData);
                    }else{
                        continue;
                    }
                    if(displayedTasks.size() ==4){
                        break;
                    }
                }
            }
            // The adapter shares displayedTasks, so this notify is what makes the in-place changes
            // appear.
            taskAdapter.notifyDataSetChanged();
            progressLayout.setVisibility(View.GONE);

        }else if(event.getType()  == 3){
            handler.sendEmptyMessage(1);
        }else if(event.getType()  == 4){
            coinText.setText(AppConstants.currentUser.getMoney()+"");
        }
    }


    @OnClick({R.id.llayout_coin, R.id.llayout_attention, R.id.llayout_fans, R.id.llayout_carType, R.id.llayout_my_share,
        R.id.cardview_message,R.id.cardview_task,R.id.llayout_collection,R.id.llayout_feedback,R.id.llayout_config,R.id.llayout_my_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llayout_my_car:
                startActivity(new Intent(getActivity(), IdentificationActivity.class));
                break;
            case R.id.llayout_coin://兑换
                startActivity(new Intent(getActivity(), ExchangeActivity.class));
                break;
            case R.id.llayout_attention://关注
                Intent intent = new Intent(getActivity(), AttentionListActivity.class);
                Bundle bundle = new Bundle();
                // The attention row and the fans row both open AttentionListActivity, with only
                // this user id as an extra.
                bundle.putString("intent_extra_userId", userData.getUserId());
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                break;
            case R.id.llayout_fans://粉丝
                Intent fansIntent = new Intent(getActivity(), AttentionListActivity.class);
                Bundle fansBundle = new Bundle();
                fansBundle.putString("intent_extra_userId", userData.getUserId());
                fansIntent.putExtras(fansBundle);
                getActivity().startActivity(fansIntent);
                break;
            case R.id.llayout_carType://身份认证
                startActivity(new Intent(getActivity(), IdentificationActivity.class));
                break;
            case R.id.llayout_my_share://我的分享
                Intent shareIntent = new Intent(getActivity(), AlbumActivity.class);
                Bundle shareBundle = new Bundle();
                // The album screen gets the user's id, name, avatar and type from the userData
                // captured at construction.
                shareBundle.putString("userId", userData.getUserId());
                shareBundle.putString("userName",userData.getUserName());
                shareBundle.putString("avatar",userData.getAvatar());
                shareBundle.putInt("userType",userData.getUserType());
                shareIntent.putExtras(shareBundle);
                getActivity().startActivity(shareIntent);
                break;
            case R.id.cardview_message://我的消息
                startActivity(new Intent(getActivity(), NewNoteActivity.class));
                // After the notes screen is opened, posts a NoteMessageEvent with 0 to any
                // subscribers.
                EventBus.getDefault().post(new NoteMessageEvent(0));
                break;
            case R.id.cardview_task://我的任务
                startActivity(new Intent(getActivity(), MyMissionActivity.class));
                break;
            case R.id.llayout_collection://我的收藏
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.llayout_feedback://意见反馈
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.llayout_config://设置
                startActivity(new Intent(getActivity(), ConfigActivity.class));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in onCreateView, so a view not held
        // in one of them falls through every branch.
        if (v == userHeadLayout) {
            if (!AppConstants.isGuest) {
                Intent i = new Intent(getActivity(), UserInfoActivity.class);
                Bundle bundle = new Bundle();
                // The user's own profile opens with an empty id and name and only the avatar
                // filled in.
                bundle.putString("userId", "");
                bundle.putString("userName", "");
                bundle.putString("avatar", userData.getAvatar());
                i.putExtras(bundle);
                startActivity(i);
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
                // The login screen slides in from the bottom; a guest tapping the name gets the
                // same transition.
                getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
            }
        }else if(v == progressClickLayout){

        }else if(v ==levelImage){
            startActivity(new Intent(getActivity(), LevelActivity.class));
        }else if(v == levelNameText){
            startActivity(new Intent(getActivity(), LevelActivity.class));
        }else if(v== nameText){
            // Tapping the name only does something for guests.
            if(AppConstants.isGuest){
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
            }
        }else if (v == missionCloseIcon) {
            // Closing slides the popup down from its resting place by the full parent height in
            // 300 ms; FadeOutAnimationListener receives the animation callbacks.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, 1);
            animation.setDuration(300);

            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(0);
            animation.setAnimationListener(new FadeOutAnimationListener(this));
            missionLayout.startAnimation(animation);
        }else if (v == acceptButton) {
            boolean shouldClose = false;


            // Dispatches on the task name. Each known action opens its screen and marks the popup
            // for an immediate close.
            if (taskAction.equals("TASK_USER_INFO_COMPLETE")) {
                Intent i = new Intent(getActivity(), UserInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userId", "");
                bundle.putString("userName", AppConstants.currentUser.getUserName());
                bundle.putString("avatar", AppConstants.currentUser.getAvatar());
                i.putExtras(bundle);
                startActivity(i);
                shouldClose = true;
            } else if (taskAction.equals("TASK_ROUTE_FIRST")) {
                // A Chinese language setting, or automatic language with a zh device locale,
                // always uses RecordActivity. Otherwise the Google map recorder is used only when
                // Play services report SUCCESS.
                if (AppConstants.languageType == AppConstants.LanguageType.SIMPLIFIED_CHINESE
                        || AppConstants.languageType == AppConstants.LanguageType.TRADITIONAL_CHINESE
                        || (AppConstants.languageType == AppConstants.LanguageType.AUTO && Locale.getDefault().getLanguage().contains("zh"))) {
                    startActivity(new Intent(getActivity(), RecordActivity.class));
                }else{
                    if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity().getApplicationContext()) != ConnectionResult.SUCCESS) {
                        startActivity(new Intent(getActivity(), RecordActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), RecordGoogleMapActivity.class));
                    }
                }

               shouldClose = true;
            } else if (taskAction.equals("TASK_EXCHANGE_FIRST")) {
                Intent intent = new Intent(getActivity(), ExchangeListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("exchangeItemCategoryId", "8");
                intent.putExtras(bundle);
                startActivity(intent);
                shouldClose = true;
            } else if (taskAction.equals("TASK_ACTIVITY_FIRST")) {
                // AppConstants.useBaiduMap selects the event list. Without it, when Play services
                // are unavailable, a long toast is shown, and for an error the user can fix, so is
                // the Play services error dialog with request code 1; no list is opened.
                if(AppConstants.useBaiduMap){
                    startActivity(new Intent(getActivity(),  EventsListBaiduFragmentActivity.class));
                }else{
                    if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity().getApplicationContext()) != ConnectionResult.SUCCESS) {
                        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity().getApplicationContext());
                        Toast.makeText(getActivity(), getActivity().getString(R.string.src_googleservicesunavailable),
                                Toast.LENGTH_LONG).show();
                        if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                            Dialog errDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(), 1);
                            if (errDialog != null) {
                                errDialog.show();
                            }
                        }
                    } else {
                        startActivity(new Intent(getActivity(), EventsListGoogleFragmentActivity.class));
                    }

                }



                shouldClose = true;
            }

            // Cleared on every tap, so a second tap before another task is chosen lands in the
            // unknown branch and only slides the popup out.
            taskAction = "";

            // A recognised action hides the popup at once and restores the host backgrounds set in
            // refreshTaskView. Otherwise the popup uses the same slide-out as the close icon.
            if (shouldClose) {
                missionBackground.setVisibility(View.GONE);
                mainActivity.mailGroup.setBackgroundResource(R.color.transparent);
                mainActivity.mainContainer.setBackgroundResource(R.color.appgray);
                mainActivity.mainDivider.setBackgroundResource(R.color.line_color);
            } else {
                // Unknown task: slide the mission popup out
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                        0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, 1);
                animation.setDuration(300);

                animation.setInterpolator(new LinearInterpolator());
                animation.setRepeatCount(0);
                animation.setAnimationListener(new FadeOutAnimationListener(this));
                missionLayout.startAnimation(animation);
            }
        }
    }
}

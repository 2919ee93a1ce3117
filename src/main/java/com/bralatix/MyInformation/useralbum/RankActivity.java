/*
 * Shows ranking lists as pages of a ViewPager, each page a UserAlbumFragment distinguished by its
 * Flag argument of 1, 2 or 3. onCreate chooses between two title bars by language: the Chinese bar
 * gets three pages and the other bar gets two. Title clicks set selectedTab, restyle the titles
 * through updateTabColors and move the pager to page selectedTab - 1. The add button asks a
 * fragment chosen by selectedTab to share a screenshot. showRewardDialog shows a full-width
 * RapRewardDialog built from reward values, and onDestroy cancels HTTP requests tied to this
 * activity.
 */
package com.bralatix.MyInformation.useralbum;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity2;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;


public class RankActivity extends CommonActivity2 implements OnClickListener,MKOfflineMapListener {
    /**
     * Tab index starting at 1: title clicks set 1 for total, 2 for week and 3 for daily, and the
     * pager page is this value minus one.
     */
    int selectedTab = 1;
    private LinearLayout allRankLayout,lastWeekRankLayout;
    private LinearLayout normalTitleLayout,specialTitleLayout;
    TextView totalTitleText,weekTitleText,dailyTitleText;
    private LinearLayout dailyTitleLayout,weekTitleLayout,totalTitleLayout;
    TextView allRankText,lastWeekRankText;
    private View allRankView, lastWeekRankView,dailyRankView;
    private ImageButton backButton,addButton;

    private ViewPager viewPager;

    private RankPagerAdapter pagerAdapter;
    /**
     * Filled in onCreate before the adapter is set; RankPagerAdapter reads it directly for both
     * the page count and each page's fragment.
     */
    public List<Fragment> fragments = new ArrayList<>();
    private Bundle bundle;

    UserAlbumFragment totalRankFragment;
    UserAlbumFragment dailyRankFragment;
    UserAlbumFragment weekRankFragment;

    /**
     * Assigned only through setHandler.
     */
    Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getIntent().getExtras();
        setContentView(R.layout.activity_rank);

        backButton = (ImageButton) findViewById(R.id.backBtn);
        addButton = (ImageButton) findViewById(R.id.addBtn);
        allRankLayout = (LinearLayout) findViewById(R.id.allrank);
        dailyTitleLayout = (LinearLayout) findViewById(R.id.ll_rank_title_daily);
        weekTitleLayout = (LinearLayout) findViewById(R.id.ll_rank_title_week);
        totalTitleLayout = (LinearLayout) findViewById(R.id.ll_rank_title_total);

        totalTitleText = (TextView) findViewById(R.id.tv_rank_title_total);
        weekTitleText = (TextView) findViewById(R.id.tv_rank_title_week);
        dailyTitleText = (TextView) findViewById(R.id.tv_rank_title_daily);

        dailyTitleLayout.setOnClickListener(this);
        weekTitleLayout.setOnClickListener(this);
        totalTitleLayout.setOnClickListener(this);

        lastWeekRankLayout= (LinearLayout) findViewById(R.id.lastweekrank);
        allRankText = (TextView) findViewById(R.id.allranktx);
        lastWeekRankText = (TextView) findViewById(R.id.lastweekranktx);
        allRankView = findViewById(R.id.allrankly);
        lastWeekRankView = findViewById(R.id.lastweekrankly);
        dailyRankView = findViewById(R.id.lastdayrankly);
        normalTitleLayout = (LinearLayout) findViewById(R.id.ll_rank_f);
        specialTitleLayout = (LinearLayout) findViewById(R.id.ll_rank_z);

        viewPager = (ViewPager) findViewById(R.id.vp);
        // Runs with the initial selectedTab of 1, so the first tab is styled as selected before
        // any click.
        updateTabColors();

        weekRankFragment = new UserAlbumFragment();
        // Each fragment gets its own new Bundle; reusing a single Bundle would leave all three
        // fragments with the last Flag written.
        bundle = new Bundle();
        bundle.putInt("Flag", 2);
        weekRankFragment.setArguments(bundle);

        totalRankFragment = new UserAlbumFragment();
        bundle = new Bundle();
        bundle.putInt("Flag", 1);
        totalRankFragment.setArguments(bundle);

        dailyRankFragment = new UserAlbumFragment();
        bundle = new Bundle();
        bundle.putInt("Flag", 3);
        dailyRankFragment.setArguments(bundle);

        // Chinese language settings, or AUTO with the locale check passing, use the three-page bar
        // with pages in the order daily, total, week; any other setting uses the two-page bar with
        // total then week.
        if(AppConstants.languageType == AppConstants.LanguageType.SIMPLIFIED_CHINESE ||
                AppConstants.languageType  == AppConstants.LanguageType.TRADITIONAL_CHINESE ||
                (AppConstants.languageType == AppConstants.LanguageType.AUTO && Locale.getDefault().getLanguage().contains(""))){
            normalTitleLayout.setVisibility(View.GONE);
            specialTitleLayout.setVisibility(View.VISIBLE);
            fragments.add(dailyRankFragment);
            fragments.add(totalRankFragment);
            fragments.add(weekRankFragment);
        }else {
            normalTitleLayout.setVisibility(View.VISIBLE);
            specialTitleLayout.setVisibility(View.GONE);
            fragments.add(totalRankFragment);
            fragments.add(weekRankFragment);
        }
        pagerAdapter = new RankPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps every page of a three-page pager alive, so switching between tabs
        // does not recreate the fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new RankPageChangeListener(this));
        backButton.setOnClickListener(this);
        allRankLayout.setOnClickListener(this);
        lastWeekRankLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);

        if (!AppConstants.addDisabled){
            addButton.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the button's space in the layout while hiding it whenever
            // addDisabled is set.
            addButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.ll_rank_title_total:
                selectedTab = 1;
                updateTabColors();
                // The page index is selectedTab - 1, so tab 1 opens page 0; which fragment sits
                // there depends on the order they were added in onCreate.
                viewPager.setCurrentItem(selectedTab - 1);
                break;
            case R.id.ll_rank_title_week:
                selectedTab = 2;
                updateTabColors();
                viewPager.setCurrentItem(selectedTab-1);
                break;
            case R.id.ll_rank_title_daily:
                selectedTab = 3;
                updateTabColors();
                viewPager.setCurrentItem(selectedTab-1);
                break;
            // These two entries of the two-page bar reuse the same numbering: lastweekrank selects
            // 1 and allrank selects 2.
            case R.id.lastweekrank:
                selectedTab = 1;
                updateTabColors();
                viewPager.setCurrentItem(selectedTab-1);
                break;
            case R.id.allrank:
                selectedTab = 2;
                updateTabColors();
                viewPager.setCurrentItem(selectedTab-1);
                break;
            case R.id.addBtn:
                // Rapid repeated taps are ignored; otherwise the fragment matched to the current
                // selectedTab is asked to share its screenshot.
                if(!ToastUtil.isRapidClickOne()){
                    if(selectedTab == 2){
                        weekRankFragment.shareScreenshot();
                    }else if(selectedTab == 1){
                        totalRankFragment.shareScreenshot();
                    }else if(selectedTab == 4){
                        dailyRankFragment.shareScreenshot();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Restyles both title bars from selectedTab. The first block colours the two texts of the
     * two-page bar. The second gives the selected one of the three titles text_color and the other
     * two cannotcomment. It also leaves exactly one of the three indicator views visible. Values
     * outside 1 to 3 change nothing in the second block.
     */
    @TargetApi(16)
    public final void updateTabColors() {
        if (2 == selectedTab) {
            allRankView.setVisibility(View.GONE);
            allRankText.setTextColor(getResources().getColor(R.color.text_color));
            lastWeekRankView.setVisibility(View.GONE);
            lastWeekRankText.setTextColor(getResources().getColor(R.color.cannotcomment));
        }
        else if (1 == selectedTab) {
            allRankView.setVisibility(View.GONE);
            allRankText.setTextColor(getResources().getColor(R.color.cannotcomment));
            lastWeekRankView.setVisibility(View.GONE);
            lastWeekRankText.setTextColor(getResources().getColor(R.color.text_color));
        }
        // With selectedTab 2, for example, weekTitleText gets text_color and lastWeekRankView is
        // the only indicator left visible.
        if (selectedTab == 1) {
            dailyRankView.setVisibility(View.VISIBLE);
            totalTitleText.setTextColor(getResources().getColor(R.color.text_color));
            lastWeekRankView.setVisibility(View.GONE);
            weekTitleText.setTextColor(getResources().getColor(R.color.cannotcomment));
            allRankView.setVisibility(View.GONE);
            dailyTitleText.setTextColor(getResources().getColor(R.color.cannotcomment));
        }
        else if (selectedTab == 2) {
            allRankView.setVisibility(View.GONE);
            totalTitleText.setTextColor(getResources().getColor(R.color.cannotcomment));
            lastWeekRankView.setVisibility(View.VISIBLE);
            weekTitleText.setTextColor(getResources().getColor(R.color.text_color));
            dailyRankView.setVisibility(View.GONE);
            dailyTitleText.setTextColor(getResources().getColor(R.color.cannotcomment));
        }
        else if (selectedTab == 3) {
            dailyRankView.setVisibility(View.GONE);
            totalTitleText.setTextColor(getResources().getColor(R.color.cannotcomment));
            lastWeekRankView.setVisibility(View.GONE);
            weekTitleText.setTextColor(getResources().getColor(R.color.cannotcomment));
            allRankView.setVisibility(View.VISIBLE);
            dailyTitleText.setTextColor(getResources().getColor(R.color.text_color));
        }
    }


    /**
     * Pages come straight from the activity's fragments list, so the page count is 2 or 3
     * depending on the title bar chosen in onCreate.
     */
    final class RankPagerAdapter extends FragmentPagerAdapter {
        private RankActivity activity;

        public RankPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
            activity = RankActivity.this;
        }

        @Override
        public Fragment getItem(int position) {
            return activity.fragments.get(position);
        }

        @Override
        public int getCount() {
            return activity.fragments.size();
        }
    }
    /**
     * Shows the reward dialog, then stretches its window to the full display width with content
     * height; setLayout runs after show() so it overrides the size the dialog takes when shown.
     */
    public final void showRewardDialog(int activeReward, int coinReward, int rank, String operation, int type) {
        RapRewardDialog rewardDialog = new RapRewardDialog(this, activeReward, coinReward, rank, operation, type);
        rewardDialog.setCanceledOnTouchOutside(true);
        rewardDialog.show();
        int width = getWindowManager().getDefaultDisplay().getWidth();
        rewardDialog.getWindow().setLayout(width, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
    }



    /**
     * A value of -1 for activeReward or coinReward means that reward is absent; the dialog picks
     * its text and icon from whichever rewards are present.
     */
    public final class RapRewardDialog extends AlertDialog  {
        private int activeReward;
        private int coinReward;
        private int rank;
        private TextView confirmText;
        private TextView cancelText;
        private TextView rankText;
        private TextView rewardText;
        private ImageView rewardImage;
        String rewardTitle;
        RankActivity rankActivity = RankActivity.this;
        int rewardType;
        public RapRewardDialog(Context context, int activeReward, int coinReward, int rank, String operation, int type) {
            super(context, R.style.Translucent_NoTitle);
            this.activeReward = activeReward;
            this.coinReward = coinReward;
            this.rank = rank;
            this.rewardTitle = operation;
            this.rewardType = type;
        }

        @Override
        protected final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.dialog_rank_reward);

            View v = this.getWindow().getDecorView();
            rankText = (TextView) v.findViewById(R.id.rankTx);
            rewardText = (TextView) v.findViewById(R.id.rewardTx);
            rewardImage = (ImageView) v.findViewById(R.id.image);
            confirmText = (TextView) v.findViewById(R.id.confirmTv);
            cancelText = (TextView) v.findViewById(R.id.cancleTv);
            // When both rewards are -1 nothing is filled and neither button gets a listener. With
            // activeReward 5 and coinReward -1 the text is layout_active+5 with the vitality icon.
            // With both present, for example coin 10 and active 5, the coin text comes first and
            // the coin icon is used.
            if(activeReward != -1 || coinReward != -1){
                if(-1 == activeReward || -1 == coinReward){
                    if(-1 != activeReward && -1 == coinReward){
                        rewardText.setText(getString(R.string.layout_active) +"+"+ activeReward);
                        rewardImage.setImageResource(R.drawable.vitality);
                    }else if(-1 == activeReward && -1 != coinReward){
                        rewardText.setText(getString(R.string.layout_lecoin) +"+"+ coinReward);
                        rewardImage.setImageResource(R.drawable.coin_up);
                    }
                }else{
                    rewardText.setText(getString(R.string.layout_lecoin) +"+"+ coinReward +" "+getString(R.string.layout_active) +"+"+ activeReward);
                    rewardImage.setImageResource(R.drawable.coin_up);
                }
                // rewardType 1, 2 or 3 selects the pair of strings placed before and after the
                // rank; any other value leaves rankText as laid out.
                if(rewardType == 1){
                    rankText.setText(getString(R.string.src_reward1) + rank + getString(R.string.src_reward2));
                }else if(rewardType == 2){
                    rankText.setText(getString(R.string.src_reward3) + rank + getString(R.string.src_reward4));
                }else if(rewardType == 3){
                    rankText.setText(getString(R.string.src_reward5) + rank + getString(R.string.src_reward6));
                }

                // The confirm listener is given this dialog and the coin reward value.
                confirmText.setOnClickListener(new RankItemClickListener(this, coinReward));

                cancelText.setOnClickListener(new DismissClickListener(this));
            }

        }

    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        // Each of the three handled event types shows a toast; for a download update the text is
        // the city name and ratio joined by a colon, and any other type is ignored.
        switch (type) {
            case MKOfflineMap.TYPE_DOWNLOAD_UPDATE: {
                // no offline map instance is held by this activity
                MKOLUpdateElement update = ((MKOfflineMap) null).getUpdateInfo(state);
                if (update != null) {
                    Toast.makeText(this, update.cityName + ":" + update.ratio, Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case MKOfflineMap.TYPE_NEW_OFFLINE:
                Toast.makeText(this, "有新离线地图安装", Toast.LENGTH_SHORT).show();
                break;
            case MKOfflineMap.TYPE_VER_UPDATE:
                Toast.makeText(this, "版本更新提示", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Lets other code supply the handler that this activity holds.
     */
    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any HttpUtil requests associated with this activity once it is being destroyed.
        HttpUtil.cancelRequests(this);
    }
}

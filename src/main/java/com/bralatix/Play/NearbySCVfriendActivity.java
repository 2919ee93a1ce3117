/*
 * Shows nearby users on two pager pages that cannot be swiped: a list, plus either a people view
 * or a map chosen by the maptype extra. The first location passed to reportLocation is posted with
 * a fresh token to the nearby-users endpoint. UserListCallback hands the reply to
 * parseNearbyUsers, which rebuilds users and pushes the same list into both pages. The add button
 * and page changes share currentTab, a one-based tab number kept one above the pager index, and
 * updateTabIcon redraws the button from it.
 */
package com.bralatix.Play;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.HashMap;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.UnScrollViewpager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NearbySCVfriendActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton backBtn, addBtn;

    private LinearLayout toBackLayout;

    private UnScrollViewpager viewPager;

    private TabPagerAdapter pagerAdapter;

    private NearbyFragment peopleFragment;

    private NearbyMapFragment mapFragment;

    private NearbyListFragment listFragment;

    /**
     * One-based: tab 1 is pager page 0 (the list) and tab 2 is page 1; onClick and
     * PageChangeListener both keep it in that range.
     */
    int currentTab = 1;// 当前选项卡

    public List<Fragment> fragments = new ArrayList<Fragment>();

    private ArrayList<NearbyPeople> users = new ArrayList<NearbyPeople>();

    RelativeLayout progressLayout;

    /**
     * 1 selects the people page (NearbyFragment) and any other value selects the map page; it
     * stays 1 if the activity starts without extras.
     */
    private int mapType = 1;

    /**
     * Both coordinates start at -999.99, and reportLocation only sends while latitude still holds
     * that value, so only the first reported location triggers a request.
     */
    private Double latitude = -999.99;

    private Double longitude = -999.99;

    public NearbySCVfriendActivity() {
        new PlainHandler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearbyfriend);
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        progressLayout.setVisibility(View.VISIBLE);

        backBtn = (ImageButton) findViewById(R.id.backBtn);
        addBtn = (ImageButton) findViewById(R.id.addBtn);

        toBackLayout = (LinearLayout) findViewById(R.id.toback);

        viewPager = (UnScrollViewpager) findViewById(R.id.vp);

        updateTabIcon();

        toBackLayout.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        addBtn.setOnClickListener(this);

        Bundle mapT = getIntent().getExtras();

        // Without extras no fragment is created, the pager gets zero pages and the fragment fields
        // stay null.
        if (mapT != null) {
            mapType = mapT.getInt("maptype");
            if (mapType == 1) {
                listFragment = new NearbyListFragment();
                peopleFragment = new NearbyFragment();
                fragments.add(listFragment);
                fragments.add(peopleFragment);
            } else {
                listFragment = new NearbyListFragment();
                mapFragment = new NearbyMapFragment();
                fragments.add(listFragment);
                fragments.add(mapFragment);
            }
        }

        // The adapter reads the fragments list live, so the list must be filled before the adapter
        // is set on the pager.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither fragment is torn down while the other is
        // shown.
        viewPager.setOffscreenPageLimit(2);

        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * The response must carry code and message, and data is read only on the success code. Each
     * entry becomes a NearbyPeople with only the keys it holds set. Any exception, including a
     * missing key or a null fragment field, ends parsing silently.
     */
    public final void parseNearbyUsers(JSONObject response) {
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                JSONArray data = response.getJSONArray("data");
                users.clear();
                int index = 0;
                for (; index < data.length(); index++) {
                    JSONObject userItem = data.getJSONObject(index);
                    NearbyPeople item = new NearbyPeople();

                    String avatar = "";
                    if (userItem.has("avatar")) {
                        avatar = userItem.getString("avatar");
                        item.setAvatar(avatar);
                    } else {
                        item.setAvatar("");
                    }
                    if (userItem.has("userName"))
                        item.setUserName(userItem.getString("userName"));

                    if (userItem.has("distance"))
                        item.setDistance(userItem.getString("distance"));

                    if (userItem.has("userId"))
                        item.setUserId(userItem.getString("userId"));

                    if (userItem.has("latitude"))
                        item.setLatitude(userItem.getDouble("latitude"));

                    if (userItem.has("longitude"))
                        item.setLongitude(userItem.getDouble("longitude"));

                    if (userItem.has("age"))
                        item.setAge(userItem.getInt("age"));

                    if (userItem.has(""))
                        item.setSex(userItem.getInt(""));

                    if (userItem.has("lastTime"))
                        item.setLastTime(userItem.getString("lastTime"));

                    if (userItem.has("userType"))
                        item.setUserType(userItem.getInt("userType"));

                    users.add(item);
                }

                // The same users list goes to the list page and to whichever second page onCreate
                // built, so mapType must match the fragments created there.
                if (mapType == 1) {
                    peopleFragment.showPeople(users);
                    listFragment.setItems(users);
                } else {
                    mapFragment.showNearbyMarkers(users);
                    listFragment.setItems(users);
                }
            }
        } catch (Exception e) {
            new StringBuilder("").append(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
            case R.id.toback:
                finish();
                break;
            case R.id.addBtn:
                // Toggles between the two tabs: from tab 1 it moves to tab 2 and pager page 1, and
                // from tab 2 it goes back to tab 1 and page 0.
                if (1 == currentTab) {
                    currentTab++;
                    updateTabIcon();
                    viewPager.setCurrentItem(currentTab - 1);
                } else {
                    currentTab = 1;
                    updateTabIcon();
                    viewPager.setCurrentItem(currentTab - 1);
                }
                break;
            default:
                break;
        }
    }

    public final void reportLocation(Double lati, Double longi) {
        // Guards on the initial latitude value, so later calls with new coordinates change
        // nothing.
        if (latitude == -999.99 || latitude == -999.99) {

            latitude = lati;
            longitude = longi;

            // Without a token the request is skipped, the progress overlay is hidden and a
            // data-missing toast is shown.
            if (null != AppConstants.token) {
                new TimeUtil();
                HashMap<String, String> params = new HashMap<String, String>();
                JSONObject object = new JSONObject();
                try {
                    // The token is encoded from the stored token joined with the current
                    // timestamp, so each request carries a new value.
                    String token = TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp());

                    params.put("token", token);

                    object.put("latitude", latitude);
                    object.put("longitude", longitude);
                    // data is a JSON string holding the coordinates and a fixed mapType of 3,
                    // independent of this activity's mapType field.
                    object.put("mapType", 3);

                    params.put("data", object.toString());

                    // The progress overlay stays visible until UserListCallback.onSuccess hides
                    // it.
                    HttpUtil.postWithTag(NearbySCVfriendActivity.this, ApiUrls.nearbyUsersUrl, params, new UserListCallback(this));

                } catch (Exception e) {
                    progressLayout.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else {
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(NearbySCVfriendActivity.this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Tab 1 shows the btn_near icon and any other tab shows the list_btn icon.
     */
    public final void updateTabIcon() {
        if (1 == currentTab) {
            addBtn.setImageResource(R.drawable.btn_near);
        } else {
            addBtn.setImageResource(R.drawable.list_btn);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After destruction, getUsers returns null.
        users = null;
    }

    /**
     * Pages come straight from the outer activity's fragments list, in the order onCreate added
     * them.
     */
    final class TabPagerAdapter extends FragmentPagerAdapter {
        private NearbySCVfriendActivity activity;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            activity = NearbySCVfriendActivity.this;
        }

        @Override
        public final int getCount() {
            return activity.fragments.size();
        }

        @Override
        public final Fragment getItem(int pos) {
            return activity.fragments.get(pos);
        }
    }

    public final ArrayList<NearbyPeople> getUsers() {
        return users;
    }

}

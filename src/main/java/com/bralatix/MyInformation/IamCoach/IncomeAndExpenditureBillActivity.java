/*
 * Lists the coach's income and expenditure bills in a pull-to-refresh list, with a popup status
 * filter behind the title bar button. loadBills posts the encoded token to incomeBillUrl, adding
 * approveStatus in the "data" field when it is positive, and loadMoreBills posts the same with
 * pageIndex + 1. Replies are parsed by replaceBills, which rebuilds the shared bills list and
 * resets pageIndex to 1, and by appendBills, which adds a page and advances pageIndex; both notify
 * the BuyLogAdapter that reads the same list. A page of 30 or more entries switches the list to
 * pull from both ends so more can be loaded, and a shorter page switches it back to pull-down
 * only. RefreshTask and LoadMoreTask wait one second off the main thread, then start the reload or
 * the next-page request.
 */
package com.bralatix.MyInformation.IamCoach;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.MyCars.Map.TextListAdapter;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class IncomeAndExpenditureBillActivity extends CommonActivity implements View.OnClickListener {

    RelativeLayout progressLayout;

    /**
     * Its mode also acts as the "more pages" flag: BOTH when the last reply looked full,
     * PULL_FROM_START otherwise.
     */
    PullToRefreshListView pullListView;

    private BuyLogAdapter billAdapter;

    /**
     * The same list instance is given to BuyLogAdapter and is only changed through clear and add,
     * so the adapter keeps seeing it; notifyDataSetChanged must follow each change.
     */
    private ArrayList<BuyLogItem> bills = new ArrayList<BuyLogItem>();

    private ImageButton backButton;
    private TextView titleText;
    private ImageButton moreButton;
    /**
     * Four labels in the order they are added in onCreate: all, pending, passed and not passed;
     * clicks on them go to PopupItemClickListener.
     */
    private ArrayList<String> filterItems;
    private TextListAdapter filterAdapter;
    private ListView filterList;
    /**
     * Built on the first tap of the more button and reused on later taps.
     */
    PopupWindow filterPopup;
    private View filterView;
    
    /**
     * The number of the last page held in bills, 1 after a fresh load; loadMoreBills requests the
     * page after it.
     */
    private int pageIndex = 1;
    
    /**
     * -99 means no filter: zero or any negative value is left out of requests, and only positive
     * values are sent as approveStatus.
     */
    int approveStatus = -99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_listview);
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        titleText = (TextView) findViewById(R.id.titleTx);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        moreButton = (ImageButton) findViewById(R.id.addBtn);
        pullListView = (PullToRefreshListView) findViewById(R.id.listV);
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        moreButton.setImageResource(R.drawable.more);
        moreButton.setVisibility(View.VISIBLE);

        billAdapter = new BuyLogAdapter(IncomeAndExpenditureBillActivity.this, bills);
        pullListView.setAdapter(billAdapter);
        pullListView.setOnRefreshListener(new IncomeBillRefreshListener(IncomeAndExpenditureBillActivity.this));
        // Shown before the first load; while it is visible, taps on the more button are ignored.
        progressLayout.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        filterItems = new ArrayList<String>();
        filterItems.add(getString(R.string.src_all));
        filterItems.add(getString(R.string.pending));
        filterItems.add(getString(R.string.audited_pass));
        filterItems.add(getString(R.string.audited_unpass));
        titleText.setText(getString(R.string.income_and_expenditure_bill));
        loadBills();
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     * 
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.backBtn:
            finish();
            break;
        case R.id.addBtn:
            // Ignoring the tap while loading keeps the filter from changing while a request is in
            // flight.
            if (this.progressLayout.getVisibility() != View.VISIBLE) {
                if (this.filterPopup == null) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
                    this.filterView = inflater.inflate(R.layout.pop_group_list, null);
                    filterView.setBackgroundResource(R.drawable.more_pop);
                    this.filterList = ((ListView) this.filterView.findViewById(R.id.listV));
                    ColorDrawable grayDrawable = (ColorDrawable) getResources().getDrawable(R.color.line_color);
                    this.filterList.setDivider(grayDrawable);
                    this.filterList.setDividerHeight(DisplayUtil.dpToPx(1.0F));
                    this.filterAdapter = new TextListAdapter(this, this.filterItems);
                    this.filterList.setAdapter(this.filterAdapter);
                    TextView mockText = new TextView(this);
                    mockText.setTextSize(17.0F);
                    // The popup width is the width of this label at 17sp plus 55 dp, which assumes
                    // audited_unpass is the widest label.
                    int maxWidth = (int) DisplayUtil.measureTextWidth(mockText, getString(R.string.audited_unpass));
                    // The height is 40 dp per item plus (items + 4) dp for dividers and margin;
                    // with 4 items that is 160 dp + 8 dp, about 168 dp.
                    this.filterPopup = new PopupWindow(this.filterView, maxWidth + DisplayUtil.dpToPx(55.0F), DisplayUtil.dpToPx(40.0F)
                            * this.filterItems.size() + DisplayUtil.dpToPx(this.filterItems.size() + 5 - 1));
                }
                this.filterAdapter.notifyDataSetChanged();
                this.filterPopup.setFocusable(true);
                this.filterPopup.setOutsideTouchable(true);
                this.filterPopup.setOnDismissListener(new PopupDismissListener());
                // On older Android versions a PopupWindow closes on outside touches and the back
                // key only when it has a non-null background drawable.
                this.filterPopup.setBackgroundDrawable(new BitmapDrawable());
                getSystemService("window");
                int xOffset = 0;
                // Centres the popup under the button: a 100 px button and a 240 px popup give 50 -
                // 120 = -70, shifting the popup 70 px left.
                xOffset = v.getWidth() / 2 - this.filterPopup.getWidth() / 2;
                this.filterPopup.showAsDropDown(v, xOffset, 0);
                // Set again each time the popup opens, replacing the previous listener.
                this.filterList.setOnItemClickListener(new PopupItemClickListener(IncomeAndExpenditureBillActivity.this));
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    // get data list from net work.
    private void loadBills() {
        
        // Without a token nothing is sent and only a data-lost toast appears.
        if (AppConstants.token != null) {
            progressLayout.setVisibility(View.VISIBLE);
            TimeUtil t = new TimeUtil();
            HashMap<String, String> params = new HashMap<String, String>();
            JSONObject object = new JSONObject();
            try {
                String beforeTokenEncode = AppConstants.token + "" + t.getTimestamp();
                String token = TokenEncoder.encode(beforeTokenEncode);
                params.put("token", token);
                // The first-page request carries no pageIndex; with no filter it has no "data"
                // field, so only the token is posted.
                if (approveStatus > 0) {
                    object.put("approveStatus", approveStatus);
                    params.put("data", object.toString());
                }
                params.toString();
                HttpUtil.postWithTag(IncomeAndExpenditureBillActivity.this, ApiUrls.incomeBillUrl, params,
                        new IncomeFirstPageCallback(IncomeAndExpenditureBillActivity.this));
            } catch (Exception e) {
                new StringBuilder("").append(e);
                e.printStackTrace();

            }

        } else {
            Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Synchronized with appendBills on the activity, so the two never change bills at the same
     * time. It expects {"code", "message", "data": {"data": [...]}}. On success it clears bills
     * before adding, so a reply replaces the list and is not merged into it.
     */
    public final synchronized void replaceBills(JSONObject object) {
        try {
            String successCode = object.getString("code");
            String message = object.getString("message");
            String json = object.toString();
            if (successCode.equals(AppConstants.SUCCESS_CODE)) {
                bills.clear();
                JSONObject first = object.getJSONObject("data");
                JSONArray array = first.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject m = array.getJSONObject(i);
                    BuyLogItem item = new BuyLogItem();
                    if (m.has("transactionId")) {
                        String transactionId = m.getString("transactionId");
                    }
                    // Each key is optional: a missing field leaves the BuyLogItem default for it,
                    // and the entry is still added.
                    if (m.has("type")) {
                        int type = m.getInt("type");
                        item.setType(type);
                    }
                    if (m.has("money")) {
                        double money = m.getDouble("money");

                        item.setAmount(money);
                    }
                    if (m.has("createTime")) {
                        String createTime = m.getString("createTime");
                        item.setTime(createTime);
                    }
                    if (m.has("approveStatus")) {
                        int approveStatus = m.getInt("approveStatus");
                        item.setStatus(approveStatus);
                    }
                    bills.add(item);
                }
                // A reply of 30 or more entries is taken to mean more may follow, which enables
                // pull-up: 30 entries give BOTH, 29 give pull-down only.
                if (30 <= bills.size()) {
                    pullListView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                billAdapter.notifyDataSetChanged();
                // Resets paging so the next loadMoreBills asks for page 2.
                pageIndex = 1;
            } else {
                // A non-success code leaves the current list untouched and shows a list-failed
                // toast.
                Toast.makeText(IncomeAndExpenditureBillActivity.this, getString(R.string.src_getlistfail), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any parse failure, such as a missing code, data or array, is swallowed. The adapter
            // is still notified, so the list shows whatever entries were added before the failure.
            billAdapter.notifyDataSetChanged();
            new StringBuilder("").append(e);
        }
    }

    /**
     * Same reply shape and parsing as replaceBills, but it adds to the existing list without
     * clearing it.
     */
    public final synchronized void appendBills(JSONObject object) {
        try {
            String successCode = object.getString("code");
            String message = object.getString("message");
            if (successCode.equals(AppConstants.SUCCESS_CODE)) {
                JSONObject first = object.getJSONObject("data");
                JSONArray array = first.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject m = array.getJSONObject(i);
                    BuyLogItem item = new BuyLogItem();
                    if (m.has("transactionId")) {
                        String transactionId = m.getString("transactionId");
                    }
                    if (m.has("type")) {
                        int type = m.getInt("type");
                        item.setType(type);
                    }
                    if (m.has("money")) {
                        double money = m.getDouble("money");

                        item.setAmount(money);
                    }
                    if (m.has("createTime")) {
                        String createTime = m.getString("createTime");
                        item.setTime(createTime);
                    }
                    if (m.has("approveStatus")) {
                        int approveStatus = m.getInt("approveStatus");
                        item.setStatus(approveStatus);
                    }
                    bills.add(item);
                }
                // A short page ends paging by turning pull-up off; a full 30-entry page keeps the
                // current mode.
                if (array.length() < 30) {
                    pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                billAdapter.notifyDataSetChanged();
                // Incremented only on success, so a failed page is requested again with the same
                // number next time.
                pageIndex++;
            } else {
                Toast.makeText(IncomeAndExpenditureBillActivity.this, getString(R.string.src_getcommentlistfail), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            billAdapter.notifyDataSetChanged();
            new StringBuilder("").append(e);
        }
    }
    
    public final void filterByStatus() {
        // Reloads from the first page using the approveStatus currently set on the activity, so
        // that field must be assigned before this call.
        new StringBuilder().append(approveStatus).append("filter");
        loadBills();
    }

    // Requests the next page of bills.
    static void loadMoreBills(IncomeAndExpenditureBillActivity activity) {
        // Reads pageIndex and approveStatus from the given activity; unlike loadBills, it does not
        // show the progress layout.
        if (AppConstants.token != null) {

            TimeUtil t = new TimeUtil();
            HashMap<String, String> params = new HashMap<String, String>();
            JSONObject object = new JSONObject();
            try {

                String beforeTokenEncode = AppConstants.token + "" + t.getTimestamp();
                String token = TokenEncoder.encode(beforeTokenEncode);
                params.put("token", token);
                // pageIndex goes as a string, for example "2" after a fresh load, while
                // approveStatus goes as a number.
                object.put("pageIndex", String.valueOf(activity.pageIndex + 1));
                if (activity.approveStatus > 0) {
                    object.put("approveStatus", activity.approveStatus);
                }
                params.put("data", object.toString());
                HttpUtil.postWithTag(activity, ApiUrls.incomeBillUrl, params, new IncomeLoadMoreCallback(activity));
            } catch (Exception e) {
                // Failures are only logged, and pageIndex stays unchanged.
                new StringBuilder("").append(e);
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Delays a full reload by one second. onPostExecute runs on the main thread, which is why it
     * can call loadBills and touch the list view.
     */
    final class RefreshTask extends AsyncTask<Object, Object, Object> {

        private IncomeAndExpenditureBillActivity activity;
        
        RefreshTask(){
            super();
            activity = IncomeAndExpenditureBillActivity.this;
        }

        @Override
        protected final void onPostExecute(Object result) {
            String text = (String) result;

            activity.loadBills();
            // The refresh indicator is cleared when the request is sent, not when its reply
            // arrives.
            activity.pullListView.onRefreshComplete();

            super.onPostExecute(text);
        }

        @Override
        protected final Object doInBackground(Object... params) {
            return simulateDelay();
        }

        private String simulateDelay() {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return "Added after refresh...I add";
        }

    }

    /**
     * Same one-second delay, then it requests the next page; it does not call onRefreshComplete
     * itself.
     */
    final class LoadMoreTask extends AsyncTask<Object, Object, Object> {

        private IncomeAndExpenditureBillActivity activity;
        
        LoadMoreTask(){
            super();
            activity = IncomeAndExpenditureBillActivity.this;
        }

        @Override
        protected final void onPostExecute(Object result) {

            String text = (String) result;
            IncomeAndExpenditureBillActivity.loadMoreBills(activity);
            super.onPostExecute(text);
        }

        @Override
        protected final Object doInBackground(Object... params) {
            return simulateDelay();
        }

        private String simulateDelay() {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return "Added after refresh...I add";
        }

    }
}

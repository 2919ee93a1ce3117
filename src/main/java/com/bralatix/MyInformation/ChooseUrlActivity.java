/*
 * Screen with a two-entry list, a back button and a save label. Clicks on the list items, the back
 * button and the save label are each handled by a separate listener object that gets this
 * activity. The static logout helper shows a loading indicator and posts a time-stamped encoded
 * token to the logout endpoint, and ChooseUrlLogoutCallback handles the reply.
 */
package com.bralatix.MyInformation;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;

public class ChooseUrlActivity extends CommonActivity {
    private TextView saveTextView;
    private ImageButton backButton;
    private ListView chooseListView;
    private ArrayAdapter<String> adapter;
    /**
     * Backing list for the ArrayAdapter; the adapter reads it by reference, so changes need an
     * adapter refresh to show.
     */
    ArrayList<String> urlList = new ArrayList();
    /**
     * Starts as an empty string until something assigns a choice.
     */
    String selectedUrl = "";

    /**
     * Static and package-visible so the helper listener classes can call it with the activity.
     * Exceptions from postForm are only printed.
     */
    static void logout(ChooseUrlActivity activity) {
        LoadingDialogUtil.showLoading(activity);
        HashMap<String, String> para = new HashMap<String, String>();
        para.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
        try {
            HttpUtil.postForm(ApiUrls.LOGOUT_URL, para, new ChooseUrlLogoutCallback(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_chooseurl_activity);
        this.backButton = (ImageButton) findViewById(R.id.backBtn);
        this.saveTextView = (TextView) findViewById(R.id.saveTv);
        this.chooseListView = (ListView) findViewById(R.id.chooseListView);
        this.backButton.setOnClickListener(new ChooseUrlCloseListener(this));
        // The list starts with two empty strings, so the ListView shows two blank rows.
        this.urlList.add("");
        this.urlList.add("");
        this.adapter = new ArrayAdapter(this, 17367043, this.urlList);
        this.chooseListView.setAdapter(this.adapter);
        this.chooseListView.setOnItemClickListener(new ChooseUrlItemClickListener(this));
        this.saveTextView.setOnClickListener(new ChooseUrlConfirmListener(this));
    }
}

/*
 * Shows one exchange item or feature and starts its purchase. onCreate either binds the extras it
 * was launched with, or, when a nonzero "code" extra is present, posts a feature-detail request
 * whose ItemDetailCallback later calls bindData with a bundle it builds. bindData fills the fields
 * that onClick reads to make the purchase, so the buy button only acts on this item after binding
 * has run. For type 1 the buy button opens BuyActivity for a result, and this screen closes when
 * that returns result 10; other types post a purchase request directly.
 */
package com.bralatix.MyInformation.exchange;

import com.bralatix.util.ByteUtils;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoginChecker;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.X5WebView;


import java.util.Arrays;

import org.json.JSONObject;

/**
 * Item detail activity.
 */
public class ItemDetailActivity extends CommonActivity implements View.OnClickListener {
    /** Back button. */
    private ImageButton backBtn;
    /** Name text. */
    private TextView nameText;
    /** Need level number. */
    private TextView levelText;
    /** Support car type. */
    private TextView carTypeText;
    /** Exchange/buy button. */
    private TextView buyButton;
    /** Need money. */
    private TextView money;
    /** Title text. */
    private TextView tvTitle;
    /** Describe text. */
    private X5WebView description;
    /** Limit area text. */
    private TextView limitText;
    /** Limit area layout. */
    private LinearLayout llLimitArea;
    /** Card type layout. */
    private LinearLayout llCardType;
    /** Item type. */
    private int type;
    /** Item Id. */
    private String itemId;
    /** Item name. */
    private String name;
    /** Item money. */
    private int moneyAmount;
    /** Item level limit. */
    private int level;
    /** Item area limit. */
    private String area;
    
    /**
     * Set in bindData from the "Code" extra, which is a different key from the lowercase "code"
     * extra that onCreate reads.
     */
    int code = 0;
    
    /**
     * Package-visible so that ItemDetailCallback can hide the overlay when the detail reply
     * arrives or fails.
     */
    RelativeLayout progressLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getIntent().getExtras();

        setContentView(R.layout.activity_item_detail);

        backBtn = (ImageButton) findViewById(R.id.backBtn);
        llLimitArea = (LinearLayout) findViewById(R.id.limitarea);
        nameText = (TextView) findViewById(R.id.name);
        carTypeText = (TextView) findViewById(R.id.supportcartype);
        llCardType = (LinearLayout) findViewById(R.id.supportcartypely);
        buyButton = (TextView) findViewById(R.id.buy);
        levelText = (TextView) findViewById(R.id.level);
        description = (X5WebView) findViewById(R.id.description);
        limitText = (TextView) findViewById(R.id.area);
        money = (TextView) findViewById(R.id.money);
        tvTitle = (TextView) findViewById(R.id.titleTx);
        
        progressLayout = (RelativeLayout) findView(R.id.progressLayout);
        
        backBtn.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        
        // A feature code means the item details are loaded from the server first
        int code = args.getInt("code", 0);
        
        // This local hides the field of the same name; with a nonzero code the screen waits for
        // the server, and the field is set later through bindData.
        if (code != 0) {
        	progressLayout.setVisibility(View.VISIBLE);
        	
    		HashMap<String, String> params = new HashMap<String, String>();
    		// The token is the encoded joining of the stored token and the current timestamp, so
    		// it changes with each request's time.
    		params.put("token", TokenEncoder.encode(AppConstants.token + ""
    				+ TimeUtil.getTimestamp()));
    		JSONObject dataJson = new JSONObject();
    		try {
    			// The body is a JSON object that carries the code as "carFeatureCode" and is sent
    			// as the form field "data".
    			dataJson.put("carFeatureCode", code);
    			
    			params.put("data", dataJson.toString());
    			new StringBuilder("233").append(params.toString());
    			
    			// The callback is given the code so it can return it under "Code" in the bundle it
    			// passes to bindData.
    			HttpUtil.postForm(ApiUrls.featureDetailUrl, params, new ItemDetailCallback(ItemDetailActivity.this, code));
    			
    		} catch (Exception e) {
    			// If building the request fails here, the progress overlay stays visible and
    			// nothing is bound.
    			e.printStackTrace();
    		}
        } else {
        	bindData(args);
        }

    }

    /**
     * Copies the bundle into fields and views. It is called from onCreate with the launch extras
     * and from ItemDetailCallback with a server-built bundle, which always has type 2.
     */
    void bindData(Bundle args) {
        type = args.getInt("type");
        code = args.getInt("Code", 0);
        
        name = args.getString("name", "");
        nameText.setText(name);
        this.tvTitle.setText(name);

        level = args.getInt("level", 0);
        // The level number is followed directly by the resource suffix text.
        levelText.setText(level + getString(R.string.src_atlesatlevel));

        // The description view does not take focus, and it is zoomed out with wide viewport and
        // overview mode so the HTML page fits the view width.
        description.setFocusable(false);
        description.getSettings().setUseWideViewPort(true);
        description.getSettings().setLoadWithOverviewMode(true);
        description.setInitialScale(39);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            description.getSettings().setMixedContentMode(0);
        }
        // The description extra is loaded as an HTML document, and relative links in it resolve
        // against ApiUrls.baseUrl.
        description.loadDataWithBaseURL(ApiUrls.baseUrl,
                args.getString("description"), "text/html", "UTF-8", null);

        itemId = args.getString("", "");
        moneyAmount = args.getInt("money", 0);
        money.setText(moneyAmount + "");
        
        // Type 1 shows the area limit row and hides car types; every other type does the reverse.
        if (1 == type) {
            llLimitArea.setVisibility(View.VISIBLE);
            llCardType.setVisibility(View.GONE);
            
            area = args.getString("area", "");
            if (!area.equals("")) {
                // The -1 limit keeps empty trailing parts, so "a|b" gives two parts and the lookup
                // receives ("a", "b", ""), while "a||" gives three parts with two empty ones.
                String[] arr = area.split("\\|", -1);
                String[] strings = null;
                if (1 == arr.length) {
                    strings = CityPickerPopup.lookupAddressNames(this, arr[0], "", "");
                } else if (2 == arr.length) {
                    strings = CityPickerPopup.lookupAddressNames(this, arr[0], arr[1], "");
                } else if (3 == arr.length) {
                    strings = CityPickerPopup.lookupAddressNames(this, arr[0], arr[1], arr[2]);
                }

                // The three looked-up names are joined with single spaces.
                limitText.setText(strings[0] + " " + strings[1] + " " + strings[2]);
            } else {
                limitText.setText("");
            }
        } else {
            String cartypes = args.getString("supportcartype", "");
            if (!cartypes.equals("")) {
                // Without a limit, trailing empty parts are dropped, and the loop below skips
                // empty inner parts; for example, "1||3" yields two names, each followed by two
                // spaces.
                String[] arr = cartypes.split("\\|");
                new StringBuilder(cartypes + " " + Arrays.toString(arr) + arr.length);
                String cartypestr = "";
                for (String cartype:arr) {
                    if (!cartype.equals("")) {
                    	// A part that is not an integer keeps the fallback 99 for the name lookup;
                    	// only names that come back non-empty are appended.
                    	int cartypeInt = 99;
                    	
                    	try {
							cartypeInt = Integer.parseInt(cartype);
						} catch (Exception e) {
							
						}
                    	
                        String cartypeS = ByteUtils.getCarTypeName(cartypeInt);
                        if (!cartypeS.equals("")) {
                            cartypestr = cartypestr + cartypeS + "  ";
                        }
                    }
                }
                carTypeText.setText(cartypestr);
            } else {
                carTypeText.setText("");
            }
            // The car type row is shown only after its text is set, and the area row is hidden.
            llCardType.setVisibility(View.VISIBLE);
            llLimitArea.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.backBtn:
            finish();
            break;
        case R.id.buy:
            // Guests are sent to the login check instead of buying.
            if (AppConstants.isGuest) {
                LoginChecker.getInstance().checkLogin(this);
            } else {
                // Type 1 purchases go through BuyActivity with request code 10, whose success path
                // sets result 10 and brings onActivityResult here.
                if (1 == type) {
                    Intent intent = new Intent(ItemDetailActivity.this, BuyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    bundle.putString("name", name);
                    bundle.putString("area", area);
                    bundle.putInt("level", level);
                    bundle.putInt("money", moneyAmount);
                    bundle.putString("", itemId);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 10);
                } else {
                    String id = itemId;
                    // Without a stored token, only a toast is shown and no request is sent.
                    if (AppConstants.token != null) {
                        TimeUtil timeUtil = new TimeUtil();
                        HashMap<String, String> params = new HashMap<String, String>();
                        JSONObject dataJson = new JSONObject();
                        try {
                            String url;
                            if (1 == type) {
                                url = ApiUrls.exchangeUrl;
                            } else {
                                url = ApiUrls.featureBuyUrl;
                            }

                            // The token is built the same way as in onCreate, from the stored
                            // token and the current timestamp.
                            params.put("token",
                                    TokenEncoder.encode(AppConstants.token + ""
                                            + TimeUtil.getTimestamp()));
                            if (1 == type) {
                                dataJson.put("exchangeItemId", id);
                            } else {
                                dataJson.put("", id);
                            }

                            params.put("data", dataJson.toString());
                            new StringBuilder(params.toString() + url);
                            // The reply is handled by ItemBuyCallback, which is given this
                            // activity.
                            HttpUtil.postForm(url, params, new ItemBuyCallback(this));
                        } catch (Exception e) {
                            new StringBuilder("" + e);
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the pair request 10 and result 10 closes this screen, so after a finished exchange
        // the user lands on the screen before this one.
        if ((requestCode == 10) && (resultCode == 10)) {
            finish();
        }
    }
    
}

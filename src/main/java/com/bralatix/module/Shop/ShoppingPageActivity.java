/*
 * Purchase form for one campus good passed in the launching intent. initView binds the views,
 * picks which discount options to show, loads the image and builds spec entries from the good's
 * JSON. initData requests the saved delivery addresses, and onHttpResponse flags the default one.
 * Package-private fields such as numEdit, sCodeEdit, checkCodeImage, stock, attributes,
 * specAdapter, progressLayout and destroyed are read and changed directly by the helper listener
 * and callback classes. Submitting checks stock, address and currency cap, then posts the order
 * with an OrderSubmitCallback that opens the pay page.
 */
package com.bralatix.module.Shop;

import com.bralatix.util.ToastUtil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.HttpConnect.Api.ShopApiManager;
import com.bralatix.JavaBean.Shop.Address;
import com.bralatix.MyInformation.CampusOnly.CampusGood;
import com.bralatix.MyInformation.CampusOnly.FlowTagBuilder;
import com.bralatix.MyInformation.CampusOnly.OrderSelection;
import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;
import com.bralatix.module.base.BaseActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.FlowLayout;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校园专享 好物小铺
 */

public class ShoppingPageActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton backButton;
    private Button submitButton;
    private ImageView goodsImage;
    private TextView goodsName;
    private TextView priceText;
    /**
     * Quantity field: GoodsHandler and QuantityFocusListener write "1" into it, and submit parses
     * it as the order count.
     */
    EditText numEdit;
    //享受优惠布局
    private LinearLayout preferentialLayout;
    //虚拟币+数量布局
    private LinearLayout currencyAmountLayout;
    //虚拟币布局
    private LinearLayout currencyLayout;
    //S码布局
    private LinearLayout sCodeLayout;
    //使用虚拟币
    private TextView currencyText;
    //使用S码
    private TextView sCodeText;
    //数量
    private TextView currencyAmountText;
    //剩余虚拟币
    private TextView currencyOwnText;
    //虚拟币
    EditText currencyEdit;
    //S码
    EditText sCodeEdit;
    private EditText remarkEdit;
    /**
     * Null until the address-list reply arrives or AddressActivity returns a list; submit refuses
     * while it is null or empty.
     */
    private ArrayList<Address> addresses;
    //增加地址布局
    private LinearLayout addAddressLayout;
    //收货人-手机号-收货地址详情
    private TextView deliveryText;
    private TextView addBtn, minusBtn;
    //产品规格
    private FlowLayout flowLayout;
    /**
     * Its selected index points into attributes, and a negative index means no spec is selected.
     */
    com.bralatix.MyInformation.CampusOnly.FlowTagBuilder specAdapter;
    private CampusGood goods;
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * One entry per spec: orderId holds attributeName, label holds goodsStockId and index holds
     * the stock count.
     */
    ArrayList<OrderSelection> attributes = new ArrayList<>();
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    //勾型图标
    ImageView checkCodeImage;
    //可用虚拟币上限
    int maxCurrency;


    /**
     * Overlay shown while submitting; the early returns in submit and the paths in
     * OrderSubmitCallback hide it again.
     */
    RelativeLayout progressLayout;

    /**
     * Starts at 1 and is changed only by the plus and minus buttons, which write it back into the
     * field.
     */
    int count = 1;
    /**
     * Set in onDestroy and read by CouponCheckCallback to skip toasts after the page is gone.
     */
    boolean destroyed = false;
    /**
     * Replaced by GoodsHandler with the selected spec's count; a value of 0 makes submit report
     * the good as sold out.
     */
    int stock = 100;

    private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomView(R.layout.activity_campus_buy_page);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        addBtn = (TextView) findViewById(R.id.add);
        deliveryText = (TextView) findViewById(R.id.changedelivery);
        minusBtn = (TextView) findViewById(R.id.minus);
        goodsName = (TextView) findViewById(R.id.name);
        priceText = (TextView) findViewById(R.id.price);
        sCodeLayout = (LinearLayout) findViewById(R.id.llayout_s_code);
        findViewById(R.id.address);
        goodsImage = (ImageView) findViewById(R.id.image);
        checkCodeImage = (ImageView) findViewById(R.id.checkscode);
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);

        numEdit = (EditText) findViewById(R.id.num);
        sCodeEdit = (EditText) findViewById(R.id.scode);
        remarkEdit = (EditText) findViewById(R.id.remark);

        addAddressLayout = (LinearLayout) findViewById(R.id.addadress);
        findViewById(R.id.addressdetail);

        submitButton = (Button) findViewById(R.id.submit);
        flowLayout = (FlowLayout) findViewById(R.id.gv);

        // Neutral icon until CouponCheckCallback sets it to valid or invalid.
        checkCodeImage.setImageResource(R.drawable.campus_selcect_no);

        //享受优惠
        preferentialLayout = (LinearLayout) findViewById(R.id.llayout_preferential);
        //虚拟币数量
        currencyAmountLayout = (LinearLayout) findViewById(R.id.llayout_currency_amount);
        //虚拟币
        currencyLayout = (LinearLayout) findViewById(R.id.llayout_currency);
        currencyText = (TextView) findViewById(R.id.tv_currency);
        sCodeText = (TextView) findViewById(R.id.tv_s_code);
        currencyAmountText = (TextView) findViewById(R.id.tv_currency_amount);
        currencyOwnText = (TextView) findViewById(R.id.tv_currency_own);
        currencyEdit = (EditText) findViewById(R.id.edt_currency);

        currencyText.setOnClickListener(this);
        sCodeText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        addAddressLayout.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        minusBtn.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Each listener keeps a reference to this activity and acts on its shared fields.
        numEdit.addTextChangedListener(new QuantityTextWatcher(this));
        sCodeEdit.addTextChangedListener(new CouponCodeWatcher(this));
        sCodeEdit.setOnFocusChangeListener(new CouponCodeFocusListener(this));
        currencyEdit.setOnFocusChangeListener(new CurrencyFocusListener(this));
        numEdit.setOnFocusChangeListener(new QuantityFocusListener(this));
        // The launching intent must carry a CampusGood under the key "campusgood".
        goods = (CampusGood) getIntent().getExtras().getParcelable("campusgood");
        // The price string is parsed as a float and shown with two decimals, e.g. "12.5" becomes
        // "12.50".
        priceText.setText("" + priceFormat.format(Float.parseFloat(goods.getPrice())));
        // getSales() of 1 enables the virtual-currency option, and getIsSupportCoupon() of 1
        // enables the S-code option. With both, both tabs show and the currency panel starts open.
        // With only one, the other tab is hidden and that option's panel opens. With neither, the
        // whole discount section is hidden. The visibility set here decides which discount field
        // submit sends.
        if (goods.getSales() == 1 && goods.getIsSupportCoupon() == 1) {
            preferentialLayout.setVisibility(View.VISIBLE);
            currencyAmountLayout.setVisibility(View.VISIBLE);
            currencyLayout.setVisibility(View.VISIBLE);
            sCodeLayout.setVisibility(View.GONE);
        } else if (goods.getSales() == 1) {
            preferentialLayout.setVisibility(View.VISIBLE);
            sCodeText.setVisibility(View.GONE);
            currencyAmountLayout.setVisibility(View.VISIBLE);
            //数量+虚拟币布局
            currencyLayout.setVisibility(View.VISIBLE);
            sCodeLayout.setVisibility(View.GONE);
        } else if (goods.getIsSupportCoupon() == 1) {
            preferentialLayout.setVisibility(View.VISIBLE);
            currencyText.setVisibility(View.GONE);
            sCodeText.setBackgroundDrawable(getResources().getDrawable(R.drawable.roundclicktext3));
            sCodeText.setTextColor(getResources().getColor(R.color.white));
            //布局
            currencyAmountLayout.setVisibility(View.GONE);
            currencyLayout.setVisibility(View.GONE);
            sCodeLayout.setVisibility(View.VISIBLE);
        } else {
            preferentialLayout.setVisibility(View.GONE);
            currencyLayout.setVisibility(View.GONE);
            sCodeLayout.setVisibility(View.GONE);
        }
        // The currency cap is the smaller of the good's getStatus() value and the user's balance;
        // for example, status 50 with balance 30 gives 30, and submit rejects amounts above it.
        if (goods.getStatus() > AppConstants.currentUser.getMoney()) {
            maxCurrency = AppConstants.currentUser.getMoney();
        } else {
            maxCurrency = goods.getStatus();
        }
        currencyAmountText.setText("" + goods.getStatus());
        currencyOwnText.setText(AppConstants.currentUser.getMoney() + ")");//剩余虚拟币
        goodsName.setText(goods.getGoodsName());
        // An empty image string, or an exception while starting the load, shows the fallback
        // drawable URI instead.
        if (!goods.getImage().equals("")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .cacheInMemory()
                    .cacheOnDisc()
                    .considerExifParams(true)
                    .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .decodingOptions(options)
                    .resetViewBeforeLoading().build();

            try {
                imageLoader.displayImage(goods.getImage(), goodsImage, imageOptions);
            } catch (Exception e) {
                imageLoader.displayImage("drawable://2130838502", goodsImage, imageOptions);
            }
        } else {
            imageLoader.displayImage("drawable://2130838502", goodsImage, imageOptions);

        }
        try {
            // getCategoryId() holds a JSON array of spec objects, each needing attributeType,
            // attributeName, goodsStockId and count. A missing key throws and stops the loop,
            // keeping only the specs parsed so far.
            JSONArray categoryArray = new JSONArray(goods.getCategoryId());
            OrderSelection orderSelection;
            for (int i = 0; i < categoryArray.length(); i++) {
                JSONObject categoryObject = categoryArray.getJSONObject(i);
                orderSelection = new OrderSelection();
                int attributeType = categoryObject.getInt("attributeType");
                orderSelection.setOrderId(categoryObject.getString("attributeName"));
                orderSelection.setLabel(categoryObject.getString("goodsStockId"));
                int amount = categoryObject.getInt("count");
                orderSelection.setIndex(amount);
                attributes.add(orderSelection);
            }
            // The message is queued rather than handled at once. It runs on the main looper after
            // initView returns, and by then specAdapter below is assigned, so GoodsHandler can
            // read its selected index.
            handler.sendEmptyMessage(1);
            specAdapter = new FlowTagBuilder(ShoppingPageActivity.this, attributes, flowLayout, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Field initializers run when the activity is constructed, so this handler exists before
     * initView uses it even though it is declared later.
     */
    private Handler handler = new GoodsHandler(this);

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The reply is handled in onHttpResponse under the method name
        // "getUserExpressAddressList".
        requestHttpResponseForList(ShopApiManager.getUserExpressAddressList());
    }

    @Override
    public void onClick(View v) {
        // Runs before every button. Clearing focus fires the S-code field's focus listener, and an
        // empty quantity is reset to "1" so the parseInt calls below see a number.
        sCodeEdit.clearFocus();
        if (numEdit.getText().toString().equals(""))
            numEdit.setText("1");
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.add:
                // count is incremented first and then written to the field, e.g. 3 becomes 4.
                numEdit.setText(String.valueOf(++count));
                break;
            case R.id.minus:
                // The field value minus one must be nonzero, so the quantity never drops below 1:
                // "1" gives 0 and nothing changes. The new text comes from count, not from the
                // field.
                if (Integer.parseInt(numEdit.getText().toString()) - 1 != 0)
                    numEdit.setText(String.valueOf(--count));
                break;
            case R.id.submit:
                // Taps inside ToastUtil's rapid-click window are ignored, so one tap posts at most
                // one order.
                if (ToastUtil.isRapidClickOne()) {
                    return;
                }
                progressLayout.setVisibility(View.VISIBLE);
                // Checks run in order: no spec or zero stock, then no address, then currency over
                // the cap. Each early return hides the overlay just shown.
                if (attributes.size() == 0 || stock == 0) {
                    Toast.makeText(ShoppingPageActivity.this, getString(R.string.good_sold_out), Toast.LENGTH_LONG).show();
                    progressLayout.setVisibility(View.INVISIBLE);
                    return;
                }
                if (addresses == null || addresses.size() <= 0) {
                    Toast.makeText(this, getResources().getString(R.string.please_input_delivery), Toast.LENGTH_LONG).show();
                    progressLayout.setVisibility(View.INVISIBLE);
                    return;
                }
                // The cap applies only when the currency panel is open and something is entered;
                // for example, cap 30 with input 40 stops submission.
                if (currencyLayout.getVisibility() == View.VISIBLE && !currencyEdit.getText().toString().equals("")) {
                    if (maxCurrency < Integer.parseInt(currencyEdit.getText().toString())) {
                        com.bralatix.module.go.helper.ToastUtil.showToast(ShoppingPageActivity.this, R.string.shop_currency_over_max);
                        progressLayout.setVisibility(View.INVISIBLE);
                        return;
                    }
                }
                // Only the first address flagged as selected is used, then the loop breaks; with
                // no flagged address nothing is sent.
                for (Address address : addresses) {
                    if (address.isSetting()) {
                        if (AppConstants.token != null) {
                            //提交数据
                            TimeUtil timeUtil = new TimeUtil();
                            java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
                            JSONObject jsonObject = new JSONObject();
                            try {
                                // The token parameter is the login token joined with the current
                                // timestamp and passed through TokenEncoder; checkCouponCode
                                // builds it the same way.
                                Long time = timeUtil.getTimestamp();
                                String u = AppConstants.token;
                                String md5String = u + "" + time;
                                String md5 = TokenEncoder.encode(md5String);
                                params.put("token", md5);
                                jsonObject.put("remark", remarkEdit.getText().toString());
                                // At most one discount is sent. The currency amount goes when its
                                // panel is open, otherwise the coupon code when the S-code panel
                                // is open, and neither when both are hidden.
                                if (currencyLayout.getVisibility() == View.VISIBLE) {
                                    jsonObject.put("virtualCurrencyCount", currencyEdit.getText().toString());
                                } else if (sCodeLayout.getVisibility() == View.VISIBLE) {
                                    jsonObject.put("couponCode", sCodeEdit.getText().toString());
                                }
                                jsonObject.put("count", Integer.parseInt(numEdit.getText().toString()));
                                jsonObject.put("userExpressAddressId", address.getUserExpressAddressId());
                                // The selected spec's label is its goodsStockId. GoodsHandler sets
                                // stock to 0 when no spec is selected, and the sold-out check
                                // above catches that.
                                jsonObject.put("goodsStockId", attributes.get(specAdapter.getSelectedIndex()).getLabel());
                                params.put("data", jsonObject.toString());
                                String url = ApiUrls.submitGoodsOrderUrl;

                                params.toString();
                                // The chosen address is passed so OrderSubmitCallback can fill
                                // delivery fields the reply leaves out.
                                HttpUtil.postForm(url, params, new OrderSubmitCallback(this, address));
                            } catch (Exception e) {
                                new StringBuilder("").append(e);
                                progressLayout.setVisibility(View.GONE);
                                e.printStackTrace();
                            }

                        } else {
                            Toast.makeText(ShoppingPageActivity.this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                }
                break;
            // The two tabs swap highlight and open panel, and submit uses this visibility to
            // choose virtualCurrencyCount or couponCode.
            case R.id.tv_currency:
                currencyText.setBackgroundDrawable(getResources().getDrawable(R.drawable.roundclicktext3));
                currencyText.setTextColor(getResources().getColor(R.color.white));
                sCodeText.setBackgroundDrawable(getResources().getDrawable(R.drawable.roundclicktext1));
                sCodeText.setTextColor(getResources().getColor(R.color.font_black));
                //数量 + 虚拟币布局
                currencyAmountLayout.setVisibility(View.VISIBLE);
                currencyLayout.setVisibility(View.VISIBLE);
                sCodeLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_s_code:
                currencyText.setBackgroundDrawable(getResources().getDrawable(R.drawable.roundclicktext1));
                currencyText.setTextColor(getResources().getColor(R.color.font_black));
                sCodeText.setBackgroundDrawable(getResources().getDrawable(R.drawable.roundclicktext3));
                sCodeText.setTextColor(getResources().getColor(R.color.white));
                //布局
                currencyAmountLayout.setVisibility(View.GONE);
                currencyLayout.setVisibility(View.GONE);
                sCodeLayout.setVisibility(View.VISIBLE);
                break;
            // AddressActivity gets the current list, and its result code 10 is handled in
            // onActivityResult.
            case R.id.addadress:
                Intent intent = new Intent(ShoppingPageActivity.this, AddressActivity.class);
                intent.putExtra("address_list", addresses);
                startActivityForResult(intent, 10);
                break;
        }

    }

    @Override
    protected <T> void onHttpResponse(T result, String method) {
        super.onHttpResponse(result, method);
        // Only the address-list reply is handled here; other method names fall through.
        switch (method) {
            case "getUserExpressAddressList":
                addresses = (ArrayList<Address>) result;
                if (addresses != null) {
                    if (addresses.size() > 0) {
                        boolean hasSetting = false;
                        for (Address address : addresses) {
                            // Region codes are turned into display names, and the returned array
                            // holds province, city and area at indexes 0 to 2.
                            String[] addressName = CityPickerPopup.lookupAddressNames(this, address.getProvince(), address.getCity(), address.getArea());
                            address.setProvinceName(addressName[0]);
                            address.setCityName(addressName[1]);
                            address.setAreaName(addressName[2]);
                            // Every address marked default is flagged. If several are, all stay
                            // flagged, the text shows the last one, and submit uses the first.
                            if (address.getIsDefault() == 1) {
                                address.setSetting(true);
                                hasSetting = true;
                                deliveryText.setText(getString(R.string.delivery_people2) + address.getRecipient() + "   " + getString(R.string.delivery_phone)
                                        + address.getPhone() + "\n" + getString(R.string.delivery_address2) + address.getProvinceName() + address.getCityName()
                                        + address.getAreaName() + address.getAddress());
                            }
                        }
                        // Without any default, the first address is flagged and shown so submit
                        // has a target.
                        if (!hasSetting) {
                            Address first = addresses.get(0);
                            first.setSetting(true);
                            deliveryText.setText(getString(R.string.delivery_people2) + first.getRecipient() + "   " + getString(R.string.delivery_phone)
                                    + first.getPhone() + "\n" + getString(R.string.delivery_address2) + first.getProvinceName() + first.getCityName()
                                    + first.getAreaName() + first.getAddress());
                        }
                    }
                }

                break;
        }

    }

    /**
     * Posts the entered code for validation. CouponCheckCallback also gets the code, so it can
     * ignore replies for text that has since changed.
     */
    final synchronized void checkCouponCode(String couponCode) {
        if (AppConstants.token != null) {
            //提交数据
            TimeUtil timeUtil = new TimeUtil();
            java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
            JSONObject jsonObject = new JSONObject();
            try {
                Long time = timeUtil.getTimestamp();
                String u = AppConstants.token;
                String md5String = u + "" + time;
                String md5 = TokenEncoder.encode(md5String);
                params.put("token", md5);
                jsonObject.put("couponCode", couponCode);
                params.put("data", jsonObject.toString());
                String url = ApiUrls.checkCouponCodeUrl;
                HttpUtil.postForm(url, params, new CouponCheckCallback(this, couponCode));
            } catch (Exception e) {
                new StringBuilder("").append(e);
                e.printStackTrace();
            }

        } else {
            Toast.makeText(ShoppingPageActivity.this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request code and result code must be 10; any other result, such as a cancelled
        // return, keeps the current addresses.
        if (requestCode == 10) {
            if (resultCode == 10) {
                // The returned list replaces the old one, so its selection flags now decide the
                // submit address.
                ArrayList<Address> addresslist = (ArrayList<Address>) data.getSerializableExtra("address_list");
                if (addresslist != null) {
                    addresses = addresslist;
                    if (addresses.size() != 0) {
                        for (Address address : addresses) {
                            if (address.isSetting()) {
                                deliveryText.setText(getString(R.string.delivery_people2) + address.getRecipient() + "   " + getString(R.string.delivery_phone)
                                        + address.getPhone() + "\n" + getString(R.string.delivery_address2) + address.getProvinceName() + address.getCityName()
                                        + address.getAreaName() + address.getAddress());
                                // Only the first flagged address is shown; if none is flagged, the
                                // previous text stays.
                                return;
                            }
                        }
                    } else {
                        // An empty list clears the text, and submit will then ask for an address.
                        deliveryText.setText("");
                    }
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so callbacks arriving afterwards see it.
        destroyed = true;
        super.onDestroy();
    }

}

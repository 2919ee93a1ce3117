/*
 * The purchase screen for one exchangeable goods item, received as a serialized intent extra. It
 * shows the item's name, level and price, and turns the item's pipe-separated open-area codes into
 * place names. On opening it requests the user's delivery addresses and shows the default one. The
 * user can pick another address through AddressActivity, which returns its list with request and
 * result code 10. The exchange button needs at least one address and opens a confirmation dialog
 * with ExchangeGoodsDialogListener. A "buyExchangeItem" response shows the server message and
 * closes the screen with result 30. initData reads views bound in initView, so it depends on
 * ButterKnife.bind having run first.
 */
package com.bralatix.module.Exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralatix.HttpConnect.Api.ShopApiManager;
import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.JavaBean.Exchange.Goods;
import com.bralatix.JavaBean.Shop.Address;
import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;
import com.bralatix.module.Shop.AddressActivity;
import com.bralatix.module.base.BaseActivity;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.Widget.dialog.CommonDialog;

import java.util.ArrayList;

/**
 * 商品兑换界面
 */

public class ExchangeGoodsActivity extends BaseActivity {

    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_level) TextView tvLevel;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.llayout_area) LinearLayout llayoutArea;
    @BindView(R.id.tv_area) TextView tvArea;
    @BindView(R.id.llayout_address) LinearLayout llayoutAddress;
    @BindView(R.id.tv_address) TextView tvAddress;
    @BindView(R.id.edt_remark) EditText edtRemark;
    @BindView(R.id.btn_exchange) Button btnExchange;
    /**
     * Read from the "intent_extra_goods" extra. The caller must supply it, because initData reads
     * its fields directly.
     */
    Goods goods;
    CommonDialog confirmDialog;
    /**
     * Null until the "getUserExpressAddressList" response arrives, and replaced by the list that
     * AddressActivity returns. The exchange button only proceeds when this list is non-empty.
     */
    ArrayList<Address> addressList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.exchange_exchange);
        setCustomView(R.layout.activity_exchange_goods);
        ButterKnife.bind(this);
        confirmDialog = new CommonDialog(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        goods = (Goods) getIntent().getSerializableExtra("intent_extra_goods");
        tvName.setText(goods.getItemName());
        tvLevel.setText(goods.getUserLevel() + getString(R.string.src_atlesatlevel));
        tvPrice.setText(goods.getPrice() + "");
        if (goods.getOpenAddress() == null || goods.getOpenAddress().isEmpty()) {
            llayoutArea.setVisibility(View.GONE);
        } else {
            // A limit of -1 keeps trailing empty parts. For example, "11|" splits into "11" and
            // "", which takes the two-code branch with an empty city code.
            String[] openAddress = goods.getOpenAddress().split("\\|", -1);
            String[] openAddressNames = null;
            // The first, second and third codes are passed as province, city and area, and any
            // missing level is passed as "".
            if (1 == openAddress.length) {
                openAddressNames =
                    CityPickerPopup.lookupAddressNames(ExchangeGoodsActivity.this, openAddress[0], "", "");
            } else if (2 == openAddress.length) {
                openAddressNames =
                    CityPickerPopup.lookupAddressNames(ExchangeGoodsActivity.this, openAddress[0], openAddress[1], "");
            } else if (3 == openAddress.length) {
                openAddressNames =
                    CityPickerPopup.lookupAddressNames(ExchangeGoodsActivity.this, openAddress[0], openAddress[1],
                        openAddress[2]);
            }
            // Indexes 0 to 2 of the lookup result are read as the province, city and area names
            // and joined with single spaces.
            tvArea.setText(openAddressNames[0] + " " + openAddressNames[1] + " " + openAddressNames[2]);
        }
        // The reply comes back through the generic onHttpResponse under
        // "getUserExpressAddressList".
        requestHttpResponseForList(ShopApiManager.getUserExpressAddressList());
    }

    /**
     * ButterKnife routes both the address row and the exchange button here, and super.onClick
     * handles the base class's own views first.
     */
    @OnClick({ R.id.llayout_address, R.id.btn_exchange }) @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llayout_address:
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("address_list", addressList);
                // Request code 10 matches the check in onActivityResult. The current list is
                // passed along and may still be null if the address reply has not arrived.
                startActivityForResult(intent, 10);
                break;
            case R.id.btn_exchange:
                if (goods != null && addressList != null && addressList.size() > 0) {
                    // The message is the cost prefix, then the price, then the coin unit, then a
                    // newline and the confirmation prompt.
                    confirmDialog.show();
                    confirmDialog.setMessage(
                        getString(R.string.src_buywillcost) + goods.getPrice() + getString(R.string.layout_lecoin)
                            + "\n" + getString(R.string.src_surebuy));
                    confirmDialog.listener = new ExchangeGoodsDialogListener(ExchangeGoodsActivity.this);
                } else {
                    Toast.makeText(this, getString(R.string.please_input_delivery), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override protected void onHttpResponse(HttpResponse result, String plugId) {
        super.onHttpResponse(result, plugId);
        switch (plugId) {
            // The purchase reply shows its message, then sets result 30 for the calling screen and
            // finishes.
            case "buyExchangeItem":
                ToastUtil.showToast(this, result.getMessage());
                setResult(30);
                finish();
                break;
        }
    }

    @Override protected <T> void onHttpResponse(T response, String plugId) {
        super.onHttpResponse(response, plugId);
        switch (plugId) {
            case "getUserExpressAddressList":
                // Unchecked cast: the response for this id is expected to be an ArrayList of
                // Address.
                addressList = (ArrayList) response;
                if (addressList != null && addressList.size() > 0) {
                    boolean isFilled = false;
                    // Every address gets its province, city and area names filled in from its
                    // codes. The names can then be shown here and travel with the list that is
                    // passed to AddressActivity.
                    for (Address address : addressList) {
                        String[] codes = CityPickerPopup.lookupAddressNames(this, address.getProvince(), address.getCity(), address.getArea());
                        address.setProvinceName(codes[0]);
                        address.setCityName(codes[1]);
                        address.setAreaName(codes[2]);
                        // An isDefault value of 1 marks the default address, which is flagged as
                        // the selected one and shown. If several are marked, each is flagged and
                        // the last one's text stays on screen.
                        if (1 == address.getIsDefault()) {
                            isFilled = true;
                            address.setSetting(true);
                            tvAddress.setText(getString(R.string.delivery_people2) + address.getRecipient() + "   " + getString(R.string.delivery_phone) + address.getPhone() + "\n"
                                    + getString(R.string.delivery_address2) + address.getProvinceName() + address.getCityName() + address.getAreaName() + address.getAddress());
                        }
                    }
                    // When no address is marked as default, the first one is flagged and shown
                    // instead.
                    if (!isFilled) {
                        Address address = addressList.get(0);
                        address.setSetting(true);
                        tvAddress.setText(getString(R.string.delivery_people2) + address.getRecipient() + "   " + getString(R.string.delivery_phone) + address.getPhone() + "\n"
                                + getString(R.string.delivery_address2) + address.getProvinceName() + address.getCityName() + address.getAreaName() + address.getAddress());
                    }
                }
                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to request 10 with result 10 is handled, and its returned list replaces the
        // one held here.
        if (requestCode == 10 && resultCode == 10) {
            ArrayList<Address> list = (ArrayList<Address>) data.getSerializableExtra("address_list");
            if (list != null) {
                addressList = list;
                // An empty list clears the text, so a later tap on the exchange button shows the
                // delivery prompt toast.
                if (addressList.size() == 0) {
                    tvAddress.setText("");
                } else {
                    // The first address flagged as selected is shown. If none is flagged, the
                    // previous text stays.
                    for (Address address : addressList) {
                        if (address.isSetting()) {
                            tvAddress.setText(getString(R.string.delivery_people2) + address.getRecipient() + "   " + getString(R.string.delivery_phone) + address.getPhone() + "\n"
                                    + getString(R.string.delivery_address2) + address.getProvinceName() + address.getCityName() + address.getAreaName() + address.getAddress());
                            break;
                        }
                    }
                }
            }
        }
    }
}

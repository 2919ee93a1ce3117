/*
 * Edits one delivery contact and returns it to the screen that opened it. onCreate fills the name,
 * phone and address fields and the region names and codes from the intent extras. The region row
 * opens a CityPickerPopup over a dimmed window and gives it this activity's handler. The add
 * button checks the network, the phone format and that name, address and region are all present.
 * It then returns every value under the same keys that onCreate reads, with result code 1.
 */
package com.bralatix.MyInformation.CampusOnly;

import com.bralatix.util.LoadingDialog;

import com.bralatix.util.HttpUtil;

import com.bralatix.util.MyApplicationLike;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;
import com.bralatix.util.BaseActivity2;

public class EditDeliveryActivity extends BaseActivity2 implements  View.OnClickListener{



    private EditText phoneEdit;
    private EditText addressEdit;
    private EditText nameEdit;
    private ImageButton backButton;
    private TextView addButton;
    private LinearLayout selectPcaLayout;

    TextView pcaText;
    /**
     * The region names and codes start empty and are replaced by the opening intent's extras when
     * there are any.
     */
    String province="";
    String city="";
    String area="";
    String cityCode="";
    String areaCode="";
    String provinceCode="";

    private Handler handler =new AddressHandler(this);

    /**
     * The region names joined with no separator, and the add button treats an empty value as no
     * region chosen; for example province "A", city "B" and area "C" give "ABC", while the label
     * shows "A B C".
     */
    String fullPca="";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // Each branch first hides the keyboard from the focused view's window.
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                this.finish();
                break;
            case R.id.addBtn:
                InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                // With no network the click does nothing and the screen stays open.
                if (!!HttpUtil.isNetworkAvailable(MyApplicationLike.getInstance().getApplication())) {
                    boolean isPhoneOK = true;
                    // A bad phone number ends the click here, before name and address are checked,
                    // so only one toast shows.
                    if (!LoadingDialog.isPhoneNumber(phoneEdit.getText().toString())) {
                        Toast.makeText(this, getString(R.string.src_phoneformatwrong), 2000)
                                .show();
                        isPhoneOK = false;
                    }
                    if (!isPhoneOK) {
                        break;
                    }
                    boolean isDetailAddressOk = true;
                    String address = addressEdit.getText().toString();
                    String name = nameEdit.getText().toString();
                    // A blank or whitespace-only name or address, or no region, shows one toast
                    // and keeps the screen open.
                    if (address.trim().isEmpty() || address.equals("")
                            || name.trim().isEmpty() || name.equals("")
                            || fullPca.equals("")) {
                        Toast.makeText(this, getString(R.string.src_allnull), 2000)
                                .show();
                        isDetailAddressOk = false;
                    }
                    if (isDetailAddressOk) {
                        // The result goes on the opening intent, so its other extras go back with
                        // it; the keys cp, ca and cc match those read in onCreate, so a returned
                        // bundle can be passed in again to edit the same contact.
                        Intent in = getIntent();
                        Bundle data = new Bundle();
                        data.putString("address", addressEdit.getText().toString());
                        data.putString("cp", provinceCode);
                        data.putString("ca", areaCode);
                        data.putString("cc", cityCode);
                        data.putString("province", province);
                        data.putString("city", city);
                        data.putString("area", area);
                        data.putString("phone", phoneEdit.getText().toString());
                        data.putString("name", nameEdit.getText().toString());
                        in.putExtras(data);
                        // The caller sees result code 1, not RESULT_OK.
                        setResult(1, in);
                        finish();
                    }
                }
                break;


            case R.id.selectpca:
                // 弹出窗口前先获取系统键盘管理器，调用hide方法强制关闭输入法
                InputMethodManager keyboardManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboardManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                // 设置背景变暗半透明效果
                android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Half alpha dims the whole window behind the picker; the dismiss listener is
                // given this activity.
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
                CityPickerPopup menuWindow = new CityPickerPopup(EditDeliveryActivity.this,handler,0);
                menuWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM,0,0);
                menuWindow.setOnDismissListener(new AddressDismissListener(this));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campus_editaddress);
        phoneEdit = (EditText) findViewById(R.id.phone);
        addressEdit = (EditText) findViewById(R.id.address);
        nameEdit = (EditText) findViewById(R.id.name);
        backButton=(ImageButton) findViewById(R.id.backBtn);
        addButton=(TextView) findViewById(R.id.addBtn);
        pcaText=(TextView) findViewById(R.id.pca);
        selectPcaLayout=(LinearLayout) findViewById(R.id.selectpca);
        addButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        selectPcaLayout.setOnClickListener(this);

        // The extras are optional: opened without a bundle, the screen keeps the empty defaults,
        // and the add button then needs a region to be picked.
        Bundle data=  getIntent().getExtras();
        if(data!=null) {
            province= data.getString("province");
            city = data.getString("city");
            area = data.getString("area");
            nameEdit.setText(data.getString("name"));
            phoneEdit.setText(data.getString("phone"));
            addressEdit.setText(data.getString("address"));
            provinceCode=data.getString("cp");
            cityCode=data.getString("cc");
            areaCode= data.getString("ca");
            pcaText.setText(province+" "+city+" "+area);
            fullPca=province+city+area;
        }
    }
}

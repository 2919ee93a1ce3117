/*
 * Lets the user publish a light to the exchange as a new item, or edit an existing one, by
 * collecting a cropped cover picture, a name, a price and an HTML description. initData picks the
 * mode: an "intent_extra_goods" extra means editing and seeds the Publish draft from it, otherwise
 * the light id, name and car type extras start a new draft. The cover is picked, cropped, shown
 * and uploaded, and only the URL returned by "uploadCover" counts as the cover. The exchange
 * button checks the draft and asks for confirmation. A successful publish or edit response
 * finishes the screen with result 30 or 50.
 */
package com.bralatix.module.Exchange.Publish;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.bralatix.HttpConnect.Api.ExchangeApiManager;
import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.JavaBean.Exchange.Goods;
import com.bralatix.JavaBean.Exchange.Publish;
import com.bralatix.MyCars.BrightLightsPreviewForV6Activity;
import com.bralatix.MyCars.BrightLightsPreviewForV8Activity;
import com.bralatix.ble.R;
import com.bralatix.module.School.ui.EditActivity;
import com.bralatix.util.X5WebView;
import com.bralatix.module.base.BaseActivity;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.YesNoDialog;
import com.soundcloud.android.crop.Crop;

import java.io.File;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;

/**
 * 商品发布页面
 */
@RuntimePermissions
public class PublishActivity extends BaseActivity {

    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.webview_content)
    X5WebView webviewContent;
    @BindView(R.id.btn_exchange)
    Button btnExchange;
    @BindView(R.id.btn_clause_tick)
    ImageButton btnClauseTick;
    @BindView(R.id.edt_price)
    EditText edtPrice;
    @BindView(R.id.tv_content_hint)
    TextView tvContentHint;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;

    /**
     * Starts true, so the first tap on the clause tick unticks it and disables the exchange
     * button.
     */
    private boolean clauseTicked = true;

    /**
     * Non-null only when editing an existing item; each new-versus-edit branch in this class tests
     * it.
     */
    private Goods goods;

    /**
     * Draft filled from the intent extras, the cover upload, the editor result and the form
     * fields; a new item carries a light id, an edited one an exchange item id.
     */
    Publish publish;

    /**
     * Shared by the quit, back and submit prompts; each use resets its title and callback.
     */
    YesNoDialog confirmDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTextButtonRight(R.string.exchange_preview);
        setCustomTitle(R.string.exchange_publish_production);
        setCustomTextButtonColorRight(R.color.orange);
        setCustomView(R.layout.activity_exchange_publish);

        ButterKnife.bind(this);

        confirmDialog = new YesNoDialog(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getSerializableExtra returns null when the extra is absent, which selects the
        // new-publish path below.
        goods = (Goods) getIntent().getSerializableExtra("intent_extra_goods");

        publish = new Publish();

        if (goods == null) {
            String lightId = getIntent().getStringExtra("intent_extra_light_id");
            String lightName = getIntent().getStringExtra("intent_extra_light_name");
            String carType = getIntent().getStringExtra("intent_extra_car_type");

            edtName.setText(lightName);

            publish.setLightId(lightId);
            publish.setItemName(lightName);
            publish.setCarType(carType);

            // Maps car type codes to labels: "30" is V6, "80" is V8, and "140" or "141" is V10;
            // other codes leave the label as laid out. A draft from LightItemSelectListener always
            // arrives as "80".
            switch (carType) {
                case "30":
                    tvCarType.setText(R.string.exchange_car_type_V6);
                    break;
                case "80":
                    tvCarType.setText(R.string.exchange_car_type_V8);
                    break;
                case "140":
                case "141":
                    tvCarType.setText(R.string.exchange_car_type_V10);
                    break;
            }
        } else {
            edtName.setText(goods.getItemName());
            // Concatenating with an empty string turns the price into text, so 120 becomes "120".
            edtPrice.setText(goods.getPrice() + "");

            publish.setExchangeItemId(goods.getExchangeItemId());
            publish.setItemName(goods.getItemName());
            publish.setCarType(goods.getCarType());
            publish.setPrice(goods.getPrice());
            publish.setDescription(goods.getDescription());
            publish.setCover(goods.getCover());

            // The draft already holds the existing cover URL, so an edit passes the cover check
            // without a new upload.
            if (goods.getCover() != null) {
                Picasso.with(this).load(goods.getCover()).into(ivPicture);
            }

            switch (publish.getCarType()) {
                case "30":
                    tvCarType.setText(R.string.exchange_car_type_V6);
                    break;
                case "80":
                    tvCarType.setText(R.string.exchange_car_type_V8);
                    break;
                case "140":
                case "141":
                    tvCarType.setText(R.string.exchange_car_type_V10);
                    break;
            }

            // The hint that opens the editor shows when the description is null or empty and hides
            // otherwise.
            if (publish.getDescription() == null || publish.getDescription().equals("")) {
                tvContentHint.setVisibility(View.VISIBLE);
            }else {
                tvContentHint.setVisibility(View.GONE);
            }

            // showDescription is skipped for null so that the text "null" is never appended into
            // the HTML.
            if (publish.getDescription() != null) {
                showDescription(publish.getDescription());
            }
        }

        webviewContent.setOnTouchListener(new PublishTouchListener(this));
    }

    @Override
    protected void onClickRightButton(View view) {
        super.onClickRightButton(view);
        // The preview depends on the car type. "30" opens the V6 preview, "80", "140" and "141"
        // open the V8 one, and any other code opens nothing. A new draft passes its light id,
        // while an edited item passes its exchange item id under a separate key; both flag the
        // preview as an exchange preview.
        if (goods == null) {
            switch (publish.getCarType()) {
                case "30":
                    Intent intentV6 = new Intent(this, BrightLightsPreviewForV6Activity.class);
                    intentV6.putExtra("lightId", publish.getLightId());
                    intentV6.putExtra("lightName", publish.getItemName());
                    intentV6.putExtra("intent_extra_exchange_preview", true);
                    this.startActivity(intentV6);
                    break;
                case "80":
                case "140":
                case "141":
                    Intent intentV8 = new Intent(this, BrightLightsPreviewForV8Activity.class);
                    intentV8.putExtra("lightId", publish.getLightId());
                    intentV8.putExtra("lightName", publish.getItemName());
                    intentV8.putExtra("intent_extra_exchange_preview", true);
                    this.startActivity(intentV8);
                    break;

            }
        } else {
            switch (publish.getCarType()) {
                case "30":
                    Intent intentV6 = new Intent(this, BrightLightsPreviewForV6Activity.class);
                    intentV6.putExtra("intent_extra_exchange_preview_id", publish.getExchangeItemId());
                    intentV6.putExtra("lightName", publish.getItemName());
                    intentV6.putExtra("intent_extra_exchange_preview", true);
                    this.startActivity(intentV6);
                    break;
                case "80":
                case "140":
                case "141":
                    Intent intentV8 = new Intent(this, BrightLightsPreviewForV8Activity.class);
                    intentV8.putExtra("intent_extra_exchange_preview_id", publish.getExchangeItemId());
                    intentV8.putExtra("lightName", publish.getItemName());
                    intentV8.putExtra("intent_extra_exchange_preview", true);
                    this.startActivity(intentV8);
                    break;

            }
        }


    }

    @Override
    protected void onClickBackBtn() {
        super.onClickBackBtn();
        // Asks before leaving; ExitDialogListener receives the answer.
        confirmDialog.show();
        confirmDialog.getWindow().setLayout(DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmDialog.setTitle(R.string.activity_publish_quit);
        confirmDialog.callback = new ExitDialogListener(this);
    }

    @OnClick({R.id.btn_clause_tick, R.id.tv_clause_tick, R.id.btn_add_picture, R.id.btn_exchange, R.id.tv_content_hint})
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_add_picture:
                // Opens the image picker; the result returns through onActivityResult with
                // Crop.REQUEST_PICK.
                Crop.pickImage(this);
                break;
            case R.id.btn_exchange:
                // Checks run in a fixed order and stop at the first failure, each with its own
                // toast: uploaded cover, name, price, a whole-number price, then description. The
                // cover is set only when the upload response arrives, so a tap before that reports
                // a missing picture.
                if (publish.getCover() == null || publish.getCover().isEmpty()
                        ) {
                    ToastUtil.showToast(this, R.string.exchange_publish_picture_null);
                    return;
                }

                if (edtName.getText().toString().isEmpty()) {
                    ToastUtil.showToast(this, R.string.exchange_publish_name_null);
                    return;
                }

                if (edtPrice.getText().toString().isEmpty()) {
                    ToastUtil.showToast(this, R.string.exchange_publish_price_null);
                    return;
                }

                publish.setItemName(edtName.getText().toString());
                // Integer.valueOf rejects text such as "12.5", or a value beyond int range, with
                // NumberFormatException, which gets the same missing-price toast; the name has
                // already been stored by then.
                try {
                    publish.setPrice(Integer.valueOf(edtPrice.getText().toString()));
                }catch (Exception e){
                    ToastUtil.showToast(this, R.string.exchange_publish_price_null);
                    return;
                }
                if (publish.getDescription() == null || publish.getDescription().isEmpty()) {
                    ToastUtil.showToast(this, R.string.exchange_publish_description);
                    return;
                }

                // Submission waits for the user to confirm; the listener differs between a new
                // publish and an edit of existing goods.
                if (goods == null) {
                    confirmDialog.show();
                    confirmDialog.getWindow().setLayout(DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                    confirmDialog.setTitle(R.string.exchange_publish_confirm);
                    confirmDialog.callback = new PublishConfirmListener(this);
                } else {
                    confirmDialog.show();
                    confirmDialog.getWindow().setLayout(DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                    confirmDialog.setTitle(R.string.exchange_publish_edit_confirm);
                    confirmDialog.callback = new EditConfirmListener(this);
                }

                break;
            case R.id.tv_content_hint:
                // Goes through PublishPermissionHelper rather than calling openEditor directly, so
                // that storage permissions can be requested first.
                PublishPermissionHelper.checkStoragePermission(PublishActivity.this);
                break;
            case R.id.btn_clause_tick:
            case R.id.tv_clause_tick:
                // Toggles the clause tick; while it is unticked, the exchange button is
                // unclickable and grayed, so no submission can start until it is ticked again.
                if (clauseTicked) {
                    clauseTicked = false;
                    btnClauseTick.setImageResource(R.drawable.button_exchange_publish_clause_no_tick);
                    btnExchange.setClickable(false);
                    btnExchange.setBackgroundResource(R.drawable.button_background_gray_color);
                } else {
                    clauseTicked = true;
                    btnClauseTick.setImageResource(R.drawable.button_exchange_publish_clause_tick);
                    btnExchange.setClickable(true);
                    btnExchange.setBackgroundResource(R.drawable.button_background_skin_color_press);
                }
                break;
        }
    }

    boolean submitted = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            // Every crop writes to the same cache file, cropped.jpg, cut to a square.
            Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped.jpg"));
            Crop.of(data.getData(), destination).asSquare().start(this);
        } else if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                // Clearing the image first forces the ImageView to reload, because setting the
                // same URI as the last crop would otherwise keep the old picture.
                ivPicture.setImageURI(null);
                ivPicture.setImageURI(Crop.getOutput(data));
                // The local file shows at once, but the draft's cover changes only when the
                // "uploadCover" response supplies its URL.
                requestHttpResponse(ExchangeApiManager.uploadCover(new File(Crop.getOutput(data).getPath())));
            } else if (resultCode == Crop.RESULT_ERROR) {
                // A crop that ends with any other result code is ignored.
                Toast.makeText(this, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 500 && resultCode == RESULT_OK) {
            // Request 500 is the description editor started by openEditor. Its "content" extra
            // replaces the description, and an empty result brings the hint back.
            if (data != null) {
                String text = data.getStringExtra("content");
                if (text == null || text.equals("")) {
                    tvContentHint.setVisibility(View.VISIBLE);
                } else {
                    tvContentHint.setVisibility(View.GONE);
                }
                publish.setDescription(text);
                showDescription(text);
            }
        }
    }

    @Override
    protected <T> void onHttpResponse(T model, String type) {
        super.onHttpResponse(model, type);
        switch (type) {
            // The upload response model is the cover URL string, stored on the draft where the
            // submit check requires it.
            case "uploadCover":
                String url = (String) model;
                publish.setCover(url);
                break;
        }
    }

    @Override
    protected void onHttpResponse(HttpResponse httpResponse, String url) {
        super.onHttpResponse(httpResponse, url);
        // Success responses finish the screen with result 30 for a new publish or 50 for an edit,
        // the codes that MyCarLightActivity and MyPublishActivity test for.
        switch (url) {
            case "publishCarLight":
                ToastUtil.showToast(this, httpResponse.getMessage());
                setResult(30);
                finish();
                break;
            case "editPublishCarLight":
                ToastUtil.showToast(this, httpResponse.getMessage());
                setResult(50);
                finish();
                break;
        }
    }

    /**
     * Runs once storage permission is granted; it hands the current description to the editor and
     * expects it back as "content" under request 500.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,})
    final void openEditor() {
        Intent intent = new Intent(this, EditActivity.class);
        intent.putExtra("content", publish.getDescription());
        startActivityForResult(intent, 500);

    }

    /**
     * Only informs the user; the description stays as it was.
     */
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,})
    final void onStorageDenied() {
        Toast.makeText(this, R.string.exchange_SD_permission_deny, Toast.LENGTH_LONG).show();
    }


    /**
     * Renders the description as HTML with a stylesheet link in front. The asset base URL lets the
     * relative href resolve to school_edit.css in the app's assets. Screens denser than 240 dpi,
     * such as 320 or 480, get a default font size of 40.
     */
    private void showDescription(String description) {
        StringBuffer mStringBuffer = new StringBuffer();

        String css = "<link rel=\"stylesheet\" type=\"text/css\" href=\"school_edit.css\" />";
        mStringBuffer.append(css);
        mStringBuffer.append(description);
        String html = mStringBuffer.toString();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (dm.densityDpi > 240) {
            webviewContent.getSettings().setDefaultFontSize(40);
        }
        webviewContent.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        PublishPermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key shows the quit confirmation, with BackDialogListener as its
        // callback, and skips super.onKeyDown for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmDialog.show();
            confirmDialog.getWindow().setLayout(DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            confirmDialog.setTitle(R.string.activity_publish_quit);
            confirmDialog.callback = new BackDialogListener(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

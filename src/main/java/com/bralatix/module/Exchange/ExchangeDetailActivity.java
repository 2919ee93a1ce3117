/*
 * Shows one exchangeable item: a paged picture gallery, name, price and HTML description. Items in
 * category 10 also get a preview button and the publishing user's details. initData loads by an
 * item id from the intent or, when none is given, shows a Goods passed in the intent at once and
 * then reloads it by id. The detail response fills the goods field, which the click and result
 * handlers read afterwards. The exchange button leads to editing one's own published item, a goods
 * form, or a coin purchase confirmed in buyDialog. Returning from the form opens the exchange
 * records, and returning from the editor reloads the item.
 */
package com.bralatix.module.Exchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.bralatix.HttpConnect.Api.ExchangeApiManager;
import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.JavaBean.Exchange.Goods;
import com.bralatix.MyCars.BrightLightsPreviewForV6Activity;
import com.bralatix.MyCars.BrightLightsPreviewForV8Activity;
import com.bralatix.Widget.AvatarTransformation;
import com.bralatix.Widget.UserHeadSmallRelativelayout;
import com.bralatix.Widget.dialog.CommonDialog;
import com.bralatix.ble.R;
import com.bralatix.module.Exchange.Publish.PublishActivity;
import com.bralatix.module.base.BaseActivity;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.X5WebView;
import com.viewpagerindicator.CirclePageIndicator;

public class ExchangeDetailActivity extends BaseActivity {
    @BindView(R.id.rlayout_picture)
    RelativeLayout rlayoutPicture;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.btn_exchange)
    Button btnExchange;
    @BindView(R.id.llayout_user)
    LinearLayout llayoutUser;
    @BindView(R.id.rlayout_user_head)
    UserHeadSmallRelativelayout rlayoutUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_gender)
    ImageView ivUserGender;
    @BindView(R.id.webview_description)
    X5WebView webviewDescription;
    private GoodsPicturePagerAdapter pictureAdapter;

    /**
     * Null until the detail response arrives; the exchange and preview handlers read it.
     */
    Goods goods;
    /**
     * Created once in initView and reused for every purchase confirmation; its listener is
     * replaced on each use.
     */
    CommonDialog buyDialog;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.exchange_detail);
        setCustomView(R.layout.activity_exchange_detail);
        ButterKnife.bind(this);

        indicator.notifyDataSetChanged();
        indicator.setCentered(true);
        indicator.setSnap(true);

        buyDialog = new CommonDialog(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        pictureAdapter = new GoodsPicturePagerAdapter();
        viewPager.setAdapter(pictureAdapter);
        // The indicator follows the pager, whose adapter starts without goods and so reports zero
        // pages.
        indicator.setViewPager(viewPager);
        pictureAdapter.notifyDataSetChanged();

        // -1 means no id was passed, in which case a Goods extra is tried instead.
        int itemId = getIntent().getIntExtra("exchangeItemId", -1);
        if (itemId == -1) {
            // If neither an id nor a Goods is present, no request is sent and the fields stay
            // empty.
            Goods extraGoods = (Goods) getIntent().getSerializableExtra("intent_extra_goods");
            if (extraGoods != null) {
                tvName.setText(extraGoods.getItemName());
                tvPrice.setText(extraGoods.getPrice() + "");

                pictureAdapter.setGoods(extraGoods);
                pictureAdapter.notifyDataSetChanged();
                indicator.invalidate();
                // Shows the passed item at once, then fetches full details by its id; parseInt
                // throws unless exchangeItemId is a decimal integer string.
                requestHttpResponse(ExchangeApiManager.getExchangeDetail(Integer.parseInt(extraGoods.getExchangeItemId())));
            }
        } else {
            requestHttpResponse(ExchangeApiManager.getExchangeDetail(itemId));
        }
    }

    @Override
    protected void onClickRightButton(View v) {
        super.onClickRightButton(v);

        // The car type string selects the preview screen: "30" opens the V6 preview; "80", "140"
        // and "141" open the V8 one; any other value does nothing. Both screens get the same three
        // extras.
        switch (goods.getCarType()) {
            case "30":
                Intent v6Intent = new Intent(this, BrightLightsPreviewForV6Activity.class);
                v6Intent.putExtra("intent_extra_exchange_preview_id", goods.getExchangeItemId());
                v6Intent.putExtra("lightName", goods.getItemName());
                v6Intent.putExtra("intent_extra_exchange_preview", true);
                startActivity(v6Intent);
                break;
            case "80":
            case "140":
            case "141":
                Intent v8Intent = new Intent(this, BrightLightsPreviewForV8Activity.class);
                v8Intent.putExtra("intent_extra_exchange_preview_id", goods.getExchangeItemId());
                v8Intent.putExtra("lightName", goods.getItemName());
                v8Intent.putExtra("intent_extra_exchange_preview", true);
                startActivity(v8Intent);
                break;
        }
    }

    @Override
    protected <T> void onHttpResponse(T t, String api) {
        super.onHttpResponse(t, api);
        switch (api) {
            case "getExchangeItemDetail":
                goods = (Goods) t;
                if (goods != null) {
                    // Category 10 items get the preview button and the publisher row; for other
                    // categories the user row is left as laid out.
                    if (goods.getExchangeItemCategoryId() == 10) {
                        setCustomTextButtonRight(R.string.exchange_preview);
                        setCustomTextButtonColorRight(R.color.orange);
                        llayoutUser.setVisibility(View.VISIBLE);

                        tvUserName.setText(goods.getUserName());
                        // The avatar is loaded only for a non-null, non-empty URL, and is passed
                        // through AvatarTransformation into the head image.
                        if (goods.getAvatar() != null && !goods.getAvatar().isEmpty()) {
                            Picasso.with(this).load(goods.getAvatar()).transform(new AvatarTransformation()).into(rlayoutUserHead.headImageView);
                        }
                        // 按用户类型显示头像角标
                        UserHeadSmallRelativelayout userHead = rlayoutUserHead;
                        // User types 2, 3 and 4 show the user_type_owner, user_type_coach and
                        // user_type_official badges; 1, 5 and any other value hide the badge.
                        switch (goods.getUserType()) {
                            case 1:
                                userHead.userTypeImageView.setVisibility(View.GONE);
                                break;
                            case 2:
                                userHead.userTypeImageView.setVisibility(View.VISIBLE);
                                userHead.userTypeImageView.setImageResource(R.drawable.user_type_owner);
                                break;
                            case 3:
                                userHead.userTypeImageView.setVisibility(View.VISIBLE);
                                userHead.userTypeImageView.setImageResource(R.drawable.user_type_coach);
                                break;
                            case 4:
                                userHead.userTypeImageView.setVisibility(View.VISIBLE);
                                userHead.userTypeImageView.setImageResource(R.drawable.user_type_official);
                                break;
                            case 5:
                                userHead.userTypeImageView.setVisibility(View.GONE);
                                break;
                            default:
                                userHead.userTypeImageView.setVisibility(View.GONE);
                                break;
                        }
                        rlayoutUserHead.setOnClickListener(new AlbumClickListener(this));

                        // Sex 1 and 2 show the male or female icon; any other value leaves the
                        // icon's visibility untouched.
                        if (goods.getSex() == 1) {
                            ivUserGender.setVisibility(View.VISIBLE);
                            ivUserGender.setImageResource(R.drawable.events_list_male);
                        } else if (goods.getSex() == 2) {
                            ivUserGender.setVisibility(View.VISIBLE);
                            ivUserGender.setImageResource(R.drawable.events_list_female);
                        }
                    }
                    tvName.setText(goods.getItemName());
                    tvPrice.setText(goods.getPrice() + "");

                    // The pager's page count now follows the new picture list; invalidate redraws
                    // the indicator dots.
                    pictureAdapter.setGoods(goods);
                    pictureAdapter.notifyDataSetChanged();
                    indicator.invalidate();
                    // The button is made visible only here, once details are loaded; its look
                    // depends on category, ownership and stock.
                    btnExchange.setVisibility(View.VISIBLE);
                    if (goods.getExchangeItemCategoryId() == 10) {
                        // In category 10 the publisher sees the edit label and others keep the
                        // default label. In other categories, stock of 0 or less turns the button
                        // gray and shows the sold-out text.
                        if (goods.getIsPublishOwner() == 1) {
                            btnExchange.setBackgroundResource(R.drawable.button_background_skin_color_press);
                            btnExchange.setText(R.string.exchange_publish_edit);
                        } else {
                            btnExchange.setBackgroundResource(R.drawable.button_background_skin_color_press);
                        }
                    } else {
                        if (goods.getStock() > 0) {
                            btnExchange.setBackgroundResource(R.drawable.button_background_skin_color_press);
                        } else {
                            btnExchange.setBackgroundResource(R.drawable.button_background_gray_color);
                            btnExchange.setText(R.string.exchange_sell_out);
                        }
                    }

                    // The description is rendered with JavaScript on, fitted to the screen width,
                    // with a default font size of the font_14sp dimension in pixels. Loading with
                    // ApiUrls.baseUrl makes relative links and images in the HTML resolve against
                    // that base.
                    webviewDescription.setFocusable(false);
                    webviewDescription.getSettings().setUseWideViewPort(true);
                    webviewDescription.getSettings().setLoadWithOverviewMode(true);
                    webviewDescription.getSettings().setJavaScriptEnabled(true);
                    webviewDescription.getSettings().setBuiltInZoomControls(false);
                    webviewDescription.getSettings().setBlockNetworkImage(false);
                    webviewDescription.getSettings().setDefaultFontSize((int) getResources().getDimension(R.dimen.font_14sp));
                    webviewDescription.loadDataWithBaseURL(ApiUrls.baseUrl, goods.getDescription(), "text/html", "UTF-8", null);
                }
                break;
        }
    }

    /**
     * Handles untyped HttpResponse results, apart from the generic overload above. The purchase
     * response shows the server's message, opens the exchange records and closes this screen.
     */
    @Override
    protected void onHttpResponse(HttpResponse t, String api) {
        super.onHttpResponse(t, api);
        switch (api) {
            case "buyExchangeItem":
                ToastUtil.showToast(this, t.getMessage());
                Intent intent = new Intent(this, ExchangeRecordActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    @OnClick({R.id.btn_exchange})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_exchange:
                // Taps before the details have loaded do nothing.
                if (goods != null) {
                    if (goods.getExchangeItemCategoryId() == 10) {
                        // The publisher of a category 10 item edits it in PublishActivity under
                        // request code 50; onActivityResult reloads the item when result 50 comes
                        // back.
                        if (goods.getIsPublishOwner() == 1) {
                            Intent intent = new Intent(this, PublishActivity.class);
                            intent.putExtra("intent_extra_goods", goods);
                            startActivityForResult(intent, 50);
                        } else {
                            // Type 1 items go through ExchangeGoodsActivity under request code 30.
                            // Other types are bought after confirming buyDialog, whose message for
                            // a price of 100 is the cost text, then 100, the coin unit, a line
                            // break and the confirm question.
                            if (goods.getType() == 1) {
                                Intent intent = new Intent(this, ExchangeGoodsActivity.class);
                                intent.putExtra("intent_extra_goods", goods);
                                startActivityForResult(intent, 30);
                            } else {
                                buyDialog.show();
                                buyDialog.setMessage(getString(R.string.src_buywillcost) + goods.getPrice() + getString(R.string.layout_lecoin) + "\n" + getString(R.string.src_surebuy));
                                buyDialog.listener = new ExchangeDetailConfirmListener(this);
                            }
                        }
                    } else {
                        // Outside category 10, an item with stock of 0 or less does nothing on
                        // tap, matching its gray sold-out button.
                        if (goods.getStock() > 0) {
                            if (goods.getType() == 1) {
                                Intent intent = new Intent(this, ExchangeGoodsActivity.class);
                                intent.putExtra("intent_extra_goods", goods);
                                startActivityForResult(intent, 30);
                            } else {
                                buyDialog.show();
                                buyDialog.setMessage(getString(R.string.src_buywillcost) + goods.getPrice() + getString(R.string.layout_lecoin) + "\n" + getString(R.string.src_surebuy));
                                // This path sets ExchangeDetailDialogListener, while the category
                                // 10 path sets ExchangeDetailConfirmListener.
                                buyDialog.listener = new ExchangeDetailDialogListener(this);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes must both match. 30/30 from the goods form opens the exchange
        // records and closes this screen. 50/50 from the editor reloads the item and sets result
        // 50 for this screen's own caller.
        if (requestCode == 30 && resultCode == 30) {
            Intent intent = new Intent(this, ExchangeRecordActivity.class);
            startActivity(intent);
            finish();
        } else if (requestCode == 50 && resultCode == 50) {
            // Reloads using the id of the goods that was loaded before editing.
            requestHttpResponse(ExchangeApiManager.getExchangeDetail(Integer.parseInt(goods.getExchangeItemId())));
            setResult(50);
        }
    }

    /**
     * Supplies one ImageView per picture URL of the current goods; with no goods or no picture
     * list it reports zero pages.
     */
    final class GoodsPicturePagerAdapter extends PagerAdapter {

        private ExchangeDetailActivity activity;
        private Goods goods;

        GoodsPicturePagerAdapter() {
            super();
            // The enclosing activity, used as the Context for each ImageView and for Picasso.
            activity = ExchangeDetailActivity.this;
        }

        public final void setGoods(Goods goods) {
            this.goods = goods;
        }

        @Override
        public final boolean isViewFromObject(View v, Object o) {
            // Each page object is the ImageView itself, so identity is enough to match them.
            return v == o;
        }

        @Override
        public final int getCount() {
            return goods != null && goods.getPictureList() != null ? goods.getPictureList().size() : 0;
        }

        @Override
        public final Object instantiateItem(View container, int position) {
            // A null or empty URL leaves the page blank instead of being passed to Picasso.
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (goods == null || goods.getPictureList().get(position) == null || goods.getPictureList().get(position).isEmpty()) {
                imageView.setImageDrawable(null);
            } else {
                Picasso.with(activity).load(goods.getPictureList().get(position)).into(imageView);
            }
            ((ViewPager) container).addView(imageView);
            return imageView;
        }

        @Override
        public final int getItemPosition(Object object) {
            // Keeps the default, which reports every page as unchanged, so notifyDataSetChanged
            // does not rebuild pages that already exist.
            return super.getItemPosition(object);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the ImageView that instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }
}

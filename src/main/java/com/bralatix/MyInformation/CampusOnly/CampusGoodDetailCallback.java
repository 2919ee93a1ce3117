/*
 * Fills a campus product detail page from the goods-detail JSON response and reports request
 * failures. The callback holds the detail page and writes straight into its shared fields: the
 * goods object, the name and price texts, the web view, the image list and pager, the discount
 * views and the progress layout. On success it first copies the data fields into the goods object
 * and then renders from that object, so the views show what was just stored.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;
import com.tencent.smtt.sdk.WebSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情响应方法
 */
final class CampusGoodDetailCallback extends JsonResponseCallback
{
    /**
     * The page whose fields this callback writes; on failure, its destroyed flag decides whether
     * any UI work happens.
     */
    private CampusGoodDetailActvity activity;

    CampusGoodDetailCallback(CampusGoodDetailActvity activity)
    {
        this.activity = activity;
    }

    /**
     * On failure the page, while not destroyed, hides its progress layout and says the request failed.
     */
    @Override
    public final void onError(Request error, Exception responseException)
    {
        if(!activity.destroyed)
        {
            activity.progressLayout.setVisibility(View.INVISIBLE);
            Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only a code equal to AppConstants.SUCCESS_CODE is applied; any other code leaves the page
     * unchanged, progress layout included. A JSONException, such as a missing goodsInfoId or
     * goodsName, stops the update at that point and is only printed.
     */
    @Override
    public final void onSuccess(JSONObject response)
    {
        try
        {
            String code = response.getString("code");
            response.getString("message");
            response.toString();
            if(code.equals(AppConstants.SUCCESS_CODE))
            {
                JSONObject data = response.getJSONObject("data");
                activity.goods.setGoodsInfoId(data.getString("goodsInfoId"));
                activity.goods.setGoodsName(data.getString("goodsName"));
                // A missing image becomes an empty string rather than keeping an earlier value.
                if(data.has("image"))
                {
                    activity.goods.setImage(data.getString("image"));
                }
                else
                {
                    activity.goods.setImage("");
                }
                // The remaining optional fields are set only when present, so an absent key keeps
                // whatever the goods object already held.
                if(data.has("price"))
                {
                    activity.goods.setPrice(data.getString("price"));
                }
                if(data.has("discountPrice"))
                {
                    activity.goods.setDiscountPrice(data.getString("discountPrice"));
                }
                if(data.has("count"))
                {
                    activity.goods.setCount(data.getInt("count"));
                }
                if(data.has("isSupportCoupon"))
                {
                    activity.goods.setIsSupportCoupon(data.getInt("isSupportCoupon"));
                }
                if(data.has("isSupportVirtualCurrency"))
                {
                    activity.goods.setIsSupportVirtualCurrency(data.getInt("isSupportVirtualCurrency"));
                }
                if(data.has("description"))
                {
                    activity.goods.setDescription(data.getString("description"));
                }
                activity.nameText.setText(activity.goods.getGoodsName());
                // The price text is the yuan sign followed by the page's price format applied to
                // the stored price parsed as a float.
                activity.priceText.setText("￥" + activity.priceFormat.format(Float.parseFloat(activity.goods.getPrice())));
                activity.webView.setFocusable(false);
                activity.webView.setInitialScale(39);
                activity.webView.getSettings().setJavaScriptEnabled(true);
                activity.webView.getSettings().setBuiltInZoomControls(true);
                activity.webView.getSettings().setBlockNetworkImage(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    activity.webView.getSettings().setMixedContentMode(0) ;
                }
                activity.webView.setInitialScale(100);
                activity.webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                activity.webView.getSettings().setUseWideViewPort(true);
                activity.webView.getSettings().setLoadWithOverviewMode(true);
                // The description is loaded as an HTML string with ApiUrls.baseUrl as its base, so
                // relative image and link paths in it resolve against that host.
                activity.webView.loadDataWithBaseURL(ApiUrls.baseUrl, activity.goods.getDescription(),  "text/html",  "UTF-8", null);
                if (data.has("goodsStockList"))
                {
                    JSONArray goodsStockList = data.getJSONArray("goodsStockList");
                    // The stock and image lists are kept on the goods object as raw JSON text.
                    activity.goods.setGoodsStockList(goodsStockList.toString());
                }
                if (data.has("goodsImageList"))
                {
                    JSONArray goodsImages = data.getJSONArray("goodsImageList");
                    activity.goods.setGoodsImageList(goodsImages.toString());
                    // The URL list is cleared and rebuilt, so a repeated response does not append
                    // duplicates. Entries without imgUrl or with an empty one are skipped, so
                    // three images with one blank URL give the pager two pages.
                    activity.imageUrls.clear();
                    for (int i = 0; i < goodsImages.length(); i++)
                    {
                        JSONObject image = goodsImages.getJSONObject(i);
                        String url = "";
                        if (image.has("imgUrl"))
                        {
                            url = image.getString("imgUrl");
                        }
                        if (url != null && !url.equals(""))
                        {
                            activity.imageUrls.add(url);
                        }
                    }
                    // The adapter reads imageUrls for its count, so it must be notified after the
                    // list changes.
                    activity.pagerAdapter.notifyDataSetChanged();
                    activity.indicator.invalidate();
                }
                if(data.has("maxVirtualCurrency"))
                {
                    activity.goods.setMaxVirtualCurrency(data.getInt("maxVirtualCurrency"));
                }
                if(data.has("maxCurrencyDiscount"))
                {
                    activity.goods.setMaxCurrencyDiscount(data.getString("maxCurrencyDiscount"));
                    // The discount row appears only when maxCurrencyDiscount is present and the
                    // stored support flag equals 1; a discount of 5 reads 5元.
                    if (activity.goods.getIsSupportVirtualCurrency() == 1)
                    {
                        activity.discountLayout.setVisibility(View.VISIBLE);
                        activity.discountText.setText(activity.goods.getMaxCurrencyDiscount() + "元");
                    }
                }
                // Reached only on the success path; otherwise the progress layout stays as it was.
                activity.progressLayout.setVisibility(View.INVISIBLE);
            }
        }
        catch (JSONException e)
        {
            e.toString();
            e.printStackTrace();
        }
    }
}

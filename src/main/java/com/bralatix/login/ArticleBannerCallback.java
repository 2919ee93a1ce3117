/*
 * Handles the JSON reply of the banner request for the load screen. On the success code it reads
 * only the first entry of data and shows its image in the activity's banner view. It copies that
 * entry's title and link into the activity's pending fields and saves all three values to
 * preferences as a BannerInfo. When a link is present, it makes the banner clickable.
 * ArticleBannerClickListener reads the pending fields on each click, so they are filled before
 * that listener is attached.
 */
package com.bralatix.login;

import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.JsonResponseCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ArticleBannerCallback extends JsonResponseCallback {
    /**
     * Shared with ArticleBannerClickListener, which reaches the pending title and link through
     * this field.
     */
    final LoadActivity activity;

    ArticleBannerCallback(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            response.toString();

            if (code.equals(AppConstants.SUCCESS_CODE)) {
                JSONArray getData = response.getJSONArray("data");

                // An empty data array leaves the banner, preferences and listener untouched.
                if (getData.length() > 0) {
                    JSONObject item=getData.getJSONObject(0);
                    // Missing keys keep these empty defaults, so the checks below compare with ""
                    // rather than testing for null.
                    String scroll_content = "";
                    String filUrl="";
                    String title = "";
                    if(item.has("url"))
                        scroll_content = item.getString("url");
                    if(item.has("fileUrl"))
                        filUrl=item.getString("fileUrl");
                    if(item.has("title"))
                        title=item.getString("title");
                    // Image options are prepared first because displayImage reads
                    // activity.imageOptions.
                    activity.initImageOptions();
                    // Without an image URL nothing is shown, stored or made clickable, even if a
                    // title or link came back.
                    if(!filUrl.equals("")){
                        ImageLoader.getInstance().displayImage(filUrl, activity.advImage,activity.imageOptions);
                        activity.pendingTitle=title;
                        activity.pendingMessage=scroll_content;
                        BannerInfo info=new BannerInfo();
                        info.setTitle((activity).pendingTitle);
                        info.setUrl((activity).pendingMessage);
                        info.setImageUrl((filUrl));
                        // Preferences are built from the application object rather than from the
                        // activity.
                        AppPreferences pref =new AppPreferences(MyApplicationLike.getInstance().getApplication());
                        pref.setIntroduceAdv(info);
                        // A banner with an image but no link stays unclickable.
                        if(!activity.pendingMessage.equals("")){
                            activity.advImage.setOnClickListener(new ArticleBannerClickListener(this));
                        }
                    }

                }
            }
        } catch (JSONException e) {
            e.toString();
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Request request, Exception e) {

    }
}

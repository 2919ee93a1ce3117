/*
 * Maps the name reply onto ShareArticleNameBean with Gson and stores its theme, topicName and
 * isShow in the private ShareArticleName preferences file. A reply without data stores nothing. A
 * network error shows a long toast saying some data was not loaded and will be loaded next time.
 */
package com.bralatix.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bralatix.JavaBean.ShareArticleNameBean;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

/**
 * 获取名称
 */
final class ShareArticleNameCallback extends JsonResponseCallback {

    private LoadActivity activity;
    ShareArticleNameCallback(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        Gson gson = new Gson();
        new StringBuilder("response:").append(response.toString());
        // The whole response is mapped to the bean; if data is absent, nothing is stored.
        ShareArticleNameBean bean = gson.fromJson(response.toString(), ShareArticleNameBean.class);
        if (bean == null || bean.data == null) {
            return;
        }
        new StringBuilder("获取成功").append(bean);
        // The three keys go into a single edit; apply updates the values in memory at once and
        // writes them to disk in the background.
        SharedPreferences.Editor editor  = MyApplicationLike.getInstance().getApplication().getSharedPreferences("ShareArticleName",Context.MODE_PRIVATE).edit();
        editor.putString("theme",bean.data.theme);
        editor.putString("topicName",bean.data.topicName);
        editor.putString("isShow",bean.data.isShow);
        editor.apply();
    }

    @Override
    public final void onError(Request request, Exception e) {
        Toast.makeText(activity, "网络异常,部分数据未加载,下次进入重新加载", Toast.LENGTH_LONG).show();
    }
}

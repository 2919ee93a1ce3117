/*
 * Replaces the page's category list with the server's categories, headed by an all entry with an
 * empty id.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分类列表响应回调
 */
final class CategoryListCallback extends JsonResponseCallback
{
    private CampusOnlyActivity activity;

    CategoryListCallback(CampusOnlyActivity activity)
    {
        this.activity = activity;
    }

    /**
     * On failure the page, while not destroyed, says the request failed; the list keeps its "all"
     * entry.
     */
    @Override
    public final void onError(Request error, Exception responseException)
    {
        if(!activity.destroyed)
        {
            Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onSuccess(JSONObject response)
    {
        response.toString();
        try
        {
            JSONArray categori = response.getJSONArray("data");
            // The list is rebuilt only for an array of two or more entries; with one entry or
            // none, the existing list, such as the default all item, stays as it was. Three server
            // categories give a list of four items.
            if (null != categori && categori.length() > 1)
            {
                activity.categories.clear();
                activity.categories.add(new CategoryItem("", activity.getString(R.string.src_all)));
                for (int i = 0; i < categori.length(); i++)
                {
                    JSONObject category = categori.getJSONObject(i);
                    activity.categories.add(new CategoryItem(category.getString("goodsCategoryId"), category.getString("categoryName")));
                }
            }
        }
        catch (Exception e)
        {
            // Any parsing error, such as a missing goodsCategoryId, is swallowed, and the items
            // added before it stay in the list.
            new StringBuilder("出错").append(e);
        }
    }
}

/*
 * Opens AlbumActivity for one recommended user when a view is clicked. The user's id, name and
 * avatar go in a Bundle under the keys "userId", "userName" and "avatar", and the adapter's
 * context both builds the Intent and starts it.
 */
package com.bralatix.MyInformation.IamCoach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

/**
 * 打开相册的事件监听类
 */
final class AlbumOpenListener implements View.OnClickListener
{
    /**
     * 父Adapter对象
     */
    private RecommendationAdapter host;
    /**
     * 用户信息
     */
    private RecommendationUser    userInfo;

    /**
     * @param host
     *            父Adapter对象
     * @param userInfo
     *            用户信息
     */
    AlbumOpenListener(RecommendationAdapter host, RecommendationUser userInfo)
    {
        this.host = host;
        this.userInfo = userInfo;
    }

    @Override
    public final void onClick(View v)
    {
        // The values are read from userInfo at click time, so changes made to that object after
        // the listener was created are passed on.
        Intent intent = new Intent(host.context, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userInfo.getUserId());
        bundle.putString("userName", userInfo.getUserName());
        bundle.putString("avatar", userInfo.getAvatar());
        intent.putExtras(bundle);
        host.context.startActivity(intent);
    }
}

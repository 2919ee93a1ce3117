/*
 * Click listener for the map popup's detail area that opens AlbumActivity for one person, passing
 * userId, userName and avatar as extras under those same keys.
 */
package com.bralatix.Play;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

/**
 * 显示用户相册
 */
final class NearbyMapAlbumClickListener implements View.OnClickListener
{
    private String userName;
    private String userId;
    private String avatar;
    private NearbyMapFragment fragment;

    NearbyMapAlbumClickListener(NearbyMapFragment fragment, String userId, String userName, String avatar)
    {
        this.fragment = fragment;
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
    }
    /**
     * showPopupForMarker builds a new listener for each popup, so the click always uses the person
     * currently shown.
     */
    public final void onClick(View paramView)
    {
        Intent intent = new Intent(fragment.getActivity(), AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("userName", userName);
        bundle.putString("avatar", avatar);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}

/*
 * Handles a reply whose body may contain the relogin code, and acts only in that case. It signs
 * the user out locally by clearing the token and current user, wiping cached game and car data,
 * saving login info and marking the session as guest. It then stops push work, disconnects the
 * socket client and returns to MainActivity. Replies without that code, and network errors, do
 * nothing.
 */
package com.bralatix.module.go;

import com.bralatix.util.LoadingDialogUtil;

import android.content.Intent;

import com.baidu.android.pushservice.PushManager;
import com.bralatix.JavaBean.UserData;
import com.bralatix.fragment.MainActivity;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.MyApplicationLike;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 退出登录监听
 */
final class LogoutCallback2 extends StringCallback {
    /**
     * 地图页
     */
    private GameMapFragment mapFragment;

    /**
     * 退出登录监听
     *
     * @param mapFragment 地图页
     */
    LogoutCallback2(GameMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public final void onResponse(Object response) {
        if (((String) response).contains(AppConstants.CODE_RELOGIN)) {
            AppConstants.token = null;
            AppConstants.currentUser = null;
            // currentUser is replaced by an empty UserData rather than left null, so later reads
            // still get an object.
            AppConstants.currentUser = new UserData();

            if (MyApplicationLike.getInstance() != null) {
                MyApplicationLike.getInstance().setGameUserData(null);
                MyApplicationLike.getInstance().clearCarDataArrayList();
            }

            new AppPreferences(mapFragment.getActivity()).saveLoginInfo();
            AppConstants.isGuest = true;

            try {
                // A failure to stop push work is printed and does not halt the rest of the logout.
                PushManager.stopWork(mapFragment.getActivity());
            } catch (Exception ee) {
                ee.printStackTrace();
            }

            if (MyApplicationLike.getInstance().sc != null) {
                MyApplicationLike.getInstance().sc.disconnect();
            }

            Intent intent = new Intent(mapFragment.getActivity(), MainActivity.class);
            // CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity forward and
            // closes the activities above it, instead of stacking a new instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            LoadingDialogUtil.hideLoading();
            mapFragment.getActivity().startActivity(intent);
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
    }
}

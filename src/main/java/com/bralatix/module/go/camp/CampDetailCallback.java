/*
 * Fills the camp detail screen from the server's reply. The JSON string is parsed with the
 * activity's Gson, and its data becomes activity.campDetail. Its fields are then copied into
 * clubInfo, which the member screen later receives, and into the title, description, place and
 * count views. It compares the camp's owner and camp id with the stored game user to set isManager
 * and joinStatus, then updates the join controls. Last, it rebuilds the member grid adapter from
 * the member list. onFinish hides the progress overlay.
 */
package com.bralatix.module.go.camp;

import com.bralatix.util.ByteUtils;

import android.content.Context;
import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.camp.CampDetailListBean;
import com.bralatix.JavaBean.camp.CampDetailMemberAdapter;
import com.bralatix.ble.R;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.RequestCallback;

import java.util.ArrayList;


final class CampDetailCallback extends RequestCallback {
    /**
     * Package-visible so that LogoImageListener can reach the activity's icon view through this
     * callback.
     */
    final CampDetailActivity activity;

    CampDetailCallback(CampDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onError(Request error) {

    }

    @Override
    public final void onSuccess(String result) {
        CampDetailListBean campDetailListBean = activity.gson.fromJson(result, CampDetailListBean.class);
        activity.campDetail = campDetailListBean.getData();
        activity.clubInfo.setClubName(activity.campDetail.getCampName());
        activity.titleText.setText(activity.campDetail.getCampName());
        activity.clubNameText.setText(activity.campDetail.getCampName());
        activity.clubInfo.setDescription(activity.campDetail.getDescription());
        activity.clubInfo.setProvince(activity.campDetail.getProvince());
        activity.clubInfo.setCity(activity.campDetail.getCity());
        activity.clubInfo.setArea(activity.campDetail.getArea());
        // Concatenating with "" turns the numeric camp id into the string form that clubInfo
        // takes.
        activity.clubInfo.setClubId("" + activity.campDetail.getCampId());
        activity.clubInfo.setCountry(activity.campDetail.getCountry());
        activity.clubInfo.setLogo(activity.campDetail.getCampImage());
        activity.clubInfo.setMemberCount(activity.campDetail.getMemberCount());
        activity.introductionText.setText("" + activity.campDetail.getDescription());
        activity.clubPlaceText.setText(ByteUtils.formatAddress(activity, activity.campDetail.getCountry(), activity.campDetail.getProvince(), activity.campDetail.getCity(), activity.campDetail.getArea()));
        // Raw cast: this throws ClassCastException if getData returns a List that is not an
        // ArrayList.
        activity.members = (ArrayList) activity.campDetail.getMemberList().getData();

        // The logo is requested only for a non-blank image URL; otherwise iconView is left as it
        // was.
        if (activity.campDetail.getCampImage() != null && !activity.campDetail.getCampImage().trim().equals("")) {
            activity.imageLoader.loadImage(activity.campDetail.getCampImage(), activity.displayOptions, new LogoImageListener(this));
        }
        activity.memberNumText.setText(activity.campDetail.getMemberCount() + activity.getString(R.string.people));
        activity.campNumberText.setText(activity.getString(R.string.people_number) + ": " + activity.campDetail.getMemberCount());
        activity.campLandText.setText(activity.getString(R.string.occupy_land) + ": " + activity.campDetail.getQuantity());
        activity.gameCampRightText.setText(activity.campDetail.getPrivilege());

        // An owner id equal to the logged-in game user's id makes this user the manager.
        if (activity.campDetail.getUserId() == MyApplicationLike.getInstance().getGameUserData().getUserId()) {
            activity.isManager = true;
        } else {
            activity.isManager = false;
        }


        // joinStatus is 1 only when the user's stored camp id is this camp. While it is 0,
        // CheckedChangeListener ignores toggle changes.
        if (activity.campDetail.getCampId() == MyApplicationLike.getInstance().getGameUserData().getCampId()) {
            activity.joinStatus = 1;
        } else {
            activity.joinStatus = 0;
        }
        CampDetailActivity.updateJoinState(activity, activity.joinStatus, activity.isManager);
        activity.memberAdapter = new CampDetailMemberAdapter(activity, activity.members);
        activity.memberGrid.setAdapter(activity.memberAdapter);
        // The adapter's count is set to the full member list size before the grid is redrawn.
        activity.memberAdapter.setNum(activity.members.size());
        activity.memberAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onFinish() {
        activity.progressLayout.setVisibility(View.GONE);
    }
}

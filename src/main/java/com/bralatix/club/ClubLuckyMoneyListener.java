/*
 * Reacts to the lucky-money dialog's buttons. Closing hides the dialog through the activity,
 * opening sends a receive request for the activity's selected packet, and viewing others opens the
 * detail screen. The receive reply goes to ClubLuckyMoneyReceiveCallback, which reaches the
 * activity through this listener's package-visible field.
 */
package com.bralatix.club;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import com.bralatix.Widget.LuckyMoneyDialog;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import org.json.JSONObject;

final class ClubLuckyMoneyListener implements LuckyMoneyDialog.OnLuckyMoneyListener
{
	final ClubDialogActivity activity;

	ClubLuckyMoneyListener(ClubDialogActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCloseClicked()
	{
		activity.hideLuckyMoneyDialog();
	}

	@Override
	public final void onOpened()
	{
		// request data
		TimeUtil timeUtil = new TimeUtil();
		HashMap<String, String> params = new HashMap<String, String>();
		JSONObject dataobj = new JSONObject();
		try
		{
			// The token is AppConstants.token followed by the current timestamp, passed through
			// TokenEncoder.
			StringBuilder builder = new StringBuilder(AppConstants.token);
			builder.append("");
			builder.append(TimeUtil.getTimestamp());

			String utoken = builder.toString();
			utoken = TokenEncoder.encode(utoken);
			params.put("token", utoken);

			// activity.selectedIndex is sent as the packet id.
			dataobj.put("redPacketId", activity.selectedIndex);
			params.put("data", dataobj.toString());

			HttpUtil.postWithTag(activity, ApiUrls.RECEIVE_RED_PACKET, params, new ClubLuckyMoneyReceiveCallback(this));
		}
		catch (Exception e)
		{
			StringBuilder builder = new StringBuilder("");
			builder.append(e);
			// A failure while building the parameters is printed, and no request is sent.
			e.printStackTrace();
		}
	}

	@Override
	public final void onSeeOtherClicked()
	{
		Intent i = new Intent(activity, ClubLuckyMoneyDetailActivity.class);
		// clubTag holds the data from the last receive reply, set by
		// ClubLuckyMoneyReceiveCallback. When it is empty, the detail screen gets no extra.
		if (!TextUtils.isEmpty(activity.clubTag))
			i.putExtra("data", activity.clubTag);
		activity.startActivity(i);
		// Hides the dialog and background only if they are showing, and resets the dialog to its
		// unopened face.
		if (activity.luckyMoneyDialog.getVisibility() == View.VISIBLE)
		{
			activity.luckyMoneyDialog.setVisibility(View.GONE);
			activity.luckyMoneyDialog.showUnopened();
			activity.luckyMoneyBg.setVisibility(View.GONE);
		}
	}
}

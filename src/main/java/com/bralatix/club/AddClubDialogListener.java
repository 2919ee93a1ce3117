/*
 * Handles taps in the add-club choice dialog. Choice 0 opens the place picker and choice 1 opens
 * the country picker. Both are started for a result, so AddClubActivity gets the pick back under
 * request code 707 or 777.
 */
package com.bralatix.club;

import android.content.DialogInterface;
import android.content.Intent;

import com.bralatix.club.selectplace.SelectPlaceActivity;
import com.bralatix.login.selectCountry.SelectCountryActivity;

final class AddClubDialogListener implements DialogInterface.OnClickListener
{
	private AddClubActivity activity;

	AddClubDialogListener(AddClubActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		switch (which)
		{
		case 0:
		{
			// select place
			Intent intent = new Intent(activity, SelectPlaceActivity.class);
			activity.startActivityForResult(intent, 707);
			break;
		}
		case 1:
		{
			// select country
			activity.countryType = 2;// reset
			activity.country = "";// reset
			Intent intent = new Intent(activity, SelectCountryActivity.class);
			activity.startActivityForResult(intent, 777);
			break;
		}
		}
	}
}

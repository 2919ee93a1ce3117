/*
 * Handles a tap on a country row by sending that country back to the screen that opened the
 * picker, then closing the picker.
 */
package com.bralatix.login.selectCountry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

final class CountryItemClickListener implements AdapterView.OnItemClickListener   {
    private SelectCountryActivity activity;

    CountryItemClickListener(SelectCountryActivity activity) {
        this.activity = activity;
    }

	@SuppressWarnings("static-access")
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SelectCountryActivity activity = this.activity;
		// Positions refer to the adapter's current, possibly filtered list, not the full list.
		Country country = (Country) activity.adapter.getItem(position);
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);	
		Intent intent = activity.getIntent();
		Bundle bundle = new Bundle();
		// Extras sent back: ccoun holds the country code, ccode the country id and cname the
		// English name; address is always empty.
		bundle.putString("ccoun",country.getCountryCode());
		bundle.putString("ccode",country.getCountryId());
		bundle.putString("cname",country.getEnglishName());
		bundle.putString("address", "");
		intent.putExtras(bundle);
		activity.setResult(activity.RESULT_OK, intent);                   		
		activity.finish();
	}
}

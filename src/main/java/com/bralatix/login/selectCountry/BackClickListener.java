/*
 * Closes the country picker when its back button is pressed, first toggling the soft keyboard with
 * the HIDE_NOT_ALWAYS flag so an open keyboard is put away along with the screen.
 */
package com.bralatix.login.selectCountry;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class BackClickListener implements View.OnClickListener {
    private SelectCountryActivity activity;

    BackClickListener(SelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	     InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			 imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);				
		 activity.finish();
    }
}

package com.bralatix.MyInformation;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bralatix.login.LoadActivity;
import com.bralatix.util.AppConstants;

/**
 * The save button of the language screen: asks for confirmation in the chosen language (title,
 * yes and no texts of that row); yes stores the language and restarts LoadActivity so every screen
 * takes it up, no closes the dialog.
 */
final class LanguageDialogListener implements View.OnClickListener {
    private LanguageActivity activity;

    LanguageDialogListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (view == activity.activityHelper.confirmView) {
            activity.activityHelper.dismiss();
            // The rows are in LanguageType order (AUTO, simplified, traditional, English, Korean, other).
            AppConstants.languageType = activity.selectedIndex;
            activity.languageHelper.saveLanguage();
            Intent intent = new Intent(activity, LoadActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            AppConstants.isLoaded = false;
            activity.startActivity(intent);
            return;
        }
        if (view == activity.activityHelper.cancelView) {
            activity.activityHelper.dismiss();
            return;
        }
        activity.activityHelper.show();
        activity.activityHelper.getWindow().setLayout(activity.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.activityHelper.titleView.setText(activity.languageTitles[activity.selectedIndex]);
        activity.activityHelper.confirmView.setText(activity.yesTexts[activity.selectedIndex]);
        activity.activityHelper.cancelView.setText(activity.noTexts[activity.selectedIndex]);
        activity.activityHelper.confirmView.setOnClickListener(this);
        activity.activityHelper.cancelView.setOnClickListener(this);
    }
}

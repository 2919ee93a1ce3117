/*
 * Opens a route recording screen. RecordActivity is chosen when the app language is Chinese, when
 * the language follows the device and the device language contains zh, or when Google Play
 * services is unavailable. RecordGoogleMapActivity opens only in every other case.
 */
package com.bralatix.Recordroute;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.bralatix.util.AppConstants;

import java.util.Locale;

final class RecordListEntryClickListener implements View.OnClickListener {
    private RecordListActivity activity;

    RecordListEntryClickListener(RecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (AppConstants.languageType == AppConstants.LanguageType.SIMPLIFIED_CHINESE || AppConstants.languageType == AppConstants.LanguageType.TRADITIONAL_CHINESE) {
            activity.startActivity(new Intent(activity, RecordActivity.class));
        } else if (AppConstants.languageType == AppConstants.LanguageType.AUTO && Locale.getDefault().getLanguage().contains("zh")) {
            activity.startActivity(new Intent(activity, RecordActivity.class));
        } else if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity.getApplicationContext()) != 0) {
            activity.startActivity(new Intent(activity, RecordActivity.class));
        } else {
            activity.startActivity(new Intent(activity, RecordGoogleMapActivity.class));
        }
    }
}

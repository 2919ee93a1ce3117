// Stand-in for Google Play services location (com.google.android.gms.location.SettingsApi).
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;

public interface SettingsApi {
    void checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request);
}

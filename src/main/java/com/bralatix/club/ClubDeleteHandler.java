package com.bralatix.club;

import android.os.Handler;

/**
 * Handler created with the club list screen; it keeps the screen it belongs to.
 */
final class ClubDeleteHandler extends Handler {
    private ClubActivity activity;

    ClubDeleteHandler(ClubActivity activity) {
        this.activity = activity;
    }
}

package com.bralatix.host;

// Host side of the system's pending intents: the system keeps a copy of the intent a broadcast PendingIntent is made
// with, so an app may change and reuse its Intent for the next one (the car notification does, one per button).
// Robolectric keeps the caller's Intent itself; this keeps a copy. Named in src/test/resources/robolectric.properties.

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPendingIntent;

@Implements(PendingIntent.class)
public class PendingIntentShadow extends ShadowPendingIntent {
  @Implementation
  protected static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int flags) {
    return ShadowPendingIntent.getBroadcast(context, requestCode, new Intent(intent), flags);
  }
}

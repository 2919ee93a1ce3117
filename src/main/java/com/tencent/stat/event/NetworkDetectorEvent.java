package com.tencent.stat.event;

import android.content.Context;

import org.json.JSONObject;

import com.alipay.android.a.a.a.g;
import com.tencent.stat.StatAppKey;
import com.tencent.stat.StatSystemInfo;

/**
 * Network detector event sent under the fixed DETECTOR_APP_KEY instead of the app's configured
 * key. Its session index is 0, and BaseEvent gives it a negative event index.
 */
public final class NetworkDetectorEvent extends BaseEvent
{
  public static final StatAppKey DETECTOR_APP_KEY;

  static
  {
    StatAppKey localStatAppKey = new StatAppKey();
    DETECTOR_APP_KEY = localStatAppKey;
    localStatAppKey.setAppKey("YOUR_APP_KEY");
  }

  public NetworkDetectorEvent(Context paramContext)
  {
    super(paramContext, 0, DETECTOR_APP_KEY);
  }

  @Override
  public final boolean fillJson(JSONObject paramJSONObject)
  {
    // Because the event goes out under the detector key, the app's own configured key is carried
    // separately as "actky".
    g.a(paramJSONObject, "actky", StatSystemInfo.getAppKey());
    return true;
  }

  @Override
  public final EventType getEventType()
  {
    return EventType.NETWORK_DETECTOR;
  }
}

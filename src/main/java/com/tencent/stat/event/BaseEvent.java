/*
 * Abstract base for statistics events, turned into one JSON string per event. The constructor
 * captures shared fields once: a timestamp in seconds, channel, app version, app key, custom user
 * id, session and event index. The device id lives in a static cache that every event shares.
 * toJsonString makes an empty JSONObject and hands it to fillCommon, which writes those shared
 * keys and then calls the subclass fillJson for type-specific keys. The constructor calls
 * getEventType, so a subclass's getEventType runs before that subclass's fields are initialised
 * and must not read them; the overrides shown all return constants.
 */
package com.tencent.stat.event;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.alipay.android.a.a.a.g;
import com.tencent.common.util.IdUtil;
import com.tencent.stat.ConfigManager;
import com.tencent.stat.StatAppKey;
import com.tencent.stat.StatSystemInfo;
import com.tencent.stat.util.StatSession;
import com.tencent.stat.util.StatUtil;

public abstract class BaseEvent
{
  /**
   * Static, so one lookup serves every event in the process until it stops passing IdUtil.isValid.
   */
  private static String deviceId = null;
  private String appKey = null;
  private String appVersion = null;
  protected Context context;
  private String customUserId = null;
  private int index;
  private String channel = null;
  protected StatSession sessionInfo = null;
  private int sessionIndex;
  private long timestamp;

  BaseEvent(Context paramContext, int paramInt, StatAppKey paramStatAppKey)
  {
    this.context = paramContext;
    // Seconds, not milliseconds; for example 1700000000123 ms becomes 1700000000.
    this.timestamp = (System.currentTimeMillis() / 1000L);
    this.sessionIndex = paramInt;
    this.channel = StatSystemInfo.getChannel();
    this.appVersion = StatUtil.getAppVersion(paramContext);
    // The configured app key is the default; a non-empty key on the StatAppKey argument replaces
    // it.
    this.appKey = StatSystemInfo.getAppKey();
    if (paramStatAppKey != null)
    {
      if (StatUtil.isNotEmpty(paramStatAppKey.getAppKey()))
        this.appKey = paramStatAppKey.getAppKey();
      if (StatUtil.isNotEmpty(null))
        this.channel = null;
      if (StatUtil.isNotEmpty(null))
        this.appVersion = null;
    }
    this.customUserId = StatSystemInfo.getCustomUserId(paramContext);
    this.sessionInfo = ConfigManager.getInstance(paramContext).getSession(paramContext);
    // Detector events skip the shared event counter and take the negated numeric value of their
    // type as the index instead.
    if (getEventType() != EventType.NETWORK_DETECTOR)
      this.index = StatUtil.getEventIndex(paramContext);
    else
      this.index = (-EventType.NETWORK_DETECTOR.getValue());
    // keep a valid cached device id, otherwise reload it and fall back to "0"
    if ((!IdUtil.isValid(deviceId)) && (!StatUtil.isNotEmpty(deviceId = StatSystemInfo.getDeviceId(paramContext))))
      deviceId = "0";
  }

  private boolean fillCommon(JSONObject paramJSONObject)
  {
    try
    {
      g.a(paramJSONObject, "ky", this.appKey);
      paramJSONObject.put("et", getEventType().getValue());
      if (this.sessionInfo != null)
      {
        paramJSONObject.put("ui", this.sessionInfo.getUserId());
        g.a(paramJSONObject, "mc", this.sessionInfo.getMac());
        int i = this.sessionInfo.getUserType();
        paramJSONObject.put("ut", i);
        // "ia" is only written when the user type is 0 and the stored activation flag is 1.
        if ((i == 0) && (StatUtil.getActivationFlag(this.context) == 1))
          paramJSONObject.put("ia", 1);
      }
      g.a(paramJSONObject, "cui", this.customUserId);
      // Session environment events leave out "av" and "ch".
      if (getEventType() != EventType.SESSION_ENV)
      {
        g.a(paramJSONObject, "av", this.appVersion);
        g.a(paramJSONObject, "ch", this.channel);
      }
      g.a(paramJSONObject, "mid", deviceId);
      paramJSONObject.put("cch", "wxop");
      paramJSONObject.put("idx", this.index);
      paramJSONObject.put("si", this.sessionIndex);
      paramJSONObject.put("ts", this.timestamp);
      paramJSONObject.put("dts", StatUtil.getTimeDiff(this.context, false));
      // Subclass fields go in last, so a key a subclass writes again, such as "ut", replaces the
      // common value.
      boolean bool = fillJson(paramJSONObject);
      return bool;
    }
    catch (Throwable localThrowable)
    {
    }
    return false;
  }

  public abstract boolean fillJson(JSONObject paramJSONObject)
    throws JSONException;

  public abstract EventType getEventType();

  public final long getTimestamp()
  {
    return this.timestamp;
  }

  public final Context getContext()
  {
    return this.context;
  }

  public final String toJsonString()
  {
    try
    {
      JSONObject localJSONObject = new JSONObject();
      // The boolean result is ignored, so if fillCommon fails partway the keys written before the
      // failure are still serialised.
      fillCommon(localJSONObject);
      String str = localJSONObject.toString();
      return str;
    }
    catch (Throwable localThrowable)
    {
    }
    // Only reached if building or serialising the object throws.
    return "";
  }
}

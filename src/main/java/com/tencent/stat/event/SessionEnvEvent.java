package com.tencent.stat.event;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.stat.StatAppKey;
import com.tencent.stat.util.ReportSender;
import com.tencent.stat.util.StatUtil;

/**
 * Session environment event. It writes the user type, an optional configuration object and an ncts
 * flag, then environment data without any thread. BaseEvent leaves out "av" and "ch" for this
 * type.
 */
public final class SessionEnvEvent extends BaseEvent
{
  private JSONObject config = null;
  private ReportSender sender;

  public SessionEnvEvent(Context paramContext, int paramInt, JSONObject paramJSONObject, StatAppKey paramStatAppKey)
  {
    super(paramContext, paramInt, paramStatAppKey);
    this.sender = new ReportSender(paramContext);
    this.config = paramJSONObject;
  }

  @Override
  public final boolean fillJson(JSONObject paramJSONObject)
    throws JSONException
  {
    // Writes "ut" again after the common fields have already set it from the same session.
    if (this.sessionInfo != null)
      paramJSONObject.put("ut", this.sessionInfo.getUserType());
    if (this.config != null)
      paramJSONObject.put("cfg", this.config);
    // "ncts" is only ever written as 1; it is absent when disabled.
    if (StatUtil.isNctsEnabled(this.context))
      paramJSONObject.put("ncts", 1);
    // A null thread asks ReportSender for environment data not tied to any crashing thread.
    this.sender.appendEnvironment(paramJSONObject, null);
    return true;
  }

  @Override
  public final EventType getEventType()
  {
    return EventType.SESSION_ENV;
  }
}

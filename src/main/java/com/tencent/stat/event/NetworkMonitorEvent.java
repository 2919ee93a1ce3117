package com.tencent.stat.event;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.alipay.android.a.a.a.g;
import com.tencent.stat.StatIdentity;
import com.tencent.stat.util.StatUtil;

/**
 * Network monitor event reporting operator name, carrier name and an optional caller-set string.
 */
public final class NetworkMonitorEvent extends BaseEvent
{
  /**
   * Static: it is looked up once, by the first instance, and then reused by every later instance.
   */
  private static String operatorName = null;
  private String carrierName = null;
  private String specialInfo = null;

  public NetworkMonitorEvent(Context paramContext, int paramInt)
  {
    super(paramContext, paramInt, null);
    this.carrierName = StatIdentity.getInstance(paramContext).getCarrierName();
    if (operatorName == null)
      operatorName = StatUtil.getOperatorName(paramContext);
  }

  public final void setSpecialInfo(String paramString)
  {
    this.specialInfo = paramString;
  }

  @Override
  public final boolean fillJson(JSONObject paramJSONObject)
    throws JSONException
  {
    g.a(paramJSONObject, "op", operatorName);
    g.a(paramJSONObject, "cn", this.carrierName);
    // If setSpecialInfo was never called, the null value makes org.json drop "sp".
    paramJSONObject.put("sp", this.specialInfo);
    return true;
  }

  @Override
  public final EventType getEventType()
  {
    return EventType.NETWORK_MONITOR;
  }
}

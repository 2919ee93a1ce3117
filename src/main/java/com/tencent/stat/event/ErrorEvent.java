package com.tencent.stat.event;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

import com.alipay.android.a.a.a.g;
import com.tencent.stat.StatAppKey;
import com.tencent.stat.util.ReportSender;

/**
 * Error event carrying a printed stack trace and an error type. Type 2 events also carry
 * environment data for the thread given.
 */
public final class ErrorEvent extends BaseEvent
{
  private int errorType;
  private String stackTrace;
  private Thread thread = null;

  /**
   * Type 99 path: it may override the app key, and it has no thread.
   */
  public ErrorEvent(Context paramContext, int paramInt, Throwable paramThrowable, StatAppKey paramStatAppKey)
  {
    super(paramContext, paramInt, paramStatAppKey);
    recordThrowable(99, paramThrowable);
  }

  /**
   * Type 2 path: it keeps the thread so environment data can be appended later.
   */
  public ErrorEvent(Context paramContext, int paramInt, Throwable paramThrowable, Thread paramThread)
  {
    super(paramContext, paramInt, null);
    recordThrowable(2, paramThrowable);
    this.thread = paramThread;
  }

  private void recordThrowable(int paramInt, Throwable paramThrowable)
  {
    // A null throwable leaves stackTrace null and errorType 0.
    if (paramThrowable != null)
    {
      StringWriter localStringWriter = new StringWriter();
      PrintWriter localPrintWriter = new PrintWriter(localStringWriter);
      paramThrowable.printStackTrace(localPrintWriter);
      this.stackTrace = localStringWriter.toString();
      this.errorType = paramInt;
      localPrintWriter.close();
    }
  }

  @Override
  public final boolean fillJson(JSONObject paramJSONObject)
    throws JSONException
  {
    g.a(paramJSONObject, "er", this.stackTrace);
    paramJSONObject.put("ea", this.errorType);
    // Environment is appended only for types 2 and 3, so a type 99 event sends just "er" and "ea".
    if ((this.errorType == 2) || (this.errorType == 3))
      new ReportSender(this.context).appendEnvironment(paramJSONObject, this.thread);
    return true;
  }

  @Override
  public final EventType getEventType()
  {
    return EventType.ERROR;
  }
}

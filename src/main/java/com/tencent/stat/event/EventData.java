package com.tencent.stat.event;

import org.json.JSONObject;

/**
 * Holds an event id plus a mutable JSON object of extras. Equality and hashing go through the text
 * form.
 */
public final class EventData
{
  public JSONObject extras = null;
  public String eventId;

  /**
   * Leaves extras null, so toString ends right after the comma.
   */
  public EventData()
  {
  }

  /**
   * Starts with an empty extras object, so toString for "a" gives "a,{}".
   */
  public EventData(String paramString)
  {
    this.eventId = paramString;
    this.extras = new JSONObject();
  }

  @Override
  public final boolean equals(Object paramObject)
  {
    boolean bool = false;
    if (paramObject != null)
    {
      if (this == paramObject)
      {
        bool = true;
      }
      else if ((paramObject instanceof EventData))
      {
        EventData localEventData = (EventData)paramObject;
        // Two instances are equal exactly when their "eventId,extras" strings match. The fields
        // themselves are never compared.
        bool = toString().equals(localEventData.toString());
      }
    }
    return bool;
  }

  @Override
  public final int hashCode()
  {
    // The fields are public and mutable, so the hash changes if either field changes while the
    // object sits in a hash-based collection.
    return toString().hashCode();
  }

  @Override
  public final String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder(32);
    localStringBuilder.append(this.eventId).append(",");
    if (this.extras != null)
      localStringBuilder.append(this.extras.toString());
    return localStringBuilder.toString();
  }
}

package com.tencent.stat.event;

import android.content.Context;

import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.stat.StatPropsParser;

/**
 * Custom event identified by an event id, with an optional key/value object sent as "kv".
 */
public final class CustomEvent extends BaseEvent
{
  private EventData data = new EventData();
  /**
   * Only written as "du" when positive, so the initial -1 leaves the key out.
   */
  private long duration = -1L;

  @Override
  public final boolean fillJson(JSONObject paramJSONObject)
    throws JSONException
  {
    paramJSONObject.put("ei", this.data.eventId);
    if (this.duration > 0L)
      paramJSONObject.put("du", this.duration);
    // Properties configured for this event id are merged into the extras, keyed by eventId.
    if (this.data.eventId != null)
    {
      Properties localProperties = StatPropsParser.getEventProperties(this.data.eventId);
      if ((localProperties != null) && (localProperties.size() > 0))
      {
        // When extras already have entries, each configured property is put into them, replacing
        // any entry with the same key. A failing entry is printed and skipped. The merge changes
        // data.extras itself, so it persists after serialisation.
        if ((this.data.extras != null) && (this.data.extras.length() != 0))
        {
          for (Map.Entry<Object, Object> localEntry : localProperties.entrySet())
          {
            try
            {
              this.data.extras.put(localEntry.getKey().toString(), localEntry.getValue());
            }
            catch (JSONException localJSONException)
            {
              localJSONException.printStackTrace();
            }
          }
        }
        else
          this.data.extras = new JSONObject(localProperties);
      }
    }
    // If extras are still null, org.json put removes "kv" rather than storing a null.
    paramJSONObject.put("kv", this.data.extras);
    return true;
  }

  public CustomEvent(Context paramContext, int paramInt, String paramString)
  {
    // Passing a null StatAppKey keeps the configured app key, channel and version.
    super(paramContext, paramInt, null);
    this.data.eventId = paramString;
  }

  public final EventData getData()
  {
    return this.data;
  }

  @Override
  public final EventType getEventType()
  {
    return EventType.CUSTOM;
  }
}

/*
 * Static helpers for int, long and string preferences stored in a private ".mta-wxop" preference
 * file. Each key gets the "wxop_" prefix and then passes through StatUtil.encodeKey, so raw keys
 * never reach the file. Readers and writers must use the same unprefixed name, for example "x",
 * which becomes the encoded form of "wxop_x". Writes use commit, so they are synchronous and block
 * until stored.
 */
package com.tencent.stat.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class WxopPrefs
{
  /**
   * Replaced on every getPrefs call; it is not a cache.
   */
  private static SharedPreferences prefs = null;

  public static int getIntPref(Context paramContext, String paramString, int paramInt)
  {
    String str = StatUtil.encodeKey("wxop_" + paramString);
    return getPrefs(paramContext).getInt(str, paramInt);
  }

  public static long getLongPref(Context paramContext, String paramString)
  {
    String str = StatUtil.encodeKey("wxop_" + paramString);
    // A missing key reads as 0.
    return getPrefs(paramContext).getLong(str, 0L);
  }

  /**
   * Synchronized, so concurrent callers do not interleave updates of the static field. Mode 0 is
   * Context.MODE_PRIVATE.
   */
  private static synchronized SharedPreferences getPrefs(Context paramContext)
  {
    prefs = paramContext.getSharedPreferences(".mta-wxop", 0);
    // Falls back to the app's default preferences if the named file cannot be obtained.
    if (prefs == null)
      prefs = PreferenceManager.getDefaultSharedPreferences(paramContext);
    return prefs;
  }

  public static String getStringPref(Context paramContext, String paramString1, String paramString2)
  {
    String str = StatUtil.encodeKey("wxop_" + paramString1);
    return getPrefs(paramContext).getString(str, paramString2);
  }

  public static void putIntPref(Context paramContext, String paramString, int paramInt)
  {
    String str = StatUtil.encodeKey("wxop_" + paramString);
    SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
    localEditor.putInt(str, paramInt);
    // commit writes synchronously and returns success, which is ignored here.
    localEditor.commit();
  }

  public static void putLongPref(Context paramContext, String paramString, long paramLong)
  {
    String str = StatUtil.encodeKey("wxop_" + paramString);
    SharedPreferences.Editor localEditor = getPrefs(paramContext).edit();
    localEditor.putLong(str, paramLong);
    // Like putIntPref, this writes synchronously and ignores the commit result.
    localEditor.commit();
  }
}

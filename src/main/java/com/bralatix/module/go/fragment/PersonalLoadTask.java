/*
 * Waits about 10 ms on a background thread, then, on the main thread, tells the fragment's goods
 * adapter that its data changed, which delays the list refresh briefly.
 */
package com.bralatix.module.go.fragment;

import android.os.AsyncTask;

final class PersonalLoadTask extends AsyncTask<Object, Void, Void> {
  private PersonalFragment fragment;

  PersonalLoadTask(PersonalFragment _fragment) {
    super();
    fragment = _fragment;
  }

  protected final Void doInBackground(Object[] objs) {
    return delay();
  }

  protected final void onPostExecute(Void result) {
    super.onPostExecute(result);
    fragment.goodsAdapter.notifyDataSetChanged();
  }

  private static Void delay() {
    try {
      Thread.sleep(10L);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    return null;
  }
}

/*
 * Handles the store goods request. A string response is parsed by MaterialUtil into the fragment's
 * store data and the adapter is refreshed; an error retries loadGoodsList only while the
 * fragment's active flag is set.
 */
package com.bralatix.module.go.fragment;

import com.squareup.okhttp.Request;
import com.bralatix.module.go.helper.MaterialUtil;
import com.zhy.http.okhttp.callback.StringCallback;

final class GameStoreDataCallback extends StringCallback {
  private GameStoreFragment fragment;

  GameStoreDataCallback(GameStoreFragment _fragment) {
    super();
    fragment = _fragment;
  }

  @Override public final void onResponse(String result) {
    fragment.storeData.data = MaterialUtil.parseMaterialList(result);
    fragment.adapter.notifyDataSetChanged();
  }

  @Override public final void onError(Request request, Exception e) {
    if (fragment.active) {
      fragment.loadGoodsList();
    }
  }
}

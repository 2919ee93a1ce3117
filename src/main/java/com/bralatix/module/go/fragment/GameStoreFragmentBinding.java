/*
 * Binds GameStoreFragment's money row, money text and goods RecyclerView by resource id, and
 * attaches a debounced listener to the money row that calls the fragment's onClick. unbind nulls
 * those fields and removes the listener, and throws IllegalStateException if called again after
 * clearing.
 */
package com.bralatix.module.go.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class GameStoreFragmentBinding<T extends GameStoreFragment> implements Unbinder {
  private T target;

  /**
   * Saved money row view, so unbind can detach its listener after mLlGameStoreMoney has been set
   * to null.
   */
  private View viewGameStoreMoney;

  public GameStoreFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Looked up as a plain View first because the same view is both a typed field and the click
    // target.
    View view = finder.findRequiredView(source, R.id.ll_game_store_money, "field 'mLlGameStoreMoney' and method 'onClick'");
    target.mLlGameStoreMoney = finder.castView(view, R.id.ll_game_store_money, "field 'mLlGameStoreMoney'", AutoLinearLayout.class);
    viewGameStoreMoney = view;
    view.setOnClickListener(new GameStoreMoneyClickListener(target));
    target.mTvGameStoreUserMoney = finder.findRequiredViewAsType(source, R.id.tv_game_store_user_money, "field 'mTvGameStoreUserMoney'", TextView.class);
    target.mRvGameStoreGood = finder.findRequiredViewAsType(source, R.id.rv_game_store_good, "field 'mRvGameStoreGood'", RecyclerView.class);
  }

  @Override public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlGameStoreMoney = null;
    target.mTvGameStoreUserMoney = null;
    target.mRvGameStoreGood = null;

    viewGameStoreMoney.setOnClickListener(null);
    viewGameStoreMoney = null;

    this.target = null;
  }
}

/*
 * Binds the store screen's views to fields of a GameStoreActivity through Butter Knife's Finder
 * and clears them again on unbind. Each view is looked up as required by its id, so a layout
 * missing one fails when binding. The back image also gets a debounced click listener that calls
 * the activity's onClick. unbind may run only once: it nulls every bound field, removes the back
 * image's click listener, then drops its own references, and a second call throws
 * IllegalStateException.
 */
package com.bralatix.module.go;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class GameStoreUnbinder<T extends GameStoreActivity> implements Unbinder {

    private T target;
    private View rootView;

    public GameStoreUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.mLlGameStoreMoney = finder.findRequiredViewAsType(source, R.id.ll_game_store_money, "field 'mLlGameStoreMoney'", AutoLinearLayout.class);
        target.mTvGameStoreUserMoney = finder.findRequiredViewAsType(source, R.id.tv_game_store_user_money, "field 'mTvGameStoreUserMoney'", TextView.class);
        target.mRvGameStoreGood = finder.findRequiredViewAsType(source, R.id.rv_game_store_good, "field 'mRvGameStoreGood'", RecyclerView.class);
        // The back image is first found as a plain View so it can carry the click listener.
        // rootView keeps it so that unbind can later remove that listener.
        View view = finder.findRequiredView(source, R.id.iv_game_back, "field 'mIvGameBack' and method 'onClick'");
        target.mIvGameBack = finder.castView(view, R.id.iv_game_back, "field 'mIvGameBack'", ImageView.class);
        rootView = view;
        view.setOnClickListener(new BackClickListener2(target));
        target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
    }

    @Override
    public final void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            T tmp = this.target;
            tmp.mLlGameStoreMoney = null;
            tmp.mTvGameStoreUserMoney = null;
            tmp.mRvGameStoreGood = null;
            tmp.mIvGameBack = null;
            tmp.mProgressLayout = null;
            this.rootView.setOnClickListener(null);
            this.rootView = null;
            this.target = null;
        }
    }
}

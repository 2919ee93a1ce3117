/*
 * Binds the views of an AttackArrangeActivity to its fields and later releases them. The
 * constructor looks up each required view in source through the Finder and stores it on the
 * target. It also sets click listeners on the back image and the fight label, and keeps those two
 * views in fields so that unbind can clear their listeners. unbind may run only once: it nulls
 * every bound field, removes both listeners and drops the target.
 */
package com.bralatix.module.go;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class AttackArrangeActivityUnbinder<T extends AttackArrangeActivity> implements Unbinder {
  private T target;

  private View gameBackView;

  private View arrangeFightView;

  public AttackArrangeActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.iv_game_back, "field 'mIvGameBack' and method 'onClick'");
    target.mIvGameBack = finder.castView(view, R.id.iv_game_back, "field 'mIvGameBack'", ImageView.class);
    gameBackView = view;
    view.setOnClickListener(new AttackArrangeClickListener2(target));
    target.mTvGameTitle = finder.findRequiredViewAsType(source, R.id.tv_game_title, "field 'mTvGameTitle'", TextView.class);
    target.mTvGameManorNewNumber = finder.findRequiredViewAsType(source, R.id.tv_game_manor_new_number, "field 'mTvGameManorNewNumber'", TextView.class);
    target.mRvDefenseArrange = finder.findRequiredViewAsType(source, R.id.rv_defense_arrange, "field 'mRvDefenseArrange'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_arrange_fight, "field 'mTvArrangeFight' and method 'onClick'");
    target.mTvArrangeFight = finder.castView(view, R.id.tv_arrange_fight, "field 'mTvArrangeFight'", TextView.class);
    arrangeFightView = view;
    view.setOnClickListener(new AttackArrangeClickListener3(target));
    target.mRvAttackArrange = finder.findRequiredViewAsType(source, R.id.rv_attack_arrange, "field 'mRvAttackArrange'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of touching
    // views that were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvGameBack = null;
    target.mTvGameTitle = null;
    target.mTvGameManorNewNumber = null;
    target.mRvDefenseArrange = null;
    target.mTvArrangeFight = null;
    target.mRvAttackArrange = null;

    // Listeners are cleared before the view references are dropped, because after that the views
    // can no longer be reached from this object.
    gameBackView.setOnClickListener(null);
    gameBackView = null;
    arrangeFightView.setOnClickListener(null);
    arrangeFightView = null;

    this.target = null;
  }
}

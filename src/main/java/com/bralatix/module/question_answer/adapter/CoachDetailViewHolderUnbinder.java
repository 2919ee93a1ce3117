/*
 * Fills and later clears the six coach-row view fields of CoachDetailAdapter.ViewHolder. The
 * constructor looks up each view by resource id in source and assigns it to the holder's matching
 * field. unbind nulls the same six fields and then drops the holder, so each instance binds once
 * and unbinds once.
 */
package com.bralatix.module.question_answer.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralatix.ble.R;

public class CoachDetailViewHolderUnbinder<T extends CoachDetailAdapter.ViewHolder> implements Unbinder {
  private T target;

  public CoachDetailViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes binding fail, and the
    // quoted field name identifies which binding broke.
    target.mIvCoachHead = finder.findRequiredViewAsType(source, R.id.iv_coach_head, "field 'mIvCoachHead'", SimpleDraweeView.class);
    target.mTvCoachAnswerAccount = finder.findRequiredViewAsType(source, R.id.tv_coach_answer_account, "field 'mTvCoachAnswerAccount'", TextView.class);
    target.mTvCoachName = finder.findRequiredViewAsType(source, R.id.tv_coach_name, "field 'mTvCoachName'", TextView.class);
    target.mTvCoachCar = finder.findRequiredViewAsType(source, R.id.tv_coach_car, "field 'mTvCoachCar'", TextView.class);
    target.mTvCoachPointNumber = finder.findRequiredViewAsType(source, R.id.tv_coach_point_number, "field 'mTvCoachPointNumber'", TextView.class);
    target.mTvCoachNote = finder.findRequiredViewAsType(source, R.id.tv_coach_note, "field 'mTvCoachNote'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCoachHead = null;
    target.mTvCoachAnswerAccount = null;
    target.mTvCoachName = null;
    target.mTvCoachCar = null;
    target.mTvCoachPointNumber = null;
    target.mTvCoachNote = null;

    this.target = null;
  }
}

/*
 * Shows a toast with the position fixed when the listener was built, using the adapter's activity
 * field as the context; the "" + position concatenation turns an int such as 3 into the text "3".
 */
package com.bralatix.module.go;

import android.view.View;

import com.bralatix.module.go.helper.ToastUtil;

final class AttackArrangeClickListener implements View.OnClickListener {
  private AttackArrangeActivity.DefenseAdapter arrangeItem;

  private int position;

  AttackArrangeClickListener(AttackArrangeActivity.DefenseAdapter arrangeItem, int position) {
    this.arrangeItem = arrangeItem;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    ToastUtil.showToast(this.arrangeItem.activity, "" + this.position);
  }
}

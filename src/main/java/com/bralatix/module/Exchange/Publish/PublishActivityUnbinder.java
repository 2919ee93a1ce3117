/*
 * Wires the publish form to its activity. The constructor looks up each required view by id and
 * stores typed references in the activity's fields. It also attaches debounced click forwarders to
 * five views, each of which calls the activity's onClick. The views that carry listeners are also
 * kept here, so unbind can detach their listeners before nulling them and the activity fields.
 * unbind may run only once, after construction.
 */
package com.bralatix.module.Exchange.Publish;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.bralatix.util.X5WebView;

public final class PublishActivityUnbinder<T extends PublishActivity> implements Unbinder {
  private T target;

  /**
   * Views with click listeners are held here so unbind can remove those listeners; plain fields
   * need only nulling.
   */
  private View clauseTickView;

  private View clauseTextView;

  private View exchangeView;

  private View contentHintView;

  private View addPictureView;

  public PublishActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivPicture = finder.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.edtName = finder.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.tvCarType = finder.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.edtPrice = finder.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", EditText.class);
    // findRequiredView followed by castView is used where one view needs both a typed field and a
    // click listener.
    View view = finder.findRequiredView(source, R.id.btn_clause_tick, "field 'btnClauseTick' and method 'onClick'");
    target.btnClauseTick = finder.castView(view, R.id.btn_clause_tick, "field 'btnClauseTick'", ImageButton.class);
    clauseTickView = view;
    view.setOnClickListener(new ClauseTickClickListener(target));
    view = finder.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onClick'");
    target.btnExchange = finder.castView(view, R.id.btn_exchange, "field 'btnExchange'", Button.class);
    exchangeView = view;
    view.setOnClickListener(new ExchangeClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_content_hint, "field 'tvContentHint' and method 'onClick'");
    target.tvContentHint = finder.castView(view, R.id.tv_content_hint, "field 'tvContentHint'", TextView.class);
    contentHintView = view;
    view.setOnClickListener(new ContentHintClickListener(target));
    target.webviewContent = finder.findRequiredViewAsType(source, R.id.webview_content, "field 'webviewContent'", X5WebView.class);
    // The add-picture button and the clause label get only listeners, with no matching field in
    // the activity.
    view = finder.findRequiredView(source, R.id.btn_add_picture, "method 'onClick'");
    addPictureView = view;
    view.setOnClickListener(new AddPictureClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_clause_tick, "method 'onClick'");
    clauseTextView = view;
    view.setOnClickListener(new ClauseTextClickListener(target));
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Fails fast on a second unbind, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPicture = null;
    target.edtName = null;
    target.tvCarType = null;
    target.edtPrice = null;
    target.btnClauseTick = null;
    target.btnExchange = null;
    target.tvContentHint = null;
    target.webviewContent = null;

    // Detaching the listeners means later taps on these views no longer call into the activity.
    clauseTickView.setOnClickListener(null);
    clauseTickView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    contentHintView.setOnClickListener(null);
    contentHintView = null;
    addPictureView.setOnClickListener(null);
    addPictureView = null;
    clauseTextView.setOnClickListener(null);
    clauseTextView = null;

    this.target = null;
  }
}

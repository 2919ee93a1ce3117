package com.bralatix.module.Exchange;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * Binds the exchange order screen's views and routes taps on the address layout and exchange
 * button to the activity.
 */
public final class ExchangeGoodsActivity_Unbinder<T extends ExchangeGoodsActivity> implements Unbinder {
    private T target;

    private View addressLayoutView;
    private View exchangeButtonView;

    public ExchangeGoodsActivity_Unbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.llayoutArea = finder.findRequiredViewAsType(source, R.id.llayout_area, "field 'llayoutArea'", LinearLayout.class);
        target.tvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);

        // The address layout is both a field and a click target, so it is found once and cast, and
        // the raw view is kept for unbind.
        View addressLayout = finder.findRequiredView(source, R.id.llayout_address, "field 'llayoutAddress' and method 'onClick'");
        target.llayoutAddress = finder.castView(addressLayout, R.id.llayout_address, "field 'llayoutAddress'", LinearLayout.class);
        addressLayoutView = addressLayout;
        addressLayout.setOnClickListener(new AddressClickListener(target));

        target.edtRemark = finder.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);

        // The exchange button is handled the same way: one lookup, a cast to Button, and the raw
        // view kept for unbind.
        View exchangeButton = finder.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onClick'");
        target.btnExchange = finder.castView(exchangeButton, R.id.btn_exchange, "field 'btnExchange'", Button.class);
        exchangeButtonView = exchangeButton;
        exchangeButton.setOnClickListener(new ExchangeGoodsClickListener(target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails rather than passing silently, because target is cleared at the
        // end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvName = null;
        target.tvArea = null;
        target.llayoutArea = null;
        target.tvLevel = null;
        target.tvPrice = null;
        target.tvAddress = null;
        target.llayoutAddress = null;
        target.edtRemark = null;
        target.btnExchange = null;

        // Listeners are detached so the views stop holding a reference to the activity.
        addressLayoutView.setOnClickListener(null);
        addressLayoutView = null;
        exchangeButtonView.setOnClickListener(null);
        exchangeButtonView = null;

        this.target = null;
    }
}

/*
 * Binds ExchangeActivity's views. The constructor finds the recycler view, coin text and marquee
 * views by id and stores them in the activity's fields. It then gives the coin, publish and
 * exchange layouts debounced listeners that all call the activity's onClick. unbind undoes this
 * once, nulling the fields and detaching the listeners.
 */
package com.bralatix.module.Exchange;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.Widget.MarqueeView;
import com.bralatix.ble.R;

public final class ExchangeActivityBinder<T extends ExchangeActivity> implements Unbinder {
    private T target;

    /**
     * The three clickable layouts are kept here rather than on the activity, so unbind can still
     * remove their listeners.
     */
    private View coinLayout;
    private View publishLayout;
    private View exchangeLayout;

    public ExchangeActivityBinder(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvMyCoin = finder.findRequiredViewAsType(source, R.id.tv_my_coin, "field 'tvMyCoin'", TextView.class);
        target.tvMarquee = finder.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tvMarquee'", MarqueeView.class);
        target.llayoutMarquee = finder.findRequiredViewAsType(source, R.id.llayout_marquee, "field 'llayoutMarquee'", LinearLayout.class);

        coinLayout = finder.findRequiredView(source, R.id.llayout_coin, "method 'onClick'");
        coinLayout.setOnClickListener(new CoinClickListener(target));

        publishLayout = finder.findRequiredView(source, R.id.llayout_publish, "method 'onClick'");
        publishLayout.setOnClickListener(new PublishClickListener(target));

        exchangeLayout = finder.findRequiredView(source, R.id.llayout_exchange, "method 'onClick'");
        exchangeLayout.setOnClickListener(new ExchangeClickListener(target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.tvMyCoin = null;
        target.tvMarquee = null;
        target.llayoutMarquee = null;

        coinLayout.setOnClickListener(null);
        coinLayout = null;
        publishLayout.setOnClickListener(null);
        publishLayout = null;
        exchangeLayout.setOnClickListener(null);
        exchangeLayout = null;

        this.target = null;
    }
}

/*
 * Binds the exchange record screen's views into its activity and sends taps on the goods and
 * function tab layouts to the activity's onClick. The constructor looks up each required view. It
 * keeps the two clickable layouts so that unbind can detach their listeners later. unbind then
 * nulls every bound field. It can run only once, because it clears target last and throws when
 * target is already null.
 */
package com.bralatix.module.Exchange.ExchangeRecord;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * Binding类
 */
public final class ExchangeRecordBinding<T extends ExchangeRecordFragmentActivity> implements Unbinder {
    private T target;
    private View goodsLayout;
    private View functionLayout;

    public ExchangeRecordBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tvGoods = finder.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
        target.llayoutTvGoods = finder.findRequiredViewAsType(source, R.id.llayout_tv_goods, "field 'llayoutTvGoods'", LinearLayout.class);
        target.tvFunction = finder.findRequiredViewAsType(source, R.id.tv_function, "field 'tvFunction'", TextView.class);
        target.llayoutTvFunction = finder.findRequiredViewAsType(source, R.id.llayout_tv_function, "field 'llayoutTvFunction'", LinearLayout.class);
        target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);

        View view;
        view = finder.findRequiredView(source, R.id.llayout_goods, "method 'onClick'");
        goodsLayout = view;
        view.setOnClickListener(new GoodsClickListener(target));

        view = finder.findRequiredView(source, R.id.llayout_function, "method 'onClick'");
        functionLayout = view;
        view.setOnClickListener(new FunctionClickListener(target));

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvGoods = null;
        target.llayoutTvGoods = null;
        target.tvFunction = null;
        target.llayoutTvFunction = null;
        target.viewpager = null;

        goodsLayout.setOnClickListener(null);
        goodsLayout = null;
        functionLayout.setOnClickListener(null);
        functionLayout = null;

        this.target = null;
    }
}

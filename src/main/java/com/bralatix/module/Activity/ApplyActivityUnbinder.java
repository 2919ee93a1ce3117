/*
 * Binds ApplyActivity's form views in the constructor and releases them in unbind. The constructor
 * looks up the name and phone inputs, the car type and address labels and the address layout by
 * id. It also attaches debounced listeners to the two labels, and both listeners call the
 * activity's onClick. unbind clears those fields and removes both listeners, so no view stays
 * referenced after the layout is gone.
 */
package com.bralatix.module.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class ApplyActivityUnbinder<T extends ApplyActivity> implements Unbinder
{
    private T target;

    /**
     * The two clickable views are kept here only so unbind can remove the listeners set on them.
     */
    private View carTypeView;

    private View addressView;

    public ApplyActivityUnbinder(T target, Finder finder, Object source)
    {
        this.target = target;

        target.edtName = finder.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        target.edtPhone = finder.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        // The clickable views are fetched as plain Views and then cast, because the same View is
        // both stored as a typed field and given a listener.
        View view;
        view = finder.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType' and method 'onClick'");
        target.tvCarType = finder.castView(view, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        carTypeView = view;
        view.setOnClickListener(new CarTypeClickListener(target));
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        addressView = view;
        view.setOnClickListener(new AddressClickListener2(target));
        target.llayoutAddress = finder.findRequiredViewAsType(source, R.id.llayout_address, "field 'llayoutAddress'", LinearLayout.class);
    }

    @Override
    public final void unbind()
    {
        T target = this.target;
        // unbind may run only once: it sets target to null, so a second call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.edtName = null;
        target.edtPhone = null;
        target.tvCarType = null;
        target.tvAddress = null;
        target.llayoutAddress = null;
        carTypeView.setOnClickListener(null);
        carTypeView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        this.target = null;
    }
}

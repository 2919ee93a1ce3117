/*
 * Binds three container views of CarFunctionActivity and attaches click listeners to a back view
 * and a search-again view, both of which forward to the activity's onClick. The two clickable
 * views are kept only in this unbinder, so that unbind can detach their listeners. unbind nulls
 * every reference and works once, throwing IllegalStateException on a second call.
 */
package com.bralatix.module.Cars;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * CarFunctionActivity的Butterknife解绑类
 *
 * @param <T> 指定CarFunctionActivity解绑
 */
public final class CarFunctionActivityUnbinder<T extends CarFunctionActivity> implements Unbinder {
    private T target;
    private View backView;
    private View searchAgainView;

    public CarFunctionActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.mFunctionRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view_function, "field 'mFunctionRecyclerView'", RecyclerView.class);
        target.mCarSettingFlayout = finder.findRequiredViewAsType(source, R.id.flayout_car_setting, "field 'mCarSettingFlayout'", FrameLayout.class);
        target.mFunctionLlayout = finder.findRequiredViewAsType(source, R.id.llayout_function, "field 'mFunctionLlayout'", LinearLayout.class);
        // These two views are found with no field to assign. The description text only names the
        // onClick method for the error raised if the id is missing.
        backView = finder.findRequiredView(source, R.id.iv_car_new_back, "method 'onClick'");
        backView.setOnClickListener(new BackClickListener(target));
        searchAgainView = finder.findRequiredView(source, R.id.ll_car_search_again, "method 'onClick'");
        searchAgainView.setOnClickListener(new CarFunctionSearchAgainListener(target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mFunctionRecyclerView = null;
        target.mCarSettingFlayout = null;
        target.mFunctionLlayout = null;
        // Removing the listeners here ends the views' hold on the activity through the listener
        // objects.
        backView.setOnClickListener(null);
        backView = null;
        searchAgainView.setOnClickListener(null);
        searchAgainView = null;

        this.target = null;
    }
}

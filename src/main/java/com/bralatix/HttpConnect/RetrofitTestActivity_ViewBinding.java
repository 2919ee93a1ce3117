/*
 * Fills the test activity's four annotated view fields by id at construction and clears them on
 * unbind. A second unbind throws because the target reference has already been dropped.
 */
package com.bralatix.HttpConnect;

import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public class RetrofitTestActivity_ViewBinding<T extends RetrofitTestActivity> implements Unbinder
{
    protected T target;
    
    public RetrofitTestActivity_ViewBinding(final T t, final Finder finder, final Object o) {
        // findRequiredViewAsType throws if an id is absent from the source or the view has the
        // wrong type, so the layout must contain all four views.
        this.target = t;
        ((RetrofitTestActivity)t).mTestLLayut = finder.findRequiredViewAsType(o, R.id.llayut_test, "field 'mTestLLayut'", LinearLayout.class);
        ((RetrofitTestActivity)t).buttonTest = finder.findRequiredViewAsType(o, R.id.button_test, "field 'buttonTest'", Button.class);
        ((RetrofitTestActivity)t).buttonTest2 = finder.findRequiredViewAsType(o, R.id.button_test2, "field 'buttonTest2'", Button.class);
        ((RetrofitTestActivity)t).buttonTest3 = finder.findRequiredViewAsType(o, R.id.button_test3, "field 'buttonTest3'", Button.class);
    }
    
    @Override
    public void unbind() {
        final RetrofitTestActivity target = (RetrofitTestActivity)this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mTestLLayut = null;
        target.buttonTest = null;
        target.buttonTest2 = null;
        target.buttonTest3 = null;
        // Nulling the target is what makes a repeated unbind fail the check above.
        this.target = null;
    }
}

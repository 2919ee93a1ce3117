/*
 * Click handler for FunctionSelectAdapter: an enabled slot reports its function id to the
 * adapter's listener, while a disabled slot shows the mycar_function_no_support string as a long
 * toast.
 */
package com.bralatix.module.NewCars.Adapter;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

final class FunctionSelectClickListener implements View.OnClickListener {
    private FunctionSelectAdapter adapter;
    private int position;

    FunctionSelectClickListener(FunctionSelectAdapter functionSelectAdapter, int i) {
        this.adapter = functionSelectAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.enabled[this.position]) {
            if (this.adapter.listener != null) {
                // The value passed is functionOrder[position], not the position itself; with no
                // listener set, an enabled tap does nothing.
                this.adapter.listener.onFunctionSelected(this.adapter.functionOrder[this.position]);
                return;
            }
            return;
        }
        Toast.makeText(this.adapter.context, R.string.mycar_function_no_support, Toast.LENGTH_LONG).show();
    }
}

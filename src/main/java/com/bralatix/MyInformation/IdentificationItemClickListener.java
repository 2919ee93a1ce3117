package com.bralatix.MyInformation;

import android.view.View;

/**
 * The delete button of one SN row: asks the server to unbind that SN.
 */
final class IdentificationItemClickListener implements View.OnClickListener {
    private IdentificationActivity.SnAdapter adapter;
    private int position;

    IdentificationItemClickListener(IdentificationActivity.SnAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        IdentificationActivity.deleteSn(adapter.activity, adapter.activity.snList.get(position));
    }
}

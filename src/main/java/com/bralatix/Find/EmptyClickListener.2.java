package com.bralatix.Find;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View arg0) {
    }
}

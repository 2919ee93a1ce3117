/*
 * Click listener that finishes the fragment's host activity; the image fragment attaches it to its
 * GIF view.
 */
package com.bralatix.Share.picRead;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    private ImageDetailFragment fragment;

    CloseClickListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().finish();
    }
}

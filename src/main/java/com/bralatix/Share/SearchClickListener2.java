/*
 * Opens SearchActivity when clicked. The host's fragment supplies the Intent's context and also
 * starts the activity, so the search screen launches from that fragment.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.view.View;

import com.bralatix.Find.SearchActivity;

final class SearchClickListener2 implements View.OnClickListener {
    private ConcentrationChildFragment.ConcentrationChildFragmentHost listener;

    SearchClickListener2(ConcentrationChildFragment.ConcentrationChildFragmentHost listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(listener.fragment.getActivity(), SearchActivity.class);
        listener.fragment.startActivity(intent);
    }
}

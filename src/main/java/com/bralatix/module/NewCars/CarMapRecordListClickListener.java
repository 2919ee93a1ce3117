/*
 * Opens the recorded-route list screen when clicked. It starts the screen from the fragment's host
 * activity, so it needs the fragment to be attached.
 */
package com.bralatix.module.NewCars;

import android.content.Intent;
import android.view.View;

import com.bralatix.Recordroute.RecordListActivity;

final class CarMapRecordListClickListener implements View.OnClickListener {
  private CarMapFragment fragment;

  CarMapRecordListClickListener(CarMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.getActivity().startActivity(new Intent(fragment.getActivity(), RecordListActivity.class));
  }
}

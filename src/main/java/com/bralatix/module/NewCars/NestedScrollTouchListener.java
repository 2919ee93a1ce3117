package com.bralatix.module.NewCars;

import android.view.MotionEvent;
import android.view.View;

final class NestedScrollTouchListener implements View.OnTouchListener {
    private RecordReportActivity activity;

    NestedScrollTouchListener(RecordReportActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The scroll view may intercept touches again only after the
        // finger lifts, and until then the touched child keeps the gesture. Returning false leaves
        // the event to the view's own handling.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.activity.mNsvRecordReport.requestDisallowInterceptTouchEvent(false);
            return false;
        }
        this.activity.mNsvRecordReport.requestDisallowInterceptTouchEvent(true);
        return false;
    }
}

/*
 * Paints a touched view light gray on ACTION_DOWN and sets a fully transparent color on every
 * other non-move action; returning false leaves the event unconsumed.
 */
package com.bralatix.util;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

final class HighlightTouchListener implements View.OnTouchListener {

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundColor(Color.parseColor("#e5e6e7"));
		}else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()!=MotionEvent.ACTION_MOVE){
			v.setBackgroundColor(Color.parseColor("#00ffffff"));
		}
		return false;
	}

}

package com.bralatix.login.selectCountry;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A-Z index bar beside the country list: touching a letter shows it in the dialog view and tells the
 * listener, which scrolls the list to the first country of that section.
 */
public class SideBar extends View {
	static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private LetterTouchListener letterTouchListener;
	private TextView dialogView;
	private int chosen = -1;
	private final Paint paint = new Paint();

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDialogView(TextView dialogView) {
		this.dialogView = dialogView;
	}

	public void setLetterTouchListener(LetterTouchListener listener) {
		this.letterTouchListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		float cell = getHeight() / (float) LETTERS.length;
		paint.setAntiAlias(true);
		paint.setTextSize(cell * 0.7f);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? Color.RED : Color.GRAY);
			float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
			canvas.drawText(LETTERS[i], x, cell * i + cell * 0.8f, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			if (dialogView != null) {
				dialogView.setVisibility(View.INVISIBLE);
			}
		} else if (index != chosen && index >= 0 && index < LETTERS.length) {
			chosen = index;
			if (letterTouchListener != null) {
				letterTouchListener.onTouchingLetterChanged(LETTERS[index]);
			}
			if (dialogView != null) {
				dialogView.setText(LETTERS[index]);
				dialogView.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		return true;
	}

	/** Scrolls the activity's country list to the first entry of the touched letter's section. */
	public static class LetterTouchListener {
		private SelectCountryActivity activity;

		public LetterTouchListener(SelectCountryActivity activity) {
			this.activity = activity;
		}

		public void onTouchingLetterChanged(String letter) {
			int position = activity.adapter.getPositionForSection(letter.charAt(0));
			if (position != -1) {
				activity.listView.setSelection(position);
			}
		}
	}
}

/*
 * Shows text that collapses to three lines behind a toggle label when it runs past three lines.
 * setContentText resets the widget, the next layout pass checks the line count and posts a
 * ToggleRunnable, and that runnable applies the state held in collapseState and then advances it.
 * Clicking the toggle clears expanded and requests layout, so the same check and post happen
 * again.
 */
package com.bralatix.Widget;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.ble.R;

public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

	/**
	 * 0 means the text fits, so the toggle is hidden; 2 means the next run collapses to three
	 * lines; 1 means the next run shows every line. ToggleRunnable reads this value and moves it
	 * between 1 and 2.
	 */
	private int collapseState;
	public TextView contentView;

	/**
	 * Cleared to ask onLayout for one more check. onLayout sets it back at once, so each request
	 * posts just one ToggleRunnable however many layout passes follow.
	 */
	private boolean expanded = false;

	private TextView toggleView;

	private String shrinkText;
	private String spreadText;

	public CollapsibleTextView(Context context) {
		this(context, null);
	}

	public CollapsibleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		shrinkText = context.getString(R.string.desc_shrinkup);
        spreadText = context.getString(R.string.desc_spread);
		View view = inflate(context, R.layout.layout_collapsibletext, this);
		this.contentView = ((TextView) view.findViewById(R.id.content));
		this.toggleView = ((TextView) view.findViewById(R.id.collapsible));
		this.toggleView.setOnClickListener(this);
	}


    public final void setContentText(SpannableString spannableString) {
      this.contentView.setText(spannableString);
      this.expanded = false;
      // Starting at 2 makes the first ToggleRunnable collapse long text to three lines and show
      // spreadText.
      this.collapseState = 2;
    }

    public void onClick(View view) {
		this.expanded = false;
		// The toggle itself runs in onLayout, after this layout pass re-checks the line count.
		requestLayout();
	}

	protected void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		if (!this.expanded) {
			this.expanded = true;
			// Text of three lines or fewer goes to state 0. For example, a five-line text keeps
			// state 2, and the posted runnable collapses it to three lines and sets state 1.
			if (this.contentView.getLineCount() <= 3) {
				this.collapseState = 0;
				// Posted so that the maxLines and visibility changes run after the current layout
				// pass, not while it is in progress.
				post(new ToggleRunnable());
			} else {
				post(new ToggleRunnable());
			}
		}
		super.onLayout(changed, left, top, right, bottom);
	}

    final class ToggleRunnable implements Runnable {
		private CollapsibleTextView owner = CollapsibleTextView.this;

		public final void run() {
			if (owner.collapseState == 0) {
				owner.toggleView.setVisibility(View.GONE);
				owner.contentView.setMaxLines(4);
			} else if (owner.collapseState == 2) {
				owner.contentView.setMaxLines(3);
				owner.toggleView.setVisibility(View.VISIBLE);
                owner.toggleView.setText(owner.spreadText);
				owner.collapseState = 1;
			} else if (owner.collapseState == 1) {
				owner.contentView.setMaxLines(Integer.MAX_VALUE);
				owner.toggleView.setVisibility(View.VISIBLE);
				owner.toggleView.setText(owner.shrinkText);
				owner.collapseState = 2;
			}
		}
	}
}

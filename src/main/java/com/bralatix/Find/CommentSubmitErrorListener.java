/*
 * Handles a failed comment submission by turning the send button back on, hiding the progress view
 * and showing a network failure toast.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.ble.R;

final class CommentSubmitErrorListener implements Response.ErrorListener {
	private EventsDetailActivity activity;
	CommentSubmitErrorListener(EventsDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onErrorResponse(VolleyError error) {
		// Re-attaching the activity as listener lets the user retry with the same text, which is
		// left in the input.
		activity.commentButton.setOnClickListener(activity);
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
	}
}

/*
 * Volley error listener that does nothing, for requests whose failure needs no reaction.
 */
package com.bralatix.Recordroute;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class IgnoreErrorListener implements Response.ErrorListener {
	
	@Override
	public final void onErrorResponse(VolleyError error) {

	}
}

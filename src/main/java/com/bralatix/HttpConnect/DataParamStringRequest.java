/*
 * Volley string request that sends its payload as form parameters: a token built from the app
 * token and current timestamp, plus the caller's pre-serialized string under data when it is
 * non-empty. The four-argument constructor defaults to POST.
 */
package com.bralatix.HttpConnect;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bralatix.util.AppConstants;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.HashMap;
import java.util.Map;

public class DataParamStringRequest extends StringRequest
{
    private String param;
    
    public DataParamStringRequest(final int method, final String url, final String param, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.param = param;
    }
    
    public DataParamStringRequest(final String url, final String param, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.param = param;
    }
    
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        final HashMap<String, String> params = new HashMap<String, String>();
        // The token is recomputed each time Volley builds the parameters, so it reflects that
        // moment rather than construction time.
        params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
        if (!TextUtils.isEmpty(this.param)) {
            params.put("data", this.param);
        }
        return params;
    }
}

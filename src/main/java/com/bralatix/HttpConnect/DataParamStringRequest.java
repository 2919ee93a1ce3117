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
    
    public DataParamStringRequest(final int i, final String s, final String param, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        super(i, s, listener, errorListener);
        this.param = param;
    }
    
    public DataParamStringRequest(final String s, final String param, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        super(1, s, listener, errorListener);
        this.param = param;
    }
    
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
        if (!TextUtils.isEmpty((CharSequence)this.param)) {
            hashMap.put("data", this.param);
        }
        return (Map<String, String>)hashMap;
    }
}

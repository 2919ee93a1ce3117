/*
 * Volley POST request that flattens a request bean into form parameters, one per top-level field
 * of its Gson JSON, beside a timestamped token, and deserializes the reply into the caller's
 * class. Parsing runs on Volley's worker thread. The reply is first read as a generic response
 * bean, and for the failure or relogin codes a toast of the server message or a logout is posted
 * to the main thread. The typed result is delivered to the listener in those cases too.
 */
package com.bralatix.HttpConnect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.bralatix.JavaBean.RequestBean;
import com.bralatix.JavaBean.ResponseBean;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonRequest2<T> extends Request<T>
{
    Context mContext;
    private Class<T> mClass;
    private Gson mGson;
    private final Response.Listener<T> mListener;
    private RequestBean mRequestBean;
    /**
     * Main-looper handler: parse work happens on a worker thread, but the toast and logout must
     * run on the UI thread.
     */
    private Handler handler;

    public GsonRequest2(final Context mContext, final String url, final RequestBean mRequestBean, final Class<T> mClass, final Response.Listener<T> mListener, final Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, errorListener);
        this.mRequestBean = mRequestBean;
        this.mGson = new Gson();
        this.mClass = mClass;
        this.mListener = mListener;
        this.mContext = mContext;
        this.handler = new Handler(Looper.getMainLooper());
    }
    
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
        if (this.mRequestBean != null) {
            // Each top-level field of the request bean becomes its own form parameter
            try {
                // Nested objects and arrays are sent as their JSON text, and numbers or booleans
                // as their string form: a bean {id:5, tags:["a"]} yields id=5 and tags=["a"]. Gson
                // omits null fields by default, so those are not sent.
                final JSONObject jsonObject = new JSONObject(this.mGson.toJson(this.mRequestBean));
                if (jsonObject != null) {
                    final Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        final String key = keys.next();
                        String value = null;
                        try {
                            // If getString throws, the key is still added, with a null value.
                            value = jsonObject.getString(key);
                        }
                        catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        params.put(key, value);
                    }
                }
            }
            catch (JSONException ex) {
                // This catch is reached only when the bean's JSON cannot be parsed back into an
                // object, leaving just the token in the map.
                ex.printStackTrace();
            }
        }
        return params;
    }
    
    @Override
    protected Response<T> parseNetworkResponse(final NetworkResponse networkResponse) {
        try {
            final String json = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
            final ResponseBean responseBean = this.mGson.fromJson(json, ResponseBean.class);
            // Show the server's message, or log out, on the main thread depending on the result code
            if (responseBean.getCode().equals(AppConstants.CODE_FAILURE)) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GsonRequest2.this.mContext, responseBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
            else if (responseBean.getCode().equals(AppConstants.CODE_RELOGIN)) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogoutHelper.logout(GsonRequest2.this.mContext);
                    }
                });
            }
            this.mGson.fromJson(json, this.mClass);
            // The cache entry comes from the reply's HTTP headers. Only an unsupported charset
            // becomes a ParseError here; malformed JSON or an empty body throws out of this
            // method.
            return Response.success(this.mGson.fromJson(json, this.mClass), HttpHeaderParser.parseCacheHeaders(networkResponse));
        }
        catch (UnsupportedEncodingException ex) {
            return (Response<T>)Response.error(new ParseError(ex));
        }
    }
    
    @Override
    protected void deliverResponse(final T response) {
        this.mListener.onResponse(response);
    }
}

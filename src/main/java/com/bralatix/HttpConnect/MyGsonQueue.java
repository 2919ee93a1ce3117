/*
 * Process-wide holder of one Volley request queue built on the application context. The queue is
 * created lazily on the first getInstance call and shared by every caller that enqueues Gson
 * requests through it.
 */
package com.bralatix.HttpConnect;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bralatix.util.MyApplicationLike;

public class MyGsonQueue
{
    private static MyGsonQueue instance;
    private Context mContext;
    private RequestQueue mRequestQueue;
    
    static {
        instance = null;
    }
    
    private MyGsonQueue() {
        this.mRequestQueue = null;
        if (this.mRequestQueue == null) {
            this.mContext = MyApplicationLike.getInstance().getApplication();
            this.mRequestQueue = Volley.newRequestQueue(this.mContext);
        }
    }
    
    /**
     * Synchronized so that concurrent first calls cannot create two queues.
     */
    public static synchronized MyGsonQueue getInstance() {
        if (MyGsonQueue.instance == null) {
            MyGsonQueue.instance = new MyGsonQueue();
        }
        return MyGsonQueue.instance;
    }
    
    public <T> void addRequest(final GsonRequest<T> gsonRequest) {
        this.mRequestQueue.add(gsonRequest);
    }
    
    public void cancelAllRequest() {
        // Cancels only requests tagged with the application context; requests with another tag or
        // none stay queued.
        this.mRequestQueue.cancelAll(this.mContext);
    }
}

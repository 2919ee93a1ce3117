/*
 * Loads images from file paths into ImageViews off the UI thread and keeps decoded bitmaps in a
 * memory cache. load tags the view with its path and either posts a supplied bitmap straight to
 * the UI handler or queues a LoadTask; submit waits until LoaderThread has published
 * workerHandler, then sends it a message, and LoaderHandler takes one task in FIFO or LIFO order
 * and runs it on a three-thread pool. Each task caches and posts its bitmap through showBitmap,
 * where ImageSetHandler applies it only if the view's tag still matches. taskPermits limits how
 * far dispatch runs ahead of finished tasks.
 */
package com.bralatix.module.School.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * Simple image loader backed by a memory cache.
 *
 */
public class ImageLoader {
    /**
     * Loading mode.
     * 
     */
    public static final class LoadMode {
        /** First in first out. */
        public static final int FIFO = 0x01;
        /** Last in first out, like stack. */
        public static final int LIFO = 0x02;

        protected LoadMode() {
        }
    }

    private static ImageLoader instance = null;
    /** Singleton. */
    public static ImageLoader getInstance(int loadMode) {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two racing callers from each building one. The loadMode passed on later
        // calls is ignored.
        if (null == instance) {
            synchronized (ImageLoader.class) {
                if (null == instance) {
                    instance = new ImageLoader(loadMode);
                }
            }
        }
        return instance;
    }

    /**
     * Shared with LoadTask, which writes decoded bitmaps into it from pool threads.
     */
    LruCache<String, Bitmap> memoryCache;
    ExecutorService executor;
    private Handler uiHandler;
    /**
     * Assigned by LoaderThread on its own thread once its Looper is prepared, so messages sent to
     * it run on that thread.
     */
    Handler workerHandler;
    /**
     * Starts with no permits; LoaderThread releases one after publishing workerHandler, which is
     * what submit waits for.
     */
    volatile Semaphore threadReady = new Semaphore(0);
    /**
     * With three permits, the loader thread can dispatch three tasks freely; on the fourth, after
     * handing it to the pool, it blocks until a finished task releases a permit.
     */
    volatile Semaphore taskPermits;
    private Thread loaderThread = new LoaderThread(this);

    private int loadMode = LoadMode.LIFO;
    /**
     * Guarded by the instance lock: submit adds to it and nextTask removes from it, and both are
     * synchronized.
     */
    private LinkedList<Runnable> taskQueue;
    
    private ImageLoader(int loadMode) {
        // Started first so the worker Looper can come up while the cache and pool are built;
        // submit waits on threadReady either way.
        loaderThread.start();
        // The cache gets an eighth of the heap limit in bytes, e.g. a 256 MB limit gives a 32 MB
        // cache, matching BitmapLruCache's byte-based sizing.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int cacheSize = maxMemory / 8;
        memoryCache = new BitmapLruCache(cacheSize);

        int cpuCoreCount = 3;
        executor = Executors.newFixedThreadPool(cpuCoreCount);
        taskPermits = new Semaphore(cpuCoreCount);
        taskQueue = new LinkedList<Runnable>();
        // A loadMode of 0 falls back to LIFO, so the newest request is served first; any other
        // value is kept as given.
        this.loadMode = (loadMode == 0 ? LoadMode.LIFO : loadMode);
    }
    
    /**
     * Loads the image at the given path into the ImageView.
     */
    public final void load(String url, ImageView view, PointF viewSize, Bitmap res) {
        // The tag records the latest path asked for this view, so ImageSetHandler can drop a
        // result for an older request when the view is reused.
        view.setTag(url);
        // Handler's no-argument constructor binds to the calling thread's Looper, so the first
        // load call decides which thread applies bitmaps.
        if (null == uiHandler) {
            uiHandler = new ImageSetHandler();
        }
        // A supplied bitmap skips decoding and caching and is posted straight to the view.
        if (null != res) {
            showBitmap(url, view, res);
        } else {
            submit(new LoadTask(this, url, viewSize, view));
        }
    }

    /**
     * Wraps view, bitmap and path in an ImageMessage and posts it to the UI handler, which lets
     * pool threads call it; the bitmap may be null.
     */
    final void showBitmap(String url, ImageView view, Bitmap bitmap) {
        ImageMessage msg = new ImageMessage();
        msg.bitmap = bitmap;
        msg.view = view;
        msg.tag = url;
        Message m = Message.obtain();
        m.obj = msg;
        uiHandler.sendMessage(m);
    }

    final class ImageMessage {
        Bitmap bitmap;
        ImageView view;
        String tag;
    }

    Bitmap getCached(String url) {
        return memoryCache.get(url);
    }

    /**
     * Only the view width limits the scale, applied equally to both axes so the aspect ratio
     * holds: a 2000-pixel-wide image in a 500-pixel view gets scale 0.25, and images no wider than
     * the view keep scale 1.
     */
    public static Bitmap decodeBitmap(String url, PointF viewSize) {
        float viewWidth = viewSize.x;

        float viewHeigth = viewSize.y;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(url, options); 

        // This decode only fills outWidth and outHeight, which give the full source rectangle
        // passed to createBitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, options);
        int bitmapWdith = options.outWidth;
        int bitmapHeight = options.outHeight;
        float scaleWidht = 1;
        if (bitmapWdith > viewWidth) {
            scaleWidht = viewWidth / bitmapWdith;
        }
        float scale = scaleWidht;
        // A non-positive scale resets to 1, e.g. a view width of 0 gives 0 / width = 0, which
        // becomes 1.
        scale = scale <= 0 ? 1 : scale;

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        return Bitmap.createBitmap(bm, 0, 0, bitmapWdith, bitmapHeight, matrix, true);
    }

    /**
     * The caller blocks until LoaderThread releases threadReady; once workerHandler is set it
     * stays set, so later calls go straight through. Holding the instance lock orders the queue
     * add with nextTask.
     */
    private synchronized void submit(Runnable task) {
        try {
            if (null == workerHandler) {
                threadReady.acquire();
            }
        } catch (InterruptedException e) {
            
        }
        taskQueue.add(task);
        // The message only wakes the loader thread; LoaderHandler never reads its what code and
        // takes whatever nextTask picks, so each message dispatches one task.
        workerHandler.sendEmptyMessage(272);
    }

    /**
     * FIFO takes the oldest queued task and LIFO the newest, so under LIFO the most recently
     * requested image loads first.
     */
    final synchronized Runnable nextTask() {
        if (loadMode == LoadMode.FIFO) {
            return taskQueue.removeFirst();
        } else if (loadMode == LoadMode.LIFO) {
            return taskQueue.removeLast();
        }
        return null;
    }
}

/*
 * Draws a recorded path with start, end and car markers on a SurfaceView, and runs playback of
 * that path. The constructor parses the points and builds two broadcast filters. surfaceChanged
 * registers the receivers that move the car, and surfaceDestroyed removes them. startPlayback
 * starts a periodic Bluetooth sender and a PlaybackRunnable thread; meanwhile the receivers write
 * carX, carY and carAngle and call redraw. stopPlayback clears playing, which ends the runnable's
 * loop, and shuts the sender down.
 */
package com.bralatix.MyCars.Paint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PaintPlayView extends SurfaceView implements
    SurfaceHolder.Callback {
    private Canvas canvas;
    private Paint paint = null;

    private Path path = null;
    private float prevX = 0;
    private float prevY = 0;
    private float curX = 0;
    private float curY = 0;
    /**
     * Car pose in view pixels and radians, shared with the receivers and PlaybackRunnable; a
     * heading of π/2 draws the direction marker unrotated.
     */
    float carX = 0;
    float carY = 0;
    float carAngle = (float) (Math.PI / 2);
    /**
     * First scaled point, set by redraw; PaintReceiver places the car relative to it.
     */
    float startX;
    float startY;

    private StringTokenizer tokenizer;
    ArrayList<Float> xs = new ArrayList<Float>();
    ArrayList<Float> ys = new ArrayList<Float>();
    /**
     * While true, redraw keeps the pose written by the receivers instead of snapping the car back
     * to the start.
     */
    Boolean playing = false;
    int interval = 10;
    int scale;

    PaintPlayActivity.CommandSender controller;

    Handler handler;

    private SurfaceHolder holder;
    private BroadcastReceiver moveReceiver;
    private BroadcastReceiver paintReceiver;
    private IntentFilter moveFilter ;
    private IntentFilter paintFilter ;
    private Context context;

    private Bitmap startBitmap;
    private Bitmap endBitmap;
    private Bitmap directionBitmap;

    BleManager bleClient;

    public PaintPlayView(Context context,
            int scale,
            PaintPlayActivity.CommandSender controller,
            String points,
            Handler handler) {
        super(context);

        moveReceiver = new MoveReceiver(this);
        paintReceiver = new PaintReceiver(this);

        this.holder = this.getHolder();
        holder.addCallback(this);

        this.context = context;
        this.handler = handler;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(5);

        path = new Path();

        this.scale = scale;
        this.controller = controller;

        this.startBitmap = BitmapFactory.decodeResource(
                this.getResources(), R.drawable.mycars_action_recorder_start_point);
        this.endBitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.mycars_action_recorder_end_point);
        this.directionBitmap = BitmapFactory.decodeResource(
                this.getResources(), R.drawable.mycars_action_recorder_direction);

        // points is "x,y|x,y|...", and each coordinate is multiplied by scale: "1,2|3,4" with
        // scale 10 gives xs [10, 30] and ys [20, 40]. A pair without a y, or with a non-number,
        // makes the constructor throw.
        this.tokenizer = new StringTokenizer(points, "|");
        while (tokenizer.hasMoreTokens()) {
            String point = tokenizer.nextToken();
            StringTokenizer st2 = new StringTokenizer(point, ",");
            this.xs.add(Float.parseFloat(st2.nextToken()) * scale);
            this.ys.add(Float.parseFloat(st2.nextToken()) * scale);
        }

        // moveFilter matches ACTION_PAINT and is registered with paintReceiver, while paintFilter
        // matches ACTION_MOVE and goes to moveReceiver, so each receiver gets the action it checks
        // for.
        this.moveFilter = new IntentFilter();
        moveFilter.addAction(AppConstants.ACTION_PAINT);

        this.paintFilter = new IntentFilter();
        paintFilter.addAction(AppConstants.ACTION_MOVE);

        if (AppConstants.bluetoothSupported) {
            this.bleClient = BleManager.getInstance();
        }
    }

    @Override
    public final void surfaceChanged(final SurfaceHolder paramSurfaceHolder,
                                     final int paramInt1,
                                     final int paramInt2, final int paramInt3) {
        // Receivers are registered here rather than in surfaceCreated, and redraw runs so a first
        // frame appears once the surface has a size.
        context.registerReceiver(
                this.paintReceiver, this.moveFilter);
        context.registerReceiver(
                this.moveReceiver, this.paintFilter);

        this.redraw();
    }

    @Override
    public final void surfaceCreated(final SurfaceHolder surfaceHolder) {
    }

    @Override
    public final void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
        this.context.unregisterReceiver(paintReceiver);
        this.context.unregisterReceiver(moveReceiver);
    }

    public final void setInterval(final int interval) {
        this.interval = interval;
    }

    final void redraw() {
        try {
            this.canvas = holder.lockCanvas();

            this.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            this.canvas.drawRGB(248, 248, 248);

            if (this.xs.size() != 0 && this.ys.size() != 0) {
                this.startX = this.xs.get(0);
                this.startY = this.ys.get(0);
            }
            path.reset();
            path.moveTo(startX, startY);
            this.prevX = startX;
            this.prevY = startY;
            this.curX = startX;
            this.curY = startY;

            // Outside playback the car is reset to the start facing π/2, so any redraw before
            // playing shows it there.
            if (!this.playing) {
                this.carX = startX;
                this.carY = startY;
                this.carAngle = (float) (Math.PI / 2);
            }

            for (int i = 1; i < this.xs.size(); i++) {
                this.curX = this.xs.get(i);
                this.curY = this.ys.get(i);
                // The control point equals the segment's start, so each quadTo draws a straight
                // segment from one point to the next.
                this.path.quadTo(this.prevX, this.prevY, this.curX, this.curY);
                this.prevX = this.curX;
                this.prevY = this.curY;
            }
            this.canvas.drawPath(this.path, this.paint);

            Matrix matrix = new Matrix();

            matrix.postTranslate(this.startX - this.startBitmap.getWidth() / 2,
                    this.startY - this.startBitmap.getHeight() / 2);

            this.canvas.drawBitmap(this.startBitmap, matrix, null);

            matrix.reset();
            // After the loop, curX and curY hold the last point, where the end marker is centred;
            // startBitmap's size is used to centre both markers.
            matrix.postTranslate(this.curX - this.startBitmap.getWidth() / 2,
                    this.curY - this.startBitmap.getHeight() / 2);
            this.canvas.drawBitmap(this.endBitmap, matrix, null);

            matrix.reset();
            // Rotation is 90 minus the heading in degrees: heading π/2 gives 0, and heading 0
            // gives 90 degrees clockwise, since screen y grows downward.
            matrix.postRotate((float) Math.toDegrees(-this.carAngle) + 90,
                    this.directionBitmap.getWidth() / 2,
                    this.directionBitmap.getHeight() / 2);
            matrix.postTranslate(this.carX - this.directionBitmap.getWidth() / 2,
                    this.carY - this.directionBitmap.getHeight() / 2);
            this.canvas.drawBitmap(this.directionBitmap, matrix, null);

        } catch (Exception e) {
        } finally {
            try {
                // Any drawing error is swallowed, and the canvas is posted only if lockCanvas
                // returned one.
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            } catch (Exception e) {
            }
        }
    }

    public final void startPlayback() {
        this.setOnTouchListener(null);
        this.carX = this.startX;
        this.carY = this.startY;
        this.carAngle = (float) (Math.PI / 2);

        // playing must be true before the runnable starts, because its loop exits as soon as
        // playing is false.
        this.playing = true;

        BlePacket sendPacket = new BlePacket();
        sendPacket.type = 8;
        sendPacket.command = 0x0F550113;

        sendPacket.mode = 5;
        sendPacket.header[0] = 24;
        sendPacket.header[1] = 0;
        sendPacket.header[2] = 0;
        sendPacket.header[3] = 0;
        sendPacket.header[4] = 0;
        sendPacket.header[5] = 0;
        sendPacket.header[6] = 0;
        sendPacket.header[7] = 0;

        // The same packet is resent every 100 ms, starting at once, for as long as the executor
        // lives; SendCommandRunnable skips the send while no device is connected.
        executor = new ScheduledThreadPoolExecutor(5);
        executor.scheduleWithFixedDelay(new SendCommandRunnable(this, sendPacket),
                0, 100, TimeUnit.MILLISECONDS);

        new Thread(new PlaybackRunnable(this)).start();
    }

    private ScheduledThreadPoolExecutor executor;

    public final void stopPlayback() {
        this.playing = false;
        // The executor is dropped after shutdown, so a second stop only clears playing.
        if (this.executor != null && !this.executor.isShutdown()) {
            this.executor.shutdown();
            this.executor = null;
        }
    }

}

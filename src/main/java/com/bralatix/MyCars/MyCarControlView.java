/*
 * A virtual joystick drawn on a SurfaceView that drives the car by touch or by tilting the phone.
 * Touch events or accelerometer readings move one shared point (touchX, touchY), held inside a
 * circle of the knob's radius around the window centre. A draw thread repaints the animated knob
 * at that point every 50 ms. A control thread turns the point's offset from the centre into a
 * forward speed and a turn speed for the commander while control is enabled.
 */
package com.bralatix.MyCars;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.bralatix.ble.R;

public final class MyCarControlView extends SurfaceView implements
        SurfaceHolder.Callback, Runnable {

    private SurfaceHolder holder;
    private Thread drawThread;
    private Thread controlThread;

    private Paint paint;
    private Canvas canvas;
    private Bitmap currentBitmap;

    /**
     * Loop flag for both worker threads; clearing it ends the draw and control loops after their
     * current sleep.
     */
    boolean running = true;

    /**
     * While true, ControlUpdater sends a command each cycle; touch down, touch move and sensor
     * mode set it, and release or stop clears it.
     */
    boolean controlEnabled = false;

    /**
     * Counts 0 to 11 in the draw loop; the picture changes only on even counts, so each of the six
     * frames stays for two passes.
     */
    private int frameIndex = 0;

    private Bitmap circleFrame1;// 动画摇杆表盘背景
    private Bitmap circleFrame2;
    private Bitmap circleFrame3;
    private Bitmap circleFrame4;
    private Bitmap circleFrame5;
    private Bitmap circleFrame6;

    private float radius;// 动画摇杆半径
    private float centerX;// 动画摇杆圆心x坐标
    private float centerY;// 动画摇杆圆心y坐标

    /**
     * Rest position of the knob, set to the centre in the constructor; release and reset snap back
     * here.
     */
    private float startX;
    private float startY;

    private float bitmapHalfSize;// 动画图片半宽

    private float touchX;// 触摸点x坐标
    private float touchY;// 触摸点y坐标

    /**
     * Half-width in pixels of the square around the centre where no speed is produced, 15% of the
     * radius.
     */
    private int deadZone;// 动画摇杆死区

    // 动画死区范围
    private float zoneLeft;
    private float zoneRight;
    private float zoneTop;
    private float zoneBottom;

    private int forwardSpeed;
    private short turnSpeed;

    /**
     * Tilt readings within ±1 on both axes are ignored unless they would push the point outside
     * the circle.
     */
    static private int tiltThresholdX = 1;
    static private int tiltThresholdY = 1;
    static private int tiltGain = 4;

    private SensorManager sensorManager;
    private Sensor sensor;
    private SensorEventListener sensorListener;

    /** 触控操作控管者监听器 */
    private TouchSteeringListener touchListener;
    /** 命令发送器 */
    private MyCarControlActivity.CarControlCommander callback;

    public MyCarControlView(Context context, int winsizeX, int winsizeY,
                            MyCarControlActivity.CarControlCommander callback2) {
        super(context);

        startX = touchX;
        startY = touchY;
        sensorListener = new AccelerometerListener(this);

        circleFrame1 = BitmapFactory.decodeResource(getResources(),
                R.drawable.mycar_control_circle_1);
        circleFrame2 = BitmapFactory.decodeResource(getResources(),
                R.drawable.mycar_control_circle_2);
        circleFrame3 = BitmapFactory.decodeResource(getResources(),
                R.drawable.mycar_control_circle_3);
        circleFrame4 = BitmapFactory.decodeResource(getResources(),
                R.drawable.mycar_control_circle_4);
        circleFrame5 = BitmapFactory.decodeResource(getResources(),
                R.drawable.mycar_control_circle_5);
        circleFrame6 = BitmapFactory.decodeResource(getResources(),
                R.drawable.mycar_control_circle_6);
        // The radius and bitmapHalfSize both come from the first frame's width, integer-divided
        // before conversion, so a 201-pixel bitmap gives 100.
        radius = circleFrame1.getWidth() / 2;
        centerX = winsizeX / 2;
        centerY = winsizeY / 2;
        bitmapHalfSize = (circleFrame1.getWidth() / 2);
        touchX = centerX;
        touchY = centerY;
        startX = touchX;
        startY = touchY;
        // For example, a 200-pixel knob gives a radius of 100 and a deadZone of 15, so the zone
        // spans the centre ±15 pixels on each axis.
        deadZone = (int) (radius * 0.15);
        zoneLeft = centerX - deadZone;
        zoneRight = centerX + deadZone;
        zoneTop = centerY - deadZone;
        zoneBottom = centerY + deadZone;

        callback = callback2;

        this.setKeepScreenOn(true);

        holder = this.getHolder();
        holder.addCallback(this);

        paint = new Paint();
        paint.setAntiAlias(true);

        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        touchListener = new TouchSteeringListener();

        setOnTouchListener(touchListener);

        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    // 触控的动画摇杆
    final class TouchSteeringListener implements View.OnTouchListener {
        private MyCarControlView owner = MyCarControlView.this;

        @Override
        public final boolean onTouch(View v, MotionEvent event) {

            if ((event.getAction() == MotionEvent.ACTION_DOWN)
                    || (event.getAction() == MotionEvent.ACTION_MOVE)) {
                owner.controlEnabled = true;
                // A finger on or beyond the rim is projected back onto it along the same
                // direction, so the point never leaves the circle; inside the circle it follows
                // the finger, truncated to whole pixels.
                if (Math.sqrt(Math.pow(owner.centerX - (int) event.getX(), 2)
                        + Math.pow(owner.centerY - (int) event.getY(), 2)) >= owner.radius) {
                    double angle = angleBetween(owner.centerX, owner.centerY,
                            event.getX(), event.getY());
                    owner.setPolarPosition(owner.centerX, owner.centerY,
                            owner.radius, angle);
                } else {
                    owner.touchX = (int) event.getX();
                    owner.touchY = (int) event.getY();
                }
            } else {
                if ((event.getAction() == MotionEvent.ACTION_UP)
                        || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    // Release or cancel snaps the knob back to rest, sends one zero command and
                    // disables control so the loop stops sending.
                    owner.touchX = owner.startX;
                    owner.touchY = owner.startY;
                    owner.callback.sendSpeedTarget(0, (short) 0);
                    owner.controlEnabled = false;
                }
            }

            // Returns true for every event so the view keeps receiving the move and up events of
            // the gesture.
            return true;
        }
    }

    // 触控坐标点角度计算
    public static double angleBetween(float cx, float cy, float px, float py) {
        // Returns the screen angle in radians from the centre to the point. The acos of dx over
        // the distance gives 0 to π, negated when the point lies above the centre because y grows
        // downward. Centre (100,100) and point (100,0) give −π/2. The distance must be non-zero;
        // callers use this only at or beyond the rim.
        double value = 0.0D;

        float dx = px - cx;

        value = (float) Math.acos(dx
                / (float) Math.sqrt(Math.pow(dx, 2.0D)
        + Math.pow(cy - py, 2.0D)));

        if (py < cy) {
            value = -value;
        }
        return value;
    }

    // 位置估计
    public final void setPolarPosition(float cx, float cy, float radius,
                                       double angle) {
        // The inverse of angleBetween: centre (100,100), radius 50 and −π/2 give (100,50), on the
        // rim straight above.
        touchX = (float) (radius * Math.cos(angle)) + cx;
        touchY = (float) (radius * Math.sin(angle)) + cy;
    }

    // 转向
    public final void applyTilt(float x, float y, float z) {
        System.out.println("x=" + x + "---Y=" + y + "---Z=" + z);
        // Tilt moves the current point, not the centre, so a steady tilt keeps sliding it on each
        // event until it reaches the rim; x = 2 moves it 8 pixels left.
        float newX = touchX - (tiltGain * x);
        float newY = touchY + (tiltGain * y);

        if (Math.sqrt(Math.pow(centerX - newX, 2)
                + Math.pow(centerY - newY, 2)) >= radius) {
            double angle = angleBetween(centerX, centerY, newX, newY);
            setPolarPosition(centerX, centerY, radius, angle);
        } else {

            // When both readings are within their thresholds, the point stays where it is.
            if ((x >= -tiltThresholdX) && (x <= tiltThresholdX)
                    && (y >= -tiltThresholdY) && (y <= tiltThresholdY)) {
                return;
            }

            touchX = newX;
            touchY = newY;
        }
    }

    /**
     * 动画绘制线程
     */
    @Override
    public final void run() {
        while (running) {

            try {
                // lockCanvas can return null; the resulting exception is swallowed and no unlock
                // is tried below.
                this.canvas = this.holder.lockCanvas();
                this.canvas.drawColor(0, PorterDuff.Mode.CLEAR);

                canvas.drawRGB(248, 248, 248);// 浅灰色背景

                if (frameIndex == 0) {
                    currentBitmap = circleFrame1;
                } else if (frameIndex == 2) {
                    currentBitmap = circleFrame2;
                } else if (frameIndex == 4) {
                    currentBitmap = circleFrame3;
                } else if (frameIndex == 6) {
                    currentBitmap = circleFrame4;
                } else if (frameIndex == 8) {
                    currentBitmap = circleFrame5;
                } else if (frameIndex == 10) {
                    currentBitmap = circleFrame6;
                }

                // Draw Slider
                canvas.drawBitmap(currentBitmap, touchX - bitmapHalfSize,
                        touchY - bitmapHalfSize, paint);

                // Go to next keyframe
                frameIndex++;

                // Wraps after 12 passes, six frames times two, about 600 ms per cycle plus drawing
                // time.
                if (frameIndex == 12) {
                    frameIndex = 0;
                }
            } catch (Exception e) {
            } finally {
                try {
                    if (null != canvas) {
                        this.holder.unlockCanvasAndPost(canvas);

                    }
                } catch (Exception e) {
                }
            }

            try {
                Thread.sleep(50L);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width,
                                     int height) {
        // Both threads start here, not in surfaceCreated; a later surfaceChanged keeps the pair
        // that is already running.
        if (running && drawThread != null && drawThread.isAlive()) {
            return;
        }
        running = true;

        // A fresh pair of threads is created each time, since a finished Thread cannot be
        // restarted.
        drawThread = new Thread(this);
        controlThread = new Thread(new ControlUpdater(this));

        controlThread.start();
        drawThread.start();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Stops both loops, the sensor and command sending, then sends a final zero command so the
        // car is not left moving.
        this.running = false;

        sensorManager.unregisterListener(sensorListener);
        controlEnabled = false;
        callback.sendSpeedTarget(0, (short) 0);
    }

    public final void resetAndStop() {
        // Reattaches the touch listener that startSensorControl removed, then stops tilt input,
        // recentres the knob and sends zero.
        setOnTouchListener(touchListener);
        sensorManager.unregisterListener(sensorListener);
        controlEnabled = false;
        touchX = startX;
        touchY = startY;
        callback.sendSpeedTarget(0, (short) 0);
    }

    public final void startSensorControl() {
        // Touch is detached so a finger cannot move the point while tilt steers; setting
        // controlEnabled starts the command loop at once.
        setOnTouchListener(null);
        sensorManager.registerListener(sensorListener, sensor,
                SensorManager.SENSOR_DELAY_GAME);
        controlEnabled = true;
    }

    public final void stopSensorControl() {
        sensorManager.unregisterListener(sensorListener);
        controlEnabled = false;
        callback.sendSpeedTarget(0, (short) 0);
    }

    // 指令调配
    public final void dispatchCommand() {
        // Each speed is the limit times the offset over the radius. Inside the dead-zone column,
        // only forward speed is set: getZeroValue above the centre, getPitchLimit below. Inside
        // the dead-zone row, only turn speed is set: getMinLimit to the left, getMaxLimit to the
        // right. A corner sets both, and the dead zone itself sends zeros. With radius 100, a
        // point 60 pixels above the centre gives 0.6 × getZeroValue(), cast to int.
        forwardSpeed = 0;
        turnSpeed = 0;

        if ((touchX >= zoneLeft) && (touchX <= zoneRight)) {
            if (touchY < zoneTop) {
                forwardSpeed = (int) (callback.getZeroValue()
                        * (centerY - touchY) / radius);
            } else if (touchY > zoneBottom) {
                forwardSpeed = (int) (callback.getPitchLimit()
                        * (touchY - centerY) / radius);
            }
        } else if ((touchY >= zoneTop) && (touchY <= zoneBottom)) {
            if (touchX < zoneLeft) {
                turnSpeed = (short) (callback.getMinLimit()
                        * (centerX - touchX) / radius);
            } else if (touchX > zoneRight) {
                turnSpeed = (short) (callback.getMaxLimit()
                        * (touchX - centerX) / radius);
            }
        } else if ((touchX >= zoneLeft) && (touchX <= zoneRight)
                && (touchY >= zoneTop) && (touchY <= zoneBottom)) {
        } else if ((touchX < zoneLeft) && (touchY < zoneTop)) {
            forwardSpeed = (int) (callback.getZeroValue() * (centerY - touchY) / radius);
            turnSpeed = (short) (callback.getMinLimit() * (centerX - touchX) / radius);
        } else if ((touchX > zoneRight) && (touchY < zoneTop)) {
            forwardSpeed = (int) (callback.getZeroValue() * (centerY - touchY) / radius);
            turnSpeed = (short) (callback.getMaxLimit() * (touchX - centerX) / radius);
        } else if ((touchX < zoneLeft) && (touchY > zoneBottom)) {
            forwardSpeed = (int) (callback.getPitchLimit() * (touchY - centerY) / radius);
            turnSpeed = (short) (callback.getMinLimit() * (centerX - touchX) / radius);
        } else if ((touchX > zoneRight) && (touchY > zoneBottom)) {
            forwardSpeed = (int) (callback.getPitchLimit() * (touchY - centerY) / radius);
            turnSpeed = (short) (callback.getMaxLimit() * (touchX - centerX) / radius);
        }
        callback.sendSpeedTarget(forwardSpeed, turnSpeed);
    }
}

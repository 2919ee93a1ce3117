/*
 * Draws a vehicle path on a SurfaceView from wheel data. start() resets the path state and
 * schedules a PollTask every 100 ms to request data. ActionReceiver handles each reply: it moves
 * headX, headY and heading, adds a point to xPoints and yPoints, appends text to pathData, and
 * calls redraw(). Points are stored unscaled around the start point and multiplied by zoom only
 * when drawn. The receiver is registered while the surface exists, and saveImage() renders the
 * same picture to a JPEG.
 */
package com.bralatix.MyCars.ActionRecorder;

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
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TrajectoryView extends SurfaceView implements SurfaceHolder.Callback {
	/** Canvas绘图器 */
	private Canvas canvas;

	/** 绘图的画笔 */
	private Paint paint = null;

	/** 绘图的路径 */
	private Path path = null;

	/** 上一个点的X坐标 */
	private float lastX = 0;

	/** 上一个点的Y坐标 */
	private float lastY = 0;

	/**
	 * Screen position of the latest drawn point; after any render pass it locates the direction
	 * arrow.
	 */
	private float currentX = 0;
	private float currentY = 0;
	/**
	 * Unscaled head position updated by ActionReceiver; it begins at the start point.
	 */
	float headX = 0;
	float headY = 0;
	/**
	 * Parallel lists of unscaled head positions, one entry per received sample; index i of each
	 * list forms one point.
	 */
	ArrayList<Float> xPoints = new ArrayList<Float>(), yPoints = new ArrayList<Float>();

	/** SurfaceHolder */
	private SurfaceHolder holder;
	private Context context;
	private int width;
	private int height;
	/**
	 * Screen pixels per unscaled unit, starting at w / 12 in integer division, so w = 1080 gives
	 * 90.
	 */
	private float zoom;
	private float centerX;
	private float centerY;
	private Bitmap directionBitmap;
	private Bitmap startPointBitmap;
	private Matrix matrix;

	/** 当前方向（弧度） */
	float heading;

	/** 当前时刻的速度 */
	double speed = -1;
	/**
	 * Divisor for wheel values: 1000 when the version string is "30", otherwise 3812, which is
	 * also kept when the version is null.
	 */
	double speedScale = 3812;
	BleManager connection;

	private ScheduledThreadPoolExecutor scheduler;
	private BroadcastReceiver receiver = new ActionReceiver(this);
	private IntentFilter intentFilter;

	/**
	 * Stays null when external storage is not mounted.
	 */
	private File saveDir;
	/**
	 * One "left,right|" entry per sample; start() replaces it with a new empty buffer.
	 */
	StringBuffer pathData;

	public TrajectoryView(Context context, int w, int h, String version) {
		super(context);
		if (version != null) {
			if (version.equals("30")) {
				speedScale = 1000d;
			} else {
				speedScale = 3812d;
			}
		}
		// 获得SurfaceHolder对象
		holder = getHolder();
		// 设置SurfaceView的SurfaceHolder的回调函数
		holder.addCallback(this);
		this.context = context;
		// 绘图画笔初始化
		paint = new Paint();
		// 去锯齿
		paint.setAntiAlias(true);
		// 防抖动
		paint.setDither(true);
		// 设置是空心的
		paint.setStyle(Paint.Style.STROKE);
		// 设置线条端点效果
		paint.setStrokeCap(Paint.Cap.ROUND);
		// 设置颜色
		paint.setColor(Color.RED);
		paint.setStrokeWidth(5f);
		// 获得Path对象
		path = new Path();
		path.moveTo((float) (w / 2d), (float) (h * 2 / 3d));
		if (AppConstants.bluetoothSupported) {
			connection = BleManager.getInstance();
		}
		this.width = w;
		this.height = h;
		zoom = w / 12;
		centerX = (float) (w / 2d);
		centerY = (float) (h * 2 / 3d);
		path.moveTo(centerX, centerY);
		headX = centerX;
		headY = centerY;
		// Heading π/2 points up the screen, and the arrow is then drawn unrotated.
		heading = (float) (Math.PI / 2);
		lastX = centerX;
		lastY = centerY;
		currentX = centerX;
		currentY = centerY;
		matrix = new Matrix();
		matrix.postScale(10, 10, centerX, centerY);
		pathData = new StringBuffer();

		intentFilter = new IntentFilter();
		intentFilter.addAction(AppConstants.ACTION_RECORDER_DATA);

		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			String guardDirPath = Environment.getExternalStorageDirectory()
					.getPath() + "//InMotion";
			saveDir = new File(guardDirPath);
			if (!saveDir.exists() || !saveDir.isDirectory()) {
				saveDir.mkdir();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Registering here and unregistering in surfaceDestroyed keeps updates flowing only while
		// there is a surface to draw on.
		context.registerReceiver(receiver, intentFilter);
		canvas = this.holder.lockCanvas();
		// 设置背景颜色
		canvas.drawRGB(248, 248, 248);
		directionBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.mycars_action_recorder_direction);
		startPointBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.mycars_action_recorder_start_point);
		// Repaints any recorded path so it survives the surface being recreated. With no points,
		// currentX keeps its last value for the arrow.
		if (xPoints.size() != 0) {
			Path path = new Path();
			path.moveTo(centerX, centerY);
			lastX = centerX;
			lastY = centerY;
			currentX = centerX;
			currentY = centerY;
			for (int i = 0; i < xPoints.size(); ++i) {
				// Scales about the start point, for example zoom 90 puts an unscaled point 0.5
				// right of centre 45 px to its right.
				currentX = (xPoints.get(i) - centerX) * zoom + centerX;
				currentY = (yPoints.get(i) - centerY) * zoom + centerY;
				path.quadTo(lastX, lastY, currentX, currentY);
				lastX = currentX;
				lastY = currentY;
			}
			canvas.drawPath(path, paint);
		}
		Matrix matrix = new Matrix();
		matrix.postTranslate(centerX - startPointBitmap.getWidth() / 2,
				centerY - startPointBitmap.getHeight() / 2);
		canvas.drawBitmap(startPointBitmap, matrix, null);
		matrix.reset();
		// Rotates about the bitmap's own centre first, then translates so that centre lands on the
		// latest point.
		matrix.postRotate(
				(float) Math.toDegrees(-heading) + 90,
				directionBitmap.getWidth() / 2,
				directionBitmap.getHeight() / 2);
		matrix.postTranslate(currentX - directionBitmap.getWidth() / 2,
				currentY - directionBitmap.getHeight() / 2);
		canvas.drawBitmap(directionBitmap, matrix, null);
		this.holder.unlockCanvasAndPost(canvas);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		context.unregisterReceiver(receiver);
	}

	/**
	 * Clears all path state back to the start point before polling begins, so each recording
	 * starts fresh.
	 */
	public final void start() {
		xPoints.clear();
		yPoints.clear();
		pathData = null;
		pathData = new StringBuffer();
		lastX = centerX;
		lastY = centerY;
		heading = (float) (Math.PI / 2);
		headX = centerX;
		headY = centerY;
		currentX = centerX;
		currentY = centerY;
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = 257229075;
		packet.mode = 5;
		packet.header[0] = 24;
		packet.header[1] = 64;
		packet.header[2] = 0;
		packet.header[3] = 0;
		packet.header[4] = 0;
		packet.header[5] = 0;
		packet.header[6] = 0;
		packet.header[7] = 0;
		// Polling starts immediately and repeats 100 ms after each send finishes.
		scheduler = new ScheduledThreadPoolExecutor(5);
		scheduler.scheduleWithFixedDelay(new PollTask(this, packet), 0, 100,
				TimeUnit.MILLISECONDS);
	}

	/**
	 * Shutting down stops further polls. Setting speed to -1 marks that no current reading exists.
	 */
	public final void stop() {
		if (scheduler != null) {
			if (!scheduler.isShutdown()) {
				scheduler.shutdown();
				scheduler = null;
			}
		}
		speed = -1;
	}

	public final StringBuffer getPathData() {
		return pathData;
	}

	public final double getSpeed() {
		return speed;
	}

	/**
	 * Renders the path, start marker and arrow off-screen at the view's size and writes a JPEG
	 * named from the current time. On an IOException the trace is printed and the File is still
	 * returned. It relies on the bitmaps loaded in surfaceCreated.
	 */
	public final File saveImage() {
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawRGB(248, 248, 248);
		Path p = new Path();
		p.moveTo(centerX, centerY);
		lastX = centerX;
		lastY = centerY;
		currentX = centerX;
		currentY = centerY;
		for (int i = 0; i < xPoints.size(); ++i) {
			currentX = (xPoints.get(i) - centerX) * zoom + centerX;
			currentY = (yPoints.get(i) - centerY) * zoom + centerY;
			p.quadTo(lastX, lastY, currentX, currentY);
			lastX = currentX;
			lastY = currentY;
		}
		canvas.drawPath(p, paint);
		Matrix matrix = new Matrix();
		matrix.postTranslate(centerX - startPointBitmap.getWidth() / 2,
				centerY - startPointBitmap.getHeight() / 2);
		canvas.drawBitmap(startPointBitmap, matrix, null);
		matrix.reset();
		matrix.postRotate(
				(float) Math.toDegrees(-heading) + 90,
				directionBitmap.getWidth() / 2,
				directionBitmap.getHeight() / 2);
		matrix.postTranslate(currentX - directionBitmap.getWidth() / 2,
				currentY - directionBitmap.getHeight() / 2);
		canvas.drawBitmap(directionBitmap, matrix, null);
		DateFormat formatter = new DateFormat();
		CharSequence str = formatter.format("yyyyMMdd_hhmmss",
				Calendar.getInstance(Locale.CHINA));
		str += ".jpg";
		File file = new File(saveDir, str.toString());
		try {
			FileOutputStream out = new FileOutputStream(file);
			image.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	/**
	 * 更新绘图
	 */
	final void redraw() {
		// lockCanvas can return null before the surface exists; the catch swallows the resulting
		// failure, and the finally posts only a non-null canvas.
		try {
			canvas = holder.lockCanvas();

			// 更新界面的显示
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			canvas.drawRGB(248, 248, 248);
			path.reset();
			path.moveTo(centerX, centerY);
			lastX = centerX;
			lastY = centerY;
			currentX = centerX;
			currentY = centerY;
			for (int i = 0; i < xPoints.size(); ++i) {
				currentX = (xPoints.get(i) - centerX) * zoom + centerX;
				currentY = (yPoints.get(i) - centerY) * zoom + centerY;
				path.quadTo(lastX, lastY, currentX, currentY);
				lastX = currentX;
				lastY = currentY;
			}
			// 轨迹接近边缘时缩小比例
			if (currentX >= width - width / 27 || currentX <= width / 27
					|| currentY >= height - width / 27 || currentY <= width / 27) {
				if (zoom - width / 216 > 0) {
					zoom -= width / 216;
				} else {
					zoom /= 2;
				}
			}
			canvas.drawPath(path, paint);
			Matrix matrix = new Matrix();
			matrix.postTranslate(centerX - startPointBitmap.getWidth() / 2,
					centerY - startPointBitmap.getHeight() / 2);
			this.canvas.drawBitmap(startPointBitmap, matrix, null);
			matrix.reset();
			matrix.postRotate(
					(float) Math.toDegrees(-heading) + 90,
					directionBitmap.getWidth() / 2,
					directionBitmap.getHeight() / 2);
			matrix.postTranslate(currentX - directionBitmap.getWidth() / 2,
					currentY - directionBitmap.getHeight() / 2);
			canvas.drawBitmap(directionBitmap, matrix, null);
		} catch (Exception e) {
		} finally {
			try {
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
			} catch (Exception e) {
			}
		}
	}
}

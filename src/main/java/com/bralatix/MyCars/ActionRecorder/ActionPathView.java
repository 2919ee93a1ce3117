/*
 * Draws a recorded drive on a surface and replays it while sending matching motion commands to the
 * car over BLE. The constructor integrates the record's '|'-separated left,right pairs into the
 * recorded path, which is drawn in blue. startPlayback resets the pose, re-reads the same string
 * and starts two threads: PathPlayRunnable advances carX/carY/heading, extends the trail and sends
 * each step, and RedrawRunnable repaints everything every 100 ms. Both threads run while playing
 * is true; stopPlayback or the end of the tokens clears it. Points are stored in unscaled units
 * around the center and are multiplied by scale only when drawn.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;

import java.util.ArrayList;
import java.util.StringTokenizer;

public final class ActionPathView extends SurfaceView implements
		SurfaceHolder.Callback
{
	private ActionRecord actionData;
	/**
	 * PathPlayRunnable uses this to turn wheel values into command speeds. The constructor sets
	 * 1000 for car type "30" and 3812 for any other non-null type; a null type keeps this default.
	 */
	double distanceScale = 3812;
	/**
	 * Tokenizer used only for playback, over the same path string. Each startPlayback recreates it
	 * and PathPlayRunnable consumes it.
	 */
	StringTokenizer playbackTokens;
	/**
	 * Consumed once by parsePathPoints during construction.
	 */
	private StringTokenizer pathTokens;
	float centerX;
	float centerY;
	/**
	 * Pixels per path unit when drawing. It starts at width/12, and RedrawRunnable lowers it when
	 * the car nears an edge.
	 */
	float scale;
	/**
	 * Integrated car position in path units. parsePathPoints leaves it at the recorded end, so
	 * startPlayback moves it back to the center.
	 */
	float carX = 0, carY = 0;
	float lastX = 0, lastY = 0;
	/**
	 * Scratch points for the drawing loops. After a loop, currentX/currentY hold the last drawn
	 * point, which decides where the end marker and the car go.
	 */
	float currentX = 0, currentY = 0;
	/**
	 * In radians. At π/2, the starting value, a straight step moves up the screen.
	 */
	float heading;

	Bitmap carBitmap;
	Bitmap startBitmap;
	Bitmap endBitmap;
	Canvas canvas;
	SurfaceHolder holder;
	ControlCommandSender commandSender;

	Paint redPaint = null;
	Paint bluePaint = null;
	Path trailPath = null;
	/**
	 * Loop flag for both playback threads. It is written from the UI side and from
	 * PathPlayRunnable.
	 */
	boolean playing = false;
	private Matrix scaleMatrix;
	/**
	 * Recorded path with one point per token, filled once in the constructor.
	 */
	ArrayList<Float> pathXs = new ArrayList<Float>(), pathYs = new ArrayList<Float>();;
	/**
	 * Trail replayed so far. PathPlayRunnable appends to it and each startPlayback clears it.
	 */
	ArrayList<Float> trailXs = new ArrayList<Float>(), trailYs = new ArrayList<Float>();;
	int width;
	int height;
	
	private BleManager bleConnection;

	public ActionPathView(Context context, int width, int height,
			ActionRecord action, String carType)
	{
		super(context);

		if (carType != null)
		{
			if (carType.equals("30"))
			{
				this.distanceScale = 1000;
			}
			else
			{
				this.distanceScale = 3812;
			}

		}

		this.holder = getHolder();
		this.holder.addCallback(this);
		this.redPaint = new Paint();
		this.redPaint.setAntiAlias(true);
		this.redPaint.setDither(true);
		this.redPaint.setStyle(Paint.Style.STROKE);
		this.redPaint.setStrokeCap(Paint.Cap.ROUND);
		this.redPaint.setColor(Color.RED);
		this.redPaint.setStrokeWidth(5.0F);

		this.bluePaint = new Paint();
		this.bluePaint.setStyle(Paint.Style.STROKE);
		this.bluePaint.setStrokeCap(Paint.Cap.ROUND);
		this.bluePaint.setColor(Color.BLUE);
		this.bluePaint.setStrokeWidth(5.0F);
		
		if(AppConstants.bluetoothSupported)
		{
			// bleConnection stays null when Bluetooth is unsupported; each sender method checks
			// the same flag before using it.
			bleConnection = BleManager.getInstance();
		}

		this.width = width;
		this.height = height;
		// The division is integer division, done before the float conversion: width 1080 gives 90
		// and width 1000 gives 83.
		this.scale = (width / 12);
		this.actionData = action;
		this.centerX = (float) (width / 2.0D);
		// The origin is the horizontal center, two-thirds of the way down, e.g. (540, 1280) on a
		// 1080x1920 view, so a car heading up has two-thirds of the height ahead of it.
		this.centerY = (float) (height * 2.0D / 3.0D);

		this.trailPath = new Path();

		this.carX = this.centerX;
		this.carY = this.centerY;
		this.heading = (float) (1.57079632679D);
		this.lastX = this.centerX;
		this.lastY = this.centerY;
		this.currentX = this.centerX;
		this.currentY = this.centerY;

		new StringBuilder()
				.append((float) (width / 2.0D))
				.append(" ")
				.append((float) (height * 2.0D / 3.0D));

		this.scaleMatrix = new Matrix();
		this.scaleMatrix.postScale(10.0F, 10.0F, this.centerX, this.centerY);

		this.commandSender = new ControlCommandSender();

		// Parsing here fills the blue path before the surface exists, so surfaceCreated can draw
		// it on the first frame.
		this.pathTokens = new StringTokenizer(action.getEndTime(), "|");
		parsePathPoints();
	}

	@Override
	public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int newWidth,
			int newHeight)
	{

	}

	@Override
	public final void surfaceCreated(SurfaceHolder surfaceHolder)
	{
		// Draws one static frame: background, blue recorded path, start marker at the center, end
		// marker at the last recorded point, the red trail, and the car. RedrawRunnable repeats
		// these steps during playback.
		this.canvas = this.holder.lockCanvas();
		this.canvas.drawRGB(248, 248, 248);
		this.carBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.mycars_action_recorder_direction);
		this.startBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.mycars_action_recorder_start_point);
		this.endBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.mycars_action_recorder_end_point);

		if (this.pathXs.size() != 0)
		{
			Path path = new Path();
			path.moveTo(this.centerX, this.centerY);
			this.lastX = this.centerX;
			this.lastY = this.centerY;
			this.currentX = this.centerX;
			this.currentY = this.centerY;

			for (int i = 0; i < this.pathXs.size(); i++)
			{
				// Only the offset from the center is scaled. With scale 90 and centerY 1280, a
				// point at y 1279.9 is drawn at y 1271.
				this.currentX = (this.scale
						* (this.pathXs.get(i).floatValue() - this.centerX) + this.centerX);
				this.currentY = (this.scale
						* (this.pathYs.get(i).floatValue() - this.centerY) + this.centerY);

				// The previous point is both the path's current point and the control point, so
				// each quadTo draws a straight segment between consecutive points.
				path.quadTo(this.lastX, this.lastY, this.currentX,
						this.currentY);

				this.lastX = this.currentX;
				this.lastY = this.currentY;
			}
			this.canvas.drawPath(path, this.bluePaint);
		}

		Matrix matrix = new Matrix();
		matrix.postTranslate(this.centerX - this.startBitmap.getWidth() / 2,
				this.centerY - this.startBitmap.getHeight() / 2);
		this.canvas.drawBitmap(this.startBitmap, matrix, null);

		matrix.reset();
		// Here currentX/currentY still hold the last recorded point, or the center if the path is
		// empty, so the end marker lands at the path's end; they are reset just after.
		matrix.postTranslate(this.currentX - this.startBitmap.getWidth() / 2,
				this.currentY - this.startBitmap.getHeight() / 2);
		this.canvas.drawBitmap(this.endBitmap, matrix, null);

		matrix.reset();
		Path path = new Path();
		path.moveTo(this.centerX, this.centerY);
		// The heading is reset to π/2, so this frame shows the car in its starting direction at
		// the end of the trail.
		this.heading = (float) (1.57079632679D);
		this.lastX = this.centerX;
		this.lastY = this.centerY;
		this.currentX = this.centerX;
		this.currentY = this.centerY;

		if (this.trailXs.size() != 0)
		{
			for (int j = 0; j < this.trailXs.size(); j++)
			{
				this.currentX = (this.scale
						* (this.trailXs.get(j).floatValue() - this.centerX) + this.centerX);
				this.currentY = (this.scale
						* (this.trailYs.get(j).floatValue() - this.centerY) + this.centerY);

				path.quadTo(this.lastX, this.lastY, this.currentX,
						this.currentY);

				this.lastX = this.currentX;
				this.lastY = this.currentY;
			}
			this.canvas.drawPath(path, this.redPaint);
		}
		new StringBuilder().append(Math.toDegrees(-this.heading));
		// The rotation is 90° minus the heading in degrees: π/2 gives 0°, leaving the bitmap as
		// drawn, and π gives -90°.
		matrix.postRotate((float) Math.toDegrees(-this.heading) + 90.0F,
				this.carBitmap.getWidth() / 2, this.carBitmap.getHeight() / 2);
		matrix.postTranslate(this.currentX - this.carBitmap.getWidth() / 2,
				this.currentY - this.carBitmap.getHeight() / 2);
		this.canvas.drawBitmap(this.carBitmap, matrix, null);

		// Posting releases the canvas locked at the start of this method.
		this.holder.unlockCanvasAndPost(this.canvas);
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder surfaceHolder)
	{

	}

	/**
	 * Starts a replay: clears the trail, resets the pose, recreates the playback tokenizer, sends
	 * the start packet and launches both threads. The tokenizer must exist before PathPlayRunnable
	 * starts, because its loop reads it at once.
	 */
	public final void startPlayback()
	{
		this.playing = true;

		this.trailXs.clear();
		this.trailYs.clear();

		// parsePathPoints left carX/carY/heading at the recorded end, so they must return to the
		// origin before replay.
		this.carX = this.centerX;
		this.carY = this.centerY;
		this.heading = (float) (1.57079632679D);
		this.lastX = this.centerX;
		this.lastY = this.centerY;
		this.currentX = this.centerX;
		this.currentY = this.centerY;

		this.playbackTokens = new StringTokenizer(this.actionData.getEndTime(),
				"|");

		this.commandSender.sendStart();

		new Thread(new PathPlayRunnable(this)).start();
		new Thread(new RedrawRunnable(this)).start();
	}

	/**
	 * Acts only while playing, so a repeated call, or a call after PathPlayRunnable ran out of
	 * tokens, sends nothing. Clearing playing ends both threads at their next loop check.
	 */
	public final void stopPlayback()
	{
		if (this.playing)
		{
			this.playing = false;
			// A zero speed and zero turn are sent before the stop packet.
			this.commandSender.sendPosition(0, (short) 0);
			this.commandSender.sendStop();
		}
	}

	/**
	 * Worked step at heading π/2: the token "0.1,0.1" is straight, so carY drops by 0.1 and carX
	 * is unchanged. Unequal values move the car along an arc and then turn the heading by angle.
	 */
	private void parsePathPoints()
	{
		// each token is a "left,right" pair; integrate the resulting arc into the recorded path
		while (this.pathTokens.hasMoreTokens())
		{
			String pair = this.pathTokens.nextToken();

			StringTokenizer point = new StringTokenizer(pair, ",");

			// A token without a comma makes the second nextToken throw NoSuchElementException, and
			// a non-number throws NumberFormatException. Neither is caught, so both propagate out
			// of the constructor.
			float leftV = Float.parseFloat(point.nextToken());
			float rightV = Float.parseFloat(point.nextToken());

			// The heading change for this step is the difference of the two values divided by
			// 0.354; equal values give 0.
			float angle = (float) ((rightV - leftV) / 0.354D);

			new StringBuilder()
					.append(Math.toDegrees(angle))
					.append(" ").append(angle).append(" ").append(leftV)
					.append(" ").append(rightV);

			float vs;
			float vx;
			// Equal values would make the radius formula divide by zero, so they take the straight
			// branch.
			if (leftV == rightV)
			{
				vs = leftV;
				vx = 0;
			}
			else
			{
				// For left 0.1 and right 0.2 the radius is (0.3/0.1)*0.354/2 = 0.531, and the
				// angle is 0.1/0.354 ≈ 0.282 rad.
				float radius = (float) ((leftV + rightV) / (rightV - leftV)
						* 0.354D / 2.0D);
				// vs is the forward displacement and vx the sideways one, in the car's frame; with
				// the values above, vs ≈ 0.148 and vx ≈ -0.021.
				vs = radius * (float) Math.sin(angle);
				vx = 0 - (float) (1.0D - Math.cos(angle)) * radius;

			}
			float sinHeading = (float) Math.sin(this.heading);
			float cosHeading = (float) Math.cos(this.heading);

			// The local step is rotated by the heading into view coordinates, where y grows
			// downward. At π/2 the forward step is subtracted from carY, and vx is added to carX,
			// so a negative vx moves left.
			this.carX += vx * sinHeading + vs * cosHeading;
			this.carY += vx * cosHeading - vs * sinHeading;

			this.pathXs.add(Float.valueOf(this.carX));
			this.pathYs.add(Float.valueOf(this.carY));

			// The heading turns only after the step, so each step uses the direction from before
			// its own turn.
			this.heading += angle;
		}
	}
	
	/**
	 * Builds the BLE packets for playback. All three packets share type, command and mode, and
	 * start and stop differ only in header[0]. Each method does nothing unless Bluetooth is
	 * supported and BleManager reports a connection.
	 */
	public final class ControlCommandSender
	{
		private ActionPathView pathView = ActionPathView.this;

		public final void sendStart()
		{
			if(AppConstants.bluetoothSupported)
			{
				if (BleManager.getInstance().isConnected())
				{
					BlePacket packet = new BlePacket();
					packet.type = 0x08;
					packet.command = 0x0f550804;
					packet.mode = 0x05;
					packet.header[0] = 0x01;
					packet.header[1] = 0x00;
					packet.header[2] = 0x00;
					packet.header[3] = 0x00;
					packet.header[4] = 0x00;
					packet.header[5] = 0x00;
					packet.header[6] = 0x00;
					packet.header[7] = 0x00;
					packet.state = AppConstants.CommandType.SEND;
					this.pathView.bleConnection.writeMessage(packet);
				}
			}
		}

		public final void sendStop()
		{
			if(AppConstants.bluetoothSupported)
			{
				if (BleManager.getInstance().isConnected())
				{
					BlePacket packet = new BlePacket();
					packet.type = 0x08;
					packet.command = 0x0f550804;
					packet.mode = 0x05;
					packet.header[0] = 0x00;
					packet.header[1] = 0x00;
					packet.header[2] = 0x00;
					packet.header[3] = 0x00;
					packet.header[4] = 0x00;
					packet.header[5] = 0x00;
					packet.header[6] = 0x00;
					packet.header[7] = 0x00;
					packet.state = AppConstants.CommandType.SEND;
					this.pathView.bleConnection.writeMessage(packet);
				}
			}
		}

		/**
		 * Same packet as sendStart, except that the turn value goes in header[2..3] and the speed
		 * in header[4..7], in the byte order of AppConstants' conversion helpers.
		 */
		public final void sendPosition(int v, short w)
		{
			if(AppConstants.bluetoothSupported)
			{
				if (BleManager.getInstance().isConnected())
				{
					byte[] speed = AppConstants.intToBytes(v);
					byte[] turn = AppConstants.shortToBytes(w);
	
					BlePacket packet = new BlePacket();
					packet.type = 0x08;
					packet.command = 0x0f550804;
					packet.mode = 0x05;
					packet.header[0] = 0x01;
					packet.header[1] = 0x00;
					packet.header[2] = turn[0];
					packet.header[3] = turn[1];
					packet.header[4] = speed[0];
					packet.header[5] = speed[1];
					packet.header[6] = speed[2];
					packet.header[7] = speed[3];
					packet.state = AppConstants.CommandType.SEND;
	
					this.pathView.bleConnection.writeMessage(packet);
				}
			}
		}

	}
}

/*
 * Lets the user draw a route with a finger and replays it with a simulated car. Touches fill two
 * parallel point lists and reset the car pose. redraw paints the path, start and end markers and a
 * heading marker, and moveCar advances the pose from two wheel speeds before redrawing.
 * startReplay locks out touch, schedules a repeating BLE packet task and starts PathReplayTask,
 * which reads the shared points, pose and replaying flag from its own thread until stopReplay
 * clears the flag. The points can also be exported as width-normalised text or rendered to a JPEG.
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
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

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

public final class ActionRecorderView extends SurfaceView implements SurfaceHolder.Callback{

	/**
	 * Touch-down point; the replay pose and every drawn path start here.
	 */
	float startX,startY;
	private Paint paint=null; 
	private Path path=null;
	/**
	 * Scratch state for path building, shared by redraw and saveSnapshot; after either runs,
	 * endX/endY hold the last recorded point, where the end marker is drawn.
	 */
	private float ctrlX=0,ctrlY=0;
	private float endX=0,endY=0;
	/**
	 * Simulated car pose in view pixels; carAngle is in radians, with π/2 facing up the screen,
	 * and is read by PathReplayTask from its own thread.
	 */
	float carX=0,carY=0;
	float carAngle=(float) (Math.PI/2);
	int width;
	private int height;

	/**
	 * Parallel lists in which index i of each is one touch sample and index 0 is the touch-down
	 * point; they are written from touch events and read by redraw and the replay thread without
	 * locking.
	 */
	ArrayList<Float> pointXs=new ArrayList<Float>();
	ArrayList<Float> pointYs=new ArrayList<Float>();
	private Bitmap startBitmap;
	private Bitmap endBitmap;
	private Bitmap directionBitmap;
	private TouchRecorder touchListener;
	private StringBuffer pointsBuffer;
	Boolean recording=false;
	Boolean replaying=false;
	/**
	 * Divisor in moveCar; 1000/frameRate is integer division, so it must not be zero, and 3 gives
	 * 333 rather than 333.3.
	 */
	int frameRate=10;
	
	private Context context;
	private IntentFilter connectFilter;
	private IntentFilter disconnectFilter;
	private BroadcastReceiver disconnectReceiver=new MotionReceiver(this);
	private BroadcastReceiver connectReceiver=new PaintDataReceiver(this);
	private SurfaceHolder surfaceHolder;
	private Canvas canvas;
	private File saveDir;
	Handler callbackHandler;
	BleManager bleManager;
	PaintActivity.PaintCommandSender controller;

	private ScheduledThreadPoolExecutor replayExecutor;
	
	public ActionRecorderView(Context context,int width,int height,PaintActivity.PaintCommandSender controller,Handler callbackHandler) {
		super(context);
		surfaceHolder=this.getHolder();
		surfaceHolder.addCallback(this);

		this.context=context;
		this.callbackHandler=callbackHandler;
		paint=new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(Color.RED);
		paint.setStrokeWidth(5f);
		path=new Path();
		
		
		this.width=width;
		this.height=height;
		this.controller=controller;
		
		touchListener=new TouchRecorder();
		this.setOnTouchListener(touchListener);
		// Marker images are decoded once here and reused by every redraw and snapshot.
		startBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.mycars_action_recorder_start_point);
		endBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.mycars_action_recorder_end_point);
		directionBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.mycars_action_recorder_direction);
		
		pointsBuffer=new StringBuffer();

		connectFilter=new IntentFilter();
		connectFilter.addAction(AppConstants.ACTION_PAINT_DATA);

		disconnectFilter=new IntentFilter();
		disconnectFilter.addAction(AppConstants.ACTION_MOTION_DATA);
		
		// bleManager stays null when Bluetooth is unsupported.
		if(AppConstants.bluetoothSupported){
			bleManager=BleManager.getInstance(); 
		}
		
		// saveDir is only set when external storage is mounted; mkdir creates just the last
		// directory level and its result is ignored.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
    		String filename=Environment.getExternalStorageDirectory().getPath()+"//InMotion";
    		saveDir=new File(filename);
    		if (!saveDir.exists() || !saveDir.isDirectory()) {
    			saveDir.mkdir();
    		}
    	}
	}

	final class TouchRecorder implements View.OnTouchListener {
		final ActionRecorderView view = ActionRecorderView.this;
		@Override
		public final boolean onTouch(View v, MotionEvent event) {
			// Touch-down begins a new recording: old points are discarded, the car is reset to the
			// touch point facing up, and a PlayLoopRunnable thread is started for this gesture.
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				new StringBuilder().append(event.getX()).append(" ").append(event.getY());
				startX=event.getX();
				startY=event.getY();
				carX=startX;
				carY=startY;
				carAngle=(float) (Math.PI/2);
				replaying=false;
				pointXs.clear();
				pointYs.clear();
				pointXs.add(event.getX());
				pointYs.add(event.getY());
				recording=true;
				new Thread(new PlayLoopRunnable(this)).start();
			}else if(event.getAction()==MotionEvent.ACTION_MOVE){
				pointXs.add(event.getX());
				pointYs.add(event.getY());
			}else if(event.getAction()==MotionEvent.ACTION_UP){
				// Lifting the finger only clears recording; the points stay for replay, export and
				// snapshot.
				recording=false;
			}

			return true;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Receivers registered here are unregistered in surfaceDestroyed, pairing one register
		// with one unregister per surface lifetime.
		context.registerReceiver(connectReceiver, connectFilter);
		context.registerReceiver(disconnectReceiver, disconnectFilter);
		
		canvas=surfaceHolder.lockCanvas();
		canvas.drawRGB(248, 248, 248);
		surfaceHolder.unlockCanvasAndPost(canvas);
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		context.unregisterReceiver(connectReceiver);
		context.unregisterReceiver(disconnectReceiver);
		
	}
	
	/**
	 * Both axes are divided by width, keeping the aspect ratio: on a 1080-wide view the point
	 * (540, 1080) becomes "0.5,1.0|". An empty point list gives an empty buffer.
	 */
	public StringBuffer buildPointsString(){
		pointsBuffer=null;
		pointsBuffer=new StringBuffer();
		for(int i=0;i<pointXs.size();i++){
			new StringBuilder().append(pointXs.get(i)/width).append(",").append(pointYs.get(i)/width).append("|");
			pointsBuffer.append(pointXs.get(i)/width+","+pointYs.get(i)/width+"|");
		}
		return pointsBuffer;
	}
	
	public void setFrameRate(int frameRate){
		this.frameRate=frameRate;
	}
	
	/**
	 * Renders the path and both markers, but no car marker, to an offscreen width×height bitmap
	 * and writes it as JPEG at quality 100; the file is returned even when writing failed.
	 */
	public File saveSnapshot(){
		Bitmap b = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b); 

		canvas.drawRGB(248, 248, 248);
		path.reset();
		path.moveTo(startX, startY);
		ctrlX=startX;
		ctrlY=startY;
		endX=startX;
		endY=startY;
		for(int i=1;i<pointXs.size();i++){
			endX=pointXs.get(i);
			endY=pointYs.get(i);
			path.quadTo(ctrlX, ctrlY, endX, endY);
			ctrlX=endX;
			ctrlY=endY;
		}
		canvas.drawPath(path,paint);

		Matrix matrix=new Matrix();
		
		matrix.postTranslate(startX-startBitmap.getWidth()/2,startY-startBitmap.getHeight()/2);
		canvas.drawBitmap(startBitmap,matrix,null);
		
		matrix.reset();
		matrix.postTranslate(endX-startBitmap.getWidth()/2,endY-startBitmap.getHeight()/2);
		canvas.drawBitmap(endBitmap,matrix,null);
		
		DateFormat dateFormat=new DateFormat();
		// hh is a 12-hour clock and the name has one-second resolution, so two snapshots in the
		// same second overwrite each other; if saveDir is null the name is resolved as a relative
		// path.
		String saveName=dateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))+".jpg";
		File file=new File(saveDir,saveName);
		
		try {
			FileOutputStream fos;
			fos = new FileOutputStream(file);
			b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}
	
	void moveCar(float leftSpeed,float rightSpeed){
		// turnAngle is the heading change per step: the speed difference over a wheel base of
		// 0.354. Example: left 0, right 0.0354 gives 0.1 rad, radius 0.177, forwardStep ≈ 0.0177
		// and sideStep ≈ −0.00088.
		float turnAngle=(float) ((rightSpeed-leftSpeed)/0.354);
		new StringBuilder().append(Math.toDegrees(turnAngle)).append(" ").append(turnAngle).append(" ").append(leftSpeed).append(" ").append(rightSpeed);
		float sideStep;
		float forwardStep=leftSpeed;
		if(leftSpeed==rightSpeed){
			sideStep=0;
		}else{
			// radius of the arc driven when the two wheel speeds differ
			float radius=(float) ((leftSpeed+rightSpeed)/(rightSpeed-leftSpeed)*0.354/2);
			sideStep=0-(float) (1-Math.cos(turnAngle))*radius;
			forwardStep=(float) Math.sin(turnAngle)*radius;
		}
		// The step is rotated into screen axes, with y negated because screen y grows downward: at
		// carAngle π/2, equal speeds of 0.01 and frameRate 10, carX is unchanged and carY drops by
		// 1 pixel.
		float sin=(float) Math.sin(carAngle);
		float cos=(float) Math.cos(carAngle);
		carX+=1000/frameRate*(sideStep*sin+forwardStep*cos);
		carY=(sideStep*cos-sin*forwardStep)*(1000/frameRate)+carY;
		carAngle+=turnAngle;
		// Only one wrap is applied per step, which is enough while |turnAngle| stays below 2π.
		if(carAngle>2*Math.PI){
			carAngle=(float) (carAngle-2*Math.PI);
		}else if(carAngle<0){
			carAngle=(float) (carAngle+2*Math.PI);
		}
		new StringBuilder().append(Math.toDegrees(carAngle)).append(" ").append(carX).append(" ").append(carY);
		redraw();
	}

	/**
	 * Repaints the whole scene on each call, finishing with the direction marker at the car pose;
	 * exceptions are swallowed, so a call while the surface is gone draws nothing.
	 */
	final void redraw(){
		try{
			canvas=surfaceHolder.lockCanvas();
			canvas.drawColor(0,PorterDuff.Mode.CLEAR);
			canvas.drawRGB(248, 248, 248);
			path.reset();
			path.moveTo(startX, startY);
			ctrlX=startX;
			ctrlY=startY;
			endX=startX;
			endY=startY;
			// Each quadTo uses the previous point as its control point, so each segment is a
			// straight line between consecutive samples.
			for(int i=1;i<pointXs.size();i++){
				endX=pointXs.get(i);
				endY=pointYs.get(i);
				path.quadTo(ctrlX, ctrlY, endX, endY);
				ctrlX=endX;
				ctrlY=endY;
			}
			canvas.drawPath(path,paint);


			Matrix matrix=new Matrix();

			matrix.postTranslate(startX-startBitmap.getWidth()/2,startY-startBitmap.getHeight()/2);
			canvas.drawBitmap(startBitmap,matrix,null);

			matrix.reset();
			matrix.postTranslate(endX-startBitmap.getWidth()/2,endY-startBitmap.getHeight()/2);
			canvas.drawBitmap(endBitmap,matrix,null);

			matrix.reset();
			// The marker is rotated about its centre by 90° minus the heading in degrees, so at
			// carAngle π/2 it is drawn unrotated, and it is then centred on the car.
			matrix.postRotate((float) Math.toDegrees(-carAngle)+90f,directionBitmap.getWidth()/2,directionBitmap.getHeight()/2);
			matrix.postTranslate(carX-directionBitmap.getWidth()/2, carY-directionBitmap.getHeight()/2);
			canvas.drawBitmap(directionBitmap,matrix,null);

		}catch(Exception e){
		}finally{
			try{
				if(canvas!=null){
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}catch(Exception e){
			}
		}

	}
	
	/**
	 * Touch is disabled until stopReplay so the points cannot change under the replay thread. The
	 * pose resets to the start facing up, CommandRunnable resends the packet 100 ms after each run
	 * finishes, and PathReplayTask steers along the points.
	 */
	public void startReplay(){
		this.setOnTouchListener(null);
		carX=startX;
		carY=startY;
		carAngle=(float) (Math.PI/2);
		
		replaying=true;
		
		BlePacket packet=new BlePacket();
		packet.type=8;
		packet.command=0xf550113;//发送指令
		packet.mode=5;
		packet.header[0]=24;
		packet.header[1]=0x0;
		packet.header[2]=0;
		packet.header[3]=0x0;
		packet.header[4]=0;
		packet.header[5]=0;
		packet.header[6]=0;
		packet.header[7]=0;
		replayExecutor=new ScheduledThreadPoolExecutor(5);
		
		replayExecutor.scheduleWithFixedDelay(new CommandRunnable(this, packet), 0, 100, TimeUnit.MILLISECONDS);
		
		new Thread(new PathReplayTask(this)).start();
	}
			
	/**
	 * shutdown lets a running task finish but prevents further runs; the executor is dropped only
	 * if it was not already shut down. Clearing replaying ends the PathReplayTask loop at its next
	 * check.
	 */
	public void stopReplay(){
		replaying=false;
		
		if(replayExecutor!=null){
			if(!replayExecutor.isShutdown()){
				replayExecutor.shutdown();
				replayExecutor=null;
			}
		}
		
		this.setOnTouchListener(touchListener);
	}
}

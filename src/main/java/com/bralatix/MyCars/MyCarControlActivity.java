/*
 * Runs the car control screen. onCreate splits the screen between a speed chart and a
 * MyCarControlView and uses the stored firmware version and the model to decide whether control is
 * allowed. It also picks a display unit scale and a speed divisor, registers the car-state
 * receiver and, with Bluetooth, starts a poll thread with a fixed request packet. updateSpeedInfo
 * turns a raw byte array into a speed and car state, flips the start/stop label and slides the
 * chart one step. ButtonClickListener picks the mode and start or stop packets from the car's last
 * known state, and CarControlCommander builds those packets; the shared carData and the static
 * AppConstants flags tie these steps together.
 */
package com.bralatix.MyCars;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.JavaBean.UserData;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.MyApplicationLike;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class MyCarControlActivity extends CommonActivity
{
  
  private int screenWidth;
  private int screenHeight;
  
  XYSeries     speedSeries;
  XYMultipleSeriesDataset  chartDataset;
  GraphicalView      chartView;
  private XYMultipleSeriesRenderer   chartRenderer; 

  private TextView controlTextView;
  private TextView gravityTextView;
  
  private FrameLayout   controlFrameLayout;
  private FrameLayout   speedTableFrameLayout;
  
  private ImageButton   backButton;
  private ImageButton      settingButton;
  
  /**
   * Created once in onCreate and handed to the control view, so the view and the start/stop button
   * send through the same commander.
   */
  CarControlCommander            controller;
  MyCarControlView controlView;
  
  private CircularSeekBarUp   seekBarUp;
  private CircularSeekBarDown seekBarDown;

  private int        seekBarUpWidth;
  private int        seekBarUpHeight;
  private int        seekBarButtonHeight;
  
  private int        displayWidth;
  private int        infoWidth;
  
  /**
   * Seek bar starting values; the dialog shows each one times unitScale, rounded half up, so 3
   * km/h becomes 3 * 0.62 = 1.86, shown as 2 in miles.
   */
  int                upValue = 3;    // km/h
  int                downValue = 3;  // km/h
  
  TextView           controlMaxTextView;
  TextView           turnMaxTextView;
  private TextView   controlMaxUnitTextView;
  private TextView   turnMaxUnitTextView;
  
  TextView           turnOnTextView;
  
  /**
   * Set true in onCreate and false in onDestroy, so it reflects whether this screen is alive.
   */
  boolean            running = true;
  
  /**
   * 1 colours the control label red and 2 colours the gravity label red when the dialog opens; any
   * other value leaves both colours as laid out.
   */
  int                selectedControl = 1;
  
  private final DecimalFormat decimalFormat = new DecimalFormat("#.#");
  
  BleManager         connection;

  /**
   * Taken from the application instance, so speed and state written into it by updateSpeedInfo are
   * shared with every other holder of the same object.
   */
  CarData            carData;
  
  /**
   * When false, the start/stop button only shows a version toast and sends nothing.
   */
  private boolean         supported = false;
  private UserData   userData = AppConstants.currentUser;
  
  /**
   * Read from the launching intent's "type" extra; only the value 1 makes releaseControl set
   * controlPaused.
   */
  private int        launchType = 0;

  /**
   * 1.0 means km/h and 0.62 means miles; the settings click tests for exactly 1.0 to choose the
   * unit label.
   */
  double             unitScale = 1.0;
  
  double                   speed;
  /**
   * updateSpeedInfo divides the sum of two raw ints by twice this value, so raw readings of 3812
   * and 3812 with divisor 3812 give 7624 / 7624 = 1.0.
   */
  int                      speedDivisor = 3812;
  /**
   * Scratch buffers for sliding the chart: speeds receives each point's shifted x position and
   * values its y value; 50 slots match the copy cap in updateSpeedInfo.
   */
  int[]                    speeds = new int[50];
  int[]                    values = new int[50];
  
  ConfigDialog    dialog;
  /**
   * Both fields are parsed from the same int at byte offset 8 of the speed data.
   */
  AppConstants.CarStatus   carState;
  AppConstants.CarMode     controlMode;
  
  @Override protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mycar_control_activity);
    
    Bundle bundle = this.getIntent().getExtras();
    
    // Without extras launchType keeps its default of 0.
    if (bundle != null)
    {
      launchType = bundle.getInt("type", 0);
    }
    
    // The chart strip gets a quarter of the screen height, and the control view gets what remains
    // after the title bitmap, a one-tenth panel and that quarter; with height 1920 and a 150-pixel
    // title this is 1920 - 150 - 192 - 480 = 1098.
    screenWidth = getWindowManager().getDefaultDisplay().getWidth();
    screenHeight = getWindowManager().getDefaultDisplay().getHeight();
    int title_height = BitmapFactory.decodeResource(this.getResources(), R.drawable.title_backgroud).getHeight();
    int panelHeight = screenHeight / 10;
    
    speedTableFrameLayout = (FrameLayout)findViewById(R.id.speedTableFrameLayout);

    controlFrameLayout = (FrameLayout)findViewById(R.id.controlFrameLayout);
    
    int height = screenHeight / 4;
    
    speedTableFrameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height));
    
    height = screenHeight - title_height - panelHeight - (screenHeight / 4);
    
    controller = new CarControlCommander();
    controlView = new MyCarControlView(this, screenWidth, height, controller);
    controlFrameLayout.addView(controlView);
    
    carData = MyApplicationLike.getInstance().getCarData();
    
    backButton = (ImageButton)findViewById(R.id.backBtn);
    turnOnTextView = (TextView)findViewById(R.id.turnOnTv);
    settingButton = (ImageButton)findViewById(R.id.settingImageButton);
    
    final ButtonClickListener listener = new ButtonClickListener();
    
    backButton.setOnClickListener(listener);
    turnOnTextView.setOnClickListener(listener);
    settingButton.setOnClickListener(listener);
    
    // Registers a response slot on the shared manager; onDestroy clears all slots again.
    if (AppConstants.bluetoothSupported)
    {
      BleManager.getInstance().addResponseSlot();
    }
    
    // These bitmaps are decoded only for their sizes, which ConfigDialog later uses to size the
    // seek bars and the fill layout.
    Bitmap seekBarUpBackground = BitmapFactory.decodeResource(this.getResources(), R.drawable.mycar_control_setting_seekbar_up);
    Bitmap seekBarButton = BitmapFactory.decodeResource(this.getResources(), R.drawable.mycar_control_setting_seekbar_btn);
    
    seekBarUpWidth = seekBarUpBackground.getWidth();
    seekBarUpHeight = seekBarUpBackground.getHeight();
    seekBarButtonHeight = seekBarButton.getHeight();
    
    Bitmap information = BitmapFactory.decodeResource(this.getResources(), R.drawable.mycar_control_setting_information);
    int informationWidth = information.getWidth();
    
    infoWidth = informationWidth;
    
    displayWidth = getWindowManager().getDefaultDisplay().getWidth();
    
    GameDataPreferences pref = new GameDataPreferences(getApplicationContext(), AppConstants.userName);

    // The firmware version is stored per car name in preferences kept for the current user name.
    String version = pref.getVersion(carData.getCarName());
    
    // Only model "0" with firmware below the minimum is unsupported; versions are compared
    // component by component as numbers.
    if (carData.getModelName().equals("0") && AppConstants.compareVersion(version, AppConstants.MIN_FIRMWARE_VERSION) < 0)
    {
      supported = false;
    }
    else
    {
      supported = true;
    }
    
    // With no user, no metric or an unrecognised metric, unitScale keeps its default of 1.0.
    if (userData != null && userData.getMetric() != null)
    {
      if (userData.getMetric() == AppConstants.Metric.KM)
      {
        unitScale = 1.0;
      }
      else if (userData.getMetric() == AppConstants.Metric.MILE)
      {
        unitScale = 0.62;
      }
    }

    // These four model names use a divisor of 1000 and every other model uses 3812.
    if (carData.getModelName().equals("30") || "130".equals(carData.getModelName()) || "121".equals(carData.getModelName()) || "170".equals(carData.getModelName()))
    {
      speedDivisor = 1000;
    }
    else
    {
      speedDivisor = 3812;
    }
    
    running = true;
    
    // The receiver field is built when the activity is constructed, so it already exists here; it
    // is unregistered in onDestroy.
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(AppConstants.ACTION_CAR_STATE);
    
    registerReceiver(receiver, intentFilter);
    AppConstants.controlActivityVisible = true;
    
    // connection is assigned only when Bluetooth is supported, which is why the click listener
    // tests bluetoothSupported before touching connection.
    if (AppConstants.bluetoothSupported)
    {
      connection = BleManager.getInstance();
      BlePacket packet = new BlePacket();
      packet.type = 0x08;
      packet.command = 0x0f550113;
      packet.mode = 0x05;

      packet.header[0] = 0x18;
      packet.header[1] = 0x00;
      packet.header[2] = 0x01;
      packet.header[3] = 0x00;
      packet.header[4] = 0x00;
      packet.header[5] = 0x00;
      packet.header[6] = 0x00;
      packet.header[7] = 0x00;
      
      // Starts a background poll that holds this activity and the fixed request packet built
      // above.
      new Thread(new FastInfoPollRunnable(MyCarControlActivity.this, packet)).start();
    }
    
    // The single series is rebuilt by updateSpeedInfo; its x range 0 to 50 matches the up-to-51
    // points that method keeps.
    speedSeries = new XYSeries(getString(R.string.mycar_control_speed));
    chartDataset = new XYMultipleSeriesDataset();
    chartDataset.addSeries(speedSeries);
    
    // Draw chart
    PointStyle pointStyle = PointStyle.CIRCLE;
    
    XYSeriesRenderer xyRenderer = new XYSeriesRenderer();
    xyRenderer.setColor(Color.WHITE);
    xyRenderer.setPointStyle(pointStyle);
    xyRenderer.setFillPoints(true);
    xyRenderer.setLineWidth(5);
    
    chartRenderer = new XYMultipleSeriesRenderer();
    chartRenderer.addSeriesRenderer(xyRenderer);
    
    chartRenderer.setXTitle("");
    chartRenderer.setYTitle("");
    chartRenderer.setXAxisMin(0);
    chartRenderer.setXAxisMax(50);
    chartRenderer.setYAxisMin(-7);
    chartRenderer.setYAxisMax(7);
    chartRenderer.setAxesColor(Color.WHITE);
    chartRenderer.setLabelsColor(Color.WHITE);
    chartRenderer.setShowGrid(true);
    // Zero x labels hides the time axis labels, leaving six y labels on the -7 to 7 speed range.
    chartRenderer.setXLabels(0);
    chartRenderer.setYLabels(6);
    chartRenderer.setShowGridX(true);
    chartRenderer.setShowGridY(true);
    chartRenderer.setShowLabels(true);
    // Sizes scale with screen width; at 1080 pixels the y label padding is 10, the text size 30
    // and the left and right margins 51.
    chartRenderer.setYLabelsPadding(screenWidth / 108);
    chartRenderer.setLabelsTextSize(screenWidth / 36);
    chartRenderer.setApplyBackgroundColor(true);
    chartRenderer.setBackgroundColor(0xfffa591e);
    chartRenderer.setMarginsColor(0xfffa591e);
    chartRenderer.setYLabelsAlign(Paint.Align.RIGHT);
    chartRenderer.setPointSize(2);
    chartRenderer.setLegendTextSize(screenWidth / 36);
    int[] margins = new int[] {0 ,screenWidth / 21, 0, screenWidth / 21};
    chartRenderer.setMargins(margins);
    
    // Pan and zoom are disabled so the fixed 0 to 50 window stays in view while points slide.
    chartRenderer.setPanEnabled(false, false);
    chartRenderer.setZoomEnabled(false, false);
    chartView = ChartFactory.getCubeLineChartView(this, chartDataset, chartRenderer, 0.3f);
    
    speedTableFrameLayout.addView(chartView);
  }
  
  @Override protected void onStart()
  {
    super.onStart();
    // Cleared on start and set again in onDestroy, and by releaseControl when launchType is 1.
    AppConstants.controlPaused = false;
  }

  @Override protected void onDestroy()
  {
    super.onDestroy();
    
    // If the car is still under remote control or in balance mode, a stop packet is sent before
    // the response slots are cleared.
    running = false;
    AppConstants.controlActivityVisible = false;
    
    if (AppConstants.bluetoothSupported)
    {
      if(carData.getSensorState() == AppConstants.CarStatus.remoteControl || carData.getSensorConfig() == AppConstants.CarMode.balance)
      {
        controller.stopControl();
      }
      
      BleManager.getInstance().clearResponseSlots();
    }
    
    unregisterReceiver(receiver);
    
    AppConstants.controlPaused = true;
  }
  
  @Override public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only the first back press (repeat count 0) is handled here; key repeats and other keys go to
    // the default handling.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      releaseControl();
      finish();
      return true;
    }

    
    return super.onKeyDown(keyCode, event);
  }

  // Sends the start command with the given mode byte to the car
  static void sendModeCommand(MyCarControlActivity activity, byte command)
  {
    if (activity.connection.isConnected())
    {
      BlePacket packet = new BlePacket();
      packet.type = 0x08;
      packet.command = 0x0f550116;
      
      packet.mode = 0x05;

      packet.header[0] = (byte)0xb2;
      packet.header[1] = 0x00;
      packet.header[2] = 0x00;
      packet.header[3] = 0x00;
      packet.header[4] = command;
      packet.header[5] = 0x00;
      packet.header[6] = 0x00;
      packet.header[7] = 0x00;

      packet.state = AppConstants.CommandType.normal;
      
      activity.connection.writeMessage(packet);
    }
  }

  // Updates car state, the start/stop label and shifts the speed chart by one point
  static void updateSpeedInfo(MyCarControlActivity activity, byte[] data)
  {
    int count = 50;
    activity.speed = (AppConstants.bytesToInt(0, data) + AppConstants.bytesToInt(4, data)) / (activity.speedDivisor * 2.0);
    activity.carData.setSpeed(activity.speed);
    
    if ("170".equals(activity.carData.getModelName()))
    {
      activity.controlMode = AppConstants.parseCarMode(AppConstants.bytesToInt(8, data));
      activity.carState = AppConstants.parseCarStatus(AppConstants.bytesToInt(8, data));
    }
    else
    {
      activity.controlMode = AppConstants.parseCarMode(AppConstants.bytesToInt(8, data));
      activity.carState = AppConstants.parseCarStatus(AppConstants.bytesToInt(8, data));
    }
    
    activity.carData.setSensorConfig(activity.controlMode);
    activity.carData.setSensorState(activity.carState);
    
    // The label offers stop whenever the car is under remote control or in balance mode, the same
    // test the button and onDestroy use to decide to stop.
    if (activity.carState != AppConstants.CarStatus.remoteControl && activity.controlMode != AppConstants.CarMode.balance)
    {
      activity.turnOnTextView.setText(R.string.mycar_control_start);
    }
    else
    {
      activity.turnOnTextView.setText(R.string.mycar_control_stop);
    }
    
    activity.chartDataset.removeSeries(activity.speedSeries);
    
    int itemCount = activity.speedSeries.getItemCount();
    // Copying is capped at 50 because the arrays hold 50 entries; with 51 points the last one, at
    // x = 0, is the one left out.
    if (itemCount <= 50)
    {
      count = itemCount;
    }
    
    for (int index = 0; index < count; index++)
    {
      activity.speeds[index] = (int)(activity.speedSeries.getX(index) - 1.0);
      activity.values[index] = (int)activity.speedSeries.getY(index);
    }
    
    activity.speedSeries.clear();
    // The speed is truncated to an int for the chart, so 2.5 is plotted as 2.
    activity.speedSeries.add(50.0, (int)activity.carData.getSpeed());
    
    for (int index = 0; index < count; index++)
    {
      activity.speedSeries.add(activity.speeds[index], activity.values[index]);
    }
    
    activity.chartDataset.addSeries(activity.speedSeries);
    activity.chartView.invalidate();
  }
  
  /**
   * Holds four adjustable integers with their defaults and builds the start, stop and drive
   * packets. All three packets use command 0x0f550804 and mode 0x05; header[0] is 1 to start or
   * drive and 0 to stop. Each method sends nothing unless Bluetooth is supported and the manager
   * reports a connection.
   */
  final public class CarControlCommander
  {
    private MyCarControlActivity activity = MyCarControlActivity.this;
    
    private int zeroValue = 11436;
    private int pitchLimit = -5718;
    private int minLimit = -4000;
    private int maxLimit = 4000;
    
    public final void setZeroValue(int zeroValue)
    {
      this.zeroValue = zeroValue;
    }
    
    public final int getZeroValue()
    {
      return zeroValue;
    }
    
    public final void setPitchLimit(int pitchLimit)
    {
      this.pitchLimit = pitchLimit;
    }
    
    public final int getPitchLimit()
    {
      return pitchLimit;
    }
    
    public final void setMinLimit(int minLimit)
    {
      this.minLimit = minLimit;
    }
    
    public final int getMinLimit()
    {
      return minLimit;
    }
    
    public final void setMaxLimit(int maxLimit)
    {
      this.maxLimit = maxLimit;
    }
    
    public final int getMaxLimit()
    {
      return maxLimit;
    }
    
    /**
     * Model 170 sends through a dedicated response slot and waits up to 1000 for a reply. A first
     * header int of 0x002e shows a not-connected toast, and the slot is removed whether or not a
     * reply came. Other models write the packet without waiting.
     */
    public final void startControl()
    {
      if (AppConstants.bluetoothSupported && BleManager.getInstance().isConnected())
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
        
        packet.state = AppConstants.CommandType.normal;

        if ("170".equals(activity.carData.getModelName()))
        {
        	int slotId = activity.connection.addResponseSlot();
        	BlePacket response = activity.connection.awaitReply(slotId, packet, 1000);
        	if (response != null)
        	{
        		int responseCode = AppConstants.bytesToInt(0, response.header);
        		if (responseCode == 0x002e)
        		{
        			Toast.makeText(activity, R.string.robot_no_connect, Toast.LENGTH_LONG).show();
        		}
        	}
        	activity.connection.removeResponseSlot(slotId);
        }
        else
        {
    	    activity.connection.writeMessage(packet);
        }
      }
    }
    
    public final void stopControl()
    {
      if (AppConstants.bluetoothSupported && BleManager.getInstance().isConnected())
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

        packet.state = AppConstants.CommandType.normal;

        activity.connection.writeMessage(packet);
      }
    }
    
    /**
     * Packets are sent only while the car is under remote control or in balance mode, and dropped
     * otherwise. The first two bytes of ySpeed's int conversion go into header[2] and header[3],
     * and all four bytes of xSpeed go into header[4] to header[7].
     */
    public final void sendSpeedTarget(int xSpeed, short ySpeed)
    {
      if (AppConstants.bluetoothSupported && BleManager.getInstance().isConnected())
      {
        if (activity.carData.getSensorState() == AppConstants.CarStatus.remoteControl || activity.carData.getSensorConfig() == AppConstants.CarMode.balance)
        {
          byte[] rightTargetBytes = AppConstants.intToBytes(xSpeed);
          byte[] leftTargetBytes = AppConstants.intToBytes(ySpeed);
          
          BlePacket packet = new BlePacket();
          packet.type = 0x08;
          packet.command = 0x0f550804;
          
          packet.mode = 0x05;

          packet.header[0] = 0x01;
          packet.header[1] = 0x00;
          packet.header[2] = leftTargetBytes[0];
          packet.header[3] = leftTargetBytes[1];
          packet.header[4] = rightTargetBytes[0];
          packet.header[5] = rightTargetBytes[1];
          packet.header[6] = rightTargetBytes[2];
          packet.header[7] = rightTargetBytes[3];
          
          packet.state = AppConstants.CommandType.normal;

          activity.connection.writeMessage(packet);
        }
      }
    }
  }
  
  /**
   * Its onCreate assigns the activity's dialog views and seek bars, so the settings click must
   * call show() before it sets unit labels or listeners on them.
   */
  public final class ConfigDialog extends AlertDialog
  {
    private MyCarControlActivity activity;
    
    public ConfigDialog(Context context)
    {
      super(context, R.style.Translucent_NoTitle);
      activity = MyCarControlActivity.this;
    }
    
    @Override protected final void onCreate(Bundle savedInstanceState)
    {
      super.onCreate(savedInstanceState);
      
      setContentView(R.layout.mycar_control_config_dialog);
      
      controlTextView = (TextView)findViewById(R.id.controlTv);
      gravityTextView = (TextView)findViewById(R.id.gravityTv);

      if (selectedControl == 1)
      {
        controlTextView.setTextColor(activity.getResources().getColor(R.color.red));
        gravityTextView.setTextColor(activity.getResources().getColor(R.color.black));
      }
      else if (selectedControl == 2)
      {
        controlTextView.setTextColor(activity.getResources().getColor(R.color.black));
        gravityTextView.setTextColor(activity.getResources().getColor(R.color.red));
      }
      
      controlMaxTextView = (TextView)findViewById(R.id.controlMaxTextView);
      turnMaxTextView = (TextView)findViewById(R.id.turnMaxTextView);
      
      controlMaxUnitTextView = (TextView)findViewById(R.id.controlMaxUnitTextView);
      turnMaxUnitTextView = (TextView)findViewById(R.id.turnMaxUnitTextView);
      
      LinearLayout fillLinearLayout = (LinearLayout)findViewById(R.id.fillLinearLayout);
      fillLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(infoWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
      
      seekBarUp = (CircularSeekBarUp)findViewById(R.id.seekbarUp);
      seekBarDown = (CircularSeekBarDown)findViewById(R.id.seekbarDown);
      
      // Each seek bar is as wide as its background bitmap and as tall as the background plus the
      // thumb bitmap, so the thumb fits above or below the track.
      seekBarUp.setLayoutParams(new RelativeLayout.LayoutParams(seekBarUpWidth, seekBarUpHeight + seekBarButtonHeight));
      seekBarDown.setLayoutParams(new RelativeLayout.LayoutParams(seekBarUpWidth, seekBarUpHeight + seekBarButtonHeight));
      
      seekBarUp.resetRange();
      seekBarUp.setCurrentValue(upValue);
      
      seekBarDown.resetRange();
      seekBarDown.setCurrentValue(downValue);
      
      // Rounds half up after scaling, so downValue 3 in miles gives 1.86, shown as 2, and in km
      // stays 3.
      controlMaxTextView.setText(String.valueOf(new BigDecimal(upValue * unitScale).setScale(0, BigDecimal.ROUND_HALF_UP).intValue()));
      turnMaxTextView.setText(String.valueOf(new BigDecimal(downValue * unitScale).setScale(0, BigDecimal.ROUND_HALF_UP).intValue()));
    }
  }

  final class ButtonClickListener implements View.OnClickListener
  {
    final MyCarControlActivity activity = MyCarControlActivity.this;

    /**
     * The start/stop label checks Bluetooth support, then the connection, then firmware support,
     * showing a toast for the first that fails. If the car is under remote control or in balance
     * mode, the view is reset and a stop is sent. Otherwise a shutdown car first gets mode 1 if it
     * is rookie or mode 2 if not, a carrying car gets mode 9, and every case then sends start.
     */
    @Override public final void onClick(View view)
    {
      if (view == turnOnTextView)
      {
        if (!AppConstants.bluetoothSupported)
        {
          Toast.makeText(MyCarControlActivity.this, R.string.bluetooth_no_support, Toast.LENGTH_SHORT).show();
        }
        else if (!connection.isConnected())
        {
          Toast.makeText(MyCarControlActivity.this, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
        }
        else if(!supported)
        {
          Toast.makeText(MyCarControlActivity.this, R.string.version_no_support, Toast.LENGTH_SHORT).show();
        }
        else
        {
          if(carData.getSensorState() == AppConstants.CarStatus.remoteControl || carData.getSensorConfig() == AppConstants.CarMode.balance)
          {
            controlView.resetAndStop();
            
            controller.stopControl();
          }
          else
          {
            if(carData.getSensorState() == AppConstants.CarStatus.shutdown)
            {
              if (carData.getSensorConfig() == AppConstants.CarMode.rookie)
              {
                sendModeCommand(MyCarControlActivity.this, (byte)0x01);
              }
              else
              {
                sendModeCommand(MyCarControlActivity.this, (byte)0x02);
              }
              
              controller.startControl();
            }
            else if(carData.getSensorState() == AppConstants.CarStatus.carry)
            {
              sendModeCommand(MyCarControlActivity.this, (byte)0x09);
              
              controller.startControl();
            }
            else
            {
              controller.startControl();
            }
          }
        }
      }
      else if (view == settingButton)
      {
        dialog = new ConfigDialog(MyCarControlActivity.this);
        dialog.show();
        // The window exists only after show(), so its width is set to the full display width here.
        dialog.getWindow().setLayout(displayWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        if (unitScale == 1.0)
        {
          controlMaxUnitTextView.setText("km/h");
          turnMaxUnitTextView.setText("km/h");
        }
        else
        {
          controlMaxUnitTextView.setText(getString(R.string.mph));
          turnMaxUnitTextView.setText(getString(R.string.mph));
        }
        
        // Each dialog listener gets this click listener, from which the activity can be reached.
        controlTextView.setOnClickListener(new ModeOneClickListener(this));
        gravityTextView.setOnClickListener(new ModeTwoClickListener(this));
        seekBarUp.setOnChangeListener(new SeekBarUpListener(this));
        seekBarDown.setOnChangeListener(new SeekBarDownListener(this));
      }
      else if (view == backButton)
      {
        releaseControl();
        finish();
      }
    }
  }

  /**
   * Only launchType 1 sets controlPaused here; onDestroy sets it for every launch type.
   */
  public final void releaseControl()
  {
    if (launchType == 1)
    {
      AppConstants.controlPaused = true;
    }
  }

  /**
   * Both are built with the activity during construction, before onCreate registers the receiver.
   */
  private BroadcastReceiver receiver = new MyCarBroadcastReceiver(this);
  Handler uiHandler = new MyCarInfoHandler(this);
  
}

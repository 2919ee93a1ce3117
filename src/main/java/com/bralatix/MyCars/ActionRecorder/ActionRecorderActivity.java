/*
 * Records a ride trajectory on a TrajectoryView while a BLE connection is up, then names the
 * recording and posts it with a rendered image to the server. onCreate sizes the trajectory view
 * to the space left by three fixed images, decides whether the firmware allows recording and picks
 * the display unit. The start button toggles recording: starting needs Bluetooth support, a live
 * connection and a supported version, and launches a ticker thread, while stopping opens
 * InputNameDialog with a default name. Inner classes and static helpers share the activity's
 * package-private fields rather than passing values.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.JavaBean.UserData;
import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.ApiUrls;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Track and record riding actions
 */
public class ActionRecorderActivity extends CommonActivity {

  private FrameLayout actionContainer;
  private ImageButton backButton;
  private ImageButton actionListButton;
  /**
   * Serves as both the start and the stop control; its image is swapped between the two drawables
   * as isRecording flips.
   */
  ImageButton startButton;
  
  TextView distanceTv;
  TextView timeTv;
  TextView averageSpeedTv;
  
  private ActionButtonClickListener clickListener;
  TrajectoryView recorderView;
  
  long startTime;
  long runTime;
  
  double speedValue;
  /**
   * Uploaded through distanceFormat, so at most one decimal digit survives.
   */
  double distance;
  CarData carData;
  private Typeface typeface;
  
  TextView confirmTv;
  TextView cancelTv;
  /**
   * Created once in onCreate and reused for every stop, so its views stay bound across recordings.
   */
  InputNameDialog inputDialog;
  EditText nameInput;
  int screenWidth;
  
  File actionImageFile;
  
  private BleManager bleManager;
  
  /**
   * Rounds to at most one decimal and drops a trailing zero: 12.34 becomes "12.3" and 5.0 becomes
   * "5".
   */
  DecimalFormat distanceFormat = new DecimalFormat ("#.#");
  
  RelativeLayout progressLayout;
  
  boolean isSaving = false;
  /**
   * isRecording selects the start or stop branch of the start button; isRunning is set true just
   * before the ticker starts and cleared on stop and in onDestroy.
   */
  boolean isRecording = false;
  boolean isRunning = false;
  private boolean isVersionSupported = false;
  private GameDataPreferences unitConverter;
  private UserData userData = AppConstants.currentUser;
  private TextView distanceUnitTv;
  private TextView averageSpeedUnitTv;
  /**
   * Multiplier for the chosen unit: it stays 1 for KM or when no metric is set, and becomes 3.28
   * for MILE.
   */
  double unitScale = 1;
  
  Handler handler = new RecordTimerHandler (this);

  /**
   * Start the thread that ticks while recording
   * @param activity the activity object
   */
  static void startRecordTicker (ActionRecorderActivity activity) {
    // Each call starts a new thread, and it is only reached from the start branch after
    // isRecording has been set.
    new Thread (new RecordTickerRunnable (activity)).start ();
  }

  /**
   * Upload the recorded action together with its image
   * @param activity the activity object
   */
  static void uploadAction (ActionRecorderActivity activity) {
    // Shows the progress overlay before the JSON is built; nothing in this method hides it again.
    activity.progressLayout.setVisibility (View.VISIBLE);
    java.util.HashMap<String, String> params = new java.util.HashMap<String, String> ();
    JSONObject data = new JSONObject ();
    // A JSONException is only printed, and the upload continues with whatever fields were put
    // before it.
    try {
      data.put ("actionName", activity.nameInput.getText ().toString ().trim ());
      data.put ("carType", activity.carData.getModelName ());
      data.put ("carId", activity.carData.getCarId ());
      data.put ("action", activity.recorderView.getPathData ().toString ().trim ());
      data.put ("timespan", 0.1f);
      data.put ("runTime", String.valueOf (activity.runTime));
      data.put ("distance", activity.distanceFormat.format (activity.distance));
    } catch (JSONException e) {
      e.printStackTrace ();
    }
    // The image file is written before the request is built, because addFile needs both the file
    // and its name.
    activity.actionImageFile = activity.recorderView.saveImage ();
    params.put ("data", data.toString ());
    // The form carries the JSON string under "data" and the session token, plus the image under
    // "actionImage"; the result goes to ActionSaveCallback.
    params.put ("token", AppConstants.getToken ());
    try {
      OkHttpUtils.post ().url (ApiUrls.UPLOAD_ACTION).params (params)
          .addFile ("actionImage", activity.actionImageFile.getName (), activity.actionImageFile).build ()
          .execute (new ActionSaveCallback (activity));
    } catch (Exception e) {
      e.printStackTrace ();
    }
  }

  /**
   * Dialog for entering the action name
   */
  public final class InputNameDialog extends Dialog {
    
    private TextView titleView;
    private ActionRecorderActivity activity;

    /**
     * Construct this dialog
     * @param context the application context
     */
    public InputNameDialog (Context context) {
      super (context, R.style.Translucent_NoTitle);
      activity = ActionRecorderActivity.this;
    }

    @Override
    protected final void onCreate (Bundle savedInstanceState) {
      super.onCreate (savedInstanceState);
      setContentView (R.layout.mycar_input_dialog);
      titleView = (TextView) findViewById (R.id.titleTv);
      // These activity fields stay null until the dialog is first shown, because Dialog.onCreate
      // runs on the first show(); the stop branch therefore calls show() before touching
      // nameInput, confirmTv or cancelTv.
      activity.confirmTv = (TextView) findViewById (R.id.confirmTv);
      activity.cancelTv = (TextView) findViewById (R.id.cancleTv);
      activity.nameInput = (EditText) findViewById (R.id.nameEt);
      titleView.setText (R.string.mycar_action_inputDialog_title);
    }
  }
  
  /**
   * Listen to user click action
   */
  final class ActionButtonClickListener implements View.OnClickListener {
    final ActionRecorderActivity activity = ActionRecorderActivity.this;

    @Override
    public final void onClick (View view) {
      // Views are told apart by identity against the stored buttons, so a click from any other
      // view does nothing.
      if (view == backButton) {
        // Back button
        finish ();
      } else if (view == actionListButton) {
        // Action list button
        startActivity (new Intent (ActionRecorderActivity.this, ActionRecorderListviewActivity.class));
      } else if (view == startButton) {
        // Start button
        if (AppConstants.bluetoothSupported) {
          // bleManager is only assigned when bluetoothSupported is true, so the outer check keeps
          // isConnected from running on null; each failed check shows its own toast and leaves all
          // state unchanged.
          if (!isRecording) {
            // Start action tracking
            if (bleManager.isConnected ()) {
              if (!isVersionSupported) {
                // The firmware version is not acceptable by the App
                Toast.makeText (ActionRecorderActivity.this, R.string.version_no_support, Toast.LENGTH_SHORT).show ();
              } else {
                // The view starts tracing before the flags and start time are set, and the ticker
                // is launched last, after isRunning is already true.
                recorderView.start ();
                startButton.setImageResource (R.drawable.mycars_action_recorder_stop_btn);
                isRecording = true;
                startTime = System.currentTimeMillis ();
                isRunning = true;
                startRecordTicker (ActionRecorderActivity.this);
              }
            } else {
              // No bluetooth connection
              Toast.makeText (ActionRecorderActivity.this, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show ();
            }
          } else if (isRecording) {
            // Stop action tracking
            isRunning = false;
            // Both flags end false before the name dialog opens.
            startButton.setImageResource (R.drawable.mycars_action_recorder_start_btn);
            recorderView.stop ();
            isRecording = false;
            isSaving = false;
            inputDialog.show ();
            // setLayout is applied after show() so the dialog spans screenWidth instead of its
            // wrapped width.
            inputDialog.getWindow ().setLayout (screenWidth, LayoutParams.WRAP_CONTENT);
            String defaultName = getString (R.string.mycar_action_action);
            DateFormat format = new DateFormat ();
            // The default name is the action string followed by the current date as eight digits,
            // year then month then day, read in the China locale.
            defaultName += format.format ("yyyyMMdd", Calendar.getInstance (Locale.CHINA));
            nameInput.setText (defaultName);
            // Fresh listeners are attached on every stop, replacing the previous ones, and both
            // receive this click listener.
            confirmTv.setOnClickListener (new NameConfirmDialogListener (this));
            cancelTv.setOnClickListener (new DismissDialogListener (this));
          }
        } else {
          // The phone does not support bluetooth
          Toast.makeText (ActionRecorderActivity.this, R.string.bluetooth_no_support, Toast.LENGTH_SHORT).show ();
        }
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mycars_action_recorder_activity);
    actionContainer = (FrameLayout) findViewById(R.id.actionFrameLayout);
    startButton = (ImageButton) findViewById(R.id.startButton);
    backButton = (ImageButton) findViewById(R.id.backBtn);
    actionListButton = (ImageButton) findViewById(R.id.actionListBtn);
    // Initialize click listeners
    clickListener = new ActionButtonClickListener();
    startButton.setOnClickListener(clickListener);
    backButton.setOnClickListener(clickListener);
    actionListButton.setOnClickListener(clickListener);
    // Retrieve views
    distanceTv = (TextView) findViewById(R.id.distanceTv);
    timeTv = (TextView) findViewById(R.id.timeTv);
    averageSpeedTv = (TextView) findViewById(R.id.averageSpeedTv);
    // Change the font type
    typeface = Typeface.createFromAsset (getAssets(), "fonts/HelveticaNeueLTPro-UltLtEx.otf");
    distanceTv.setTypeface(typeface);
    timeTv.setTypeface(typeface);
    averageSpeedTv.setTypeface(typeface);
    // Calculate the height of the track view layout
    Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.title_backgroud);
    int height1 = bm.getHeight();
    bm = BitmapFactory.decodeResource(getResources(),
        R.drawable.mycars_action_recorder_information_under);
    int height2 = bm.getHeight();
    bm = BitmapFactory.decodeResource(getResources(),
        R.drawable.mycars_action_recorder_start_btn);
    int height3 = bm.getHeight();
    screenWidth = getWindowManager().getDefaultDisplay().getWidth();
    int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
    // Height left for the trajectory view after the title bar, information strip and start button
    // images; for a 1920-pixel screen with images 150, 200 and 180 high it is 1390.
    int trackViewHeight = screenHeight - height1 - height2 - height3;
    // The car comes from the application-wide car data; its model name is passed to the view and
    // later uploaded as carType.
    carData = MyApplicationLike.getInstance().getCarData();
    recorderView = new TrajectoryView(this, screenWidth, trackViewHeight,
    		carData.getModelName ());
    actionContainer.addView(recorderView);
    inputDialog = new InputNameDialog(this);
    inputDialog.setCanceledOnTouchOutside(false);
    // Initialize BLE manager
    if (AppConstants.bluetoothSupported) {
      bleManager = BleManager.getInstance ();
    }
    progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
    progressLayout.setOnClickListener(new PlaceholderClickListener());
    // Check if the current firmware version is acceptable
    unitConverter = new GameDataPreferences(ActionRecorderActivity.this,
        AppConstants.userName);
    String version = unitConverter.getVersion(carData.getCarName());
    // Only model "0" is checked against the minimum firmware; other models are always accepted.
    // The comparison is numeric per version part, so "10" sorts after "9".
    if (carData.getModelName ().equals ("0") && AppConstants.compareVersion(version, AppConstants.MIN_FIRMWARE_VERSION) < 0) {
      // With this false, the start button only shows the unsupported-version toast.
      isVersionSupported = false;
    } else {
      isVersionSupported = true;
    }
    // Unit text view
    distanceUnitTv = (TextView) findViewById(R.id.distanceUnitTv);
    averageSpeedUnitTv = (TextView) findViewById(R.id.averageSpeedUnitTv);
    // Apply the user's distance unit
    if (userData != null && userData.getMetric() != null) {
      // If the user or metric is missing, the unit labels keep their layout text and unitScale
      // stays 1.
      if (userData.getMetric() == AppConstants.Metric.KM) {
        unitScale = 1;
        distanceUnitTv.setText(R.string.mycar_action_distance);
        averageSpeedUnitTv.setText(R.string.mycar_action_averageSpeed);
      } else if (userData.getMetric() == AppConstants.Metric.MILE) {
        unitScale = 3.28;
        distanceUnitTv.setText(R.string.mycar_action_distance_ft);
        averageSpeedUnitTv.setText(R.string.mycar_action_averageSpeed_ft);
      }
    }
  }
  
  /**
   * Save the named recording once
   */
  final void save () {
    // Delegates to uploadAction, which reads the name, car, path and distance from this activity
    // at call time.
    uploadAction (this);
  }

  @Override
  protected void onStart () {
    super.onStart ();
    // needReconnect is false from every start of this screen until onDestroy sets it back to true.
    AppConstants.needReconnect = false;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Runs even when no recording is active.
    isRunning = false;
    recorderView.stop ();
    AppConstants.needReconnect = true;
  }
}

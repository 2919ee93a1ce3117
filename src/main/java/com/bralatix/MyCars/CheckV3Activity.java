/*
 * Runs the car check screen. A tap on the round progress bar sends one error-query packet over BLE
 * and maps the returned error id to a result code for the caller. The upload text starts a worker
 * thread that reads two car logs in turn (type 0, then type 1) through CarSettingReader, saves
 * each as a CSV on external storage and then posts one CSV over HTTP. The worker reports only
 * through handler message codes, which handleLogMessage applies to the views. The flags isReading,
 * isChecking and isDestroyed coordinate the threads; setting isDestroyed stops every read, retry
 * and ticker loop.
 */
package com.bralatix.MyCars;

import com.bralatix.util.TokenEncoder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.MyCars.protocol.CarSettingReader;
import com.bralatix.MyCars.protocol.IntResponse;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.BaseActivity2;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.AppConstants.FrameType;
import com.bralatix.util.RoundProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class CheckV3Activity extends BaseActivity2
{
    /**
     * Car whose serial number names the log folder and is sent with each upload; taken from the
     * application in onCreate.
     */
    private CarData carData;
    private ImageButton backButton;
    
    RelativeLayout progressLayout;
    private TextView closeSendView;
    private TextView titleText;
    private TextView sizeText;
    private TextView progressText;
    private ProgressBar sendProgressBar;
    /**
     * Log size the car reported for the current type; receiveLogData reads until this many bytes
     * have arrived.
     */
    private IntResponse logData;
    /**
     * Reader for every log command; created only when AppConstants.bluetoothSupported, and all log
     * paths dereference it.
     */
    private CarSettingReader logReader;
    
    LinearLayout currentCheckLayout;
    
    LinearLayout circleLayout1,circleLayout2;
    TextView circleText,uploadText;
    
    LinearLayout checkLayout1,checkLayout2,checkLayout3,checkLayout4,checkLayout5,checkLayout6;
    
    ImageView checkImage1,checkImage2,checkImage3,checkImage4,checkImage5,checkImage6;
    
    /**
     * Set to 1 when a check starts in requestErrorCode.
     */
    int checkStep = 0;
    
    /**
     * Copied from the "mServiceFlag" extra in onCreate.
     */
    boolean serviceFlag = false;
    
    ConfirmDialog confirmDialog;
    
    TextView dialogMessage,confirmButton,cancelButton;
    
    ReadLogFailDialog readLogFailDialog;
    TextView readLogFailMessage,readLogFailRetryButton;
    
    RoundProgressBar roundProgressBar;
    
    int screenWidth;
    
    /**
     * True from the start of requestErrorCode; the ticker thread posts STATE_MESSAGE while it and
     * !isDestroyed hold, and only the quit confirm, close and onDestroy paths clear it.
     */
    boolean isChecking = false;
    
    /**
     * Result returned to the caller: seeded from the "mErrorNum" extra, then set to 1 to 6 by
     * error group in requestErrorCode; an id in no group leaves it unchanged.
     */
    int resultCode = 0;
    
    String carVersion;
    
    /**
     * Error ids compared with the value AppConstants.bytesToInt builds from the reply header, and
     * switched on in showErrorDetail; DISONNECTED (0) also serves as the readType reset value.
     */
    private static final int DISONNECTED = 0;
    private static final int STATE_MESSAGE = 6;
    private static final int NO_ERROR = 17;
    private static final int NO_GREAT = 18;
    private static final int BATTERY_ERROR = 19;
    private static final int TEMPERATURE_ERROR = 20;
    private static final int OTHERS_ERROR = 21;
    private static final int ONLINE_ERROR = 22;
    private static final int OTHER_CONNECT_ERROR = 25;
    private static final int HALL_ERROR = 26;
    private static final int MOTOR_ERROR = 27;
    private static final int HANDLE_ERROR = 28;
    private static final int GYROSCOPE_ERROR = 29;
    private static final int INFRARED_ERROR = 30; 
    private static final int MOTOR_OTHER_ERROR = 36;
    private static final int STBY_ERROR = 37;
    private static final int SEEK_CALL_BAD = 38;
    
    /**
     * -1 while a query is pending or when it got no reply, in which case the round bar ignores
     * taps; it goes back to the caller as the "mErrorId" extra.
     */
    int errorId;//智能检测项
    
    /**
     * Response slot registered with BleManager for one query and removed after the reply or the
     * wait ends.
     */
    private int connectionId;
    
    /**
     * Filled from the mycar_check_V3_errors array, index 0 to 14 in field order, in onCreate.
     */
    String errorText0,errorText1,errorText2,errorText3,errorText4,errorText5,errorText6,errorText7,errorText8;
    
    String errorText9,errorText10,errorText11,errorText12,errorText13,errorText14;
    
    /**
     * The worker threads post their progress codes here, so the views only change on the handler's
     * thread.
     */
    Handler handler = new CheckV3Handler(this);
    
    /**
     * Applies one progress code from the log reading thread to the views: 99 starts reading a
     * type, 333 gives the size in KB, 664 the progress in tenths of a percent (0 to 1000), 886 a
     * failure, 887 both logs read, 133 nothing to upload, 768 a reset.
     */
    public void handleLogMessage(Message msg)
    {
        switch (msg.what) 
        {
            case 99:
            { 
            	progressLayout.setVisibility(View.VISIBLE);
   	   	    	// Shows the read number as type+1 out of 2, so type 0 reads as 1/2 and type 1 as
   	   	    	// 2/2.
   	   	    	titleText.setText(getString(R.string.reading_log)+" "+(msg.arg1+1)+"/2");
   	   	    	
   	   	    	sizeText.setText("");
   	   	    	progressText.setText("");
   	   	    	sendProgressBar.setProgress(0);
   	   	    	isReading = true;
   	    		uploadText.setVisibility(View.GONE);
            	break;
            }            
            // Posted by uploadLatestLog when no CSV is found; it ends the reading state and shows
            // the upload_success text.
            case 133:
            {
            	isReading = false;
            	uploadText.setVisibility(View.VISIBLE);
            	progressLayout.setVisibility(View.GONE);
            	Toast.makeText(CheckV3Activity.this, getString(R.string.upload_success), 3000).show();
            	break;
            } 
            case 333://文件大小
            {
            	sizeText.setText(msg.arg1+"KB");
            	break;
            }   
            case 444:
            {
            	int result = msg.arg1;
                break;
            }                      
            case 664://进度条
            {
            	// arg1 counts tenths of a percent: 400 gives a bar value of 40 and the text
            	// "40.0%".
            	sendProgressBar.setProgress(msg.arg1 / 10);
            	progressText.setText(String.valueOf((float) msg.arg1/10)+"%");
                break;
            }
            case 886://读取日志失败
            {
            	progressLayout.setVisibility(View.GONE);
            	// The dialog is shown only while the screen is live, but the reading state is
            	// reset either way so the upload text returns.
            	if(!isDestroyed)
            	{
            		readLogFailDialog.show();
                	readLogFailDialog.getWindow().setLayout(screenWidth,LayoutParams.WRAP_CONTENT);
                	readLogFailMessage.setText(getString(R.string.read_log_fail));
                	readLogFailRetryButton.setOnClickListener(new OnClickListener()
                	{
            			
            			@Override
            			public void onClick(View v) {
            				readLogFailDialog.dismiss();
            			}
            		});
            	}
            	// readType goes back to 0 so the next run starts with the type 0 log.
            	readType = DISONNECTED;
            	isReading = false;
            	uploadText.setVisibility(View.VISIBLE);
            	break;
            }
            case 887://读取日志成功
            {
            	// Both logs are read and the upload of a CSV starts here; isReading stays true so
            	// back and close still ask before leaving.
            	progressLayout.setVisibility(View.VISIBLE);
            	sizeText.setText(getString(R.string.read_success));
   	    	    progressText.setText("");      
   	    	    
            	uploadLatestLog();
            	
            	isReading = true;
            	
            	uploadText.setVisibility(View.GONE);
            	break;
            }
            case 999://读取日志
            {
            	progressLayout.setVisibility(View.VISIBLE);
            	titleText.setText(getString(R.string.reading_log));
   	    	    sizeText.setText(getString(R.string.read_success));
   	    	    progressText.setText("");      
   	    	    sendProgressBar.setProgress(0);
            	isReading = true;
            	
            	uploadText.setVisibility(View.GONE);
            	break;
            }    
            // Returns to idle like 886, but without the failure dialog.
            case 768:
            {
            	progressLayout.setVisibility(View.GONE);
            	readType = DISONNECTED;
            	isReading = false;
            	uploadText.setVisibility(View.VISIBLE);
            	break;
            }    
        }
    }
    
    /**
     * Reads the log of the given type in chunks from offset 0 until the size in logData is
     * reached, writes all bytes to "<type>_0.csv" in the car's folder, then confirms the end of
     * the read with the car. On success, type 0 chains into readLog(1) and type 1 posts 887; a
     * read, write or confirm that keeps failing posts 886 and returns. Runs on the worker thread
     * and blocks on each read.
     */
    private void receiveLogData(int type)
    {
    	// Bytes received so far: null until the first chunk, then the merged buffer after each
    	// later chunk.
    	byte[] result1 = null;
    	Message msg;
    	int receivedSize = 0;
    	// The offset passed to readBytes is the count of bytes already received, so each call asks
    	// for the next chunk.
    	while(!isDestroyed && logData != null && receivedSize < logData.getValue())
    	{
    		byte[] result = logReader.readBytes(receivedSize);
    		// A null chunk is retried at the same offset; with retryTime 5 and the >1 test this
    		// allows at most five reads in all before 886 is posted.
    		int retryTime = 5;
    		while(result == null && !isDestroyed)
    		{
    			if(retryTime > 1)
    			{
    				result = logReader.readBytes(receivedSize);
    				retryTime --;
    			}
    			else
    			{
    				handler.sendEmptyMessage(886);
    				return;
    			}
    		}
    		
    		if(result != null)
    		{
	    		// The first chunk is taken as is, and later chunks are appended to result1. With a
	    		// size of 1000 and chunks of 400, 400 and 200, result holds 400, then 800, then
	    		// 1000 bytes.
	    		if(receivedSize == 0)
	    		{
	    			receivedSize += result.length;
	    		}
	    		else
	    		{
	    			receivedSize += result.length;
	    			byte[] merged = new byte[result1.length + result.length];
					System.arraycopy(result1, 0, merged, 0, result1.length);
					System.arraycopy(result, 0, merged, result1.length, result.length);
					result = merged;
	    		}
	    		
	    		msg = new Message();
            	// Progress uses the merged length, so it is cumulative: 800 of 1000 bytes gives
            	// 800, shown as 80.0%.
            	msg.arg1 = (int) (((float) result.length / logData.getValue()) * 1000);
            	msg.what = 664;
                handler.sendMessage(msg);
	    		    
            	// The file is written only once the total reaches the reported size; a longer last
            	// chunk is written in full.
            	if(receivedSize >= logData.getValue())
            	{
            		// Forces the bar to 100% before the file is written.
            		msg = new Message();
            		msg.arg1 = 1000;
                	msg.what = 664;
                    handler.sendMessage(msg);
	    		    
	    		    // The file name starts with the type digit, and uploadLatestLog and the quit
	    		    // dialog read the type back from that first character.
	    		    String filePath = Environment.getExternalStorageDirectory()+"/inmotion/"+carData.getSerialNumber()+"/"+type+"_0"+".csv";
				    	  
                    String path = Environment.getExternalStorageDirectory()+"/inmotion/"+carData.getSerialNumber();
                    File folder = new File(path);
                    
                    if(!folder.exists())
                    {
                    	// Creates the serial-number folder on first use so the FileOutputStream
                    	// can open the file.
                    	folder.mkdirs();
                    }
                    
		            File file = new File(filePath);

		            FileOutputStream out = null;
		            try {
		                // The stream replaces any earlier file of the same type, so this method
		                // leaves at most one CSV per type in the folder.
		                out = new FileOutputStream(file);
		                if (!file.exists()) 
		                {
		                    file.createNewFile();
		                }
		                out.write(result);
		                out.flush();
		                out.close();
		            } catch (IOException e) {
		                e.printStackTrace();
		                handler.sendEmptyMessage(886);
		                return;
		            }
		            
		            //判断读取数据结束命令
		            int endResult = logReader.checkEnabled(type);
		            // The car must answer 1 to the end-of-read check; with retryTime 3 this allows
		            // at most three checks in all.
		            if(endResult != 1)
		            {
		            	retryTime = 3;
		            	while(endResult != 1 && !isDestroyed)
		    			{
		    				if(retryTime > 1)
		    				{
		    					endResult = logReader.checkEnabled(type);
		    					retryTime --;
		    				}
		    				else
		    				{
		    					handler.sendEmptyMessage(886);
		    					return;
		    				}
		    			}
		            }
		            
		            if(endResult != 1)
		            {
		            	handler.sendEmptyMessage(886);
		            	return;
		            }
		            else
		            {
		            	 // A second confirmation must also come back as 1 before the next log or
		            	 // the upload.
		            	 int writeResult = logReader.readInt(type);
		            	 
		            	 // retries query the end-of-read state again
		            	 retryTime = 3;
		            	 while(writeResult != 1 && !isDestroyed)
		    			 {
		    				 if(retryTime > 1)
		    				 {
		    					 writeResult = logReader.checkEnabled(type);
		    					 retryTime --;
		    				 }
		    				 else
		    				 {
		    					 handler.sendEmptyMessage(886);
		    					 return;
		    				 }
		    			 }
		            	 
		            	 if(writeResult != 1)
		            	 {
		            		 handler.sendEmptyMessage(886);
		            		 return;
		            	 }
		                 else
		            	 {
		            		 // readType 0 means the first log is done, so the same thread goes on
		            		 // to read type 1; after type 1 the upload starts through 887.
		            		 if(readType == 0)
		            		 {
		            			 readLog(1);
		            		 }
		            		 else
		            		 {
    		            		 //读取并上传到服务器
		            			 handler.sendEmptyMessage(887);
		            		 }
		            		 return;
		            	 }
		            }
		   		}
		   		else
		   		{
		   			// Keeps the merged bytes so the next chunk is appended to them.
		   			result1 = result;
		   		}
    		}
    	}
    }
    
    /**
     * Uploads the first CSV that findFiles returns for the car's folder, and posts 133 when that
     * list is null or empty.
     */
    public void uploadLatestLog()
    {
    	String path = Environment.getExternalStorageDirectory()+"/inmotion/"+carData.getSerialNumber();
        ArrayList<String> csvList = logReader.findFiles(path, "csv", false);
        
        if(csvList != null && csvList.size() > 0)
        {
        	
        	// The type is taken from the first character of the file name after the last '/', the
        	// prefix written by receiveLogData.
        	if(csvList.get(0).substring(csvList.get(0).lastIndexOf("/")+1, csvList.get(0).lastIndexOf("/")+2).equals("1"))
        	{
        		uploadLog(csvList.get(0),1);
        	}
        	else
        	{
        		uploadLog(csvList.get(0),0);
        	}
        }
        else
        {
        	handler.sendEmptyMessage(133);
        }
    }
 
    /**
     * Type of the log being read, 0 for the first and 1 for the second; it decides whether a
     * finished read chains on or uploads.
     */
    int readType = 0;
    
    /**
     * True while logs are read or uploaded; back and close then ask through the quit dialog
     * instead of leaving.
     */
    boolean isReading = false;
    
    /**
     * Set when the screen closes; every read, retry and ticker loop checks it and stops.
     */
    private boolean isDestroyed = false;
    
    /**
     * Asks the car for the size of this type's log, opens the log and hands off to receiveLogData.
     * Called with 0 from the upload text's worker thread; type 0 moves on to readLog(1) when its
     * log is empty or fully read. Blocks the calling thread.
     */
    public void readLog(int type)
    {
    	// Posted first, so the progress layout shows the reading state before any blocking call.
    	Message msg = new Message();
    	msg.what = 99;
    	msg.arg1 = type;
        handler.sendMessage(msg); 
        
    	readType = type;
    	logData = logReader.readValue(type); 
    	
    	// At most three size queries in all, counting the first.
    	int openLogFailCount = 3;
    	while(logData == null && !isDestroyed && openLogFailCount > 1)
        {
    		openLogFailCount --;
    		logData = logReader.readValue(type); 
        }
    	
    	if(logData == null)
    	{
    		handler.sendEmptyMessage(886);
    		return;
    	}
    	
    	// A size of -1 or 0 means nothing to read: type 0 moves on to type 1, and type 1 goes
    	// straight to the upload through 887.
    	if(logData.getValue() == -1 || logData.getValue() == 0)
    	{
    		if(readType != 0)
	    	{
	    		handler.sendEmptyMessage(887);
	    	}
	    	else
	    	{
	    		readLog(1);
	    		
	    		return;
	    	}
    	}
    	else
    	{
        	msg = new Message();
        	
        	// Integer division: 2048 bytes shows "2KB", and anything under 1024 shows "0KB".
        	msg.arg1 = logData.getValue() / 1024;
        	msg.what = 333;
            handler.sendMessage(msg);   	
        	String user = "type"+type+"  "+logData.getValue(); 	
        	// The log must open with status 1 before reading; at most three queries in all.
        	int openResult = logReader.queryStatus(type);
        	int retryTime = 3;
        	while(openResult != 1 && !isDestroyed && retryTime > 1)
        	{
    			retryTime --;
    			openResult = logReader.queryStatus(type);
    		}
        	
        	if(openResult != 1)
        	{
        		handler.sendEmptyMessage(886);
        		
        		return;
        	}
        	else
        	{
        		//读取并上传到服务器
        		receiveLogData(type);
        	}
    	}
    }
    
    /**
     * Posts the CSV as a multipart request with the token, the file and a JSON "data" field
     * holding type, serial number and car version; the answer goes to a LogUploadHandler given the
     * file and type. Any exception, such as a missing file, is only printed, so no progress
     * message follows.
     */
    public void uploadLog(String file,int type)
    {
    	DeviceInfo phone = new DeviceInfo();
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        JSONObject object = new JSONObject();        
        
		try {
			File logFile = new File(file);
			// The token is the app token and the device id joined by "@", passed through
			// TokenEncoder.
			params.put("token",TokenEncoder.encode(AppConstants.token+"@"+DeviceInfo.getDeviceId()));
			object.put("type", type);
			object.put("csn", carData.getSerialNumber());
			object.put("cversion", carVersion);
			params.put("carLogFile",logFile);
			params.put("data", object.toString());
			
			String test = params.toString() + logFile.toString();
			
			com.loopj.android.http.AsyncHttpClient httpClient = new com.loopj.android.http.AsyncHttpClient();
			// AsyncHttpClient takes milliseconds, so 3000000 allows 50 minutes for a large log.
			httpClient.setTimeout(3000000);
			httpClient.post(this, ApiUrls.uploadCarLogUrl, params, new LogUploadHandler(this, file, type));
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    
    /**
     * Sends one error-query packet, waits for the reply, then maps the error id to resultCode. It
     * is called from the round bar's click listener, so the wait runs on the UI thread. Without a
     * BLE connection it shows a toast and returns at once.
     */
    public void requestErrorCode()
    {
    	if(!BleManager.getInstance().isConnected())
    	{
    		Toast.makeText(this, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
    		return;
    	}
    	
    	BlePacket packet = new BlePacket();
        packet.type = 0x08;
        packet.command = AppConstants.errorQueryId;

        packet.mode = 0x05;
        packet.header[0] = 0;
        packet.header[1] = 0;
        packet.header[2] = 0;
        packet.header[3] = 0;
        packet.header[4] = 0;
        packet.header[5] = 0;
        packet.header[6] = 0;
        packet.header[7] = 0;
        packet.state = FrameType.REMOTE_FRAME;
        isChecking = true;
        checkStep = 1;
        // Marks the query as pending; errorId stays -1 if no reply comes, and the round bar then
        // ignores further taps.
        errorId = -1;
        
        circleLayout1.setVisibility(View.GONE);
        circleLayout2.setVisibility(View.VISIBLE);
        
        currentCheckLayout = checkLayout1;
        
        // Posts STATE_MESSAGE every 600 ms on its own thread, even after the reply, until
        // isChecking is cleared or the screen is destroyed.
        new Thread(new Runnable(){
			
			@Override
			public void run() 
			{	
				while(isChecking && !isDestroyed)
				{
					handler.sendEmptyMessage(STATE_MESSAGE);
					try 
					{
						Thread.sleep(600);
					} catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
				}
			}
	    }).start();
        
        // A fresh response slot per query; awaitReply is given 1000 as its wait for the matching
        // reply.
        connectionId = BleManager.getInstance().addResponseSlot();
		
		BlePacket recvPacket = BleManager.getInstance().awaitReply(connectionId, packet, 1000);
		
		 // With no reply or no header, errorId stays -1 and resultCode keeps its old value.
		 if (recvPacket != null && recvPacket.header != null) 
         {
    		 errorId = AppConstants.bytesToInt(0, recvPacket.header);
    		 String orderStr = new StringBuilder(String.valueOf(errorId)).append(" ").append(recvPacket.header).toString();
	        	        	
    		 // Groups the ids into result codes: for example 19 (BATTERY_ERROR) and 17 (NO_ERROR)
    		 // give 1, 30 (INFRARED_ERROR) gives 2, and 37 (STBY_ERROR) gives 4.
    		 if (errorId == NO_ERROR || 
          			errorId == BATTERY_ERROR || 
          			errorId == TEMPERATURE_ERROR ||
          			errorId == ONLINE_ERROR || 
          			errorId == HALL_ERROR ||
          			errorId == MOTOR_ERROR) 
                 {
          			resultCode = 1;
          	 }
    		 
    		 else if (errorId == MOTOR_OTHER_ERROR || 
   	        			errorId == OTHERS_ERROR||
   	        			errorId == INFRARED_ERROR) 
          	 {
   	        	resultCode = 2;
    		 }
          		    	        		
   	    	else if(errorId == GYROSCOPE_ERROR || errorId == HANDLE_ERROR)
   	    	{
   	      		 resultCode = 3;
   	    	}
   	    	
   	    	else if(errorId ==	STBY_ERROR)
   	    	{
   	    		resultCode = 4;
   	    	}
   	    	
   	    	else if(errorId == NO_GREAT)
   	    	{
   	    		resultCode = 5;
   	    	}
   	    	
   	    	else if(errorId == OTHER_CONNECT_ERROR ||
   	    			errorId == SEEK_CALL_BAD)
   	    	{
   	    		resultCode = 6;
   	    	}
        }
		
		try
		{
			// Removing the slot is tried in every case, and any exception here is ignored.
			BleManager.getInstance().removeResponseSlot(connectionId);
		}
		catch(Exception e)
		{
			
		}
    }
    
    /**
     * Back while reading asks through the quit dialog; otherwise it returns resultCode with
     * errorId as "mErrorId" and finishes. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
        	if(isReading)
        	{
        		showQuitDialog(1);
        	}
        	else
        	{
        		Intent intent = new Intent();
        		intent.putExtra("mErrorId", errorId);
        		setResult(resultCode,intent);
                finish();
        	}
        }
        else
        {
            handled = super.onKeyDown(keyCode, event);
        }
        
        return handled;
    }
    
    /**
     * Asks whether to stop reading. Confirm uploads the second CSV that findFiles lists, or the
     * only one, taking the type from the first character of its name, then sets the flags that end
     * all loops; cancel only clears isReading. show() comes first because the dialog binds
     * dialogMessage and the buttons in its onCreate.
     */
    public void showQuitDialog(int type)
    {
    	if(!isDestroyed)
    	{
			confirmDialog.show();
    		WindowManager m = getWindowManager();
            Display d = m.getDefaultDisplay();
            int screenWidth = d.getWidth();
            
            confirmDialog.getWindow().setLayout(screenWidth,LayoutParams.WRAP_CONTENT);
            
            dialogMessage.setText(getString(R.string.quit_read_log));
            confirmButton.setOnClickListener(new OnClickListener()
            {
				@Override
				public void onClick(View v) 
				{
					confirmDialog.dismiss();
					String path = Environment.getExternalStorageDirectory()+"/inmotion/"+carData.getSerialNumber();
			        ArrayList<String> csvList = logReader.findFiles(path, "csv", true);
					
					if(csvList != null && csvList.size() > 1)
					{
						uploadLog(csvList.get(1), Integer.parseInt(csvList.get(1).substring(csvList.get(1).lastIndexOf("/")+1, csvList.get(1).lastIndexOf("/")+2)));
					}
					else if(csvList != null && csvList.size() > 0)
					{
						uploadLog(csvList.get(0), Integer.parseInt(csvList.get(0).substring(csvList.get(0).lastIndexOf("/")+1, csvList.get(0).lastIndexOf("/")+2)));
					}
					
					isChecking = false;
			    	isDestroyed = true;
			    	AppConstants.checkPageClosed = true;
				}
            });
        
            cancelButton.setOnClickListener(new OnClickListener()
            {
				@Override
				public void onClick(View v) 
				{
					confirmDialog.dismiss();
					// Clearing isReading lets back and close leave at once, while the read thread
					// runs until onDestroy sets isDestroyed.
					isReading = false;
				}
            });
    	}
    }
    
    /**
     * Offers to retry a failed upload with the same file and type. It shares confirmDialog with
     * the quit prompt, so each call replaces the message and both listeners.
     */
    public void showUploadFailDialog(String file,int type)
    {
    	if(!isDestroyed)
    	{
    		confirmDialog.show();
    		WindowManager m = getWindowManager();
            Display d = m.getDefaultDisplay();
            int screenWidth = d.getWidth();
            
            confirmDialog.getWindow().setLayout(screenWidth,LayoutParams.WRAP_CONTENT);
            
            dialogMessage.setText(getString(R.string.upload_log_fail));
            confirmButton.setOnClickListener(new OnClickListener()
            {
    			public void onClick(View v) 
    			{
    				confirmDialog.dismiss();
    				uploadLog(file, type);
    			}
            });
        
            cancelButton.setOnClickListener(new OnClickListener()
            {
    			public void onClick(View v) 
    			{
    				confirmDialog.dismiss();
    			}
            });
    	}
    }

    // Shows the text that belongs to the current error id
    void showErrorDetail()
    {
    	// Writes into dialog views that exist only after their dialog has been shown once.
    	// OTHER_CONNECT_ERROR and SEEK_CALL_BAD go to the read-fail dialog's message; every other
    	// listed id goes to the confirm dialog's message, followed by the repairs text. An
    	// unlisted id, such as -1, changes nothing.
    	switch (errorId)
    	{
    		case NO_ERROR:
    			dialogMessage.setText(errorText0+"\n"+getString(R.string.mycar_check_repairs));
    			break;
    		case NO_GREAT:
    			dialogMessage.setText(errorText12+"\n"+getString(R.string.mycar_check_repairs));
    			break;
    		case BATTERY_ERROR:
    			dialogMessage.setText(errorText1+"\n"+getString(R.string.mycar_check_repairs));
    			break;
    		case TEMPERATURE_ERROR:
    			dialogMessage.setText(errorText2+"\n"+getString(R.string.mycar_check_repairs));
    			break;
    		case OTHERS_ERROR:
    			dialogMessage.setText(errorText6+"\n"+getString(R.string.mycar_check_repairs));
    			break;
    		case ONLINE_ERROR:
    			dialogMessage.setText(errorText3+"\n"+getString(R.string.mycar_check_repairs));
    			break;
    		case OTHER_CONNECT_ERROR:
    			readLogFailMessage.setText(errorText13);
    			break;
    		case HALL_ERROR:
    			dialogMessage.setText(errorText4+"\n"+getString(R.string.mycar_check_repairs));
    			break;
    		case MOTOR_ERROR:
    			dialogMessage.setText(errorText5+"\n"+getString(R.string.mycar_check_repairs));
    			break;
    		case HANDLE_ERROR:
    			dialogMessage.setText(errorText9+"\n"+getString(R.string.mycar_check_repairs));
    			break;
    		case GYROSCOPE_ERROR:
    			dialogMessage.setText(errorText10+"\n"+getString(R.string.mycar_check_repairs));
    			break;
    		case INFRARED_ERROR:
    			dialogMessage.setText(errorText7+"\n"+getString(R.string.mycar_check_repairs));
    			break;
    		case MOTOR_OTHER_ERROR:
    			dialogMessage.setText(errorText8+"\n"+getString(R.string.mycar_check_repairs));
    			break;
    		case STBY_ERROR:
    			dialogMessage.setText(errorText11+"\n"+getString(R.string.mycar_check_repairs));
    			break;
    		case SEEK_CALL_BAD:
    			readLogFailMessage.setText(errorText14);
    			break;
    		default:
    			break;
    	}
    }

    /** Called when the activity is first created. */
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycars_check_v3_activity);
        
        // Cleared here and set again by every close path.
        AppConstants.checkPageClosed = false;

        progressLayout = (RelativeLayout)findViewById(R.id.progressLayout);
        
        closeSendView = (TextView)findViewById(R.id.closesend);
        titleText = (TextView)findViewById(R.id.albumname);
        sizeText = (TextView)findViewById(R.id.albumsize);
        progressText = (TextView)findViewById(R.id.upgradeProgressBarTextView);
        sendProgressBar = (ProgressBar)findViewById(R.id.sendprogressbar);
        
        backButton = (ImageButton)findViewById(R.id.backBtn);
        
        roundProgressBar = (RoundProgressBar)findViewById(R.id.roundProgressBar);
        circleLayout1 = (LinearLayout)findViewById(R.id.circleLinearLayout1);
        circleLayout2 = (LinearLayout)findViewById(R.id.circleLinearLayout2);
        circleText = (TextView)findViewById(R.id.circleTv);
        uploadText = (TextView)findViewById(R.id.uploadTv);
        
        checkLayout1 = (LinearLayout)findViewById(R.id.checkLinearLayout1);
        checkLayout2 = (LinearLayout)findViewById(R.id.checkLinearLayout2);
        checkLayout3 = (LinearLayout)findViewById(R.id.checkLinearLayout3);
        checkLayout4 = (LinearLayout)findViewById(R.id.checkLinearLayout4);
        checkLayout5 = (LinearLayout)findViewById(R.id.checkLinearLayout5);
        checkLayout6 = (LinearLayout)findViewById(R.id.checkLinearLayout6);
        
        checkImage1 = (ImageView)findViewById(R.id.checkIv1);
        checkImage2 = (ImageView)findViewById(R.id.checkIv2);
        checkImage3 = (ImageView)findViewById(R.id.checkIv3);
        checkImage4 = (ImageView)findViewById(R.id.checkIv4);
        checkImage5 = (ImageView)findViewById(R.id.checkIv5);
        checkImage6 = (ImageView)findViewById(R.id.checkIv6);
        
        // The bitmap is decoded only to size the round bar to the frame image, and is recycled at
        // once.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.myinformation_check_circle_frame);
        roundProgressBar.setLayoutParams(new RelativeLayout.LayoutParams(bitmap.getWidth(),bitmap.getHeight()));
        bitmap.recycle();
        
        roundProgressBar.setMax(100);
        roundProgressBar.setProgress(0.0f);
        
        roundProgressBar.setOnClickListener(new OnClickListener()
        {
			@Override
			public void onClick(View v) 
			{
				if(AppConstants.bluetoothSupported)
				{
					// errorId is 0 on first entry, so the first tap starts a query; after a query
					// with no reply it stays -1 and taps do nothing.
					if(errorId != -1)
					{
						requestErrorCode();
					}
				}
			}
        });
        backButton.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
            	
            	// While reading, the back button does nothing; the hardware back key asks instead.
            	if(!isReading)
            	{
					Intent intent = new Intent();
            		intent.putExtra("mErrorId", errorId);
            		setResult(resultCode,intent);
                	finish();
            	}
            }
        });
        
        uploadText.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
            	// readLog blocks on the car, so it runs on a new thread.
            	new Thread(new Runnable(){
            		@Override
            		public void run() {
            			readLog(0);
            		}
            	}).start();

            }
        });
        
        closeSendView.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
            	
            	// Closing while reading asks first; otherwise the flags stop all loops and the
            	// result goes back without extras.
            	if(isReading)
            	{
            		showQuitDialog(0);
            	}
            	else
            	{
            		isChecking = false;
	            	isDestroyed = true;
	            	AppConstants.checkPageClosed = true;
	            	
				setResult(resultCode);
	            	
	            	finish();
            	}
            }
        });

        
		WindowManager wmManager = this.getWindowManager();
        Display d = wmManager.getDefaultDisplay();
        screenWidth = d.getWidth();
        
        // Both dialogs get this activity so they can bind their views into its fields.
        confirmDialog = new ConfirmDialog(this,this);
        confirmDialog.setCanceledOnTouchOutside(false);
        readLogFailDialog = new ReadLogFailDialog(this,this);
        readLogFailDialog.setCanceledOnTouchOutside(false);
        
        
    	// The array needs at least 15 entries, and its indexes match the errorText fields one to
    	// one.
    	String[] errorTexts = getResources().getStringArray(R.array.mycar_check_V3_errors);
    	errorText0 = errorTexts[0];
    	errorText1 = errorTexts[1];
    	errorText2 = errorTexts[2];
    	errorText3 = errorTexts[3];
    	errorText4 = errorTexts[4];
    	errorText5 = errorTexts[5];
    	errorText6 = errorTexts[6];
    	errorText7 = errorTexts[7];
    	errorText8 = errorTexts[8];
    	
    	errorText9 = errorTexts[9];
    	errorText10 = errorTexts[10];
    	errorText11 = errorTexts[11];
    	errorText12 = errorTexts[12];
    	errorText13 = errorTexts[13];
    	errorText14 = errorTexts[14];
    	
		carData = MyApplicationLike.getInstance().getCarData();
		
		Intent intent = this.getIntent();
		// A nonzero result code from the caller posts message 4 at start.
		resultCode = intent.getIntExtra("mErrorNum", 0);
		serviceFlag = intent.getBooleanExtra("mServiceFlag", false);
		if(resultCode != 0)
		{
			handler.sendEmptyMessage(4);
		}
		
		if(AppConstants.bluetoothSupported)
		{
			logReader = new CarSettingReader();
		}
		
		// Car version read from the stored preferences for this user and serial number, and sent
		// with each upload.
		carVersion = new GameDataPreferences(this, AppConstants.userName).getVersion(carData.getSerialNumber());
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        
        if(AppConstants.bluetoothSupported)
        {
            // Drops the pending BLE response slots, then sets the flags that end every read loop
            // and the ticker.
            BleManager.getInstance().clearResponseSlots();
        }
        
        isChecking = false;
    	isDestroyed = true;
    	AppConstants.checkPageClosed = true;
    }
    /**
     * Two-button dialog of the log read: quit confirmation and upload retry.
     */
    public final class ConfirmDialog extends AlertDialog
    {
        /**
         * Activity whose dialogMessage, confirmButton and cancelButton fields are set in onCreate.
         */
        private CheckV3Activity activity;

        public ConfirmDialog(Context context, CheckV3Activity activity)
        {
            super(context, R.style.Translucent_NoTitle);
            this.activity = activity;
        }

        @Override
        protected final void onCreate(Bundle savedInstanceState)
        {
            // Runs on the first show(), so the activity's fields stay null until the dialog has
            // been shown once.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.myinformation_dialog);
            activity.dialogMessage = (TextView) findViewById(R.id.titleTv);
            activity.confirmButton = (TextView) findViewById(R.id.confirmTv);
            activity.cancelButton = (TextView) findViewById(R.id.cancleTv);
        }
    }

    /**
     * One-button dialog shown when a log read fails.
     */
    public final class ReadLogFailDialog extends AlertDialog
    {
        private CheckV3Activity activity;

        public ReadLogFailDialog(Context context, CheckV3Activity activity)
        {
            super(context, R.style.Translucent_NoTitle);
            this.activity = activity;
        }

        @Override
        protected final void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            // Binds readLogFailMessage and readLogFailRetryButton the same way, also on the first
            // show.
            setContentView(R.layout.myinformation_dialog_confirm);
            activity.readLogFailMessage = (TextView) findViewById(R.id.titleTv);
            activity.readLogFailRetryButton = (TextView) findViewById(R.id.confirmTv);
        }
    }
}

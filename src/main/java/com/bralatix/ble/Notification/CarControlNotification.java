/*
 * Builds and maintains an ongoing car-control notification whose custom layout has a button for
 * each car function. The constructor wires each button to a broadcast carrying a "ButtonId" extra,
 * then calls updateState to pick which buttons the car model shows. The set* methods change labels
 * on the shared RemoteViews but do not post anything, so callers follow them with
 * refreshNotification. Both updateState (for a non-null state) and refreshNotification post under
 * notification id 1, so each post replaces the previous one.
 */
package com.bralatix.ble.Notification;

import com.bralatix.util.ByteUtils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;


import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public final class CarControlNotification
{
	private Context context;
	/**
	 * Last model string given to updateState; setLightState reads it to decide which light label
	 * to write.
	 */
	private String state;
	
	private RemoteViews remoteViews;
	private NotificationCompat.Builder builder;
	public NotificationManager notificationManager;
	Notification notification;
	
	/**
	 * Last values passed to setConnectState and setLightState; updateState resets both to 0.
	 */
	public int connectState=0, lightState=0;
	
	public CarControlNotification(Context context, String state)
	{
		this.context = context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		builder = new NotificationCompat.Builder(context);
		builder.setWhen(System.currentTimeMillis())
			   .setPriority(android.app.Notification.PRIORITY_MAX)
	    	   .setOngoing(true)
	    	   .setSmallIcon(R.drawable.notification_smallicon);
		// The notification is built before the custom view exists; the view is attached by
		// assigning contentView directly on the next lines.
		notification = builder.build();
		
		remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_car_control_new);
		notification.contentView = remoteViews;
		
		// One Intent is reused for every button: each putExtra overwrites "ButtonId", and the
		// distinct request code of each getBroadcast keeps a separate PendingIntent per button,
		// with FLAG_UPDATE_CURRENT storing the extra current at that moment.
		Intent intent = new Intent("com.bralatix.ble.notification.button");

		intent.putExtra("ButtonId", 1);
		PendingIntent btnConnect = PendingIntent.getBroadcast(context, 1, 
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.connectImageButton, btnConnect); 
		
		intent.putExtra("ButtonId", 2);
		PendingIntent btnBoot = PendingIntent.getBroadcast(context, 2, 
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.bootImageButton, btnBoot); 
		
		intent.putExtra("ButtonId", 3);
		PendingIntent btnBate = PendingIntent.getBroadcast(context, 3, 
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.lockImageButton, btnBate); 
		
		intent.putExtra("ButtonId", 4);
		PendingIntent btnModel = PendingIntent.getBroadcast(context, 4, 
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.modelImageButton, btnModel); 
		
		// The l6lock button sends ButtonId 3, the same value as the lock button, under its own
		// request code 5.
		intent.putExtra("ButtonId", 3);
		PendingIntent btnL6Lock = PendingIntent.getBroadcast(context, 5, 
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.l6lockImageButton, btnL6Lock); 
		
		intent.putExtra("ButtonId", 6);
		PendingIntent btnControl = PendingIntent.getBroadcast(context, 6, 
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.controlImageButton, btnControl); 
		
		intent.putExtra("ButtonId", 7);
		PendingIntent btnLight = PendingIntent.getBroadcast(context, 7, 
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.lightImageButton, btnLight); 
		
		// Tapping the state text sends ButtonId 100.
		intent.putExtra("ButtonId", 100);
		PendingIntent btnState = PendingIntent.getBroadcast(context, 100, 
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.stateTextView, btnState); 
		
		intent.putExtra("ButtonId", 8);
		PendingIntent btnV5Boot = PendingIntent.getBroadcast(context, 8, 
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.v5bootImageButton, btnV5Boot); 

		intent.putExtra("ButtonId", 11);
		PendingIntent btnV3Light = PendingIntent.getBroadcast(context, 11, 
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.v3lightImageButton, btnV3Light); 

		intent.putExtra("ButtonId", 9);
		PendingIntent btnClose = PendingIntent.getBroadcast(context, 9, 
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.close, btnClose); 

		// Any notify done inside updateState runs before the flags below are assigned, so those
		// flags take effect from the next post.
		updateState(state);
		
		// Replaces the flags the builder set, marking the notification ongoing and not clearable
		// by the user.
		notification.flags = android.app.Notification.FLAG_ONGOING_EVENT |  
				android.app.Notification.FLAG_NO_CLEAR; 
	} 
	
	/**
	 * Chooses button visibility from the model string, applies it through updateButtons, resets
	 * the stored connect and light states, and for a non-null state shows the model name and posts
	 * the notification.
	 */
	public final void updateState(String state)
	{
		this.state = state;
		
		// Keys are button numbers (2 boot, 3 lock, 4 model, 5 l6lock, 6 control, 7 light, 8
		// v5boot, 11 v3light); a value of 1 shows the button. Key 3 is 0 in every branch. Example:
		// model "6" shows only model and l6lock; "5", "8" or "14" show light and v5boot.
		HashMap<Integer, Integer> map = new HashMap<Integer, Integer>(); 

		if(state==null)
		{
			map.put(2, 1);
			map.put(3, 0);
			map.put(4, 1);
			map.put(5, 0);
			map.put(6, 0);
			map.put(7, 0);
			map.put(8, 0);
			map.put(11, 0);

		}
		else if(AppConstants.isModel(state, "1") || state.equals("30"))
		{
			map.put(2, 1);
			map.put(3, 0);
			map.put(4, 0);
			map.put(5, 0);
			map.put(6, 0);
			map.put(7, 0);
			map.put(8, 0);
			map.put(11, 1);
		}
		else if(AppConstants.isModel(state, "5") || AppConstants.isModel(state, "8") || AppConstants.isModel(state, "14"))
		{
			map.put(2, 0);
			map.put(3, 0);
			map.put(4, 0);
			map.put(5, 0);
			map.put(6, 0);
			map.put(7, 1);
			map.put(8, 1);
			map.put(11, 0);
		}
		else if(AppConstants.isModel(state, "6"))
		{
			map.put(2, 0);
			map.put(3, 0);
			map.put(4, 1);
			map.put(5, 1);
			map.put(6, 0);
			map.put(7, 0);
			map.put(8, 0);
			map.put(11, 0);
		}
		else if(AppConstants.isModel(state, "3"))
		{
			map.put(2, 0);
			map.put(3, 0);
			map.put(4, 0);
			map.put(5, 1);
			map.put(6, 1);
			map.put(7, 0);
			map.put(8, 0);
			map.put(11, 0);
		}
		else
		{
			map.put(2, 1);
			map.put(3, 0);
			map.put(4, 1);
			map.put(5, 0);
			map.put(6, 0);
			map.put(7, 0);
			map.put(8, 0);
			map.put(11, 0);
		}

		updateButtons(map);
		connectState = 0;
		lightState = 0;
		
		if (state != null)
		{
			// The state must parse as a decimal integer here; a non-numeric string makes
			// Integer.valueOf throw NumberFormatException.
			int stateInteger = Integer.valueOf(state).intValue();
			String stateString = ByteUtils.getModelName(stateInteger);
			remoteViews.setTextViewText(R.id.stateTextView, stateString);
			notificationManager.notify(1, notification);
			
		}
	}
	
	/**
	 * First resets the connect label, the progress text (to "0%") and the battery label, then sets
	 * visibility and default label for each button in the map. Each key touches its own views, so
	 * HashMap iteration order does not matter; keys with no case are ignored.
	 */
	private void updateButtons(HashMap<Integer, Integer> map)
	{
		remoteViews.setTextViewText(R.id.connectTextView,  context.getString(R.string.mycar_main_connect));
		setProgress(0);
		remoteViews.setTextViewText(R.id.powertext,  context.getString(R.string.mycar_status_battery));
		
		// key: button id, value: 1 shows the button, anything else hides it
		for(Map.Entry<Integer, Integer> entry : map.entrySet())
		{
			int visible = 0;
			
			int key = entry.getKey();
			
			if(entry.getValue() == 1)
				visible = View.VISIBLE;
			else
				visible = View.GONE;
			
			switch(key)
			{
			case 2:
				remoteViews.setViewVisibility(R.id.bootImageButton, visible);
				remoteViews.setViewVisibility(R.id.bootTextView, visible);
				remoteViews.setTextViewText(R.id.bootTextView,  context.getString(R.string.mycar_main_boot));
				break;
			case 3:
				remoteViews.setViewVisibility(R.id.lockImageButton, visible);
				remoteViews.setViewVisibility(R.id.lockTextView, visible);
				remoteViews.setTextViewText(R.id.lockTextView,  context.getString(R.string.mycar_main_lock));
				break;
			case 4:
				remoteViews.setViewVisibility(R.id.modelImageButton, visible);
				remoteViews.setViewVisibility(R.id.modelTextView, visible);
				remoteViews.setTextViewText(R.id.modelTextView,  context.getString(R.string.mycar_main_mode));
				break;
			case 5:
				remoteViews.setViewVisibility(R.id.l6lockImageButton, visible);
				remoteViews.setViewVisibility(R.id.l6lockTextView, visible);
				remoteViews.setTextViewText(R.id.l6lockTextView,  context.getString(R.string.mycar_main_lock));
				break;
			case 6:
				remoteViews.setViewVisibility(R.id.controlImageButton, visible);
				remoteViews.setViewVisibility(R.id.controlTextView, visible);
				remoteViews.setTextViewText(R.id.controlTextView,  context.getString(R.string.mycar_function_control));
				break;
			case 7:
				remoteViews.setViewVisibility(R.id.lightImageButton, visible);
				remoteViews.setViewVisibility(R.id.lightTextView, visible);
				remoteViews.setTextViewText(R.id.lightTextView,  context.getString(R.string.turn_on_light));
				break;
			case 8:
				remoteViews.setViewVisibility(R.id.v5bootImageButton, visible);
				remoteViews.setViewVisibility(R.id.v5bootTextView, visible);
				remoteViews.setTextViewText(R.id.v5bootTextView,  context.getString(R.string.mycar_main_shutdown));
				break;
			case 11:
				remoteViews.setViewVisibility(R.id.v3lightImageButton, visible);
				remoteViews.setViewVisibility(R.id.v3lightTextView, visible);
				remoteViews.setTextViewText(R.id.v3lightTextView,  context.getString(R.string.turn_on_light));
				break;
			}
		}
	}
	
	/**
	 * Values 0, 1 and 2 select the connect, connecting and connected labels; any other value is
	 * stored in connectState but leaves the label unchanged.
	 */
	public final void setConnectState(int state)
	{
		connectState = state;

		switch(connectState)
		{
		case 0:
			remoteViews.setTextViewText(R.id.connectTextView,  context.getString(R.string.mycar_main_connect));
			break;
		case 1:
			remoteViews.setTextViewText(R.id.connectTextView,  context.getString(R.string.mycar_main_connecting));
			break;
		case 2:
			remoteViews.setTextViewText(R.id.connectTextView,  context.getString(R.string.mycar_main_connected));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Only 0 (unlock label) and 1 (lock label) change the text; other values do nothing and
	 * nothing is stored.
	 */
	public final void setLockState(int state)
	{
		switch(state)
		{
		case 0:
			remoteViews.setTextViewText(R.id.lockTextView,  context.getString(R.string.mycar_main_unlock));
			break;
		case 1:
			remoteViews.setTextViewText(R.id.lockTextView,  context.getString(R.string.mycar_main_lock));
			break;
		}
	}
	
	public final void setL6LockState(int state)
	{
		switch(state)
		{
		case 0:
			remoteViews.setTextViewText(R.id.l6lockTextView,  context.getString(R.string.mycar_main_unlock));
			break;
		case 1:
			remoteViews.setTextViewText(R.id.l6lockTextView,  context.getString(R.string.mycar_main_lock));
			break;
		}
	}
	
	/**
	 * Models "5", "8" and "14" use lightTextView; every other model writes to
	 * v3lightTextView.
	 */
	public final void setLightState(int state)
	{
		// Stored before the switch, so values other than 0 or 1 are recorded even though they
		// change no label.
		lightState = state;
		switch(state)
		{
		case 0:
			if(AppConstants.isModel(this.state, "5") || AppConstants.isModel(this.state, "8") || AppConstants.isModel(this.state, "14"))
				remoteViews.setTextViewText(R.id.lightTextView,  context.getString(R.string.turn_on_light));
			else
				remoteViews.setTextViewText(R.id.v3lightTextView,  context.getString(R.string.turn_on_light));
			break;
		case 1:
			if(AppConstants.isModel(this.state, "5") || AppConstants.isModel(this.state, "8") || AppConstants.isModel(this.state, "14"))
				remoteViews.setTextViewText(R.id.lightTextView,  context.getString(R.string.turn_off_light));
			else
				remoteViews.setTextViewText(R.id.v3lightTextView,  context.getString(R.string.turn_off_light));
			break;
		}
	}
	
	/**
	 * 0 shows the shutdown label and 1 the boot label; other values do nothing.
	 */
	public final void setBootState(int state)
	{
		switch(state)
		{
		case 0:
			remoteViews.setTextViewText(R.id.bootTextView,  context.getString(R.string.mycar_main_shutdown));
			break;
		case 1:
			remoteViews.setTextViewText(R.id.bootTextView,  context.getString(R.string.mycar_main_boot));
			break;
		}
	}
		
	/**
	 * Writes the number followed by a percent sign, e.g. 45 becomes "45%"; no range check is made.
	 */
	public final void setProgress(int percent)
	{
		remoteViews.setTextViewText(R.id.progressTextView, percent + "%");	
	}
	
	/**
	 * Posts under the same id 1 used in updateState, replacing the shown notification with the
	 * current RemoteViews.
	 */
	public final void refreshNotification()
	{
		notificationManager.notify(1, notification);
	}
}

/*
 * Event wrapping the CarStatistics object passed to its constructor.
 */
package com.bralatix.eventbus;

import com.bralatix.eventbus.scv.CarStatistics;

public class UploadCarStatisticsEvent {

	private CarStatistics data;
	
	public UploadCarStatisticsEvent(CarStatistics data) {
		this.data = data;
	}
	
}

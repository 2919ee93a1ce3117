/*
 * Serializable holder for one recorded action, with all fields kept as strings; it is passed to
 * the playback screen as an Intent extra. Callers parse runTime and distance as floats.
 */
package com.bralatix.MyCars.ActionRecorder;

import com.bralatix.util.TimeUtil;

import java.io.Serializable;
import java.text.ParseException;

public final class ActionRecord implements Serializable {
	private String name; //动作名称
	private String actionId;
	private String endTime;
	private String imageUrl;//缩略图url
	private String runTime; //运行时间
	private String createTime; //创建时间
	private String distance; //距离

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public String getActionId() {
		return actionId;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setRunTime(String runTime) {
		this.runTime = runTime;
	}

	public String getRunTime() {
		return runTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * Non-empty values go through TimeUtil.formatTime; if that throws ParseException, the current
	 * time from TimeUtil is returned instead. An empty string is returned as it is. createTime
	 * must be set before this is called.
	 */
	public String getCreateTime() {

		String outDateStr;
		if(!createTime.equals("")){
			try {
				outDateStr = TimeUtil.formatTime(createTime);
			} catch (ParseException e) {
				e.printStackTrace();
				outDateStr = TimeUtil.getCurrentTime();
			}
		} else {
			outDateStr = createTime;
		}
		return outDateStr;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getDistance() {
		return distance;
	}
}

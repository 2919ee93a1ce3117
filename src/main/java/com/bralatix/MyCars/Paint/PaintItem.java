/*
 * Holds one saved drawing as parsed from the server list: its name, id, draw command, image path
 * and creation time. Each is kept as a string with a plain setter and getter, and only
 * getCreateTime transforms its value.
 */
package com.bralatix.MyCars.Paint;

import com.bralatix.util.TimeUtil;

import java.io.Serializable;
import java.text.ParseException;

public final class PaintItem implements Serializable {

	private String name; // 图案名称

	private String handDrawId; // 手绘图案Id

	private String drawCommand; // 图案数据

	private String image;//图案

	private String createTime; // 创建时间

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final void setHandDrawId(String handDrawId) {
		this.handDrawId = handDrawId;
	}

	public final String getHandDrawId() {
		return handDrawId;
	}

	public final void setDrawCommand(String drawCommand) {
		this.drawCommand = drawCommand;
	}

	public final String getDrawCommand() {
		return drawCommand;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final String getImage() {
		return image;
	}

	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * A non-empty time is returned reformatted by TimeUtil.formatTime, or as the current time if
	 * that parse fails, while an empty string comes back unchanged. createTime must be set first,
	 * because equals is called on it.
	 */
	public final String getCreateTime() {
		if(!createTime.equals("")) {
			try {
				return TimeUtil.formatTime(createTime);
			} catch (ParseException e) {
				e.printStackTrace();
				return TimeUtil.getCurrentTime();
			}
		}

		return createTime;
	}

}

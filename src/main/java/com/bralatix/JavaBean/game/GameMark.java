/*
 * Pairs a text label with a Baidu map LatLng position and an optional period; the two-argument
 * constructor leaves period at 0.
 */
package com.bralatix.JavaBean.game;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

/**
 * 在地图标记信息
 *
 */
public class GameMark implements Serializable {

	public String title; // 标识
	public LatLng latLng; // 标记位置
	public int period; // 有效期

	public GameMark(String title, LatLng latLng) {
		this.title = title;
		this.latLng = latLng;

	}

	// 标记点+有效期
	public GameMark(String title, LatLng latLng, int period) {
		this.title = title;
		this.latLng = latLng;
		this.period = period;

	}
}

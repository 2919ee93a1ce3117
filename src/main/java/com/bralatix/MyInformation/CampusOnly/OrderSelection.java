/*
 * Mutable holder pairing a list index with an order id and a display label; the setters store
 * values without any checks.
 */
package com.bralatix.MyInformation.CampusOnly;

public final class OrderSelection {
	private int index;
	private String orderId;
	private String label;

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getOrderId() {
		return orderId;
	}

	public final void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public final int getIndex() {
		return index;
	}

	public final void setIndex(int index) {
		this.index = index;
	}
}

package com.bralatix.bluetooth;

import java.io.Serializable;

/**
 * Fixed-size circular queue
 * 
 * @param <T>
 */
public final class CircularQueue<T> implements Serializable {
	
	/**
	 * Serialization id
	 */
	private static final long serialVersionUID = -873109114121357176L;
	
	/**
	 * Head index
	 */
	private int head = 0;
	
	/**
	 * Index of the last stored item
	 */
	private int tail = 0;
	
	/**
	 * Item count
	 */
	private int length = 0;
	
	/**
	 * Backing storage
	 */
	@SuppressWarnings("unchecked")
	private T[] items = (T[]) new Object[100];
	
	/**
	 * Offers an item
	 * 
	 * @param item Item to store
	 * @return Result
	 */
	public boolean offer(T item) {
		// Fixed capacity of 100; offers when full are rejected, not overwritten.
		if (isFull()) {
			return false;
		}
		
		// Slot after the last item, wrapping; e.g. head 98 with length 3 gives 1.
		tail = (head + length) % items.length;
		items[tail] = item;
		++length;
		
		return true;
	}
	
	/**
	 * Polls an item
	 * 
	 * @return Item polled
	 */
	public T poll() {
		T item = null;
		
		if (!isEmpty()) {
			item = items[head];
			// Cleared so the queue keeps no reference to polled items.
			items[head] = null;
			head = (head + 1) % items.length;
			--length;
		}
		
		return item;
	}
	
	/**
	 * Checks empty state
	 * 
	 * @return Empty or not
	 */
	public boolean isEmpty() {
		return length == 0;
	}
	
	/**
	 * Checks full state
	 * 
	 * @return Full or not
	 */
	public boolean isFull() {
		return length == items.length;
	}
}

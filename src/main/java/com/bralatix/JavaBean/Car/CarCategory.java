package com.bralatix.JavaBean.Car;

/**
 * CarCategory: one item of the server JSON (field names as in the JSON).
 */
public class CarCategory {
}

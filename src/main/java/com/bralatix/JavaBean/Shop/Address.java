package com.bralatix.JavaBean.Shop;

public class Address {
}

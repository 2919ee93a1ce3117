package com.bralatix.JavaBean.Exchange;

public class Goods {
}

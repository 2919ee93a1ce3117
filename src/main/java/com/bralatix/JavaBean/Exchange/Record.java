package com.bralatix.JavaBean.Exchange;

public class Record {
}

package com.bralatix.JavaBean.Exchange;

public class RecordList {
}

package com.bralatix.HttpConnect;

public class JSONListTest {
}

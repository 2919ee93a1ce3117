package com.bralatix.eventbus.scv;

public class K5Password {
}

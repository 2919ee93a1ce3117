package com.bralatix.eventbus;

public class UpdateUnReadMessage {
}

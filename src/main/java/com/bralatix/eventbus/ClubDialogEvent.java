package com.bralatix.eventbus;

public class ClubDialogEvent {
}

package com.bralatix.eventbus;

public class NoteDialogEvent {
}

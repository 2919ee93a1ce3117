package com.bralatix.JavaBean.Socket;

/**
 * NoteMessageConfirmData: one item of the server JSON (field names as in the JSON).
 */
public class NoteMessageConfirmData {
}
